/*
 * A level select popup with no dimmed background; a release on "button_close" queues its closing,
 * after which GameManager's release() unloads its atlases.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

/**
 * 选关: closes on its close button.
 */
public class UI_xuanguan_da extends com.fentera.GameEngine.Module {
	Component ui;

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_xuanguan_da_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		// Without this the layout has no listener, and onUITouchEvent is never called.
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_close")) {
			GameManager.popupModule(null);
		}
	}
}
