/*
 * Cancels any pending countdown post and swaps the game screen for the main screen. It does not
 * touch time or paused; startGame resets those.
 */
package es.talroro.juegosdecoches;

import android.view.View;

/**
 * Ends a RoadKiller round: the timer is stopped and the start screen is back, ready for another
 * round.
 */
final class RoadKillerGameOverRunnable
	implements Runnable
{

	/**
	 * Actividad padre
	 */
	private RoadKillerActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity Actividad padre
	 */
	RoadKillerGameOverRunnable(final RoadKillerActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();

		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Final del juego
	 */
	@Override
	public final void run()
	{
		// Detenemos la cuenta atras
		this.activity.handler.removeCallbacks(this.activity.timerRunnable);

		// Mostramos la vista principal
		this.activity.findViewById(R.id.game).setVisibility(View.GONE);
		// The game screen is hidden first, so both screens are never visible at the same time.
		this.activity.findViewById(R.id.main).setVisibility(View.VISIBLE);
	}

}
