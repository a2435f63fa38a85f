// Stand-in for the shrunk Google Play Games leaderboard score (not the real library).
package com.google.android.gms.games.c;

/**
 * Puntuacion de un jugador en un marcador
 */
public final class a
{

	/**
	 * Puntuacion
	 */
	private final long rawScore;

	/**
	 * Constructor
	 * 
	 * @param rawScore Puntuacion
	 */
	a(final long rawScore)
	{
		this.rawScore = rawScore;
	}

	/**
	 * @return Puntuacion
	 */
	public long e()
	{
		return this.rawScore;
	}

}
