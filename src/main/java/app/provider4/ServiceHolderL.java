/*
 * Stores the AppComponent it is given in a final field; ProviderSwitch builds it for kind 3.
 */
package app.provider4;

import app.holders.ComponentHolder;

public final class ServiceHolderL implements ComponentHolder {
    public final AppComponent host;

    public ServiceHolderL(AppComponent host) {
        this.host = host;
    }
}
