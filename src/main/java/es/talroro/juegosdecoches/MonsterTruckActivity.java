/*
 * Hosts a LibGDX game inside an Android activity and places ads around it. onCreate sets the
 * layout, creates the MonsterTruckGame, runs GameViewLauncher and posts the ad setup to the UI
 * thread. onStart calls apiClient.b(), posts a runnable that turns game services on in the game,
 * and requests the leaderboard score through ScoreResultCallback. onStop undoes the first two
 * steps. Changes to game state go through Gdx.app.postRunnable, so they happen on the LibGDX
 * thread and not on the Android UI thread.
 */
package es.talroro.juegosdecoches;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.i;
import com.google.android.gms.common.api.o;
import com.google.android.gms.games.c_2;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MonsterTruck: the LibGDX game view with an AdMob banner and interstitial, and the Play Games
 * sign-in state and best score handed to the game.
 */
public class MonsterTruckActivity
	extends AndroidApplication
{

	/**
	 * Juego LibGDX
	 */
	MonsterTruckGame game;

	/**
	 * Peticion de carga de anuncios
	 */
	d_2 adRequest;

	/**
	 * Banner
	 */
	AdView adView;

	/**
	 * Interstitial
	 */
	i interstitial;

	/**
	 * Cliente de los servicios de juego
	 */
	final o apiClient = new o();

	/**
	 * Creamos el juego, su vista y la publicidad
	 * 
	 * @param savedInstanceState Estado guardado
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		// Llamamos a la implementacion de la superclase
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.monster_truck);

		// Creamos el juego y lo añadimos como vista
		this.game = new MonsterTruckGame();
		// game is assigned before the launcher runs, so anything the launcher reads from the
		// activity finds the game already set.
		new GameViewLauncher(this).run();

		// Creamos la publicidad en el hilo principal
		this.runOnUiThread(new AdSetupRunnable(this));
	}

	/**
	 * Conectamos con los servicios de juego
	 */
	@Override
	protected void onStart()
	{
		// Llamamos a la implementacion de la superclase
		super.onStart();
		this.apiClient.b();

		// Activamos los servicios de juego en el hilo de LibGDX
		Gdx.app.postRunnable(new GameServicesEnableRunnable(this));

		// Cargamos la puntuacion del jugador
		c_2.e.b(this.apiClient, this.getString(R.string.leaderboard_MonsterTruck), new ScoreResultCallback(this));
	}

	/**
	 * Desconectamos de los servicios de juego
	 */
	@Override
	protected void onStop()
	{
		// Desconectamos y desactivamos los servicios de juego en el hilo de LibGDX
		this.apiClient.c();
		// This is posted rather than called directly, so the game's flag changes on the LibGDX
		// thread; the tests run these posts with runRenderThread.
		Gdx.app.postRunnable(new GameServicesDisableRunnable(this));

		// Llamamos a la implementacion de la superclase
		super.onStop();
	}

	/**
	 * Salimos del juego mostrando el interstitial
	 */
	@Override
	public void onBackPressed()
	{
		// Mostramos el interstitial en el hilo principal
		this.runOnUiThread(new InterstitialShowRunnable(this));

		// Salimos como lo hace Back
		super.onBackPressed();
	}

	/**
	 * Identificador de AdMob del dispositivo: MD5 del ANDROID_ID en hexadecimal en mayusculas
	 * 
	 * @param androidId ANDROID_ID del dispositivo
	 * @return Identificador del dispositivo de testeo
	 */
	static String getTestDeviceId(final String androidId)
	{
		// androidId must not be null; a null id throws NullPointerException at getBytes, and the
		// catch below does not handle it.
		try
		{
			// Calculamos el MD5 con sus 32 cifras hexadecimales
			final byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes(StandardCharsets.UTF_8));
			// BigInteger(1, digest) reads the 16 bytes as a positive number, and %032X pads it
			// with leading zeros. Without the padding, a digest whose first byte is 0x00 would
			// print fewer than 32 digits, so the id would not always be 32 upper-case hex
			// characters.
			return String.format("%032X", new BigInteger(1, digest));
		}
		catch (final NoSuchAlgorithmException e)
		{
			// Todas las plataformas Java tienen MD5
			throw new IllegalStateException(e);
		}
	}

}
