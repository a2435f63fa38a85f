/*
 * One listener for both buttons: btn_start always begins a new round, and any other view it is
 * attached to flips the activity's paused flag.
 */
package es.talroro.juegosdecoches;

import android.view.View;

/**
 * The start button begins a round; btn_play pauses and resumes it.
 */
final class RoadKillerClickListener
	implements View.OnClickListener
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
	RoadKillerClickListener(final RoadKillerActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();

		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Pulsacion de un boton
	 * 
	 * @param view Boton pulsado
	 */
	@Override
	public final void onClick(final View view)
	{
		// Si es el boton de inicio empezamos una partida
		if	(
				view.getId() == R.id.btn_start
			)
		{
			// startGame resets time and paused, so a click during a round restarts it.
			this.activity.startGame();
		}
		else
		{
			// Detenemos o reanudamos el juego
			this.activity.paused = !this.activity.paused;
		}
	}

}
