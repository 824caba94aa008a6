package com.fentera.GameEngine;

import com.fentera.key.SocoKeyEvent;
import com.fentera.util.ui.Component;

/**
 * A screen or popup that GameManager runs: it queues its assets, is initialized once they are
 * loaded, runs and paints each frame, takes input while it is on top and is released when it goes.
 */
public abstract class Module {
	public void loadAssetManager() {
	}

	public boolean initialize() {
		return false;
	}

	public void run() {
	}

	public void paint() {
	}

	public void release() {
	}

	public void onTouchEvent(MotionEvent event) {
	}

	public void onUITouchEvent(Component ui, MotionEvent event) {
	}

	public boolean onKeyUp(int keyCode, SocoKeyEvent msg) {
		return false;
	}
}
