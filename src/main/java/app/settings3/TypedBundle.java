/*
 * Collects named, typed values into four separate maps, one per type, and replays them into
 * another ValueSink through copyTo. Writers use the ValueSink put methods, or put for booleans,
 * and a single copyTo pass hands every stored entry on.
 */
package app.settings3;

import java.io.Serializable;
import java.util.HashMap;

public final class TypedBundle implements Serializable, ValueSink {

    /**
     * Stored as given and not passed on by copyTo.
     */
    public final String name;

    public final long timestamp;

    /**
     * Keyed by name; a repeated key replaces the earlier value, while the same key in another
     * type's map is kept separately.
     */
    public final HashMap ints;

    public final HashMap strings;

    public final HashMap booleans;

    public final HashMap doubles;


    public TypedBundle(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
        // All four maps start empty, so copyTo on a new bundle makes no calls on the sink.
        this.ints = new HashMap();
        this.strings = new HashMap();
        this.booleans = new HashMap();
        this.doubles = new HashMap();
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        booleans.put(key, value);
    }

    @Override
    public final void putString(String key, String value) {
        strings.put(key, value);
    }

    @Override
    public final void putDouble(String key, double value) {
        this.doubles.put(key, value);
    }

    @Override
    public final void putInt(int value, String key) {
        // The value comes before the key here, matching ValueSink.putInt.
        ints.put(key, value);
    }


    // core: a record's boolean put under the name its writers use, and the copy into an event.
    public final void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public final void copyTo(ValueSink sink) {
        // Types are replayed in the order ints, strings, booleans, doubles; within each type the
        // order follows HashMap iteration, not insertion order.
        for (Object e : ints.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) e;
            sink.putInt((Integer) entry.getValue(), (String) entry.getKey());
        }
        for (Object e : strings.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) e;
            sink.putString((String) entry.getKey(), (String) entry.getValue());
        }
        for (Object e : booleans.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) e;
            sink.putBoolean((String) entry.getKey(), (Boolean) entry.getValue());
        }
        for (Object e : doubles.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) e;
            sink.putDouble((String) entry.getKey(), (Double) entry.getValue());
        }
    }
}
