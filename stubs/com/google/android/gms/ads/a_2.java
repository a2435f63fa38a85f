// Stand-in for the shrunk Google Mobile Ads listener base (not the real SDK): no ads are fetched.
package com.google.android.gms.ads;

/**
 * Base de los listeners de anuncios: cada aviso no hace nada salvo que se sobrescriba
 */
public abstract class a_2
{

	/**
	 * El anuncio se ha cargado
	 */
	public void a()
	{
	}

	/**
	 * El anuncio no se ha podido cargar
	 * 
	 * @param error Codigo de error
	 */
	public void a(final int error)
	{
	}

	/**
	 * El anuncio se ha cerrado
	 */
	public void c()
	{
	}

	/**
	 * El anuncio se ha abierto
	 */
	public void d()
	{
	}

}
