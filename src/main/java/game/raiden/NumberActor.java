/*
 * Draws a non-negative integer as a row of digit images cut from one strip region of ten
 * equal-width glyphs, where digit k starts at k times width. The draw method splits value into
 * digits, most significant first, selects each glyph with setRegion, and places it relative to e_3
 * according to align. With align 1 the row is centred on e_3, with 8 it starts there, and with 16
 * it ends there.
 */
package game.raiden;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class NumberActor extends com.badlogic.gdx.scenes.scene2d.b_2 {

	private int value;
	private byte[] digits;
	private TextureRegion region;
	private int width;
	private int height;
	private int align;

	public NumberActor(TextureRegion region, int align, String name) {
		super(name);
		this.region = region;
		// One tenth of the strip, so a 200-pixel region gives 20-pixel glyphs. Integer division
		// drops any remainder.
		width = region.getRegionWidth() / 10;
		height = region.getRegionHeight();
		this.align = align;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public float getTextWidth() {
		// Counts the decimal characters of value, so 1234 with 20-pixel glyphs gives 80.
		return String.valueOf(value).length() * width;
	}

	@Override
	public void a(SpriteBatch batch, float parentAlpha) {
		/* number length check */
		if (value < 0) {
			// The absolute value is stored back into the field, so the sign is never drawn.
			value = Math.abs(value);
		}

		int tmp = value;
		byte digitNum = 1;

		// Counts digits by repeated division: 4071, then 407, 40 and 4, gives digitNum 4. Zero
		// gives 1.
		while (tmp > 9) {
			tmp = tmp / 10;
			digitNum++;
		}

		tmp = value;

		// Ten slots cover every int, since the largest int magnitude has ten digits.
		if (digits == null) {
			digits = new byte[10];
		}

		if (digitNum > digits.length) {
			digits = new byte[digits.length * 2];
		}

		// Digits are filled from the last slot backwards, so 4071 leaves 4, 0, 7, 1 in slots 0 to
		// 3.
		byte i = (byte)(digitNum - 1);
		byte j = 0;

		while (j < digitNum) {
			byte n = (byte)(tmp % 10);
			tmp /= 10;
			digits[i] = n;
			j++;
			i--;
		}

		batch.setColor(n.r, n.g, n.b, n.a * parentAlpha);

		for (i = 0; i < digitNum; i++) {
			byte digit = digits[i];

			if (digit >= 0 && digit <= 9) {
				switch (align) {
				case 1: // centred on x
					region.setRegion(digit * width, 0, width, height);

					// draw digit without scaling, rotating
					if (k == 1.0f && l_2 == 1.0f && m == 0f) {
						// The row starts half its length before e_3. For example, 4 digits of 20
						// px with e_3 at 100 are drawn at 60, 80, 100 and 120.
						batch.draw(region, e_3 - width * digitNum / 2 + width * i, f_3);
					}
					// draw digit with scaling, rotating
					else {
						batch.draw(region,
								e_3 - width * digitNum / 2 + width * i,
								f_3,
								this.i - 0,
								this.j - 0,
								width,
								height,
								k,
								l_2,
								m);
					}

					break;
				case 8: // starts at x
					region.setRegion(digit * width, 0, width, height);

					// draw digit without scaling, rotating
					if (k == 1.0f && l_2 == 1.0f && m == 0f) {
						batch.draw(region, e_3 + width * i, f_3);
					}
					// draw digit with scaling, rotating
					else {
						batch.draw(region,
								e_3 + width * i,
								f_3,
								this.i - 0,
								this.j - 0,
								width,
								height,
								k,
								l_2,
								m);
					}

					break;
				case 16: // ends at x
					region.setRegion(digit * width, 0, width, height);

					// draw digit without scaling, rotating
					if (k == 1.0f && l_2 == 1.0f && m == 0f) {
						// Glyph i sits (digitNum - i) widths before e_3, so 4 digits at 100 land
						// at 20, 40, 60 and 80, and the row ends at e_3.
						batch.draw(region, e_3 - (digitNum - i) * width, f_3);
					}
					// draw digit with scaling, rotating
					else {
						batch.draw(region,
								e_3 - (digitNum - i) * width,
								f_3,
								this.i - 0,
								this.j - 0,
								width,
								height,
								k,
								l_2,
								m);
					}

					break;
				}
			}
		}
	}

	@Override
	public com.badlogic.gdx.scenes.scene2d.b_2 a(float x, float y) {
		return null;
	}
}
