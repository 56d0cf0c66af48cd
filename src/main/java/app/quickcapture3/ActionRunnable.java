/*
 * Runs one of two UI actions on a QuickCaptureFragmentBase: kind 0 marks the fragment as scanning;
 * any other kind swaps in new title and description text and shows the description.
 */
package app.quickcapture3;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final QuickCaptureFragmentBase fragment;

    public ActionRunnable(QuickCaptureFragmentBase quickCaptureFragmentBase, int i) {
        this.kind = i;
        this.fragment = quickCaptureFragmentBase;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            QuickCaptureFragmentBase quickCaptureFragmentBase = this.fragment;
            quickCaptureFragmentBase.getTitleView().setText(2131951740);
            quickCaptureFragmentBase.getDescriptionView().setText(2131951739);
            // Visibility 0 is View.VISIBLE, so a description that was hidden becomes visible.
            quickCaptureFragmentBase.getDescriptionView().setVisibility(0);
            return;
        }
        this.fragment.isScanning = true;
    }
}
