/*
 * Listens to text edits for one of two hosts chosen by kind. Kind 0 does its work only after each
 * edit, on a TextInputLayout. Every other kind does its work during the change, on a SearchView,
 * and forwards new query text to the app list screen, which refilters and resorts its apps. The
 * remaining callbacks do nothing.
 */
package app.ui.insets

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.applist.TapTapComponentHolder
import app.welnolio.JalviBexRouteLambda
import app.taptap.ActionHandler
import com.google.android.material.textfield.TextInputLayout

/** Kind 0 refreshes a [TextInputLayout] after its text changes; other kinds update a [SearchView]
 *  and filter the app list by the typed query. */
class InputTextWatcher(val host: ViewGroup, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        when (kind) {
            else -> { Unit }
        }
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            // Kind 0 leaves this step empty because its work is in afterTextChanged.
            0 -> Unit
            else -> {
                // Any kind but 0 needs a SearchView host, otherwise the cast throws
                // ClassCastException.
                val searchView = host as SearchView
                searchView.j0 = searchView.y.getText()
                val isEmpty = TextUtils.isEmpty(searchView.j0)
                searchView.w(!isEmpty)
                // F stays gone (8 is View.GONE) unless h0 is set, a0 is not and the text is empty;
                // then D is gone and F visible (0).
                var visibility = 8
                if (searchView.h0 && !searchView.a0 && isEmpty) {
                    searchView.D.setVisibility(8)
                    visibility = 0
                }
                searchView.F.setVisibility(visibility)
                searchView.s()
                searchView.v()
                // The listener runs only when the text differs from the last one stored in i0, so
                // an unchanged query does not refilter the list.
                if (searchView.T != null && !TextUtils.equals(charSequence, searchView.i0)) {
                    val listener = searchView.T
                    val text = charSequence.toString()
                    val appListFragment = listener as TapTapComponentHolder
                    // Typing into an iconified search view expands it, while clearing the text
                    // leaves it as it is.
                    if (text.length > 0) {
                        (appListFragment.searchView as SearchView).setIconified(false)
                    }
                    val picker = appListFragment.picker
                    // Matches the query as a case-insensitive substring of the app name, so an
                    // empty query keeps every app. Sorting uses ActionHandler(5, text) first and
                    // breaks ties with JalviBexRouteLambda(13).
                    picker.populateAppList(
                        picker.getApps().filter { appInfo ->
                            appInfo.appName.contains(
                                text,
                                true,
                            )
                        }.sortedWith(compareBy(ActionHandler(5, text), JalviBexRouteLambda(13)))
                    )
                }
                // Stored even when no listener is set, so the next call compares against this
                // text.
                searchView.i0 = charSequence.toString()
            }
        }
    }

    private fun onEditableChanged(editable: Editable) {
        when (kind) {
            else -> { Unit }
        }
    }

    private fun onCharsChangedBefore(
        start: Int,
        before: Int,
        count: Int,
        charSequence: CharSequence,
    ) {
        when (kind) {
            else -> { Unit }
        }
    }

    private fun onCharsChangedDuring(
        start: Int,
        before: Int,
        count: Int,
        charSequence: CharSequence,
    ) {
        when (kind) {
            else -> { Unit }
        }
    }

    private fun onCharsChangedAfter(
        start: Int,
        before: Int,
        count: Int,
        charSequence: CharSequence,
    ) {
        when (kind) {
            else -> { Unit }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                // Kind 0 needs a TextInputLayout host, and n and u each get the edited text only
                // while t and B are set.
                val inputLayout = host as TextInputLayout
                inputLayout.t(!inputLayout.G0, false)
                if (inputLayout.t) {
                    inputLayout.n(editable)
                }
                if (inputLayout.B) {
                    inputLayout.u(editable)
                }
            }
            else -> Unit
        }

    }
}
