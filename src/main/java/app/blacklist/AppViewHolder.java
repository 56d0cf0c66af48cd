/*
 * Plain row holder for the picker list; DialogAppAdapter fills icon and label after construction
 * and sets info on each bind.
 */
package app.blacklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public AppInfo info;
    public TextView label;

    public AppViewHolder(View view) {
        super(view);
    }
}
