package com.fentera.GameEngine;

public class GameConfig {
	/** the screen in pixels */
	public static int SW, SH;
	/** the scale from the 1280x720 design size */
	public static float f_zoom, f_zoomy;
}
