package com.fentera.technology;

import android.content.Context;

/**
 * The current time as the game last took it.
 */
public class SynTime {
	public static long time;

	public static void refresh(Context context) {
		time = System.currentTimeMillis();
	}
}
