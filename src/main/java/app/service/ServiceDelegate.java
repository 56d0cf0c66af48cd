package app.service;

import android.app.Service;

/**
 * Adds no behaviour; it only keeps the service, for the providers of the service's component.
 */
public final class ServiceDelegate {
    public final Service service;

    public ServiceDelegate(Service service) {
        this.service = service;
    }
}
