/*
 * Small UI helpers: show a message in a modal alert with an OK button, and close a given progress
 * dialog.
 */
package vn.lv.danang43vn.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

public class CommonUtils {

    public static void showMessage(String message, Activity activity) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static void dismissDialog(ProgressDialog dialog) {
        dialog.dismiss();
    }
}
