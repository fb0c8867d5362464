// Plain stand-in for libGDX (old obfuscated API), written for this project: TileMapRenderer. It
// gives the map's size in pixels; render draws nothing.
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.tiled.TileAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;

public class TileMapRenderer {
	private final TiledMap map;

	public TileMapRenderer(TiledMap map, TileAtlas atlas, int tilesPerBlockX, int tilesPerBlockY) {
		this.map = map;
	}

	public int getMapWidthUnits() {
		return map.width * map.tileWidth;
	}

	public int getMapHeightUnits() {
		return map.height * map.tileHeight;
	}

	/**
	 * Draws nothing; libGDX draws the map's visible blocks for the camera.
	 */
	public void render(OrthographicCamera camera) {
	}

	public void dispose() {
	}
}
