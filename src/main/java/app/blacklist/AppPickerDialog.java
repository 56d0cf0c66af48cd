package app.blacklist;

import android.app.Dialog;
import android.os.BaseBundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import j.d_2;
import j.f_2;
import j.g_2;

import L1.m_2;

import app.dialog2.b_2;

import java.util.List;

public class AppPickerDialog extends m_2 {
    public List apps;
    public AppSelectionListener listener = null;

    @Override
    public final Dialog f0() {
        View view;
        g_2 activity = r();
        if (activity != null) {
            view = activity.getLayoutInflater().inflate(2131558452, null);
        } else {
            view = null;
        }
        g_2 requiredActivity = W();
        b_2 materialAlertDialogBuilder = new b_2(requiredActivity, 2132017159);
        BaseBundle bundle = this.o;
        // -1 is used only when there is no arguments bundle, and it gives an empty title.
        int titleRes = bundle == null ? -1 : bundle.getInt("dialog_title");
        this.i0 = true;
        Dialog dialog = this.n0;
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        if (view != null) {
            ((d_2) materialAlertDialogBuilder.l).r = view;
        }
        f_2 alertDialog = materialAlertDialogBuilder.c();
        alertDialog.setTitle(titleRes == -1 ? "" : y(titleRes));
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362202);
            // Falls back to z() when no listener was set. A value that is not an
            // AppSelectionListener throws ClassCastException here.
            if (this.listener == null) {
                this.listener = (AppSelectionListener) z();
            }
            // Without a listener no adapter is attached, so the list shows nothing.
            if (this.listener != null) {
                recyclerView.setAdapter(new DialogAppAdapter(activity, this.apps, alertDialog, this.listener));
            }
            r();
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
        }
        return alertDialog;
    }
}
