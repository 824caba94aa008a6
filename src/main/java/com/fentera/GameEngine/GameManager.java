package com.fentera.GameEngine;

import com.fentera.key.SocoKeyEvent;
import com.fentera.util.libgdx.ResourceManager;

import java.util.ArrayList;

/**
 * Runs the screens and the popups over them. Both are stacks: the last one is on top. A switch
 * asked for takes effect at the start of the next frame.
 */
public class GameManager {
	private static final ArrayList<Module> screens = new ArrayList<Module>();
	private static final ArrayList<Module> popups = new ArrayList<Module>();
	/** pairs of (stack, module or null to leave the top one) */
	private static final ArrayList<Object[]> pending = new ArrayList<Object[]>();

	/** Enters screen m; null leaves the current screen for the one before. */
	public static synchronized void ChangeModule(Module m) {
		pending.add(new Object[] { screens, m });
	}

	/** Opens popup m over the screen; null closes the top popup. */
	public static synchronized void forbidModule(Module m) {
		pending.add(new Object[] { popups, m });
	}

	@SuppressWarnings("unchecked")
	private static synchronized void applySwitches() {
		while (!pending.isEmpty()) {
			Object[] s = pending.remove(0);
			ArrayList<Module> stack = (ArrayList<Module>) s[0];
			Module m = (Module) s[1];
			if (m == null) {
				if (!stack.isEmpty()) {
					stack.remove(stack.size() - 1).release();
				}
			} else {
				m.loadAssetManager();
				ResourceManager.finishLoading();
				m.initialize();
				stack.add(m);
			}
		}
	}

	private static Module top(ArrayList<Module> stack) {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	/** The popup on top, else the current screen: the one that takes the input. */
	private static Module focus() {
		Module m = top(popups);
		return m != null ? m : top(screens);
	}

	public static void run() {
		applySwitches();
		Module screen = top(screens);
		if (screen != null) {
			screen.run();
		}
		for (int i = 0; i < popups.size(); i++) {
			popups.get(i).run();
		}
	}

	public static void paint() {
		Module screen = top(screens);
		if (screen != null) {
			screen.paint();
		}
		for (int i = 0; i < popups.size(); i++) {
			popups.get(i).paint();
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

	/** Releases every popup and screen, the top ones first. */
	public static synchronized void dispose() {
		pending.clear();
		while (!popups.isEmpty()) {
			popups.remove(popups.size() - 1).release();
		}
		while (!screens.isEmpty()) {
			screens.remove(screens.size() - 1).release();
		}
	}
}
