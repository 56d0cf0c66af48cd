/*
 * Mutable map contract whose toImmutable yields the read-only MapWithBuilder counterpart.
 */
package R;

import java.util.Map;

public interface MapBuilder extends Map, kotlin.jvm.internal.markers.KMutableMap {
    MapWithBuilder toImmutable();
}
