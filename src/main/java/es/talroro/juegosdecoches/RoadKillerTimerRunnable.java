package es.talroro.juegosdecoches;

import android.view.View;
import android.widget.TextView;

/**
 * Ticks once per second, and while paused only reschedules itself. The label is built from
 * R.string.time, a space and the remaining seconds.
 */
final class RoadKillerTimerRunnable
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
	RoadKillerTimerRunnable(final RoadKillerActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Mostramos el tiempo actual
	 */
	@Override
	public final void run()
	{
		// Si el juego no esta detenido
		if	(
				this.activity.paused == false
			)
		{
			// Decrements before the check, so the round ends when time reaches exactly 0.
			this.activity.time--;
			((TextView) this.activity.findViewById(R.id.txt_time)).setText(this.activity.getString(R.string.time)+" "+this.activity.time);
			
			// Si hemos llegado al final del tiempo
			if	(
					this.activity.time == 0
				)
			{
				// Detenemos el juego que hemos perdido
				this.activity.handler.removeCallbacks(this.activity.timerRunnable);
				// Only the timer is stopped. Other scheduled work is left running during the 3 s
				// before gameOverRunnable.
				this.activity.findViewById(R.id.btn_play).setVisibility(View.GONE);
				((TextView) this.activity.findViewById(R.id.mess)).setText(R.string.time_up);
				this.activity.findViewById(R.id.mess).setVisibility(View.VISIBLE);
				
				// Si no estamos mudos
				if	(
						this.activity.preferences.getBoolean("mute", false) == false
						&&
						this.activity.soundLoaded
					)
				{
					// Indicamos el final de juego
					this.activity.soundPool.play(this.activity.timeUpSound, 1.0f, 1.0f, 0, 0, 1.0f);
				}
				
				// Indicamos que hemos perdido
				this.activity.handler.postDelayed(this.activity.gameOverRunnable, 3000);
			}
			else
			{
				// Seguimos jugando
				this.activity.handler.postDelayed(this.activity.timerRunnable, 1000);
			}
		}
		else
		{
			// Seguimos jugando
			this.activity.handler.postDelayed(this.activity.timerRunnable, 1000);
		}
		
		return;
	}
	
}
