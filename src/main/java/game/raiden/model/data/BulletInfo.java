/*
 * A data holder. The constructor stores the name and sets region from atlas.a(name); Bullet.create
 * copies damage and region into each bullet.
 */
package game.raiden.model.data;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A bullet kind from bullet.bin: its image in the bullet atlas and the damage it deals.
 */
public class BulletInfo {
	public String name;
	public String description;
	public int damage;
	public TextureRegion region;

	public BulletInfo(String dir, TextureAtlas atlas, String name) {
		this.name = name;
		region = atlas.a(name);
	}
}
