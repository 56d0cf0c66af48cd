/*
 * Dialog for picking an app from a list. onCreateDialog inflates the content layout, wraps it in a
 * Material alert dialog and takes the title from the "dialog_title" argument. It then binds a
 * DialogAppAdapter over the apps field to the selection listener. The caller assigns apps before
 * the dialog is shown, and the adapter sorts that list in place.
 */
package app.blacklist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

public class AppPickerDialog extends DialogFragment {
    /**
     * Passed straight to DialogAppAdapter, which reorders this same list.
     */
    public List apps;
    public AppSelectionListener listener = null;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A null parent is used because AlertDialog supplies the container; with no activity
            // there is no content view and no list.
            view = activity.getLayoutInflater().inflate(2131558452, null);
        } else {
            view = null;
        }
        FragmentActivity requiredActivity = requireActivity();
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requiredActivity, 2132017159);
        Bundle bundle = getArguments();
        // -1 means there is no arguments bundle; the title is then left empty and no string
        // resource is looked up.
        int titleRes = bundle == null ? -1 : bundle.getInt("dialog_title");
        setCancelable(true);
        if (view != null) {
            materialAlertDialogBuilder.setView(view);
        }
        AlertDialog alertDialog = materialAlertDialogBuilder.create();
        alertDialog.setTitle(titleRes == -1 ? "" : getString(titleRes));
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362202);
            // Falls back to the target fragment when no listener was set. A value that is not an
            // AppSelectionListener throws ClassCastException here.
            if (this.listener == null) {
                this.listener = (AppSelectionListener) getTargetFragment();
            }
            // With no listener from either source the list gets no adapter, and the dialog opens
            // with nothing to pick.
            if (this.listener != null) {
                recyclerView.setAdapter(new DialogAppAdapter(activity, this.apps, alertDialog, this.listener));
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        return alertDialog;
    }
}
