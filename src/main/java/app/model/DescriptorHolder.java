/*
 * Wraps a single Descriptor in a Holder, set once at construction.
 */
package app.model;

import core.Descriptor;

import holders.Holder;

public final class DescriptorHolder extends Holder {
    public final Descriptor descriptor;

    public DescriptorHolder(Descriptor descriptor) {
        this.descriptor = descriptor;
    }
}
