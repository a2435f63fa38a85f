package es.talroro.juegosdecoches;

import com.google.android.gms.ads.a_2;

/**
 * Banner callbacks only change the visibility of the R.id.admob container. The change is posted
 * through runOnUiThread, so it lands on the UI thread whatever thread calls in.
 */
final class BannerAdListener
	extends a_2
{

	/**
	 * Clase propietaria
	 */
	final AdSetupRunnable owner;

	/**
	 * Constructor
	 * 
	 * @param owner Clase propietaria
	 */
	BannerAdListener(final AdSetupRunnable owner)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.owner = owner;
	}

	/**
	 * Mostramos el banner
	 */
	@Override
    public final void a()
	{
		// Llamamos a la implementacion de la superclase
		super.a();
		
    	// super.a() runs first, then the container is shown.
    	this.owner.activity.runOnUiThread(new ShowBannerRunnable(this));
    }
    
	/**
	 * Ocultamos el banner
	 */
    @Override
    public final void d()
    {
    	// Llamamos a la implementacion de la superclase
		super.d();
    	
    	// super.d() runs first, then the container is hidden.
    	this.owner.activity.runOnUiThread(new HideBannerRunnable(this));
    }
	
}
