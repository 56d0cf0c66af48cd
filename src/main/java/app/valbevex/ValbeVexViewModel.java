package app.valbevex;

import androidx.lifecycle.G_2;
import androidx.lifecycle.ViewModel;

/**
 * One holder per request. ValbeVexClickListener feeds exit, finish and continue.
 */
public final class ValbeVexViewModel extends ViewModel {
    public final G_2 exitRequest = new G_2();
    public final G_2 finishRequest = new G_2();
    public final G_2 continueRequest = new G_2();
    public final G_2 cancelRequest = new G_2();
}
