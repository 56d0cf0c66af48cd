/*
 * Read-only indexed view: a name, size, backing slot type, and per-index children or strings.
 */
package app.serial.descriptors;

import app.serial.core.SerialSlotBase;

public interface IndexedCollection {
    SerialSlotBase getBackingType();

    IndexedCollection getElementAt(int i);

    String getName();

    String getStringAt(int i);

    int size();
}
