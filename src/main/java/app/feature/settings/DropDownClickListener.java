/*
 * One click handler serves two roles, chosen by type. Type 0 toggles a DropDownLayout's item list
 * open or closed; any other type selects the clicked row. Selection copies the row's tag, title
 * and subtitle into the layout's header views. It then hides the chosen row, shows the previously
 * chosen one again, collapses the list, and reports the tag's integer to the layout's
 * ActionListener.
 */
package app.feature.settings;

import android.view.View;
import android.widget.TextView;

import com.motorola.actions.R;
import com.motorola.actions.ui.settings.DropDownLayout;

public final class DropDownClickListener implements View.OnClickListener {
    public final int type;
    public final DropDownLayout layout;

    public DropDownClickListener(DropDownLayout layout, int type) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.type) {
            case 0: {
                DropDownLayout dropDown = this.layout;
                // 8 is View.GONE, so only a fully gone list is expanded, and an INVISIBLE or
                // VISIBLE list goes to collapse(). On expand, 0 makes it VISIBLE, the arrow turns
                // 180 degrees, and the header takes the expanded color.
                if (dropDown.itemsContainer.getVisibility() == 8) {
                    View content = dropDown.itemsContainer;
                    if (content != null && content.getVisibility() != 0) {
                        dropDown.itemsContainer.setVisibility(0);
                        View arrow = dropDown.arrowView;
                        if (arrow != null) {
                            arrow.setRotation(180.0f);
                        }

                        DropDownCallback callback = dropDown.dropDownCallback;
                        if (callback != null) {
                            callback.onExpand();
                        }

                        dropDown.headerView.setBackgroundColor(dropDown.getResources().getColor(R.color.dropdown_item_expanded, null));
                    }
                } else {
                    dropDown.collapse();
                }

                return;
            }
            default: {
                TextView titleView = (TextView) clickedView.findViewById(R.id.dropdown_item_title);
                TextView subtitleView = (TextView) clickedView.findViewById(R.id.dropdown_item_subtitle);
                DropDownLayout dropDown = this.layout;
                dropDown.selectionView.setTag(clickedView.getTag());
                dropDown.titleText.setText(titleView.getText());
                dropDown.subtitleText.setText(subtitleView.getText());
                // The chosen row is hidden while its text sits in the header, and the earlier
                // choice reappears, so only the current choice stays hidden.
                clickedView.setVisibility(View.GONE);
                View previous = dropDown.selectedItem;
                if (previous != null) {
                    previous.setVisibility(View.VISIBLE);
                }

                dropDown.selectedItem = clickedView;
                dropDown.collapse();
                DropDownLayout.LOG.debug("Clicked item");
                // A missing listener throws only after the header, row visibility and collapse
                // have already been applied.
                if (dropDown.actionListener == null) {
                    throw new RuntimeException("ActionListener not set");
                }

                // The row's tag must be an Integer: a null tag fails unboxing and any other type
                // fails the cast. For example, a tag of 2 calls onItemSelected(2).
                int intValue = (Integer) clickedView.getTag();
                dropDown.actionListener.onItemSelected(intValue);
                return;
            }
        }
    }
}
