/*
 * A libGDX application listener that owns the SpriteBatch and the Juego game object. create builds
 * the batch, fixes the projection scale, lets Juego load its resources through the platform
 * handler, loads saved data and asks the handler to show ads. Each render frame clears the screen,
 * then draws and updates Juego inside a single batch begin/end pair. The handler may be null, and
 * create checks for that before calling showAds.
 */
package com.velbeto.match3Girls;

import FenvoVan.AnimPlayer;
import FenvoVan.Animation;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class HelloWorld implements ApplicationListener {
	SpriteBatch spriteBatch;
	Juego _juego;
	BitmapFont font;
	Texture texture;
	Texture _tileAndBar = null;	
	Vector2 textPosition = new Vector2(100, 100);
	Vector2 textDirection = new Vector2(1, 1);
	Texture _texCyberCoco=null;
	Texture _texPresentation=null;
	Temporizador _tempoCyberCoco= new Temporizador(400.0f) ;
	enum enumCurMenu {MainMenu,SelectLevel,Medals,Playing,Menus,CyberCoco,Presentation};
	
	/**
	 * The listener starts in the CyberCoco state, and only BackButtonPressed reads this value
	 * here.
	 */
	enumCurMenu _currentMenu = enumCurMenu.CyberCoco;
	
	IActivityRequestHandler _mainActivity=null;
	Animation _anim=null;
	AnimPlayer _play= new AnimPlayer();
	
	public HelloWorld(IActivityRequestHandler mainActivity){
		_mainActivity=mainActivity;		
	}
	
	@Override
	public void create() {
		spriteBatch = new SpriteBatch();
		SetCorrectScreenSize();
		_juego= new Juego();
				
		_juego.LoadResources(_mainActivity);
		GlobalInfo.Load();
		if(_mainActivity!=null)
			_mainActivity.showAds(true);
		
	}
	
	public boolean BackButtonPressed(){
		if(_juego!=null && _currentMenu==enumCurMenu.Playing){
			_juego.BackButtonPressed();			
			SubmitScore();			
		}
		
		// This ends the process whatever the current state, after any in-game handling above.
		System.exit(0);
		return true;
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		// Delta seconds times 60 gives elapsed time in 60 Hz frames, so a 1/30 s frame yields 2.0.
		float elapsedTime = Gdx.graphics.getDeltaTime() * 60; 
		
		spriteBatch.begin();
		spriteBatch.setColor(Color.WHITE);
		
		// Draw runs before Update, so each frame shows the state left by the previous frame's
		// update.
		_juego.Draw(spriteBatch);
		_juego.Update(elapsedTime);
		
		spriteBatch.end();
		
				
	}
	
	public void SetCorrectScreenSize(){
	
		// The virtual height is 480. A 1280x720 screen gives scale 1.5 and a 853.3x480 projection.
		// At exactly 480 the default projection and scale 1.0 stay.
		if(Gdx.graphics.getHeight()!=480 ){
			GlobalInfo.ScaleFactor= Gdx.graphics.getHeight() /480.0f;
			spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0,
					(Gdx.graphics.getWidth()) / GlobalInfo.ScaleFactor,  ( Gdx.graphics.getHeight() ) / GlobalInfo.ScaleFactor);
			
		}
	}
	
	void SubmitScore(){
		
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		GlobalInfo.Dispose();
		spriteBatch.dispose();
	}

}
