package R;

import java.util.Map;

public interface MapBuilder extends Map, A8.e_2 {
    /**
     * Converts the builder into a map type that can give a builder back.
     */
    MapWithBuilder toImmutable();
}
