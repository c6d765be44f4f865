/*
 * A horizontal row built in code that puts an icon before a title. Its enabled state drives both:
 * when enabled the row uses the primary colour and the ic_ok_m drawable, and when disabled it uses
 * the ghost colour and ic_close_m. The colours are resolved at construction. Each drawable is
 * loaded and tinted once, on first use, and then reused. The init block creates both children
 * before it reads the styled attributes, because the isEnabled assignment there calls setEnabled,
 * which reads the colours and both views.
 */
package ru.quasano.sdk.gui.widgetV2.list

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.tint
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasTitle

public class ItemListTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ym_ListItemText_Style
) : LinearLayout(context, attrs, defStyleAttr), HasTitle {

    /**
     * Declared above init, so it is already set when init triggers setEnabled.
     */
    private val enableColor = ContextCompat.getColor(context, R.color.color_type_primary)

    private val disableColor = ContextCompat.getColor(context, R.color.color_type_ghost)

    /**
     * Loaded on the first enabled call and cached; requireNotNull throws if the drawable can't be
     * loaded.
     */
    private val enableIcon by lazy {
        requireNotNull(AppCompatResources.getDrawable(context, R.drawable.ic_ok_m)).also {
            it.tint(enableColor)
        }
    }

    private val disableIcon by lazy {
        requireNotNull(AppCompatResources.getDrawable(context, R.drawable.ic_close_m)).also {
            it.tint(disableColor)
        }
    }

    /**
     * Assigned in init before isEnabled is set, because setEnabled uses it.
     */
    private val iconView: ImageView

    private val titleView: TextBodyView

    override var titleAppearance: Int by TextAppearanceProperty { titleView }

    override var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        val paddingVertical = resources.getDimensionPixelSize(R.dimen.ym_spaceXS)
        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.ym_spaceM)
        // The sides get ym_spaceM and the top and bottom get ym_spaceXS.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        iconView = ImageView(context)
        addView(iconView)

        val title = TextBodyView(context)
        // With MATCH_PARENT width in a horizontal layout, the title fills the space left after the
        // icon.
        addView(
            title,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = title.resources.getDimensionPixelSize(R.dimen.ym_spaceM)
                gravity = Gravity.CENTER_VERTICAL
            }
        )
        titleView = title

        // attrs
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ym_ListItem,
            defStyleAttr,
            0
        )
        titleAppearance = array.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
        // The local val title shadows the property, so this. is needed to reach the setter.
        this.title = array.getText(R.styleable.ym_ListItem_ym_title)

        // Defaults to true, which gives primary-coloured text and the ic_ok_m icon right after
        // construction.
        isEnabled = array.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)

        array.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // For example, setEnabled(false) switches the text to the ghost colour and the icon to
        // ic_close_m.
        titleView.setTextColor(if (enabled) enableColor else disableColor)
        iconView.setImageDrawable(if (enabled) enableIcon else disableIcon)
    }
}
