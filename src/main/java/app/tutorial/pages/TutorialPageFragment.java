package app.tutorial.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A tutorial page, under the name the page's cancel button listener (SettingsDialogClickListener
 * mode 1) reads it by; CameraSessionCallback, the base AnimatedFragment extends, builds on it.
 */
public abstract class TutorialPageFragment extends Fragment {
    /** The page's cancel button: closes the tutorial screen that hosts the page. */
    public void close() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
