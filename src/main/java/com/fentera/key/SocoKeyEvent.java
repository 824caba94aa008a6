package com.fentera.key;

/**
 * The key event that a module's onKeyUp is handed.
 */
public class SocoKeyEvent {
	public final int keyCode;

	public SocoKeyEvent(int keyCode) {
		this.keyCode = keyCode;
	}
}
