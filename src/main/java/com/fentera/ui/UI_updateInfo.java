/*
 * Shows a scrolling column of five images below the help02 layout, with a timed sequence of five
 * sounds and three particle effects. run advances a clamped frame clock that steps soundid from 0
 * to 5, playing one sound per step and switching on one more particle effect from step 2 on. paint
 * places the images inside a clip band, lets the user drag them through tuodongDistance, and eases
 * the list back into range after release. onTouchEvent feeds that drag state, and the close button
 * replaces this module with UI_MRjiangli7(0) and saves GameData.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_updateInfo extends com.fentera.GameEngine.Module {
	Component ui;
	TextureAtlas.AtlasRegion backAtlasRegion, atlasRegions[];
	private ArrayList<CCImageView> listItems = new ArrayList<CCImageView>();
	public long system_time;
	/**
	 * size is the image count, used both to build listItems and to loop over it in paint.
	 */
	int size = 5;
	/**
	 * Three particle effects, one for each of the first three list items.
	 */
	public ParticleEffect pe[];
	float soundtime=0;
	/**
	 * soundid is the sequence step: 0 to 4 wait for their sound, and 5 is the final step, which no
	 * case handles.
	 */
	int soundid=0;
	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_help02_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_mapselectTexture_atlas);
			ResourceManager.addSound(AudioDef.Sound_info01_ogg);
			ResourceManager.addSound(AudioDef.Sound_info02_ogg);
			ResourceManager.addSound(AudioDef.Sound_info03_ogg);
			ResourceManager.addSound(AudioDef.Sound_info04_ogg);
			ResourceManager.addSound(AudioDef.Sound_info05_ogg);
			ResourceManager.addParticle(ParticleDef.particle_INFO_EF01_1_p);		
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);

		for (int i = 0; i < size; i++) {
			TextureAtlas.AtlasRegion region = ResourceManager
					.getAtlasRegion(CocoUIDef.mapselect_info01_png.replace("1",
							(i + 1) + ""));
			CCImageView cc = new CCImageView("item" + i, region);
			listItems.add(cc);
		}
		soundtime=0;
		soundid=0;
		pe = new ParticleEffect[3];
		for (int i = 0; i < pe.length; i++) {
			pe[i] = ParticleUtil
					.getParticleFromPool(ParticleDef.particle_INFO_EF01_1_p);
		}
		return false;
	}

	@Override
	public void run() {
		float deltatime=0;
		// system_time is 0 until the first call, so the first frame advances by 0. Later frames
		// are capped at 0.1 s, so a long stall slows the sequence rather than skipping steps.
		if (system_time > 0) {
			deltatime = (System.currentTimeMillis() - system_time) / 1000.0f;
			if (deltatime > 0.1f) {
				deltatime = 0.1f;
			}
		}
		system_time = System.currentTimeMillis();
		soundtime+=deltatime;
		switch (soundid) {
		case 0:
			// soundtime is not reset here, so step 1 fires when the total reaches 2.6 s. The
			// timeline is info01 at about 0.4 s, info02 at 2.6 s, then 3.6, 4.6 and 5.6 s.
			if(soundtime>0.4f)
			{
				AudioUtil.PlaySound(AudioDef.Sound_info01_ogg);
				soundid=1;
			}
			break;
		case 1:
			if(soundtime>2.6f)
			{
				AudioUtil.PlaySound(AudioDef.Sound_info02_ogg);
				soundid=2;
				soundtime=0;
			}
			break;
		case 2:
			if(soundtime>1.0f)
			{
				AudioUtil.PlaySound(AudioDef.Sound_info03_ogg);
				soundid=3;
				soundtime=0;
			}
			break;
		case 3:
			if(soundtime>1.0f)
			{
				AudioUtil.PlaySound(AudioDef.Sound_info04_ogg);
				soundid=4;
				soundtime=0;
			}
			break;
		case 4:
			if(soundtime>1.0f)
			{
				AudioUtil.PlaySound(AudioDef.Sound_info05_ogg);
				soundid=5;
				soundtime=0;
			}
			break;
		}
		// Each effect starts only after its step: pe[0] after info02, pe[1] after info03 and pe[2]
		// after info04, and each keeps updating from then on.
		if(soundid>1)
		{
			pe[0].update(deltatime);
		}
		if(soundid>2)
		{
			pe[1].update(deltatime);
		}
		if(soundid>3)
		{
			pe[2].update(deltatime);
		}
	}

	@Override
	public void paint() {
		DrawUtil
				.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
						(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
						(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0,
						false, false
				);
		ui.paint();
		// The batch is ended before clipBegin. clipEnd runs only when clipBegin returned true.
		DrawUtil.batchEnd();
		// The visible band runs from 195 to 650 scaled units, so its height is 455*f_zoomy.
		float cclipY=195*GameConfig.f_zoomy;
		boolean b=DrawUtil.clipBegin(0, cclipY, GameConfig.SW, 650*GameConfig.f_zoomy-cclipY);
		int temph = 0;
		for (int i = 0; i < size; i++) {
			CCImageView obj = listItems.get(i);
			// tuodongY is -1 only after a touch-up, and it starts at 0, so the list is not pulled
			// back into range until the first release. The easing runs inside the item loop, so it
			// moves up to 5 × 10*f_zoomy per frame.
			if (tuodongY==-1) {
			float tempallH = (obj.getHeight()+3*GameConfig.f_zoomy)*size;
				// The list scrolls only when five item heights plus 3*f_zoomy gaps exceed the
				// band. tuodongDistance is then kept within 0 to total - band, and otherwise it is
				// forced to 0.
				if (tempallH>650*GameConfig.f_zoomy-cclipY) {//移动
					if(tuodongDistance<0)
					{
						tuodongDistance+=10*GameConfig.f_zoomy;
						if (tuodongDistance>0) {
							tuodongDistance=0;
						}
					}
					else if(tuodongDistance>tempallH-(650*GameConfig.f_zoomy-cclipY))
					{
						tuodongDistance-=10*GameConfig.f_zoomy;
						if (tuodongDistance<tempallH-(650*GameConfig.f_zoomy-cclipY)) {
							tuodongDistance=tempallH-(650*GameConfig.f_zoomy-cclipY);
						}
					}
				} else {
					tuodongDistance = 0;
				}
			}
			// temph grows by one item height plus gap per item, so items stack downward from the
			// band's top. For example, with f_zoomy 1, height 100 and no drag, the ty values are
			// 458, 355, 252 and so on.
			int ty=(int) (650*GameConfig.f_zoomy-cclipY-temph+tuodongDistance+3*GameConfig.f_zoomy);
			if (!GameData.ispad()) {
				ty +=60*GameConfig.f_zoom;
			}
			obj.setWorldXY((GameConfig.SW - obj.getWidth())/2,ty);
			obj.paint();
			temph +=(int) (obj.getHeight()+3*GameConfig.f_zoomy);
			// Only the first pe.length items get an effect, centred on the item.
			if(i<pe.length)pe[i].setPosition(GameConfig.SW/2, ty+obj.getHeight()/2);
		}
		for (int i = 0; i < pe.length; i++) {
			ParticleUtil.draw(pe[i]);
		}
		if(b) DrawUtil.clipEnd();
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
			ResourceManager.unload(AudioDef.Sound_info01_ogg);
			ResourceManager.unload(AudioDef.Sound_info02_ogg);
			ResourceManager.unload(AudioDef.Sound_info03_ogg);
			ResourceManager.unload(AudioDef.Sound_info04_ogg);
			ResourceManager.unload(AudioDef.Sound_info05_ogg);
			ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
			ResourceManager.unload(CocoUIDef.cocoUI_mapselectTexture_atlas);
		// The particle pool is removed before its asset is unloaded.
		ParticleUtil.removePool(ParticleDef.particle_INFO_EF01_1_p);
		ResourceManager.unload(ParticleDef.particle_INFO_EF01_1_p);
	}

	
	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// A touch-down records the y, each move adds the change in y to tuodongDistance, and a
		// touch-up sets -1 so paint can ease the list back.
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			tuodongY = (int) event.getY();
		}
		else if (event.getAction()==MotionEvent.ACTION_UP) {
			tuodongY =-1;
		}
		else if(event.getAction()==MotionEvent.ACTION_MOVE)
		{
			tuodongDistance+=event.getY()-tuodongY;
			tuodongY = (int) event.getY();
		}
	}
	int tuodongY;//滑动屏幕
	float tuodongDistance;

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		// No sound plays here. login_First is cleared and saved so that later code reading it sees
		// the flag as off.
		if (event.isUiACTION_UP(ui, "button_close00")) {
			GameManager.ChangeModule(null);
			GameManager.popupModule(new UI_MRjiangli7(0));
			GameData.login_First=false;
			GameData.getInstance().save();
		}
	}

}
