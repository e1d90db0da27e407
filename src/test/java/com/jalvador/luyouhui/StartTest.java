/*
 * On a first run, Start.run must go from the splash through the guide to the main screen, in that
 * order. Its printed trace must reach the main screen and include the shop tab's text. The first
 * backend request must be the splash picture's.
 */
package com.jalvador.luyouhui;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends WithBackend {

    @Test
    public void aFirstRunGoesFromTheSplashThroughTheGuideToTheMainScreenAndPrintsThem() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();

        // The stream autoflushes in UTF-8 so the Chinese screen texts decode back with the same
        // charset.
        assertEquals(Arrays.asList("Welcome", "YinDaoActivity", "MainActivity"), Start.run(new PrintStream(printed, true, "UTF-8")));
        assertTrue(printed.toString("UTF-8").contains("== MainActivity"));
        assertTrue(printed.toString("UTF-8").contains("商城"));
        assertEquals("indeximg", backend.received.get(0).getString("action"));
    }
}
