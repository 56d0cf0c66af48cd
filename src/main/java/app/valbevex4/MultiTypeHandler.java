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

    // core: the forms the component builders use: the application the graph is built from (kind
    // 19), the scoped provider of a service's component (kind 17), a service holder's host (18).
    public Object application;
    public Object value;

    public MultiTypeHandler(char unused, int kind) {
        this(kind);
    }

    public MultiTypeHandler(int kind, Object target) {
        this(kind);
        this.target = target;
    }
}
