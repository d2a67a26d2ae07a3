/*
 * Keeps one loading dialog for the whole app in a static field. Showing a new dialog first
 * dismisses any that is already up. Hiding dismisses the dialog and clears the field. HttpUtils
 * shows the dialog when a request starts and hides it when the request ends.
 */
package com.lanrodex.yuanai.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanrodex.yuanai.R;

public class DialogUtils {
    static Dialog pDialog;

    public static void showDialog(Context context) {
        // Any dialog already shown is dismissed first, even one from another screen.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        View customView = LayoutInflater.from(context).inflate(R.layout.view_load, null);
        pDialog = new Dialog(context, R.style.dialog);
        if (context instanceof Activity) {
            // The owner is recorded only for Activity contexts; hideDialog(Activity) matches on
            // it, so a dialog shown from another kind of context never matches.
            pDialog.setOwnerActivity((Activity) context);
        }
        pDialog.setContentView(customView);
        pDialog.show();
    }

    public static void hideDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Clearing the field makes later hide calls do nothing until the next show.
            pDialog = null;
        }
    }

    /**
     * Called when a screen is destroyed: the dialog it shows goes with it, so it is not kept.
     */
    public static void hideDialog(Activity activity) {
        // A dialog owned by a different screen is left untouched.
        if (pDialog != null && pDialog.getOwnerActivity() == activity) {
            hideDialog();
        }
    }
}
