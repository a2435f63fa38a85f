// Stand-in for the shrunk Google Mobile Ads request (not the real SDK): it only holds test devices.
package com.google.android.gms.ads;

import java.util.Set;

/**
 * Peticion de carga de anuncios
 */
public final class d_2
{

	/**
	 * Identificador de dispositivo de testeo del emulador
	 */
	public static final String a = "EMULATOR";

	/**
	 * Dispositivos de testeo de la peticion
	 */
	public final Set<String> b;

	/**
	 * Constructor
	 * 
	 * @param testDevices Dispositivos de testeo
	 */
	d_2(final Set<String> testDevices)
	{
		// Almacenamos los parametros
		this.b = testDevices;
	}

}
