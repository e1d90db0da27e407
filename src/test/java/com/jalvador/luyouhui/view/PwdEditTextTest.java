package com.jalvador.luyouhui.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PwdEditTextTest {

    @Test
    public void takesSixDigitsAndHandsThemOnOnceTheSixthIsIn() {
        PwdEditText box = new PwdEditText(RuntimeEnvironment.getApplication(), null);
        List<String> finished = new ArrayList<>();
        box.setOnInputFinishListener(finished::add);

        box.setText("12a34");
        assertEquals("1234", box.getText().toString());
        assertEquals(0, finished.size());

        box.append("5678");
        assertEquals("123456", box.getText().toString());
        assertEquals(1, finished.size());
        assertEquals("123456", finished.get(0));
    }
}
