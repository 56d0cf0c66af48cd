package com.motorola.actions.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.device.Logger2;
import app.feature.settings.ActionListener;
import app.feature.settings.DropDownCallback;
import app.feature.settings.DropDownClickListener;
import app.feature.settings.DropDownItem;
import com.motorola.actions.R;

/**
 * A header showing the chosen item (its id in the header's tag) over a list of the other items,
 * which a click on the header opens or closes. Clicks are handled by DropDownClickListener.
 */
public class DropDownLayout extends LinearLayout {
    public static final Logger2 LOG = new Logger2(DropDownLayout.class, "");

    public final List<DropDownItem> items = new ArrayList<>();
    public final View headerView;
    public final View selectionView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View arrowView;
    public final ViewGroup itemsContainer;
    public View selectedItem;
    public ActionListener actionListener;
    public DropDownCallback dropDownCallback;

    public DropDownLayout(Context context) {
        this(context, null);
    }

    public DropDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.drop_down, this, true);
        headerView = findViewById(R.id.dropdown_header);
        selectionView = headerView;
        titleText = findViewById(R.id.dropdown_title);
        subtitleText = findViewById(R.id.dropdown_subtitle);
        arrowView = findViewById(R.id.dropdown_arrow);
        itemsContainer = findViewById(R.id.dropdown_items);
        itemsContainer.setVisibility(View.GONE);
        headerView.setOnClickListener(new DropDownClickListener(this, 0));
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void setInteractionListener(DropDownCallback callback) {
        dropDownCallback = callback;
    }

    /**
     * The id of the chosen item, or null before one is chosen.
     */
    public Object getSelectedSetting() {
        return selectionView.getTag();
    }

    /**
     * Shows the item with this id in the header and hides it from the list; an unknown id changes
     * nothing.
     */
    public void setSelectedSettings(int id) {
        refresh();
        for (int i = 0; i < itemsContainer.getChildCount(); i++) {
            View itemView = itemsContainer.getChildAt(i);
            if (Integer.valueOf(id).equals(itemView.getTag())) {
                select(itemView);
            }
        }
    }

    /**
     * Rebuilds the list from items, keeping the chosen item; without one, the first item marked
     * selected is chosen.
     */
    public void refresh() {
        itemsContainer.removeAllViews();
        selectedItem = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (DropDownItem item : items) {
            View itemView = inflater.inflate(R.layout.dropdown_item, itemsContainer, false);
            TextView title = itemView.findViewById(R.id.dropdown_item_title);
            title.setText(item.title);
            title.setTextColor(item.textColor);
            ((TextView) itemView.findViewById(R.id.dropdown_item_subtitle)).setText(item.subtitle);
            itemView.setTag(item.id);
            itemView.setOnClickListener(new DropDownClickListener(this, 1));
            itemsContainer.addView(itemView);
            Object chosen = selectionView.getTag();
            if (chosen == null ? item.selected : chosen.equals(item.id)) {
                select(itemView);
            }
        }
    }

    private void select(View itemView) {
        selectionView.setTag(itemView.getTag());
        titleText.setText(((TextView) itemView.findViewById(R.id.dropdown_item_title)).getText());
        subtitleText.setText(((TextView) itemView.findViewById(R.id.dropdown_item_subtitle)).getText());
        itemView.setVisibility(View.GONE);
        if (selectedItem != null && selectedItem != itemView) {
            selectedItem.setVisibility(View.VISIBLE);
        }
        selectedItem = itemView;
    }

    public void toggle() {
        new DropDownClickListener(this, 0).onClick(headerView);
    }

    /**
     * Closes an open list and tells the callback; a closed list stays as it is, so callbacks that
     * close the other drop-down do not call each other back.
     */
    public void collapse() {
        if (itemsContainer.getVisibility() == View.GONE) {
            return;
        }
        itemsContainer.setVisibility(View.GONE);
        if (arrowView != null) {
            arrowView.setRotation(0.0f);
        }
        headerView.setBackgroundColor(getResources().getColor(R.color.dropdown_item_collapsed, null));
        if (dropDownCallback != null) {
            dropDownCallback.onCollapse();
        }
    }

    public void enable() {
        setEnabledState(true);
    }

    public void disable() {
        collapse();
        setEnabledState(false);
    }

    private void setEnabledState(boolean enabled) {
        headerView.setEnabled(enabled);
        headerView.setAlpha(enabled ? 1.0f : 0.4f);
    }
}
