/*
 * Provides a TextureView that sizes itself to a set aspect ratio, plus static helpers for a camera
 * preview. chooseOptimalSize picks a preview size from the candidates. configureTransform builds a
 * matrix that rotates and scales the preview buffer to match the display rotation. Callers set
 * ratioWidth and ratioHeight directly, and onMeasure applies them on the next layout pass.
 */
package com.motorola.actions.ui.tutorial.qc.success;

import app.ui.SizeAreaComparator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Size;
import android.view.TextureView;

import app.device.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutoFitTextureView extends TextureView {
    public static final Logger2 LOG = new Logger2(AutoFitTextureView.class, "");
    /**
     * A zero in either ratio field means no ratio is set, and the view then takes the full
     * measured size.
     */
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (this.ratioWidth == 0 || this.ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (width < ((height * this.ratioWidth) / this.ratioHeight)) {
            setMeasuredDimension(width, (this.ratioHeight * width) / this.ratioWidth);
        } else {
            setMeasuredDimension((this.ratioWidth * height) / this.ratioHeight, height);
        }
    }

    // Smallest size with the given aspect ratio that covers the view, else the largest one below it.
    public static Size chooseOptimalSize(Size[] choices, int textureViewWidth, int textureViewHeight, int maxWidth, int maxHeight, Size aspectRatio) {
        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        for (Size s : choices) {
            // The aspect match uses truncating integer division. With ratio 4:3, the size
            // 1440x1080 matches because 1440*3/4=1080. A zero ratio width throws
            // ArithmeticException.
            if (s.getWidth() <= maxWidth && s.getHeight() <= maxHeight && s.getHeight() == (s.getWidth() * h) / w) {
                if (s.getWidth() >= textureViewWidth && s.getHeight() >= textureViewHeight) {
                    bigEnough.add(s);
                } else {
                    notBigEnough.add(s);
                }
            }
        }
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new SizeAreaComparator(0));
        }
        if (notBigEnough.size() > 0) {
            return Collections.max(notBigEnough, new SizeAreaComparator(0));
        }
        LOG.error("Couldn't find any suitable preview size");
        // When no candidate matches, the first choice is returned, so an empty array throws
        // ArrayIndexOutOfBoundsException.
        return choices[0];
    }

    public static void configureTransform(int viewWidth, int viewHeight, AutoFitTextureView mTextureView, Size mPreviewSize, Activity activity) {
        // If the view, the preview size or the activity is null, the method returns without
        // setting any transform.
        if (mTextureView != null && mPreviewSize != null && activity != null) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            Matrix matrix = new Matrix();
            RectF viewRect = new RectF(0.0f, 0.0f, (float) viewWidth, (float) viewHeight);
            // The buffer rectangle swaps the preview's width and height, so it matches the view's
            // orientation when the display is turned sideways.
            RectF bufferRect = new RectF(0.0f, 0.0f, (float) mPreviewSize.getHeight(), (float) mPreviewSize.getWidth());
            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();
            // Display rotation values 1 and 3 are the 90 and 270 degree cases, which need
            // remapping and scaling.
            if (1 == rotation || 3 == rotation) {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                // Scales up by the larger ratio so the preview covers the view. For example, a
                // 1920x1080 view with a 1440x1080 preview gives max(1080/1080, 1920/1440)=1.333.
                float maxScale = Math.max(((float) viewHeight) / ((float) mPreviewSize.getHeight()), ((float) viewWidth) / ((float) mPreviewSize.getWidth()));
                matrix.postScale(maxScale, maxScale, centerX, centerY);
                // (rotation-2)*90 gives -90 degrees for rotation 1 and 90 degrees for rotation 3.
                matrix.postRotate((float) ((rotation - 2) * 90), centerX, centerY);
            } else if (2 == rotation) {
                // At 180 degrees only a rotation about the centre is applied. At rotation 0 the
                // identity matrix is left unchanged.
                matrix.postRotate(180.0f, centerX, centerY);
            }
            mTextureView.setTransform(matrix);
        }
    }
}
