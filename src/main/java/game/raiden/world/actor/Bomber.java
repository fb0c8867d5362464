package game.raiden.world.actor;

/**
 * Never aims: its aimed rows go from straight down instead of from the player's direction.
 */
public class Bomber extends Enemy {

	public Bomber(String path, com.badlogic.gdx.graphics.g2d.e atlas, String enemyName) {
		super(path, atlas, enemyName);
	}

	@Override
	protected float aimAt(Player player) {
		return 270;
	}
}
