/*
 * String constants for Component.getComponent and MotionEvent.isUiACTION_UP, which compare names
 * with equals, so each value must match the json's name exactly, case included.
 */
package com.fentera.ui;

/**
 * Component names in the UI json files.
 */
public class UIStr {
	public static final String json_public_name_coinnum = "coinnum";
	public static final String json_public_name_diamondnum = "diamondnum";
	public static final String json_public_name_button_addcoin = "button_addcoin";
	public static final String json_public_name_button_adddiamand = "button_adddiamand";
	/**
	 * These values start with a capital letter, unlike the ones above.
	 */
	public static final String json_world02_Button_menu = "Button_menu";
	public static final String json_world02_Button_farm = "Button_farm";
}
