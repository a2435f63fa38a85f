/*
 * Counts successful loads and marks the sounds ready only when the count reaches four, matching
 * the four load calls in QuadricyclesActivity.
 */
package es.talroro.juegosdecoches;

import android.media.SoundPool;

/**
 * Sets soundLoaded once the pool has reported all four sounds loaded.
 */
final class QuadricyclesSoundLoadListener
	implements SoundPool.OnLoadCompleteListener
{

	/**
	 * Actividad padre
	 */
	private QuadricyclesActivity activity;

	/**
	 * Sonidos cargados
	 */
	private int loaded;

	/**
	 * Constructor
	 * 
	 * @param activity Actividad padre
	 */
	QuadricyclesSoundLoadListener(final QuadricyclesActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();

		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Un sonido ha terminado de cargarse
	 * 
	 * @param soundPool Sonidos
	 * @param sampleId Sonido cargado
	 * @param status Estado de la carga (0 = exito)
	 */
	@Override
	public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status)
	{
		// Contamos los sonidos cargados
		if	(
				status == 0
			)
		{
			// Failed loads are not counted, so one failure keeps soundLoaded false; a fifth
			// success would also set it back to false, because the check is == 4.
			this.loaded++;
			this.activity.soundLoaded = this.loaded == 4;
		}
	}

}
