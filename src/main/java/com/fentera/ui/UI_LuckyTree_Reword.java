/*
 * A popup that adds its reward to GameData and saves it during initialize, shows the coin or gem
 * icon with the amount over a dimmed screen, and closes on any touch release. GameManager loads
 * its atlases between loadAssetManager and initialize, and release unloads them.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

/**
 * 奖励弹窗: grants the reward (type 0 coins, 1 gems) and shows it; a touch closes it.
 */
public class UI_LuckyTree_Reword extends com.fentera.GameEngine.Module {
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion;
	com.fentera.GameEngine.Module parent;
	int type;
	int num;

	public UI_LuckyTree_Reword(com.fentera.GameEngine.Module parent, int type, int num) {
		this.parent = parent;
		this.type = type;
		this.num = num;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_luckytree_reword_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		ui.getComponent("icon_coin").setVisible(type == 0);
		ui.getComponent("icon_gem").setVisible(type == 1);
		((CCLabelAtlas) ui.getComponent("num")).setNumber(String.valueOf(num));
		if (type == 0) {
			// Granted in initialize, so each opening of this popup adds the reward once more; any
			// type other than 0 gives gems.
			GameData.addmoney(num, true);
		} else {
			GameData.addgem(num, true);
		}
		return false;
	}

	@Override
	public void paint() {
		// Starts 30 design pixels beyond the corner, and the scale is the screen size in regions
		// plus one, so the far edges stay covered. A 64 px region on 1280 px with zoom 1 scales by
		// 21 and reaches from -30 to 1314.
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
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only queued: GameManager releases this popup at the start of the next frame.
			GameManager.popupModule(null);
		}
	}
}
