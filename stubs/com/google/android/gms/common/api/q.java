// Stand-in for the shrunk Google Play services result callback (not the real library).
package com.google.android.gms.common.api;

/**
 * Recibe el resultado de una operacion del servicio
 */
public interface q
{

	/**
	 * @param result Resultado de la operacion
	 */
	void a(p result);

}
