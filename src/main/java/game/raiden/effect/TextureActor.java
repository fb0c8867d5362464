/*
 * Draws one texture region tinted by the actor's colour, centred on x with its bottom edge half a
 * region height above y; hit returns null, so it never receives input.
 */
package game.raiden.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextureActor extends Actor {
	private TextureRegion texture;

	public TextureActor(TextureRegion texture) {
		this.texture = texture;
	}

	@Override
	public void draw(SpriteBatch batch, float alpha) {
		batch.setColor(color.r, color.g, color.b, color.a);
		batch.draw(texture, x - (texture.getRegionWidth() / 2), y + (texture.getRegionHeight() / 2));
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
