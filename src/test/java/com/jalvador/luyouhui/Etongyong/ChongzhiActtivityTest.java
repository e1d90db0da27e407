/*
 * Creating both recharge screens, ChongzhiActtivity and then ChongZhiActivity, must leave
 * backend.received empty, so neither screen sends a request just by opening.
 */
package com.jalvador.luyouhui.Etongyong;

import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ChongzhiActtivityTest extends WithBackend {

    @Test
    public void theRechargeScreensOpenAndNothingIsPaid() {
        Robolectric.buildActivity(ChongzhiActtivity.class).setup();
        Robolectric.buildActivity(ChongZhiActivity.class).setup();
        assertEquals(0, backend.received.size());
    }
}
