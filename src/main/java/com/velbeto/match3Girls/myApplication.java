/*
 * Initializes OpenFeint when Android creates the application object, passing the game name, key,
 * secret and ID with a one-entry options map and an empty delegate.
 */
package com.velbeto.match3Girls;

import android.app.Application;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

import java.util.HashMap;
import java.util.Map;

public class myApplication extends Application {

	 static final String gameID = "YOUR_GAME_ID";    
	 static final String gameKey = "YOUR_GAME_KEY";
	 static final String gameSecret = "YOUR_GAME_SECRET";
	 static final String gameName = "Running Girl";
	@Override
	public void onCreate() {
		super.onCreate();

		final Map<String, Object> options = new HashMap<String, Object>();
		// The only option chooses the default compression strategy for cloud storage.
		options.put("SettingCloudStorageCompressionStrategy", "CloudStorageCompressionStrategyDefault");

		final OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret, gameID, options);
		OpenFeint.initialize(this, settings, new OpenFeintDelegate() {});
	}
}
