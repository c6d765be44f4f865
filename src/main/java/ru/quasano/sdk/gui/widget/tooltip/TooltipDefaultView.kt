/*
 * A popup window that shows a text caption next to an anchor view, above it or below it, on a
 * background with an arrow pointing at the anchor. show() adds a one-shot global layout listener
 * to the container and a detach listener to the anchor, then posts showAsDropDown to the anchor's
 * message queue. On the first layout the listener works out the final position (centred on the
 * anchor, kept horizontalPadding away from the screen edges) and stores it in calculatedLocation.
 * It then moves the popup there and installs a TooltipDrawable whose arrow offset is measured
 * against the placed container. The update override pins later moves to that stored position.
 * anchorView must be assigned before show() or dismiss().
 */
package ru.quasano.sdk.gui.widget.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.widget.TextViewCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.calculateRectInWindow
import ru.quasano.sdk.gui.utils.extensions.getDisplayMetrics
import ru.quasano.sdk.gui.utils.extensions.removeOnGlobalLayoutListener
import ru.quasano.sdk.gui.widget.text.TextCaption1View

@SuppressLint("ViewConstructor")
open class TooltipDefaultView @JvmOverloads constructor(
    private val context: Context,
    private var gravity: Int = Gravity.BOTTOM,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_TooltipDefault_Style
) : PopupWindow(context, attrs, defStyleAttr) {

    lateinit var anchorView: View
    private val messageView: TextCaption1View
    val containerView: LinearLayout

    /**
     * Every -1 here is replaced in init by a theme value, whose fallback is 0, or -1 (opaque
     * white) for the colour.
     */
    private var backgroundColor: Int = -1
    private var cornerRadius = -1
    private var arrowWidth: Int = -1
    private var arrowHeight: Int = -1
    private var horizontalPadding: Int = -1

    /**
     * Stays null until the first layout after show(), and while it is null, update() does nothing.
     */
    private var calculatedLocation: PointF? = null

    private val locationLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so the position and background are computed once
            // per show and not again on every later layout, such as the one the new background may
            // cause.
            containerView.removeOnGlobalLayoutListener(this)
            calculatedLocation = calculateContainerLocation()

            // width and height are the popup's own WRAP_CONTENT settings, so only the position
            // changes.
            update(calculatedLocation!!.x.toInt(), calculatedLocation!!.y.toInt(), width, height)

            // The offset depends on the container's laid-out width, which is known only at this
            // point.
            val arrowOffset = calculateArrowOffset()
            containerView.background = TooltipDrawable(
                backgroundColor,
                gravity,
                arrowHeight.toFloat(),
                arrowWidth.toFloat(),
                arrowOffset,
                cornerRadius.toFloat()
            )
        }
    }

    /**
     * If the anchor leaves its window, the tooltip is dismissed and does not hang over a view that
     * is gone.
     */
    private val anchorAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            dismiss()
        }
    }

    var message: CharSequence
        get() = messageView.text
        set(value) {
            messageView.text = value
        }


    init {
        // Every value is read from the style given by defStyleAttr, so subclasses change the look
        // by passing their own style attribute.
        val arr: TypedArray = this.context.theme.obtainStyledAttributes(
            attrs, R.styleable.ym_Tooltip,
            defStyleAttr, 0
        )

        arrowWidth = arr.getDimensionPixelSize(R.styleable.ym_Tooltip_ym_arrow_width, 0)
        arrowHeight = arr.getDimensionPixelSize(R.styleable.ym_Tooltip_ym_arrow_height, 0)
        backgroundColor = arr.getColor(R.styleable.ym_Tooltip_ym_backgroundColor, -1)
        cornerRadius = arr.getDimensionPixelSize(R.styleable.ym_Tooltip_ym_corner_radius, 0)
        horizontalPadding = arr.getDimensionPixelSize(R.styleable.ym_Tooltip_ym_tooltip_horizontal_padding, 0)

        messageView = TextCaption1View(this.context).apply {
            minWidth = arr.getDimensionPixelSize(R.styleable.ym_Tooltip_android_minWidth, 0)
            maxWidth = arr.getDimensionPixelSize(R.styleable.ym_Tooltip_android_maxWidth, 0)
            gravity = Gravity.START
            ellipsize = TextUtils.TruncateAt.END

            val resId = arr.getResourceId(R.styleable.ym_Tooltip_ym_TipTextAppearance, 0)
            if (resId != 0) {
                TextViewCompat.setTextAppearance(this, resId)
            }
        }

        containerView = LinearLayout(this.context).apply {
            val paddingStart = arr.getDimensionPixelSize(R.styleable.ym_Tooltip_android_paddingStart, 0)
            val paddingEnd = arr.getDimensionPixelSize(R.styleable.ym_Tooltip_android_paddingEnd, 0)
            val paddingTop = arr.getDimensionPixelSize(R.styleable.ym_Tooltip_android_paddingTop, 0)
            val paddingBottom = arr.getDimensionPixelSize(R.styleable.ym_Tooltip_android_paddingBottom, 0)

            // The arrow is drawn inside the container's bounds, so the side that carries it gets
            // arrowHeight of extra padding. BOTTOM places the tooltip below the anchor with the
            // arrow on top, and any other gravity puts the extra room at the bottom.
            if (this@TooltipDefaultView.gravity == Gravity.BOTTOM) {
                setPadding(paddingStart, paddingTop + arrowHeight, paddingEnd, paddingBottom)
            } else {
                setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom + arrowHeight)
            }

            orientation = LinearLayout.VERTICAL
            addView(messageView)
        }

        isOutsideTouchable = arr.getBoolean(R.styleable.ym_Tooltip_ym_is_outside_touchable, true)
        isClippingEnabled = true

        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A plain ColorDrawable is transparent, so the visible shape comes only from the
        // container's TooltipDrawable.
        this.setBackgroundDrawable(ColorDrawable())
        this.contentView = containerView

        arr.recycle()

        // On API levels above P, an animation style of 0 turns off the show and dismiss animation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            animationStyle = 0
        }
    }

    // The popup always stays at the calculated location; the requested coordinates are ignored.
    override fun update(x: Int, y: Int, width: Int, height: Int, force: Boolean) {
        calculatedLocation?.also {
            super.update(it.x.toInt(), it.y.toInt(), width, height, force)
        }
    }

    // The anchor's listener goes with the popup, so the anchor neither keeps a dismissed popup nor
    // gathers a listener for each show.
    override fun dismiss() {
        anchorView.removeOnAttachStateChangeListener(anchorAttachListener)
        super.dismiss()
    }

    fun show() {
        // The guard keeps a second call on a showing tooltip from registering the listeners twice.
        if (!isShowing) {
            containerView.viewTreeObserver.addOnGlobalLayoutListener(locationLayoutListener);
            anchorView.addOnAttachStateChangeListener(anchorAttachListener)
            // Posting defers showing until the anchor's pending layout has run. The window-token
            // check skips showing if the anchor has left its window in the meantime.
            anchorView.post(object : Runnable {
                override fun run() {
                    if (anchorView.windowToken != null) {
                        showAsDropDown(anchorView)
                    }
                }
            })
        }
    }

    /**
     * The x position uses the container's laid-out width, while the y position uses a fresh
     * unspecified measure of its height. Worked example with an anchor centred at 540 px, a 300 px
     * container, a 1080 px screen and 16 px padding: x is 540 - 150 = 390. An anchor at 100 gives
     * -50, which is clamped to 16. An anchor at 1000 gives 850, and since 850 + 300 >= 1064, x
     * becomes 1080 - 300 - 16 = 764. Gravities other than TOP and BOTTOM start from (0, 0).
     */
    private fun calculateContainerLocation(): PointF {
        val location = PointF()
        val anchorBounds = anchorView.calculateRectInWindow()

        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // For TOP, the unspecified measure gives the container's natural height, so its bottom
        // edge meets the anchor's top.
        containerView.measure(unspecified, unspecified)
        val containerHeight = containerView.measuredHeight
        val screenWidth = context.getDisplayMetrics().widthPixels

        when (gravity) {
            Gravity.TOP -> {
                location.x = anchorBounds.centerX() - containerView.width / 2f
                location.y = anchorBounds.top - containerHeight
            }
            Gravity.BOTTOM -> {
                location.x = anchorBounds.centerX() - containerView.width / 2f
                location.y = anchorBounds.bottom.toFloat()
            }
        }

        if (location.x <= horizontalPadding) {
            location.x = horizontalPadding.toFloat()
        }

        if (location.x + containerView.width >= screenWidth - horizontalPadding) {
            location.x = (screenWidth - containerView.width - horizontalPadding).toFloat()
        }

        return location
    }

    /**
     * Returns how far the arrow tip must move from the container's centre to point at the anchor's
     * centre. Zero means the container is no wider than the anchor, or it fits around the anchor's
     * centre. Continuing the example above, an anchor at 100 gives 100 - 150 - 16 = -66, and the
     * container centre at 16 + 150 = 166 minus 66 lands on 100. An anchor at 1000 gives 1150 -
     * 1080 + 16 = 86, and 764 + 150 + 86 = 1000.
     */
    private fun calculateArrowOffset(): Float {
        if (containerView.width <= anchorView.width) {
            return 0f
        }

        val anchorBounds = anchorView.calculateRectInWindow()
        val containerBounds = this.contentView.calculateRectInWindow()
        val screenWidth = context.getDisplayMetrics().widthPixels
        var arrowOffset = 0f

        if (anchorBounds.centerX() - containerBounds.width() / 2f < 0) {
            arrowOffset = anchorBounds.centerX() - containerBounds.width() / 2f - horizontalPadding
        } else if (anchorBounds.centerX() + containerBounds.width() / 2f > screenWidth) {
            arrowOffset = anchorBounds.centerX() + containerBounds.width() / 2f - screenWidth + horizontalPadding
        }

        return arrowOffset
    }

    companion object {
        @JvmStatic
        fun create(context: Context, anchorView: View, gravity: Int, message: CharSequence): TooltipDefaultView {
            return TooltipDefaultView(context, gravity).apply {
                this.anchorView = anchorView
                this.message = message
            }
        }
    }
}
