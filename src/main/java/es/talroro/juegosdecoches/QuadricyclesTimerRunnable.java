package es.talroro.juegosdecoches;

import android.view.View;
import android.widget.TextView;

/**
 * Ticks once per second. While paused it only reschedules itself, so time stands still but the
 * timer stays alive.
 */
final class QuadricyclesTimerRunnable
	implements Runnable
{

	/**
	 * Actividad padre
	 */
	private QuadricyclesActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity Actividad padre
	 */
	QuadricyclesTimerRunnable(final QuadricyclesActivity activity)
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
			// Decrements before the check, so a time of 30 shows 29 after the first tick. The
			// round ends on exactly 0.
			this.activity.time--;
			((TextView) this.activity.findViewById(R.id.txt_time)).setText(String.valueOf(this.activity.time));
			
			// Si hemos llegado al final del tiempo
			if	(
					this.activity.time == 0
				)
			{
				// Detenemos el juego
				this.activity.handler.removeCallbacks(this.activity.timerRunnable);
				// The game loop stops here too. The btn_play view is hidden, and gameOverRunnable
				// follows 3 s later so the time-up message stays visible.
				this.activity.handler.removeCallbacks(this.activity.gameLoopRunnable);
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
				this.activity.handler.postDelayed(this.activity.gameOverRunnable, 3000L);
			}
			else
			{
				this.activity.handler.postDelayed(this.activity.timerRunnable, 1000L);
			}
		}
		else
		{
			// Paused ticks still reschedule; otherwise the countdown would never resume.
			this.activity.handler.postDelayed(this.activity.timerRunnable, 1000L);
		}
		
		return;
	}
	
}
