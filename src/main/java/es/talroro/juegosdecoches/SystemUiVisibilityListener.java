package es.talroro.juegosdecoches;

import android.view.View;

/**
 * Any system UI visibility change, such as bars shown by a swipe, re-enters immersive mode. The
 * bars never stay up, and the visibility value is ignored.
 */
final class SystemUiVisibilityListener
	implements View.OnSystemUiVisibilityChangeListener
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
	SystemUiVisibilityListener(final QuadricyclesActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Cambio de visibilidad de la barra de sistema
	 * @param visibility Visibilidad actual de la barra de sistema
	 */
	@Override
	public final void onSystemUiVisibilityChange(final int visibility)
	{
		// Seguimos en modo inmersivo
		this.activity.enterImmersiveMode();
	}
	
}
