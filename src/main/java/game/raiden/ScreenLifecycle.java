package game.raiden;

public interface ScreenLifecycle {
	/**
	 * Finish and isFinished form a pair: BaseScreen sets a flag in finish and returns it from
	 * isFinished.
	 */
	public void finish();

	/**
	 * Called when this screen should update all game objects.
	 * @param delta The time in seconds since the last render.
	 */
	public void update(float delta);
	
	/**
	 * Called when the screen should render itself.
	 * @param delta The time in seconds since the last render.
	 */
	public void render(float delta);

	public void resize(int width, int height);

	public void pause();

	public void resume();

	public void hide();

	/**
	 * Called when this screen becomes the current one.
	 */
	public void show();

	public boolean isFinished();
}
