// Stand-in for the phone's EGL answer: Robolectric has no EGL, so AndroidGraphics' check for
// OpenGL ES 2.0 is answered yes, as a phone with a GPU answers.
package com.velbeto.match3Girls.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		// Always true here, while the real check asks EGL whether ES 2.0 is supported.
		return true;
	}
}
