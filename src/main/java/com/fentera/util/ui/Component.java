package com.fentera.util.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.libgdx.ResourceManager;

import java.util.ArrayList;

/**
 * A UI tree read from a json file: {"atlases": [...], "children": [...]}, each component with
 * "name", "x", "y" (design pixels from its parent's bottom-left), "w", "h", "visible", and
 * "type": "image" (with "image", an atlas region) or "label"; else a plain group.
 */
public class Component {
	protected String name;
	protected float x, y, width, height;
	protected boolean visible = true;
	protected Component parent;
	protected final ArrayList<Component> children = new ArrayList<Component>();
	private String[] atlases = new String[0];
	private Module listener;

	public Component(String name) {
		this.name = name;
	}

	public static Component load(FileHandle file) {
		JsonValue json = new JsonReader().parse(file);
		Component root = create(json, null);
		if (json.has("atlases")) {
			root.atlases = json.get("atlases").asStringArray();
		}
		return root;
	}

	private static Component create(JsonValue json, Component parent) {
		String type = json.getString("type", "");
		String name = json.getString("name", "");
		Component c;
		if ("image".equals(type)) {
			c = new CCImageView(name, json.getString("image"));
		} else if ("label".equals(type)) {
			c = new CCLabelAtlas(name);
		} else {
			c = new Component(name);
		}
		c.x = json.getFloat("x", 0);
		c.y = json.getFloat("y", 0);
		c.width = json.getFloat("w", 0);
		c.height = json.getFloat("h", 0);
		c.visible = json.getBoolean("visible", true);
		c.parent = parent;
		for (JsonValue child = json.getChild("children"); child != null; child = child.next) {
			c.children.add(create(child, c));
		}
		return c;
	}

	/** Queues the atlases the tree names; with finish, loads them at once. */
	public void loadAllTextureAtlas(boolean finish) {
		for (String atlas : atlases) {
			ResourceManager.addTextureAtlas(atlas);
		}
		if (finish) {
			ResourceManager.finishLoading();
		}
	}

	public void unLoadAllTextureAtlas() {
		for (String atlas : atlases) {
			ResourceManager.unload(atlas);
		}
	}

	/** Takes the images from the loaded atlases. */
	public void init() {
		for (Component c : children) {
			c.init();
		}
	}

	public void addUITouchListener(Module module) {
		listener = module;
	}

	public String getName() {
		return name;
	}

	public Component getComponent(String name) {
		if (name.equals(this.name)) {
			return this;
		}
		for (Component c : children) {
			Component found = c.getComponent(name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public float getWidth() {
		return width * GameConfig.f_zoom;
	}

	public float getHeight() {
		return height * GameConfig.f_zoomy;
	}

	private float parentX() {
		return parent == null ? 0 : parent.getWorldX();
	}

	private float parentY() {
		return parent == null ? 0 : parent.getWorldY();
	}

	public float getWorldX() {
		return parentX() + x * GameConfig.f_zoom;
	}

	public float getWorldY() {
		return parentY() + y * GameConfig.f_zoomy;
	}

	/** Places the bottom-left corner at screen pixels (x, y). */
	public void setWorldXY(float worldX, float worldY) {
		x = (worldX - parentX()) / GameConfig.f_zoom;
		y = (worldY - parentY()) / GameConfig.f_zoomy;
	}

	public void paint() {
		if (!visible) {
			return;
		}
		draw();
		for (Component c : children) {
			c.paint();
		}
	}

	protected void draw() {
	}

	/** Hands the touch to the listener with the component under it, if any. */
	public void onTouchEvent(MotionEvent event) {
		Component hit = hit(event.getX(), event.getY());
		if (hit != null && listener != null) {
			listener.onUITouchEvent(hit, event);
		}
	}

	/** The last drawn visible component under the point. */
	public Component hit(float px, float py) {
		if (!visible) {
			return null;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Component c = children.get(i).hit(px, py);
			if (c != null) {
				return c;
			}
		}
		float wx = getWorldX(), wy = getWorldY();
		if (px >= wx && py >= wy && px < wx + getWidth() && py < wy + getHeight()) {
			return this;
		}
		return null;
	}
}
