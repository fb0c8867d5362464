/*
 * Draws a bar as an optional frame region with a fill region over it, whose drawn width is cut to
 * a fraction of the fill's full width. Either region is skipped, both in the constructor and at
 * draw time, when it or its texture is null.
 */
package game.raiden;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ProgressBarActor extends com.badlogic.gdx.scenes.scene2d.b_2 {
	
	private int startValue = 0;
	private int maxValue = 100;
	private int filledWidth = 0;

	private TextureRegion fillRegion;
	private float fullWidth;
	private float barHeight;
	private TextureRegion frameRegion;

	public ProgressBarActor(String name, TextureRegion frameRegion, TextureRegion fillRegion) {
		super(name);

		if (fillRegion != null && fillRegion.getTexture() != null) {
			this.fillRegion = fillRegion;
			fullWidth = fillRegion.getRegionWidth();
			barHeight = h;
		}

		if (frameRegion != null && frameRegion.getTexture() != null) {
			this.frameRegion = frameRegion;
			// g and h are taken from the frame region's size, not from the fill's.
			g = frameRegion.getRegionWidth();
			h = frameRegion.getRegionHeight();
		}
	}

	public void setProgress(float rate) {
		// Truncates to whole pixels, and the rate is not clamped. A 150-pixel fill at rate 0.5
		// gives 75, and at 0.999 gives 149.
		filledWidth = (int)(fullWidth * rate);
	}
	@Override
	public void a(SpriteBatch batch, float parentAlpha) {
		// draw bar border
		if (frameRegion != null && frameRegion.getTexture() != null) {
			batch.draw(frameRegion, e_3, f_3, frameRegion.getRegionWidth(), frameRegion.getRegionHeight());
		}

		// draw bar fill
		if (fillRegion != null && fillRegion.getTexture() != null) {
			// This changes the fill region's width in place each frame. fullWidth, captured once
			// in the constructor, keeps each later rate measured against the original width.
			fillRegion.setRegionWidth(filledWidth);
			batch.draw(fillRegion, e_3, f_3);
		}
	}

	@Override
	public com.badlogic.gdx.scenes.scene2d.b_2 a(float x, float y) {
		return null;
	}
}
