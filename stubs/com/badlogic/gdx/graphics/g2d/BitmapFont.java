// Plain stand-in for libGDX (old obfuscated API), written for this project: BitmapFont. It reads
// the line height from the .fnt file; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapFont {
	private float lineHeight;

	/**
	 * region and flip are ignored; libGDX draws the glyphs from the region and flips them when
	 * flip is true.
	 */
	public BitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
		// A missing file throws from the read, as in libGDX.
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(fontFile.read(), StandardCharsets.UTF_8))) {
			Pattern pattern = Pattern.compile("\\blineHeight=(\\d+)");
			String line;
			while ((line = reader.readLine()) != null) {
				Matcher m = pattern.matcher(line);
				if (m.find()) {
					lineHeight = Integer.parseInt(m.group(1));
					break;
				}
			}
		} catch (IOException ex) {
			throw new RuntimeException("Error loading font file: " + fontFile.path(), ex);
		}
	}

	public float getLineHeight() {
		return lineHeight;
	}
}
