/*
 * Single-method callback for when playback finishes.
 */
package app.audio;

/**
 * MusicPlayer 播放完成回调
 */
public interface OnPlayCompleteListener {
    void onPlayComplete();
}
