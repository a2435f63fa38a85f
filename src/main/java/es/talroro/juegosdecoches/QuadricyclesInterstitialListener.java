package es.talroro.juegosdecoches;

import com.google.android.gms.ads.a_2;

/**
 * a(int) and c() both reload the interstitial with the activity's adRequest. The error code is not
 * inspected, so every such callback starts another load.
 */
final class QuadricyclesInterstitialListener
	extends a_2
{

	/**
	 * Actividad padre
	 */
	private QuadricyclesActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity Actividad padre
	 */
	QuadricyclesInterstitialListener(final QuadricyclesActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Volvemos a pedir la carga del interstitial
	 */
	@Override
	public final void a(final int error)
	{
		// Cargamos el anuncio
		this.activity.interstitial.a(this.activity.adRequest);
	}
	
	/**
	 * Volvemos a pedir la carga del interstitial
	 */
	@Override
	public final void c()
	{
		// Cargamos el anuncio
		this.activity.interstitial.a(this.activity.adRequest);
	}
	
}
