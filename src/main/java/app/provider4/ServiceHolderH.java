/*
 * Stores the given AppComponent in a final field; ProviderSwitch returns it for any kind outside 0
 * to 11.
 */
package app.provider4;

import app.holders.ComponentHolder;

public final class ServiceHolderH implements ComponentHolder {
    public final AppComponent host;

    public ServiceHolderH(AppComponent host) {
        this.host = host;
    }
}
