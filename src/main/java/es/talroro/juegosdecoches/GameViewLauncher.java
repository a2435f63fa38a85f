package es.talroro.juegosdecoches;

import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * Runnable that adds the LibGDX view into R.id.app. addView changes the view hierarchy, so this
 * must run on the UI thread. Immersive mode is set on config before initializeForView reads it.
 */
final class GameViewLauncher
	implements Runnable
{

	/**
	 * Actividad padre
	 */
	private MonsterTruckActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity Actividad padre
	 */
	GameViewLauncher(final MonsterTruckActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Iniciamos los motores del juego
	 */
	@Override
	public final void run()
	{
		// Instanciamos la configuración para el motor LibGDX
		final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		
		// Activamos el modo inmersivo (sin botones)
		config.useImmersiveMode = true;
		
		// Añadimos el motor LibGDX como vista
		((ViewGroup) this.activity.findViewById(R.id.app)).addView(this.activity.initializeForView(this.activity.game, config));
	}
	
}
