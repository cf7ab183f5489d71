/*
 * Plays one audio URL at a time through a single static MediaPlayer shared by all callers. play
 * builds and prepares a player only when none exists. While one exists, play only resumes it after
 * pause and ignores the url and listener, so stop must run before switching to another source.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class MusicPlayer {

	private static MediaPlayer	player;
	private static boolean		paused;

	public static void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	public static void play(Context context, String url, OnPlayCompleteListener listener) {
		if (player != null) {
			// A player that exists but is not paused (preparing, playing or finished) is left as
			// it is.
			if (paused) {
				player.start();
				paused = false;
			}
			return;
		}
		Uri uri = Uri.parse(url);
		try {
			player = new MediaPlayer();
			player.setDataSource(context, uri);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Preparation runs asynchronously, and playback begins in onPrepared.
			player.prepareAsync();
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					if (listener != null) {
						listener.onPlayComplete();
					}
				}
			});
			player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

				@Override
				public void onBufferingUpdate(MediaPlayer mp, int percent) {
					/**
					 * 缓冲百分比(当percent为100时，表示缓冲完毕)
					 */
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stop() {
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			// Releasing the player and clearing both fields makes the next play build a fresh
			// player.
			player.release();
			player = null;
			paused = false;
		}
	}

}
