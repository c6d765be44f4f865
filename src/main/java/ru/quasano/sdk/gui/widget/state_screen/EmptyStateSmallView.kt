/*
 * Builds the small empty-state layout. The base constructor inflates it and sets its minimum
 * height. This constructor then reads styled attributes to fill in the icon, the title appearance
 * and the title text, and it caps the title's line count. The title properties delegate to the
 * title view found by id.
 */
package ru.quasano.sdk.gui.widget.state_screen

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StyleRes
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.utils.properties.TextValueProperty
import ru.quasano.sdk.gui.widget.text.TextCaption1View
import ru.quasano.sdk.gui.widgetV2.image.AbstractIconImageView

open class EmptyStateSmallView : AbstractStateView {

    @get:StyleRes
    @setparam:StyleRes
    var titleAppearance: Int by TextAppearanceProperty { findViewById<TextCaption1View>(R.id.title) }

    var title: CharSequence? by TextValueProperty { findViewById<TextCaption1View>(R.id.title) }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.ym_StateEmptySmall_Style
    ) : super(context, attrs, defStyleAttr) {
        // Explicit XML attributes take precedence over the theme style pointed to by defStyleAttr.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ym_State, defStyleAttr, 0)
        obtainAttrs(array)
        array.recycle()
        val textViewAttrs =
            context.theme.obtainStyledAttributes(attrs, R.styleable.TextInputView, defStyleAttr, 0)
        val title = findViewById<TextCaption1View>(R.id.title)
        // Without android:maxLines the limit is Int.MAX_VALUE, so the title wraps with no line
        // cap.
        title.maxLines =
            textViewAttrs.getInt(R.styleable.TextInputView_android_maxLines, Int.MAX_VALUE)
        textViewAttrs.recycle()
    }

    override fun getIconView(): AbstractIconImageView {
        return findViewById(R.id.icon)
    }

    override fun inflate() {
        View.inflate(context, R.layout.ym_gui_empty_state_small_view, this)
    }

    private fun obtainAttrs(a: TypedArray) {
        icon = a.getStyleableDrawable(context, R.styleable.ym_State_ym_state_icon)
        // Falls back to -1 when the attribute is absent.
        titleAppearance = a.getResourceId(R.styleable.ym_State_ym_StateTitleAppearance, -1)
        title = a.getString(R.styleable.ym_State_ym_state_title)
    }

    override fun onViewInflated() {
        super.onViewInflated()
        // Runs from the base constructor, so this minimum height is set before the styled
        // attributes are applied.
        minHeight = resources.getDimensionPixelOffset(R.dimen.item_min_height_normal)
    }
}
