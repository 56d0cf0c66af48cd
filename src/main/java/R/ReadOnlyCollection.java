package R;

import java.util.Collection;

/**
 * Extends ReadOnlySet, so every instance is also a Set.
 */
public interface ReadOnlyCollection extends ReadOnlySet, Collection, A8.a_2 {
}
