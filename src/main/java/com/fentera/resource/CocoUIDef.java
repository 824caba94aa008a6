/*
 * Asset paths and region names for the UI: atlas files, regions inside them, and the json layouts
 * that Component.load reads.
 */
package com.fentera.resource;

public class CocoUIDef {
	public static final String cocoUI_shareTexture_atlas = "cocoUI/shareTexture.atlas";
	public static final String cocoUI_mapselectTexture_atlas = "cocoUI/mapselectTexture.atlas";
	/**
	 * Region names, not paths: ResourceManager.getAtlasRegion searches the loaded atlases for
	 * them, so an atlas holding them must be loaded first.
	 */
	public static final String share_black_bg00_png = "share_black_bg00.png";
	public static final String mapselect_info01_png = "mapselect_info01.png";
	/**
	 * Each json names its own atlases, which Component.loadAllTextureAtlas queues.
	 */
	public static final String uijson_treerefresh_json = "cocoUI/uijson/treerefresh.json";
	public static final String uijson_tv_show_json = "cocoUI/uijson/tv_show.json";
	public static final String uijson_help02_json = "cocoUI/uijson/help02.json";
	public static final String uijson_newinfo_json = "cocoUI/uijson/newinfo.json";
	public static final String uijson_god04_json = "cocoUI/uijson/god04.json";
	public static final String uijson_worldui02_json = "cocoUI/uijson/worldui02.json";
	public static final String uijson_luckytree_reword_json = "cocoUI/uijson/luckytree_reword.json";
	public static final String uijson_mrjiangli7_json = "cocoUI/uijson/mrjiangli7.json";
	public static final String uijson_xuanguan_da_json = "cocoUI/uijson/xuanguan_da.json";
}
