/*
 * Stores the AppComponent it is given in a final field; ProviderSwitch builds it for kind 2.
 */
package app.provider4;

import app.holders.ComponentHolder;

public final class ServiceHolderD implements ComponentHolder {
    public final AppComponent host;

    public ServiceHolderD(AppComponent host) {
        this.host = host;
    }
}
