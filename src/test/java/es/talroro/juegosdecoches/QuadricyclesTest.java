/*
 * Robolectric tests that drive QuadricyclesActivity through whole rounds on a fake main-looper
 * clock. setUp removes frame delay and animation time, so handler posts and the progress fade run
 * as idle advances the clock. Each test starts a round with the real start button and then checks
 * views, fields, preferences, the sound pool shadow or c_2.e.scores after a set number of
 * milliseconds.
 */
package es.talroro.juegosdecoches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.api.o;
import com.google.android.gms.games.c_2;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * QuadricyclesActivity from its start: a round, driving, crash, countdown, pause, game over, best
 * score, interstitial and immersive mode.
 */
@RunWith(RobolectricTestRunner.class)
public class QuadricyclesTest
{

	/**
	 * This must match R.string.leaderboard_Quadricycles, or the seeded and submitted scores use a
	 * different key.
	 */
	private static final String LEADERBOARD = "leaderboard-quadricycles";

	private QuadricyclesActivity activity;

	@Before
	public void setUp()
	{
		// Drawing frames take no time, and animations end at once
		ShadowChoreographer.setFrameDelay(Duration.ZERO);
		// A duration scale of 0 ends the progress fade at once, so its listener runs on the next
		// idle.
		ValueAnimator.setDurationScale(0.0f);
		c_2.e.scores.clear();
	}

	/**
	 * Starts the activity and a round with its start button; rivals are hidden unless wanted.
	 */
	private void startRound(final boolean rivals)
	{
		this.activity = Robolectric.buildActivity(QuadricyclesActivity.class).setup().get();
		assertTrue(this.activity.findViewById(R.id.btn_start).performClick());
		for (final View car : this.activity.cars)
		{
			// Hiding rivals keeps crashes out of tests that only check driving; hidden car 0 still
			// scores when moved down, so hidden rivals keep moving.
			car.setVisibility(rivals ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private static void idle(final long millis)
	{
		// Moves the main looper clock forward and runs every handler post due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private String text(final int id)
	{
		return ((TextView) this.activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startButtonStartsARound()
	{
		this.startRound(true);
		assertEquals(View.VISIBLE, this.activity.findViewById(R.id.game).getVisibility());
		assertEquals(View.INVISIBLE, this.activity.findViewById(R.id.main).getVisibility());
		assertEquals("30", this.text(R.id.txt_time));
		assertEquals(View.GONE, this.activity.findViewById(R.id.mess).getVisibility());
		// The 0.5 px tolerance covers the int division in startGame.
		assertEquals(this.activity.screenWidth/2-this.activity.hero.getWidth()/2, this.activity.hero.getX(), 0.5f);
		for (final View car : this.activity.cars)
		{
			// Every rival starts above the screen and no further left than the edge of the 78dp
			// band.
			assertTrue(car.getY() < 0 && car.getX() >= this.activity.screenWidth/2-this.activity.dpToPx(78.0f));
		}
		final Animator fadeOut = this.activity.progressAnimator;
		assertTrue(fadeOut.getListeners().get(0) instanceof ProgressFadeInListener);
		idle(1000);
		assertEquals("29", this.text(R.id.txt_time));
		assertNotSame(fadeOut, this.activity.progressAnimator);
		// After 1 s the countdown has ticked once and the fade-out has ended, replacing
		// progressAnimator and setting alpha back to 1.
		assertEquals(1.0f, this.activity.findViewById(R.id.progress).getAlpha(), 0.01f);
	}

	@Test
	public void drivingAcceleratesScoresPassedKartsAndBrakes()
	{
		this.startRound(false);
		idle(2000);
		assertEquals(this.activity.dpToPx(13.0f), this.activity.speed, 0.01f);
		final int score = this.activity.score;
		this.activity.carSpeeds.set(0, 0.0f);
		// Car 0 is stopped just above the bottom edge, so the next loop pass carries it off; the
		// score rises and the car goes back above the screen.
		this.activity.cars.get(0).setY(this.activity.screenHeight-1.0f);
		idle(10);
		assertTrue(this.activity.score > score);
		assertTrue(this.activity.cars.get(0).getY() < this.activity.screenHeight);
		// The loop reads the brake's pressed state, so pressing it drops speed below 13dp within
		// 100 ms.
		this.activity.findViewById(R.id.btn_break).setPressed(true);
		idle(100);
		assertTrue(this.activity.speed < this.activity.dpToPx(13.0f));
	}

	@Test
	public void steeringStaysWithin78dpOfTheCentre()
	{
		this.startRound(false);
		final QuadricyclesActivity a = this.activity;
		a.findViewById(R.id.btn_left).setPressed(true);
		idle(3000);
		// Holding left stops the hero's left edge at the centre minus 78dp.
		assertEquals(a.screenWidth/2-a.dpToPx(78.0f), a.hero.getX(), 0.5f);
		a.findViewById(R.id.btn_left).setPressed(false);
		a.findViewById(R.id.btn_right).setPressed(true);
		idle(3000);
		// Holding right stops the hero's right edge at the centre plus 78dp, the same band
		// resetCar uses for rivals.
		assertEquals(a.screenWidth/2-a.hero.getWidth()+a.dpToPx(78.0f), a.hero.getX(), 0.5f);
	}

	@Test
	public void fullProgressBarPutsTheTimeBackTo30()
	{
		this.startRound(false);
		this.activity.time = 12;
		((ProgressBar) this.activity.findViewById(R.id.progress)).setProgress(49990);
		// Within 200 ms from this progress, the time is back at 30 and the bar restarts below 100.
		idle(200);
		assertEquals(30, this.activity.time);
		assertEquals("30", this.text(R.id.txt_time));
		assertTrue(((ProgressBar) this.activity.findViewById(R.id.progress)).getProgress() < 100);
	}

	@Test
	public void aRivalHittingTheHeroEndsTheRound()
	{
		this.startRound(true);
		final View car = this.activity.cars.get(0);
		car.setX(this.activity.hero.getX());
		// Putting the rival on the hero makes the next loop pass detect the hit.
		car.setY(this.activity.hero.getY());
		idle(10);
		assertEquals(View.GONE, this.activity.hero.getVisibility());
		assertTrue(this.activity.explosionAnimation.isRunning());
		assertEquals("Game over", this.text(R.id.mess));
		idle(2900);
		// By 2.9 s after the crash txt_time reads 30, and by 3.1 s the main screen is back.
		assertEquals("30", this.text(R.id.txt_time));
		idle(200);
		assertEquals(View.VISIBLE, this.activity.findViewById(R.id.main).getVisibility());
	}

	@Test
	public void countdownEndsWithTimeUpAndGameOver()
	{
		this.startRound(false);
		this.activity.time = 2;
		// Starting from 2, two ticks reach 0 and show "Time up", which also hides the pause
		// button.
		idle(2000);
		assertEquals("Time up", this.text(R.id.mess));
		assertEquals(View.GONE, this.activity.findViewById(R.id.btn_play).getVisibility());
		idle(3000);
		assertEquals(View.VISIBLE, this.activity.findViewById(R.id.main).getVisibility());
	}

	@Test
	public void pauseStopsTimeSpeedAndRivals()
	{
		this.startRound(true);
		idle(100);
		// Pausing at 100 ms, before the first tick, keeps 30 through 5 s; after resuming, the
		// first tick comes 1 s later.
		assertTrue(this.activity.findViewById(R.id.btn_play).performClick());
		final float speed = this.activity.speed;
		final float carY = this.activity.cars.get(1).getY();
		idle(5000);
		assertEquals("30", this.text(R.id.txt_time));
		assertEquals(speed, this.activity.speed, 0.0f);
		assertEquals(carY, this.activity.cars.get(1).getY(), 0.0f);
		assertTrue(this.activity.findViewById(R.id.btn_play).performClick());
		idle(1000);
		assertEquals("29", this.text(R.id.txt_time));
	}

	@Test
	public void gameOverKeepsShowsAndSubmitsTheBestScoreWithSound()
	{
		this.startRound(false);
		for (final int sound : new int[] { R.raw.explosion, R.raw.game_over, R.raw.final_score, R.raw.time_up })
		{
			// Reporting all four sounds as loaded sets soundLoaded, so final_score can play.
			shadowOf(this.activity.soundPool).notifyResourceLoaded(sound, true);
		}
		this.activity.score = 500;
		this.activity.gameOverRunnable.run();
		assertEquals(View.VISIBLE, this.activity.findViewById(R.id.main).getVisibility());
		assertEquals(500, this.activity.preferences.getInt("score", 0));
		assertTrue(this.text(R.id.txt_title).contains("500"));
		// Game over stores the higher score under "score", shows it in the title and submits it to
		// the leaderboard.
		assertEquals(500L, (long) c_2.e.scores.get(LEADERBOARD));
		assertTrue(shadowOf(this.activity.soundPool).wasResourcePlayed(R.raw.final_score));
		// A lower score leaves the best alone; muted, no sound
		this.activity.editor.putBoolean("mute", true).commit();
		shadowOf(this.activity.soundPool).clearPlayed();
		this.activity.findViewById(R.id.btn_start).performClick();
		this.activity.score = 20;
		this.activity.gameOverRunnable.run();
		assertEquals(500, this.activity.preferences.getInt("score", 0));
		assertFalse(shadowOf(this.activity.soundPool).wasResourcePlayed(R.raw.final_score));
	}

	@Test
	public void lossCounterDecidesTheInterstitial()
	{
		this.startRound(false);
		// The loss counter lives in a separate named preferences file, not in the activity's own.
		final SharedPreferences losts = this.activity.getSharedPreferences("PreferenciasDSEstudio", Context.MODE_PRIVATE);
		for (int n = 0; n <= 7; n++)
		{
			losts.edit().putInt("lostsNumber", n).commit();
			// The interstitial is loaded before each game over, so a(), read afterwards, shows
			// whether it was used.
			this.activity.interstitial.a(this.activity.adRequest);
			this.activity.gameOverRunnable.run();
			final int next = losts.getInt("lostsNumber", -1);
			if (n <= 3)
			{
				// Counts 0 to 3 always go up by one; at 4 and 5 the test accepts either a rise or
				// a reset to 0; 6 and 7 always reset.
				assertEquals(n+1, next);
			}
			else if (n <= 5 && next != 0)
			{
				assertEquals(n+1, next);
			}
			else
			{
				assertEquals(0, next);
			}
			// An interstitial is tried exactly when the counter goes back to 0
			assertEquals(next == 0, !this.activity.interstitial.a());
		}
	}

	@Test
	public void leaderboardScoreRaisesTheLocalBestOnlyWhenHigher()
	{
		final o client = new o();
		client.b();
		c_2.e.a(client, LEADERBOARD, 700);
		this.activity = Robolectric.buildActivity(QuadricyclesActivity.class).setup().get();
		// The fetch in onStart raises the stored best from nothing to 700.
		assertEquals(700, this.activity.preferences.getInt("score", 0));
		this.activity.editor.putInt("score", 800).commit();
		c_2.e.b(client, LEADERBOARD, new QuadricyclesScoreCallback(this.activity));
		// A fetched 700 below the stored 800 leaves 800.
		assertEquals(800, this.activity.preferences.getInt("score", 0));
		c_2.e.scores.put(LEADERBOARD, 900L);
		c_2.e.b(new o(), LEADERBOARD, new QuadricyclesScoreCallback(this.activity));
		// A client with no b() call does not deliver the higher 900.
		assertEquals(800, this.activity.preferences.getInt("score", 0));
	}

	@Test
	public void interstitialLoadsAtStartAndReloadsAfterCloseOrFailure()
	{
		this.activity = Robolectric.buildActivity(QuadricyclesActivity.class).setup().get();
		assertTrue(this.activity.interstitial.a());
		this.activity.interstitial.b();
		ShadowDialog.getLatestDialog().dismiss();
		// idle(0) runs main-looper work that is already due without moving the clock.
		idle(0);
		assertTrue(this.activity.interstitial.a());
		this.activity.interstitial.b();
		this.activity.interstitial.listener.a(0);
		assertTrue(this.activity.interstitial.a());
	}

	@Test
	public void immersiveModeIsReenteredOnAnySystemUiChange()
	{
		this.activity = Robolectric.buildActivity(QuadricyclesActivity.class).setup().get();
		final View decor = this.activity.getWindow().getDecorView();
		assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		// The listener sets the flags again after they are cleared and a change is dispatched.
		assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

}
