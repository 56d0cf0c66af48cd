/*
 * Holder subclass with no fields of its own, exposed as the shared INSTANCE constant.
 */
package app.model;

import holders.Holder;

public final class SharedFallbackHolder extends Holder {
    public static final SharedFallbackHolder INSTANCE = new SharedFallbackHolder();
}
