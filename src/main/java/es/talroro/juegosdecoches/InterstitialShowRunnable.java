package es.talroro.juegosdecoches;

/**
 * Does nothing when interstitial is null or a() is false. It can therefore be posted before
 * AdSetupRunnable has run, or when ads are turned off.
 */
final class InterstitialShowRunnable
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
	InterstitialShowRunnable(final MonsterTruckActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Volvemos al hilo principal para mostrar el interstitial
	 */
	@Override
	public final void run()
	{
		// Si se ha cargado el interstitial
		if	(
				this.activity.interstitial != null
				&&
				this.activity.interstitial.a()
			)
		{
			// Mostramos el interstitial
			this.activity.interstitial.b();
		}
	}
	
}
