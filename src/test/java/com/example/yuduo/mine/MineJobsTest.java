package com.example.yuduo.mine;

import static org.junit.Assert.assertTrue;

import com.example.yuduo.ui.activity.MainAct;

import org.junit.Test;

public class MineJobsTest extends MineAreaTest {

    @Test
    public void minePageShowsTheProfileAndMembership() {
        MainAct main = mineTab(logInDemo());
        String shown = shownText(main);
        assertTrue(shown, shown.contains("小朵妈妈"));
        assertTrue(shown, shown.contains("续费会员"));
    }
}
