/*
 * Large bonus row that shows a text value on the left instead of an icon, held in an IconValueView
 * inside left_image_container. createValueView builds that view in the onViewInflated hook, before
 * obtainAttrs reads ym_leftValue and the badge drawables. The container is visible only while the
 * value is non-null.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_bonus_large

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.widgetV2.image.IconValueView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasLeftValue

open class ItemValueBonusLargeView @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0) :
    ItemBonusLargeView(context, attrs, defStyleAttr), HasLeftValue {

    /**
     * Assigned in onViewInflated, which the parent's init calls before obtainAttrs, so the setters
     * used there can reach it.
     */
    private lateinit var leftValueView: IconValueView

    override var leftValue: CharSequence?
        get() = leftValueView.value
        set(value) {
            findViewById<FrameLayout>(R.id.left_image_container).setVisible(value != null)
            leftValueView.value = value
        }

    override var badge: Drawable? = null
        set(value) {
            field = value
            leftValueView.setBadge(value)
        }

    var notifyBadge: Drawable? = null
        set(value) {
            field = value
            leftValueView.setNotifyBadge(value)
        }


    override fun onViewInflated() {
        super.onViewInflated()
        leftValueView = createValueView()
        with(findViewById<FrameLayout>(R.id.left_image_container)) {
            addView(leftValueView)
        }
    }

    override fun obtainAttrs(a: TypedArray) {
        // Here the parent's attributes are read first, so isEnabled is applied before the left
        // value and badges.
        super.obtainAttrs(a)
        leftValue = a.getText(R.styleable.ym_ListItem_ym_leftValue)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
    }

    override fun setEnabled(enabled: Boolean) {
        // The value view's state is set before the parent fades the title, subtitle and bonus
        // views.
        leftValueView.isEnabled = enabled
        super.setEnabled(enabled)
    }

    /**
     * Override to supply another IconValueView. It is called during the parent's construction.
     */
    open fun createValueView(): IconValueView = IconValueView(context)
}
