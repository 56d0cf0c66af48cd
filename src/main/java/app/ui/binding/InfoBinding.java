/*
 * Data-binding implementation for an information screen. It copies the view model's LiveData text
 * into a TextView and wires three click listeners built from the view model into the included
 * button bar and the frame, tracking what needs work in a bitmask. Changes arrive through
 * onFieldChange (button bar or text LiveData) or invalidateAll, each of which sets a bit and
 * schedules a rebind. executeBindings then takes and clears the bits under the lock, updates only
 * what those bits cover, and on both exit paths finishes by executing the button bar's own
 * bindings.
 */
package app.ui.binding;

import androidx.databinding.BindingMapperSupport;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.valbevex.ValbeVexClickListener;
import app.valbevex.ValbeVexViewModel;

public final class InfoBinding extends AbstractInfoBinding {
    /**
     * Bit 1 means the button bar changed (local field 0), bit 2 means the text LiveData changed
     * (local field 1), and bit 8 means full invalidation. executeBindings tests mask 0xe (bits 2,
     * 4, 8) for the text and mask 0xc (bits 4, 8) for labels and listeners.
     */
    public long dirtyFlags;
    /**
     * Seven binding slots. Slot 0, the root, includes one layout that is bound into slot 3, and
     * viewIdMap places three plain views at slots 4 to 6.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts.setIncludes(0, new String[]{"smart_battery_information_activity_two_button_layout"}, new int[]{3}, new int[]{2131558697});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362422, 4);
        viewIdMap.put(2131362624, 5);
        viewIdMap.put(2131362621, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy, then clear, under the lock, so that changes arriving during this pass set
            // fresh bits and lead to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ValbeVexViewModel valbeVexViewModel = this.mViewModel;
        // Text is recomputed on a text change or a full invalidation. When only bit 1 (button bar)
        // is set, this is 0 and the text is left alone.
        long textDirtyFlags = 0xeL & dirtyFlags;
        int one = 1;
        int index = 0;
        String str = null;
        ValbeVexClickListener firstClickListener = null;
        ValbeVexClickListener secondClickListener;
        ValbeVexClickListener infoClickListener;
        int firstLabel;
        String text;
        int secondLabel;
        if (textDirtyFlags != 0L) {
            // Listeners and labels need bit 4 or 8. A text-only change (bit 2) leaves them at null
            // and 0, but they are not applied, because the block below is guarded by the same 0xc
            // test. With no view model, null listeners and label 0 are applied.
            if ((dirtyFlags & 0xcL) != 0L && valbeVexViewModel != null) {
                // Each listener wraps the same view model and is told apart only by its int
                // argument (2, 1, 0); the frame receives the 0 one.
                secondClickListener = new ValbeVexClickListener(valbeVexViewModel, 2);
                firstClickListener = new ValbeVexClickListener(valbeVexViewModel, 1);
                infoClickListener = new ValbeVexClickListener(valbeVexViewModel, 0);
                firstLabel = 2131952303;
                secondLabel = 2131952300;
            } else {
                firstLabel = 0;
                secondLabel = 0;
                secondClickListener = null;
                firstClickListener = null;
                infoClickListener = null;
            }
            MutableLiveData informationText;
            // This point is reached with a null view model too, in which case text ends up null.
            if (valbeVexViewModel != null) {
                informationText = valbeVexViewModel.informationText;
            } else {
                informationText = null;
            }
            // Registering the LiveData as local field 1 means later value changes call
            // onFieldChange with localFieldId 1, which sets bit 2.
            updateLiveDataRegistration(1, informationText);
            text = informationText != null ? (String) informationText.getValue() : str;
        } else {
            secondLabel = 0;
            firstLabel = 0;
            text = null;
            secondClickListener = null;
            infoClickListener = null;
        }
        // Because 0xc is a subset of 0xe, this block runs only after the branch above has chosen
        // the listeners and labels. Example: dirtyFlags 8 gives 8&0xe=8 and 8&0xc=8, so text,
        // labels and listeners all update; dirtyFlags 2 gives 2&0xe=2 but 2&0xc=0, so only the
        // text is checked.
        if ((dirtyFlags & 0xcL) != 0L) {
            // Each button bar property is handled the same way. The value is written, that
            // binding's own dirty bit (1, 2 or 4) is set under its lock, the property change is
            // notified (ids 1, 2, 3) and a rebind is requested, so the included binding applies
            // the value in executeBindingsOn.
            this.buttonBar.firstLabel = firstLabel;
            synchronized (this.buttonBar) {
                this.buttonBar.dirtyFlags |= 1L;
            }
            this.buttonBar.notifyPropertyChanged(1);
            BindingMapperSupport.requestRebind(this.buttonBar);
            this.buttonBar.onFirstClick = firstClickListener;
            synchronized (this.buttonBar) {
                this.buttonBar.dirtyFlags |= 2L;
            }
            this.buttonBar.notifyPropertyChanged(2);
            BindingMapperSupport.requestRebind(this.buttonBar);
            this.buttonBar.onSecondClick = secondClickListener;
            synchronized (this.buttonBar) {
                this.buttonBar.dirtyFlags |= 4L;
            }
            this.buttonBar.notifyPropertyChanged(3);
            BindingMapperSupport.requestRebind(this.buttonBar);
            this.buttonBar.setSecondLabel(secondLabel);
            // With a null listener this clears any click handler on the frame.
            this.frameLayout.setOnClickListener(infoClickListener);
        }
        if (textDirtyFlags != 0L) {
            // Only replace the text when it actually differs from what is shown.
            TextView textView = this.textView;
            CharSequence currentText = textView.getText();
            // Skips the update when the reference is identical, or when the new text is null and
            // the view already shows nothing, so null and an empty display count as equal.
            if (text != currentText && (text != null || currentText.length() != 0)) {
                if ((Object) text instanceof Spanned) {
                    if (!text.equals(currentText)) {
                        textView.setText(text);
                    }
                } else if ((text == null ? 1 : 0) == (currentText != null ? 0 : one)) {
                    if (text != null) {
                        int length = text.length();
                        if (length == currentText.length()) {
                            while (true) {
                                if (index >= length) {
                                    // For identical text, setText is skipped, but the button bar
                                    // is still executed before returning, just as at the end of
                                    // the method.
                                    executeBindingsOn(this.buttonBar);
                                    return;
                                }
                                if (text.charAt(index) != currentText.charAt(index)) {
                                    break;
                                }
                                index++;
                            }
                            textView.setText(text);
                        } else {
                            textView.setText(text);
                        }
                    }
                } else {
                    // Exactly one side is null here, so the text necessarily differs.
                    textView.setText(text);
                }
            }
        }
        executeBindingsOn(this.buttonBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any bit set, or if the included button bar still has
            // work, since executeBindings runs both.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.buttonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough: it passes both the 0xe and 0xc masks, so the next pass
            // rebinds text, labels and listeners. The button bar is invalidated too, so its own
            // fields are rebound.
            this.dirtyFlags = 8L;
        }
        this.buttonBar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is the button bar and 1 is the text LiveData. Only fieldId 0 marks a bit,
        // and any other property id returns false. A true result is what leads ViewDataBinding to
        // request a rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            MutableLiveData changedText = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        ScrollButtonsStandaloneBinding changedLayout = (ScrollButtonsStandaloneBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is outside both masks, so the resulting pass only re-executes the button
                // bar.
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public InfoBinding(Object obj, View view, ScrollButtonsStandaloneBinding scrollButtonsStandaloneBinding, FrameLayout frameLayout, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, scrollButtonsStandaloneBinding, frameLayout, constraintLayout, textView);
    }

    /** These layouts bind no variables by id: the app sets the binding's fields directly. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
