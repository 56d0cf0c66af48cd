/*
 * Has only a public, mutable ServiceDelegate field that starts as null; ProviderSwitch builds it
 * for kind 5.
 */
package app.provider4;

import app.holders.ComponentHolder;
import app.service.ServiceDelegate;

public final class ServiceHolderG implements ComponentHolder {
    public ServiceDelegate provider = null;
}
