package R;

import java.util.Map;

public interface MapWithBuilder extends Map, A8.a_2 {
    /**
     * The counterpart of MapBuilder.toImmutable, converting in the other direction.
     */
    MapBuilder toBuilder();
}
