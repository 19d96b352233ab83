/*
 * Edits the demo user's profile through UserInfoAct and ChildrenInfoAct and checks that each
 * change reaches the stub server's Store user. openProfile logs in, opens the profile from the
 * Mine tab's portrait and waits for the nickname to load. Each edit opens a dialog, drives its
 * views directly, confirms, waits for the success toast and compares the Store.User field. The
 * avatar path also depends on the camera permission: when granted, a gallery pick is uploaded and
 * saved as the portrait; when not, no picker starts and a prompt to authorise shows.
 */
package com.example.yuduo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.NumberPicker;

import com.example.yuduo.R;
import com.example.yuduo.stubserver.Store;
import com.example.yuduo.ui.activity.ChildrenInfoAct;
import com.example.yuduo.ui.activity.ChoiceSexAct;
import com.example.yuduo.ui.activity.MainAct;
import com.example.yuduo.ui.activity.UserInfoAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

/** The profile screen's avatar, nickname, age, gender and region. */
public class ProfileJobsTest extends MineAreaTest {

    /**
     * Waits for the nickname label to match the server's nickname, so edits start from the loaded
     * profile.
     */
    private UserInfoAct openProfile() {
        MainAct main = mineTab(logInDemo());
        click(main, R.id.iv_mine_login_portrait);
        UserInfoAct info = next(UserInfoAct.class);
        waitUntil("profile loaded", () -> textOf(info, R.id.tv_my_nick).equals("小朵妈妈"));
        return info;
    }

    @Test
    public void changingTheAvatarUploadsThePickedPhotoAndSavesIt() throws IOException {
        grantCamera();
        UserInfoAct info = openProfile();
        click(info, R.id.img_avatar);
        click(decor(lastDialog()).findViewById(R.id.tv_take_gallery));

        // With the permission granted, the gallery choice starts an ACTION_GET_CONTENT picker for
        // result, which pickPhoto then answers.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(info).peekNextStartedActivityForResult().intent.getAction());
        pickPhoto(info);

        waitForRequests("/index/updatePortrait", 1);
        waitForToast("头像修改成功");
        List<String> uploads = server.ossKeys();
        assertEquals(1, uploads.size());
        // The single upload's key starts with android/image/. The portrait saved on the server is
        // the bucket URL prefix plus that key.
        assertTrue(uploads.get(0), uploads.get(0).startsWith("android/image/"));
        assertEquals("https://yuduo.oss-cn-beijing.aliyuncs.com/" + uploads.get(0), server.user(DEMO_MOBILE).portrait);
    }

    @Test
    public void theAvatarNeedsTheCameraPermission() {
        UserInfoAct info = openProfile();
        // Empties the for-result queue first, so a null below means the gallery choice started no
        // picker at all.
        while (shadowOf(info).getNextStartedActivityForResult() != null) {
            // the screens opened on the way here
        }
        click(info, R.id.img_avatar);
        click(decor(lastDialog()).findViewById(R.id.tv_take_gallery));
        assertEquals(null, shadowOf(info).getNextStartedActivityForResult());
        assertTrue(shownText(decor(lastDialog())).contains("去授权"));
    }

    @Test
    public void editingNicknameAgeGenderAndRegionSavesEach() {
        UserInfoAct info = openProfile();
        Store.User demo = server.user(DEMO_MOBILE);

        click(info, R.id.rl_nick);
        Dialog nick = lastDialog();
        // Confirming an empty nickname is refused with a toast before anything is sent.
        click(decor(nick).findViewById(R.id.tv_sure));
        assertEquals("请输入昵称", lastToast());
        ((android.widget.EditText) decor(nick).findViewById(R.id.edt_nick)).setText("朵朵妈");
        click(decor(nick).findViewById(R.id.tv_sure));
        waitForToast("昵称修改成功");
        assertEquals("朵朵妈", demo.nikname);

        click(info, R.id.rl_age);
        Dialog age = lastDialog();
        // Value 1 on the first wheel is saved on the server as 80后.
        viewsOf(decor(age), NumberPicker.class).get(0).setValue(1);
        click(viewWithText(decor(age), "确认"));
        waitForToast("年龄修改成功");
        assertEquals("80后", demo.age);

        click(info, R.id.rl_gender);
        Dialog gender = lastDialog();
        // Confirming without moving the wheel saves sex 1.
        click(viewWithText(decor(gender), "确认"));
        waitForToast("性别修改成功");
        assertEquals(1, demo.sex);

        click(info, R.id.rl_address);
        // Waits until lastDialog is no longer the gender dialog, so the region picker's confirm is
        // not sent to the old dialog.
        waitUntil("region picker", () -> lastDialog() != gender && lastDialog().isShowing());
        Dialog region = lastDialog();
        List<NumberPicker> wheels = viewsOf(decor(region), NumberPicker.class);
        // Only the third wheel moves, to value 3. The first two keep their defaults, and the saved
        // triple reads 北京市 北京市 海淀区.
        wheels.get(2).setValue(3);
        click(viewWithText(decor(region), "确定"));
        waitForToast("地区修改成功");
        assertEquals("北京市 北京市 海淀区", demo.province + " " + demo.city + " " + demo.county);
        waitShown(info, "北京市 北京市 海淀区");
        waitShown(info, "朵朵妈");
    }

    @Test
    public void childrenAreEditedDeletedAndAdded() {
        UserInfoAct info = openProfile();
        click(info, R.id.rl_my_baby);
        ChildrenInfoAct kids = next(ChildrenInfoAct.class);
        waitShown(kids, "男宝");
        // Saving with nothing changed is refused, and no /index/updateBabyBirthday request is
        // sent.
        click(kids, R.id.tv_save);
        assertEquals("请选择需要修改的信息", lastToast());
        assertEquals(0, server.requests("/index/updateBabyBirthday").size());

        click(kids.findViewById(R.id.rl_sex));
        Dialog sex = lastDialog();
        // Value 1 on the sex wheel shows 女宝 and is saved as sex 2. The untouched birthday stays
        // 2020-5-1.
        viewsOf(decor(sex), NumberPicker.class).get(0).setValue(1);
        click(viewWithText(decor(sex), "确认"));
        assertTrue(shownText(kids).contains("女宝"));
        click(kids, R.id.tv_save);
        waitForToast("修改成功");
        Store.User demo = server.user(DEMO_MOBILE);
        assertEquals(2, demo.babies.get(0).sex);
        assertEquals("2020-5-1", demo.babies.get(0).birthday);

        click(kids.findViewById(R.id.ib_baby_delete));
        AlertDialog confirm = (AlertDialog) lastDialog();
        assertTrue(shownText(decor(confirm)).contains("确定要删除这条信息吗？"));
        // The positive button of the AlertDialog confirms the delete. The server's baby list then
        // empties, and the screen reloads without the child.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("删除成功");
        assertTrue(demo.babies.isEmpty());
        waitUntil("list reloaded", () -> !shownText(kids).contains("女宝"));

        assertTrue(kids.findViewById(R.id.tv_right).isShown());
        click(kids, R.id.tv_right);
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChoiceSexAct.class.getName(), add.getComponent().getClassName());
        // tv_right starts ChoiceSexAct with the int extra addChild 1 and the string extra type
        // isFinsh.
        assertEquals(1, add.getIntExtra("addChild", 0));
        assertEquals("isFinsh", add.getStringExtra("type"));
    }
}
