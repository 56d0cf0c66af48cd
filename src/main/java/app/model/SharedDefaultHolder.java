/*
 * Holder subclass with no fields of its own, exposed as the shared INSTANCE constant.
 */
package app.model;

import holders.Holder;

public final class SharedDefaultHolder extends Holder {
    public static final SharedDefaultHolder INSTANCE = new SharedDefaultHolder();
}
