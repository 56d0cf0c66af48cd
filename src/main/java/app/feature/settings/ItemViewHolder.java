/*
 * Holds the icon, title and subtitle views of one list row.
 */
package app.feature.settings;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView icon;
    public TextView subtitle;
    public TextView title;
}
