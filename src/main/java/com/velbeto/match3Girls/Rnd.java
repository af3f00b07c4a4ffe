package com.velbeto.match3Girls;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random numbers for the game.
 */
public class Rnd {

	/**
	 * A whole number from min to max, both included.
	 */
	static public int GetInt(int min,int max){
		// MathUtils.random(int, int) includes both ends, so GetInt(2, 4) gives 2, 3 or 4.
		return MathUtils.random(min, max);
	}
}
