/*
 * Drives RoadKillerActivity through Robolectric and moves time forward only by idling the main
 * looper, so each countdown step can be checked at an exact millisecond. One test plays a full
 * round: after the start click the label reads "Time 30" and drops by one per second to "Time 0",
 * then the time-up message and sound appear, and three seconds later the start screen returns,
 * ready for a new round. The other test checks that the play button freezes the countdown and that
 * a second press resumes it.
 */
package es.talroro.juegosdecoches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * RoadKillerActivity from its start: a round, its countdown and pause.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadKillerTest
{

	@Before
	public void setUp()
	{
		// Drawing frames take no time
		ShadowChoreographer.setFrameDelay(Duration.ZERO);
	}

	/**
	 * Advances the main looper's clock by millis and runs every message that falls due within that
	 * span, in time order; all timing in these tests goes through here.
	 */
	private static void idle(final long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String time(final RoadKillerActivity activity)
	{
		return ((TextView) activity.findViewById(R.id.txt_time)).getText().toString();
	}

	@Test
	public void aRoundCountsDownToTimeUpAndEndsAtTheStartScreen()
	{
		final RoadKillerActivity activity = Robolectric.buildActivity(RoadKillerActivity.class).setup().get();
		// Reports the time-up sound as loaded to the activity's SoundPool before the round starts,
		// as the device would after loading it.
		shadowOf(activity.soundPool).notifyResourceLoaded(R.raw.time_up, true);
		assertTrue(activity.findViewById(R.id.btn_start).performClick());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.game).getVisibility());
		assertEquals("Time 30", time(activity));
		idle(1000);
		assertEquals("Time 29", time(activity));
		// 29 more seconds, 30 in all since the click, bring the count to 0, where the round ends.
		idle(29000);
		assertEquals("Time 0", time(activity));
		assertEquals("Time up", ((TextView) activity.findViewById(R.id.mess)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_play).getVisibility());
		assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.time_up));
		idle(3000);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.game).getVisibility());
		// Ready for another round
		assertTrue(activity.findViewById(R.id.btn_start).performClick());
		// The new round starts again from 30, so one second gives 29 and not a value carried over
		// from the ended round.
		idle(1000);
		assertEquals("Time 29", time(activity));
	}

	@Test
	public void playButtonPausesAndResumesTheCountdown()
	{
		final RoadKillerActivity activity = Robolectric.buildActivity(RoadKillerActivity.class).setup().get();
		activity.findViewById(R.id.btn_start).performClick();
		// The first press pauses; performClick returns true because a click listener is attached
		// to the button.
		assertTrue(activity.findViewById(R.id.btn_play).performClick());
		idle(5000);
		assertEquals("Time 30", time(activity));
		assertTrue(activity.findViewById(R.id.btn_play).performClick());
		idle(1000);
		assertEquals("Time 29", time(activity));
	}

}
