// Stand-in for the shrunk Google Play services api client (not the real library): there is no
// sign-in service here, so connecting signs the player in at once.
package com.google.android.gms.common.api;

/**
 * Cliente de los servicios de juego
 */
public final class o
{

	/**
	 * Si el jugador esta conectado
	 */
	private boolean connected;

	/**
	 * Conecta el cliente
	 */
	public void b()
	{
		this.connected = true;
	}

	/**
	 * Desconecta el cliente
	 */
	public void c()
	{
		this.connected = false;
	}

	/**
	 * @return Si el cliente esta conectado
	 */
	public boolean i()
	{
		return this.connected;
	}

}
