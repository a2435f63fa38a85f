// Stand-in for the shrunk Google Mobile Ads banner view (not the real SDK): a plain "Ad" label that
// loads at once; a click on it is how a person opens the banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Banner de anuncios
 */
public final class AdView
	extends TextView
	implements View.OnClickListener
{

	/**
	 * Identificador del anuncio
	 */
	private String adUnitId;

	/**
	 * Listener de cambios de estado
	 */
	private a_2 listener;

	/**
	 * Constructor
	 * 
	 * @param context Contexto
	 */
	public AdView(final Context context)
	{
		// Llamamos al constructor de la superclase
		super(context);

		// Etiqueta legible sobre fondo claro
		this.setText("Ad");
		this.setGravity(Gravity.CENTER);
		this.setTextColor(Color.BLACK);
		this.setBackgroundColor(Color.rgb(255, 224, 130));
		this.setOnClickListener(this);
	}

	/**
	 * @param adUnitId Identificador del anuncio
	 */
	public void a(final String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	/**
	 * @param size Tamaño del banner
	 */
	public void a(final f size)
	{
		// Pasamos de dp a pixeles
		final float density = this.getResources().getDisplayMetrics().density;
		this.setMinimumWidth((int) (size.width * density));
		this.setMinimumHeight((int) (size.height * density));
	}

	/**
	 * @param listener Listener de cambios de estado
	 */
	public void a(final a_2 listener)
	{
		this.listener = listener;
	}

	/**
	 * Carga el anuncio: sin identificador la peticion no es valida (error 1)
	 * 
	 * @param request Peticion de carga
	 */
	public void a(final d_2 request)
	{
		// Avisamos del resultado
		if	(
				this.adUnitId == null || this.adUnitId.isEmpty()
			)
		{
			// The request is ignored and the listener hears at once, with no network fetch, unlike
			// the Google Mobile Ads banner, which loads its ad asynchronously.
			this.listener.a(1);
		}
		else
		{
			this.listener.a();
		}
	}

	/**
	 * Abrimos el anuncio
	 * 
	 * @param view Vista pulsada
	 */
	@Override
	public void onClick(final View view)
	{
		// Avisamos de la apertura
		this.listener.d();
	}

}
