/*
 * Overrides aimAt with a fixed 270, so angleOf gives an aimed row its own angle plus 270 instead
 * of turning it towards the player.
 */
package game.raiden.world.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Never aims: its aimed rows go from straight down instead of from the player's direction.
 */
public class Bomber extends Enemy {

	public Bomber(String path, TextureAtlas atlas, String enemyName) {
		super(path, atlas, enemyName);
	}

	@Override
	protected float aimAt(Player player) {
		return 270;
	}
}
