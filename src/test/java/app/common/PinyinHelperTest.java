/*
 * Checks, under Robolectric with MyApp, that PinyinHelper turns Chinese into toneless pinyin and
 * picks a contact's group letter. Digits and a surrogate-pair character fall under "#".
 */
package app.common;

import static org.junit.Assert.assertEquals;

import com.talvelor.yunxiaohao.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PinyinHelperTest {

    // 联系人按首字母分组：多音字按 duoyinzi_dic.txt 取读音，非字母归到 "#"
    @Test
    public void sortLetterUsesPolyphoneHintAndHash() {
        assertEquals("zhangsan", PinyinHelper.toPinyin("张三"));
        // The same first character gives C in 重庆 and Z in 重量, so the letter depends on the whole
        // word and not only on its first character.
        assertEquals("C", PinyinHelper.getInitial(MyApp.getContext(), "重庆"));
        assertEquals("Z", PinyinHelper.getInitial(MyApp.getContext(), "重量"));
        assertEquals("#", PinyinHelper.getInitial(MyApp.getContext(), "123"));
        assertEquals("#", PinyinHelper.getInitial(MyApp.getContext(), "\uD83D\uDE00"));
    }
}
