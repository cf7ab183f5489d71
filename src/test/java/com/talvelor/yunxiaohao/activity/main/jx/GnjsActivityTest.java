/*
 * Checks that the feature intro fetches its demo audio from the test server and plays it, and that
 * a second tap ends the player.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.net.Uri;

import com.talvelor.yunxiaohao.activity.main.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GnjsActivityTest {

    /** The feature intro fetches the demo (url at the reply's top level) and plays it; a second tap stops it. */
    @Test
    public void demoAudioPlays() throws Exception {
        ApiServer server = Screens.user("13900040004", false);
        // Registers the demo URL with the shadow media player at 15000 ms long. A source that is
        // not registered this way cannot be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(server.url() + "aide/audio/demo.mp3")), new ShadowMediaPlayer.MediaInfo(15000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        List<ShadowMediaPlayer> shadows = new ArrayList<>();
        // Records every MediaPlayer the screen creates, together with its shadow, so the first one
        // can be inspected later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> { players.add(player); shadows.add(shadow); });
        GnjsActivity a = Robolectric.buildActivity(GnjsActivity.class).setup().get();
        a.findViewById(com.talvelor.yunxiaohao.R.id.play_layout).performClick();
        // Waits through the fetch and prepare until the first player reports that it is playing.
        SignIn.await(() -> !players.isEmpty() && players.get(0).isPlaying());
        a.findViewById(com.talvelor.yunxiaohao.R.id.play_layout).performClick();
        // END is the state a released player is left in, so the second tap has to release the
        // player and not only pause it.
        assertTrue(shadows.get(0).getState() == ShadowMediaPlayer.State.END);
    }
}
