/*
 * Only stores the camera passed to setViewport and does no viewport work itself; camera stays null
 * until that call.
 */
package game.raiden.world;

import com.badlogic.gdx.graphics.Camera;

/**
 * Holds the game stage's camera, the view every world actor is placed in.
 */
public class Atlas {
	public Camera camera;

	public void setViewport(Camera camera) {
		this.camera = camera;
	}
}
