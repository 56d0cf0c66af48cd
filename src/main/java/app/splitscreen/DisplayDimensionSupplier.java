/*
 * Computes one screen boundary in pixels for ScreenEdgeDetector's lazy fields by taking a fixed
 * percentage of the display width or height, chosen by variant.
 */
package app.splitscreen;

import kotlin.jvm.functions.Function0;

public final class DisplayDimensionSupplier implements Function0<Integer> {
    public final int variant;
    public final ScreenEdgeDetector owner;

    public DisplayDimensionSupplier(ScreenEdgeDetector owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Integer invoke() {
        // Integer division truncates: on a 1080x2400 display, variants 0 to 5 give 162, 756, 918,
        // 324, 720 and 1680, and any variant other than 0 to 4 takes the last case.
        return switch (this.variant) {
            case 0 -> this.owner.displayMetrics.widthPixels * 15 / 100;
            case 1 -> this.owner.displayMetrics.widthPixels * 70 / 100;
            case 2 -> this.owner.displayMetrics.widthPixels * 85 / 100;
            case 3 -> this.owner.displayMetrics.widthPixels * 30 / 100;
            case 4 -> this.owner.displayMetrics.heightPixels * 30 / 100;
            default -> this.owner.displayMetrics.heightPixels * 70 / 100;
        };

    }
}
