/*
 * Click handler that picks a JalneTorColor from the index fixed at construction and hands it to
 * the owning DalnoNorFragment through setJalneTorColor. Because the index never changes, every
 * click on one instance makes the same choice.
 */
package app.settings.ui;

import android.view.View;

import dalnonor.JalneTorColor;

public final class ColorClickListener implements View.OnClickListener {

    public final DalnoNorFragment owner;
    public final int index;

    public ColorClickListener(DalnoNorFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: {
                JalneTorColor color = JalneTorColor.COLOR_PERSONALIZE;
                owner.setJalneTorColor(color);
                break;
            }
            case 1:
                owner.setJalneTorColor(JalneTorColor.COLOR_ONE);
                break;
            case 2:
                owner.setJalneTorColor(JalneTorColor.COLOR_TWO);
                break;
            case 3:
                owner.setJalneTorColor(JalneTorColor.COLOR_THREE);
                break;
            case 4:
                owner.setJalneTorColor(JalneTorColor.COLOR_FOUR);
                break;
            // Any index outside 0 to 4, negative ones included, falls through to COLOR_FIVE, so 5
            // and -1 both select it.
            default:
                owner.setJalneTorColor(JalneTorColor.COLOR_FIVE);
        }
    }
}
