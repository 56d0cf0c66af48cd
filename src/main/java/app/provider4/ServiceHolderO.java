/*
 * Stores the given AppComponent in a final field, and its public ServiceDelegate field starts as
 * null; ProviderSwitch builds it for kind 8.
 */
package app.provider4;

import app.holders.ComponentHolder;
import app.service.ServiceDelegate;

public final class ServiceHolderO implements ComponentHolder {
    public final AppComponent host;
    public ServiceDelegate provider = null;

    public ServiceHolderO(AppComponent host) {
        this.host = host;
    }
}
