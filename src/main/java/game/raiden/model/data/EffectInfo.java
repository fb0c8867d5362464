/*
 * A data holder. The constructor stores the name and sets region from atlas.a(name), leaving
 * description and index unset. Explosion.create reads region by effect id.
 */
package game.raiden.model.data;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An explosion or spark from effect.bin. The name is its region in the effect atlas and the key
 * of its sound.
 */
public class EffectInfo {
	public String name;
	public String description;
	public byte index;
	public TextureRegion region;

	public EffectInfo(String dir, TextureAtlas atlas, String name) {
		this.name = name;
		region = atlas.a(name);
	}
}
