/*
 * Frames are collected once from the atlas in the constructor. setAnimation or setFrameRange picks
 * the range of frames, and play and stop switch playback. updateFrame must be called once per tick
 * to advance the frame, and a(SpriteBatch, float) draws the current frame. A range set with
 * setFrameRange before a setAnimation call is used by that call once.
 */
package game.raiden.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

/**
 * An actor that plays frames name + 0, name + 1, ... of an atlas. Animation n shows frames 2n and
 * 2n + 1 unless setFrameRange chose others (a range may run backwards); each frame lasts 8 calls
 * of updateFrame, and the animation runs loopCount times (-1: for ever), then holds its last
 * frame.
 */
public class AnimatedActor extends com.badlogic.gdx.scenes.scene2d.b_2 {
	private static final int FRAME_TIME = 8;

	public boolean flipX;

	private ArrayList<TextureRegion> frames = new ArrayList<TextureRegion>();
	private int animation;
	private int firstFrame, lastFrame;
	private boolean rangeSet;
	private int frame;
	private int timer;
	private int loopCount = -1;
	private boolean playing;

	public AnimatedActor(String dir, TextureAtlas atlas, String name) {
		super(name);

		// Lookup stops at the first missing index, so frame names must run without gaps from 0;
		// the next index is the list size, which grows as frames are added.
		for (TextureRegion region = atlas.a(name + 0); region != null; region = atlas.a(name + frames.size())) {
			frames.add(region);
		}

		// Needs at least the frame name + 0 in the atlas; the first frame's region width and
		// height are used for every frame.
		g = frames.get(0).getRegionWidth();
		h = frames.get(0).getRegionHeight();
		setRange(0, 1);
	}

	private void setRange(int first, int last) {
		// Indices past the last frame are clamped to it, e.g. with 3 frames setRange(4, 5) shows
		// only frame 2.
		firstFrame = Math.min(first, frames.size() - 1);
		lastFrame = Math.min(last, frames.size() - 1);
		frame = firstFrame;
		timer = 0;
	}

	public void play() {
		playing = true;
	}

	public void stop() {
		playing = false;
		frame = firstFrame;
		timer = 0;
	}

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public void setFrameRange(int first, int last) {
		setRange(first, last);
		rangeSet = true;
	}

	/**
	 * Switches to another animation and plays it; the current one is left as it is.
	 */
	public void setAnimation(int animation) {
		// Asking for the current animation again does not restart it.
		if (animation == this.animation) {
			return;
		}

		this.animation = animation;

		// A range from setFrameRange is used for this one switch; rangeSet is then cleared, so the
		// next switch falls back to frames 2n and 2n + 1.
		if (!rangeSet) {
			setRange(animation * 2, animation * 2 + 1);
		}

		rangeSet = false;
		frame = firstFrame;
		timer = 0;
		playing = true;
	}

	public int getAnimation() {
		return animation;
	}

	public void updateFrame() {
		// timer counts calls; the frame changes on the 8th call after the last change.
		if (!playing || ++timer < FRAME_TIME) {
			return;
		}

		timer = 0;

		if (frame != lastFrame) {
			frame += lastFrame > firstFrame ? 1 : -1;
		} else if (loopCount == -1 || --loopCount > 0) {
			frame = firstFrame;
		} else {
			playing = false;
		}
	}

	@Override
	public void a(SpriteBatch batch, float parentAlpha) {
		batch.setColor(n.r, n.g, n.b, n.a * parentAlpha);

		if (flipX) {
			// The -1 scale is applied around the frame's centre, so the mirrored image stays in
			// the same place.
			batch.draw(frames.get(frame), e_3, f_3, g / 2, h / 2, g, h, -1, 1, 0);
		} else {
			batch.draw(frames.get(frame), e_3, f_3);
		}
	}

	@Override
	public com.badlogic.gdx.scenes.scene2d.b_2 a(float x, float y) {
		return null;
	}
}
