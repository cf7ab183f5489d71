package recorder;

/**
 * AudioRecorder 的回调, 均在主线程回调
 */
public interface RecordCallback {
    /**
     * Called from start() on the caller's thread, not through the main handler.
     */
    void onRecordPrepared(String path);

    /**
     * Posted even after a read or write error.
     */
    void onRecordSaved(String path);

    /**
     * 一段 PCM 采样 (sampleNum 为有效采样数)
     */
    void onPcmData(short[] pcmdata, int sampleNum);

    void onError(int code, String message);

    void onRecordStart();

    void onRecordStop();

    /**
     * 音量 (分贝)
     */
    void onVolume(int volume);
}
