package com.fentera.util.libgdx;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

/**
 * Draws on one SpriteBatch in screen pixels, the origin bottom-left; the batch begins on the first
 * draw and ends with batchEnd().
 */
public class DrawUtil {
	private static SpriteBatch batch;
	private static BitmapFont font;

	public static SpriteBatch getBatch() {
		if (batch == null) {
			batch = new SpriteBatch();
		}
		if (!batch.isDrawing()) {
			batch.begin();
		}
		return batch;
	}

	/** libGDX's own default font, for numbers and text. */
	public static BitmapFont getFont() {
		if (font == null) {
			font = new BitmapFont();
		}
		return font;
	}

	public static void draw(TextureRegion region, float x, float y, float originX, float originY,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		getBatch().draw(region.getTexture(), x, y, originX, originY, region.getRegionWidth(),
				region.getRegionHeight(), scaleX, scaleY, rotation, region.getRegionX(), region.getRegionY(),
				region.getRegionWidth(), region.getRegionHeight(), flipX, flipY);
	}

	public static void batchEnd() {
		if (batch != null && batch.isDrawing()) {
			batch.end();
		}
	}

	/** Clips drawing to the rectangle until clipEnd(); false when nothing is left to draw in. */
	public static boolean clipBegin(float x, float y, float w, float h) {
		batchEnd();
		return ScissorStack.pushScissors(new Rectangle(x, y, w, h));
	}

	public static void clipEnd() {
		batchEnd();
		ScissorStack.popScissors();
	}

	public static void dispose() {
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
		if (font != null) {
			font.dispose();
			font = null;
		}
	}
}
