/*
 * Records audio on a background thread into a WAV file. start() snapshots the config, output path
 * and callback, opens an AudioRecord and the file, and reserves the header bytes. A worker thread
 * then reads 16-bit samples in chunks sized by callbackInterval, appends them little-endian, and
 * posts each chunk and its loudness to the main thread. The loop ends on stop(), when the
 * maxDuration byte limit is reached, or on a read error. The worker then writes the real header,
 * releases the recorder and posts onRecordSaved followed by onRecordStop. The volatile recording
 * flag is how stop() reaches the worker.
 */
package recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音器: 用 AudioRecord 采集 16 位 PCM, 写成 WAV 文件 (录音结束后补写文件头)
 */
public class AudioRecorder {

    /**
     * Shared instance, created on the first getInstance() call.
     */
    private static AudioRecorder instance;

    /**
     * Callbacks are posted through this handler so they run on the main thread. The one exception
     * is onRecordPrepared, which runs synchronously.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AudioConfig config = new AudioConfig(1, 22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private String outputPath;
    private RecordCallback callback;
    private int maxDuration = Integer.MAX_VALUE;
    private int callbackInterval = 200;
    /**
     * Written by start(), by stop() and by the worker when it finishes. It is volatile so the
     * worker's loop sees stop() promptly.
     */
    private volatile boolean recording;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /**
     * 录音参数, 依次为 音频源, 采样率, 声道配置, 编码 (与 AudioRecord 构造参数相同)
     */
    public static class AudioConfig {
        final int audioSource;
        final int sampleRate;
        final int channelConfig;
        final int audioFormat;

        public AudioConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }

        /**
         * Only CHANNEL_IN_STEREO counts as two channels. Any other config is treated as mono.
         */
        int channels() {
            return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        }
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public AudioRecorder setConfig(AudioConfig config) {
        this.config = config;
        return this;
    }

    /**
     * 最长录音时长 (毫秒)
     */
    public AudioRecorder setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    /**
     * PCM 与音量回调的间隔 (毫秒)
     */
    public AudioRecorder setCallbackInterval(int callbackInterval) {
        this.callbackInterval = callbackInterval;
        return this;
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // A start() while a recording is running is ignored.
        if (recording) {
            return;
        }
        // Settings are copied here, so setters called during a recording only affect the next
        // start().
        final AudioConfig cfg = config;
        final String path = outputPath;
        final RecordCallback cb = callback;
        int minBuffer = AudioRecord.getMinBufferSize(cfg.sampleRate, cfg.channelConfig, cfg.audioFormat);
        // Samples per callback. For example, 22050 Hz mono at 200 ms gives 22050*1*200/1000 =
        // 4410. The minimum of 1 means an interval of 0 still reads.
        int chunk = Math.max(cfg.sampleRate * cfg.channels() * callbackInterval / 1000, 1);
        final AudioRecord audioRecord;
        final RandomAccessFile out;
        try {
            // The buffer is at least one chunk in bytes (2 per 16-bit sample) and never below the
            // platform minimum.
            audioRecord = new AudioRecord(cfg.audioSource, cfg.sampleRate, cfg.channelConfig, cfg.audioFormat, Math.max(minBuffer, chunk * 2));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                // Setup failures are reported as code -1, and recording is never set to true.
                post(cb, -1, "录音设备初始化失败");
                return;
            }
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new RandomAccessFile(file, "rw");
            // Truncates any earlier file at this path.
            out.setLength(0);
            // Reserves 44 zero bytes for the WAV header, which writeWavHeader fills in once the
            // PCM length is known.
            out.write(new byte[44]);
        } catch (Exception e) {
            post(cb, -1, e.getMessage());
            return;
        }
        recording = true;
        if (cb != null) {
            // Runs on the thread that called start(), before capture begins.
            cb.onRecordPrepared(path);
        }
        final short[] buffer = new short[chunk];
        audioRecord.startRecording();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onRecordStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                long pcmBytes = 0;
                // Byte limit for maxDuration. At 22050 Hz mono 16-bit that is 44100 bytes per
                // second, so 60000 ms gives 2,646,000 bytes. Long arithmetic keeps the product
                // from overflowing.
                long maxBytes = (long) cfg.sampleRate * cfg.channels() * 2 * maxDuration / 1000;
                try {
                    // The check runs between reads, so stop() or the limit takes effect after the
                    // current chunk. The last chunk can push pcmBytes past maxBytes.
                    while (recording && pcmBytes < maxBytes) {
                        int n = audioRecord.read(buffer, 0, buffer.length);
                        // Negative values are AudioRecord error codes and are passed on as the
                        // onError code.
                        if (n < 0) {
                            post(cb, n, "录音读取失败");
                            break;
                        }
                        // Zero samples read: nothing to write, so read again.
                        if (n == 0) {
                            continue;
                        }
                        byte[] bytes = new byte[n * 2];
                        long sum = 0;
                        for (int i = 0; i < n; i++) {
                            // Writes the low byte first (little-endian, as WAV PCM stores
                            // samples). sum collects the squared samples for the volume.
                            bytes[i * 2] = (byte) (buffer[i] & 0xff);
                            bytes[i * 2 + 1] = (byte) ((buffer[i] >> 8) & 0xff);
                            sum += (long) buffer[i] * buffer[i];
                        }
                        out.write(bytes);
                        pcmBytes += bytes.length;
                        // Copies the valid samples because buffer is reused by the next read while
                        // the main thread handles this chunk.
                        final short[] data = new short[n];
                        System.arraycopy(buffer, 0, data, 0, n);
                        final int count = n;
                        // Mean power in decibels. Samples all at 1000 give sum/n = 1,000,000 and
                        // 10*log10 = 60. Silence gives 0 instead of log10(0).
                        final int volume = sum == 0 ? 0 : (int) (10 * Math.log10((double) sum / n));
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (cb != null) {
                                    cb.onPcmData(data, count);
                                    cb.onVolume(volume);
                                }
                            }
                        });
                    }
                    // Reached after any loop exit, including a read error, so the header matches
                    // the bytes actually written.
                    writeWavHeader(out, pcmBytes, cfg);
                    out.close();
                } catch (IOException e) {
                    // Write or header failures are reported as code -2.
                    post(cb, -2, e.getMessage());
                } finally {
                    // Runs on every exit: it releases the device and clears recording so a new
                    // start() is accepted.
                    audioRecord.stop();
                    audioRecord.release();
                    recording = false;
                    // Saved and stop are posted even after an error.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cb != null) {
                                cb.onRecordSaved(path);
                                cb.onRecordStop();
                            }
                        }
                    });
                }
            }
        }, "AudioRecorder").start();
    }

    /**
     * Only clears the flag. The worker notices after its current read and does the cleanup.
     */
    public void stop() {
        recording = false;
    }

    /**
     * Posts onError to the main thread and does nothing when cb is null.
     */
    private void post(final RecordCallback cb, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onError(code, message);
            }
        });
    }

    /**
     * RIFF/WAVE 文件头 (PCM)
     */
    static void writeWavHeader(RandomAccessFile out, long pcmBytes, AudioConfig cfg) throws IOException {
        int channels = cfg.channels();
        // Fixed at 16 to match the 16-bit samples the worker writes.
        int bits = 16;
        // RandomAccessFile writes big-endian, so reverseBytes stores each field little-endian. For
        // 22050 Hz mono, byteRate is 44100 and the block align is 2.
        long byteRate = (long) cfg.sampleRate * channels * bits / 8;
        out.seek(0);
        out.writeBytes("RIFF");
        // The RIFF size excludes the first 8 bytes: it is the 36 remaining header bytes plus the
        // PCM data.
        out.writeInt(Integer.reverseBytes((int) (36 + pcmBytes)));
        out.writeBytes("WAVE");
        out.writeBytes("fmt ");
        // An fmt chunk length of 16 and a format tag of 1 mark plain PCM.
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) channels));
        out.writeInt(Integer.reverseBytes(cfg.sampleRate));
        out.writeInt(Integer.reverseBytes((int) byteRate));
        out.writeShort(Short.reverseBytes((short) (channels * bits / 8)));
        out.writeShort(Short.reverseBytes((short) bits));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) pcmBytes));
    }
}
