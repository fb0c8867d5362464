/*
 * Plays a one-shot bomb-blast ring: two sprites from the nuclearBomb atlas are centred on the
 * actor's position, drawn, then advanced one step per draw call. The outer ring shrinks from scale
 * 0.5 while fading, and ring2 is rescaled by a phase counter and turned fully transparent after
 * frame 10. After 50 frames the actor hides itself, and reset re-arms it for reuse.
 */
package game.raiden.effect;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.ui.achievement.Assets;

public class BombRing extends Actor {
    public Sprite ring = new Sprite(Assets.getInstance().nuclearBomb.findRegion("bombRing"));
    public Sprite ring2 = new Sprite(Assets.getInstance().nuclearBomb.findRegion("bombRing2"));
    /**
     * Half sizes come from the unscaled region, so draw centres each sprite's region rectangle on
     * (x, y).
     */
    private int ringHalfWidth = ring.getRegionWidth() / 2;
    private int ringHalfHeight = ring.getRegionHeight() / 2;
    private int ring2HalfWidth = ring2.getRegionWidth() / 2;
    private int ring2HalfHeight = ring2.getRegionHeight() / 2;

    float scale;
    float alpha;
    int frame;
    float ring2Alpha;
    int pulsePhase;
    float pulseScale = 1;

    public BombRing() {
        super("");
        reset();
    }

    /**
     * Makes the actor visible again after fadeRing hid it and restarts the frame count; the 0.1
     * ring scale set here is replaced by 0.5 on the first animated frame.
     */
    public void reset() {
        visible = true;
        ring.setScale(0.1f, 0.1f);
        ring2.setScale(0.1f, 0.1f);
        scale = 0.5f;
        alpha = 1;
        frame = 0;
        pulseScale = 1;
        ring2Alpha = 1;
        ring2.setColor(ring.getColor().r, ring.getColor().r, ring.getColor().r, 1);
    }

    private void animate() {
        fadeRing();
        pulse();
    }

    // Runs for 50 frames, then hides the actor
    private void fadeRing() {
        if (frame < 50) {
            ring.setScale(scale);
            ring.setColor(ring.getColor().r, ring.getColor().r, ring.getColor().r, alpha);
            // Shrinks only while above 0.1, so starting at 0.5 it stops near 0.1 about 40 frames
            // in and holds there.
            if (scale > 0.1f)
                scale -= 0.01f;
            // Alpha starts at 1 and drops 0.02 per frame, so it is about 0.02 on the 50th frame it
            // is applied.
            alpha -= 0.02f;
            frame += 1;
        } else {
            visible = false;
            System.out.println("xiaoshi");
        }
    }

    // Switches ring2 between 0.7 and 1.0 every two frames; ring2 turns transparent after frame 10
    private void pulse() {
        // The value picked below only takes effect on the next call, because it is applied first.
        // Phases 0-1 pick 0.7 and 2-3 pick 1.0; phase 4 resets the counter without changing
        // pulseScale, and the increment then makes it 1, so after the first pass the sequence is
        // 0.7, 1.0, 1.0, 1.0.
        ring2.scale(pulseScale);
        if (pulsePhase < 2) {
            pulseScale = 0.7f;
        } else if (pulsePhase >= 2 && pulsePhase < 4) {
            pulseScale = 1.0f;
        } else {
            pulsePhase = 0;
        }

        if (frame > 10) {
            ring2Alpha = 0;
            ring2.setColor(ring.getColor().r, ring.getColor().r, ring.getColor().r, ring2Alpha);
        }
        pulsePhase += 1;
    }

    @Override
    public void draw(SpriteBatch batch, float alpha) {
        ring.setPosition(x - ringHalfWidth, y - ringHalfHeight);
        ring.draw(batch);
        ring2.setPosition(x - ring2HalfWidth, y - ring2HalfHeight);
        ring2.draw(batch);

        // Runs after drawing, so the first frame shows the state left by reset and each later step
        // is tied to a draw call.
        animate();
    }

    @Override
    public Actor hit(float x, float y) {
        return null;
    }
}
