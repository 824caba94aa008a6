/*
 * Offers two purchases through Platform.platform.TV_show over a dimmed backdrop built from the
 * tv_show layout. A tap on Button_buy01 or Button_buy02 plays a click and starts purchase 1 or 2.
 * Each listener opens a UI_LuckyTree_Reword popup only when payNotify reports success, so a failed
 * purchase leaves this screen open and grants nothing. The close button leaves through
 * GameManager.ChangeModule(null) rather than popupModule.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class UI_tv_show extends com.fentera.GameEngine.Module {
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	public long system_time;
	@Override
	public void loadAssetManager() {
		// ui data
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_tv_show_json));
		ui.loadAllTextureAtlas(false);
		// The shared atlas and click sound added here are unloaded in release; adding an asset
		// here without a matching unload there keeps it loaded after the screen closes.
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}

	@Override
	public void run() {
		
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
		ResourceManager.unload(AudioDef.Sound_click_ogg);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "ss_button_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(ui, "Button_buy01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Purchase 1 is paired with UI_LuckyTree_Reword(null, 1, 60) and purchase 2 with
			// (null, 0, 5000). That pairing exists only in these two listeners, so changing either
			// purchase means editing both the TV_show argument and its reward arguments.
			Platform.platform.TV_show(1, new PaymentListener() {
				@Override
				public void payNotify(boolean bSuccess, final String orderNumber) {
					// On failure the listener does nothing, so no sound or message follows;
					// orderNumber is not read.
					if (bSuccess) {
						GameManager.popupModule(new UI_LuckyTree_Reword(null, 1,60));
					}
				}
			});
		} else if (event.isUiACTION_UP(ui, "Button_buy02")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			Platform.platform.TV_show(2, new PaymentListener() {
				@Override
				public void payNotify(boolean bSuccess, final String orderNumber) {
					if (bSuccess) {
						GameManager.popupModule(new UI_LuckyTree_Reword(null, 0,5000));
					}
				}
			});
		}
	}
}
