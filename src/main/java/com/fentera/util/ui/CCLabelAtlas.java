/*
 * A text label that the UI json builds, drawn each paint.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.fentera.util.libgdx.DrawUtil;

/**
 * A number drawn with libGDX's default font.
 */
public class CCLabelAtlas extends Component {
	private String number = "";

	public CCLabelAtlas(String name) {
		super(name);
	}

	public void setNumber(String number) {
		this.number = number;
	}

	@Override
	protected void draw() {
		BitmapFont font = DrawUtil.getFont();
		// BitmapFont draws down from y, so one line height is added to place the text above the
		// component's world y.
		font.draw(DrawUtil.getBatch(), number, getWorldX(), getWorldY() + font.getLineHeight());
	}
}
