package app.stats;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.holder.TypedHolder;

/**
 * Click listener of the two buttons of the quick screenshot welcome screen's bar
 * (BottomBarTwoButtonsBinding): kind 1 is the first button, kind 0 the second. A click posts its
 * kind to the screen's view model holder, whose target is the LiveData the screen observes.
 */
public final class StatsKey implements View.OnClickListener {
    public final TypedHolder viewModel;
    public final int kind;

    public StatsKey(TypedHolder viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        ((MutableLiveData<Integer>) this.viewModel.getTarget()).setValue(this.kind);
    }
}
