package com.jalvador.luyouhui;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends WithBackend {

    @Test
    public void aFirstRunGoesFromTheSplashToTheGuideAndPrintsIt() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();

        assertEquals(Arrays.asList("Welcome", "YinDaoActivity"), Start.run(new PrintStream(printed, true, "UTF-8")));
        assertTrue(printed.toString("UTF-8").contains("== YinDaoActivity"));
        assertEquals("indeximg", backend.received.get(0).getString("action"));
    }
}
