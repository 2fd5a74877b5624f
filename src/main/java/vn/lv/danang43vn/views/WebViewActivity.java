/*
 * Hosts the main web view. On create it takes the server URL saved in private preferences (else
 * keeps Config's value), enables JavaScript, and loads the intent's "url" extra or else that
 * server URL. Links under the server URL stay in this view, and any other link opens
 * OtherWebActivity. A new intent delivered to a running instance loads its URL the same way.
 */
package vn.lv.danang43vn.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import vn.lv.danang43vn.R;
import vn.lv.danang43vn.common.Config;
import vn.lv.danang43vn.model.CustomWebView;

public class WebViewActivity extends Activity {

    CustomWebView _webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        // Writes back into the shared static, so the prefix check below and later loads use the
        // saved server.
        Config.SERVER_URL = getSharedPreferences(Config.MY_PREFS_NAME, MODE_PRIVATE)
                .getString(Config.PREFS_KEY_SERVER_URL, Config.SERVER_URL);

        _webview = (CustomWebView) findViewById(R.id.webView);
        _webview.getSettings().setJavaScriptEnabled(true);
        _webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Plain prefix match; returning false lets this web view load the page, so HOME +
                // "tin-tuc" stays here.
                if (url.startsWith(Config.SERVER_URL)) {
                    return false;
                }
                Intent intent = new Intent(WebViewActivity.this, OtherWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
        });

        loadUrl(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadUrl(intent);
    }

    private void loadUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        _webview.loadUrl(url != null ? url : Config.SERVER_URL);
    }
}
