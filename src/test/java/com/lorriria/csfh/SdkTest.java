/*
 * Tests the SDK's screens and ModoUtil against the server. It covers login through
 * ModoMainActivity and through a kept account, the real-name check, the customer-service page and
 * floating icon, and SDK init from the server config. Most screens are built from the Intent the
 * previous screen started, so tests follow the same chain of Activities a player would.
 */
package com.lorriria.csfh;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lorriria.sdk.R;
import com.lorriria.sdk.activity.ModoAuthActivity;
import com.lorriria.sdk.activity.ModoMainActivity;
import com.lorriria.sdk.activity.ModoRealNameAuthenActivity;
import com.lorriria.sdk.activity.ModoWebviewActivity;
import com.lorriria.sdk.contents.ModoUtil;
import com.lorriria.sdk.widget.WindowUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SdkTest extends GameTest {

    /**
     * getNextStartedActivity also removes that Intent from the queue, so each call opens the next
     * Activity that from started.
     */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void firstLoginGoesThroughTheScreenTheNextThroughTheKeptAccount() throws Exception {
        MainActivity main = startGame(true);
        // No account is kept yet, so this login opens ModoMainActivity.
        play("{'method':'login','callbackId':'l1'}");
        ModoMainActivity screen = open(ModoMainActivity.class, main);
        type(screen, R.id.modo_et_account, "player1");
        type(screen, R.id.modo_et_pwd, "secret1");
        screen.findViewById(R.id.login_btn).performClick();
        String answer = answer("l1");
        // The answer carries the openId the server gives player1, the app id, and the same token
        // ModoUtil now holds.
        assertTrue(answer, answer.contains("\"openId\":\"o-1001\"") && answer.contains("\"appId\":\"10001\"")
                && answer.contains("\"token\":\"" + ModoUtil.getToken() + "\""));
        assertTrue(screen.isFinishing());

        // The second login reuses the account the first one kept, so no Activity is started.
        play("{'method':'login','callbackId':'l2'}");
        assertTrue(answer("l2").contains("\"openId\":\"o-1001\""));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordGiveTheirMessages() throws Exception {
        // Built directly, without the game: the checks run in order, account before password, and
        // a wrong password leaves the screen open.
        ModoMainActivity screen = Robolectric.buildActivity(ModoMainActivity.class).setup().get();
        View login = screen.findViewById(R.id.login_btn);
        login.performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.modo_et_account, "player1");
        login.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.modo_et_pwd, "wrong");
        login.performClick();
        // The empty-field messages appear at once, while the wrong-password message is awaited
        // with waitFor.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void realNameLaterAnswersFalseAndAnAcceptedIdAnswersTrue() throws Exception {
        MainActivity main = startGame(true);
        // The real-name flow runs for a user who is already logged in, so the kept account logs in
        // first.
        loginWithKeptAccount(main);
        play("{'method':'certification','callbackId':'a1'}");
        // A controller is kept so the first screen can be destroyed before the second
        // certification opens a new one.
        ActivityController<ModoAuthActivity> first = Robolectric.buildActivity(ModoAuthActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        first.get().findViewById(R.id.modo_authen_later_btn).performClick();
        // Choosing later answers the game with result false.
        assertTrue(answer("a1").endsWith("\"data\":{\"result\":false}}"));
        first.destroy();

        play("{'method':'certification','callbackId':'a2'}");
        ModoAuthActivity tips = open(ModoAuthActivity.class, main);
        tips.findViewById(R.id.modo_authen_on_btn).performClick();
        ModoRealNameAuthenActivity form = open(ModoRealNameAuthenActivity.class, tips);
        View submit = form.findViewById(R.id.modo_auth_submit_btn);
        // Submit checks the name first and the ID number second; each empty field gives its own
        // toast.
        submit.performClick();
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.modo_real_name_et, "张三");
        submit.performClick();
        assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.modo_ids_et, "110105194912310021");
        submit.performClick();
        // After the rejected number the form stays open for another try.
        waitFor(() -> "身份证号码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(form, R.id.modo_ids_et, "11010519491231002X");
        submit.performClick();
        // An accepted number answers true and closes both the form and the tips screen that opened
        // it.
        assertTrue(answer("a2").endsWith("\"data\":{\"result\":true}}"));
        assertTrue(form.isFinishing() && tips.isFinishing());
    }

    @Test
    public void customerPageOpensFromTheGameAndFromTheIconThatTheConfigShows() throws Exception {
        MainActivity main = startGame(true);
        play("{'method':'showConversation','params':{'param':'u7'}}");
        // The game's param becomes the uid in the customer page URL.
        assertEquals("http://kefu.example/chat?appid=10001&uid=u7", shadowOf(main).getNextStartedActivity().getStringExtra(ModoWebviewActivity.URL));

        ModoMainActivity screen = Robolectric.buildActivity(ModoMainActivity.class).setup().get();
        screen.findViewById(R.id.modo_customer_iv).performClick();
        // Opened from the SDK screen's icon there is no user param, so uid is left empty.
        assertEquals("http://kefu.example/chat?appid=10001&uid=", shadowOf(screen).getNextStartedActivity().getStringExtra(ModoWebviewActivity.URL));

        // The flag is turned off in the server data and init runs again with a null callback;
        // waitFor polls until the new config is in place.
        server.data.getAsJsonObject("apps").getAsJsonObject("10001").addProperty("isShowCustomer", "0");
        ModoUtil.init("10001", null);
        waitFor(() -> !ModoUtil.isShowCustomer());
        screen = Robolectric.buildActivity(ModoMainActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.modo_customer_iv).getVisibility());
    }

    @Test
    public void initTakesFlagsAndLoginTypesFromTheConfigAndFailsForAnUnknownAppId() throws Exception {
        // A one-slot array lets the anonymous callback hand its message back to the test.
        final String[] result = new String[1];
        ModoUtil.ModoInitCallback callback = new ModoUtil.ModoInitCallback() {
            @Override
            public void success(String message) {
                result[0] = message;
            }

            @Override
            public void failed(String error) {
                result[0] = error;
            }
        };
        ModoUtil.init("10001", callback);
        waitFor(() -> result[0] != null);
        assertEquals("modo SDK init success", result[0]);
        assertTrue(ModoUtil.getIsNeedNameAuth() && ModoUtil.isShowCustomer());
        // The config's login types come back as the int array {1, 3}.
        assertArrayEquals(new int[]{1, 3}, ModoUtil.getLoginType());

        result[0] = null;
        // An app id the server doesn't know fails with the ERROR name and leaves the init flag
        // false.
        ModoUtil.init("99999", callback);
        waitFor(() -> result[0] != null);
        assertEquals("modo SDK init failed:ERROR", result[0]);
        assertFalse(ModoUtil.isIsInitSuccess());
    }

    @Test
    public void windowUtilShowsTheFloatingIconAndDestroyRemovesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // WindowUtil adds the icon only while customer service is on, so the test waits for the
        // config, then resets the SDK's window before installing its own.
        waitFor(ModoUtil::isShowCustomer);
        ModoUtil.setWindowUtil(null);
        ModoUtil.destroy();
        ModoUtil.setWindowUtil(new WindowUtil(main));
        main.findViewById(R.id.window_iv).performClick();
        // A tap on the icon starts ModoWebviewActivity.
        assertEquals(ModoWebviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ModoUtil.destroy();
        // ModoUtil.destroy takes the icon off the screen, so findViewById no longer finds it.
        assertNull(main.findViewById(R.id.window_iv));
    }
}
