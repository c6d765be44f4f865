/*
 * Covers the activity window with a themed colour and cuts a transparent oval, rectangle or circle
 * around an anchor view, shown together with a tooltip. A Holder set through setTarget supplies
 * the anchor, shape and tooltip. show adds the overlay to the decor view and shows the tooltip,
 * finish removes both, and dismiss also reports the anchor to guideListener. Drawing goes through
 * an ALPHA_8 bitmap recreated on each size change: it is filled, the shape is erased with CLEAR,
 * and the bitmap is drawn onto the view.
 */
package ru.quasano.sdk.gui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.calculateRectOnScreen
import ru.quasano.sdk.gui.widget.tooltip.TooltipOnboardingActionView
import kotlin.math.pow

class OverlayHighlightView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.ym_OverlayHighlightView_Style
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Fills the mask, then, with xfermode set, erases the shape.
     */
    private val targetPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val emptyPaint = Paint()
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    /**
     * Offscreen mask matching the view size. It stays null before the first size change or after a
     * failed allocation.
     */
    private var currentBitmap: Bitmap? = null
    private var currentCanvas: Canvas? = null
    /**
     * Null until setTarget is called. While it is null, show, finish, dismiss and drawShape do
     * nothing.
     */
    private var target: Holder? = null
    /**
     * When true, a touch calls finish and returns false. While false, every touch is consumed, so
     * the content below receives none.
     */
    var clicked = false

    /**
     * Must be set before dismiss runs with a target, or Kotlin throws. create sets it.
     */
    lateinit var guideListener: GuideListener

    init {
        // Fills its parent, which show makes the decor view.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // FrameLayout skips onDraw by default, so it is enabled here.
        setWillNotDraw(false)

        val themeAttrs =
                context.theme.obtainStyledAttributes(attrs, R.styleable.ym_OverlayHighlightView, defStyleAttr, 0)
        // The fallback 0x00 is fully transparent.
        targetPaint.color = themeAttrs.getColor(R.styleable.ym_OverlayHighlightView_ym_highlight_view_background, 0x00)
        targetPaint.style = Paint.Style.FILL
        // The alpha-only bitmap is drawn in the background's colour; its alpha comes from the
        // bitmap, so this paint is opaque.
        emptyPaint.color = targetPaint.color or Color.BLACK
        themeAttrs.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // clear canvas
        currentCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // draw background
        targetPaint.xfermode = null
        currentCanvas?.drawPaint(targetPaint)

        // draw shape
        targetPaint.xfermode = xfermode
        // With CLEAR, the shape sets the mask's alpha to zero, leaving a hole.
        currentCanvas?.let { drawShape(it) }

        //draw cut canvas with shape inside
        currentBitmap?.let { canvas.drawBitmap(it, 0f, 0f, emptyPaint) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val newBitmap = createBitmap(w, h)
        // If allocation failed the canvas is dropped with the recycled bitmap, and onDraw draws
        // nothing because both are null.
        currentCanvas = newBitmap?.let { Canvas(it) }
        currentBitmap = newBitmap
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (clicked) {
            finish()
        }
        return !clicked
    }

    fun show() {
        target?.let { holder ->
            val content = getContent()
            // The overlay is added only when it is not already attached and the tooltip is not
            // showing, so repeated calls never add it twice.
            val showOverlay = content.indexOfChild(this) == -1
            if (!holder.tooltip.isShowing && showOverlay) {
                content.addView(this)
                holder.tooltip.show()
            }
        }
    }

    fun dismiss() {
        finish()
        // The listener is told only after the overlay and tooltip are removed.
        target?.let { guideListener.onDismiss(it.anchor) }
    }

    fun finish() {
        target?.let {
            it.tooltip.dismiss()
            getContent().removeView(this)
        }
    }

    fun setTarget(target: Holder) {
        // A tooltip click dismisses the overlay and notifies the listener.
        target.tooltip.setOnClickListener {
            dismiss()
        }
        this.target = target
    }

    private fun getContent(): ViewGroup {
        // The cast fails unless the view's context is an Activity.
        return (context as Activity).window.decorView as ViewGroup
    }

    private fun drawShape(canvas: Canvas) {
        target?.shape?.run {
            when (this) {
                Shape.OVAL -> {
                    // The radius comes from the canvas clip height, not the anchor. A 1920-pixel
                    // canvas gives 960.
                    val radius = canvas.clipBounds.height() / 2F
                    canvas.drawRoundRect(
                            target!!.anchor.calculateRectOnScreen(),
                            radius,
                            radius,
                            targetPaint
                    )
                }
                Shape.RECTANGLE -> {
                    canvas.drawRect(target!!.anchor.calculateRectOnScreen(), targetPaint)
                }
                Shape.CIRCLE -> {
                    val rect = target!!.anchor.calculateRectOnScreen()
                    // Half the rect's diagonal, so the circle encloses all four corners. A 60 by
                    // 80 rect gives the square root of 30² plus 40², which is 50.
                    val radius = Math.sqrt(
                            ((rect.width() / 2F).pow(2) + (rect.height() / 2F).pow(2)).toDouble()
                    ).toFloat()

                    canvas.drawCircle(
                            rect.left + (rect.width() / 2F),
                            rect.top + (rect.height() / 2F),
                            radius,
                            targetPaint
                    )
                }
            }
        }
    }

    private fun createBitmap(w: Int, h: Int): Bitmap? {
        // The old bitmap is recycled first. onSizeChanged replaces both references right after.
        currentBitmap?.recycle()
        return try {
            // ALPHA_8 keeps only alpha, so the colour comes from emptyPaint, which takes
            // targetPaint's colour, when the bitmap is drawn.
            Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8)
        } catch (ex: OutOfMemoryError) {
            // ignore
            null
        }
    }

    enum class Shape { OVAL, CIRCLE, RECTANGLE }

    interface GuideListener {
        fun onDismiss(view: View)
    }

    /**
     * Pairs the highlighted view, the shape cut around it and the tooltip shown with it.
     */
    class Holder(
            val anchor: View,
            val shape: Shape,
            val tooltip: TooltipOnboardingActionView
    )

    companion object {
        @JvmStatic
        fun create(context: Context, guideListener: GuideListener): OverlayHighlightView {
            // Uses the default style attribute. The listener is set before returning, so dismiss
            // can call it.
            val overlay = OverlayHighlightView(context)
            overlay.guideListener = guideListener
            return overlay
        }
    }
}
