package app.settings.ui;

import androidx.fragment.app.Fragment;

/**
 * The flip to mute settings page whose two-row layout SwitchingProvider kind 25 inflates and binds
 * with the page's own inflater. Nothing in the first commit creates this page, so it adds nothing
 * to Fragment.
 */
public class FlipToMuteLogger extends Fragment {
}
