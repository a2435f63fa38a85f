// Stand-in for the shrunk Google Play Games loaded player score result (not the real library).
package com.google.android.gms.games.c;

import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.s;

/**
 * Resultado de la carga de la puntuacion del jugador
 */
public final class g
	implements p
{

	/**
	 * Estado de la carga
	 */
	private final s status;

	/**
	 * Puntuacion cargada, null si no hay
	 */
	private final a score;

	/**
	 * Constructor
	 * 
	 * @param status Estado de la carga
	 * @param score Puntuacion cargada, null si no hay
	 */
	public g(final s status, final a score)
	{
		this.status = status;
		this.score = score;
	}

	/**
	 * @return Estado de la carga
	 */
	public s b()
	{
		return this.status;
	}

	/**
	 * @return Puntuacion cargada, null si no hay
	 */
	public a c()
	{
		return this.score;
	}

}
