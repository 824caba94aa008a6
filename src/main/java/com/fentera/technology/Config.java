/*
 * Game-wide switches kept in static fields and read at run time.
 */
package com.fentera.technology;

public class Config {
	/** 统计开关 */
	public static boolean bTongji = true;
}
