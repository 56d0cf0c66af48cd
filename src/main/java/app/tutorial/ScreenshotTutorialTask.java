/*
 * Runs one of two tutorial reactions on a fragment, chosen by kind. Kind 0 announces success for
 * accessibility, marks the fragment completed and plays a sound. It then asks a
 * LorleLinTutorialActivity host to show its success fragment. Any other kind shows a message from
 * a string resource. The sound player is one static instance shared by all tasks.
 */
package app.tutorial;

import android.media.MediaActionSound;

import com.motorola.actions.ui.tutorial.lorleLin.LorleLinTutorialActivity;

import androidx.fragment.app.FragmentActivity;

public final class ScreenshotTutorialTask implements Runnable {
    public final int kind;
    public final BaseFragment fragment;
    private static MediaActionSound sharedSound;

    /**
     * Synchronized so that concurrent first calls create and load only one player. load(0)
     * preloads the sound that run() later plays with the same constant.
     */
    private static synchronized MediaActionSound sharedSound() {
        if (sharedSound == null) {
            sharedSound = new MediaActionSound();
            sharedSound.load(0);
        }
        return sharedSound;
    }

    public ScreenshotTutorialTask(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Setting completed before switching fragments means the fragment is already marked
            // done when the success fragment replaces it.
            case 0:
                BaseFragment baseFragment = this.fragment;
                baseFragment.getContentRootView().announceForAccessibility("Success!");
                baseFragment.completed = true;
                MediaActionSound mediaActionSound = sharedSound();
                mediaActionSound.play(0);
                FragmentActivity activity = baseFragment.getActivity();
                // Only a LorleLinTutorialActivity host moves on to the success fragment.
                // Any other host, or none, leaves the current fragment showing.
                LorleLinTutorialActivity lorleLinTutorialActivity = activity instanceof LorleLinTutorialActivity ? (LorleLinTutorialActivity) activity : null;
                if (lorleLinTutorialActivity != null) {
                    lorleLinTutorialActivity.replaceFragment(lorleLinTutorialActivity.getSuccessFragment());
                    return;
                }
                return;
            // Every kind other than 0 takes this branch, whatever its value.
            default:
                this.fragment.showMessage(2131952398);
                return;
        }
    }
}
