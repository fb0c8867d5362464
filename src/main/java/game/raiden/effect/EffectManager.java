/*
 * Owns the background effect for a level and forwards per-frame updates to it. setType records the
 * effect type and creates a cloud effect for 0 or a planet effect for 3; update and dispose act on
 * whichever was created.
 */
package game.raiden.effect;

import game.raiden.GameScreen;

public class EffectManager {
    private CloudEffect cloudEffect;
    private PlanetEffect planetEffect;

    private GameScreen game;
    /**
     * Starts at -1, so update does nothing until setType is called; types other than 0 and 3 also
     * do nothing.
     */
    private int type = -1;

    public EffectManager(GameScreen game) {
        this.game = game;
    }

    public void setType(int type) {
        this.type = type;
        switch (type) {
            case 0:
                cloudEffect = new CloudEffect();
                break;
            case 3:
                planetEffect = new PlanetEffect();
                break;
        }
    }

    public void update() {
        switch (type) {
            case 0:
                cloudEffect.update(game);
                break;
            case 3:
                planetEffect.update(game);
                break;
        }
    }

    public void dispose() {
        if (cloudEffect != null) cloudEffect.dispose();
        if (planetEffect != null) planetEffect.dispose();
    }
}
