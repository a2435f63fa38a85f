package es.talroro.juegosdecoches;

import android.view.View;

/**
 * Uses GONE rather than INVISIBLE, so the R.id.admob container gives up its layout space while
 * hidden.
 */
final class HideBannerRunnable
	implements Runnable
{

	/**
	 * Clase propietaria
	 */
	private BannerAdListener owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner Clase propietaria
	 */
	HideBannerRunnable(final BannerAdListener owner)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.owner = owner;
	}

	/**
	 * Ocultamos el banner
	 */
	@Override
	public final void run()
	{
		// Ocultamos el banner
		this.owner.owner.activity.findViewById(R.id.admob).setVisibility(View.GONE);
	}
	
}
