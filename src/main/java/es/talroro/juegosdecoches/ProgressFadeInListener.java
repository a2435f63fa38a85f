package es.talroro.juegosdecoches;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * Only onAnimationEnd acts. When the watched animation ends, or is cancelled, a new 1 s fade of
 * R.id.progress to alpha 1 replaces progressAnimator.
 */
final class ProgressFadeInListener
	implements Animator.AnimatorListener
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
	ProgressFadeInListener(final QuadricyclesActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Sin accion al cancelar la animacion
	 * 
	 * @param animation Animacion
	 */
	@Override
	public final  void onAnimationCancel(final Animator animation)
	{
	}

	/**
	 * Creamos la animacion de inicio progresivo
	 */
	@Override
	public final  void onAnimationEnd(final Animator animation)
	{
		// Creamos la animacion del progress bar
		this.activity.progressAnimator = ObjectAnimator.ofFloat(this.activity.findViewById(R.id.progress),
				   "alpha", 1f);
        this.activity.progressAnimator.setDuration(1000);
        // The new animator gets no listener, so this chain stops after one fade.
        this.activity.progressAnimator.start();
	}

	/**
	 * Sin accion al repetir la animacion
	 * 
	 * @param animation Animacion
	 */
	@Override
	public final  void onAnimationRepeat(final Animator animation)
	{
	}

	/**
	 * Sin accion al iniciar la animacion
	 * 
	 * @param animation Animacion
	 */
	@Override
	public final  void onAnimationStart(final Animator animation)
	{
	}

}
