package app.tutorial.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * A tutorial shown as a dialog, closed by its cancel button (SettingsDialogClickListener mode 2).
 */
public abstract class TutorialDialogFragment extends DialogFragment {
    public void close() {
        dismiss();
    }
}
