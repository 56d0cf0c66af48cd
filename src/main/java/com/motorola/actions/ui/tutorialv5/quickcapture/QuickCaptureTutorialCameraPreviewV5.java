/*
 * Full-screen Quick Capture camera preview that shows a tutorial dialog. showCameraTutorialDialog
 * inflates the dialog layout and checks each required child view. It then builds a dialog that
 * outside touches cannot dismiss, shows it, and stores it in the field that getDialog and
 * setDialog expose to the base class.
 */
package com.motorola.actions.ui.tutorialv5.quickcapture;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.actions.ui.tutorial.qc.success.QuickCaptureTutorialCameraPreview;
import app.ui.DialogCancelListener;
import app.ui.insets.ClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class QuickCaptureTutorialCameraPreviewV5 extends QuickCaptureTutorialCameraPreview {
    public static final int DEFAULT_VALUE = 0;
    public AlertDialog dialog;

    @Override
    public final AlertDialog getDialog() {
        return this.dialog;
    }

    @Override
    public final void setDialog(AlertDialog alertDialogBase) {
        this.dialog = alertDialogBase;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // requestWindowFeature only works before any content is set, so both window calls come
        // ahead of super.onCreate.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
    }

    @Override
    public final void configureStatusBar() {
        getWindow().setStatusBarColor(getColor(2131101010));
    }

    @Override
    public final void showCameraTutorialDialog() {
        View inflate = getLayoutInflater().inflate(2131558528, null, false);
        // missingViewId always holds the id of the view about to be checked, so on failure it
        // names the first child that was not found.
        int missingViewId = 2131362032;
        // Children are checked in a fixed order. For example, if the button is found but the
        // scroll view is absent, missingViewId becomes the scroll view's id and the exception
        // below reports it.
        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362032)) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            missingViewId = 2131362384;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362384);
            if (materialButton != null) {
                if (((ScrollView) ViewBindings.findChildViewById(inflate, 2131362422)) != null) {
                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362569)) != null) {
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                        dialogBuilder.setView(constraintLayout);
                        AlertDialog alertDialog = dialogBuilder.create();
                        materialButton.setOnClickListener(new ClickListener(12, this));
                        // Outside touches do not dismiss the dialog; a cancel, such as from the
                        // back key, is handled by the DialogCancelListener.
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setOnCancelListener(new DialogCancelListener(4, this));
                        Window window = alertDialog.getWindow();
                        // getWindow may return null, so the transparent background and the fixed
                        // size from two dimension resources are applied only when a window exists.
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        Window window2 = alertDialog.getWindow();
                        if (window2 != null) {
                            window2.setLayout(getResources().getDimensionPixelSize(2131166133), getResources().getDimensionPixelSize(2131166132));
                        }
                        alertDialog.show();
                        // The shown dialog is kept so that getDialog returns it afterwards.
                        this.dialog = alertDialog;
                        return;
                    }
                    missingViewId = 2131362569;
                } else {
                    missingViewId = 2131362422;
                }
            }
        }
        // Reached only when a required child is missing; the message carries the resource name of
        // that view.
        String resourceName = inflate.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The class's static marker under the name the dialog cancel listener reads. */
    public static final int initMarker = DEFAULT_VALUE;
}
