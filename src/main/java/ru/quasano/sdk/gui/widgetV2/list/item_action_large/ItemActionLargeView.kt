/*
 * Implements a large list row with a title, an optional subtitle and a trailing action icon, built
 * on ConstraintLayout. Construction runs inflate, onViewInflated and init in that order. The
 * layout must exist first because every setter looks up its child view by id. init applies fixed
 * sizing and padding before it reads the ym_ListItem attributes. The action icon shows only while
 * the row is enabled and has a click listener, and setEnabled and setOnClickListener each
 * recompute that condition.
 */
package ru.quasano.sdk.gui.widgetV2.list.item_action_large

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.setTextAndVisibility
import ru.quasano.sdk.gui.utils.extensions.setVisible
import ru.quasano.sdk.gui.utils.properties.TextAppearanceProperty
import ru.quasano.sdk.gui.widget.text.TextBodyView
import ru.quasano.sdk.gui.widget.text.TextCaption1View
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasSubTitle
import ru.quasano.sdk.gui.widgetV2.list.item_modifier.HasTitle

private const val TITLE_MAX_LINES_DEFAULT = 2

open class ItemActionLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HasTitle, HasSubTitle {

  override var titleAppearance: Int by TextAppearanceProperty { findViewById<TextBodyView>(R.id.title) }
  override var subtitleAppearance: Int by TextAppearanceProperty { findViewById<TextCaption1View>(R.id.sub_title) }

  override var title: CharSequence?
    get() = findViewById<TextBodyView>(R.id.title).text
    set(value) {
      findViewById<TextBodyView>(R.id.title).text = value
    }
  override var subTitle: CharSequence?
    get() = findViewById<TextCaption1View>(R.id.sub_title).text
    set(value) {
      val subTitleView = findViewById<TextCaption1View>(R.id.sub_title)
      subTitleView.setTextAndVisibility(value)
    }

  /**
   * The initializer writes the backing field without running the setter, so the title's maxLines
   * is applied only when obtainAttrs assigns it. With the attribute absent that value is 2, and an
   * attribute of 5 gives 5.
   */
  var titleMaxLines: Int = TITLE_MAX_LINES_DEFAULT
    set(value) {
      field = value
      val titleView = findViewById<TextBodyView>(R.id.title)
      // a non-positive value means no line limit
      titleView.maxLines = if (value > 0) value else Int.MAX_VALUE
    }

  init {
    inflate()
    onViewInflated()
    init(attrs, defStyleAttr)
  }

  protected open fun inflate() {
    View.inflate(context, R.layout.ym_gui_item_action_l, this)
  }

  /**
   * Empty hook for subclasses, called after inflate and before any attribute is read, so child
   * views added here can be configured by obtainAttrs.
   */
  protected open fun onViewInflated() {
  }

  protected open fun init(attrs: AttributeSet?, defStyleAttr: Int) {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    minHeight = resources.getDimensionPixelSize(R.dimen.item_min_height_very_large)
    background = AppCompatResources.getDrawable(context, R.drawable.bg_selectable_item)

    val padding = resources.getDimensionPixelSize(R.dimen.ym_spaceM)
    setPadding(padding, padding, padding, padding)

    val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ym_ListItem, defStyleAttr, 0
    )

    obtainAttrs(a)

    a.recycle()
  }

  protected open fun obtainAttrs(a: TypedArray) {
    // -1 is passed on when the appearance attribute is absent.
    titleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_TitleTextAppearance, -1)
    subtitleAppearance = a.getResourceId(R.styleable.ym_ListItem_ym_SubtitleTextAppearance, -1)
    title = a.getText(R.styleable.ym_ListItem_ym_title)
    subTitle = a.getText(R.styleable.ym_ListItem_ym_subtitle)
    titleMaxLines = a.getInt(R.styleable.ym_ListItem_ym_title_maxLines, TITLE_MAX_LINES_DEFAULT)
    // This runs setEnabled during construction; no click listener exists yet, so the action icon
    // starts hidden.
    isEnabled = a.getBoolean(R.styleable.ym_ListItem_ym_item_enabled, true)
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)

    val actionView = findViewById<AppCompatImageView>(R.id.action)
    actionView.setVisible(hasOnClickListeners() and enabled)

    // A disabled row dims its title and subtitle to 30% opacity instead of hiding them.
    val alpha = if (enabled) 1f else 0.3f
    findViewById<TextBodyView>(R.id.title).alpha = alpha
    findViewById<TextCaption1View>(R.id.sub_title).alpha = alpha
  }

  override fun setOnClickListener(listener: OnClickListener?) {
    super.setOnClickListener(listener)

    val actionView = findViewById<AppCompatImageView>(R.id.action)
    actionView.setVisible(isEnabled && listener != null)
    // Android's setOnClickListener makes the view clickable even for a null listener, so
    // clickability is set again here to follow whether a listener exists.
    isClickable = listener != null
  }
}
