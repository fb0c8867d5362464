package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameScreen;

/**
 * A surface ship that fires its pattern together with its mirror image.
 */
public class Carrier extends Enemy {
	private boolean mirrored;

	public Carrier(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
		layer = 0;
	}

	@Override
	protected void fire(GameScreen game) {
		shoot(game, 0);
		mirrored = true;
		shoot(game, 0);
		mirrored = false;
	}

	@Override
	protected float angleOf(int[] row, Player player) {
		return mirrored ? 180 - super.angleOf(row, player) : super.angleOf(row, player);
	}
}
