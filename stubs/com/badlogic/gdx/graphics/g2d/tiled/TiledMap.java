// Plain stand-in for libGDX (old obfuscated API), written for this project: TiledMap. It keeps the
// map's size and its tileset image names.
package com.badlogic.gdx.graphics.g2d.tiled;

import java.util.ArrayList;
import java.util.List;

public class TiledMap {
	int width, height, tileWidth, tileHeight;
	final List<String> imageNames = new ArrayList<String>();
}
