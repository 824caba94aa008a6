/*
 * As the Application class, this builds a list of IPre_Init plugins and fans lifecycle events out
 * to them. attachBaseContext fills pre_class by scanning the APK's dex and calls each plugin's
 * attachBaseContext. onCreate installs the crash handler, hooks activity creation, loads
 * global_config through read_config, and calls init on each plugin, in the main process only.
 * gettype classifies the SIM from its subscriber ID against IMSI lists in the offline config; when
 * the manifest flag INIT_ZW_FLAG is "R1", pre_init uses it to skip carrier-specific plugins.
 * pre_class and both configs are static and shared with plugins such as init_baidu.
 */
package com.elmefen.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.elmefen.sdk.core.IPre_Init;
import com.elmefen.sdk.core.service;
import com.elmefen.sdk.debug.debug;
import com.elmefen.sdk.utils.Http;

import dalvik.system.DexFile;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Application that, once per process, scans its own dex for top-level com.elmefen.sdk.init_*
 * classes and forwards lifecycle calls to one instance of each.
 */
public class zwmobi4096App extends Application {
	public zwmobi4096context self_context;

	private static final String appkey = "APPLICATION_CLASS_NAME";
	private String apkFileName;
	private String odexPath;
	private String libPath;
	
	/**
	 * Loaded by gettype on first use and kept for the process; it stays null when no offline
	 * config can be read.
	 */
	public static JSONObject offline_config;
	/**
	 * Results of gettype; PAD is the fallback when there is no subscriber ID or no list matches.
	 */
	static final int UNKNOW = 0;
	static final int MOBILE = 1;
	static final int UNICOM = 2;
	static final int TEL = 3;
	static final int PAD = 4;
	/**
	 * Filled by pre_init in dex enumeration order, which fixes the order in which plugins receive
	 * every callback.
	 */
	static ArrayList<IPre_Init> pre_class = new ArrayList<IPre_Init>();
	
	/**
	 * Null until read_config returns; init_baidu reads baidu_params from it.
	 */
	public static JSONObject global_config = null;
	public String config_file = "offline.config";
	
	
	/**
	 * Both attachBaseContext and onCreate call this, so the second call normally finds the list
	 * filled; if the scan found no classes, it scans again.
	 */
	public void load_init(Context base) throws Exception{
		if(pre_class.size()==0){
			debug.out("ready pre_init");
			pre_init(base);
		}
	}
	
	protected void attachBaseContext(Context base) {
		try{
		super.attachBaseContext(base);
		
		self_context = new zwmobi4096context(base);
		load_init(base);
		// This try wraps the whole loop, so an exception from one plugin stops the plugins after
		// it from getting this call.
		try{
			
			IPre_Init api;
			int i_size = pre_class.size();
			for(int i=0; i<i_size; i++){
				api = pre_class.get(i);
				debug.out("pre attachbasecontext api:"+api.toString()); 
				api.attachBaseContext(this, base);	
			}
		}catch(Exception e2){
			e2.printStackTrace();
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Relies on cl resolving every class listed in the APK's own dex file.
	 */
	public void pre_init(Context context) throws Exception{
		PackageManager manager = context.getPackageManager();
		String package_name = context.getPackageName();
		ApplicationInfo app_info = manager.getApplicationInfo(package_name, PackageManager.GET_META_DATA);
		String src = app_info.sourceDir;

		File jar = new File(src);
		DexFile dexfile = new DexFile(jar);
		Enumeration classes = dexfile.entries();
		String c;
		Class c_class;
		IPre_Init api;
		ClassLoader cl = context.getClassLoader();
		debug.out("cl===="+cl);
		String flag_s = app_info.metaData.getString("INIT_ZW_FLAG");
		int flag = 0;
		int device_type = UNKNOW;
		// If gettype throws, device_type stays UNKNOW, which under "R1" skips both init_unicom_wo
		// and init_tel_igame.
		try{
			device_type = gettype(context);
		}catch(Exception x){
			
		}
		if ("R1".equals(flag_s)) flag = 0xa1;
		while(classes.hasMoreElements()){
			c = (String) classes.nextElement();
			// The "$" test drops nested and anonymous classes. Each remaining class needs a public
			// no-argument constructor and must extend IPre_Init; otherwise the exception leaves
			// pre_init with only the plugins added so far.
			if(c.startsWith("com.elmefen.sdk.init_") && c.indexOf("$")==-1){
				debug.out("load classes===="+c);
				if(flag==0xa1){
					// Example: with flag R1 and device_type MOBILE, both carrier plugins are
					// skipped, while every other init_ class still loads.
					if ("com.elmefen.sdk.init_unicom_wo".equals(c) && device_type!=UNICOM) continue;
					if ("com.elmefen.sdk.init_tel_igame".equals(c) && device_type!=TEL) continue;
				}
				
				c_class = cl.loadClass(c);
				api = (IPre_Init) c_class.newInstance();
				pre_class.add(api);
			}
		}
		dexfile.close();
	}
	
	/**
	 * Returns true when the name of this pid's process differs from the package name, and also
	 * when no running entry has this pid, since the name then stays "".
	 */
	public static boolean isRemoteProcess(Context context){
        //获取当前的进程ID
        int pid = android.os.Process.myPid();
        //获得ActivityManager
        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取包名
        String package_name = context.getPackageName();
        String processNameString = "";
        //获得当前运行的进程信息
        for (ActivityManager.RunningAppProcessInfo  appProcess: mActivityManager.getRunningAppProcesses())
        {
            if (appProcess.pid == pid)
            {
                processNameString = appProcess.processName;
            }
        }
        //进程名称不等于包名，则表明该程序为独立进程。
        if(!package_name.equals(processNameString))
        {
            return true;
        }
        return false;
    }
	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler.getInstance().init(getApplicationContext());
		// Only activity creation is forwarded, to onActivityCreate; the other lifecycle events are
		// ignored.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks(){
			public void onActivityCreated(Activity act, Bundle state){
				onActivityCreate(act);
			}
			public void onActivityStarted(Activity act){}
			public void onActivityResumed(Activity act){}
			public void onActivityPaused(Activity act){}
			public void onActivityStopped(Activity act){}
			public void onActivitySaveInstanceState(Activity act, Bundle state){}
			public void onActivityDestroyed(Activity act){}
		});
		try{
			// Runs before plugin init so init methods can read global_config; if it throws, the
			// shared outer try skips the plugin load and init below.
			read_config(this);
			
			load_init(this);
			try{
				
				IPre_Init api;
				int i_size = pre_class.size();
				for(int i=0; i<i_size; i++){
					api = pre_class.get(i);
			        // In a secondary process plugins still got attachBaseContext but never init.
			        if(!isRemoteProcess(this)){ //主进程
						debug.out("pre init inmainlooper");
						api.init(this);
			        }else{ //另一个进程    
				        debug.out("pre init outmainlooper");	 
			        }
				}
			}catch(Exception e2){
				e2.printStackTrace();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" when the APK has no META-INF/elmefen.config entry; the buffer is sized from the
	 * entry's declared size and filled with readFully.
	 */
	public String getConfig() throws Exception{
		String ret = "";
		PackageManager packageManager = getPackageManager();
		ApplicationInfo info = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		String sourcedir = info.sourceDir;
		ZipFile zip = new ZipFile(sourcedir);
		ZipEntry file = zip.getEntry("META-INF/elmefen.config");	
		if(file!=null){
			InputStream in = zip.getInputStream(file);
			int size = (int)file.getSize();
			byte [] b = new byte[size];
			new DataInputStream(in).readFully(b);
			in.close();
			ret = new String(b);	
		}		
		zip.close();
		return ret;
	}
	
	/**
	 * Only a failed asset copy is swallowed; a file that exists but holds invalid JSON throws to
	 * the caller.
	 */
	public JSONObject read_offline(Context context) throws Exception{
		JSONObject object = null;
		String path = context.getFilesDir() + "/elmefen/"+config_file;
		File offline_file = new File(path);
		if(!offline_file.exists() || !offline_file.canRead()){
			offline_file.delete();
			AssetManager assets = context.getAssets();
			try(InputStream is = assets.open("elmefen/offline.config")){
				Http.writeFile(offline_file, is);
			}catch(Exception xx){
				debug.out("not find offline config in assets");
				
			}
		}
		// Checked again because the copy above may have failed and left no file.
		if(!offline_file.exists() || !offline_file.canRead()) return object;
		String temp = Http.readFile(offline_file);
		if("".equals(temp)){
			return object;
		}
		
		object = new JSONObject(temp);
		return object;
	}
	
	public int gettype(Context context) throws Exception{
		int i;
		int imsi_num;
		JSONArray mobile_imsi, unicom_imsi, tel_imsi;
		// Cached after the first successful read; a null result is retried on the next call.
		if(offline_config==null){
			offline_config = read_offline(context);
			
		}
		
		
		TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tel.getSubscriberId();
		tel.getSimSerialNumber();
		// Example: a subscriber ID beginning "46099" gives imsi_num 46099, which is looked up in
		// mobile_imsi, then unicom_imsi, then tel_imsi; the first list that contains it decides,
		// and no match gives PAD.
		if(imsi!=null && imsi.startsWith("460")){
			//按offline.config中的号段判断运营商
			imsi_num = Integer.parseInt(imsi.substring(0, 5));
			
			mobile_imsi = offline_config.getJSONArray("mobile_imsi");
			for(i=0; i<mobile_imsi.length(); i++){
				if(mobile_imsi.getInt(i)==imsi_num) return MOBILE;
			}
			
			unicom_imsi = offline_config.getJSONArray("unicom_imsi");
			for(i=0; i<unicom_imsi.length(); i++){
				if(unicom_imsi.getInt(i)==imsi_num) return UNICOM;
			}
			
			tel_imsi = offline_config.getJSONArray("tel_imsi");
			for(i=0; i<tel_imsi.length(); i++){
				if(tel_imsi.getInt(i)==imsi_num) return TEL;
			}
			return PAD;
		}
		// This prefix maps straight to TEL without consulting the offline lists.
		if(imsi!=null && imsi.startsWith("204")){
			return TEL;
		}
		return PAD;
	}

	/**
	 * Sources are tried in order: files/elmefen/config, then the asset elmefen.config, then
	 * the APK's META-INF/elmefen.config plus fixed defaults. A files config that fails to parse
	 * throws out to onCreate, leaving global_config null.
	 */
	public JSONObject read_config(Context base) throws Exception{
		File f = new File(base.getFilesDir() + "/elmefen/config");
		// A files config, when present, wins over the asset and APK sources.
		if(f.exists()){
			String config = Http.readFile(f);			
			JSONObject object = new JSONObject(config);
			if(object!=null){
				global_config = object;
				return object;
			}
		}
		AssetManager assetManager = base.getAssets();
		JSONObject config;
		try{
			// A missing or unparsable APK config falls back to an empty object that still receives
			// the defaults below.
			config = new JSONObject(getConfig());
		}catch(Exception x){
			config = new JSONObject();
		}
		
		try{
			// When this asset parses, it is returned on its own, without the version and URL
			// defaults added below.
			InputStream is = assetManager.open("elmefen.config");		
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Http.copy(is, out);
			String s = out.toString("UTF-8"); 
			is.close();
			JSONObject object = new JSONObject(s);
			if(object!=null){
				global_config = object;
				return object;
			}
		}catch(Exception o){
			// Any failure to open or parse the asset marks the config with
			// elmefen_skip_application and falls through to the defaults.
			config.put("elmefen_skip_application", true);
		}
		config.put("version", service.api2.getVersion());
		// Example: a version of "1.2" gives jar_file "sdk_1.2.jar".
		config.put("jar_file", ("sdk_"+service.api2.getVersion()+".jar") );
		config.put("update_url", "http://updates.example/pay/last.php");
		config.put("check_url", "http://updates.example/pay/version.php");
		
		try{
			// Opened only to test whether the asset exists; its content is not read.
			InputStream test = assetManager.open("elmefen.jar");
			test.close();
		}catch(Exception rr){
			// Without the elmefen.jar asset, version is forced to 0.0.1, replacing the value
			// set above.
			config.put("very_small_sdk", 1);
			config.put("version", "0.0.1");
		}
		global_config = config;
		return config;	
	}
	
	/**
	 * Same fan-out as onActivityCreate: plugins are notified only in the main process.
	 */
	public void onConfigurationChanged(Configuration paramConfiguration){
		super.onConfigurationChanged(paramConfiguration);
		try{
			IPre_Init api;
			int i_size = pre_class.size();
			for(int i=0; i<i_size; i++){
				api = pre_class.get(i);
			  
		        //判断如果非主进程调用
		        if(!isRemoteProcess(this)){ //主进程
		        	api.onConfigurationChanged(paramConfiguration);
		        }else{ //另一个进程
		        	debug.out("pre onConfigurationChanged outmainlooper");
		        }
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Called for every activity created, so a plugin such as init_baidu runs its onActivityCreate,
	 * and with it init_sdk, once per activity.
	 */
	public void onActivityCreate(Activity act){
		try{
			IPre_Init api;
			int i_size = pre_class.size();
			for(int i=0; i<i_size; i++){
				api = pre_class.get(i);
		        if(!isRemoteProcess(this)){ //主进程
		        	api.onActivityCreate(act);
		        }else{ //另一个进程
		        	debug.out("pre onActivityCreate outmainlooper");
		        }
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * A plugin that throws here stops the remaining plugins from being notified.
	 */
	public void onLowMemory(){	
		super.onLowMemory();
		try{
			IPre_Init api;
			int i_size = pre_class.size();
			for(int i=0; i<i_size; i++){
				api = pre_class.get(i);
		        if(!isRemoteProcess(this)){ //主进程
		        	api.onLowMemory();
		        }else{ //另一个进程
		        	debug.out("pre onLowMemory outmainlooper");		        	
		        }
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
