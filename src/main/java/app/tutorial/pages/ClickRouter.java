/*
 * Single click listener class whose kind picks the CameraSessionCallback handler. Kind 0 calls
 * onPrimaryClick with the view, 1 calls onSecondaryClick, and any other value calls onDefaultClick
 * without it.
 */
package app.tutorial.pages;

import android.view.View;

import app.device.Logger2;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final CameraSessionCallback owner;

    public ClickRouter(CameraSessionCallback cameraSessionCallback, int i) {
        this.kind = i;
        this.owner = cameraSessionCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraSessionCallback owner = this.owner;
        switch (this.kind) {
            case 0:
                owner.onPrimaryClick(view);
                return;
            case 1:
                owner.onSecondaryClick(view);
                return;
            default:
                Logger2 log = CameraSessionCallback.LOG;
                owner.onDefaultClick();
                return;
        }
    }
}
