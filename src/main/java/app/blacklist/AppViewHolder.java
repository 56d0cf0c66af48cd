package app.blacklist;

import a2.Z_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The fields are filled by DialogAppAdapter after construction. info is set on every bind.
 */
public final class AppViewHolder extends Z_2 {
    public ImageView icon;
    public AppInfo info;
    public TextView label;

    public AppViewHolder(View view) {
        super(view);
    }
}
