/*
 * Asset paths of the sound effects and music, the keys that AudioUtil and ResourceManager take.
 */
package com.fentera.resource;

public class AudioDef {
	public static final String Sound_return_ogg = "sound/return.ogg";
	public static final String Sound_click_ogg = "sound/click.ogg";
	public static final String Sound_star1_ogg = "sound/star1.ogg";
	public static final String Sound_info01_ogg = "sound/info01.ogg";
	public static final String Sound_info02_ogg = "sound/info02.ogg";
	public static final String Sound_info03_ogg = "sound/info03.ogg";
	public static final String Sound_info04_ogg = "sound/info04.ogg";
	public static final String Sound_info05_ogg = "sound/info05.ogg";
	/**
	 * AudioUtil.PlayMusic streams this from the file rather than taking it from ResourceManager.
	 */
	public static final String Music_background_ogg = "music/background.ogg";
}
