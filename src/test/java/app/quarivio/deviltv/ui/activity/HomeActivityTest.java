/*
 * Robolectric tests of the Home screen after signing in through LoginActivityTest's helper, with
 * settings and account status served by the media server. They cover the promotion dialog and
 * stored links from the settings answer, each card's target screen, and the toasts for an inactive
 * account or no connection. They also cover the drawer's screens, its theme switch and its exit.
 */
package app.quarivio.deviltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import app.quarivio.deviltv.AppTest;
import app.quarivio.deviltv.R;
import app.quarivio.deviltv.utils.StoreData;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import mediaserver.MediaServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTest {

    /**
     * All four Home cards; only the offline test needs every one, while the inactive test checks
     * three.
     */
    private static final int[] CARDS = {R.id.cardViewLiveTV, R.id.cardViewEntertainment,
            R.id.cardViewNewConnection, R.id.cardViewBDIX};

    static HomeActivity signedInHome(String phone, String password) throws Exception {
        // The test marks 01711000001's bill paid; the stand-in answers every account inactive.
        MediaServer.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("active", true);
        HomeActivity home = LoginActivityTest.signIn(phone, password);
        // Waits for both calls made after sign-in, and for both progress bars to leave VISIBLE,
        // whether they end up gone or invisible.
        waitFor(() -> requested("/api?apicall=setting") && requested("/api?apicall=userVerification")
                && home.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE
                && home.findViewById(R.id.progressBar2).getVisibility() != View.VISIBLE);
        return home;
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call sees only
     * the starts since the last call, and null means nothing started.
     */
    private static String nextActivity(HomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void settingsStoreTheLinksAndThePromotionOpensItsLinkAndCloses() throws Exception {
        HomeActivity home = signedInHome("01711000001", "secret1");
        // Both links come from the settings answer fetched during sign-in.
        StoreData storeData = StoreData.getInstance(home);
        assertEquals("https://billing.isp.example/pay", storeData.getBilling());
        assertEquals("https://portal.isp.example/new-connection", storeData.getNewConnection());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Waits until the dialog's picture has been requested from the server.
        waitFor(() -> requested("/images/popup.png"));

        // The details card opens the promotion link in an outside app with ACTION_VIEW.
        dialog.findViewById(R.id.cardViewDetails).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://offers.isp.example/", browser.getDataString());

        dialog.findViewById(R.id.imageViewCross).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void popupOffAndEmptyLinksShowNoDialogAndKeepTheStoredLinks() throws Exception {
        JsonObject setting = MediaServer.data.getAsJsonObject("setting");
        // These are changed before sign-in, so the first settings answer already carries them.
        setting.addProperty("popup_status", 0);
        setting.addProperty("billing_link", "");
        setting.addProperty("new_connection_link", "");
        HomeActivity home = signedInHome("01711000001", "secret1");

        // Robolectric forgets dialogs between tests, so null means this test showed none.
        assertNull(ShadowDialog.getLatestDialog());
        // AppTest resets StoreData, so this is the value StoreData holds on its own; empty links
        // from the server do not replace it.
        assertEquals("https://portal.isp.example/", StoreData.getInstance(home).getBilling());
        assertEquals("https://portal.isp.example/", StoreData.getInstance(home).getNewConnection());
        home.findViewById(R.id.cardViewNewConnection).performClick();
        // With that link, the card starts no screen.
        assertNull(nextActivity(home));
    }

    @Test
    public void cardsOpenTheirScreens() throws Exception {
        HomeActivity home = signedInHome("01711000001", "secret1");

        home.findViewById(R.id.cardViewLiveTV).performClick();
        assertEquals(AllChannelActivity.class.getName(), nextActivity(home));
        home.findViewById(R.id.cardViewEntertainment).performClick();
        assertEquals(MovieCategoryActivity.class.getName(), nextActivity(home));

        home.findViewById(R.id.cardViewNewConnection).performClick();
        // startNext checks the started class and builds the screen from the same intent, so the
        // extras reach the page screen.
        WebPageLoaderActivity page = startNext(home, WebPageLoaderActivity.class);
        assertEquals("Request For Channel", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        // The page loads the new-connection link stored from the settings answer.
        assertEquals("https://portal.isp.example/new-connection",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // The BDIX card leads to the contact screen.
        home.findViewById(R.id.cardViewBDIX).performClick();
        ContactUsActivity contact = startNext(home, ContactUsActivity.class);
        TextView email = contact.findViewById(R.id.tvEmail);
        assertEquals("info@company.example", email.getText().toString());
        email.performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@company.example", mail.getDataString());
        contact.findViewById(R.id.tvTelegram).performClick();
        assertEquals("https://t.me/examplechannel", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void inactiveAccountIsStoppedAtTheLiveTvEntertainmentAndContactCards() throws Exception {
        // Only the first account is marked active, so the second signs in inactive and is warned
        // at once.
        HomeActivity home = signedInHome("01711000002", "secret2");
        assertEquals("Account inactive. Please pay your bill.", ShadowToast.getTextOfLatestToast());

        // The new-connection card is left out; the inactive check covers only these three cards.
        for (int card : new int[] {R.id.cardViewLiveTV, R.id.cardViewEntertainment, R.id.cardViewBDIX}) {
            // Reset on each round, so a toast from the previous card cannot satisfy the check.
            ShadowToast.reset();
            home.findViewById(card).performClick();
            assertEquals("Contact For Account Active!", ShadowToast.getTextOfLatestToast());
            assertNull(nextActivity(home));
        }
    }

    @Test
    public void offlineEachCardSaysSo() throws Exception {
        HomeActivity home = signedInHome("01711000001", "secret1");
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        for (int card : CARDS) {
            ShadowToast.reset();
            home.findViewById(card).performClick();
            assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
            assertNull(nextActivity(home));
        }
    }

    @Test
    public void drawerOpensScreensSwitchesThemeAndExits() throws Exception {
        HomeActivity home = signedInHome("01711000001", "secret1");
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Started in light mode, the drawer offers only the dark theme.
        assertTrue(menu.findItem(R.id.nav_dark_theme).isVisible());
        assertFalse(menu.findItem(R.id.nav_light_theme).isVisible());

        menu.performIdentifierAction(R.id.nav_live_tv, 0);
        assertEquals(AllChannelActivity.class.getName(), nextActivity(home));
        menu.performIdentifierAction(R.id.nav_movie, 0);
        assertEquals(MovieCategoryActivity.class.getName(), nextActivity(home));

        menu.performIdentifierAction(R.id.nav_dark_theme, 0);
        assertTrue(StoreData.getInstance(home).getDarkMode());
        // The night mode is process-wide, which is why AppTest resets it before every test.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Switching themes restarts Home: a new HomeActivity is started and the old one finishes.
        HomeActivity dark = startNext(home, HomeActivity.class);
        assertTrue(home.isFinishing());
        Menu darkMenu = ((NavigationView) dark.findViewById(R.id.nav_view)).getMenu();
        assertFalse(darkMenu.findItem(R.id.nav_dark_theme).isVisible());
        assertTrue(darkMenu.findItem(R.id.nav_light_theme).isVisible());

        darkMenu.performIdentifierAction(R.id.nav_light_theme, 0);
        // Switching back to light stores false and turns night mode off, and a new Home is started
        // again.
        assertFalse(StoreData.getInstance(home).getDarkMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        HomeActivity light = startNext(dark, HomeActivity.class);
        ((NavigationView) light.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_exit, 0);
        // Exit finishes the Home it was chosen from.
        assertTrue(light.isFinishing());
    }

    @Test
    public void websiteLineOpensTheBrowser() throws Exception {
        HomeActivity home = signedInHome("01711000001", "secret1");
        // Tapping the tvDeveloped line opens its site with ACTION_VIEW.
        home.findViewById(R.id.tvDeveloped).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://tvportal.example/", browser.getDataString());
    }
}
