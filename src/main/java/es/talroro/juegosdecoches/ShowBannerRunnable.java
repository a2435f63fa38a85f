package es.talroro.juegosdecoches;

import android.view.View;

/**
 * Shows the whole R.id.admob container, not the AdView itself. It touches a view, so it must run
 * on the UI thread.
 */
final class ShowBannerRunnable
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
	ShowBannerRunnable(final BannerAdListener owner)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.owner = owner;
	}

	/**
	 * Hacemos visible el anuncio
	 */
	@Override
	public final void run()
	{
		// Hacemos visible el banner
		this.owner.owner.activity.findViewById(R.id.admob).setVisibility(View.VISIBLE);
	}
	
}
