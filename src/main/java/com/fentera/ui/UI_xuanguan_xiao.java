/*
 * Game screen module that loads a UI layout and a sound, fills the coin and diamond labels from
 * GameData, draws the layout, and frees both on release. The ui field is only set in
 * loadAssetManager, so that must run before initialize, paint or touch handling. Raw touches go to
 * ui, which calls back onUITouchEvent because initialize registers this module as its listener.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_xuanguan_xiao extends com.fentera.GameEngine.Module{

	private Component ui;
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_worldui02_json));
		ui.loadAllTextureAtlas(false);
	}
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		CCLabelAtlas tempCom_coin = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_coinnum);
		// The money and gem values are read once here; nothing in this class refreshes the labels
		// afterwards.
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		CCLabelAtlas tempCom_diamond = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		
		Platform.platform.budan();
		return false;
	}
	
	@Override
	public void paint() {
		ui.paint();
	}
	@Override
	public void run() {
		// The background music request is repeated on every run call.
		AudioUtil.PlayMusic(AudioDef.Music_background_ogg);
	}
	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		// Unloads the same sound added in loadAssetManager, keeping the add and unload paired.
		ResourceManager.unload(AudioDef.Sound_star1_ogg);
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent msg) {
		if (keyCode == Input.Keys.BACK) {
			Jiaoxue.instance().isjiaoxue();
		}
		// False is returned even after BACK is handled.
		return false;
	}
	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}
	@Override
	public void onUITouchEvent(Component component, MotionEvent event) {
		// the buttons are checked in turn but trigger no action here
		if (event.isUiACTION_UP(component, UIStr.json_world02_Button_menu)) {
		}else if(event.isUiACTION_UP(component, UIStr.json_world02_Button_farm)){
		}else if(event.isUiACTION_UP(component, UIStr.json_public_name_button_addcoin)){
		}else if(event.isUiACTION_UP(component, UIStr.json_public_name_button_adddiamand)){
		}
		
	}
}
