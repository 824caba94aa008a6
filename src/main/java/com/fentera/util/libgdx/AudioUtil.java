package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioUtil {
	private static Music music;
	private static String musicPath;

	/** Plays a sound that ResourceManager has loaded. */
	public static void PlaySound(String path) {
		ResourceManager.get(path, Sound.class).play();
	}

	/** Loops the track; called every frame, it starts it only when it isn't the one playing. */
	public static void PlayMusic(String path) {
		if (music != null && path.equals(musicPath)) {
			return;
		}
		dispose();
		music = Gdx.audio.newMusic(ResourceManager.getFile(path));
		music.setLooping(true);
		music.play();
		musicPath = path;
	}

	public static void dispose() {
		if (music != null) {
			music.dispose();
			music = null;
		}
	}
}
