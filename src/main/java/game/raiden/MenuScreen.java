package game.raiden;

public class MenuScreen extends RaidenGame {

	public MenuScreen() {
	}

	@Override
	public void a() {
		// Assets are loaded before the superclass call runs.
		Assets.load();
		super.a();
	}
}
