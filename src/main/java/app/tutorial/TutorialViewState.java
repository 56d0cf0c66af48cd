/*
 * Holds one tutorial image view and its visibility flag, with a PressFeedbackListener bound to
 * this state.
 */
package app.tutorial;

import android.widget.ImageView;

public final class TutorialViewState {
    public ImageView imageView;
    public final PressFeedbackListener helper;

    public boolean visible;

    public TutorialViewState(BaseFragment baseFragment) {
        this.helper = new PressFeedbackListener(baseFragment, this);
    }
}
