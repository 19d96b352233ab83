package com.example.yuduo.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.yuduo.ui.activity.ElectronDetailAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.fragment.ElectronFrag;

import org.junit.Test;

/** E-book jobs EL-1 .. EL-7. */
public class ElectronJobsTest extends ListenTestBase {

    @Test
    public void el1_guestBrowsesEbooksAndOpensOnlyFreeOnes() {
        MainAct main = guestHome();
        ElectronFrag page = openSection(main, "专题", ElectronFrag.class);
        waitForRequests("/index/electron/list", 1);
        String shown = shownText(page.getView());
        assertTrue(shown, shown.contains("新生儿护理手册"));
        assertTrue(shown, shown.contains("家庭急救指南"));
        assertFalse(shown, shown.contains("儿童营养食谱"));

        clickRow(page.getView(), "新生儿护理手册");
        assertTrue(lastPopup().isShowing());

        clickRow(page.getView(), "营养专题");
        waitForRequests("/index/electron/list", 2);
        assertEquals("42", server.requests("/index/electron/list").get(1).params.get("category_id"));
        clickRow(page.getView(), "儿童营养食谱");
        ElectronDetailAct detail = next(ElectronDetailAct.class);
        waitForRequests("/index/electron/detail", 1);
        assertTrue(shownText(detail).contains("儿童营养食谱"));
    }
}
