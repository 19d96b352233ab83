package com.example.yuduo.mine;

import com.example.yuduo.R;
import com.example.yuduo.ui.activity.SetAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

public class ScratchTest extends MineAreaTest {
    @Test
    public void scratch() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img.0"))) {
            out.write(new byte[3 * 1024]);
        }
        click(mineTab(logInDemo()), R.id.iv_mine_set);
        SetAct set = next(SetAct.class);
        waitUntil("cache size shown", () -> !textOf(set, R.id.tv_cache).isEmpty());
        System.out.println("SCRATCH before " + java.util.Arrays.toString(cache.list()));
        ShadowLog.stream = System.out;
        click(set, R.id.rel_clear_cache);
        click(withText(root(lastDialog()), "确定"));
        for (int i = 0; i < 100 && new File(cache, "img.0").exists(); i++) {
            idleFor(10);
            Thread.sleep(20);
        }
        System.out.println("SCRATCH exists " + new File(cache, "img.0").exists() + " " + java.util.Arrays.toString(cache.list()));
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey().getName().contains("AsyncTask")) {
                System.out.println("SCRATCH thread " + e.getKey().getName() + " " + java.util.Arrays.toString(e.getValue()).substring(0, Math.min(1500, java.util.Arrays.toString(e.getValue()).length())));
            }
        }
    }
}
