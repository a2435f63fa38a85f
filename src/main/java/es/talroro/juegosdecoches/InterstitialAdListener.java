package es.talroro.juegosdecoches;

import com.google.android.gms.ads.a_2;

/**
 * a(int) and c() both request a new load with the activity's adRequest. The error code is not
 * inspected, so every such callback starts another load.
 */
final class InterstitialAdListener
	extends a_2
{

	/**
	 * Clase propietaria
	 */
	private AdSetupRunnable owner;

	/**
	 * Constructor
	 * 
	 * @param owner Clase propietaria
	 */
	InterstitialAdListener(final AdSetupRunnable owner)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.owner = owner;
	}

	/**
	 * Volvemos a pedir la carga del anuncio
	 */
	@Override
	public final void a(final int error)
	{
		// Nos preparamos para el proximo anuncio
		this.owner.activity.interstitial.a	(
									this.owner.activity.adRequest
								);
    }
	
	/**
	 * Volvemos a pedir la carga del anuncio
	 */
	@Override
	public final void c()
	{
		// Nos preparamos para el proximo anuncio
		this.owner.activity.interstitial.a	(
									this.owner.activity.adRequest
								);
	}
	
}
