package es.talroro.juegosdecoches;

import android.provider.Settings;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

/**
 * Creates the AdMob banner and interstitial, but only when R.bool.show_admob is true. Otherwise
 * adRequest, adView and interstitial keep their previous values, which is why callers null-check
 * interstitial. It creates and adds views, so it must run on the UI thread.
 */
final class AdSetupRunnable
	implements Runnable
{

	/**
	 * Actividad padre
	 */
	final MonsterTruckActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity Actividad padre
	 */
	AdSetupRunnable(final MonsterTruckActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Instanciamos los elementos de publicidad (llamada desde hilo principal)
	 */
	@Override
	public final void run()
	{
		// Si tenemos que mostrar AdMob
		if	(
				this.activity.getResources().getBoolean(R.bool.show_admob)
			)
		{
			// Creamos el objeto para la petición de carga de anuncios
			final e_2 adRequestBuilder = new e_2();
		
			// Si tenemos que activar el modo debug de AdMob
			if	(
					this.activity.getResources().getBoolean(R.bool.admob_test)
				)
			{
				// Añadimos el dispositivo de testeo y el propio
				adRequestBuilder.b(d_2.a)
								.b(MonsterTruckActivity.getTestDeviceId(Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID))); // Dispositivo actual
			}
					
			// Creamos el objeto de solicitud de carga de anuncios
			this.activity.adRequest = adRequestBuilder.a();
		
			// Creamos el banner
			this.activity.adView = new AdView(this.activity);
		
			// Indicamos que identificador de anuncio es el adecuado
			this.activity.adView.a	(
									this.activity.getString(R.string.adMob_banner)
								);
			
			// Indicamos el tamaño
			this.activity.adView.a(com.google.android.gms.ads.f.g);
		
			// Añadimos el banner a la pantalla
			((ViewGroup) this.activity.findViewById(R.id.admob)).addView(this.activity.adView);
		
			// Añadimos el listener para los cambios de estado del anuncio
			this.activity.adView.a(new BannerAdListener(this));
		
			// Creamos el interstitial
			this.activity.interstitial = new com.google.android.gms.ads.i(this.activity);
		
			// Indicamos que identificador de anuncio es el adecuado
			this.activity.interstitial.a	(
									this.activity.getString(R.string.adMob_interstitial)
								);
		
			// Añadimos el listener para los cambios de estado del anuncio
			this.activity.interstitial.a(new InterstitialAdListener(this));
		
			// Cargamos el anuncio
			this.activity.adView.a(this.activity.adRequest);
			// Both ads load from the same adRequest. It is stored on the activity so the
			// interstitial listener can reload with it later. Listeners are attached before either
			// load starts, so no callback from the first load is missed.
			this.activity.interstitial.a(this.activity.adRequest);
		}
	}
	
}
