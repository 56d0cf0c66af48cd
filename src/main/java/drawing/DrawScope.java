/*
 * Declares a drawing surface that works in packed long values for positions, sizes and colors, and
 * extends DensityConverter. Implementers supply the primitive draw calls, getDrawContext and
 * getLayoutDirection. getSize and getCenter are both derived from the draw context. Each static
 * helper takes a bit mask, replaces the arguments whose bits are set with default values, and
 * forwards to the matching primitive. Each helper has its own bit layout, so the same bit can
 * default different arguments in different helpers.
 */
package drawing;

import action.open.Action;
import app.density.DensityConverter;
import app.density.LayoutDirection;
import geometry.GeometryUtils;
import geometry.PaintConversions;
import graphics.ButtonRowBinding;
import graphics.ColorFilter2;
import graphics.ForegroundApp;
import graphics.ImageBitmap;
import layout.IncludedLayouts;

public interface DrawScope extends DensityConverter {
    // mask のビットが立っている引数は既定値に置き換えて描画する
    static void drawCircleDefault(DrawScope scope, long color, float radius, long center, DrawStyle style, int mask) {
        // Bit 4 takes the center from getCenter, and bit 0x10 selects Fill.b. Radius is never
        // defaulted. Alpha 1.0, a null filter and blend mode 3 are passed whatever the mask.
        scope.drawCircle(color, radius, (mask & 4) != 0 ? scope.getCenter() : center, 1.0F,
                (mask & 0x10) != 0 ? Fill.b : style, null, 3);
    }

    static void drawBrushRectDefault(DrawScope scope, ButtonRowBinding brush, long topLeft, long size, float alpha,
            DrawStyle style, int mask) {
        // Bit 2 resets topLeft before the default size is computed. With mask 6, for example,
        // topLeft becomes 0L and the size becomes remainingSize(getSize(), 0L).
        if ((mask & 2) != 0) {
            topLeft = 0L;
        }
        scope.drawBrushRect(brush, topLeft, (mask & 4) != 0 ? remainingSize(scope.getSize(), topLeft) : size,
                (mask & 8) != 0 ? 1.0F : alpha, (mask & 0x10) != 0 ? Fill.b : style, null, 3);
    }

    static void drawBrushRoundRectDefault(DrawScope scope, ButtonRowBinding brush, long topLeft, long size,
            long cornerRadius, DrawStyle style, int mask) {
        if ((mask & 2) != 0) {
            topLeft = 0L;
        }
        // Here the style bit is 0x20, not 0x10, and alpha is always 1.0 whatever the argument.
        // cornerRadius is passed unchanged.
        scope.drawBrushRoundRect(brush, topLeft, (mask & 4) != 0 ? remainingSize(scope.getSize(), topLeft) : size,
                cornerRadius, 1.0F, (mask & 0x20) != 0 ? Fill.b : style, null, 3);
    }

    static void drawImageDefault(DrawScope scope, ImageBitmap image, long srcOffset, long srcSize, long dstSize,
            float alpha, ColorFilter2 colorFilter, int filterQuality, int mask) {
        // The destination offset is always 0L and the style always Fill.b. Bit 0x10 makes the
        // destination size equal to srcSize, and bit 0x200 forces filter quality 1.
        scope.drawImage(image, (mask & 2) != 0 ? 0L : srcOffset, srcSize, 0L, (mask & 0x10) != 0 ? srcSize : dstSize,
                (mask & 0x20) != 0 ? 1.0F : alpha, Fill.b, colorFilter, 3, (mask & 0x200) != 0 ? 1 : filterQuality);
    }

    // size から offset を引いた残りのサイズ
    static long remainingSize(long size, long offset) {
        // Each of the two results subtracts a value read from offset from one read from size, and
        // Action.h packs the pair into one long.
        return Action.h(GeometryUtils.d(size) - PaintConversions.d(offset),
                GeometryUtils.b(size) - PaintConversions.e(offset));
    }

    static void drawColorRectDefault(DrawScope scope, long color, long size, float alpha, int mask) {
        // topLeft is always 0L, so bit 4 defaults the size to the whole scope. Unlike the circle
        // and rect helpers, blend mode is 3 only when bit 0x40 is set, and 0 otherwise.
        scope.drawColorRect(color, 0L, (mask & 4) != 0 ? remainingSize(scope.getSize(), 0L) : size,
                (mask & 8) != 0 ? 1.0F : alpha, Fill.b, null, (mask & 0x40) != 0 ? 3 : 0);
    }

    static void drawBrushShapeDefault(DrawScope scope, ForegroundApp shape, ButtonRowBinding brush, float alpha,
            Stroke style, int mask) {
        // Bits 4, 8 and 0x20 default alpha, style and blend mode respectively. The filter is
        // always null.
        scope.drawBrushShape(shape, brush, (mask & 4) != 0 ? 1.0F : alpha, (mask & 8) != 0 ? Fill.b : style, null,
                (mask & 0x20) != 0 ? 3 : 0);
    }

    IncludedLayouts getDrawContext();

    void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, DrawStyle style,
            ColorFilter2 colorFilter, int blendMode);

    /**
     * Derived from the same draw-context value that getSize returns, so the two change together
     * whenever the context's size does.
     */
    default long getCenter() {
        return Action.t(getDrawContext().t());
    }

    void drawColorRect(long color, long topLeft, long size, float alpha, DrawStyle style, ColorFilter2 colorFilter,
            int blendMode);

    void drawBrushRoundRect(ButtonRowBinding brush, long topLeft, long size, long cornerRadius, float alpha,
            DrawStyle style, ColorFilter2 colorFilter, int blendMode);

    default long getSize() {
        return getDrawContext().t();
    }

    void drawImage(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha,
            DrawStyle style, ColorFilter2 colorFilter, int blendMode, int filterQuality);

    LayoutDirection getLayoutDirection();

    void drawBrushRect(ButtonRowBinding brush, long topLeft, long size, float alpha, DrawStyle style,
            ColorFilter2 colorFilter, int blendMode);

    void drawBrushShape(ForegroundApp shape, ButtonRowBinding brush, float alpha, DrawStyle style,
            ColorFilter2 colorFilter, int blendMode);

    void drawCircle(long color, float radius, long center, float alpha, DrawStyle style, ColorFilter2 colorFilter,
            int blendMode);
}
