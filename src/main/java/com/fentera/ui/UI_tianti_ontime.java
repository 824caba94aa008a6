/*
 * Shows a popup over a dimmed, screen-filling backdrop using the treerefresh layout. Only
 * text_ctim2 is left visible among the five named parts; the popup has no per-frame logic.
 * loadAssetManager queues the sounds and layout, initialize looks them up, and release frees the
 * same sounds, so these three must stay in step. The confirm button, the close button and the BACK
 * key each play a sound and close the popup through GameManager.popupModule(null), but BACK does
 * nothing while Jiaoxue.instance().isjiaoxue() is true.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

public class UI_tianti_ontime extends com.fentera.GameEngine.Module{
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private Component ui;
	@Override
	public void loadAssetManager() {
		// ui data
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_treerefresh_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		
		ui.addUITouchListener(this);
		
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		
		// Visibility is set after ui.init() and addUITouchListener, so these five calls decide
		// what shows, whatever the layout file sets.
		ui.getComponent("text_trefresh").setVisible(false);
		ui.getComponent("text_ctime").setVisible(false);
		ui.getComponent("text_ctim2").setVisible(true);
		ui.getComponent("tiocn_diamond06").setVisible(false);
		ui.getComponent("tdiamond_num06").setVisible(false);
		return false;
	}

	@Override
	public void run() {
	}

	@Override
	public void paint() {
		// The two ratio arguments are screen size over region size plus one. For example, 1280/64
		// + 1 = 21, so the region is stretched one region-width past the screen, which absorbs the
		// -30*f_zoom shift at the left and bottom.
		DrawUtil
		.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0,
				false, false
		);
		
		
		ui.paint();
		
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}
	@Override
	public boolean onKeyUp(int keyCode,SocoKeyEvent msg) {
		// Only BACK is handled, and the method returns false for every key.
		if (keyCode == Input.Keys.BACK) {
			// While isjiaoxue() is true, BACK is ignored: no sound plays and the popup stays open.
			if(Jiaoxue.instance().isjiaoxue()==false)
			{
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.popupModule(null);
			}
		}
		return false;
	}
	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		// Confirm and close differ only in the sound they play; both pop this module with no
		// further action.
		if (event.isUiACTION_UP(ui, "tbutton_confirm1998")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.popupModule(null);
		} else if (event.isUiACTION_UP(ui, "tbutton_close1989")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.popupModule(null);
		}
	}
	int cost=300;
}
