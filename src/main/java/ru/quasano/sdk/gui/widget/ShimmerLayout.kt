/*
 * Paints a moving translucent white gradient over the children. startShimmerAnimation records the
 * request and builds one looping ValueAnimator that runs from -1 to 1. Each update stores the
 * value in offset and invalidates the view, and dispatchDraw paints the band after the children.
 * Detaching cancels and drops the animator. Attaching builds a new one only if a start was
 * requested earlier.
 */
package ru.quasano.sdk.gui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Layout that sweeps a light band across its children while its shimmer animation runs; once
 * started, the animation stops while the layout is detached and runs again when it is attached.
 */
open class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private var animator: ValueAnimator? = null
    private var offset = 0f
    private var started = false

    init {
        setWillNotDraw(false)
    }

    fun startShimmerAnimation() {
        started = true
        // Keeps a second animator from being built when start is called twice or again on attach.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(-1f, 1f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (started) startShimmerAnimation()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (animator == null || width == 0) return
        // Offset -1 puts the band's start at -width, fully left of the view; offset 1 puts it past
        // the right edge. With width 200 and offset 0.5, the gradient spans 100 to 300.
        val start = offset * width
        paint.shader = LinearGradient(
            start, 0f, start + width, 0f,
            intArrayOf(Color.TRANSPARENT, 0x80FFFFFF.toInt(), Color.TRANSPARENT), null, Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
