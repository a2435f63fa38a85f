package es.talroro.juegosdecoches;

/**
 * Wraps setGameServicesEnabled(true) as a Runnable so it can be queued on another thread.
 * GameServicesDisableRunnable is its counterpart.
 */
final class GameServicesEnableRunnable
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
	GameServicesEnableRunnable(final MonsterTruckActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Activamos los servicios de juego
	 */
	@Override
	public final void run()
	{
		// Activamos los servicios de juego
		this.activity.game.setGameServicesEnabled(true);
		
		return;
	}
	
}
