/*
 * Checks, under Robolectric with MyApp, that a value written to PreferenceStore reads back through
 * getString2, and that writing an empty string then makes getString2 return null rather than an
 * empty string.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talvelor.yunxiaohao.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PreferenceStoreTest {

    // MyApp.onCreate 初始化 PreferenceStore；写入空串即删除，闪屏页据此判断未登录
    @Test
    public void roundTripThroughMyAppAndEmptyRemoves() {
        // Relies on MyApp having set up the store, which is why the test is configured with that
        // application.
        PreferenceStore.putValue("token", "Bearer abc");
        assertEquals("Bearer abc", PreferenceStore.getString2("token"));
        PreferenceStore.putValue("token", "");
        assertNull(PreferenceStore.getString2("token"));
    }
}
