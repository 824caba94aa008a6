/*
 * Starts the DKPlatform SDK whenever an activity is created, using JSON parameters from
 * global_config's baidu_params or, when that is empty, the plugin_param of the "BAIDU" entry in
 * the offline config file. Those parameters select optional MM and GB data objects, the screen
 * flag and the SDK mode. The init callback calls initAds once function_code 5001 arrives.
 * onActivityCreate is the entry point and catches what init_sdk throws, so a missing or bad config
 * is only logged.
 */
package com.elmefen.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.res.AssetManager;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.elmefen.sdk.core.IPre_Init;
import com.elmefen.sdk.debug.debug;
import com.elmefen.sdk.utils.Http;

import java.io.File;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class init_baidu  extends IPre_Init{
	
	public String config_file = "offline.config";
	/**
	 * Static, so all instances and any other code share one value; this class only ever writes 2
	 * to it.
	 */
	public static int setup_ok = 0;
	
	@Override
	public void init(Application app){
	}

	void init_sdk(final Activity act) throws Exception{
		// s stays empty when global_config has no baidu_params, which sends control into the
		// offline-file fallback below.
		String s = zwmobi4096App.global_config.optString("baidu_params", "");
		if("".equals(s)){
			try {
				String path = act.getFilesDir() + "/elmefen/"+config_file;
				File offline_file = new File(path);
				
				// On first run the bundled asset is copied into files/elmefen. A failed copy is
				// only logged, and the read below then decides.
				if(!offline_file.exists() || !offline_file.canRead()){
					offline_file.delete();
					AssetManager assets = act.getAssets();
					try(InputStream is = assets.open("elmefen/offline.config")){
					Http.writeFile(offline_file, is);
					}catch(Exception xx){
					xx.printStackTrace();
					}
				}
				// An empty file ends init_sdk without touching the SDK.
				String temp = Http.readFile(offline_file);
				if("".equals(temp)){
					return;
				}
				JSONObject temp_j = new JSONObject(temp);
				JSONArray plugins = temp_j.optJSONArray("plugins");
				int length = plugins.length();
				JSONObject p;
				// Only the first entry named "BAIDU" is used. If none matches, or anything in this
				// block throws (bad JSON, no plugins array), s stays empty and the check below
				// returns.
				for(int i=0; i<length; i++){
					p = plugins.getJSONObject(i);
					if("BAIDU".equals(p.optString("plugin_name", ""))){
						s = p.optString("plugin_param", "");
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if("".equals(s)){
			return;
		}
		
		// Unlike the fallback block, a parse failure here is not caught locally and reaches
		// onActivityCreate.
		JSONObject config = new JSONObject(s);
		
		// The response string is parsed as JSON; a missing or non-integer function_code throws and
		// is only printed, so initAds is skipped.
		IDKSDKCallBack initcompletelistener = new IDKSDKCallBack() {
			@Override
			public void onResponse(String paramString) {
				debug.out("baidu GameMainActivity "+paramString);
				try {
					JSONObject jsonobjCallback = new JSONObject(paramString);
					// 5001: 初始化完成
					if (jsonobjCallback.getInt("function_code")==5001) {
						setup_ok = 2 ;
						debug.out("initAds from init_baidu");
						initAds(act);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		};
		
		DKCMMMData mmData = null;	
		// mmid and mmkey are required only when mmdata is true; getString throws if either is
		// absent, aborting init.
		if(config.optBoolean("mmdata", false)){
			String mmid = config.getString("mmid");
			String mmkey = config.getString("mmkey");
			mmData = new DKCMMMData(mmid, mmkey);
		}
		DKCMGBData gbData = null;
		if(config.optBoolean("migu", false)){
			gbData = new DKCMGBData();
		}
		boolean screen = config.optBoolean("screen", false);
		// Any mode other than exactly "basic", including a misspelling, selects SDK_PAY.
		String mode = config.optString("mode", "basic");
		if("basic".equals(mode)){
			DKPlatform.getInstance().init(act, screen, DKPlatformSettings.SdkMode.SDK_BASIC, mmData, gbData, initcompletelistener );	
		}else{
			DKPlatform.getInstance().init(act, screen, DKPlatformSettings.SdkMode.SDK_PAY, mmData, gbData, initcompletelistener );	
		}
		// Set as soon as the init call returns, whether or not the callback has reported 5001.
		setup_ok = 2 ;
	}
	
	/**
	 * The bdgameInit response is only logged; its content is not checked.
	 */
	void initAds(final Activity act){
		debug.out("initAds from init_baidu 22");
		DKPlatform.getInstance().bdgameInit(act, new IDKSDKCallBack() {

			@Override
			public void onResponse(String paramString) {
				debug.out(" baidu GameMainActivity bggameInit success");
				
			}
		});
	}

	@Override
	public void onActivityCreate(Activity act) {
		try {
			init_sdk(act);
		}catch(NullPointerException e2){
			e2.printStackTrace();
			debug.out("mobile init null exception");
		}
		catch (Exception e) {
			e.printStackTrace();
			debug.out("mobile init exception");
		}
	}
}
