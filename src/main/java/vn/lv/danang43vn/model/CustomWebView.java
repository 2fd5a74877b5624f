/*
 * A web view that lets an attached gesture detector see each touch first. It falls back to the
 * normal web view touch handling when no detector is set or the detector leaves the event
 * unconsumed.
 */
package vn.lv.danang43vn.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    /**
     * Null until setGestureDetector is called.
     */
    GestureDetector _gestureDetector;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        _gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (_gestureDetector != null && _gestureDetector.onTouchEvent(event)) || super.onTouchEvent(event);
    }
}
