package es.talroro.juegosdecoches;

/**
 * Built by ScoreResultCallback and run on the LibGDX thread. The value from result.c().e() is cast
 * to int before it reaches setScore.
 */
final class ScoreUpdateRunnable
	implements Runnable
{

	/**
	 * Bridge a la clase padre
	 */
	private ScoreResultCallback launcher;
	
	/**
	 * Resultado de la carga de la puntuacion
	 */
	private com.google.android.gms.games.c.g result;
	
	/**
	 * Constructor
	 * 
	 * @param launcher Bridge a la clase padre
	 * @param result Resultado de la carga de la puntuacion
	 */
	ScoreUpdateRunnable(final ScoreResultCallback launcher, final com.google.android.gms.games.c.g result)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.launcher = launcher;
		this.result = result;
	}

	/**
	 * Actualizamos la puntuacion
	 */
	@Override
	public final void run()
	{
		// Actualizamos la puntuacion
		this.launcher.activity.game.setScore((int) this.result.c().e());
		
		return;
	}
	
}
