/*
 * Robolectric tests of MainActivity that drive the WebView's registered chrome client, web client
 * and download listener through its shadow, then check loaded URLs, titles, dialogs, system
 * settings and started intents. Each test calls start() to build a fully set-up activity and cache
 * the WebView and its shadow. select() goes through the same menu callbacks a tap would, and
 * click() drains the main looper so posted work has run before asserting. Several tests destroy
 * the activity and call start() again to check what carries over to a new instance.
 */
package de.alravik.smart.timeview;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.provider.Settings;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Reassigned by every start(), so after a restart the older activity, WebView and shadow are
     * no longer the ones under test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    /**
     * The WebView's shadow gives access to the clients the activity registered, the last loaded
     * URL and the reload, back and forward call counters that the assertions read.
     */
    private ShadowWebView web;

    /**
     * Runs before every test, so storage already counts as mounted when start() builds the
     * activity.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * setup() takes the activity through create, start and resume, so the views exist and the
     * first page load has been asked for before this returns.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = (WebView) activity.findViewById(R.id.webview);
        web = shadowOf(webView);
    }

    /**
     * Fills a fresh PopupMenu through the activity's own onCreateOptionsMenu and hands the found
     * item to onOptionsItemSelected, which is the same path a tap takes. An id missing from the
     * inflated menu yields a null item.
     */
    private void select(int itemId) {
        Menu menu = new PopupMenu(activity, webView).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    /**
     * Idling the main looper runs whatever the button click posted, such as the dialog dismissal,
     * before the caller asserts.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * Reads Robolectric's settings store and throws if the name was never written, which is why
     * callers declare Exception.
     */
    private static int setting(String name) throws Exception {
        return Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), name);
    }

    @Test
    public void startLoadsPortalAndShowsProgressInTitle() {
        start();
        assertTrue(activity.findViewById(R.id.activity_main).isShown());
        assertEquals("http://portal.example", web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
        // The title follows progress: at 40 it shows "loading (40%)", and at 100 it falls back to
        // the app name.
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals("loading (40%)", activity.getTitle().toString());
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals("TimeView", activity.getTitle().toString());
    }

    @Test
    public void navigationMenuDrivesTheWebView() {
        start();
        // A sub-page is loaded first so that the return to the portal root shows up as a change in
        // the last loaded URL.
        webView.loadUrl("http://portal.example/page");
        select(R.id.action_home);
        assertEquals("http://portal.example", web.getLastLoadedUrl());
        webView.loadUrl("http://portal.example/page");
        // android.R.id.home is the action bar's up button, and it is expected to go to the same
        // root as the Home item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals("http://portal.example", web.getLastLoadedUrl());
        select(R.id.action_refresh);
        assertEquals(1, web.getReloadInvocations());
        // Two history entries give goBack and goForward something to step through. Only the
        // invocation counters are checked.
        web.pushEntryToHistory("http://portal.example");
        web.pushEntryToHistory("http://portal.example/page");
        select(R.id.action_back);
        assertEquals(1, web.getGoBackInvocations());
        select(R.id.action_forth);
        assertEquals(1, web.getGoForwardInvocations());
        // Going to the top resets only the vertical scroll: x stays at 7 while y drops from 300 to
        // 0.
        webView.scrollTo(7, 300);
        select(R.id.action_top);
        assertEquals(7, webView.getScrollX());
        assertEquals(0, webView.getScrollY());
    }

    @Test
    public void switchLogsOutThenClicksTheButtonOnceTheNextPageHasFinished() {
        // The two arrays are paired by index: each menu item logs out first and then clicks its
        // own login button.
        int[] items = {R.id.action_timeview, R.id.action_webts};
        String[] buttons = {"Login_Btn", "WebTs_Btn"};
        start();
        for (int i = 0; i < items.length; i++) {
            select(items[i]);
            assertTrue(web.getLastLoadedUrl().contains("spLogout"));
            // The first page that finishes after the logout triggers the javascript click on the
            // chosen button.
            web.getWebViewClient().onPageFinished(webView, "http://portal.example/login");
            assertEquals("javascript:document.getElementById('" + buttons[i] + "').click()", web.getLastLoadedUrl());
            // A second finished page must not click again; the last URL stays /next, so the
            // pending click is used up once.
            webView.loadUrl("http://portal.example/next");
            web.getWebViewClient().onPageFinished(webView, "http://portal.example/next");
            assertEquals("http://portal.example/next", web.getLastLoadedUrl());
        }
    }

    @Test
    public void helpAndLogoutRunThePortalsElements() {
        start();
        select(R.id.action_help);
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web.getLastLoadedUrl().contains("getElementById('spHelp')"));
        select(R.id.action_logout);
        assertTrue(web.getLastLoadedUrl().contains("getElementById('spLogout')"));
    }

    @Test
    public void displayMenuSetsOrientation() {
        // Each pair is a menu item id and the orientation it must request. Note that "left" maps
        // to reverse landscape and "right" to plain landscape.
        int[][] cases = {
                {R.id.action_portrait_top, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT},
                {R.id.action_portrait_bottom, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT},
                {R.id.action_landscape_left, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE},
                {R.id.action_landscape_right, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE},
                {R.id.action_display_auto, ActivityInfo.SCREEN_ORIENTATION_SENSOR}};
        start();
        for (int[] c : cases) {
            select(c[0]);
            assertEquals(c[1], activity.getRequestedOrientation());
        }
    }

    @Test
    public void brightnessSliderSetsManualBrightness() throws Exception {
        start();
        select(R.id.action_battery_brightness);
        AlertDialog dialog = (AlertDialog) activity.brightnessDlg;
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        SeekBar slider = (SeekBar) dialog.findViewById(R.id.battery_brightness_slider);
        // The slider spans 0 to 255. Moving it writes the brightness at once, before any button is
        // pressed, and switches the mode to manual.
        assertEquals(255, slider.getMax());
        slider.setProgress(100);
        assertEquals(100, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, setting(Settings.System.SCREEN_BRIGHTNESS_MODE));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timeoutChoiceIsSetAndPreselectedOnNextStart() throws Exception {
        start();
        select(R.id.action_battery_timeout);
        AlertDialog dialog = (AlertDialog) activity.timeoutDlg;
        assertTrue(dialog.isShowing());
        ((RadioButton) dialog.findViewById(R.id.button300s)).performClick();
        assertEquals(300000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // A new activity instance must show 300 s as preselected, so the choice is kept beyond the
        // instance that made it.
        controller.pause().stop().destroy();
        start();
        select(R.id.action_battery_timeout);
        RadioButton button = (RadioButton) activity.timeoutDlg.findViewById(R.id.button300s);
        assertTrue(button.isChecked());
    }

    @Test
    public void deviceSettingsComeBackAtStopAndAppSettingsAtNextStart() throws Exception {
        // The device values (80, automatic, 30 s) differ from the app's choices (100, manual, 120
        // s), so each assertion shows which set is in force.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 80);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        start();
        select(R.id.action_battery_brightness);
        ((SeekBar) activity.brightnessDlg.findViewById(R.id.battery_brightness_slider)).setProgress(100);
        select(R.id.action_battery_timeout);
        ((RadioButton) activity.timeoutDlg.findViewById(R.id.button120s)).performClick();
        // Stopping without destroying is enough to put the device values back.
        controller.pause().stop();
        assertEquals(80, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, setting(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(30000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        controller.destroy();
        // A new start applies the app's own choices again, and the timeout dialog preselects the
        // saved 120 s.
        start();
        assertEquals(100, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, setting(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(120000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        select(R.id.action_battery_timeout);
        assertTrue(((RadioButton) activity.timeoutDlg.findViewById(R.id.button120s)).isChecked());
    }

    @Test
    public void downloadGoesIntoAppFolderAndOpensWhenComplete() {
        // The first case takes its name from Content-Disposition. The second has an empty
        // disposition and expects the last URL path segment, hours.csv.
        String[][] cases = { // content disposition, url, mime type, expected file name
                {"attachment; filename=report.pdf", "http://portal.example/get?id=1", "application/pdf", "report.pdf"},
                {"", "http://portal.example/files/hours.csv", "text/csv", "hours.csv"}};
        start();
        // The portal cookie is set so the test can check that the download request carries it.
        CookieManager.getInstance().setCookie("http://portal.example", "session=42");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(DownloadManager.class));
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            web.getDownloadListener().onDownloadStart(c[1], "TestAgent", c[0], c[2], 10);
            // Requests pile up across loop iterations, so the one just made is the last, at index
            // count - 1.
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
            String file = activity.getAppFolder() + c[3];
            assertTrue(file.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/TimeView/"));
            assertEquals("file://" + file, request.getDestination().toString());
            assertTrue(request.getRequestHeaders().contains(new Pair<>("cookie", "session=42")));
            assertTrue(request.getRequestHeaders().contains(new Pair<>("User-Agent", "TestAgent")));

            // Idling after the completion broadcast lets the receiver run. getNextStartedActivity
            // also consumes the intent, so the second case sees only its own.
            activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            shadowOf(activity.getMainLooper()).idle();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("file://" + file, opened.getData().toString());
            assertEquals(c[2], opened.getType());
        }
    }

    @Test
    public void downloadFolderMenuBrowsesTheAppFolder() {
        start();
        select(R.id.action_dlFolder);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
        // The "/" is appended because the intent's data has no trailing slash, while
        // getAppFolder() ends with one.
        assertEquals("file://" + activity.getAppFolder(), intent.getData().toString() + "/");
        assertEquals("*/*", intent.getType());
    }

    @Test
    public void loadErrorDialogRetriesOrIgnores() {
        start();
        // Error code -2 and its description both have to appear in the dialog's message.
        web.getWebViewClient().onReceivedError(webView, -2, "host not found", "http://portal.example");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.contains("host not found"));
        assertTrue(message.contains("-2"));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, web.getReloadInvocations());
        assertFalse(dialog.isShowing());

        web.getWebViewClient().onReceivedError(webView, -2, "host not found", "http://portal.example");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // After the positive button caused one reload, the negative button must leave the count at
        // 1 and only close the dialog.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, web.getReloadInvocations());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backKeyStepsBackInHistoryOnlyWhenItCan() {
        start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no history, the back key must not call goBack. After setCanGoBack(true) the key is
        // consumed and goBack runs once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(0, web.getGoBackInvocations());
        web.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
    }

    @Test
    public void stateIsRestoredOnNextStart() {
        start();
        select(R.id.action_landscape_left);
        web.getWebChromeClient().onProgressChanged(webView, 100);
        // The zoom change before onPageStarted (1.0 to 1.5) is kept. The one between page start
        // and finish (1.5 to 3.0) is ignored, so 1.5 is expected after the restart.
        web.getWebViewClient().onScaleChanged(webView, 1.0f, 1.5f);
        web.getWebViewClient().onPageStarted(webView, "http://portal.example/hours", null);
        web.getWebViewClient().onScaleChanged(webView, 1.5f, 3.0f); // the page's own zoom while loading: not kept
        web.getWebViewClient().onPageFinished(webView, "http://portal.example/hours");
        webView.scrollTo(0, 420);
        controller.pause().stop().destroy();

        start();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(1.5f, activity.webviewScale, 0f);
        // The saved scroll of 420 is applied only once a page finishes loading in the new
        // activity.
        web.getWebViewClient().onPageFinished(webView, "http://portal.example");
        assertEquals(420, webView.getScrollY());
    }
}
