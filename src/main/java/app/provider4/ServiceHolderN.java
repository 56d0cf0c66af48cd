/*
 * Stores the AppComponent it is given in a final field; ProviderSwitch builds it for kind 7.
 */
package app.provider4;

import app.holders.ComponentHolder;

public final class ServiceHolderN implements ComponentHolder {
    public final AppComponent host;

    public ServiceHolderN(AppComponent host) {
        this.host = host;
    }
}
