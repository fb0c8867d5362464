// Plain stand-in for libGDX (old obfuscated API), written for this project: Label. Its height is
// the font's line height; nothing is drawn.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Label extends com.badlogic.gdx.scenes.scene2d.b_2 {
	private String text;

	public Label(String text, LabelStyle style, String name) {
		super(name);
		this.text = text;
		h = style.font.getLineHeight();
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}
}
