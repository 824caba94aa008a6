package com.elmefen.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * A plugin that zwmobi4096App finds by its class name (com.elmefen.sdk.init_*) and hands its
 * lifecycle calls on to. Each call does nothing unless the plugin overrides it.
 */
public abstract class IPre_Init {
	public void init(Application app){
	}

	public void attachBaseContext(Application app, Context base){
	}

	public void onActivityCreate(Activity act){
	}

	public void onConfigurationChanged(Configuration config){
	}

	public void onLowMemory(){
	}
}
