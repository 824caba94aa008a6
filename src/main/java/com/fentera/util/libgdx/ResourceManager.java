package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * The game's assets on one libGDX AssetManager: the add methods queue, GameManager finishes the
 * loading before a module's initialize(), unload lets go of one load.
 */
public class ResourceManager {
	private static AssetManager manager;

	private static AssetManager manager() {
		if (manager == null) {
			manager = new AssetManager();
		}
		return manager;
	}

	public static void addSound(String path) {
		manager().load(path, Sound.class);
	}

	public static void addTextureAtlas(String path) {
		manager().load(path, TextureAtlas.class);
	}

	public static void addParticle(String path) {
		manager().load(path, ParticleEffect.class);
	}

	public static void finishLoading() {
		manager().finishLoading();
	}

	public static <T> T get(String path, Class<T> type) {
		return manager().get(path, type);
	}

	public static FileHandle getFile(String path) {
		return Gdx.files.internal(path);
	}

	/** The region of that name from the loaded atlases, or null. */
	public static TextureAtlas.AtlasRegion getAtlasRegion(String name) {
		Array<TextureAtlas> atlases = manager().getAll(TextureAtlas.class, new Array<TextureAtlas>());
		for (TextureAtlas atlas : atlases) {
			TextureAtlas.AtlasRegion region = atlas.findRegion(name);
			if (region != null) {
				return region;
			}
		}
		return null;
	}

	public static void unload(String path) {
		if (manager().contains(path)) {
			manager().unload(path);
		}
	}

	public static void dispose() {
		if (manager != null) {
			manager.dispose();
			manager = null;
		}
	}
}
