package com.elmefen.sdk.core;

/**
 * The SDK's own service: api2 tells its version.
 */
public class service {
	public static final service api2 = new service();

	public String getVersion(){
		return "1.0.0";
	}
}
