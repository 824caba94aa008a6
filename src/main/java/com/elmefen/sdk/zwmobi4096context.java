package com.elmefen.sdk;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application's own wrapper of its base context.
 */
public class zwmobi4096context extends ContextWrapper {
	public zwmobi4096context(Context base){
		super(base);
	}
}
