/*
 * Draws one atlas region at its world position, scaled by the screen zoom. Built from json, it
 * holds only the region name until init() finds the region in the loaded atlases.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

/**
 * An atlas region, sized by it.
 */
public class CCImageView extends Component {
	private String regionName;
	private TextureAtlas.AtlasRegion region;

	public CCImageView(String name, TextureAtlas.AtlasRegion region) {
		super(name);
		setRegion(region);
	}

	CCImageView(String name, String regionName) {
		super(name);
		this.regionName = regionName;
	}

	private void setRegion(TextureAtlas.AtlasRegion region) {
		this.region = region;
		// The size is in design pixels; getWidth and getHeight scale it, so hit tests match the
		// drawn image.
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	@Override
	public void init() {
		setRegion(ResourceManager.getAtlasRegion(regionName));
		super.init();
	}

	@Override
	protected void draw() {
		DrawUtil.draw(region, getWorldX(), getWorldY(), 0, 0, GameConfig.f_zoom, GameConfig.f_zoomy, 0, false,
				false);
	}
}
