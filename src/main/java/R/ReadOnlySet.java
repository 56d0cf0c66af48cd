/*
 * Marker interface typing a Set as read-only through Kotlin's mapped marker.
 */
package R;

import java.util.Collection;
import java.util.Set;

public interface ReadOnlySet extends Set, Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
