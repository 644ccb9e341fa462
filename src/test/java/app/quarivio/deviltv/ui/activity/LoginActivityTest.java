/*
 * Exercises the sign-in screen end to end under Robolectric. Each test starts LoginActivity the
 * way the launcher would, fills the phone and password fields, clicks submit, and then checks
 * field errors, toasts, the next started activity and what StoreData kept. Several tests span two
 * or three launches and rely on StoreData carrying the login and remember-me state from one
 * LoginActivity instance to the next. The tests expect 01711000001 / secret1 to be accepted as
 * user 7. launch, submit and signIn are package-visible so other activity tests can start from
 * them.
 */
package app.quarivio.deviltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import app.quarivio.deviltv.AppTest;
import app.quarivio.deviltv.R;
import app.quarivio.deviltv.utils.StoreData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /** Starts the manifest's launcher activity, as the home screen does. */
    static LoginActivity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.quarivio.deviltv");
        // Asserting the launch intent's component first makes every test fail if the manifest's
        // launcher stops being LoginActivity; setup() then creates, starts and resumes the
        // activity and makes it visible.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Signs in through the launcher and returns the Home screen it opens. */
    static HomeActivity signIn(String phone, String password) throws Exception {
        LoginActivity login = launch();
        submit(login, phone, password, false);
        // The login screen finishes once the server accepts the sign-in, so waiting on isFinishing
        // waits out the network call before taking Home.
        waitFor(login::isFinishing);
        return startNext(login, HomeActivity.class);
    }

    /**
     * Sets both fields and the remember-me box before the click, so the activity reads all three
     * at submit; passing false also clears a tick left by a prefilled launch.
     */
    static void submit(LoginActivity login, String phone, String password, boolean remember) {
        ((EditText) login.findViewById(R.id.inputPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.inputPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkboxRememberMe)).setChecked(remember);
        login.findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Gives the error set on the EditText with this id, or null when the field has none, which the
     * short-input test relies on.
     */
    private static CharSequence error(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getError();
    }

    @Test
    public void launcherShowsTheFieldsAndAnEmptySubmitSetsTheirErrors() throws Exception {
        LoginActivity login = launch();
        assertTrue(login.findViewById(R.id.inputPhone).isShown());
        assertTrue(login.findViewById(R.id.inputPassword).isShown());

        // Nothing is typed, so both checks fail and one click must set both messages instead of
        // stopping at the first.
        login.findViewById(R.id.btnSubmit).performClick();

        assertEquals("Invalid Mobile Number", error(login, R.id.inputPhone).toString());
        assertEquals("Password at least 4 characters.", error(login, R.id.inputPassword).toString());
    }

    @Test
    public void rightPhoneAndPasswordOpenHomeStoreTheUserAndSkipLoginNextTime() throws Exception {
        LoginActivity login = launch();
        submit(login, "01711000001", "secret1", false);
        waitFor(login::isFinishing);

        assertEquals(HomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        StoreData storeData = StoreData.getInstance(login);
        // These are the values the test expects the server to answer for this phone, kept by the
        // activity in StoreData.
        assertEquals(7, storeData.getUserID());
        assertEquals("Rahim Uddin", storeData.getFullName());
        assertEquals("01711000001", storeData.getPhone());

        // A fresh launch after a stored login finishes itself at once and opens Home with no
        // input.
        LoginActivity again = launch();
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEnablesTheButtonAgain() throws Exception {
        LoginActivity login = launch();
        submit(login, "01711000001", "wrong-password", false);
        Button submit = login.findViewById(R.id.btnSubmit);
        // The button goes disabled right after the click, before any answer, so waiting for it to
        // re-enable waits out the failed call.
        assertFalse(submit.isEnabled());

        waitFor(submit::isEnabled);

        assertEquals("Wrong password.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A rejected login must leave the stored login status false.
        assertFalse(StoreData.getLogInStatus());
    }

    @Test
    public void rememberMePrefillsTheNextStartOnlyWhenTicked() throws Exception {
        LoginActivity login = launch();
        // Remember-me is kept at submit even though this password is rejected: the next launch
        // reads both values back at once, without waiting for the answer.
        submit(login, "01711000001", "wrong-password", true);
        LoginActivity next = launch();
        assertEquals("01711000001", ((EditText) next.findViewById(R.id.inputPhone)).getText().toString());
        assertEquals("wrong-password", ((EditText) next.findViewById(R.id.inputPassword)).getText().toString());

        // Submitting again without the tick makes the following launch start with both fields
        // empty.
        submit(next, "01711000001", "wrong-password", false);
        LoginActivity last = launch();
        assertEquals("", ((EditText) last.findViewById(R.id.inputPhone)).getText().toString());
        assertEquals("", ((EditText) last.findViewById(R.id.inputPassword)).getText().toString());
    }

    @Test
    public void shortPhoneOrPasswordEachGetTheirErrorAndNoCallIsMade() throws Exception {
        LoginActivity login = launch();
        // Ten digits fail the phone check, while the eleven-digit number used elsewhere passes;
        // only the phone field gets an error.
        submit(login, "0171100000", "secret1", false);
        assertEquals("Invalid Mobile Number", error(login, R.id.inputPhone).toString());
        assertNull(error(login, R.id.inputPassword));

        login = launch();
        // Three characters fail the four-character minimum, and this time only the password field
        // shows an error.
        submit(login, "01711000001", "abc", false);
        assertNull(error(login, R.id.inputPhone));
        assertEquals("Password at least 4 characters.", error(login, R.id.inputPassword).toString());

        // Gives any background request 200 ms to arrive before checking that neither rejected form
        // reached the login API.
        Thread.sleep(200);
        assertFalse(requested("/api?apicall=userLogin"));
    }

    @Test
    public void firstStartStoresADeviceId() throws Exception {
        launch();
        // A device id is written during the first launch and is non-empty.
        assertNotNull(StoreData.getDeviceID());
        assertFalse(StoreData.getDeviceID().isEmpty());
    }
}
