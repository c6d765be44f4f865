/*
 * A list item that extends ItemLinkLargeView by placing an IconValueView inside the
 * left_image_container frame and passing its text value, badge and notify badge on to that view.
 * onViewInflated builds the view through the overridable createValueView and adds it to the
 * container. The property setters, obtainAttrs and setEnabled all write to that view, so they need
 * it created first.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_link_large

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.UiThread

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStyleableDrawable
import androidx.core.view.isVisible
import ru.quasano.sdk.gui.widgetV2.image.IconValueView
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasLeftValue

/**
 * Элемент списка с текстовым и графическим значением слева от заголовка и кнопкой-стрелкой
 *
 * Используется внутри контейнера [ListItemContainer].
 */
@Suppress("unused")
open class ItemValueLinkLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemLinkLargeView(context, attrs, defStyleAttr), HasLeftValue {
    /**
     * Set only in onViewInflated; reading it earlier throws, as with any lateinit.
     */
    private lateinit var leftValueView: IconValueView
    override var leftValue: CharSequence?
        get() = leftValueView.value
        set(value) {
            val iconContainer: FrameLayout = findViewById(R.id.left_image_container)
            // Only null hides the container, so an empty string still shows it.
            iconContainer.isVisible = value != null
            leftValueView.value = value
        }

    override var badge: Drawable? = null
        /**
         * Вторичный значок подсказки стилей слева от заголовка
         */
        set(value) {
            field = value
            leftValueView.badge = value
        }

    var notifyBadge: Drawable? = null
        /**
         * Значок оповещения справа сверху от левого значёчка. Отображается при выставлении значения
         */
        set(value) {
            field = value
            leftValueView.notifyBadge = value
        }

    override fun onViewInflated() {
        super.onViewInflated()
        // Subclasses override createValueView to supply another IconValueView type.
        leftValueView = createValueView()
        findViewById<FrameLayout>(R.id.left_image_container).addView(leftValueView)
    }

    /**
     * Runs after the superclass attributes and passes each value through its setter. A missing
     * ym_leftValue gives null and so hides the container.
     */
    override fun obtainAttrs(a: TypedArray) = super.obtainAttrs(a).run {
        leftValue = a.getText(R.styleable.ym_ListItem_ym_leftValue)
        badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
        notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
    }

    @CallSuper
    override fun setEnabled(enabled: Boolean) {
        // Updates the inner value view before the item's own enabled state.
        leftValueView.isEnabled = enabled
        super.setEnabled(enabled)
    }

    /**
     * Создание текстового/графического значения
     */
    @UiThread
    open fun createValueView(): IconValueView = IconValueView(context)
}
