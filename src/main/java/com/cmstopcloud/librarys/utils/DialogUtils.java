package com.cmstopcloud.librarys.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builds the app's dialogs for one context: a progress dialog and alerts with two buttons.
 */
public class DialogUtils {

    private final Context context;

    private DialogUtils(Context context) {
        this.context = context;
    }

    /**
     * A new object per call, bound to that context; an alert needs an activity context to show.
     */
    public static DialogUtils getInstance(Context context) {
        return new DialogUtils(context);
    }

    public Dialog createProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back and outside taps cannot close it, so the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    /** An alert that sends the user on to a verification step (positive) or lets them stay. */
    public Dialog createToVerifiedAlertDialog(String message, String positiveText, String negativeText,
                                              OnAlertDialogListener listener) {
        // Same as an alert, without a title.
        return createAlertDialog(null, message, positiveText, negativeText, listener);
    }

    /** An alert; a null button text leaves that button out. */
    public Dialog createAlertDialog(String title, String message, String positiveText, String negativeText,
                                   OnAlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positiveText != null) {
            // Added with no handler; the clicks are set once the dialog is shown.
            builder.setPositiveButton(positiveText, null);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        AlertDialog dialog = builder.create();
        // Button views exist only after show, so their clicks are replaced here; this bypasses the
        // default handling, so each click dismisses explicitly.
        dialog.setOnShowListener(d -> {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                if (dialog.getButton(which) != null) {
                    // which is a new variable per loop pass, so each button reports its own side.
                    dialog.getButton(which).setOnClickListener(v -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            listener.onPositiveClick(dialog, v);
                        } else {
                            listener.onNegativeClick(dialog, v);
                        }
                        // Closed after the listener returns; listener must not be null once any
                        // button is shown.
                        dialog.dismiss();
                    });
                }
            }
        });
        return dialog;
    }

    /** What the two buttons of an alert do. */
    public interface OnAlertDialogListener {

        void onPositiveClick(Dialog dialog, View v);

        void onNegativeClick(Dialog dialog, View v);
    }
}
