package com.fentera.ui;

/**
 * The tutorial.
 */
public class Jiaoxue {
	private static final Jiaoxue instance = new Jiaoxue();
	private boolean running;

	public static Jiaoxue instance() {
		return instance;
	}

	/** True while a tutorial runs. */
	public boolean isjiaoxue() {
		return running;
	}
}
