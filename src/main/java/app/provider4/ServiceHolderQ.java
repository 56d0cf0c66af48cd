/*
 * Stores the AppComponent it is given in a final field; ProviderSwitch builds it for kind 9.
 */
package app.provider4;

import app.holders.ComponentHolder;

public final class ServiceHolderQ implements ComponentHolder {
    public final AppComponent host;

    public ServiceHolderQ(AppComponent host) {
        this.host = host;
    }
}
