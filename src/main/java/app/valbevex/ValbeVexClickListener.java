package app.valbevex;

import android.view.View;

/**
 * action 0 posts to continueRequest, 1 to finishRequest, and any other value to exitRequest.
 * informationText is never posted here.
 */
public final class ValbeVexClickListener implements View.OnClickListener {
    public final int action;
    public final ValbeVexViewModel viewModel;

    public ValbeVexClickListener(ValbeVexViewModel valbeVexViewModel, int action) {
        this.action = action;
        this.viewModel = valbeVexViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Passes Boolean.TRUE to the chosen request.
                this.viewModel.continueRequest.setValue(Boolean.TRUE);
                return;
            case 1:
                this.viewModel.finishRequest.setValue(Boolean.TRUE);
                return;
            default:
                this.viewModel.exitRequest.setValue(Boolean.TRUE);
                return;
        }
    }
}
