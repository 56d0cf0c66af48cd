/*
 * Exposes parts of a Chip as virtual accessibility views. l lists the virtual view ids: 0 always,
 * and 1 only when the chip's close icon applies. o then fills the node for a given id. Id 1 gets
 * the close icon's description, bounds, an added action and the chip's enabled state. Any other id
 * gets an empty description and the shared Chip.F bounds. The chip whose state is read is kept
 * separately from the host view passed to the superclass.
 */
package chip;

import accessibility.VirtualViewHelper;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfoWrapper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void l(ArrayList list) {
        boolean showsCloseIcon = false;
        list.add(0);
        Rect rect = Chip.F;
        Chip chip = this.chip;
        // Id 1 is added only when three conditions hold: chip.c() is true, the chip's TagHolder
        // exists with T set, and chip.q is non-null. A null TagHolder leaves only id 0.
        if (chip.c()) {
            TagHolder tagHolder = chip.n;
            if (tagHolder != null && tagHolder.T) {
                showsCloseIcon = true;
            }
            if (showsCloseIcon && chip.q != null) {
                list.add(1);
            }
        }
    }

    @Override
    public final void o(int virtualViewId, NodeInfoWrapper node) {
        Chip chip = this.chip;
        AccessibilityNodeInfo info = node.a;
        CharSequence contentDescription = "";
        // Every id other than 1, including 0, gets placeholder values. It returns before the
        // action and the enabled state are set.
        if (virtualViewId != 1) {
            info.setContentDescription("");
            info.setBoundsInParent(Chip.F);
            return;
        }
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        // With no explicit close icon description, one is formatted from the chip text. Empty or
        // null text passes an empty string as the format argument, and the result is trimmed.
        if (closeIconContentDescription == null) {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            int stringId = app.actions.view.R.string.mtrl_chip_close_icon_content_description;
            Object[] formatArgs = new Object[1];
            if (!TextUtils.isEmpty(text)) {
                contentDescription = text;
            }
            formatArgs[0] = contentDescription;
            contentDescription = context.getString(stringId, formatArgs).trim();
        } else {
            contentDescription = closeIconContentDescription;
        }
        info.setContentDescription(contentDescription);
        info.setBoundsInParent(Chip.a(chip));
        // Only the close icon node gets NodeAction.e and an enabled state copied from the chip.
        node.b(NodeAction.e);
        info.setEnabled(chip.isEnabled());
    }
}
