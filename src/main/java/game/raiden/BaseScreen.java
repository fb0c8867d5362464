package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.raiden.util.Transition;

public abstract class BaseScreen extends InputAdapter implements ScreenLifecycle {
	public Stage stage;
	protected Color clearColor;
	protected boolean finished;
	private RaidenGame screen;
	private InputMultiplexer inputProcessor;
	private Transition transition;
	private boolean catchBackKey;
	private boolean catchMenuKey;

	public BaseScreen(Stage stage, RaidenGame screen, Transition transition) {
		init(stage, screen, transition);
	}

	/**
	 * Initializes the screen.
	 */
	protected void init(Stage stage, RaidenGame screen, Transition transition) {
		// Subclasses may replace this color after init.
		clearColor = Color.BLACK;//default view is black
		setScreen(screen);

		this.stage = stage;
		// One processor is created per init and reused by setInputEnabled.
		this.inputProcessor = new InputMultiplexer(stage, this);
		this.transition = transition;

		// disables the back and menu key
		Gdx.input.setCatchBackKey(false);
		Gdx.input.setCatchMenuKey(false);
	}

	@Override
	public void finish() {
		finished = true;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void render(float delta) {
		clearBackground();
		stage.a(delta);
		stage.d();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		// enable back and menu buttons for the screen
		Gdx.input.setCatchBackKey(catchBackKey);
		Gdx.input.setCatchMenuKey(catchMenuKey);
	}

	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		// 4 and 82 are the Android back and menu keycodes. The super call still runs after the
		// hooks.
		case 4: // back key
			onBackPressed();
			break;
		case 82: // menu key
			onMenuPressed();
			break;
		}

		return super.keyDown(keycode);
	}

	/**
	 * Returns the game this screen belongs to.
	 * @return the game
	 */
	public RaidenGame getScreen() {
		return screen;
	}

	/**
	 * Sets the game this screen belongs to.
	 * @param screen the game
	 */
	public void setScreen(RaidenGame screen) {
		this.screen = screen;
	}

	/**
	 * Changes the game screen once the given action is done. Input is disabled
	 * meanwhile.
	 * @param next the new screen
	 * @param action an action how to change from the old screen to the new one
	 */
	public void changeScreen(final ScreenLifecycle next, Action action) {
		// Nothing in this method turns input back on.
		setInputEnabled(false);

		stage.e().a(action.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action event) {
				// This runs from the listener attached to the action, so the screen switch waits
				// for the action to finish.
				getScreen().setScreen(next);
			}
		}));
	}

	/**
	 * Enables/disables the input listeners for this screen.
	 * @param enabled false to disable, true to enable
	 */
	public void setInputEnabled(boolean enabled) {
		// Passing null removes the processor, so no input is delivered at all.
		Gdx.input.setInputProcessor(enabled ? getInputProcessor() : null);
	}

	/**
	 * Clears the screen background with default clear color.
	 */
	public void clearBackground() {
		clearToColor(clearColor);
	}

	/**
	 * Clears the screen background with a given clear color.
	 * @param color a clear color
	 */
	public void clearToColor(Color color) {
		// 16384 is GL_COLOR_BUFFER_BIT. The color is set first, so this clear uses it.
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(16384); // color buffer bit
	}

	/**
	 * Runs an action and then enables the input.
	 * @param action an action for the scene2d stage
	 */
	public void runThenEnableInput(Action action) {
		stage.e().a(action.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action event) {
				setInputEnabled(true);
			}
		}));
	}

	/**
	 * Returns the input processor of this screen.
	 * @return inputProcessor
	 */
	protected InputMultiplexer getInputProcessor() {
		return inputProcessor;
	}

	/**
	 * Enables the back button for this screen.
	 * @param catchBack false to disable, true to enable
	 */
	protected void setCatchBackKey(boolean catchBack) {
		// The value is stored so that resume can apply it again.
		this.catchBackKey = catchBack;
		Gdx.input.setCatchBackKey(catchBackKey);
	}

	/**
	 * Override this method to react on a back key press.
	 */
	protected void onBackPressed() {
	}

	/**
	 * Override this method to react on a menu key press.
	 */
	protected void onMenuPressed() {
	}
}
