/*
 * Marker type joining ReadOnlySet with Collection under Kotlin's read-only marker.
 */
package R;

import java.util.Collection;

public interface ReadOnlyCollection extends ReadOnlySet, Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
