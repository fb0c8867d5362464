package game.raiden;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

import game.raiden.util.Utils;

/**
 * A sprite or number that fades out after a fixed number of updates.
 */
public class FadeSprite extends com.badlogic.gdx.scenes.scene2d.b_2 {
	/**
	 * The first constructor sets region and the second sets numberLabel. Drawing picks whichever
	 * is non-null.
	 */
	private TextureRegion region;
	private NumberActor numberLabel;
	/**
	 * Whether the sprite drifts upward and fades out sooner.
	 */
	private boolean fading;
	/*
	 * Number of update calls so far.
	 */
	private float elapsed;

	public FadeSprite(TextureRegion region, String name, boolean fading) {
		super(name);
		this.region = region;
		this.fading = fading;
	}

	public FadeSprite(String name, int value, TextureRegion region,
			boolean fading) {
		super(name);
		numberLabel = new NumberActor(region, 1, "num");
		numberLabel.setValue(value);
		this.fading = fading;
	}

	public void update() {
		if (fading) {
			// Exact float equality works because elapsed starts at 0 and grows by 1. The fade's
			// completion listener hides the actor via d_3 = false.
			if (elapsed == 30) {
				a(FadeOut.$(0.8f)
						.setCompletionListener(new OnActionCompleted() {
							@Override
							public void completed(Action event) {
								d_3 = false;
							}
						}));
			}
			// While fading, the sprite drifts upward one unit whenever Utils.isEveryNth(2) holds.
			if (Utils.isEveryNth(2)) {
				f_3 += 1;
			}
		} else {
			// Hide the sprite once it has faded out.
			if (elapsed == 70) {
				a(FadeOut.$(1f)
						.setCompletionListener(new OnActionCompleted() {
							@Override
							public void completed(Action event) {
								d_3 = false;
							}
						}));
			}
		}
		// elapsed keeps growing past 30 or 70, so each fade starts only once.
		elapsed += 1;
	}

	@Override
	public void a(SpriteBatch batch, float alpha) {
		if (numberLabel != null) {
			// The label copies this actor's position on every draw.
			numberLabel.e_3 = e_3;
			numberLabel.f_3 = f_3;
			numberLabel.a(batch, alpha);
		} else {
			// Tint with the actor's color and the parent alpha.
			batch.setColor(n.r,
					n.g, n.b, n.a
							* alpha);
			batch.draw(region,
					e_3 - region.getRegionWidth()
							/ 2, f_3 - region.getRegionHeight()
							/ 2);
		}
	}

	@Override
	public com.badlogic.gdx.scenes.scene2d.b_2 a(float x, float y) {
		// Never reports a hit at any point.
		return null;
	}
}
