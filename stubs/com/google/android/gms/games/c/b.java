// Stand-in for the shrunk Google Play Games leaderboards (not the real library): a game server in
// memory that keeps the signed-in player's best score per leaderboard.
package com.google.android.gms.games.c;

import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.s;

import java.util.HashMap;
import java.util.Map;

/**
 * Marcadores
 */
public final class b
{

	/**
	 * Estado de una operacion sin jugador conectado
	 */
	private static final int SIGN_IN_REQUIRED = 4;

	/**
	 * Mejor puntuacion del jugador por marcador
	 */
	public final Map<String, Long> scores = new HashMap<>();

	/**
	 * Envia una puntuacion: solo se guarda la mejor
	 * 
	 * @param client Cliente conectado
	 * @param leaderboardId Marcador
	 * @param score Puntuacion
	 */
	public void a(final o client, final String leaderboardId, final long score)
	{
		// Sin jugador conectado no se envia nada
		if	(
				client.i()
			)
		{
			// Math::max always keeps the higher score, whereas a Play Games leaderboard can be set
			// so that lower scores rank better.
			this.scores.merge(leaderboardId, score, Math::max);
		}
	}

	/**
	 * Carga la puntuacion del jugador
	 * 
	 * @param client Cliente conectado
	 * @param leaderboardId Marcador
	 * @param callback Recibe el resultado
	 */
	public void b(final o client, final String leaderboardId, final q callback)
	{
		// Sin jugador conectado la carga falla
		if	(
				client.i()
			)
		{
			final Long score = this.scores.get(leaderboardId);
			callback.a(new g(new s(0), score == null ? null : new a(score)));
		}
		else
		{
			callback.a(new g(new s(SIGN_IN_REQUIRED), null));
		}
	}

}
