// Plain stand-in for libGDX (old obfuscated API), written for this project: TextureAtlas. Reads
// libGDX's text .pack format and the size of each page image.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
	private final List<Texture> pages = new ArrayList<Texture>();
	private final List<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		// A missing pack file throws from the read, as in libGDX.
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
			Texture page = null;
			AtlasRegion region = null;
			boolean rotate = false;
			int x = 0, y = 0;
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0) {
					// A blank line ends a page.
					page = null;
				} else if (page == null) {
					// Page image name, then its size/format/filter/repeat lines.
					page = new Texture(imagesDir.child(line));
					pages.add(page);
					region = null;
				} else if (line.indexOf(':') < 0) {
					region = new AtlasRegion(page, line);
					regions.add(region);
					rotate = false;
					x = 0;
					y = 0;
				} else if (region != null) {
					String key = line.substring(0, line.indexOf(':')).trim();
					String[] values = line.substring(line.indexOf(':') + 1).split(",");
					// orig, offset and index do not change what the code reads.
					if (key.equals("rotate")) {
						rotate = values[0].trim().equals("true");
					} else if (key.equals("xy")) {
						x = value(values, 0);
						y = value(values, 1);
						region.setRegion(x, y, region.getRegionWidth(), region.getRegionHeight());
					} else if (key.equals("size")) {
						// A rotated region lies turned in the page.
						int width = value(values, 0);
						int height = value(values, 1);
						region.setRegion(x, y, rotate ? height : width, rotate ? width : height);
					}
				}
			}
		} catch (IOException ex) {
			throw new RuntimeException("Error reading pack file: " + packFile.path(), ex);
		}
	}

	private static int value(String[] values, int i) {
		return Integer.parseInt(values[i].trim());
	}

	/** findRegion(name): the first region of that name, or null. */
	public AtlasRegion a(String name) {
		for (AtlasRegion region : regions) {
			if (region.name.equals(name)) {
				return region;
			}
		}
		return null;
	}

	public AtlasRegion findRegion(String name) {
		return a(name);
	}

	public void dispose() {
		for (Texture page : pages) {
			page.dispose();
		}
	}

	public static class AtlasRegion extends TextureRegion {
		private final String name;

		/**
		 * Only name and bounds are kept; libGDX's AtlasRegion also carries index, rotate, offsets
		 * and original size, which are dropped here.
		 */
		AtlasRegion(Texture page, String name) {
			super(page, 0, 0, 0, 0);
			this.name = name;
		}
	}
}
