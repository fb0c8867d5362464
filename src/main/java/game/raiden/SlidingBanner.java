/*
 * Moves e_3 down from 480 in steps of 20 per update until it reaches a stop point. It then waits
 * 40 updates and starts a one-second fade that hides the actor when it completes.
 */
package game.raiden;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

public class SlidingBanner extends com.badlogic.gdx.scenes.scene2d.b_2 {
	private TextureRegion region;
	private float timer;

	public SlidingBanner(TextureRegion region) {
		this.region = region;
		e_3 = 480;
		f_3 = 500;
	}

	public void update() {
		int horizontalMove;
		if (Settings.language.equals("en")) {
			horizontalMove = 0;
		} else {
			horizontalMove = 40;
		}
		// The stop point is horizontalMove + 480 - region width. For a 200-wide region in a
		// language other than en, that is 40 + 280 = 320, reached from 480 after 8 steps.
		if (e_3 > horizontalMove + (480 - region.getRegionWidth())) {
			e_3 -= 20;
		} else {
			// Hide the sprite once it has faded out.
			if (timer == 40) {
				a(FadeOut.$(1f)
						.setCompletionListener(new OnActionCompleted() {
							@Override
							public void completed(Action event) {
								d_3 = false;
							}
						}));
			} else {
				timer += 1;
			}
		}
	}

	@Override
	public void a(SpriteBatch batch, float alpha) {
		// Tint with the actor's color and the parent alpha.
		batch.setColor(n.r,
				n.g, n.b, n.a
						* alpha);
		// Drawn from e_3 horizontally and centred vertically on f_3.
		batch.draw(region, e_3, f_3 - region.getRegionHeight()
				/ 2);
	}

	@Override
	public com.badlogic.gdx.scenes.scene2d.b_2 a(float x, float y) {
		return null;
	}
}
