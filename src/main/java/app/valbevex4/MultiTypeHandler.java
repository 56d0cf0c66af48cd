package app.valbevex4;

import java.util.LinkedHashMap;

/**
 * Holds one value whose meaning depends on kind. The shared instance holds the application, which
 * ActionsApplication publishes once its service map is built; kinds 13 and 14 start with an empty
 * LinkedHashMap that the caller fills (the service map and the feature map).
 */
public final class MultiTypeHandler {
    private static final MultiTypeHandler INSTANCE = new MultiTypeHandler(0);

    public final int kind;
    public Object target;

    public MultiTypeHandler(int kind) {
        this.kind = kind;
        if (kind == 13 || kind == 14) {
            this.target = new LinkedHashMap<>();
        }
    }

    public static MultiTypeHandler getInstance() {
        return INSTANCE;
    }

    public static MultiTypeHandler instance() {
        return INSTANCE;
    }
}
