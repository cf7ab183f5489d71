package recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    /** A finished recording is a PCM WAV whose header sizes match the samples written. */
    @Test
    public void recordingIsSavedAsWav() throws Exception {
        File out = File.createTempFile("greeting", ".wav");
        final boolean[] stopped = {false};
        AudioRecorder recorder = AudioRecorder.getInstance();
        recorder.setOutputPath(out.getAbsolutePath());
        recorder.setConfig(new AudioRecorder.AudioConfig(1, 22050, 16, 2)).setMaxDuration(400).setCallbackInterval(200);
        recorder.setCallback(new RecordCallback() {
            public void onRecordPrepared(String path) { }
            public void onRecordSaved(String path) { }
            public void onPcmData(short[] pcmdata, int sampleNum) { }
            public void onError(int code, String message) { }
            public void onRecordStart() { }
            public void onRecordStop() { stopped[0] = true; }
            public void onVolume(int volume) { }
        });
        recorder.start();
        for (int i = 0; i < 200 && !stopped[0]; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(stopped[0]);
        byte[] wav = new byte[(int) out.length()];
        try (RandomAccessFile f = new RandomAccessFile(out, "r")) {
            f.readFully(wav);
        }
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(wav, 8, 4, "US-ASCII"));
        assertEquals(wav.length - 8, b.getInt(4));
        assertEquals(1, b.getShort(22));
        assertEquals(22050, b.getInt(24));
        assertEquals(16, b.getShort(34));
        assertEquals(wav.length - 44, b.getInt(40));
        // at most the configured 400 ms of 16-bit mono samples
        assertTrue(wav.length - 44 <= 22050 * 2 * 400 / 1000 + 22050 * 2 / 5);
    }
}
