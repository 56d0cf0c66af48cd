/*
 * Implements DrawCanvas as a canvas on which every operation fails. Each of its sixteen overrides
 * throws UnsupportedOperationException at once. It keeps no state and reads no argument, so a
 * caller that reaches any drawing, clipping or transform call through it gets that exception.
 */
package drawing;

import geometry.Bounds;
import graphics.DrawCanvas;
import graphics.ForegroundApp;
import graphics.ImageBitmap;
import graphics.PaintDelegate;

public final class UnsupportedCanvas implements DrawCanvas {
    @Override
    public final void q(float f, float f2, float f3, float f4, float f5, float f6, PaintDelegate paint) {
        // Throws before any argument is read, so a null paint still produces
        // UnsupportedOperationException rather than a NullPointerException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void h(Bounds path, PaintDelegate paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void p(float f, float f2, float f3, float f4, float f5, float f6, PaintDelegate paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void i() {
        // Even the no-argument calls throw, so no sequence of calls on this canvas can complete
        // normally.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void o() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void a(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void j(float f, float f2, float f3, float f4, PaintDelegate paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void d(float f, float f2, float f3, float f4, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void b(float f, long j, PaintDelegate paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void c(ImageBitmap imageBitmap, long j, long j2, long j3, long j4, PaintDelegate paint) {
        // The bitmap and its packed offsets and sizes are never inspected. The call fails the same
        // way as every other draw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void l(ForegroundApp foregroundApp, PaintDelegate paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void m(ForegroundApp foregroundApp, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void n(float[] fArr) {
        // The array is neither read nor kept. The call throws before touching it.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void f() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void e(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void g() {
        throw new UnsupportedOperationException();
    }
}
