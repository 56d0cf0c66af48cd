/*
 * Supplies a cached android.graphics.Path for a shape whose outline comes from a keyframe
 * animation. init registers the animation with the layer and subscribes this object to its
 * updates. invalidate clears the cache and asks the drawable to redraw, and getPath rebuilds the
 * path only while the cache is invalid.
 */
package graphics.shape

import android.graphics.Path
import graphics.drawable.AnimatedDrawable
import graphics.keyframe.AnimationListener
import graphics.keyframe.PathKeyframeAnimation
import graphics.layer.BaseLayer
import graphics.model.ShapePathData
import kotlin.jvm.internal.A_2

public class PathShapeContent(
    drawable: AnimatedDrawable,
    layer: BaseLayer,
    shapeData: ShapePathData,
) : PathContent, AnimationListener {
    public val hidden: Boolean

    public val drawable: AnimatedDrawable

    public val shapePath: PathKeyframeAnimation

    public val path: Path
    public var pathValid: Boolean
    public val pathGroup: A_2

    init {
        this.hidden = shapeData.hidden
        this.drawable = drawable
        shapePath = shapeData.shape.createValue() as PathKeyframeAnimation
        path = Path()
        pathValid = false
        pathGroup = A_2()
        layer.addAnimation(shapePath)
        shapePath.addUpdateListener(this)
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
            // Only TrimPath entries from contentsBefore whose type equals 1 are kept, each with
            // this object added as its listener.
            if (content is TrimPath) {
                content.let {
                    if (content.type == 1) {
                        pathGroup.a.add(content)
                        content.addListener(this)
                    }
                }
            }
        }
    }

    override fun getPath(): Path {
        if (pathValid) {
            return path
        }
        path.reset()
        // A hidden shape caches an empty path.
        if (hidden) {
            pathValid = true
            return path
        }
        // When the animation value is null, the empty path is returned without marking it valid,
        // so the next call tries again.
        val path3 = shapePath.getValue() as Path?
        if (path3 == null) {
            return path
        }
        path.set(path3)
        path.setFillType(Path.FillType.EVEN_ODD)
        pathGroup.c(path)
        pathValid = true
        return path
    }
}
