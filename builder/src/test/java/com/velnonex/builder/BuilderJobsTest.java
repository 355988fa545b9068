/*
 * Robolectric tests that run the app against a Backend object set up as a proxy, which is stopped
 * after each test. They log in through TestApp, then check the stored user, tab switching, the
 * update dialog and its download intent, the round avatar, the personal-info screen, logout, and
 * behaviour with a corrupt stored user. Background replies are awaited with TestApp.waitUntil, and
 * the UI thread's posted work is run explicitly where needed.
 */
package com.velnonex.builder;

import static com.velnonex.builder.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import com.velnonex.builder.activity.LoginActivity;
import com.velnonex.builder.activity.MainActivity;
import com.velnonex.builder.activity.PersonalMsgActivity;
import com.velnonex.builder.pojo.PUser;
import com.velnonex.builder.widget.PersonalItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuilderJobsTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        // A new backend for every test, so the request log and data do not carry over between
        // tests.
        backend = new Backend().useAsProxy();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() throws Exception {
        // The login runs on a worker thread, so the test waits for the activity to finish before
        // checking what it started.
        LoginActivity login = TestApp.login("zhangsan", "123456");
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", PUser.getUserFromLocal(login).getId());
        assertEquals("张师傅", PUser.getUserFromLocal(login).getRealName());
        // A fresh login screen shows the name saved by the successful login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", ((TextView) again.findViewById(R.id.edit_user)).getText().toString());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswords() throws Exception {
        // With an empty password the toast appears at once, and the request log shows no login
        // call was made.
        LoginActivity empty = TestApp.login("zhangsan", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("/api/user/login"));
        LoginActivity wrong = TestApp.login("zhangsan", "000000");
        // The wrong-password case waits for the server message toast. Neither screen may finish,
        // and no user may be stored.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing() || empty.isFinishing());
        assertNull(PUser.getUserFromLocal(wrong));
    }

    @Test
    public void mainScreenSwitchesTabsAndOffersTheUpdate() throws Exception {
        MainActivity main = TestApp.mainScreen().get();
        // Home is visible at first. After the tab click, the personal view must become shown and
        // home hidden.
        assertTrue(main.getHomeTab().isVisible());
        main.findViewById(R.id.tab_personal).performClick();
        waitUntil(() -> main.findViewById(R.id.personal_name) != null && main.findViewById(R.id.personal_name).isShown());
        assertFalse(main.getHomeTab().isVisible());

        // The update check answers in the background, so the dialog is awaited. The looper is
        // idled after the button click so the posted start of the download activity runs.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新提示", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download intent views exactly the URL the backend serves under version.url.
        assertEquals(backend.data.getJSONObject("version").getString("url"), download.getDataString());
    }

    @Test
    public void personalTabShowsNameAndRoundAvatarFromTheServer() throws Exception {
        MainActivity main = TestApp.mainScreen().get();
        main.findViewById(R.id.tab_personal).performClick();
        // executePendingTransactions makes the personal fragment's views exist before they are
        // read.
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals("张师傅", ((TextView) main.findViewById(R.id.personal_name)).getText().toString());
        ImageView avatar = (ImageView) main.findViewById(R.id.personal_image);
        Bitmap round = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // The first avatar bitmap is (int)(100 * 1.23) = 123 pixels wide. The test then waits for
        // it to be replaced by a 64-pixel one, after the backend has served the head image.
        assertEquals((int) (100 * 1.23), round.getWidth());
        waitUntil(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap() != round);
        assertEquals(64, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        assertTrue(backend.requests.contains("/upload/head/1.png"));
    }

    @Test
    public void personalInfoShowsTheUserAndLogoutForgetsIt() throws Exception {
        MainActivity main = TestApp.mainScreen().get();
        main.findViewById(R.id.tab_personal).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.personal_message).performClick();
        // The personal-info screen is built from the intent the main screen started, as the system
        // would do.
        Intent info = shadowOf(main).getNextStartedActivity();
        PersonalMsgActivity personal = Robolectric.buildActivity(PersonalMsgActivity.class, info).setup().get();
        assertEquals("姓名：张师傅", ((TextView) personal.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("工种：水电工", ((TextView) personal.findViewById(R.id.txt_work_type)).getText().toString());
        personal.findViewById(R.id.personal_logout).performClick();
        Intent back = shadowOf(personal).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(personal.isFinishing());
        // Logout must leave no readable user in the application's storage.
        assertNull(PUser.getUserFromLocal(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void unreadableStoredUserStillOpensThePersonalPagesAndLogsOut() throws Exception {
        MainActivity main = TestApp.mainScreen().get();
        // Storing the unparsable JSON "{" checks that both personal pages still open with an empty
        // name, and that logout still finishes.
        PUser.saveUser(main, "{");
        main.findViewById(R.id.tab_personal).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals("", ((TextView) main.findViewById(R.id.personal_name)).getText().toString());
        main.findViewById(R.id.personal_message).performClick();
        PersonalMsgActivity personal = Robolectric.buildActivity(PersonalMsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        personal.findViewById(R.id.personal_logout).performClick();
        assertTrue(personal.isFinishing());

        // PersonalItemView is also checked on its own: setText must reach its item_classes text
        // view.
        PersonalItemView item = new PersonalItemView(main);
        item.setText("个人信息");
        assertEquals("个人信息", ((TextView) item.findViewById(R.id.item_classes)).getText().toString());
    }
}
