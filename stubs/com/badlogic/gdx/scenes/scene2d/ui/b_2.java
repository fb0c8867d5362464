// Plain stand-in for libGDX (old obfuscated API), written for this project: Image (obf names). Its
// size is the region's; nothing is drawn.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class b_2 extends com.badlogic.gdx.scenes.scene2d.b_2 {
	public b_2(TextureRegion region, com.badlogic.gdx.utils.s scaling, int align, String name) {
		super(name);
		if (region != null) {
			g = region.getRegionWidth();
			h = region.getRegionHeight();
		}
	}

	/** getPrefWidth() */
	public float h() {
		return g;
	}
}
