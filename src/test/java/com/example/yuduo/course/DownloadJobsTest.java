/*
 * Covers lesson downloads: adding them from the floating audio player and the video player,
 * downloading the user's server list with FileDownloader, and playing and deleting the finished
 * files. startFileDownloader runs the app's InitializeService and binds
 * FileDownloadService.SeparateProcessService in the test JVM through Robolectric, so downloads run
 * within the test. freshDownloadTables gives both TasksManager singletons new database
 * controllers, so rows left by earlier tests do not show. register() adds downloads directly
 * through MineImpl2, as the players do, and downloads() reads the stub Store's list of them.
 */
package com.example.yuduo.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.yuduo.R;
import com.example.yuduo.model.http.OnCallBack;
import com.example.yuduo.model.impl.MineImpl2;
import com.example.yuduo.service.InitializeService;
import com.example.yuduo.ui.activity.CourseDetailAct;
import com.example.yuduo.ui.activity.MediaAct;
import com.example.yuduo.ui.activity.MineDownLoadAct;
import com.example.yuduo.ui.activity.MineDownLoadEditAct;
import com.example.yuduo.ui.activity.MineDownLoadedAct;
import com.example.yuduo.ui.activity.VideoPlayActivity;
import com.example.yuduo.ui.fragment.MineMusicFrag;
import com.example.yuduo.ui.fragment.MineVideoFrag;
import com.example.yuduo.utils.SPUtils;
import com.example.yuduo.utils.zhy.Mp3Utils;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Downloads: add audio or video, the download list, play downloaded files. */
public class DownloadJobsTest extends CourseTestBase {

    @Test
    public void addDownloadFromTheFloatingPlayerAndTheVideoPlayer() throws Exception {
        logInDemo();
        CourseDetailAct detail = openCourse(1);
        showTab(detail, 1);
        clickRow(detail, "第一课：倾听的力量");
        View window = Mp3Utils.getInstans(detail).getWindowView();
        // A second tap on the same lesson is refused with 已在下载列表中 (already in the download list),
        // so no duplicate is added.
        click(window.findViewById(R.id.m_down));
        waitForToast("已加入下载列表");
        click(window.findViewById(R.id.m_down));
        waitForToast("已在下载列表中");

        clickRow(detail, "第二课：表达感受");
        MediaAct media = next(MediaAct.class);
        waitForRequests("/index/coursesVideoDetails", 1);
        // The video player's download button has no id to find it by, so it is read from the field
        // mDownloadButton with field().
        click((View) field(media.findViewById(R.id.detail_player), "mDownloadButton"));
        waitForToast("已加入下载列表");

        // Two entries, in the order added: the floating-player lesson first, then the video
        // lesson, each with its type and its server-assigned id.
        List<JSONObject> listed = downloads();
        assertEquals(2, listed.size());
        assertEquals(2, listed.get(0).getIntValue("type"));
        assertEquals(101, listed.get(0).getIntValue("user_download_id"));
        assertEquals(1, listed.get(1).getIntValue("type"));
        assertEquals(102, listed.get(1).getIntValue("user_download_id"));
    }

    @Test
    public void downloadTheListThenPlayAndDeleteTheFiles() throws Exception {
        // The tables are swapped before anything loads them, so this test sees only its own
        // downloads.
        freshDownloadTables();
        logInDemo();
        // Two downloads are registered on the server before the list screen is opened.
        register("2", "1", "101");
        register("1", "1", "102");
        // The downloader must be bound before MineDownLoadAct starts, or the list cannot download
        // anything.
        startFileDownloader();

        MineDownLoadAct list = start(MineDownLoadAct.class);
        waitForRequests("/index/userDownloadLists", 1);
        // The video downloads from the server and leaves the server's list.
        waitTicking("video downloaded", () -> server.requests("/index/deleteUserDownload").size() == 1);
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Moving to the second tab starts the other download; each finished download sends one
        // deleteUserDownload request.
        waitTicking("audio downloaded", () -> server.requests("/index/deleteUserDownload").size() == 2);
        // When both have finished, the server's download list is empty.
        waitUntil("server list emptied", () -> downloads().isEmpty());

        click(list, R.id.tv_right);
        MineDownLoadedAct done = next(MineDownLoadedAct.class);
        waitShown(done, "第二课：表达感受");
        assertTrue(shows(done, "第一课：倾听的力量"));
        List<File> files = new ArrayList<>();
        // Both finished downloads are now rows in the downloaded table, each with a file path.
        for (com.example.yuduo.model.bean.TasksManagerModel m : MineMusicFrag.TasksManager.getImpl().getDbDownloadedList()) {
            files.add(new File(m.getPath()));
            mediaAt(m.getPath());
        }
        assertEquals(2, files.size());
        // The first file has content, so a real download took place.
        assertTrue(files.get(0).length() > 0);

        // Clears the record of started screens, so next() returns the player this click starts.
        forgetStartedScreens();
        View row = viewWithText(done, "第二课：表达感受");
        // The click handler is on the row container lin_mine_download, so the code climbs from the
        // title text up to it.
        while (row.getId() != R.id.lin_mine_download) {
            row = (View) row.getParent();
        }
        click(row);
        VideoPlayActivity player = next(VideoPlayActivity.class);
        // The player shows the course title, not the lesson title.
        assertEquals("如何和孩子好好说话", textOf(player, R.id.tv_title));

        click(done, R.id.tv_right);
        View bar = done.findViewById(R.id.rel_delete_edit);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The edit bar's checkbox selects all; deleting then removes every downloaded file from
        // disk.
        click(bar.findViewById(R.id.checkbox));
        click(done, R.id.tv_downLoad_delete);
        for (File f : files) {
            assertFalse(f.exists());
        }
    }

    @Test
    public void editScreenRefusesLessonsNotYetDownloaded() {
        logInDemo();
        // One download is registered but never downloaded, because no list screen runs.
        register("2", "1", "103");
        startFileDownloader();
        // Nothing starts the edit screen; it is opened with the extras its code reads.
        MineDownLoadEditAct edit = start(MineDownLoadEditAct.class, new Intent(RuntimeEnvironment.getApplication(),
                MineDownLoadEditAct.class).putExtra("download_id", "1").putExtra("title", "如何和孩子好好说话"));
        waitForRequests("/index/userDownloadCurriculum", 1);
        // A lesson that has not finished downloading cannot be opened; it toasts 未下载完成 (not
        // finished).
        clickRow(edit, "第三课：化解冲突");
        assertEquals("未下载完成", lastToast());
        click(edit, R.id.tv_right);
        // Deleting with nothing checked is refused.
        click(edit, R.id.tv_downLoad_delete);
        assertEquals("请选择要删除的内容", lastToast());
    }

    @Test
    public void playingADownloadWithoutAPathIsRefused() {
        pastFirstLaunch();
        // An empty videoUrl is refused with 播放链接异常 (bad play link) before playback starts.
        start(VideoPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videoUrl", "").putExtra("isAudio", true).putExtra("title", ""));
        assertEquals("播放链接异常", lastToast());
    }

    /** Registers a lesson download for the logged-in user as the players do (MineImpl2.userDownload). */
    private static void register(String type, String downloadType, String lessonId) {
        // The request count before the call lets the wait below pick up this call's request and
        // not an earlier one.
        int before = server.requests("/index/addUserDownload").size();
        // The callback does nothing; only the server-side record matters here.
        new MineImpl2().userDownload(SPUtils.getUid(), type, downloadType, lessonId).setOnCallBack(new OnCallBack() {
            @Override
            public void _onSuccess(String res, String msg) {
            }
        });
        waitForRequests("/index/addUserDownload", before + 1);
    }

    private static List<JSONObject> downloads() {
        return server.store().state("downloads", ArrayList::new);
    }

    /** The app's start-up work (InitializeService) and the download service bound as Android binds it. */
    private static void startFileDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        // The device's storage has room (Robolectric reports none by default).
        ShadowStatFs.registerStats(app.getCacheDir(), 1_000_000, 500_000, 500_000);
        // Runs the app's start-up intent synchronously on the service, so its setup is done before
        // binding.
        Intent init = new Intent(app, InitializeService.class).setAction(InitializeService.ACTION_INIT_WHEN_APP_CREATE);
        Robolectric.buildIntentService(InitializeService.class, init).create().handleIntent();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The binder from onBind is registered with the shadow application, so bindService from
        // the app gets this in-process service.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    /** A fresh install has empty download tables: the list singletons get this install's database. */
    private static void freshDownloadTables() throws ReflectiveOperationException {
        // Each list's TasksManager keeps its dbController across tests in the same JVM, so a new
        // controller is built with its no-argument constructor and set in place.
        for (Class<?> manager : new Class<?>[]{MineVideoFrag.TasksManager.class, MineMusicFrag.TasksManager.class}) {
            Object impl = manager.getMethod("getImpl").invoke(null);
            Field db = manager.getDeclaredField("dbController");
            db.setAccessible(true);
            Constructor<?> make = db.getType().getDeclaredConstructor();
            make.setAccessible(true);
            db.set(impl, make.newInstance());
        }
    }
}
