package com.velbeto.match3Girls;

import static com.velbeto.match3Girls.StartGame.activity;
import static com.velbeto.match3Girls.StartGame.frames;
import static com.velbeto.match3Girls.StartGame.launch;
import static com.velbeto.match3Girls.StartGame.tap;
import static com.velbeto.match3Girls.StartGame.webShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.airpush.android.Airpush;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;
import com.velbeto.match3Girls.Juego.enumGameMode;
import com.velbeto.match3Girls.Juego.enumState;

import FenvoVan.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/** Launches, taps play and lands; no obstacle comes unless a test lets it. */
	static Juego play() {
		Juego juego = launch();
		tap(600, 80);
		// Tests that need obstacles to spawn set _wait back to 0.
		juego._wait = 1000;
		frames(30);
		return juego;
	}

	/** An obstacle at the slot under the character, and at the next one in case the map shifts. */
	static int obstacle(Juego juego, int kind) {
		// The character's x depends on _vidas, so the slot must be recomputed after lives change;
		// slot + 1 must also exist in _map.
		int slot = (juego._vidas * juego._deltaXvida + 50) / juego._regionCrate.packedWidth;
		juego._map[slot] = juego._map[slot + 1] = kind;
		return slot;
	}

	static File saveFile() {
		return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "runningGirl.dat");
	}

	static void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launchShowsTheStartMenuWithTheSavedBestTheMusicAndTheAds() throws Exception {
		// The best score is saved as plain text, read into GlobalInfo.BestScore at launch.
		Files.writeString(saveFile().toPath(), "42");
		MediaPlayer[] music = new MediaPlayer[1];
		// The listener captures the MediaPlayer the game creates; a one-element array is used
		// because the lambda can only write to an effectively final variable.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = player);
		Juego juego = launch();
		frames(1);
		assertTrue(RuntimeEnvironment.getApplication() instanceof myApplication);
		assertEquals("Running Girl", OpenFeint.settings.name);
		assertEquals(enumGameMode.StartMenu, juego.GameMode);
		assertEquals(42, GlobalInfo.BestScore);
		assertTrue(music[0].isLooping() && music[0].isPlaying());
		assertEquals(0.5f, shadowOf(music[0]).getLeftVolume(), 0);
		assertTrue(webShows());
		assertEquals("http://www.moregames.example/androidgames.html", shadowOf(activity._webview).getLastLoadedUrl());
		activity.showAds(false);
		// Hiding the ads is only checked after a frame has passed.
		frames(1);
		assertFalse(webShows());
	}

	@Test
	public void playScrollsTheMapAndSpawnsObstacles() {
		Juego juego = play();
		assertEquals(enumGameMode.Play, juego.GameMode);
		assertEquals(enumState.Walking, juego.State);
		juego._wait = 0;
		Set<Integer> map = new HashSet<Integer>();
		for (int i = 0; i < 20; i++) {
			frames(1);
			for (int kind : juego._map)
				map.add(kind);
		}
		assertTrue(juego._score > 0);
		// Kinds 2, 3 and 4 are the obstacles; once _wait is 0 at least one must appear in the map
		// within 20 frames.
		assertTrue(map.contains(2) || map.contains(3) || map.contains(4));
	}

	@Test
	public void jumpSlideAndKickEndInWalkingAndAKickedBirdFliesOff() {
		Juego juego = play();
		// The three points on the bottom row are the jump, slide and kick buttons, tried in that
		// order.
		int[][] moves = {{60, 440}, {326, 440}, {592, 440}};
		enumState[] states = {enumState.Jump, enumState.Slide, enumState.Kick};
		String[] animations = {"saltogiro", "slide", "kick"};
		for (int i = 0; i < 3; i++) {
			tap(moves[i][0], moves[i][1]);
			assertEquals(states[i], juego.State);
			assertEquals(animations[i], juego._play.Animations[juego._play.CurAnim].Name);
			if (states[i] == enumState.Kick) {
				int slot = obstacle(juego, 4);
				frames(1);
				// A kind 4 obstacle under a kicking character turns into kind 5 within one frame.
				assertEquals(5, juego._map[slot]);
			}
			frames(60);
			assertEquals(enumState.Walking, juego.State);
		}
		// No life is lost by any of the three moves.
		assertEquals(5, juego._vidas);
	}

	@Test
	public void eachObstacleIsClearedOnlyByItsMoveOrByInvincibility() {
		Juego juego = play();
		enumState[] clears = {enumState.Jump, enumState.Slide, enumState.Kick};
		for (int kind = 2; kind <= 4; kind++)
			for (enumState state : clears) {
				juego._vidas = 5;
				juego._invencible = false;
				// The map is refilled with kind 1 before each case so that earlier obstacles do
				// not leak into it.
				juego.FillMap(1);
				obstacle(juego, kind);
				juego.State = state;
				frames(1);
				// clears[kind - 2] maps kind 2 to Jump, 3 to Slide and 4 to Kick; any other state
				// costs one life and turns on invincibility.
				boolean hit = state != clears[kind - 2];
				assertEquals(hit ? 4 : 5, juego._vidas);
				assertEquals(hit, juego._invencible);
			}
		obstacle(juego, 2);
		frames(1);
		assertEquals("invincible after a hit", 4, juego._vidas);
		juego.FillMap(1);
		juego._wait = 0;
		frames(12);
		// Invincibility lasts until the next obstacle spawns, which _wait 0 lets happen within 12
		// frames.
		assertFalse("till the next obstacle", juego._invencible);
	}

	@Test
	public void theFullPowerBarRunsThenPaysABonus() {
		Juego juego = play();
		juego._powerBarCount = 9;
		juego._wait = 0;
		// A bar at 9 fills within 12 frames and starts Run, invincible, at double the walking
		// speed.
		frames(12);
		assertEquals(enumState.Run, juego.State);
		assertTrue(juego._invencible);
		assertEquals(14.0f, juego._velX, 0);
		juego._powerBarCount = 0.01f;
		// A bar of 0.01 drains in one frame, returning to Walking and leaving 110 in _acumScore.
		frames(1);
		assertEquals(enumState.Walking, juego.State);
		assertEquals(7.0f, juego._velX, 0);
		assertEquals(10 + 100, juego._acumScore);
	}

	@Test
	public void levelRisesEveryHundredPlatformsAndSpeedWithIt() {
		Juego juego = play();
		float x = juego._posX;
		frames(1);
		float step = juego._posX - x;
		juego._posX = 100 * juego._regionPlatfom.packedWidth;
		frames(1);
		assertEquals(2, juego._level);
		// The ratio of the two steps shows the speed factor rising from 1.05 at level 1 to 1.10 at
		// level 2.
		assertEquals(step * 1.10f / 1.05f, juego._posX - 100 * juego._regionPlatfom.packedWidth, 0.001f);
	}

	@Test
	public void pauseStopsTheMapAndResumeGoesOn() {
		Juego juego = play();
		// The top-left corner is the pause button; the later tap at 260,240 resumes.
		tap(20, 20);
		assertEquals(enumGameMode.Pause, juego.GameMode);
		float x = juego._posX;
		frames(10);
		assertEquals(x, juego._posX, 0);
		tap(260, 240);
		assertEquals(enumGameMode.Play, juego.GameMode);
	}

	@Test
	public void gameOverSavesAndPostsOnlyANewBestWhichTheNextLaunchReads() throws Exception {
		Juego juego = play();
		// The 100 frames build a score above zero before the fatal hit.
		frames(100);
		juego._vidas = 1;
		obstacle(juego, 3);
		int posted = Score.submitted.size();
		frames(1);
		int best = juego._score;
		assertEquals(enumGameMode.GameOverMenu, juego.GameMode);
		assertTrue(best > 0 && GlobalInfo.BestScore == best);
		assertEquals(Integer.toString(best), Files.readString(saveFile().toPath()));
		// Each game over posts two scores in order: the score, then the level.
		Score score = Score.submitted.get(posted), level = Score.submitted.get(posted + 1);
		assertEquals(best, score.score);
		assertEquals("798416", score.leaderboard.resourceID);
		assertEquals(1, level.score);
		assertEquals("798426", level.leaderboard.resourceID);

		tap(600, 80);
		assertEquals(enumGameMode.Play, juego.GameMode);
		juego._vidas = 1;
		obstacle(juego, 3);
		frames(1);
		assertEquals(enumGameMode.GameOverMenu, juego.GameMode);
		// The second, shorter game posts its two scores but leaves the saved best unchanged.
		assertEquals(posted + 2, Score.submitted.size());
		assertEquals(Integer.toString(best), Files.readString(saveFile().toPath()));

		GlobalInfo.BestScore = 0;
		launch();
		// Zeroing the best and relaunching shows the value comes back from the file.
		assertEquals(best, GlobalInfo.BestScore);
	}

	@Test
	public void moreGamesShowsThePageWhileANetworkIsUpAndBackHidesIt() {
		launch();
		frames(1);
		// Back on the start menu first hides the page that was shown at launch.
		back();
		assertFalse(webShows());
		tap(600, 250);
		assertTrue(webShows());
		back();
		assertFalse(webShows());
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the More Games tap leaves the page hidden.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tap(600, 250);
		assertFalse(webShows());
	}

	@Test
	public void scoresOpensTheDashboard() {
		launch();
		// The counter is static and shared across tests, so the test compares it with its value
		// before the tap.
		int opened = Dashboard.opened;
		tap(600, 160);
		assertEquals(opened + 1, Dashboard.opened);
	}

	@Test
	public void exitAndBackEndTheProcess() {
		launch();
		frames(1);
		back();
		// The security manager turns System.exit into an exception so the test process survives;
		// the empty checkPermission allows everything else, including removing the manager in
		// finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			// Both the exit button and Back, with the page already hidden, must call exit with
			// status 0.
			for (Runnable exit : new Runnable[] {() -> tap(600, 330), JobsTest::back})
				try {
					exit.run();
					fail("no exit");
				} catch (SecurityException e) {
					assertEquals("exit 0", e.getMessage());
				}
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void platformCallsUnlockAndOpenTheMarket() {
		launch();
		activity.UnlockAchivement("first run");
		assertTrue(Achievement.unlocked.contains("first run"));
		// Unlocking an achievement also sets the activity result to RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		activity.GetLevelInMarket(3);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The level number passed in ends the package id in the market link.
		assertEquals("market://details?id=com.example.agameyoucantbeat3", market.getDataString());
	}

	@Test
	public void bootCreatesAnAirpushClient() {
		Context app = RuntimeEnvironment.getApplication();
		int clients = Airpush.clients.size();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast only reaches its receiver once the main looper is idled.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(clients + 1, Airpush.clients.size());
		assertEquals(app, Airpush.clients.get(clients).context.getApplicationContext());
	}

	@Test
	public void aTouchedButtonSpinsOnceThenReportsThePress() {
		Juego juego = launch();
		Button button = new Button(100, 50, 480, juego._regionBtnJump, juego._regionBtnJumpSel);
		// A touch inside the button starts the spin but does not yet report a press.
		assertFalse(button.Update(150, 60, true, 1));
		int spinning = 0;
		while (!button.Update(0, 0, false, 1))
			spinning++;
		// At an interval of 1 the spin takes 36 updates, then the press is reported exactly once.
		assertEquals(36, spinning);
		assertFalse(button.Update(0, 0, false, 1));
		// A touch at 10,10 starts no new spin and reports nothing.
		assertFalse(button.Update(10, 10, true, 1));
		assertFalse(button.Update(0, 0, false, 1));
	}

	@Test
	public void theNextObstacleIsTwoThreeOrFour() {
		Set<Integer> kinds = new HashSet<Integer>();
		// With 300 draws, missing any one of three values has probability (2/3)^300, so the check
		// does not fail by chance in practice.
		for (int i = 0; i < 300; i++)
			kinds.add(Rnd.GetInt(2, 4));
		assertEquals(Set.of(2, 3, 4), kinds);
	}
}
