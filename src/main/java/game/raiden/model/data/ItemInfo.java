/*
 * A data holder. The constructor stores the name and sets region from atlas.a(name); description,
 * amount and kind stay at null and 0 until something else sets them.
 */
package game.raiden.model.data;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An item from item.bin; kind is its index there. The name is its region in the item atlas and
 * the key of its pickup sound.
 */
public class ItemInfo {
	public String name;
	public String description;
	public int amount;
	public int kind;
	public TextureRegion region;

	public ItemInfo(String dir, TextureAtlas atlas, String name) {
		this.name = name;
		region = atlas.a(name);
	}
}
