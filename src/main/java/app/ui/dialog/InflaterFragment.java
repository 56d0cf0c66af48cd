package app.ui.dialog;

import androidx.fragment.app.Fragment;

/**
 * The flash on chop V5 tutorial page whose layout (fragment_flash_on_chop_tutorial_v5)
 * SwitchingProvider kind 6 inflates with the page's own inflater. Nothing in the first commit
 * creates this page, so it adds nothing to Fragment.
 */
public class InflaterFragment extends Fragment {
}
