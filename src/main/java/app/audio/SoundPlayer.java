/*
 * Plays short sound-effect resources through one static MediaPlayer, so starting a new effect
 * first releases the previous one. Each player releases itself when it completes.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {

    private static MediaPlayer	effectPlayer;

    public static void play(final Context context, int resid) {
        try {
            if (effectPlayer != null) {
                effectPlayer.release();
                effectPlayer = null;
            }
            // MediaPlayer.create returns an already prepared player, so start can follow at once.
            // If creation fails it returns null, and the resulting exception is caught below.
            effectPlayer = MediaPlayer.create(context, resid);
            effectPlayer.start();
            effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                 @Override
                 public void onCompletion(MediaPlayer mp) {
                    // Releases the player on completion.
                    mp.release();
                    // The identity check stops a completion callback from clearing the field once
                    // it holds a different player.
                    if (effectPlayer == mp) {
                        effectPlayer = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        if (effectPlayer != null) {
            // Only stops playback; the player stays in the field until the next play releases it.
            effectPlayer.stop();
        }
    }
}
