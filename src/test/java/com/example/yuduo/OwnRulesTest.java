/*
 * Checks two of the app's own helpers outside any job flow. The SMS countdown button must show a
 * seconds count and refuse taps while counting, then return to its first text and clickability.
 * The MD5 helper must give a lowercase hex digest and an empty string for null.
 */
package com.example.yuduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.yuduo.ui.activity.RegisterAct;
import com.example.yuduo.utils.MD5Utils;
import com.example.yuduo.views.TimeButton;

import org.junit.Test;

/** Rules of the project's own widgets and utilities that the jobs rest on. */
public class OwnRulesTest extends AppTest {

    @Test
    public void smsButtonCountsDownAndComesBack() {
        // RegisterAct is started only to give the TimeButton a live activity to be built in.
        RegisterAct screen = start(RegisterAct.class);
        TimeButton button = new TimeButton(screen);
        button.setText("获取验证码");
        button.start();
        // Right after start() the label switches from the caller's text to the full 60-second
        // count.
        assertEquals("60秒", button.getText().toString());
        assertFalse(button.isClickable());
        idleFor(1000);
        assertEquals("59秒", button.getText().toString());
        idleFor(60_000);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void uploadNamesUseTheMd5OfThePath() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.MD5("abc"));
        // Null input is expected to give an empty string rather than throw.
        assertEquals("", MD5Utils.MD5(null));
    }
}
