// Stand-in for the shrunk Google Play Games entry point (not the real library).
package com.google.android.gms.games;

/**
 * Servicios de juego
 */
public final class c_2
{

	/**
	 * Marcadores
	 */
	public static final com.google.android.gms.games.c.b e = new com.google.android.gms.games.c.b();

}
