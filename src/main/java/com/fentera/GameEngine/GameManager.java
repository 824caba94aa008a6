package com.fentera.GameEngine;

import com.fentera.key.SocoKeyEvent;
import com.fentera.util.libgdx.ResourceManager;

import java.util.ArrayList;

/**
 * Runs the screens, a stack with the current one last, and the popup over them. A switch asked
 * for takes effect at the start of the next frame.
 */
public class GameManager {
	private static final ArrayList<Module> screens = new ArrayList<Module>();
	private static Module popup;
	/** pairs of (popup or not, module or null) */
	private static final ArrayList<Object[]> pending = new ArrayList<Object[]>();

	/** Enters screen m; null leaves the current screen for the one before, if there is one. */
	public static synchronized void ChangeModule(Module m) {
		pending.add(new Object[] { false, m });
	}

	/** Opens popup m over the screen, in place of the one open; null closes it. */
	public static synchronized void popupModule(Module m) {
		pending.add(new Object[] { true, m });
	}

	private static Module enter(Module m) {
		if (m != null) {
			m.loadAssetManager();
			ResourceManager.finishLoading();
			m.initialize();
		}
		return m;
	}

	private static synchronized void applySwitches() {
		while (!pending.isEmpty()) {
			Object[] s = pending.remove(0);
			Module m = (Module) s[1];
			if ((Boolean) s[0]) {
				Module old = popup;
				popup = enter(m);
				if (old != null) {
					old.release();
				}
			} else if (m != null) {
				screens.add(enter(m));
			} else if (screens.size() > 1) {
				screens.remove(screens.size() - 1).release();
			}
		}
	}

	private static Module screen() {
		return screens.isEmpty() ? null : screens.get(screens.size() - 1);
	}

	/** The popup, else the current screen: the one that takes the input. */
	private static Module focus() {
		return popup != null ? popup : screen();
	}

	public static void run() {
		applySwitches();
		if (screen() != null) {
			screen().run();
		}
		if (popup != null) {
			popup.run();
		}
	}

	public static void paint() {
		if (screen() != null) {
			screen().paint();
		}
		if (popup != null) {
			popup.paint();
		}
	}

	public static void onTouchEvent(MotionEvent event) {
		Module m = focus();
		if (m != null) {
			m.onTouchEvent(event);
		}
	}

	public static void onKeyUp(int keyCode, SocoKeyEvent msg) {
		Module m = focus();
		if (m != null) {
			m.onKeyUp(keyCode, msg);
		}
	}

	/** Releases the popup and every screen, the top ones first. */
	public static synchronized void dispose() {
		pending.clear();
		if (popup != null) {
			popup.release();
			popup = null;
		}
		while (!screens.isEmpty()) {
			screens.remove(screens.size() - 1).release();
		}
	}
}
