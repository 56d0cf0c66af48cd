package app.valbevex;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * One holder per request, and the text the information screen shows. ValbeVexClickListener feeds exit, finish and continue.
 */
public final class ValbeVexViewModel extends ViewModel {
    public final MutableLiveData<Boolean> exitRequest = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finishRequest = new MutableLiveData<>();
    public final MutableLiveData<Boolean> continueRequest = new MutableLiveData<>();
    public final MutableLiveData<String> informationText = new MutableLiveData<>();

    /** Leaving by the back key (or the exit button) finishes the screen like the finish button. */
    public final void onNavigationByPressingTheBackKey() {
        finishRequest.setValue(Boolean.TRUE);
    }
}
