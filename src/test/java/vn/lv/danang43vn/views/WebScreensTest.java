/*
 * Robolectric tests that drive the app's screens as a user would: launching, following links off
 * the portal, notification taps, pull-to-refresh, swipes, page-load dialogs and errors, and
 * orientation on large screens. The helpers start an activity and store it, its web view and
 * client in shared fields, so each check reads the screen opened last. Started activities are
 * taken from the application shadow's queue, and alert text from the latest dialog.
 */
package vn.lv.danang43vn.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static vn.lv.danang43vn.AppStart.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import vn.lv.danang43vn.R;
import vn.lv.danang43vn.common.Config;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Asserted as the launcher's default page; links under this prefix stay in the main web view.
     */
    static final String HOME = "https://www.news-portal.example/";
    /**
     * Off-portal page, used both as the other screen's URL and as a saved server URL.
     */
    static final String PAGE = "https://other.example/a";

    Activity _activity;
    WebView _webview;

    /**
     * Overwrites _activity and _webview, so later assertions refer to this latest screen; returns
     * the client the shadow recorded so tests can call its callbacks directly.
     */
    WebViewClient open(Intent intent, int webViewId) {
        _activity = start(intent);
        _webview = (WebView) _activity.findViewById(webViewId);
        return shadowOf(_webview).getWebViewClient();
    }

    WebViewClient openOther() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherWebActivity.class);
        return open(intent.putExtra("url", PAGE), R.id.webViewOther);
    }

    /**
     * Pops the next queued activity start, so each call consumes one.
     */
    Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    String shownMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Simulates a finger moving from (150, 10) by (dx, dy): down at 0 ms, move at 20 ms, up at 30
     * ms. For example, dy = 600 is a pull down and dx = 150 a swipe to the right.
     */
    static void drag(View view, float dx, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 150 + dx, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 150 + dx, 10 + dy, 0));
    }

    @Test
    public void launcherOpensHomeOrSavedServer() {
        open(launchIntent(), R.id.webView);
        assertEquals(HOME, _webview.getUrl());
        // commit writes synchronously, so the next launch reads PAGE.
        _activity.getSharedPreferences(Config.MY_PREFS_NAME, Activity.MODE_PRIVATE).edit().putString(Config.PREFS_KEY_SERVER_URL, PAGE).commit();
        open(launchIntent(), R.id.webView);
        // onCreate has just overwritten the shared static with PAGE; restoring HOME keeps other
        // checks starting from the default.
        Config.SERVER_URL = HOME;
        assertEquals(PAGE, _webview.getUrl());
    }

    @Test
    public void linkOffThePortalOpensOtherWebThatClosesOnBack() {
        WebViewClient client = open(launchIntent(), R.id.webView);
        // A path under HOME is loaded in place (false), while PAGE is handed to a new activity
        // (true).
        assertFalse(client.shouldOverrideUrlLoading(_webview, HOME + "tin-tuc"));
        assertTrue(client.shouldOverrideUrlLoading(_webview, PAGE));
        // Opens the activity that the override just queued.
        open(nextStarted(), R.id.webViewOther);
        assertEquals(PAGE, _webview.getUrl());
        assertEquals("Mentor-Android", _webview.getSettings().getUserAgentString());
        assertTrue(_webview.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, _webview.getSettings().getMixedContentMode());
        // The back image must finish the screen.
        _activity.findViewById(R.id.imgBackOther).performClick();
        assertTrue(_activity.isFinishing());
    }

    @Test
    public void notificationTapOpensItsPageOrHome() {
        // Plays a tap on a notification whose launch URL is PAGE; the registered handler is
        // expected to start the main screen with it.
        OneSignal.openNotification(PAGE);
        open(nextStarted(), R.id.webView);
        assertEquals(PAGE, _webview.getUrl());
        // A null launch URL must fall back to the server URL, and handing that next intent to the
        // same activity checks the onNewIntent path.
        OneSignal.openNotification(null);
        ((WebViewActivity) _activity).onNewIntent(nextStarted());
        assertEquals(HOME, _webview.getUrl());
    }

    @Test
    public void pullingDownReloadsOrLoadsWhenOfflineAtStart() {
        openOther();
        // A 600 px pull on the refresh layout must show a toast and trigger exactly one reload.
        drag(_activity.findViewById(R.id.ptr_layoutOther), 0, 600);
        assertEquals("Refreshing...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(_webview).getReloadInvocations());

        // The same NetworkInfo object the connectivity check reads, so changing its status here
        // changes what the app sees.
        NetworkInfo network = _activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        openOther();
        // Offline at start: nothing is loaded and the network error dialog appears.
        assertNull(_webview.getUrl());
        assertEquals(_activity.getString(R.string.str_networkErr), shownMessage());
        shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
        // After reconnecting, the same pull must load PAGE, since there was no page to reload.
        drag(_activity.findViewById(R.id.ptr_layoutOther), 0, 600);
        assertEquals(PAGE, _webview.getUrl());
    }

    @Test
    public void flingsGoBackAndForward() {
        openOther();
        // History is PAGE then HOME, with HOME current.
        shadowOf(_webview).pushEntryToHistory(PAGE);
        shadowOf(_webview).pushEntryToHistory(HOME);
        // A rightward swipe goes back to PAGE; the leftward one goes forward to HOME again.
        drag(_webview, 150, 0);
        assertEquals(PAGE, _webview.getUrl());
        drag(_webview, -150, 0);
        assertEquals(HOME, _webview.getUrl());
    }

    @Test
    public void progressDialogAndLoadErrors() {
        WebViewClient client = openOther();
        // The progress dialog must show while a page loads and close when it finishes.
        client.onPageStarted(_webview, PAGE, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        client.onPageFinished(_webview, PAGE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Each row pairs a WebViewClient error code with the message resource expected in the
        // alert; a host lookup failure gets the generic load error.
        int[][] cases = {{WebViewClient.ERROR_TIMEOUT, R.string.str_timeoutErr},
                {WebViewClient.ERROR_TOO_MANY_REQUESTS, R.string.str_too_many_requests},
                {WebViewClient.ERROR_REDIRECT_LOOP, R.string.str_too_many_redirects},
                {WebViewClient.ERROR_HOST_LOOKUP, R.string.str_loadPageErr}};
        for (int[] c : cases) {
            // The description is empty, so only the code selects the message.
            client.onReceivedError(_webview, c[0], "", PAGE);
            assertEquals(_activity.getString(c[1]), shownMessage());
        }
    }

    @Test
    public void onlyLargeScreensRotate() {
        openOther();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, _activity.getRequestedOrientation());
        // A qualifier change applies to activities created after it, hence the screen is reopened.
        RuntimeEnvironment.setQualifiers("large");
        openOther();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, _activity.getRequestedOrientation());
    }
}
