package es.talroro.juegosdecoches;

import android.media.SoundPool;

/**
 * Sets soundLoaded once the pool has reported the time-up sound loaded.
 */
final class RoadKillerSoundLoadListener
	implements SoundPool.OnLoadCompleteListener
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
	RoadKillerSoundLoadListener(final RoadKillerActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();

		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * El sonido ha terminado de cargarse
	 * 
	 * @param soundPool Sonidos
	 * @param sampleId Sonido cargado
	 * @param status Estado de la carga (0 = exito)
	 */
	@Override
	public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status)
	{
		// Cargado si no hay error
		this.activity.soundLoaded = status == 0;
	}

}
