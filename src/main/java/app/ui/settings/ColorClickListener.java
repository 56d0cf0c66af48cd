package app.ui.settings;

import android.view.View;

import dalnonor.JalneTorColorV4;

public final class ColorClickListener implements View.OnClickListener {

    public final DalnoNorFragment owner;
    public final int index;

    public ColorClickListener(DalnoNorFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Indexes 0 to 4 pick personalize and colors one to four; any other index gives COLOR_FIVE.
        JalneTorColorV4[] colors = JalneTorColorV4.values();
        owner.onNewColorPicked(index >= 0 && index < 5 ? colors[index] : JalneTorColorV4.COLOR_FIVE);
    }
}
