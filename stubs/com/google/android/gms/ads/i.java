// Stand-in for the shrunk Google Mobile Ads interstitial (not the real SDK): it loads at once and
// shows a full-screen "Ad" dialog; dismissing the dialog closes the ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Anuncio a pantalla completa
 */
public final class i
{

	/**
	 * Contexto en el que se muestra
	 */
	private final Context context;

	/**
	 * Identificador del anuncio
	 */
	private String adUnitId;

	/**
	 * Listener de cambios de estado
	 */
	public a_2 listener;

	/**
	 * Anuncio cargado y sin mostrar
	 */
	private boolean loaded;

	/**
	 * Constructor
	 * 
	 * @param context Contexto
	 */
	public i(final Context context)
	{
		this.context = context;
	}

	/**
	 * @param adUnitId Identificador del anuncio
	 */
	public void a(final String adUnitId)
	{
		this.adUnitId = adUnitId;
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
		this.loaded = this.adUnitId != null && !this.adUnitId.isEmpty();
		// The request is ignored and the result is reported at once, unlike the Google Mobile Ads
		// interstitial, which fetches its ad over the network first.
		if	(
				this.loaded
			)
		{
			this.listener.a();
		}
		else
		{
			this.listener.a(1);
		}
	}

	/**
	 * @return Si hay un anuncio cargado
	 */
	public boolean a()
	{
		return this.loaded;
	}

	/**
	 * Muestra el anuncio cargado; al cerrarlo se avisa al listener
	 */
	public void b()
	{
		// Sin anuncio cargado no hay nada que mostrar
		if	(
				this.loaded
			)
		{
			// Un anuncio solo se muestra una vez
			this.loaded = false;
			final TextView view = new TextView(this.context);
			view.setText("Ad");
			view.setGravity(Gravity.CENTER);
			view.setTextColor(Color.BLACK);
			view.setBackgroundColor(Color.rgb(255, 224, 130));
			final Dialog dialog = new Dialog(this.context, android.R.style.Theme_NoTitleBar_Fullscreen);
			dialog.setContentView(view);
			// Only the closing is reported here; the real interstitial also reports that it
			// opened.
			dialog.setOnDismissListener(closed -> this.listener.c());
			dialog.show();
		}
	}

}
