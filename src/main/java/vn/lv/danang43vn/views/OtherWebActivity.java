/*
 * Shows one page from the "url" extra in a CustomWebView, with a back button, swipe-to-refresh and
 * horizontal fling navigation through its history. onCreate configures the view, attaches
 * OtherWebClient and the fling listener, loads only when DetectConnection reports a connection,
 * then builds the progress dialog. OtherWebClient shows that dialog on each page start and
 * dismisses it on finish or error. onResume locks phones to portrait and lets larger screens
 * rotate.
 */
package vn.lv.danang43vn.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import vn.lv.danang43vn.R;
import vn.lv.danang43vn.common.CommonUtils;
import vn.lv.danang43vn.common.DetectConnection;
import vn.lv.danang43vn.model.CustomWebView;

public class OtherWebActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    CustomWebView _webview;
    ProgressDialog _progressDialog;
    SwipeRefreshLayout _swipeLayout;
    /**
     * Kept so onRefresh can load it again when nothing has loaded yet.
     */
    String _url;
    ImageView _imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_web);

        _url = getIntent().getExtras().getString("url");
        _imgBack = (ImageView) findViewById(R.id.imgBackOther);
        _webview = (CustomWebView) findViewById(R.id.webViewOther);
        _swipeLayout = (SwipeRefreshLayout) findViewById(R.id.ptr_layoutOther);

        _imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        _swipeLayout.setOnRefreshListener(this);

        // Replaces the default user agent, so every request from this screen carries this fixed
        // value.
        _webview.getSettings().setUserAgentString("Mentor-Android");
        _webview.getSettings().setJavaScriptEnabled(true);
        _webview.getSettings().setDomStorageEnabled(true);
        _webview.getSettings().setLoadWithOverviewMode(true);

        //allow sharing cookie between third parties on android >= 5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i("android api >= 5.0?", "yes");
            // Blocks insecure content on secure pages; this setter and setAcceptThirdPartyCookies
            // exist only from API 21, hence the version check.
            _webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(_webview, true);
        }

        _webview.setGestureDetector(new GestureDetector(OtherWebActivity.this, new MySlideGestureListener()));

        _webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        _webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        _webview.getSettings().setAllowFileAccess(false);

        _webview.setWebViewClient(new OtherWebClient());

        if (DetectConnection.checkInternetConnection(getApplicationContext())) {
            _webview.loadUrl(_url);
        } else {
            CommonUtils.showMessage(getResources().getString(R.string.str_networkErr), OtherWebActivity.this);
        }

        // Built after loadUrl is issued; this works because WebViewClient callbacks run later on
        // the main thread, after onCreate returns.
        _progressDialog = new ProgressDialog(this);
        _progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        _progressDialog.setMessage("Loading...");
        _progressDialog.setCancelable(true);
        _progressDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once; the dialog shown from onPageStarted reports the load
        // instead.
        _swipeLayout.setRefreshing(false);
        Toast.makeText(this, "Refreshing...", Toast.LENGTH_SHORT).show();

        // getUrl is null if no page ever started, for example after an offline launch, so there is
        // nothing to reload and the stored URL is loaded instead.
        if (_webview.getUrl() != null) {
            _webview.reload();
        } else {
            _webview.loadUrl(_url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        allowTabletRotate();
    }

    /**
     * Masks the size bits out of screenLayout and compares them against LARGE: a normal phone
     * reports 2, below 3, so it is locked to portrait, while large (3) or extra-large (4) screens
     * follow the sensor.
     */
    public void allowTabletRotate() {
        if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    private class OtherWebClient extends WebViewClient {

        // show indicator progress bar
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Connectivity is checked on every page start, not just the first, so a link followed
            // after the network drops is stopped before the dialog appears.
            if (DetectConnection.checkInternetConnection(getApplicationContext())) {
                _progressDialog.setMessage("Loading...");
                _progressDialog.show();
            } else {
                view.stopLoading();
                CommonUtils.showMessage(getResources().getString(R.string.str_networkErr), OtherWebActivity.this);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so every link keeps loading inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        //hide indicator progress bar
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            CommonUtils.dismissDialog(_progressDialog);
            _progressDialog.setCancelable(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Dismissed first so the dialog never outlives a failed load; when offline, no message
            // is shown here.
            CommonUtils.dismissDialog(_progressDialog);
            if (DetectConnection.checkInternetConnection(getApplicationContext())) {
                // Timeout, too-many-requests and redirect-loop errors get their own strings; any
                // other code gets a generic message and is logged.
                if (errorCode == ERROR_TIMEOUT) {
                    CommonUtils.showMessage(getResources().getString(R.string.str_timeoutErr), OtherWebActivity.this);
                } else if (errorCode == ERROR_TOO_MANY_REQUESTS) {
                    CommonUtils.showMessage(getResources().getString(R.string.str_too_many_requests), OtherWebActivity.this);
                } else if (errorCode == ERROR_REDIRECT_LOOP) {
                    CommonUtils.showMessage(getResources().getString(R.string.str_too_many_redirects), OtherWebActivity.this);
                } else {
                    CommonUtils.showMessage(getResources().getString(R.string.str_loadPageErr), OtherWebActivity.this);
                    Log.i("error code:", String.valueOf(errorCode));
                }
            }
            view.stopLoading();
        }
    }

    private class MySlideGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Only horizontal travel and velocity count, and both more than 100 px and more than 800
         * px/s are needed: x=50 to x=200 at 1000 px/s goes back, the reverse goes forward, and 150
         * px at 500 px/s does nothing.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                if (e1 == null || e2 == null) {
                    return false;
                }

                if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                    return false;
                } else {
                    // left to right swipe goes back
                    if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 800) {
                        if (_webview.canGoBack()) {
                            _webview.goBack();
                        } else {
                            Log.e("go back:", String.valueOf(_webview.canGoBack()));
                        }
                        // Returns true even with no history, so a qualifying fling is consumed
                        // either way.
                        return true;

                    } else if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 800) {
                        if (_webview.canGoForward()) {
                            _webview.goForward();
                        } else {
                            Log.e("go forward:", String.valueOf(_webview.canGoForward()));
                        }
                        return true;
                    }
                }

            } catch (Exception e) {
                return false;
            }
            return false;
        }
    }
}
