/*
 * Stores the AppComponent it is given in a final field; ProviderSwitch builds it for kind 11.
 */
package app.provider4;

import app.holders.ComponentHolder;

public final class ServiceHolderM implements ComponentHolder {
    public final AppComponent host;

    public ServiceHolderM(AppComponent host) {
        this.host = host;
    }
}
