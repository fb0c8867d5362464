// Plain stand-in for libGDX (old obfuscated API), written for this project: Stage (readable name
// of scene2d.j).
package com.badlogic.gdx.scenes.scene2d;

public class Stage extends j {
	public Stage(float width, float height, boolean stretch) {
		super(width, height, stretch);
	}
}
