/*
 * Checks how BaseEntity normalises response codes. A1001 to A1004 all read back as TO_SIGN_OUT,
 * and other codes, the empty one included, come back unchanged. The boolean constructor gives
 * TO_SIGN_OUT for true and CLIENT_ERROR for false.
 */
package com.talvelor.yunxiaohao.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseEntityTest {

    @Test
    public void tokenErrorsFoldIntoSignOut() {
        for (String code : new String[]{"A1001", "A1002", "A1003", "A1004"}) {
            assertEquals("TO_SIGN_OUT", new BaseEntity(code, "", "").getCode());
        }
        assertEquals("A1005", new BaseEntity("A1005", "", "").getCode());
        assertEquals("00000", new BaseEntity("00000", "", "").getCode());
        assertEquals("", new BaseEntity("", "", "").getCode());
        assertEquals("TO_SIGN_OUT", new BaseEntity(true).getCode());
        assertEquals("CLIENT_ERROR", new BaseEntity(false).getCode());
    }
}
