/*
 * Runs an endless-runner game section. Update reads the first touch pointer each frame, scales it
 * to game units, and drives a mode machine (start menu, play, pause, game over). In play it also
 * drives a character state machine of walking, jump, slide, kick, hit and run. Obstacles live in
 * an 11-cell _map that DrawMap shifts left one cell whenever the scroll remainder wraps, so
 * drawing also advances the level data. Update tests the cell under the character against its
 * state to take lives, mark kicked birds as code 5 and fill the power bar. LoadResources must run
 * before Draw, Update or Reset, because they use the atlas regions, font and map it creates.
 */
package com.velbeto.match3Girls;

import FenvoVan.AnimPlayer;
import FenvoVan.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Juego implements IGameSection {
	
	/**
	 * Set in Draw to the number of platform widths scrolled (_posX / platform width); the shown
	 * score adds _acumScore.
	 */
	int _score;
	
	//**************************************************************//

	IActivityRequestHandler _mainActivity=null;
	
	//**************************************************************//
	
	//Base de la pantalla para terminar el brincoteo 
	float _bottom=85.0f;

	//posicion (en Y) del personaje respecto al brincoteo
	float _posY=200.0f;
	//velocidad que varia con el salto y la gravedad del mismo
	float _velY=0.0f;
	//posicion (en X) del personaje usada en el scroll de las plataformas
    float _posX=0.0f;
    //velocidad de correr de las plataformas
    float _velX=7.0f;
    
    //Vidas actuales que tiene el personaje
    int _vidas=5;
    
    //Desplazamiento en X del personaje por cada vida
    int _deltaXvida=50;
    
    /**
     * Derived in Draw as _score/100+1, so a score of 250 gives level 3; Update raises speed by 5%
     * per level.
     */
    int _level=1;
    
    //variables que representan el desplazamiento x y y de la animacion de golpe para el ultimo dinosaurio golpeado
  	float _offDinoX=0.0f;
  	/**
  	 * Both are zeroed when a bird is kicked, then grow by 20 per drawn frame, so the kicked bird
  	 * flies up and to the right.
  	 */
  	float _offDinoY=0.0f;
  	
  	//puntaje acumulado en powerCount
  	int _acumScore=0;
    
  	//contador de la powerBar
  	float _powerBarCount=0;
  	
  	//fuente del juego
    BitmapFont _font=null;
    
    public class Point		//clase para manejar un punto en el espacio
    {
    	public int x;
    	public int y;
    	public Point(int X,int Y)
    	{
    		x=X;
    		y=Y;
    	}
    	public Point()
    	{
    		x=0;
    		y=0;
    	}
    }
    
  //no hacer caso de evitar varas
	boolean _invencible=false;
    //*************************************************************//
	
	//Mapa de las plataformas (1 vacio, 2 caja baja, 3 caja alta, 4 pajaro, 5 pajaro pateado)
	public int _map[]=null;
	
	//Estados del personaje          
		public enum enumState {Walking,Jump,Slide,Kick,Golpeado,Run};

	    //Estado del personaje
	    public enumState State=enumState.Walking;
	    
	//*************Modos del juego ************************************//
	    public enum enumGameMode {Play,Pause,StartMenu,GameOverMenu};
	    
	    //Modo actual del juego
	    public enumGameMode GameMode=enumGameMode.StartMenu;
    
	//***************************************************************//    
    
    
    
	//******** VERSION SENSOR *********************************************///
    boolean _btnSlidePress=false;
    boolean _btnKickPress=false;
    boolean _btnJumpPress=false;
    
	//********************************************************************//    
	    
	TextureAtlas _atlas=null;
    TextureAtlas.AtlasRegion _regionPlatfom = null;
	TextureAtlas.AtlasRegion _regionCrate = null;
    TextureAtlas.AtlasRegion _regionPajaro1=null;
    TextureAtlas.AtlasRegion _regionPajaro2=null;
    TextureAtlas.AtlasRegion _regionTxtPaused=null;
    TextureAtlas.AtlasRegion _regionPausedIcon=null;
    TextureAtlas.AtlasRegion _regionPlayIcon=null;
    
    TextureAtlas.AtlasRegion _regionPowerBarMarco=null;
    TextureAtlas.AtlasRegion _regionPowerBarFill=null;
    
    TextureAtlas.AtlasRegion _regionBtnKick=null;
    TextureAtlas.AtlasRegion _regionBtnKickSel=null;
    TextureAtlas.AtlasRegion _regionBtnJump=null;
    TextureAtlas.AtlasRegion _regionBtnJumpSel=null;
    TextureAtlas.AtlasRegion _regionBtnSlide=null;
    TextureAtlas.AtlasRegion _regionBtnSlideSel=null;
    TextureAtlas.AtlasRegion _regionBackLeft=null;
    TextureAtlas.AtlasRegion _regionBackRight=null;    
    
    TextureAtlas.AtlasRegion _regionBarrera=null;
    TextureAtlas.AtlasRegion _regionNebulosa=null;
    
    TextureAtlas.AtlasRegion _regionScoreTxt=null;
    TextureAtlas.AtlasRegion _regionBestTxt=null;
    
    
    Button _btnPlay=null;
	Button _btnMore=null;
	Button _btnExit=null;
	Button _btnFaint=null;
	
	public boolean MainMenu=false;
	
	/**
	 * Only raises MainMenu and returns true to report the back press as handled.
	 */
	public boolean BackButtonPressed()
	{
		MainMenu = true;
		return true;
		
	}
	
	
	
	//**************************************** ANIMACION ***********************************************//
	AnimPlayer _play=new AnimPlayer();
	//**************************************************************************************************//
	
	boolean _attached=true;
	
	
	/**
	 * One third of the screen width in game units; splits the bottom strip into jump, slide and
	 * kick zones. The int division by 3 happens before the ScaleFactor division, so a width of 800
	 * at scale 1 gives 266.
	 */
	public int _screenWidthDiv3=0;
	public void LoadResources(IActivityRequestHandler mainActivity)
			{
				_mainActivity=mainActivity;
				
				// The atlas is loaded first because the animations and every region below are
				// looked up from it.
				_atlas=new TextureAtlas(Gdx.files.internal("data/pack"));
				
				_play.LoadAnimations("data/animLibgdx",_atlas);
				_play.SetCurAnimByName("WALK");
				
				_regionPlatfom=_atlas.findRegion("smallPlatform");
				_regionCrate=_atlas.findRegion("crate");
				_regionPajaro1=_atlas.findRegion("pajaro1");
				_regionPajaro2=_atlas.findRegion("pajaro2");
				_regionTxtPaused=_atlas.findRegion("pausedtext");
				_regionPausedIcon=_atlas.findRegion("pauseIcon");
				_regionPlayIcon=_atlas.findRegion("PlayIcon");
				_regionPowerBarFill=_atlas.findRegion("powerbarFill");
				_regionPowerBarMarco=_atlas.findRegion("powerbar");
				
				_regionBtnKick=_atlas.findRegion("kick");
				_regionBtnKickSel=_atlas.findRegion("kicksel");
				_regionBtnSlide=_atlas.findRegion("slide");
				_regionBtnSlideSel=_atlas.findRegion("slidesel");
				_regionBtnJump=_atlas.findRegion("Jump");
				_regionBtnJumpSel=_atlas.findRegion("Jumpsel");
				
				_regionBackLeft=_atlas.findRegion("CoverLeft");
				_regionBackRight=_atlas.findRegion("CoverRight");
				
				_regionBarrera=_atlas.findRegion("barrera");
				_regionNebulosa=_atlas.findRegion("nebulosa");
				
				_regionScoreTxt=_atlas.findRegion("scoretext");
				_regionBestTxt=_atlas.findRegion("best");
				
				// Filling with 1 (empty) starts the run with no obstacles.
				_map=new int[11];
				
				FillMap(1);
				
				_screenWidthDiv3=Math.round(Gdx.graphics.getWidth()/3/GlobalInfo.ScaleFactor);
				
				
				_font=new BitmapFont(Gdx.files.internal("data/fontPlay.fnt"),Gdx.files.internal("data/fontPlay.png"),false);
			}


	public void FillMap(int val)
	{
		int len=_map.length;
		for(int i=0;i<len;i++)
			_map[i]=val;
	}
	
	/**
	 * Scroll remainder from the previous DrawMap; a drop in it marks a wrap. _wait counts shifted
	 * cells between spawns: a spawn sets it to 10 and then decrements it, so obstacles come every
	 * 10th cell.
	 */
	int _lastDeltaMap=0;
	int _wait=0;
	/**
	 * Toggled on each map shift; picks the bird frame and its height.
	 */
	boolean _pajaroAlasAbiertas=false;
	
	/**
	 * delta = posX % platform width; with width 64, going from delta 62 to posX 130 (delta 2)
	 * counts as a wrap and shifts the map by one cell.
	 */
	public void DrawMap(SpriteBatch sb,int x,int y,int posX)
	{
		int len=_map.length;
		int width=_regionPlatfom.packedWidth;
		int delta=posX%width;

		int widthBarrera=_regionBarrera.packedWidth;
		int deltaBarrera=posX%_regionBarrera.packedWidth;
		

		
		boolean change=false;
		
		// The nebula is stretched to a fixed width of 864 and does not scroll.
		sb.draw(_regionNebulosa, x, y+290,0,0,864,_regionNebulosa.packedHeight,1,1,0);
		
		if(_lastDeltaMap>delta)		//Si la plataforma excedio el limite cuando cambio delta
		{
			change=true;							//Cambio el mapa
			_pajaroAlasAbiertas=!_pajaroAlasAbiertas;
		}
		
		for(int i=0;i<6;i++)
		{
			// Six barrier tiles scroll by posX modulo their own width.
			sb.draw(_regionBarrera,widthBarrera*i+x-deltaBarrera,y+40);
		}
		
		
		// The character is drawn before the obstacles, at x = lives * 50, so 5 lives puts it at
		// 250 and each hit moves it left by 50.
		_play.Draw(sb, _vidas*_deltaXvida, _posY);
		
		for(int i=0;i<len;i++)
		{
			if(change)
			{
				
				// Each cell but the last copies its right neighbour; the last cell gets new
				// content.
				if(i<=len-2)
				{
						_map[i]=_map[i+1];
				}
				else
				{
					if(_wait<=0)
					{
					
						// Score and power are earned when an obstacle spawns, not when it is
						// passed: 1 bar step and 10 points each, unless invincible or running.
						_map[i]=Rnd.GetInt(2, 4);
						_wait=10;
						if(!_invencible&&State!=enumState.Run)
						{
							_powerBarCount++;
							_acumScore+=10;
						}
						
						
						// Post-hit invincibility ends at the next spawn, except during Run.
						if(State!=enumState.Run)
							_invencible=false;
					
					}
					else
						_map[i]=1;
					_wait--;
				}
			}
			
			
			// Code 2 is a low crate and code 3 a high crate. The platform is drawn after them,
			// over their base.
			if(_map[i]==2)
				sb.draw(_regionCrate,width*i+x-delta,y+50);
			if(_map[i]==3)
				sb.draw(_regionCrate,width*i+x-delta,y+150);
			
			sb.draw(_regionPlatfom,width*i+x-delta,y);
			
			if(_map[i]==4)
			{
				// Bird height follows _posY, so birds track the character: 150 below with wings
				// open, 50 below with wings closed.
				if(_pajaroAlasAbiertas)
					sb.draw(_regionPajaro1,width*i+x-delta,(_posY-150));
				else
					sb.draw(_regionPajaro2,width*i+x-delta,(_posY-50));
			}
			if(_map[i]==5)
			{
				// All code-5 cells share one offset, which grows each time they are drawn.
				_offDinoX+=20;
				_offDinoY+=20;
				
				if(_pajaroAlasAbiertas)
					
					sb.draw(_regionPajaro1,width*i+x-delta+_offDinoX,(_posY-150)+_offDinoY);
				else
					sb.draw(_regionPajaro2,width*i+x-delta+_offDinoX,(_posY-50)+_offDinoY);
			}
			
			
		}
		
		_lastDeltaMap=delta;
	}
	
	@Override
	public void Draw(SpriteBatch sb)
	{
		// Pause reuses the full play drawing and adds an overlay at the end.
		switch(GameMode)
		{
		case Pause:
		case Play:				
								
								DrawMap(sb,0,30,(int)_posX);
								
								sb.draw(_regionPausedIcon,10,420);
								
								// _py comes from libGDX touch input, whose y runs downward, so _py
								// > 400 is the bottom button strip.
								if(_isTouched&&_px<=_screenWidthDiv3&&_py>400)
									sb.draw(_regionBtnJumpSel,0,0);
								else
									sb.draw(_regionBtnJump,0,0);
								
								
								if(_isTouched&&_px>_screenWidthDiv3&&_px<=_screenWidthDiv3*2&&_py>400)
									sb.draw(_regionBtnSlideSel,_screenWidthDiv3,0);
								else
									sb.draw(_regionBtnSlide,_screenWidthDiv3,0);
								
								if(_isTouched&&_px>=_screenWidthDiv3*2&&_py>400)
									sb.draw(_regionBtnKickSel,_screenWidthDiv3*2,0);
								else
									sb.draw(_regionBtnKick,_screenWidthDiv3*2,0);
								
								
								
								// Score and level are computed here, so Update and the game-over
								// screen use the values from the last drawn play frame.
								_score=(int)(_posX/_regionPlatfom.packedWidth);
								_level=_score/100+1;
								
								_font.draw(sb, "Score: "+(_score+_acumScore), 400, 450);
								_font.draw(sb, "Level: "+_level, 400, 420);
								
								sb.draw(_regionPowerBarMarco,100,420);
								// Fill width = (frame width − 8) * count / 10, inset 4px in the
								// frame; a count of 5 fills half and 10 fills it all.
								sb.draw(_regionPowerBarFill,104,424,0,0,(int)(((_regionPowerBarMarco.packedWidth-8)*_powerBarCount)/10.0f),_regionPowerBarFill.packedHeight,1,1,0);
								
								if(GameMode==enumGameMode.Pause)
								{
									sb.draw(_regionTxtPaused,200,300);
									sb.draw(_regionPlayIcon,230,200);
								}
								
								break;

		case StartMenu:
		case GameOverMenu:
						
						sb.draw(_regionBackLeft,0,0);
						
						sb.draw(_regionBackRight,512,0);
						
						if(GameMode==enumGameMode.GameOverMenu)
						{
							sb.draw(_regionScoreTxt,40,420);		//Score:
							sb.draw(_regionBestTxt,54,380);			//best
					
							//Puntuacion actual
							_font.draw(sb, (_score+_acumScore)+"", 150, 448);
							
							//mejor puntuacion
							_font.draw(sb, GlobalInfo.BestScore+"", 150, 405);
						}
						
						// Menus show the first frame of the first animation as a preview.
						_play.Animations[0].KeyFrames[0].draw(100,  200,sb);
						
						break;

		}

	}

	boolean _isTouched=false;	//Si el juego esta tocado
	int _px=0,_py=0;
	@Override
	public void Update(float interval)
	{
		// Speed multiplier is 1 + 0.05 * level; level 3 scales interval by 1.15.
		float speed=interval*(_level*0.05f+1.0f);
		
		_isTouched=Gdx.input.isTouched()||Gdx.input.justTouched();
		_px=(int) (Gdx.input.getX(0)/GlobalInfo.ScaleFactor);
		_py=(int) (Gdx.input.getY(0)/GlobalInfo.ScaleFactor);
		
		if(GameMode==enumGameMode.Play)
		{
			// A full bar starts Run. Setting it to 9.9 keeps this from firing again, and _velX
			// doubles from 7 to 14.
			if(_powerBarCount>=10.0f)
			{
				_powerBarCount=9.9f;
				State=enumState.Run;
				_play.SetCurAnimByName("RUN");
				_play.FrameInc=0;
				_invencible=true;
				_velX=14.0f;
			}
			
			{
			// Feet height: _posY minus the current frame's MaxY, compared against _bottom.
			float realPosY=_posY-_play.CurrentFrame.MaxY;
			boolean recienGolpeado=false;
			if(State==enumState.Run)
			{
				if(_isTouched&&_px<=54&&_py<=65)		//Boton de pausa
					GameMode=enumGameMode.Pause;
				// The bar drains 0.02*speed per update, about 495 updates from 9.9 at speed 1.
				// Running out returns to walking with a 100-point bonus.
				_powerBarCount-=0.02f*speed;
				if(_powerBarCount<=0)
				{
					State=enumState.Walking;
					_play.SetCurAnimByName("WALK");
					_play.FrameInc=0;
					_velX=7.0f;
					_acumScore+=100;
				}
			}
			else
			{
			// Cell under the character's front edge: with 5 lives and a 64px crate, (250+50)/64 =
			// 4. Fewer lives give lower cells.
			int indX=(_vidas*_deltaXvida+50)/_regionCrate.packedWidth;
			
			if(indX<0)indX=0;


			// A low crate needs Jump, a high crate needs Slide and a bird needs Kick;
			// invincibility skips all three hits.
			if(_map[indX]==2&&State!=enumState.Jump&&!_invencible)
			{
				recienGolpeado=true;
			}
			if(_map[indX]==3&&State!=enumState.Slide&&!_invencible)
			{
				recienGolpeado=true;
			}
			if(_map[indX]==4)
			{
				if(State!=enumState.Kick)
				{
					if(!_invencible)
						recienGolpeado=true;
				}
				
				else
				{
					// A kicked bird becomes code 5 and no longer hits.
					_map[indX]=5;
					_offDinoX=0;
					_offDinoY=0;
				}
			}
			
			
			// A hit grants invincibility, empties the bar and costs a life. At zero lives the best
			// score is saved and posted only if beaten.
			if(recienGolpeado)	
			{
				_invencible=true;
				_play.SetCurAnimByName("GOLPEADA");
				_play.Animations[_play.CurAnim].Loop=false;
				State=enumState.Golpeado;
				_play.FrameInc=0;
				_powerBarCount=0;
				_vidas--;
				
				//Verificamos si perdio
				if(_vidas<=0)
				{
					GameMode=enumGameMode.GameOverMenu;
					
					if(GlobalInfo.BestScore<_score+_acumScore)
					{
						GlobalInfo.BestScore=_score+_acumScore;
						GlobalInfo.Save();
						
						//Aqui guardamos el record
						if(_mainActivity!=null)_mainActivity.postScore(_score+_acumScore,_level);
						
					}
				}
			}
			
			// Actions need a touch in the bottom strip while not hit, in 120-wide zones at 0, one
			// third and two thirds, and start only from Walking.
			if(State!=enumState.Golpeado)
			if(_isTouched)
			if(_py>400)
			{
				if(_px>=0&&_px<120)
				{
					if(State==enumState.Walking)
					{
						_velY=20.0f;					//Velocidad de salida
						// The 15-unit lift, mirrored in realPosY, keeps the landing check below
						// from snapping the character straight back down.
						_posY+=15.0f;
						realPosY+=15.0f;
						_play.SetCurAnimByName("SALTOGIRO");
		
						State=enumState.Jump;
						_play.FrameInc=0;
					}
				}
	
				if(_px>=_screenWidthDiv3&&_px<_screenWidthDiv3+120)
				{
					if(State==enumState.Walking)
					{
						_play.SetCurAnimByName("SLIDE");
						_play.Animations[_play.CurAnim].Loop=false;
		
						State=enumState.Slide;
						_play.FrameInc=0;
					}
				}
				
				if(_px>=_screenWidthDiv3*2&&_px<=_screenWidthDiv3*2+120)
				{
					if(State==enumState.Walking)
					{
						_velY=10.0f;					//Velocidad de salida
						_posY+=15.0f;
						realPosY+=15.0f;
						_play.SetCurAnimByName("KICK");
						_play.Animations[_play.CurAnim].Loop=false;
		
						State=enumState.Kick;
						_play.FrameInc=0;
		
					}
				}
			}
			else
				if(_px<=54&&_py<=65)		//Boton de pausa
				{
					GameMode=enumGameMode.Pause;
				}

			}

			
			if(realPosY<=_bottom)
			{
				// Landing snaps to the ground. Jump returns to walking at once; slide, kick and
				// hit wait until _play.HasLoop is true.
				_posY=_bottom+_play.CurrentFrame.MaxY;
				_velY=0;
				if(State==enumState.Jump||(State==enumState.Slide||State==enumState.Kick||State==enumState.Golpeado)&&_play.HasLoop)
				{
					State=enumState.Walking;
					_play.SetCurAnimByName("WALK");
					_play.FrameInc=0;
				}
					
			}
			else
			{
				// Airborne: velocity moves the character, then gravity removes 1*speed per update.
				_posY+=_velY*speed;
				if(realPosY>_bottom)
					_velY-=1.0f*speed;
			}
			}
			
			_posX+=_velX*speed;
			_play.NextFrame(speed);
		}
		else if(GameMode==enumGameMode.Pause)
		{
			// Resume needs a touch inside this fixed box.
			if(_isTouched&&(_px>=223&&_px<=309)&&(_py>=202&&_py<=276))
				GameMode=enumGameMode.Play;
		}
		else if(GameMode==enumGameMode.StartMenu||GameMode==enumGameMode.GameOverMenu)
		{
			// Menu buttons share the x column 488–767 and differ by y: play 50–113 (also resets),
			// exit 299–363, more games 215–280, scores 135–195.
			if(_isTouched)
				if(_px>=488&&_px<=767)
				{
					if(_py>=50&&_py<=113)		//Boton de jugar
					{
						GameMode=enumGameMode.Play;
						Reset();
					}
					if(_py>=299&&_py<=363)
					{
						System.exit(0);
					}
					else
					{
						if(_py>=215&&_py<=280)			//Mas juegos
						{
							if(_mainActivity!=null)
								_mainActivity.ShowMorGames();
						}
						
						if(_py>=135&&_py<=195)			//Boton de puntuaje max
						{
							if(_mainActivity!=null)
								_mainActivity.ShowScoreLoop();
						}
					}
				}
			
		}
		
		
	}
	
	
	public void ResetAllButtons()
	{
		_btnFaint.Reset();
		_btnPlay.Reset();
		_btnExit.Reset();
		_btnMore.Reset();
	}
	
	@Override
	public void Reset()
	{
		_posX=0.0f;
		_acumScore=0;
		_powerBarCount=0;
		_vidas=5;
		FillMap(1);
		_play.SetCurAnimByName("WALK");
		_invencible=false;
		// With _wait at 10, the first obstacle comes after ten empty cells.
		_wait=10;
	}
	
	
}
