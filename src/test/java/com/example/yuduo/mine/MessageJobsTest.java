/*
 * Opens MessageAct by intent as the demo user and checks both of its lists against the stub
 * server's seed messages. On the system tab, 新课上线通知 is listed above 欢迎来到育朵 and each row shows an
 * unread dot. Tapping a row requests /index/systemsMsgDetails, clears that row's dot and opens
 * MessDetailsAct with the title and HTML body. The personal tab, reached through rb_mine, lists
 * purchase messages built from Store titles. Tapping one requests /index/userMsgDetails, clears
 * its dot and starts the screen of the bought item.
 */
package com.example.yuduo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.MessDetailsAct;
import com.example.yuduo.ui.activity.MessageAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** System messages and personal messages (MessageAct, which nothing starts, by intent). */
public class MessageJobsTest extends MineAreaTest {

    @Test
    public void systemMessagesOpenTheirDetailAndTurnRead() {
        logInDemo();
        MessageAct messages = start(MessageAct.class);
        waitShown(messages, "新课上线通知");
        String shown = shownText(messages);
        assertTrue(shown.indexOf("新课上线通知") < shown.indexOf("欢迎来到育朵"));
        // row() returns the list item holding the shown text, so iv_unread is looked up inside
        // that row only.
        View row = row(decor(messages), "新课上线通知");
        assertTrue(row.findViewById(R.id.iv_unread).isShown());

        forgetStartedScreens();
        click(row);
        waitForRequests("/index/systemsMsgDetails", 1);
        // The row is found again on each poll instead of reusing the one tapped.
        waitUntil("marked read", () -> !row(decor(messages), "新课上线通知").findViewById(R.id.iv_unread).isShown());
        MessDetailsAct detail = next(MessDetailsAct.class);
        waitUntil("detail shown", () -> "新课上线通知".equals(textOf(detail, R.id.tv_mess_details_title)));
        WebView body = detail.findViewById(R.id.wv_mess_cotent);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("如何和孩子好好说话"));

        // A fresh MessageAct reloads from the server. Only the opened message turns read; the
        // other keeps its dot.
        MessageAct again = start(MessageAct.class);
        waitShown(again, "新课上线通知");
        assertFalse(row(decor(again), "新课上线通知").findViewById(R.id.iv_unread).isShown());
        assertTrue(row(decor(again), "欢迎来到育朵").findViewById(R.id.iv_unread).isShown());
    }

    @Test
    public void personalMessagesLeadToWhatTheyAreAbout() {
        logInDemo();
        MessageAct messages = start(MessageAct.class);
        click(messages, R.id.rb_mine);
        String course = server.store().item(Store.COURSES, 1).getString("title");
        // A purchase message quotes the Store title inside 《 》 after 购买成功：, so the expected text
        // is built from course 1's title.
        waitShown(messages, "购买成功：《" + course + "》");
        assertTrue(shownText(messages).contains("购买成功：《" + server.store().item(Store.TINGSHU, 1).getString("title") + "》"));

        forgetStartedScreens();
        View row = row(decor(messages), "购买成功：《" + course + "》");
        assertTrue(row.findViewById(R.id.iv_unread).isShown());
        click(row);
        waitForRequests("/index/userMsgDetails", 1);
        waitUntil("marked read", () -> !row(decor(messages), "购买成功：《" + course + "》").findViewById(R.id.iv_unread).isShown());
        // A course purchase message starts CourseDetailAct with column_id "1", the bought course's
        // id.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailAct.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("column_id"));
    }
}
