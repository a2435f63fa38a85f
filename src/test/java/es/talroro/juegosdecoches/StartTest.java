/*
 * Builds each game activity through Robolectric's create, start and resume cycle and checks the
 * first screen it shows. MonsterTruckActivity must host exactly one GLSurfaceView and run in
 * sticky immersive mode. The two other activities must open on their start screen with the game
 * area hidden.
 */
package es.talroro.juegosdecoches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each activity starts from its launcher class as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{

	@Test
	public void monsterTruckShowsTheGameView()
	{
		// Gives the secure settings an Android ID before the activity is created, so any read of
		// ANDROID_ID during setup returns this fixed value.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		final MonsterTruckActivity activity = Robolectric.buildActivity(MonsterTruckActivity.class).setup().get();
		final ViewGroup app = activity.findViewById(R.id.app);
		assertEquals(1, app.getChildCount());
		assertTrue(app.getChildAt(0) instanceof GLSurfaceView);
		// The decor view's flags form a bit set; masking with IMMERSIVE_STICKY tests that one
		// flag, whatever other flags are set.
		assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
	}

	@Test
	public void quadricyclesShowsTheStartScreen()
	{
		final QuadricyclesActivity activity = Robolectric.buildActivity(QuadricyclesActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
		// Here the game view is INVISIBLE, so it still takes layout space, while RoadKiller's game
		// view is GONE.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.game).getVisibility());
	}

	@Test
	public void roadKillerShowsTheStartScreen()
	{
		final RoadKillerActivity activity = Robolectric.buildActivity(RoadKillerActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.game).getVisibility());
	}

}
