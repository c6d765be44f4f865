package ru.quasano.sdk.gui.widgetV2.image

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.color.getLinkTextColorState
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.tint

/**
 * Computes size of itself according to provided size, tints vector icon according to
 * app theme colors and control state
 */
open class IconVectorSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListVectorSmallView_Style
) : AppCompatImageView(context, attrs, defStyleAttr), HasImage {
    /**
     * Pixel size used for both width and height. It is 0 when the style gives no ym_imageSize.
     */
    private val imageSize: Int
    override var image: Drawable? = null
        /**
         * Sets the drawable for the IconVectorSmall, tinted with [imageTintColor].
         */
        set(value) {
            field = value
            // The tint goes on before the drawable is set, so the view never shows it untinted. A
            // null value clears the image.
            value?.tint(imageTintColor)
            setImageDrawable(value)
        }

    /**
     * Returns proper tints for drawable according to theme policies.
     * @return proper tints for drawable.
     */
    protected open val imageTintColor: ColorStateList
        get() = context.getLinkTextColorState()

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ym_ListImageView,
            defStyleAttr, 0
        )
        imageSize = a.getDimensionPixelSize(R.styleable.ym_ListImageView_ym_imageSize, 0)
        // This runs the image setter, which reads the open imageTintColor. An override is
        // therefore called during this constructor, before any subclass fields exist, so it must
        // not depend on subclass state.
        image =
            a.getStyleableDrawable(context, R.styleable.ym_ListImageView_ym_image)
        isEnabled = a.getBoolean(R.styleable.ym_ListImageView_ym_image_enabled, true)
        // Recycled only after every attribute has been read; reading from a after this is not
        // allowed.
        a.recycle()
    }

    /**
     * The parent's width and height specs are ignored. The measured size always comes from
     * imageSize alone.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both dimensions use the same value, so the view is always square.
        val sizeSpec = MeasureSpec.makeMeasureSpec(imageSize, MeasureSpec.EXACTLY)
        setMeasuredDimension(sizeSpec, sizeSpec)
    }
}
