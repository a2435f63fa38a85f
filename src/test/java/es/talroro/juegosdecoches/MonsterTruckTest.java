/*
 * Robolectric tests that build MonsterTruckActivity through its lifecycle and check ads, Back,
 * sign-in and the leaderboard score. setUp fixes ANDROID_ID and empties c_2.e.scores, so each test
 * starts from a known device and server. Work posted to Gdx.app does not run by itself:
 * runRenderThread runs it, so game fields change only after that call.
 */
package es.talroro.juegosdecoches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.i;
import com.google.android.gms.common.api.o;
import com.google.android.gms.games.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * MonsterTruckActivity from its start: ads, Back, sign-in and the best score.
 */
@RunWith(RobolectricTestRunner.class)
public class MonsterTruckTest
{

	/**
	 * This must match the R.string.leaderboard_MonsterTruck value the activity reads, or the
	 * seeded score is not found.
	 */
	private static final String LEADERBOARD = "leaderboard-monster-truck";

	@Before
	public void setUp()
	{
		// The device's own id, and an empty game server
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		// scores is static and shared between tests, so it is emptied before each one.
		c_2.e.scores.clear();
	}

	/**
	 * Does the LibGDX render thread's part: runs what was posted to Gdx.app.
	 */
	private static void runRenderThread(final MonsterTruckActivity activity)
	{
		for (final Runnable runnable : activity.getRunnables())
		{
			runnable.run();
		}
		// The list is cleared after running, so a second call does not run the same posts again.
		activity.getRunnables().clear();
	}

	@Test
	public void adsLoadWithTestDevicesAndBannerShowsThenHidesWhenOpened()
	{
		final MonsterTruckActivity activity = Robolectric.buildActivity(MonsterTruckActivity.class).setup().get();
		// The request's b collection must hold both d_2.a and the fixed 32-character id.
		assertTrue(activity.adRequest.b.contains(d_2.a));
		assertTrue(activity.adRequest.b.contains("4032AF8D61035123906E58E067140CC5"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.admob).getVisibility());
		// performClick returns true only when a click listener ran; that click hides the admob
		// container.
		assertTrue(activity.adView.performClick());
		assertEquals(View.GONE, activity.findViewById(R.id.admob).getVisibility());
	}

	@Test
	public void interstitialReloadsAfterCloseAndAfterFailure()
	{
		final MonsterTruckActivity activity = Robolectric.buildActivity(MonsterTruckActivity.class).setup().get();
		activity.interstitial.b();
		// Right after b(), a() is false; once the dialog is dismissed and the looper idles, a() is
		// true again.
		assertFalse(activity.interstitial.a());
		ShadowDialog.getLatestDialog().dismiss();
		// Idling runs the main-looper work queued by the dismiss before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.interstitial.a());
		activity.interstitial.b();
		// After another b(), calling the listener's a(0) makes a() true again at once.
		activity.interstitial.listener.a(0);
		assertTrue(activity.interstitial.a());
	}

	@Test
	public void backShowsTheLoadedInterstitialAndLeaves()
	{
		final MonsterTruckActivity activity = Robolectric.buildActivity(MonsterTruckActivity.class).setup().get();
		activity.onBackPressed();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog is already showing because runOnUiThread runs at once on the main thread, and
		// super.onBackPressed still finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithNoLoadedInterstitialShowsNothing()
	{
		final MonsterTruckActivity activity = Robolectric.buildActivity(MonsterTruckActivity.class).setup().get();
		// A fresh i with no load replaces the loaded one, so Back shows no dialog but still
		// finishes.
		activity.interstitial = new i(activity);
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameServicesFollowSignInAndSignOut()
	{
		final ActivityController<MonsterTruckActivity> controller = Robolectric.buildActivity(MonsterTruckActivity.class).setup();
		runRenderThread(controller.get());
		assertTrue(controller.get().game.gameServicesEnabled);
		// pause() comes before stop() to follow the lifecycle order; after stop, apiClient.i() is
		// false, and the drained disable post clears the game flag.
		controller.pause().stop();
		assertFalse(controller.get().apiClient.i());
		runRenderThread(controller.get());
		assertFalse(controller.get().game.gameServicesEnabled);
	}

	@Test
	public void bestScoreFromTheLeaderboardReachesTheGame()
	{
		final o client = new o();
		client.b();
		// The score is stored through a client that had b() called first; a client without it gets
		// no callback, as the last test shows.
		c_2.e.a(client, LEADERBOARD, 1234);
		final MonsterTruckActivity activity = Robolectric.buildActivity(MonsterTruckActivity.class).setup().get();
		runRenderThread(activity);
		// 1234 reaches the game only after the posted setter runs in runRenderThread.
		assertEquals(1234, activity.game.score);
	}

	@Test
	public void noScoreOrAFailedStatusLeavesTheGameScoreAlone()
	{
		final MonsterTruckActivity activity = Robolectric.buildActivity(MonsterTruckActivity.class).setup().get();
		runRenderThread(activity);
		// With no stored score, the game stays at 0.
		assertEquals(0, activity.game.score);
		c_2.e.scores.put(LEADERBOARD, 99L);
		c_2.e.b(new o(), LEADERBOARD, new ScoreResultCallback(activity));
		// A fetch through a client with no b() call posts nothing, so setScore never runs.
		assertEquals(0, activity.getRunnables().size);
	}

}
