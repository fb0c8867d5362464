// Plain stand-in for libGDX (old obfuscated API), written for this project: TiledLoader. It reads
// the attributes of the TMX <map> tag and the tileset image names; tiles are not read.
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TiledLoader {
	public static TiledMap createMap(FileHandle tmxFile) {
		String xml;
		// A missing file throws from the read, as in libGDX.
		try (InputStream in = tmxFile.read()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			xml = new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException ex) {
			// This is a plain RuntimeException, where libGDX throws GdxRuntimeException.
			throw new RuntimeException("Error parsing file: " + tmxFile.path(), ex);
		}

		TiledMap map = new TiledMap();
		Matcher tag = Pattern.compile("<map\\b([^>]*)>").matcher(xml);
		if (tag.find()) {
			String attributes = tag.group(1);
			map.width = attribute(attributes, "width");
			map.height = attribute(attributes, "height");
			map.tileWidth = attribute(attributes, "tilewidth");
			map.tileHeight = attribute(attributes, "tileheight");
		}
		// Tile layers, objects and properties are not read; libGDX's TiledMap holds them.
		Matcher image = Pattern.compile("<image\\b[^>]*\\bsource=\"([^\"]*)\"").matcher(xml);
		while (image.find()) {
			map.imageNames.add(image.group(1));
		}
		return map;
	}

	private static int attribute(String attributes, String name) {
		Matcher m = Pattern.compile("\\b" + name + "=\"(\\d+)\"").matcher(attributes);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}
}
