package com.velbeto.match3Girls;

/**
 * A delay, in the same units as the interval that Update receives.
 */
public class Temporizador {

	float _delay;

	/**
	 * Since Update's interval counts 60 FPS frames, a delay of 60 lasts about one second.
	 */
	public Temporizador(float delay){
		_delay=delay;
	}
}
