package es.talroro.juegosdecoches;

import com.badlogic.gdx.Gdx;

/**
 * Forwards a leaderboard result to the LibGDX thread through Gdx.app.postRunnable, so setScore
 * runs on the render thread. It forwards only when scoreResult.b().f() is 0 and scoreResult.c() is
 * non-null.
 */
final class ScoreResultCallback
	implements com.google.android.gms.common.api.q
{

	/**
	 * Actividad padre
	 */
	final MonsterTruckActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity Actividad padre
	 */
	ScoreResultCallback(final MonsterTruckActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Maneja el resultado de la carga de la puntuacion
	 */
	@Override
	public final void a(final com.google.android.gms.common.api.p result)
	{
		// Convertimos el resultado de la operación
		final com.google.android.gms.games.c.g scoreResult = (com.google.android.gms.games.c.g) result;
		
		// Obtenemos el estado de la operación
		if	(
				scoreResult.b().f() == 0
				&&
				scoreResult != null
				&&
				scoreResult.c() != null
			)
		{
			// Actualizamos la puntuacion en el motor LibGDX
			Gdx.app.postRunnable(new ScoreUpdateRunnable(this, scoreResult));
		}
		
		return;
	}
	
}
