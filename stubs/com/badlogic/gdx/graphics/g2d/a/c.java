// Plain stand-in for libGDX (old obfuscated API), written for this project: TileMapRenderer. It
// gives the map's size in pixels; render draws nothing.
package com.badlogic.gdx.graphics.g2d.a;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class c {
	private final g map;

	public c(g map, b_2 atlas, int tilesPerBlockX, int tilesPerBlockY) {
		this.map = map;
	}

	/** getMapWidthUnits() */
	public int c() {
		return map.width * map.tileWidth;
	}

	/** getMapHeightUnits() */
	public int b() {
		return map.height * map.tileHeight;
	}

	/** render(camera) */
	public void a(OrthographicCamera camera) {
	}

	public void dispose() {
	}
}
