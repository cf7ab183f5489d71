/*
 * Checks SgMsgManager against SG_MSG. Messages are saved, grouped into conversations by receiver
 * and private number, and found by client id. Setting isDel soft-deletes them, so they vanish from
 * live queries but stay in the table.
 */
package app.dao;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.talvelor.yunxiaohao.MyApp;
import com.talvelor.yunxiaohao.entity.SgMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.db.DaoProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class SgMsgManagerTest {

    /**
     * Selects live rows, where is_del is null, 'null' or empty; the trailing space lets callers
     * append "and ...".
     */
    private static final String LIVE = "where (is_del is null or is_del = 'null' or is_del = '') ";

    private SgMsg msg(String receiver, String text, String clientId) {
        SgMsg m = new SgMsg();
        m.setUsername("u1");
        m.setReceiver(receiver);
        m.setPrivMobile("17000000001");
        m.setMsg(text);
        m.setClientId(clientId);
        // Gives each message a different crt_time from the client id's length: c1 gets 10:00:02,
        // c22 gets 10:00:03 and c333 gets 10:00:04.
        m.setCrt_time("2024-01-01 10:00:0" + clientId.length());
        return m;
    }

    /** SgDxActivity 的会话列表：每个 receiver + priv_mobile 一行 */
    private int conversations() {
        // The inner query orders live rows by time and the outer query groups them by receiver and
        // priv_mobile, so the count is the number of conversations. All messages here share one
        // priv_mobile, so it equals the number of receivers.
        Cursor c = DaoProvider.getInstance().getSgMsgManager().rawQuery("select * from (select * from SG_MSG "
                + LIVE + "and username = 'u1' order by crt_time asc) as m GROUP BY m.receiver,priv_mobile");
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void savedMessagesListByConversationAndSoftDelete() {
        SgMsgManager manager = DaoProvider.getInstance().getSgMsgManager();
        manager.clear();
        manager.save(msg("13800000001", "你好", "c1"));
        manager.save(msg("13800000001", "在吗", "c22"));
        manager.save(msg("13900000002", "hi", "c333"));

        // Two receivers give two conversations.
        assertEquals(2, conversations());
        List<SgMsg> thread = manager.query(LIVE + "and receiver = ?", "13800000001");
        assertEquals(2, thread.size());
        assertEquals(1, manager.query("where CLIENT_ID = ?", "c22").size());

        for (SgMsg m : thread) {
            m.setIsDel("on");
        }
        manager.updateAll(thread);

        assertEquals(0, manager.query(LIVE + "and receiver = ?", "13800000001").size());
        // With 13800000001's messages hidden, only 13900000002's conversation remains, while
        // queryAll still returns all three rows.
        assertEquals(1, conversations());
        assertEquals(3, manager.queryAll().size());
    }
}
