package com.velbeto.match3Girls;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.velbeto.match3Girls.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Starts the game as a phone does: Robolectric creates myApplication and the launcher activity, and
 * this class does the phone's GL thread with the stand-in GPU of stubs/. Not matched by the suite:
 * mvn -q test -Dtest=StartGame [-Dtaps="600,80 20,20"] [-Dframes=120]
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	static HelloWorldAndroid activity;
	static AndroidGraphics graphics;
	static final GL10 gl10 = Device.gl10();

	/** Android starts the process and the activity; the GL thread gets its surface: create runs. */
	static Juego launch() {
		// Set before setup, so that the music the game opens during launch can be prepared.
		Device.mediaDecoder();
		activity = Robolectric.buildActivity(HelloWorldAndroid.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		// GL20 has to be set before onSurfaceChanged, which runs create.
		graphics.setGL20(Device.gpu());
		// 800 x 480 is the screen that tap coordinates refer to.
		graphics.onSurfaceChanged(gl10, 800, 480);
		// _game is static, so it always holds the most recent launch.
		return HelloWorldAndroid._game._juego;
	}

	/** n frames of 16 ms: the clock moves, the activity's messages are handled, render runs. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			// The clock moves 16 ms, so each render sees an interval of about 0.96 of a 60 FPS
			// frame (16 / 16.67).
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
			graphics.onDrawFrame(gl10);
		}
	}

	/** A finger down and up at a point of the 800 x 480 screen, a frame after each. */
	static void tap(int x, int y) {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// y counts down from the top of the view.
			graphics.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
			frames(1);
		}
	}

	static boolean webShows() {
		return activity._webview.getVisibility() == View.VISIBLE;
	}

	static String screen() {
		Juego juego = HelloWorldAndroid._game._juego;
		String mode = juego.GameMode == Juego.enumGameMode.Play ? "playing"
				: juego.GameMode == Juego.enumGameMode.Pause ? "paused"
				: juego.GameMode == Juego.enumGameMode.StartMenu ? "start menu" : "game over";
		String web = webShows() ? ", web page " + shadowOf(activity._webview).getLastLoadedUrl() : "";
		// The score shown includes the amount still being added in _acumScore.
		return mode + ", score " + (juego._score + juego._acumScore) + ", level " + juego._level
				+ ", lives " + juego._vidas + ", best " + GlobalInfo.BestScore + web;
	}

	@Test
	public void start() {
		launch();
		frames(1);
		System.out.println("launch: " + screen());
		int frames = Integer.getInteger("frames", 120);
		// With no taps the split gives one empty string, which the check below skips.
		for (String point : System.getProperty("taps", "").trim().split("\\s+")) {
			if (point.isEmpty())
				continue;
			// Each point is "x,y" with no spaces; any other form throws.
			String[] xy = point.split(",");
			tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			frames(frames);
			System.out.println("tap " + point + ": " + screen());
		}
	}
}
