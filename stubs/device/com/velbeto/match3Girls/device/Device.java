// Stand-in for the phone's hardware under Robolectric, for the start example and the tests only: a
// GPU that draws nothing and a media decoder that takes every file. Not a renderer.
package com.velbeto.match3Girls.device;

import com.badlogic.gdx.graphics.GL20;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class Device {

	private static int lastId = 0;

	/** The GPU: glGen* and glCreate* hand out new ids, shaders compile and programs link. */
	public static GL20 gpu() {
		return proxy(GL20.class);
	}

	/** What the phone's GL thread hands the renderer callbacks. */
	public static GL10 gl10() {
		return proxy(GL10.class);
	}

	/** The media decoder: every data source plays, as a plain one-second clip. */
	public static void mediaDecoder() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	private static <T> T proxy(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
			String name = method.getName();
			if (name.startsWith("glGen") || name.startsWith("glCreate")) {
				if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
					IntBuffer ids = (IntBuffer) args[1];
					for (int i = 0; i < (Integer) args[0]; i++)
						ids.put(ids.position() + i, ++lastId);
					return null;
				}
				return ++lastId;
			}
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			Class<?> result = method.getReturnType();
			if (result == int.class) return 0;
			if (result == boolean.class) return false;
			if (result == float.class) return 0f;
			if (result == long.class) return 0L;
			if (result == String.class) return "";
			return null;
		}));
	}
}
