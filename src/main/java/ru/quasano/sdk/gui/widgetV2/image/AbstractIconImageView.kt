/*
 * Base icon view that stacks an image view, a bottom-end badge and a top-end notify badge in a
 * FrameLayout. Construction reads the size, image and enabled flag from ym_ListImageView
 * attributes and builds the image view through createImageView. It then applies the tints.
 * Subclasses choose colours by overriding imageColor and getBackgroundColor, and any value passed
 * to setImageTintColor or setBackgroundTintColor takes precedence over them.
 */
package ru.quasano.sdk.gui.widgetV2.image

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.setVisible

/**
 * Base of the icon views: an image on a round background, tinted by [imageColor] and
 * [getBackgroundColor], with a badge and a notify badge drawn over it. Its size comes from
 * ym_imageSize.
 */
abstract class AbstractIconImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init; every use here goes through a safe call, so earlier callers see null and
     * skip it.
     */
    protected var imageView: ImageView? = null
    private val badgeView = AppCompatImageView(context)
    private val notifyBadgeView = AppCompatImageView(context)
    /**
     * Comes from ym_imageSize; 0 when unset, which leaves measuring to the parent and makes badges
     * and padding 0.
     */
    private val imageSize: Int
    private var imageTint: ColorStateList? = null
    private var backgroundTint: ColorStateList? = null

    /** Tint of the image; null shows the image as given. */
    abstract val imageColor: ColorStateList?

    /** Tint of the round background; null shows no background. */
    open fun getBackgroundColor(): ColorStateList? = null

    /**
     * The JvmName keeps the generated setter from clashing with setImage, which has the same JVM
     * signature.
     */
    @set:JvmName("changeImage")
    var image: Drawable? = null
        set(value) {
            field = value
            imageView?.setImageDrawable(value)
        }

    @set:JvmName("changeBadge")
    var badge: Drawable? = null
        set(value) {
            field = value
            badgeView.setImageDrawable(value)
            badgeView.setVisible(value != null)
        }

    @set:JvmName("changeNotifyBadge")
    var notifyBadge: Drawable? = null
        set(value) {
            field = value
            notifyBadgeView.setImageDrawable(value)
            notifyBadgeView.setVisible(value != null)
        }

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_ListImageView, defStyleAttr, 0)
        imageSize = a.getDimensionPixelSize(R.styleable.ym_ListImageView_ym_imageSize, 0)
        // Built through the overridable createImageView during this constructor, before subclass
        // properties exist, so overrides must not rely on them.
        imageView = createImageView().also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // Each badge is two fifths of the image size: imageSize 60 gives 24 by 24 badges.
        val badgeSize = imageSize * 2 / 5
        addView(badgeView, LayoutParams(badgeSize, badgeSize, Gravity.BOTTOM or Gravity.END))
        addView(notifyBadgeView, LayoutParams(badgeSize, badgeSize, Gravity.TOP or Gravity.END))
        badge = null
        notifyBadge = null
        image = a.getStyleableDrawable(context, R.styleable.ym_ListImageView_ym_image)
        isEnabled = a.getBoolean(R.styleable.ym_ListImageView_ym_image_enabled, true)
        a.recycle()
        // Runs last, once the image view exists. Overrides of imageColor and getBackgroundColor
        // run before subclass init, so they should read only the context.
        applyTints()
    }

    protected open fun createImageView(): ImageView = AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        // One fifth of the size is padded on each side, so imageSize 60 leaves a 36px box for the
        // image.
        val padding = imageSize / 5
        setPadding(padding, padding, padding, padding)
    }

    fun setImage(image: Drawable?) {
        this.image = image
    }

    fun setBadge(badge: Drawable?) {
        this.badge = badge
    }

    fun setNotifyBadge(notifyBadge: Drawable?) {
        this.notifyBadge = notifyBadge
    }

    fun setImageTintColor(tint: ColorStateList?) {
        imageTint = tint
        applyTints()
    }

    fun setBackgroundTintColor(tint: ColorStateList?) {
        backgroundTint = tint
        applyTints()
    }

    private fun applyTints() {
        val view = imageView ?: return
        ImageViewCompat.setImageTintList(view, imageTint ?: imageColor)
        val backgroundColor = backgroundTint ?: getBackgroundColor()
        // The round mask is mutated before tinting, so this tint stays off other users of that
        // drawable. No colour means no background.
        view.background = backgroundColor?.let {
            AppCompatResources.getDrawable(context, R.drawable.ic_round_mask)?.mutate()?.apply { setTintList(it) }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        imageView?.isEnabled = enabled
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A positive imageSize forces an exact square of that size, whatever the parent's specs.
        if (imageSize > 0) {
            val sizeSpec = MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY)
            super.onMeasure(sizeSpec, sizeSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}

/**
 * The colour while enabled, and the same colour at a third of its opacity while disabled.
 */
internal fun iconColors(@ColorInt color: Int): ColorStateList = ColorStateList(
    arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
    intArrayOf(ColorUtils.setAlphaComponent(color, Color.alpha(color) / 3), color)
)
