/*
 * Connects libGDX to the game. create() sets the screen sizes, loads the saved data, turns libGDX
 * input into MotionEvents and SocoKeyEvents for GameManager and queues the first screen. Each
 * render() clears the screen, runs and then paints the modules, and ends the shared batch.
 * dispose() releases the modules before the audio, drawing and asset managers they use.
 */
package com.fentera;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.ui.GameData;
import com.fentera.ui.UI_xuanguan_xiao;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;

/**
 * The game on libGDX: each frame GameManager runs and paints its modules, and gets the touches
 * (origin bottom-left) and the key ups.
 */
public class V3Main implements ApplicationListener {

	public V3Main(Platform platform) {
		Platform.platform = platform;
	}

	@Override
	public void create() {
		// Set first, since the touch handlers below and every module read GameConfig.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		GameData.getInstance();
		// Stops the Android back key from closing the app, so its key up reaches the modules.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				// libGDX gives y from the top, and SH - y flips it to the drawing's bottom-left
				// origin: y 100 on a 720 high screen becomes 620.
				GameManager.onTouchEvent(new MotionEvent(MotionEvent.ACTION_DOWN, x, GameConfig.SH - y));
				return true;
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				GameManager.onTouchEvent(new MotionEvent(MotionEvent.ACTION_UP, x, GameConfig.SH - y));
				return true;
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				GameManager.onTouchEvent(new MotionEvent(MotionEvent.ACTION_MOVE, x, GameConfig.SH - y));
				return true;
			}

			@Override
			public boolean keyUp(int keycode) {
				GameManager.onKeyUp(keycode, new SocoKeyEvent(keycode));
				return true;
			}
		});
		// Only queued: GameManager.run() loads and initializes it at the start of the first frame.
		GameManager.ChangeModule(new UI_xuanguan_xiao());
	}

	@Override
	public void resize(int width, int height) {
		GameConfig.SW = width;
		GameConfig.SH = height;
		GameConfig.f_zoom = width / 1280f;
		GameConfig.f_zoomy = height / 720f;
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0.1f, 0.15f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		GameManager.run();
		GameManager.paint();
		// Draw calls begin the batch on their first draw, so it is ended once here after every
		// module has painted.
		DrawUtil.batchEnd();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		GameManager.dispose();
		AudioUtil.dispose();
		DrawUtil.dispose();
		ResourceManager.dispose();
	}
}
