/*
 * Plays a raw sound resource with a new MediaPlayer per call, released when playback completes;
 * calls that overlap play at the same time.
 */
package app.system.voice;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a short sound from the app's raw resources.
 */
public class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * A resource id of 0 plays nothing.
     */
    public void playSound(Context context, int rawResId) {
        if (rawResId == 0) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, rawResId);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
