/*
 * Builds a rounded-rectangle outline as a Path from three animated values: centre position, size
 * and corner radius. Each animation is registered with the layer and reports its updates to this
 * object. invalidate clears the cached path, and getPath redraws it only when the cache is
 * invalid. addValueCallback attaches a ValueCallback to the animation that matches a property key,
 * and resolveKeyPath hands the key-path search to KeyPathUtils.
 */
package graphics.shape

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import graphics.drawable.AnimatedDrawable
import graphics.drawable.AnimationProperties
import graphics.keyframe.AnimationListener
import graphics.keyframe.FloatKeyframeAnimation
import graphics.keyframe.KeyframeAnimation
import graphics.keypath.KeyPath
import graphics.layer.BaseLayer
import graphics.model.RectangleShape
import graphics.util.KeyPathUtils
import graphics.value.ValueCallback
import kotlin.jvm.internal.A_2
import kotlin.math.min

public class RoundedRectangleContent(
    drawable: AnimatedDrawable,
    layer: BaseLayer,
    shapeData: RectangleShape,
) : AnimationListener, KeyPathContent, PathContent {
    public val contentName: String?

    public val hidden: Boolean

    public val drawable: AnimatedDrawable

    public val position: KeyframeAnimation

    public val size: KeyframeAnimation

    public val cornerRadius: FloatKeyframeAnimation?

    public val path: Path
    public var pathValid: Boolean
    public val pathGroup: A_2
    /**
     * Scratch oval reused for every corner arc; it is reset before each arcTo.
     */
    public val rect: RectF

    init {
        contentName = shapeData.name
        hidden = shapeData.hidden
        this.drawable = drawable
        position = shapeData.position.createValue()
        size = shapeData.size.createValue()
        val cornerRadiusAnimation = shapeData.cornerRadius.createValue()
        cornerRadius = cornerRadiusAnimation as FloatKeyframeAnimation
        path = Path()
        pathValid = false
        pathGroup = A_2()
        rect = RectF()
        layer.addAnimation(position)
        layer.addAnimation(size)
        layer.addAnimation(cornerRadiusAnimation)
        position.addUpdateListener(this)
        size.addUpdateListener(this)
        cornerRadiusAnimation.addUpdateListener(this)
    }

    override fun invalidate() {
        pathValid = false
        drawable.invalidateSelf()
    }

    override fun setContents(
        contentsBefore: MutableList<Content?>,
        contentsAfter: MutableList<Content?>,
    ) {
        for (i in contentsBefore.indices) {
            val content = contentsBefore.get(i)
            if (content is TrimPath) {
                content.let {
                    // Only TrimPath entries whose type equals 1 are kept, each with this object
                    // added as its listener.
                    if (content.type == 1) {
                        pathGroup.a.add(content)
                        content.addListener(this)
                    }
                }
            }
        }
    }

    public override fun <T> addValueCallback(
        property: T?,
        callback: ValueCallback<T>,
    ) {
        // Keys are compared by identity with ===, and a property matching none of the three is
        // ignored.
        if (property === AnimationProperties.RECTANGLE_SIZE) {
            size.setValueCallback(callback)
        } else if (property === AnimationProperties.POSITION) {
            position.setValueCallback(callback)
        } else if (property === AnimationProperties.CORNER_RADIUS) {
            cornerRadius?.setValueCallback(callback)
        }
    }

    override fun getPath(): Path {
        if (pathValid) {
            return path
        }
        path.reset()
        if (hidden) {
            pathValid = true
            return path
        }
        // size holds the full width and height, so f and f2 are half-extents, and position is used
        // as the centre.
        val sizeValue = size.getValue() as PointF
        val f: Float = sizeValue.x / 2f
        val f2: Float = sizeValue.y / 2f
        var min: Float = if (cornerRadius == null) 0f else cornerRadius.getFloatValue()
        // The corner radius can be at most half of the shorter side.
        val min2: Float = min(f.toDouble(), f2.toDouble()).toFloat()
        // For a 100 by 40 size, f is 50 and f2 is 20, so a radius of 30 is cut to 20 while a
        // radius of 10 is kept.
        if (min > min2) {
            min = min2
        }
        val positionValue = position.getValue() as PointF
        val floatValue: Float = positionValue.x
        val floatValue2: Float = positionValue.y
        // The outline starts on the right edge just below the top-right corner and runs clockwise
        // on screen: down the right side, along the bottom, up the left side, then along the top.
        path.moveTo(floatValue + f, (floatValue2 - f2) + min)
        path.lineTo(floatValue + f, (floatValue2 + f2) - min)
        // With a radius of 0, every arc is skipped and the lines meet at sharp corners.
        if (min > 0f) {
            val rectF: RectF = rect
            val f3 = floatValue + f
            val f4 = 2.0f * min
            val f5 = floatValue2 + f2
            // Traced with centre (0,0), size 100 by 40 and radius 10, the oval is (30,0,50,20),
            // and the 0 to 90 degree sweep runs from (50,10) to (40,20), the bottom-right corner.
            rectF.set(f3 - f4, f5 - f4, f3, f5)
            path.arcTo(rectF, 0.0f, 90.0f, false)
        }
        path.lineTo((floatValue - f) + min, floatValue2 + f2)
        if (min > 0f) {
            val rectF2: RectF = rect
            val f6 = floatValue - f
            val f7 = floatValue2 + f2
            val f8 = 2.0f * min
            rectF2.set(f6, f7 - f8, f6 + f8, f7)
            // Each later arc starts at the angle where the previous one ended, 90, 180 and then
            // 270 degrees, and each sweeps 90.
            path.arcTo(rectF2, 90.0f, 90.0f, false)
        }
        path.lineTo(floatValue - f, (floatValue2 - f2) + min)
        if (min > 0f) {
            val rectF3: RectF = rect
            val f9 = floatValue - f
            val f10 = floatValue2 - f2
            val f11 = 2.0f * min
            rectF3.set(f9, f10, f9 + f11, f10 + f11)
            path.arcTo(rectF3, 180.0f, 90.0f, false)
        }
        path.lineTo((floatValue + f) - min, floatValue2 - f2)
        if (min > 0f) {
            val rectF4: RectF = rect
            val f12 = floatValue + f
            val f13 = 2.0f * min
            val f14 = floatValue2 - f2
            rectF4.set(f12 - f13, f14, f12, f14 + f13)
            path.arcTo(rectF4, 270.0f, 90.0f, false)
        }
        path.close()
        pathGroup.c(path)
        pathValid = true
        return path
    }

    override fun getName(): String? {
        return contentName
    }

    public override fun resolveKeyPath(
        keyPath: KeyPath?,
        depth: Int,
        accumulator: ArrayList<KeyPath?>,
        currentPartialKeyPath: KeyPath?,
    ) {
        // Delegates all matching to KeyPathUtils, passing this content along with the search
        // state.
        KeyPathUtils.resolveKeyPath(
            keyPath,
            depth,
            accumulator,
            currentPartialKeyPath,
            this
        )
    }
}
