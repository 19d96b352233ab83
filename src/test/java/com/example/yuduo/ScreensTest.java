/*
 * Checks that a list screen's layout inflates under Robolectric with its SpringView wrapper and
 * RecyclerView. It also checks that its top-right button opens a bottom share dialog whose text is
 * laid out. pastFirstLaunch() comes first so the screen is not held up by first-launch handling.
 */
package com.example.yuduo;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.yuduo.ui.activity.CollectionListAct;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;

/** The layouts bind: a list screen in a SpringView and a bottom dialog show their views and text. */
public class ScreensTest extends AppTest {

    @Test
    public void listScreenAndShareDialogShowTheirViews() {
        pastFirstLaunch();
        CollectionListAct screen = start(CollectionListAct.class);
        assertTrue(shownText(screen).contains("育朵惊喜社"));
        SpringView spring = screen.findViewById(R.id.springView);
        assertTrue(spring.getChildAt(0) instanceof View);
        assertTrue(screen.findViewById(R.id.rv_list) instanceof RecyclerView);
        // The tap on img_right must leave the share dialog as the last dialog shown, which
        // lastDialog() then picks up.
        click(screen, R.id.img_right);
        Dialog share = lastDialog();
        assertTrue(share.isShowing());
        String text = shownText(share.getWindow().getDecorView());
        assertTrue(text, text.contains("微信") && text.contains("朋友圈"));
    }
}
