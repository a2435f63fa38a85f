package es.talroro.juegosdecoches;

import android.graphics.RectF;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Frame step, reposted every 10 ms on the activity handler. It moves the rival cars, checks
 * collisions, applies gamepad input and updates speed, progress and road scroll. It keeps running
 * after a crash until other code removes gameLoopRunnable.
 */
final class QuadricyclesGameLoopRunnable
	implements Runnable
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
	QuadricyclesGameLoopRunnable(final QuadricyclesActivity activity)
	{
		// Llamamos al constructor de la superclase
		super();
		
		// Almacenamos los parametros
		this.activity = activity;
	}

	/**
	 * Detectores de colision
	 */
	@Override
	public final void run()
	{
		// Si el juego esta detenido solo planificamos el siguiente loop
		if	(
				this.activity.paused
			)
		{
			// While paused it keeps polling every 10 ms instead of stopping, so resuming only
			// needs paused cleared.
			this.activity.handler.postDelayed(this.activity.gameLoopRunnable, 10);
			
			return;
		}
		
		// Coordenadas de las esquinas del kart (rectangulos rotados)
		final float[] srcPts	=	new float[]
									{
										this.activity.dpToPx(4.0f),							this.activity.dpToPx(8.0f),
										this.activity.hero.getWidth()-this.activity.dpToPx(4.0f),	this.activity.dpToPx(8.0f),
										this.activity.dpToPx(2.0f),							this.activity.hero.getHeight()-this.activity.dpToPx(3.0f),
										this.activity.hero.getWidth()-this.activity.dpToPx(2.0f),	this.activity.hero.getHeight()-this.activity.dpToPx(3.0f)
									};
			
		// Coordenadas de las esquinas del kart (rectangulos rotados)
		final float[] dstPts				=	new float[8]; // 4 puntos con 2 coordenadas cada uno
											
		// Calculamos las coordenadas rotadas
		this.activity.hero.getMatrix().mapPoints(dstPts, srcPts);
		
		// Variables locales
		boolean crash;
		
		// Mientras que haya más karts
		for	(
				int cnt = 0;
				cnt < this.activity.cars.size();
				cnt++
			)
		{
			// Movemos los karts en el eje Y, en funcion de la velocidad del kart del jugador
			this.activity.cars.get(cnt).setY(this.activity.cars.get(cnt).getY()+this.activity.speed-this.activity.carSpeeds.get(cnt).floatValue());
			
			// Si sobrepasamos el extremo inferior de las scroll views
			if	(
					this.activity.cars.get(cnt).getY() > this.activity.screenHeight
				)
			{
				// Reiniciamos el kart
				this.activity.resetCar(cnt);
				
				// Aumentamos la puntuacion
				this.activity.score += this.activity.speed;
			}
			
			// Si sobrepasamos el extremo superior de las scroll views
			if	(
					this.activity.cars.get(cnt).getY() < -this.activity.screenHeight
				)
			{
				// Reiniciamos el kart
				this.activity.resetCar(cnt);
			}
				
			// Si estamos visibles
			if	(
					this.activity.hero.getVisibility() == View.VISIBLE
					&&
					this.activity.cars.get(cnt).getVisibility() == View.VISIBLE
				)
			{
				// Comprobamos las colisiones
				crash = false;
					
				// Para todas las esquinas del kart
				for	(
						int i=0;
						i<8;
						i=i+2
					)
				{
					// Esquina del kart del jugador
					final RectF heroCorner	=	new RectF	(
														dstPts[i],
														dstPts[i+1],
														dstPts[i],
														dstPts[i+1]
													);
					
					// Rectangulo del kart rival reducido en 2dp por cada lado
					final RectF rivalRect	=	new RectF	(
											this.activity.cars.get(cnt).getX()+this.activity.dpToPx(2.0f),							this.activity.cars.get(cnt).getY()+this.activity.dpToPx(2.0f),						this.activity.cars.get(cnt).getX()+this.activity.cars.get(cnt).getWidth()-this.activity.dpToPx(2.0f),					this.activity.cars.get(cnt).getY()+this.activity.cars.get(cnt).getHeight()-this.activity.dpToPx(2.0f)
														);
					
					// Si colisionamos
					if	(
							heroCorner.intersect(rivalRect)
						)
					{
						// Nos vamos a estrellar
						crash = true;
						
						// Detenemos el juego
						this.activity.hero.setVisibility(View.GONE);
						// The hero is tested at four corners: inset 4dp at the top and 2dp at the
						// bottom, then mapped through its rotation matrix. Each corner is a
						// zero-size rect checked against the rival rect shrunk by 2dp on each
						// side. The first hit ends the car loop for this frame.
						this.activity.findViewById(R.id.btn_play).setVisibility(View.GONE);
						// Centres the explosion on the hero. For a 100px explosion over a 60px
						// hero, it starts (100-60)/2 = 20px to the left.
						this.activity.findViewById(R.id.explode).setX(this.activity.hero.getX()-((this.activity.findViewById(R.id.explode).getWidth()-this.activity.hero.getWidth())/2));
						this.activity.findViewById(R.id.explode).setY(this.activity.hero.getY()-((this.activity.findViewById(R.id.explode).getHeight()-this.activity.hero.getHeight())/2));
						// stop() before start() makes the frame animation restart from the
						// beginning even if it is still running.
						this.activity.explosionAnimation.stop();
						this.activity.explosionAnimation.start();
						
						// Si no estamos mudos
						if	(
								this.activity.preferences.getBoolean("mute", false) == false
								&&
								this.activity.soundLoaded
							)
						{
							// Añadimos el efecto de explosion
							this.activity.soundPool.play(this.activity.explosionSound, 1.0f, 1.0f, 0, 0, 1.0f);
							
							// Indicamos el final de juego
							this.activity.soundPool.play(this.activity.gameOverSound, 1.0f, 1.0f, 0, 0, 1.0f);
						}
						
						// Indicamos que hemos perdido
						((TextView) this.activity.findViewById(R.id.mess)).setText(R.string.game_over);
						this.activity.findViewById(R.id.mess).setVisibility(View.VISIBLE);
						// Only the timer is removed. The loop keeps running, so with the hero GONE
						// the speed decays, until gameOverRunnable removes the loop 3 s later.
						this.activity.handler.removeCallbacks(this.activity.timerRunnable);
						this.activity.handler.postDelayed(this.activity.gameOverRunnable, 3000);
						
						// Detenemos la comprobacion de colisiones
						break;
					}
				}
				
				// Si nos hemos estrellado
				if	(
						crash
					)
				{
					// Nos salimos del bucle
					break;
				}
			}
		}
		
		// GAMEPAD
		
		// Si usamos el gamepad
		if	(
				this.activity.findViewById(R.id.btn_left).isPressed()
			)
		{
			// Nos movemos a la izquierda
			this.activity.lateralSpeed = Math.max(this.activity.lateralSpeed - this.activity.dpToPx(0.5f), (this.activity.speed/13.0f*(-this.activity.dpToPx(1.0f))));
			
			// Cambiamos la imagen del coche
			this.activity.hero.setImageResource(R.drawable.hero_left);
		}
		else if	(
					this.activity.findViewById(R.id.btn_right).isPressed()
				)
		{
			// Nos movemos a la derecha
			this.activity.lateralSpeed = Math.min(this.activity.lateralSpeed + this.activity.dpToPx(0.5f), (this.activity.speed/13.0f*this.activity.dpToPx(1.0f)));
			
			// Cambiamos la imagen del coche
			this.activity.hero.setImageResource(R.drawable.hero_right);
		}
		else
		{
			// Si estamos en movimiento
			if	(
					this.activity.lateralSpeed != 0.0f
				)
			{
				// With no button held, lateral speed loses 30% per frame: 2.0, then 1.4, then
				// 0.98. The cutoff below then sets it to 0.
				this.activity.lateralSpeed = this.activity.lateralSpeed*0.7f;
			}
			
			// Cambiamos la imagen del coche
			this.activity.hero.setImageResource(R.drawable.hero_init);
		}
		
		// Desaceleramos el coche en el eje Y si pulsamos el freno o el coche ya no es visible; si no, aceleramos
		if	(
				this.activity.findViewById(R.id.btn_break).isPressed()
				||
				this.activity.hero.getVisibility() == View.GONE
			)
		{
			// Braking or after a crash, speed drops 5% per frame. Multiplying by 0.95 never
			// reaches zero by itself, hence the cutoff below.
			this.activity.speed = this.activity.speed*0.95f;
		}
		else
		{
			// Accelerates 0.1dp per frame up to 13dp. The lateral cap above scales with it: at
			// density 2, top speed is 26px and the cap 26/13*2 = 4px per frame.
			this.activity.speed = Math.min(this.activity.speed + this.activity.dpToPx(0.1f), this.activity.dpToPx(13.0f));
		}
		
		// Paramos las velocidades muy bajas
		if	(
				Math.abs(this.activity.speed) < 0.1
			)
		{
			// Nos paramos
			this.activity.speed = 0.0f;
		}
		// Lateral speed under 0.1px is cleared, so the rotation derived from it settles at exactly
		// 0.
		if	(
				Math.abs(this.activity.lateralSpeed) < 0.1
			)
		{
			// Nos paramos
			this.activity.lateralSpeed = 0.0f;
		}
		
		// Avanzamos la barra de progreso
		((ProgressBar) this.activity.findViewById(R.id.progress)).setProgress((int) (((ProgressBar) this.activity.findViewById(R.id.progress)).getProgress()+this.activity.speed));
		
		// Si hemos alcanzado el final de la barra de progreso
		if	(
				((ProgressBar) this.activity.findViewById(R.id.progress)).getProgress() == 50000
			)
		{
			// Volvemos a 30 segundos
			this.activity.time = 30;
			
			// Reiniciamos el tiempo
			((ProgressBar) this.activity.findViewById(R.id.progress)).setProgress(0);
			((TextView) this.activity.findViewById(R.id.txt_time)).setText(String.valueOf(this.activity.time));
		}
		
		// Nos movemos a mano izquierda o derecha
		this.activity.hero.setX(this.activity.hero.getX() + this.activity.lateralSpeed);
		
		// Comprobamos las restricciones
		if	(
				this.activity.hero.getX() < this.activity.screenWidth/2-this.activity.dpToPx(78.0f)
			)
		{
			// Keeps the hero within 78dp of the screen centre. On a 1080px screen at density 3,
			// the left edge stops at 540-234 = 306px.
			this.activity.hero.setX(this.activity.screenWidth/2-this.activity.dpToPx(78.0f));
			// Halving the rotation each frame while pinned straightens the car without a jump.
			this.activity.hero.setRotation(this.activity.hero.getRotation() * 0.5f);
			this.activity.hero.setImageResource(R.drawable.hero_init);
		}
		else if	(
					this.activity.hero.getX() > this.activity.screenWidth/2-this.activity.hero.getWidth()+this.activity.dpToPx(78.0f)
				)
		{
			// The hero width is subtracted so that its right edge, not its left, stops 78dp past
			// the centre.
			this.activity.hero.setX(this.activity.screenWidth/2-this.activity.hero.getWidth()+this.activity.dpToPx(78.0f));
			this.activity.hero.setRotation(this.activity.hero.getRotation() * 0.5f);
			this.activity.hero.setImageResource(R.drawable.hero_init);
		}
		else
		{
			// Rotamos el coche segun la velocidad lateral
			this.activity.hero.setRotation(this.activity.lateralSpeed*5.0f/this.activity.dpToPx(1.0f));
		}
		
		// Movemos la carretera en el eje Y, en funcion de la velocidad del kart del jugador
		this.activity.road1.setY(this.activity.road1.getY()+this.activity.speed);
		// The three road tiles move by the same amount. A tile that leaves the bottom is stacked
		// right above another: 1 above 3, 2 above 1, 3 above 2. This keeps the strip without gaps.
		this.activity.road2.setY(this.activity.road2.getY()+this.activity.speed);
		// The checks below run in the order 1, 2, 3. A tile moved earlier in this frame is already
		// in place when the next tile is stacked on it.
		this.activity.road3.setY(this.activity.road3.getY()+this.activity.speed);
		
		// Si sobrepasamos el extremo inferior de las scroll views
		if	(
				this.activity.road1.getY() > this.activity.screenHeight
			)
		{
			// La movemos a final de fila
			this.activity.road1.setY(this.activity.road3.getY()-this.activity.road1.getHeight());
		}
		
		// Si sobrepasamos el extremo inferior de las scroll views
		if	(
				this.activity.road2.getY() > this.activity.screenHeight
			)
		{
			// La movemos a final de fila
			this.activity.road2.setY(this.activity.road1.getY()-this.activity.road2.getHeight());
		}
		
		// Si sobrepasamos el extremo inferior de las scroll views
		if	(
				this.activity.road3.getY() > this.activity.screenHeight
			)
		{
			// La movemos a final de fila
			this.activity.road3.setY(this.activity.road2.getY()-this.activity.road3.getHeight());
		}
		
		// Planificamos el siguiente loop
		this.activity.handler.postDelayed(this.activity.gameLoopRunnable, 10);
		
		return;
	}
	
}
