// Stand-in for the Airpush ad SDK (no registry serves it): keeps each client created, with its
// context and ids; no ad is fetched.
package com.airpush.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Airpush {

	public static final List<Airpush> clients = new ArrayList<Airpush>();

	public final Context context;
	public final String appId, apiKey;

	public Airpush(Context context, String appId, String apiKey) {
		this.context = context;
		this.appId = appId;
		this.apiKey = apiKey;
		clients.add(this);
	}
}
