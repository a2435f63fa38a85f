package es.talroro.juegosdecoches;

/**
 * Wraps setGameServicesEnabled(false) as a Runnable so it can be queued on another thread.
 * GameServicesEnableRunnable is its counterpart.
 */
final class GameServicesDisableRunnable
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
	GameServicesDisableRunnable(final MonsterTruckActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Desactivamos los servicios de juego
	 */
	@Override
	public final void run()
	{
		// Desactivamos los servicios de juego
		this.activity.game.setGameServicesEnabled(false);
		
		return;
	}
	
}
