/*
 * Shows the newinfo layout over a dimmed backdrop and leaves on any touch-up, or on the close
 * button. Both exits replace this module and then open either UI_xuanguan_da or UI_MRjiangli7(0),
 * clear login_First and login_First2 and save GameData. The fanhui constructor flag forces
 * UI_xuanguan_da. Otherwise UI_MRjiangli7 opens only when getIntervalDays from startGameDate7 to
 * now is non-zero. run only advances soundtime with a 0.1 s cap, and nothing here reads it.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

import java.util.Calendar;

public class UI_updateInfo2 extends com.fentera.GameEngine.Module {
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	public long system_time;
	int size = 5;
	float soundtime = 0;
	int soundid = 0;
	/**
	 * fanhui is fixed at construction; when true, both exits skip the day check and open
	 * UI_xuanguan_da.
	 */
	boolean fanhui=false;
	public UI_updateInfo2(boolean fanhui) {
		this.fanhui=fanhui;
	}
	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_newinfo_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		
			
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);

		soundtime = 0;
		soundid = 0;
		return false;
	}

	@Override
	public void run() {
		float deltatime = 0;
		if (system_time > 0) {
			deltatime = (System.currentTimeMillis() - system_time) / 1000.0f;
			if (deltatime > 0.1f) {
				deltatime = 0.1f;
			}
		}
		system_time = System.currentTimeMillis();
		soundtime += deltatime;
	}

	@Override
	public void paint() {
		DrawUtil
				.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
						(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
						(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0,
						false, false
				);
		ui.paint();
		DrawUtil.batchEnd();
		float cclipY = 195 * GameConfig.f_zoomy;
		// No drawing happens between clipBegin and clipEnd, so the band clips nothing.
		boolean b = DrawUtil.clipBegin(0, cclipY, GameConfig.SW, 650 * GameConfig.f_zoomy - cclipY);
		if (b) DrawUtil.clipEnd();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);

	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// a touch up on button_close00 is left to onUITouchEvent
		if (event.getAction()==MotionEvent.ACTION_UP && !event.isUiACTION_UP(ui.hit(event.getX(), event.getY()), "button_close00")) {
			GameManager.ChangeModule(null);
			if (fanhui) {
				GameManager.popupModule(new UI_xuanguan_da());

			}else if (UI_MRjiangli7.getIntervalDays(GameData.startGameDate7
					,Calendar.getInstance().getTimeInMillis())!=0) {
				
				GameManager.popupModule(new UI_MRjiangli7(0));
			}else {
				GameManager.popupModule(new UI_xuanguan_da());
			}
			GameData.login_First=false;
			GameData.login_First2=false;
			GameData.getInstance().save();
		}
	}
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_close00")) {
			GameManager.ChangeModule(null);
			if (fanhui) {
				GameManager.popupModule(new UI_xuanguan_da());

			}else if (UI_MRjiangli7.getIntervalDays(GameData.startGameDate7
					,Calendar.getInstance().getTimeInMillis())!=0) {
				
				GameManager.popupModule(new UI_MRjiangli7(0));
			}else {
				GameManager.popupModule(new UI_xuanguan_da());
			}
			GameData.login_First=false;
			GameData.login_First2=false;
			GameData.getInstance().save();
		}
	}

}
