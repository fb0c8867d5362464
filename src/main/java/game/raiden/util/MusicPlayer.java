/*
 * Static audio helpers sharing one volume setting and at most one loaded music track. loadMusic
 * must run before the play, pause and resume calls do anything, since each of them is a no-op
 * while no track is loaded. stopMusic disposes the track and clears it, so it has to be loaded
 * again before it can play. Sound helpers scale each play by the shared volume.
 */
package game.raiden.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import game.raiden.Assets;

public class MusicPlayer {

    public static float volume = 1;
    private static Music music;

    public static void setVolume(float volume) {
        // A playing track gets the full volume here, while playMusic starts it at 80% of it.
        MusicPlayer.volume = volume;
        if (music != null) {
            music.setVolume(MusicPlayer.volume);
        }
    }

    public static void loadMusic(String path) {
        music = Gdx.audio.newMusic(Gdx.files.internal(Assets.musicDir + path));
    }

    public static void playMusic(boolean loop) {
        if (music != null) {
            // Only starts a stopped or paused track, so repeated calls neither restart it nor
            // change its looping.
            if (!music.isPlaying()) {
                music.setLooping(loop);
                music.setVolume(MusicPlayer.volume * 0.8f);
                music.play();
            }
        }
    }

    public static void pauseMusic() {
        if (music != null) {
            music.pause();
        }
    }

    public static void resumeMusic() {
        if (music != null) {
            if (!music.isPlaying()) {
                music.play();
            }
        }
    }

    public static void stopMusic() {
        if (music != null) {
            music.stop();
            // Disposing frees the native resources, so the field is nulled to keep later calls
            // from using it.
            music.dispose();
            music = null;
        }
    }

    public static Sound loadSound(String path) {
        return Gdx.audio.newSound(Gdx.files.internal(Assets.sfxDir + path));
    }

    public static void playSound(Sound sound, float volumeRatio) {
        if (sound != null) {
            // The final volume is the product, e.g. volume 0.5 with a ratio of 0.6 plays at 0.3.
            sound.play(MusicPlayer.volume * volumeRatio);
        }
    }

    public static void playSound(Sound sound) {
        if (sound != null) {
            sound.play(MusicPlayer.volume);
        }
    }

    public static void loopSound(Sound sound) {
        if (sound != null) {
            sound.loop(MusicPlayer.volume);
        }
    }

    public static void stopSound(Sound sound) {
        if (sound != null) {
            // Stops every playing instance of this sound.
            sound.stop();
        }
    }
}
