// Plain stand-in for libGDX (old obfuscated API), written for this project: Image (readable name of
// ui.b_2).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Scaling;

public class Image extends b_2 {
	/** The scaling only matters for drawing, so it is not handed on. */
	public Image(TextureRegion region, Scaling scaling, int align, String name) {
		super(region, null, align, name);
	}
}
