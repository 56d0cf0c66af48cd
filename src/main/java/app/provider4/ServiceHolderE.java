/*
 * Stores the AppComponent passed to its constructor in a final field and adds nothing else.
 */
package app.provider4;

import app.holders.ComponentHolder;

public final class ServiceHolderE implements ComponentHolder {
    public final AppComponent host;

    public ServiceHolderE(AppComponent host) {
        this.host = host;
    }
}
