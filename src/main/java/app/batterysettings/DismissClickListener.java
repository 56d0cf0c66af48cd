package app.batterysettings;

import android.view.View;

import j.f_2;

import W9.S_2;

/**
 * Both modes do the same thing and only dismiss the dialog. Any mode value is accepted.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final f_2 dialog;

    public DismissClickListener(f_2 dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        f_2 dialog;
        switch (this.mode) {
            case 0:
                dialog = this.dialog;
                S_2 statusFlow = OptimizedChargingFragment.statusFlow;
                dialog.dismiss();
                return;
            default:
                dialog = this.dialog;
                S_2 statusFlow2 = OptimizedChargingFragment.statusFlow;
                dialog.dismiss();
                return;
        }
    }
}
