/*
 * A single TextView headline that ellipsizes at the end and keeps its text at the bottom. It reads
 * the ym_HeadLine attributes it shares with HeadlinePrimaryIconView for minimum height, text
 * appearance and maximum lines. The Large, Small and Secondary classes here change only the
 * default style attribute.
 */
package ru.quasano.sdk.gui.widget.headline

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import ru.quasano.sdk.gui.gui.R

/**
 * Базовый класс [AppCompatTextView] с дополнительными атрибутами.
 */
open class HeadlinePrimaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_HeadlinePrimary_Style
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.BOTTOM
        context.theme.obtainStyledAttributes(attrs, R.styleable.ym_HeadLine, defStyleAttr, 0).apply {

            val height = getDimensionPixelSize(R.styleable.ym_HeadLine_ym_HeadlineHeight, 0)
            // Only a positive height overrides the minimum height.
            if (height > 0) minHeight = height

            val style = getResourceId(R.styleable.ym_HeadLine_ym_HeadlineAppearance, 0)
            if (style != 0) TextViewCompat.setTextAppearance(this@HeadlinePrimaryView, style)

            // Defaults to Integer.MAX_VALUE, which means no line limit.
            maxLines = getInteger(R.styleable.ym_HeadLine_ym_HeadlineTitleMaxLines, Integer.MAX_VALUE)
        }.recycle()
    }
}
