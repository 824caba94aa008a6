package com.fentera.GameEngine;

import com.fentera.util.ui.Component;

/**
 * A touch in screen pixels, the origin bottom-left as in drawing.
 */
public class MotionEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;

	private final int action;
	private final float x, y;

	public MotionEvent(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** True when this is the touch up on the component of that name. */
	public boolean isUiACTION_UP(Component ui, String name) {
		return action == ACTION_UP && ui != null && name.equals(ui.getName());
	}
}
