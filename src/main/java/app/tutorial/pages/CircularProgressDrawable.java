/*
 * Draws a full ring in a fixed colour, then an arc in the resource colour over it, starting at the
 * top and sweeping clockwise by progress degrees. The ring is centred on the canvas, with a radius
 * of a quarter of its shorter side, and stroked 2 dp wide.
 */
package app.tutorial.pages;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class CircularProgressDrawable extends Drawable {
    public final int color;
    public final long duration;
    public long progress;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so the ring edges are smoothed.
     */
    public final Paint paint = new Paint(1);

    public CircularProgressDrawable(Context context) {
        this.duration = 8000L;
        this.paint.setStyle(Paint.Style.STROKE);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 2 dp is converted to pixels for the display's
        // density.
        this.paint.setStrokeWidth(TypedValue.applyDimension(1, 2, context.getResources().getDisplayMetrics()));
        this.color = context.getColor(2131100769);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // For example, a 400x200 canvas gives 200 / 4 = 50 px of radius around the centre (200,
        // 100).
        float f = canvas.getWidth() > canvas.getHeight() ? canvas.getHeight() / 4.0f : canvas.getWidth() / 4.0f;
        float width = canvas.getWidth() / 2.0f;
        float height = canvas.getHeight() / 2.0f;
        RectF rectF = new RectF();
        rectF.set(width - f, height - f, width + f, height + f);
        canvas.save();
        // Full background ring, then the progress arc starting at the top.
        this.paint.setColor(-1184275);
        canvas.drawArc(rectF, 0.0f, 360.0f, false, this.paint);
        this.paint.setColor(this.color);
        // In Canvas angles 270 degrees is the top. progress is used directly as the sweep in
        // degrees, so a value of 90 fills a quarter of the ring.
        canvas.drawArc(rectF, 270.0f, (float) this.progress, false, this.paint);
        canvas.restore();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
