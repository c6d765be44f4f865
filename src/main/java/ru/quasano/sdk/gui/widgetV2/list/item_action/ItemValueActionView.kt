/*
 * Adds a left-hand text value to an action list item, shown inside the inherited
 * left_image_container. onViewInflated creates the value view through the overridable
 * createValueView and adds it to that container. leftValue, badge, notifyBadge and the enabled
 * state are then forwarded to that view, so none of them may be set before onViewInflated has run.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_action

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

open class ItemValueActionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ItemActionView(context, attrs, defStyleAttr), HasLeftValue {

  /**
   * Assigned only in onViewInflated; because it is lateinit, any read or write before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var leftValueView: IconValueView

  override var leftValue: CharSequence?
    get() = leftValueView.value
    set(value) {
      val leftImageContainer = findViewById<FrameLayout>(R.id.left_image_container)
      // The container is hidden only for null; an empty string keeps it visible.
      leftImageContainer.setVisible(value != null)
      leftValueView.value = value
    }

  override var badge: Drawable? = null
    set(value) {
      field = value
      leftValueView.badge = value
    }
  var notifyBadge: Drawable? = null
    set(value) {
      field = value
      leftValueView.notifyBadge = value
    }

  override fun onViewInflated() {
    super.onViewInflated()

    leftValueView = createValueView()

    val leftImageContainer = findViewById<FrameLayout>(R.id.left_image_container)
    leftImageContainer.addView(leftValueView)
  }

  override fun obtainAttrs(a: TypedArray) {
    super.obtainAttrs(a)
    leftValue = a.getText(R.styleable.ym_ListItem_ym_leftValue)
    badge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_badge)
    notifyBadge = a.getStyleableDrawable(context, R.styleable.ym_ListItem_ym_notifyBadge)
  }

  override fun setEnabled(enabled: Boolean) {
    leftValueView.isEnabled = enabled
    super.setEnabled(enabled)
  }

  /**
   * Subclasses override this to supply a styled variant; onViewInflated calls it once and keeps
   * the result as the target of every forwarded property.
   */
  open fun createValueView(): IconValueView {
    return IconValueView(context)
  }
}
