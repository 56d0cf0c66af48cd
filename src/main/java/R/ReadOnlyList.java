/*
 * Marker interface typing a List as read-only through Kotlin's mapped marker.
 */
package R;

import java.util.Collection;
import java.util.List;

public interface ReadOnlyList extends List, Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
