/*
 * Sells a one-time bundle, product 46, over a dimmed backdrop built from the god04 layout.
 * confirm01 starts Platform.platform.pay with a fresh order ID, and only a successful payNotify
 * grants anything. On success it applies the reward table through addReward, adds 60 VIP score,
 * records the purchase with platformIAP(46), closes the screen and saves. button_close_0 closes
 * without buying.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class UI_xinshoulibao extends com.fentera.GameEngine.Module {
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	/**
	 * Only the second column of rows 0 and 1 is read, as 20000 money and 600 gems. Rows 2 to 4
	 * give an id and count to addItem: item 0 ×5, item 2 ×2 and item 6 ×1.
	 */
	private int[][] reward = {
			{ 1000, 20000 }, 
			{ 1001, 600 }, 
			{ 0, 5 }, 
			{ 2, 2 }, 
			{ 6, 1 }, 
	};
	@Override
	public void loadAssetManager() {
		// ui data
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_god04_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
	}

	@Override
	public boolean initialize() {
		// ui init
		ui.init();
		ui.addUITouchListener(this);
		
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.getComponent("lbg02").setVisible(true);
		return false;
	}

	@Override
	public void run() {
		super.run();
	}

	@Override
	public void paint() {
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
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "confirm01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// iapId is captured by the anonymous listener, so it must stay effectively final.
			int iapId = 46;
			Platform.platform.pay(
					iapId, 
					PayID.getOrderID(), 
					new PaymentListener(){
				@Override
				public void payNotify(boolean bSuccess, final String orderNumber) {
						if (bSuccess) {
							// The rewards are granted before ChangeModule, and save runs last, so
							// the saved state includes the rewards, the VIP score and the IAP
							// record.
							addReward();
							GameData.addvipScore(60);
							GameData.getInstance().platformIAP(iapId);
							GameManager.ChangeModule(null);
							GameData.getInstance().save();
						}
					}
					});
		}else if (event.isUiACTION_UP(ui, "button_close_0")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}
	/**
	 * The loop picks the grant by row index, not by the first column, so reordering rows changes
	 * what each row gives. isxinshou is set after all rows are granted.
	 */
	public void addReward(){
		for(int i=0;i<reward.length;i++){
			if(i==0){
				GameData.addmoney(reward[0][1],false);
			}else if(i==1){
				GameData.addgem(reward[1][1],false);
			}else{
				GameData.addItem(reward[i][0], reward[i][1],false);
			}
		}
		GameData.isxinshou=true;
	}
}
