/*
 * Fragment base type that ItemClickListener takes as its refresh target.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;

public abstract class ClickTarget extends Fragment {}
