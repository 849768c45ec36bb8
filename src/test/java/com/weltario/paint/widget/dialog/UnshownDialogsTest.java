/*
 * Shows the app's custom XPopup dialogs on MainActivity through show(), taps their buttons by id,
 * and checks what the caller's listener received. It also checks whether each dialog detached,
 * which counts as closed when getParent() is null. The wheel dialogs are moved with turnWheel(),
 * which drags the wheel view by whole rows with synthetic touch events and then waits for it to
 * settle. The value handed on is therefore the item reached from the opening position plus the
 * rows turned. Other tests read the clipboard, the files written under DCIM and the activities
 * started through the shadow application. Login state comes from loggedIn().
 */
package com.weltario.paint.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.weltario.paint.R;
import com.weltario.paint.StartTest;
import com.weltario.paint.TestApp;
import com.weltario.paint.activity.user.LoginActivity;
import com.weltario.paint.activity.user.WebYXActivity;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.net.resp.LoginResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The app's dialogs that no screen shows yet, shown as a caller would and answered through their buttons. */
@RunWith(RobolectricTestRunner.class)
public class UnshownDialogsTest {

    @Test
    public void heightWheelHandsOnTheHeightTurnedTo() throws Exception {
        Activity main = StartTest.startToMain();
        List<String> got = new ArrayList<>();
        HeightDialogView dialog = new HeightDialogView(main);
        dialog.setOnClickSubmitListener(got::add);
        show(main, dialog);

        // The close icon dismisses without calling the submit listener.
        TestApp.click(main, R.id.dialog_water_weight_ivClose);
        assertTrue(got.isEmpty());
        assertNull(dialog.getParent());

        // The same instance can be shown again after it has been dismissed.
        show(main, dialog);
        // Two rows toward later items; submit then hands on 172.
        turnWheel(main, R.id.dialog_water_weight_wheelview_single, 2);
        TestApp.click(main, R.id.dialog_water_weight_agree);
        assertEquals(List.of("172"), got);
        assertNull(dialog.getParent());
    }

    @Test
    public void ageWheelHandsOnTheAgeTurnedTo() throws Exception {
        Activity main = StartTest.startToMain();
        List<String> got = new ArrayList<>();
        WaterAgeDialogView dialog = new WaterAgeDialogView(main);
        dialog.setOnClickSubmitListener(got::add);
        show(main, dialog);
        // Negative rows drag the other way, toward earlier items. Three rows back gives 15.
        turnWheel(main, R.id.dialog_water_weight_wheelview_single, -3);
        TestApp.click(main, R.id.dialog_water_weight_agree);
        assertEquals(List.of("15"), got);
        assertNull(dialog.getParent());
    }

    @Test
    public void sexWheelHandsOnTheSexShown() throws Exception {
        Activity main = StartTest.startToMain();
        List<String> got = new ArrayList<>();
        WaterSexDialogView dialog = new WaterSexDialogView(main);
        dialog.setOnClickSubmitListener(got::add);
        show(main, dialog);
        // Submitting without turning hands on the item shown when the dialog opens, the first
        // entry expected below.
        TestApp.click(main, R.id.dialog_water_sex_agree);
        show(main, dialog);
        // One row later gives the second expected entry.
        turnWheel(main, R.id.dialog_water_sex_wheelview_single, 1);
        TestApp.click(main, R.id.dialog_water_sex_agree);
        assertEquals(List.of("男", "女"), got);
        assertNull(dialog.getParent());
    }

    @Test
    public void weightWheelHandsOnTheWeightTurnedTo() throws Exception {
        Activity main = StartTest.startToMain();
        List<String> got = new ArrayList<>();
        WaterWeightDialogView dialog = new WaterWeightDialogView(main);
        dialog.setOnClickSubmitListener(got::add);
        show(main, dialog);
        // Five rows later gives 65.
        turnWheel(main, R.id.dialog_water_weight_wheelview_single, 5);
        TestApp.click(main, R.id.dialog_water_weight_agree);
        assertEquals(List.of("65"), got);
        assertNull(dialog.getParent());
    }

    @Test
    public void focusWxCopiesTheAccountNameAndSavesTheQrCode() throws Exception {
        Activity main = StartTest.startToMain();
        TipsFocusWxDialogView dialog = new TipsFocusWxDialogView(main);
        show(main, dialog);
        // Commit copies the account name to the clipboard, shows a toast and dismisses.
        TestApp.click(main, R.id.layout_tips_focus_dialog_commit);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例公众号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制公众号成功", ShadowToast.getTextOfLatestToast());
        assertNull(dialog.getParent());

        // Both storage permissions are granted ahead, so the test never has to answer a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        show(main, dialog);
        // a file stands where the DCIM folder goes: nothing can be written, and the user is told so
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // createNewFile succeeds only because nothing stands at DCIM yet. The plain file then
        // occupies the folder's path, so the first download tap cannot write.
        assertTrue(dcim.createNewFile());
        TestApp.click(main, R.id.layout_tips_focus_dialog_download);
        assertEquals("✕ 保存相册失败", ShadowToast.getTextOfLatestToast());
        // Deleting the file frees the path for the second download tap.
        assertTrue(dcim.delete());
        TestApp.click(main, R.id.layout_tips_focus_dialog_download);
        // Exactly one non-empty jpg whose name starts with code, written by the second tap.
        File[] saved = dcim.listFiles((dir, name) -> name.startsWith("code") && name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void memberSheetHandsOnTheChoiceAndOpensTheAgreement() throws Exception {
        Activity main = StartTest.startToMain();
        List<String> got = new ArrayList<>();
        TipsMemberDialogView dialog = new TipsMemberDialogView(main);
        dialog.setOnClickSubmitListener(new TipsMemberDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                got.add("submit");
            }

            @Override
            public void onClickCancel() {
                got.add("cancel");
            }
        });
        show(main, dialog);
        // The agreement link starts WebYXActivity with title and url extras and leaves the dialog
        // open.
        TestApp.click(main, R.id.layout_member_tip_tvXieYi);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebYXActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        assertEquals("http://www.paintapp.example/app/paintuserAgreement.html", web.getStringExtra("url"));
        assertNotNull(dialog.getParent());

        // Cancel dismisses, and the dialog is shown again so that commit can be tested on the same
        // instance. The listener records both calls in order.
        TestApp.click(main, R.id.layout_member_tip_cancel);
        show(main, dialog);
        TestApp.click(main, R.id.layout_member_tip_commit);
        assertEquals(List.of("cancel", "submit"), got);
        assertNull(dialog.getParent());
    }

    @Test
    public void tipSheetShowsItsTextsAndHandsOnTheClick() throws Exception {
        Activity main = StartTest.startToMain();
        List<String> got = new ArrayList<>();
        // The content text and the button text both come from the constructor.
        TipsDialogView dialog = new TipsDialogView(main, "保存失败，请重试", "我知道了");
        dialog.setOnClickSubmitListener(() -> got.add("submit"));
        show(main, dialog);
        assertEquals("保存失败，请重试", text(main, R.id.layout_tip_dialog_content));
        assertEquals("我知道了", text(main, R.id.layout_tip_dialog_commit));
        TestApp.click(main, R.id.layout_tip_dialog_commit);
        assertEquals(List.of("submit"), got);
        assertNull(dialog.getParent());
    }

    @Test
    public void staticLoginTipSendsToLoginUntilLoggedIn() throws Exception {
        Activity main = StartTest.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        StaticTipLoginDialogView dialog = new StaticTipLoginDialogView(main);
        show(main, dialog);
        // With no login saved, agree starts LoginActivity and the dialog stays up.
        TestApp.click(main, R.id.dialog_static_tip_login_agree);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(dialog.getParent());
        TestApp.click(main, R.id.dialog_static_tip_login_cancel);
        assertNull(dialog.getParent());

        // getNextStartedActivity already took the earlier LoginActivity intent off the queue, so
        // the null below means that no new activity was started.
        loggedIn();
        show(main, dialog);
        TestApp.click(main, R.id.dialog_static_tip_login_agree);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(dialog.getParent());
    }

    @Test
    public void loginTipSendsToLoginOrReportsItsClosing() throws Exception {
        Activity main = StartTest.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        List<String> got = new ArrayList<>();
        TipLoginDialogView dialog = new TipLoginDialogView(main);
        // This dialog reports its closing through a finish listener, which the test records as
        // close.
        dialog.setOnClickFinishListener(() -> got.add("close"));
        show(main, dialog);
        // It uses the same button ids as StaticTipLoginDialogView.
        TestApp.click(main, R.id.dialog_static_tip_login_agree);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(dialog.getParent());
        assertTrue(got.isEmpty());

        TestApp.click(main, R.id.dialog_static_tip_login_cancel);
        assertEquals(List.of("close"), got);
        assertNull(dialog.getParent());

        show(main, dialog);
        // The back key on the decor view closes the popup and fires the finish listener a second
        // time, and the activity keeps running.
        main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestApp.idle();
        assertEquals(List.of("close", "close"), got);
        assertNull(dialog.getParent());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void permissionSheetHandsOnTheChoice() throws Exception {
        Activity main = StartTest.startToMain();
        List<String> got = new ArrayList<>();
        PermissionDialogView dialog = new PermissionDialogView(main);
        dialog.setOnClickSubmitListener(new PermissionDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                got.add("submit");
            }

            @Override
            public void onClickCancel() {
                got.add("cancel");
            }
        });
        show(main, dialog);
        // This sheet uses the layout_high_praise_tip_dialog button ids; cancel and then commit are
        // recorded in that order.
        TestApp.click(main, R.id.layout_high_praise_tip_dialog_cancel);
        show(main, dialog);
        TestApp.click(main, R.id.layout_high_praise_tip_dialog_commit);
        assertEquals(List.of("cancel", "submit"), got);
        assertNull(dialog.getParent());
    }

    private static void show(Activity activity, BasePopupView dialog) {
        // Lets posted work run before the attach check, so the popup is in the window by the time
        // getParent() is read.
        new XPopup.Builder(activity).asCustom(dialog).show();
        TestApp.settle(200);
        assertNotNull(dialog.getParent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void loggedIn() {
        LoginResp resp = new LoginResp();
        // A response holding only a token is enough for the static login tip to stop sending the
        // user to LoginActivity.
        resp.token = "token";
        UserDataCacheManager.getInstance().saveLoginInfo(resp);
    }

    /** Drags the wheel in the holder by whole rows (positive: to later items), holds still, lets go. */
    private static void turnWheel(Activity activity, int holderId, int rows) {
        // The holder's first child is the picker's row, and that row's first child is the wheel
        // view.
        View wheel = ((ViewGroup) ((ViewGroup) activity.findViewById(holderId)).getChildAt(0)).getChildAt(0);
        float rowHeight = wheel.getHeight() / 3f; // offset 1: the chosen row and one on each side
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten equal steps 50 ms apart keep each move small. With a 150-pixel wheel, a row is 50
        // pixels, and rows = 2 ends the drag 100 pixels above the centre. An upward finger move
        // scrolls toward later items.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE,
                    x, y - rows * rowHeight * i / 10, 0));
        }
        float end = y - rows * rowHeight;
        // The last step came at 500 ms. This move at the same point 300 ms later, followed by the
        // release at 850 ms, brings the tracked velocity near zero. The release is then not taken
        // as a fling, and the wheel settles on the row it reached.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, end, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 850, MotionEvent.ACTION_UP, x, end, 0));
        // SinglePicker's settle animation lasts at most 400 ms, so waiting 600 leaves room for it
        // and for the pick listener it calls.
        TestApp.settle(600);
    }
}
