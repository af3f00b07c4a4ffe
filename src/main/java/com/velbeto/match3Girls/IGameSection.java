package com.velbeto.match3Girls;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A part of the game that HelloWorld draws and updates each frame.
 */
public interface IGameSection {

	void Draw(SpriteBatch sb);
	/**
	 * interval is the frame time scaled so that 1.0 is one frame at 60 FPS.
	 */
	void Update(float interval);
	void Reset();
}
