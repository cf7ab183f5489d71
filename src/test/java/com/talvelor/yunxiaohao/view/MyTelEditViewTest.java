/*
 * Types digits into MyTelEditView one at a time and checks the 3-4-4 display grouping, the
 * space-free number getTextStr returns, and that deleting the separator leaves it removed.
 */
package com.talvelor.yunxiaohao.view;

import static org.junit.Assert.assertEquals;

import com.talvelor.yunxiaohao.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MyTelEditViewTest {

    // 拨号盘逐位输入号码：显示为 3-4-4 分组，取号时去掉空格
    @Test
    public void groupsDialedDigitsThreeFourFour() {
        MyTelEditView view = new MyTelEditView(RuntimeEnvironment.getApplication(), null);
        for (char c : "13812345678".toCharArray()) {
            view.append(String.valueOf(c));
        }
        assertEquals("138 1234 5678", view.getText().toString());
        assertEquals("13812345678", view.getTextStr());
        // 删除键越过分隔空格时不再补回空格
        view.setText("");
        for (char c : "138".toCharArray()) {
            view.append(String.valueOf(c));
        }
        // delete(3, 4) needs four characters, so after three digits the text already ends in the
        // separator; this removes it as a backspace would.
        view.getText().delete(3, 4);
        assertEquals("138", view.getText().toString());
    }
}
