package es.talroro.juegosdecoches;

/**
 * Copies the leaderboard value into local "score" only when it is higher, so the local best never
 * goes down. It requires a non-null scoreResult, scoreResult.b().f() equal to 0 and a non-null
 * scoreResult.c().
 */
final class QuadricyclesScoreCallback
	implements com.google.android.gms.common.api.q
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
	QuadricyclesScoreCallback(final QuadricyclesActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los argumentos
		this.activity = activity;
	}

	/**
	 * Recibimos el resultado de la carga del score
	 * @param result Resultado de la operacion
	 */
	@Override
	public final void a(final com.google.android.gms.common.api.p result)
	{
		// Convertimos el resultado a un objeto manejable
		final com.google.android.gms.games.c.g scoreResult = (com.google.android.gms.games.c.g) result;
		
		// Si la puntuacion del servicio es mejor que la local
		if	(
				scoreResult != null
				&&
				scoreResult.b().f() == 0
				&&
				scoreResult.c() != null
				&&
				(int) scoreResult.c().e() > this.activity.preferences.getInt("score", 0)
			)
		{
			// Actualizamos la puntuacion global
			this.activity.editor.putInt("score", (int) scoreResult.c().e());
			// commit() writes synchronously on the thread that delivered this callback.
			this.activity.editor.commit();
		}

		return;
	}
	
}
