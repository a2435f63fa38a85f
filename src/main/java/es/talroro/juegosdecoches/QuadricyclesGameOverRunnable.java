package es.talroro.juegosdecoches;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.games.c_2;

import java.util.Random;

/**
 * Ends a Quadricycles round. It stops the scheduled work and keeps only a better score. It submits
 * that best score while the api client's i() is true. It then decides from a loss counter whether
 * to try an interstitial.
 */
final class QuadricyclesGameOverRunnable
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
	QuadricyclesGameOverRunnable(final QuadricyclesActivity activity)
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
		// Variables locales
		final int actualLosts;	// Numero de partidas perdidas
		// newLosts is the counter stored at the end. Values 0 to 3 just count up. From 4 on, any
		// attempt to show resets it to 0, even when no ad is ready.
		int newLosts;			// Nuevo numero de partidas perdidas
		
		// Mostramos la vista principal
		this.activity.showLayout(R.id.main);
		
		// Detenemos las tareas planificadas
		this.activity.handler.removeCallbacks(this.activity.gameLoopRunnable);
		// gameOverRunnable is removed as well, so no other queued copy of this runnable fires
		// again.
		this.activity.handler.removeCallbacks(this.activity.gameOverRunnable);
		this.activity.handler.removeCallbacks(this.activity.timerRunnable);
		
		// Detenemos la animacion de la barra de progreso
		this.activity.progressAnimator.removeAllListeners();
		// Listeners are removed before cancel(). cancel() also calls onAnimationEnd, and
		// ProgressFadeInListener would then start a new fade.
		this.activity.progressAnimator.cancel();
		
		// Si hemos mejorado nuestra puntuacion
		if	(
				this.activity.score > this.activity.preferences.getInt("score", 0)
			)
		{
			// Actualizamos nuestra puntuacion
			this.activity.editor.putInt("score", this.activity.score);
			// "score" is only ever raised, so it always holds the best. The message and
			// leaderboard below read that best, not this round's score.
			this.activity.editor.commit();
		}
		
		// Mostramos el mensaje de final del juego
		((TextView) this.activity.findViewById(R.id.txt_title)).setText(Html.fromHtml(this.activity.getString(R.string.score_quad)+"<br><br><font color='#f7f974'>"+this.activity.preferences.getInt("score", 0)+"</font>"));
		
		// Actualizamos la puntuacion en el servicio de juego
		if	(
				this.activity.getApiClient().i()
			)
		{
			// Submits the stored best rather than this round's score.
			c_2.e.a	(
						this.activity.getApiClient(),
						this.activity.getString(R.string.leaderboard_Quadricycles),
						this.activity.preferences.getInt("score", 0)
					);
		}
		
		// Si no estamos mudos
		if	(
				this.activity.preferences.getBoolean("mute", false) == false
				&&
				this.activity.soundLoaded
			)
		{
			// Indicamos el final de juego
			this.activity.soundPool.play(this.activity.finalScoreSound, 1.0f, 1.0f, 0, 0, 1.0f);
		}
		
		// Numero de veces que hemos perdido
		final SharedPreferences prefs = this.activity.getSharedPreferences("PreferenciasDSEstudio", Context.MODE_PRIVATE);
		// The loss counter is kept in the "PreferenciasDSEstudio" file, with 0 when missing.
		actualLosts = prefs.getInt("lostsNumber", 0);
		Log.e("lostsNumber", Integer.toString(actualLosts));
		
		// Si estamos en los primeros juegos
		if	(
				actualLosts <= 3
			)
		{
			// Solo actualizamos el numero de juegos
			newLosts = actualLosts+1;
		}
		else
		{
			// Variables locales
			final Random rand = new Random();
			
			// Si se intenta mostrar el interstitial el contador vuelve a cero
			newLosts = 0;
			
			// Depende del nivel en el que estemos
			if	(
					actualLosts == 4
				)
			{
				// Comprobamos la probabilidad de que nos muestren el interstitial
				if	(
						rand.nextInt(2) > 0
					)
				{
					// Debemos mostrar el interstitial
					if	(
							this.activity.interstitial != null
							&&
							this.activity.interstitial.a()
						)
					{
						// nextInt(2) > 0 is true half the time. Otherwise the counter moves on to
						// 5.
						this.activity.interstitial.b();
					}
				}
				else
				{
					// Sumamos un juego
					newLosts = actualLosts+1;
				}
			}
			else if	(
						actualLosts == 5
					)
			{
				// Comprobamos la probabilidad de que nos muestren el interstitial
				if	(
						rand.nextInt(4) > 0
					)
				{
					// Debemos mostrar el interstitial
					if	(
							this.activity.interstitial != null
							&&
							this.activity.interstitial.a()
						)
					{
						// nextInt(4) > 0 is true for 1, 2 or 3, three chances in four. Otherwise
						// the counter moves on to 6.
						this.activity.interstitial.b();
					}
				}
				else
				{
					// Sumamos un juego
					newLosts = actualLosts+1;
				}
			}
			else if	(
						actualLosts >= 6
					)
			{
				// Mostramos el interstitial
				if	(
						this.activity.interstitial != null
						&&
						this.activity.interstitial.a()
					)
				{
					// From 6 on an attempt is always made, so the stored counter never goes above
					// 6.
					this.activity.interstitial.b();
				}
			}
		}
		
		// Guardamos el nuevo valor
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("lostsNumber", newLosts);
		// Saved after the decision, so the next game over reads the updated count.
		editor.commit();
		
		return;
	}
	
}
