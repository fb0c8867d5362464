/*
 * A RaidenGame whose create loads Assets before the parent setup runs.
 */
package game.raiden;

public class MenuScreen extends RaidenGame {

	public MenuScreen() {
	}

	@Override
	public void create() {
		Assets.load();
		super.create();
	}
}
