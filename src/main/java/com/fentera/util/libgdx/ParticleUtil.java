/*
 * ResourceManager must have loaded a path's effect before the first getParticleFromPool for it,
 * since the pool copies that instance.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;

import java.util.HashMap;

/**
 * Pools of the particle effects that ResourceManager has loaded, one pool a file.
 */
public class ParticleUtil {
	private static final HashMap<String, ParticleEffectPool> pools = new HashMap<String, ParticleEffectPool>();

	public static ParticleEffect getParticleFromPool(String path) {
		ParticleEffectPool pool = pools.get(path);
		if (pool == null) {
			// The pool starts with capacity 1 and keeps at most 8 freed effects; when it is empty,
			// obtain makes a new copy.
			pool = new ParticleEffectPool(ResourceManager.get(path, ParticleEffect.class), 1, 8);
			pools.put(path, pool);
		}
		return pool.obtain();
	}

	public static void draw(ParticleEffect effect) {
		effect.draw(DrawUtil.getBatch());
	}

	public static void removePool(String path) {
		pools.remove(path);
	}
}
