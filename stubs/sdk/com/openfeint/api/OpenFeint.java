// Stand-in for the OpenFeint SDK (no registry serves it): keeps what initialize is handed; nothing
// goes over a network.
package com.openfeint.api;

import android.content.Context;

public class OpenFeint {

	public static Context context;
	public static OpenFeintSettings settings;
	public static OpenFeintDelegate delegate;

	public static void initialize(Context ctx, OpenFeintSettings s, OpenFeintDelegate d) {
		context = ctx;
		settings = s;
		delegate = d;
	}
}
