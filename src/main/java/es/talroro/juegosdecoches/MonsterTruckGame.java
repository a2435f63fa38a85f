/*
 * Holds two values set from outside, the best score and a game-services flag, and its render only
 * clears the screen each frame. The activity posts both setters to the LibGDX thread, and render
 * reads neither field.
 */
package es.talroro.juegosdecoches;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * The LibGDX game of MonsterTruck. It holds the best score and the game services state that the
 * activity hands to it, and clears its screen to a plain colour.
 */
final class MonsterTruckGame
	extends ApplicationAdapter
{

	/**
	 * Mejor puntuacion del jugador
	 */
	int score;

	/**
	 * Servicios de juego activos
	 */
	boolean gameServicesEnabled;

	/**
	 * Actualizamos la puntuacion
	 * 
	 * @param score Mejor puntuacion del jugador
	 */
	void setScore(final int score)
	{
		this.score = score;
	}

	/**
	 * Activamos o desactivamos los servicios de juego
	 * 
	 * @param enabled Servicios de juego activos
	 */
	void setGameServicesEnabled(final boolean enabled)
	{
		this.gameServicesEnabled = enabled;
	}

	/**
	 * Pintamos la pantalla
	 */
	@Override
	public final void render()
	{
		// Limpiamos la pantalla con un color liso
		Gdx.gl.glClearColor(0.2f, 0.5f, 0.8f, 1.0f);
		// Only the colour buffer is cleared; glClearColor is set again every frame, just before
		// glClear uses it.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

}
