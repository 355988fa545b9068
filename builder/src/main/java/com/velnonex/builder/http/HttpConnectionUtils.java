/*
 * Keeps the Android Context passed to its constructor in a field for later use.
 */
package com.velnonex.builder.http;

import android.content.Context;

public class HttpConnectionUtils {
	private Context context;
	public HttpConnectionUtils(Context context) {
		this.context = context;
	}
	
	public void execute(){
			
	}
}
