/*
 * Base tutorial page that shows a subclass-chosen icon in the view its superclass builds, and
 * offers setters for the subtitle and label text. Subclasses must implement getIconResId, and
 * returning -1 leaves the image view as the layout set it.
 */
package app.tutorial.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconFragment extends CameraSessionCallback {
    public boolean loaded;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        int iconResId = getIconResId();
        if (iconResId != -1) {
            ((ImageView) rootView.findViewById(2131362343)).setImageResource(iconResId);
        }
        return view;
    }

    @Override
    public final int getLayoutResId() {
        return 2131558587;
    }

    public abstract int getIconResId();

    public final void setSubtitle(int i) {
        // An id of -1 means no subtitle, so the text view keeps the visibility the layout gave it.
        // Any other id sets the text and shows the view with VISIBLE (0).
        if (i != -1) {
            TextView textView = (TextView) rootView.findViewById(2131362551);
            textView.setText(i);
            textView.setVisibility(0);
        }
    }

    /**
     * Needs rootView, so call it only after onCreateView has built the view.
     */
    public final void setLabel(int i) {
        ((TextView) rootView.findViewById(2131362128)).setText(i);
    }
}
