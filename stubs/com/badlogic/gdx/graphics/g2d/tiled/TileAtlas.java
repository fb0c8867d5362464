// Plain stand-in for libGDX (old obfuscated API), written for this project: TileAtlas. It opens
// the map's tileset images from the given folder (a missing one fails); nothing is cut or drawn.
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;

import java.util.ArrayList;
import java.util.List;

public class TileAtlas {
	private final List<Texture> textures = new ArrayList<Texture>();

	public TileAtlas(TiledMap map, FileHandle baseDir) {
		for (String name : map.imageNames) {
			textures.add(new Texture(baseDir.child(name)));
		}
	}

	public void dispose() {
		for (Texture texture : textures) {
			texture.dispose();
		}
	}
}
