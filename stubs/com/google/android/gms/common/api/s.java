// Stand-in for the shrunk Google Play services status (not the real library).
package com.google.android.gms.common.api;

/**
 * Estado de una operacion del servicio
 */
public final class s
{

	/**
	 * Codigo del estado (0 = exito)
	 */
	private final int code;

	/**
	 * Constructor
	 * 
	 * @param code Codigo del estado (0 = exito)
	 */
	public s(final int code)
	{
		this.code = code;
	}

	/**
	 * @return Codigo del estado (0 = exito)
	 */
	public int f()
	{
		return this.code;
	}

}
