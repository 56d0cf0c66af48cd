package app.service;

import android.app.Service;

import L.t_2;

/**
 * Adds no behaviour; it only passes the service to the superclass.
 */
public final class ServiceDelegate extends t_2 {
    public ServiceDelegate(Service service) {
        super(service);
    }
}
