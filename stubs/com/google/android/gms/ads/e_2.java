// Stand-in for the shrunk Google Mobile Ads request builder (not the real SDK).
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Constructor de peticiones de carga de anuncios
 */
public final class e_2
{

	/**
	 * Dispositivos de testeo añadidos
	 */
	private final Set<String> testDevices = new LinkedHashSet<>();

	/**
	 * Añade un dispositivo de testeo
	 * 
	 * @param device Identificador del dispositivo
	 * @return Este constructor
	 */
	public e_2 b(final String device)
	{
		// Añadimos el dispositivo
		this.testDevices.add(device);

		return this;
	}

	/**
	 * Crea la peticion
	 * 
	 * @return Peticion con los dispositivos de testeo añadidos
	 */
	public d_2 a()
	{
		return new d_2(new LinkedHashSet<>(this.testDevices));
	}

}
