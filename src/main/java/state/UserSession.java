/*
 * Process-wide holders for the current user beans; each starts as null, so readers must check
 * before use.
 */
package state;

import com.talvelor.yunxiaohao.bean.UserBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserActiveBean;
import com.talvelor.yunxiaohao.bean.sg.SgUserBean;

public class UserSession {
    public static UserBean user = null;
    public static SgUserBean sgUser = null;
    public static SgUserActiveBean sgUserActive = null;
}
