package game.raiden.script;

/**
 * One scripted event: it fires when GameScreen.distance equals distance. Its params are indices
 * into the typed pools of StageData.
 */
public class StageEvent {
	public int distance;
	public int type;
	public int[] params;

	/**
	 * The constructor stores the three values as given and keeps the caller's params array itself.
	 */
	public StageEvent(int distance, int type, int[] params) {
		this.distance = distance;
		this.type = type;
		this.params = params;
	}
}
