// Stand-in for the shrunk Google Mobile Ads banner size (not the real SDK).
package com.google.android.gms.ads;

/**
 * Tamaño de banner en dp
 */
public final class f
{

	/**
	 * Banner estandar
	 */
	public static final f g = new f(320, 50);

	/**
	 * Ancho en dp
	 */
	final int width;

	/**
	 * Alto en dp
	 */
	final int height;

	/**
	 * Constructor
	 * 
	 * @param width Ancho en dp
	 * @param height Alto en dp
	 */
	private f(final int width, final int height)
	{
		// Almacenamos los parametros
		this.width = width;
		this.height = height;
	}

}
