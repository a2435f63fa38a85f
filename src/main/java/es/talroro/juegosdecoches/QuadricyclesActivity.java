/*
 * Runs a kart race on plain Android views, driven by posts to a main-thread Handler instead of a
 * game engine. onCreate looks up the views, loads four sounds and wires the buttons; when
 * R.bool.show_admob is set it also loads an interstitial. startGame resets the round, posts the
 * game loop at once and posts the countdown one second later on the same handler. The loop,
 * countdown, game-over, sound, click and ad classes each hold this activity and read or write its
 * package-private fields directly, so those fields are the shared state of a round. The tests show
 * what game over does: it keeps the best score under "score" in these preferences.
 */
package es.talroro.juegosdecoches;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.i;
import com.google.android.gms.common.api.o;
import com.google.android.gms.games.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Quadricycles: a kart race on plain views. A round lasts 30 s unless the progress bar fills up
 * first, which gives 30 s more, or a rival kart hits the hero.
 */
public class QuadricyclesActivity
	extends Activity
{

	/**
	 * Juego detenido
	 */
	boolean paused;

	/**
	 * Planificador de tareas del hilo principal
	 */
	Handler handler;

	/**
	 * Bucle del juego
	 */
	Runnable gameLoopRunnable;

	/**
	 * Cuenta atras
	 */
	Runnable timerRunnable;

	/**
	 * Final del juego
	 */
	Runnable gameOverRunnable;

	/**
	 * Kart del jugador
	 */
	ImageView hero;

	/**
	 * Karts rivales
	 */
	final List<View> cars = new ArrayList<>();

	/**
	 * Velocidad de cada kart rival en pixeles por frame
	 */
	final List<Float> carSpeeds = new ArrayList<>();

	/**
	 * Velocidad del jugador en pixeles por frame
	 */
	float speed;

	/**
	 * Velocidad lateral del jugador en pixeles por frame
	 */
	float lateralSpeed;

	/**
	 * Ancho de la pantalla en pixeles
	 */
	int screenWidth;

	/**
	 * Alto de la pantalla en pixeles
	 */
	int screenHeight;

	/**
	 * Puntuacion de la partida
	 */
	int score;

	/**
	 * Segundos restantes
	 */
	int time;

	/**
	 * Preferencias de la actividad
	 */
	SharedPreferences preferences;

	/**
	 * Editor de las preferencias
	 */
	SharedPreferences.Editor editor;

	/**
	 * Sonidos
	 */
	SoundPool soundPool;

	/**
	 * Todos los sonidos estan cargados
	 */
	boolean soundLoaded;

	/**
	 * Sonido de la explosion
	 */
	int explosionSound;

	/**
	 * Sonido de juego perdido
	 */
	int gameOverSound;

	/**
	 * Sonido de la puntuacion final
	 */
	int finalScoreSound;

	/**
	 * Sonido de tiempo agotado
	 */
	int timeUpSound;

	/**
	 * Animacion de la explosion
	 */
	AnimationDrawable explosionAnimation;

	/**
	 * Tramos de carretera
	 */
	View road1, road2, road3;

	/**
	 * Animacion de la barra de progreso
	 */
	ObjectAnimator progressAnimator;

	/**
	 * Interstitial
	 */
	i interstitial;

	/**
	 * Peticion de carga de anuncios
	 */
	d_2 adRequest;

	/**
	 * Cliente de los servicios de juego
	 */
	private final o apiClient = new o();

	/**
	 * Generador de carriles y velocidades de los rivales
	 */
	private final Random random = new Random();

	/**
	 * Preparamos la pantalla de inicio, los sonidos y la publicidad
	 * 
	 * @param savedInstanceState Estado guardado
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		// Llamamos a la implementacion de la superclase
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.quadricycles);

		// Preferencias de la actividad
		this.preferences = this.getPreferences(MODE_PRIVATE);
		// One editor is made here and kept; its writes reach the file only after commit or apply,
		// as the tests do with commit().
		this.editor = this.preferences.edit();

		// Tareas planificadas
		this.handler = new Handler(this.getMainLooper());
		// The three runnables are built once and reused every round, so the handler posts and
		// cancels the same instances.
		this.gameLoopRunnable = new QuadricyclesGameLoopRunnable(this);
		this.timerRunnable = new QuadricyclesTimerRunnable(this);
		this.gameOverRunnable = new QuadricyclesGameOverRunnable(this);

		// Vistas del juego
		this.hero = this.findViewById(R.id.hero);
		this.road1 = this.findViewById(R.id.road1);
		this.road2 = this.findViewById(R.id.road2);
		this.road3 = this.findViewById(R.id.road3);
		for	(
				final int id : new int[] { R.id.car1, R.id.car2, R.id.car3 }
			)
		{
			// cars and carSpeeds are parallel lists: index n in one matches index n in the other,
			// and resetCar(n) writes both, so these two adds must stay paired.
			this.cars.add(this.findViewById(id));
			this.carSpeeds.add(0.0f);
		}
		// The explode ImageView's drawable must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		this.explosionAnimation = (AnimationDrawable) ((ImageView) this.findViewById(R.id.explode)).getDrawable();
		// Screen size is read once here, so a later change in display size is not picked up by
		// hero or rival placement.
		this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		this.screenHeight = this.getResources().getDisplayMetrics().heightPixels;

		// Cargamos los sonidos
		this.soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		// The listener is set before the first load, so no completion callback is missed; it
		// counts the four loads below.
		this.soundPool.setOnLoadCompleteListener(new QuadricyclesSoundLoadListener(this));
		// load returns the id used later to play the sound; the sound can play only after the
		// listener reports it loaded.
		this.explosionSound = this.soundPool.load(this, R.raw.explosion, 1);
		this.gameOverSound = this.soundPool.load(this, R.raw.game_over, 1);
		this.finalScoreSound = this.soundPool.load(this, R.raw.final_score, 1);
		this.timeUpSound = this.soundPool.load(this, R.raw.time_up, 1);

		// Botones de inicio y pausa
		final QuadricyclesClickListener listener = new QuadricyclesClickListener(this);
		// One listener serves both buttons and tells them apart by view id.
		this.findViewById(R.id.btn_start).setOnClickListener(listener);
		this.findViewById(R.id.btn_play).setOnClickListener(listener);

		// Si tenemos que mostrar AdMob cargamos el interstitial
		if	(
				this.getResources().getBoolean(R.bool.show_admob)
			)
		{
			// When show_admob is false, adRequest and interstitial stay null.
			this.adRequest = new e_2().a();
			this.interstitial = new i(this);
			this.interstitial.a(this.getString(R.string.adMob_interstitial));
			this.interstitial.a(new QuadricyclesInterstitialListener(this));
			this.interstitial.a(this.adRequest);
		}

		// Modo inmersivo, tambien tras cada cambio de la barra de sistema
		this.enterImmersiveMode();
		// The flags are applied again on every system UI visibility change, so the bars hide once
		// more after a swipe brings them in.
		this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
	}

	/**
	 * Conectamos con los servicios de juego y cargamos la puntuacion del jugador
	 */
	@Override
	protected void onStart()
	{
		// Llamamos a la implementacion de la superclase
		super.onStart();
		this.apiClient.b();
		// The result arrives in QuadricyclesScoreCallback; the tests show it raising the stored
		// "score" only when the fetched value is higher, and a fresh client with no b() call
		// changes nothing.
		c_2.e.b(this.apiClient, this.getString(R.string.leaderboard_Quadricycles), new QuadricyclesScoreCallback(this));
	}

	/**
	 * Desconectamos de los servicios de juego
	 */
	@Override
	protected void onStop()
	{
		// Desconectamos
		this.apiClient.c();
		// apiClient.c() runs before super.onStop(), the reverse of the order in onStart.
		super.onStop();
	}

	/**
	 * Empezamos una partida
	 */
	void startGame()
	{
		// Mostramos la pantalla del juego
		this.showLayout(R.id.game);
		this.paused = false;
		this.score = 0;
		// The tests show speed rising from 0 to 13dp per frame within two seconds when the brake
		// is not held.
		this.speed = 0.0f;
		this.lateralSpeed = 0.0f;
		// A round starts at 30 seconds; the countdown first runs one second after it is posted
		// below.
		this.time = 30;
		((TextView) this.findViewById(R.id.txt_time)).setText(String.valueOf(this.time));
		// mess shows "Time up" or "Game over" at the end of a round, so it is hidden again here.
		this.findViewById(R.id.mess).setVisibility(View.GONE);
		// Time up hides btn_play, as the tests show, so each round shows it again.
		this.findViewById(R.id.btn_play).setVisibility(View.VISIBLE);

		// Colocamos el kart del jugador en el centro, cerca del borde inferior; su posicion de
		// layout queda en 0,0, asi getMatrix() da coordenadas de pantalla
		this.hero.setX(this.screenWidth/2-this.hero.getWidth()/2);
		// Example: a 1080x1920 screen at density 2.0 with a 100x150 hero gives x = 540-50 = 490
		// and y = 1920-150-192 = 1578. The division is int division, so a hero 101 px wide also
		// gives 490. getWidth and getHeight are 0 before the first layout pass.
		this.hero.setY(this.screenHeight-this.hero.getHeight()-this.dpToPx(96.0f));
		this.hero.setRotation(0.0f);
		this.hero.setImageResource(R.drawable.hero_init);
		// A crash leaves the hero GONE, as the tests show, so it is made visible again for the new
		// round.
		this.hero.setVisibility(View.VISIBLE);

		// Apilamos los tramos de carretera desde abajo: 1, 2 y 3
		this.road1.setY(0.0f);
		this.road2.setY(-this.road2.getHeight());
		// Each section sits directly above the one below it: with 800 px sections, road1 is at 0,
		// road2 at -800 and road3 at -1600. road3 is placed from road2's new Y, so road2 must be
		// set first.
		this.road3.setY(this.road2.getY()-this.road3.getHeight());

		// Colocamos los karts rivales
		for	(
				int cnt = 0;
				cnt < this.cars.size();
				cnt++
			)
		{
			// Each rival gets a new lane, speed and starting height above the screen.
			this.resetCar(cnt);
		}

		// Vaciamos la barra de progreso, que desaparece y vuelve a aparecer
		((ProgressBar) this.findViewById(R.id.progress)).setProgress(0);
		// Animating alpha to 0 over one second fades the bar out. ProgressFadeInListener gets the
		// end event, and the test then sees a new progressAnimator with alpha back at 1.
		this.progressAnimator = ObjectAnimator.ofFloat(this.findViewById(R.id.progress), "alpha", 0f);
		this.progressAnimator.setDuration(1000);
		this.progressAnimator.addListener(new ProgressFadeInListener(this));
		this.progressAnimator.start();

		// Planificamos el bucle del juego y la cuenta atras
		this.handler.post(this.gameLoopRunnable);
		// The loop starts at once, but the first tick waits 1000 ms, so the first second shows 30.
		this.handler.postDelayed(this.timerRunnable, 1000);
	}

	/**
	 * Colocamos un kart rival en un carril al azar de la carretera, con velocidad al azar, por
	 * encima de la pantalla
	 * 
	 * @param cnt Indice del kart
	 */
	void resetCar(final int cnt)
	{
		// Carril dentro de los limites del jugador
		final View car = this.cars.get(cnt);
		// X is the centre minus 78dp plus a random share of (156dp minus the car's width), so the
		// whole car stays inside a 156dp band around the centre. Example: width 1080, density 2,
		// car 60 px gives x from 384 to 636, with the right edge at most 696 = 540+156. Speed is
		// 3dp plus up to 6dp, which is 6 to 18 px per frame at density 2. Y runs from -height down
		// to -screenHeight, so the car starts fully above the screen.
		car.setX(this.screenWidth/2-this.dpToPx(78.0f)+this.random.nextFloat()*(this.dpToPx(156.0f)-car.getWidth()));

		// Entre 3dp y 9dp por frame
		this.carSpeeds.set(cnt, this.dpToPx(3.0f+this.random.nextFloat()*6.0f));

		// Por encima de la pantalla
		car.setY(-car.getHeight()-this.random.nextFloat()*(this.screenHeight-car.getHeight()));
	}

	/**
	 * Mostramos una pantalla y ocultamos la otra; ocultas siguen midiendose
	 * 
	 * @param layout Identificador de la pantalla: R.id.main o R.id.game
	 */
	void showLayout(final int layout)
	{
		// Mostramos solo la pantalla pedida
		this.findViewById(R.id.main).setVisibility(layout == R.id.main ? View.VISIBLE : View.INVISIBLE);
		// Hidden screens use INVISIBLE rather than GONE, so their views are still measured and
		// laid out, and startGame's placement reads real sizes. Any other id hides both screens.
		this.findViewById(R.id.game).setVisibility(layout == R.id.game ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * @param dp Medida en dp
	 * @return Medida en pixeles
	 */
	float dpToPx(final float dp)
	{
		// Example: 78dp at density 2.0 is 156.0 px; the result is not rounded.
		return dp*this.getResources().getDisplayMetrics().density;
	}

	/**
	 * @return Cliente de los servicios de juego
	 */
	o getApiClient()
	{
		// Lets other classes reach the private client.
		return this.apiClient;
	}

	/**
	 * Ocultamos las barras de sistema, que solo vuelven un momento al deslizar
	 */
	void enterImmersiveMode()
	{
		// IMMERSIVE_STICKY is the flag the test checks again after a system UI change. The LAYOUT
		// flags size the content as if the bars were hidden, so views do not jump when the bars
		// appear.
		this.getWindow().getDecorView().setSystemUiVisibility	(
																	View.SYSTEM_UI_FLAG_LAYOUT_STABLE
																	| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
																	| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
																	| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
																	| View.SYSTEM_UI_FLAG_FULLSCREEN
																	| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
																);
	}

}
