package vn.lv.danang43vn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static Activity start(Intent intent) {
        try {
            // Resolves the class named by the intent's component, so an intent captured from
            // another screen can be started as-is.
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            // setup() drives the activity through creation to a visible, resumed state, so its web
            // view has already been asked to load.
            return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so callers need not handle a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives the intent the launcher would use to start this app's package.
     */
    public static Intent launchIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Smoke test: starts the launcher activity and prints its class name and the URL its web view
     * loaded.
     */
    @Test
    public void start() {
        Activity activity = start(launchIntent());
        WebView webview = (WebView) activity.findViewById(R.id.webView);
        System.out.println(activity.getClass().getName() + " loaded " + webview.getUrl());
    }
}
