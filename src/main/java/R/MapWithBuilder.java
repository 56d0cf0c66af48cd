/*
 * Read-only map contract whose toBuilder returns a mutable MapBuilder counterpart.
 */
package R;

import java.util.Map;

public interface MapWithBuilder extends Map, kotlin.jvm.internal.markers.KMappedMarker {
    MapBuilder toBuilder();
}
