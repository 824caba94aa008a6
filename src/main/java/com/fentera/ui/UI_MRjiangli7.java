/*
 * A daily reward popup over a dimmed screen. A release on "button_close" queues its closing and
 * stores the current time in GameData.startGameDate7, saving at once. getIntervalDays compares
 * such times by calendar day in the device's time zone.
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

/**
 * 每日奖励: closing it takes today as the day of the last reward.
 */
public class UI_MRjiangli7 extends com.fentera.GameEngine.Module {
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	int type;

	public UI_MRjiangli7(int type) {
		this.type = type;
	}

	/** Whole calendar days from one time to the other. */
	public static int getIntervalDays(long from, long to) {
		// Both times move to local midnight before subtracting, and the rounding absorbs a 23 or
		// 25 hour daylight saving day; 23:00 to 01:00 the next day gives 1.
		return (int) Math.round((startOfDay(to) - startOfDay(from)) / 86400000.0);
	}

	private static long startOfDay(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_mrjiangli7_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		// Makes the layout call onUITouchEvent below with the component that a touch hits.
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		return false;
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// The layout finds the component under the touch and passes it to onUITouchEvent.
		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_close")) {
			GameManager.popupModule(null);
			// Set before save(), which writes every GameData field, the money and items among
			// them.
			GameData.startGameDate7 = Calendar.getInstance().getTimeInMillis();
			GameData.getInstance().save();
		}
	}
}
