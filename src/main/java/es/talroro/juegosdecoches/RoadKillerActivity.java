/*
 * Runs a countdown-only round on plain views. onCreate loads one sound and wires the start and
 * pause buttons; startGame swaps the main screen for the game screen and posts the timer one
 * second later on the main-thread handler. RoadKillerTimerRunnable and RoadKillerGameOverRunnable
 * hold this activity and work on its package-private time, paused and handler fields. Game over
 * cancels the timer and brings the main screen back.
 */
package es.talroro.juegosdecoches;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

/**
 * RoadKiller: a 30 s round with a countdown that can be paused, back to the start screen when the
 * time is up.
 */
public class RoadKillerActivity
	extends Activity
{

	/**
	 * Juego detenido
	 */
	boolean paused;

	/**
	 * Segundos restantes
	 */
	int time;

	/**
	 * Planificador de tareas del hilo principal
	 */
	Handler handler;

	/**
	 * Cuenta atras
	 */
	Runnable timerRunnable;

	/**
	 * Final del juego
	 */
	Runnable gameOverRunnable;

	/**
	 * Preferencias de la actividad
	 */
	SharedPreferences preferences;

	/**
	 * Sonidos
	 */
	SoundPool soundPool;

	/**
	 * El sonido esta cargado
	 */
	boolean soundLoaded;

	/**
	 * Sonido de tiempo agotado
	 */
	int timeUpSound;

	/**
	 * Preparamos la pantalla de inicio y el sonido
	 * 
	 * @param savedInstanceState Estado guardado
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		// Llamamos a la implementacion de la superclase
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.road_killer);
		this.preferences = this.getPreferences(MODE_PRIVATE);

		// Tareas planificadas
		this.handler = new Handler(this.getMainLooper());
		// Built once, so the game-over runnable can cancel this same instance with
		// removeCallbacks.
		this.timerRunnable = new RoadKillerTimerRunnable(this);
		this.gameOverRunnable = new RoadKillerGameOverRunnable(this);

		// Cargamos el sonido
		this.soundPool = new SoundPool.Builder().setMaxStreams(1).build();
		// The listener is set before load, so the completion is not missed.
		this.soundPool.setOnLoadCompleteListener(new RoadKillerSoundLoadListener(this));
		this.timeUpSound = this.soundPool.load(this, R.raw.time_up, 1);

		// Botones de inicio y pausa
		final RoadKillerClickListener listener = new RoadKillerClickListener(this);
		this.findViewById(R.id.btn_start).setOnClickListener(listener);
		this.findViewById(R.id.btn_play).setOnClickListener(listener);
	}

	/**
	 * Empezamos una partida
	 */
	void startGame()
	{
		// Mostramos la pantalla del juego
		this.findViewById(R.id.main).setVisibility(View.GONE);
		// main is GONE here, not INVISIBLE, so its views are not laid out during a round.
		this.findViewById(R.id.game).setVisibility(View.VISIBLE);
		this.paused = false;
		// txt_time shows the time string, a space and the seconds, for example "<time> 30".
		this.time = 30;
		((TextView) this.findViewById(R.id.txt_time)).setText(this.getString(R.string.time)+" "+this.time);
		this.findViewById(R.id.mess).setVisibility(View.GONE);
		this.findViewById(R.id.btn_play).setVisibility(View.VISIBLE);

		// Planificamos la cuenta atras
		this.handler.postDelayed(this.timerRunnable, 1000);
	}

}
