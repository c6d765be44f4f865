package ru.quasano.sdk.gui.widget.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import ru.quasano.sdk.gui.drawable.ShapedDrawable
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable

open class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_AvatarDefaultView_Style
) : FloatingActionButton(context, attrs, defStyleAttr) {
    private var iconSize: Int
    private var iconShape: Drawable?

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ym_Avatar, defStyleAttr, 0
        )
        iconSize = a.getDimensionPixelSize(R.styleable.ym_Avatar_ym_iconSize, 0)
        // ym_iconShape may be absent, leaving iconShape null.
        iconShape = a.getStyleableDrawable(context, R.styleable.ym_Avatar_ym_iconShape)
        a.recycle()
    }

    fun setDrawable(icon: Drawable) {
        // The shape masks the icon only when ym_iconShape was set; with no shape the icon
        // draws unmasked.
        setImageDrawable(ShapedDrawable(icon) { canvas ->
            iconShape?.let { shape ->
                this.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // The shape is stretched to the full canvas on every draw, so it follows the
                // icon's current size.
                shape.setBounds(0, 0, canvas.width, canvas.height)
                shape.draw(canvas)
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view ignores the button's own sizing and asks for ym_iconSize, which is zero when
        // the attribute is missing; resolveSize keeps that within the parent's limits.
        val width = resolveSize(iconSize, widthMeasureSpec)
        val height = resolveSize(iconSize, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
