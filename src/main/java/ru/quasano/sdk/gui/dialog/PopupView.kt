/*
 * Builds a dialog body with an image, title, text or list content, action buttons and a close
 * icon, all inflated from a layout and exposed as public views for callers to fill. Its pixel size
 * is computed once in init by the companion's getWidthAndHeight from the screen width in dp.
 * onMeasure then forces that size. The scroll view's padding is then set to the measured heights
 * of the top and bottom containers. A view-tree scroll listener raises the top container's
 * elevation while the content is scrolled away from its top.
 */
package ru.quasano.sdk.gui.dialog

import android.content.Context
import android.os.Build
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import kotlin.Pair

import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getThemedColor
import ru.quasano.sdk.gui.utils.extensions.tint
import ru.quasano.sdk.gui.widget.ContentScrollView
import ru.quasano.sdk.gui.widget.button.FlatButtonDisableView
import ru.quasano.sdk.gui.widget.button.PrimaryButtonView
import ru.quasano.sdk.gui.widget.text.TextBodyView

/**
 * Lower dp width bound, inclusive, of the band where the popup uses fixed dimension resources for
 * its size.
 */
private const val W360 = 360

/**
 * Upper dp width bound, exclusive, of that band; from this width up, the width becomes a
 * proportion of the screen.
 */
private const val W600 = 600

/**
 * [FrameLayout] implementation used as a view for dialogs with image, title, content and actions.
 * It adjusts its size according to current screen size, limits image height,
 * manages elevation for top container upon a content scroll event.
 */
class PopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Public children are looked up once in init, and callers set their content directly.
     */
    val imageView: ImageView
    val titleView: TextView
    val textContentView: TextView
    val listContentView: LinearLayout
    val actionView: PrimaryButtonView
    val hideView: FlatButtonDisableView
    val closeView: ImageView

    /**
     * Its padding is recomputed on every measure pass, so padding set on it elsewhere is
     * overwritten.
     */
    private val scrollView: ContentScrollView
    private val topContainer: FrameLayout
    private val bottomContainer: FrameLayout

    /**
     * Computed once in init; screen size changes after construction are not picked up by
     * onMeasure.
     */
    private var adjustedWidth = 0
    private var adjustedHeight = 0

    init {
        // Must run before the findViewById calls, or every lookup would fail.
        inflate(context, R.layout.view_popup, this)

        background = AppCompatResources.getDrawable(context, R.drawable.bg_dialog)

        imageView = findViewById(R.id.image)
        titleView = findViewById(R.id.title)
        textContentView = findViewById(R.id.text_content)
        listContentView = findViewById(R.id.list_content)
        actionView = findViewById(R.id.action)
        hideView = findViewById(R.id.hide)
        closeView = findViewById(R.id.close)

        scrollView = findViewById(R.id.scroll_view)
        topContainer = findViewById(R.id.top_container)
        bottomContainer = findViewById(R.id.bottom_container)

        // outline is supported since Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initOnScrollChangeListener()

            // With clipping on, children are cut to the outline of the background drawable set
            // above.
            clipToOutline = true
        }

        // image takes at most half of the view height minus the top container
        getWidthAndHeight(context).let {
            adjustedWidth = it.first
            adjustedHeight = it.second
        }
        // For example, a height of 800 px and a top container height of 56 px give an image cap of
        // 400 - 56 = 344 px.
        imageView.maxHeight = adjustedHeight / 2 - topContainer.layoutParams.height

        // in order to make links clickable
        textContentView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Clears the list area and adds one row per text, each row a check icon beside the text. Null
     * or empty input leaves the area empty. It shares listContentView with
     * setTitleListContentItems, so each call replaces whatever the other added.
     */
    fun setListContentItems(itemTexts: List<CharSequence>?) {
        listContentView.removeAllViews()
        if (itemTexts.isNullOrEmpty()) return

        val spaceM = resources.getDimensionPixelSize(R.dimen.ym_spaceM)
        val spaceXS = resources.getDimensionPixelSize(R.dimen.ym_spaceXS)
        // Resolved once, and the same drawable instance is set on every row; if the resource
        // cannot be loaded, the rows get no icon.
        val okDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_ok_m)?.tint(
            ContextCompat.getColor(context, R.color.color_type_primary)
        )

        for (itemText in itemTexts) {
            listContentView.addView(
                LinearLayout(context).apply {
                    // Each row uses the default horizontal orientation, so the icon sits left of
                    // the text.
                    setPadding(0, spaceXS, 0, spaceXS)

                    addView(
                        ImageView(context).apply {
                            setImageDrawable(okDrawable)
                        }
                    )

                    addView(
                        TextBodyView(context).apply {
                            // in order to make links clickable
                            movementMethod = LinkMovementMethod.getInstance()

                            text = itemText
                            TextViewCompat.setTextAppearance(this, R.style.Text_Body_Secondary)
                            // The left padding of spaceM separates the text from the icon.
                            setPadding(spaceM, 0, 0, 0)
                        }
                    )
                }
            )
        }
    }

    /**
     * Rebuilds the list area with one row per item: a tinted icon from the item's own image
     * resource, then a column of a title and an optional subtitle. Null or empty input leaves the
     * area empty.
     */
    fun setTitleListContentItems(items: List<PopupContent.TitleListItem>?) {
        listContentView.removeAllViews()
        if (items.isNullOrEmpty()) return

        val spaceM = resources.getDimensionPixelSize(R.dimen.ym_spaceM)
        val spaceXS = resources.getDimensionPixelSize(R.dimen.ym_spaceXS)

        for (item in items) {
            listContentView.addView(
                LinearLayout(context).apply {
                    setPadding(0, spaceXS, 0, spaceXS)

                    addView(
                        ImageView(context).apply {
                            // Each item's drawable is loaded separately and tinted with the
                            // theme's colorAction, unlike the shared primary-colored icon in
                            // setListContentItems.
                            setImageDrawable(
                                AppCompatResources.getDrawable(context, item.image)
                                    ?.tint(context.getThemedColor(R.attr.colorAction))
                            )
                        }
                    )

                    addView(
                        LinearLayout(context).apply {
                            // Stacks the title above the subtitle to the right of the icon.
                            orientation = LinearLayout.VERTICAL
                            addView(
                                TextBodyView(context).apply {
                                    // in order to make links clickable
                                    movementMethod = LinkMovementMethod.getInstance()

                                    text = item.title
                                    TextViewCompat.setTextAppearance(this, R.style.Text_Body_Medium)
                                    setPadding(spaceM, 0, 0, 0)
                                }
                            )
                            // The subtitle view is added only when the item has one, so rows
                            // without it are shorter.
                            item.subtitle?.let {
                                addView(
                                    TextBodyView(context).apply {
                                        // in order to make links clickable
                                        movementMethod = LinkMovementMethod.getInstance()

                                        text = it
                                        TextViewCompat.setTextAppearance(
                                            this,
                                            R.style.Text_Body_Secondary
                                        )
                                        // Top padding spaceXS separates the subtitle from the
                                        // title above it.
                                        setPadding(spaceM, spaceXS, 0, 0)
                                    }
                                )
                            }
                        }
                    )
                }
            )
        }
    }

    /**
     * Ignores the parent's measure specs and always measures at the size computed in init.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs before the padding update so the containers' measuredHeight values are current.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(adjustedWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(adjustedHeight, MeasureSpec.EXACTLY)
        )

        // keep scrollable content clear of the top and bottom containers
        scrollView.setPadding(
            0,
            topContainer.measuredHeight,
            0,
            bottomContainer.measuredHeight
        )
    }

    /**
     * Called only on Lollipop and above, since translationZ is not available earlier.
     */
    private fun initOnScrollChangeListener() {
        context.resources.let {
            // Resolved once; the listener only switches between this value and zero.
            val z = it.getDimension(R.dimen.ym_elevationXS)

            // The observer fires on scroll changes anywhere in the view tree, so each call rereads
            // scrollView.scrollY: any positive offset animates to z, and 0 animates back to flat.
            scrollView.viewTreeObserver.addOnScrollChangedListener {
                topContainer.animate()
                    .translationZ(if (scrollView.scrollY > 0) z else 0f)
                    .start()
            }
        }
    }

    companion object {

        /**
         * Returns width and height for a popup view depending on current screen size.
         */
        fun getWidthAndHeight(context: Context): Pair<Int, Int> {
            var adjustedWidth: Int
            var adjustedHeight: Int

            val resources = context.resources
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels

            // Converts pixels to dp. For example, 1080 px at density 3 gives 360 dp, which selects
            // the fixed-size branch.
            val dpWidth: Float = displayMetrics.widthPixels / displayMetrics.density
            val widthProportion = TypedValue()
            val heightProportion = TypedValue()

            when {
                // Half-open range: exactly 360 dp matches here, but exactly 600 dp falls to the
                // next branch.
                dpWidth in W360.toFloat()..<W600.toFloat() -> {
                    adjustedWidth = resources.getDimensionPixelSize(R.dimen.hint_details_dialog_width)
                    adjustedHeight = resources.getDimensionPixelSize(R.dimen.hint_details_dialog_height)
                }
                dpWidth >= W600 -> {
                    // Reads the proportion as a float stored under a dimen name, resolving
                    // references.
                    resources.getValue(R.dimen.hint_details_dialog_width_proportion, widthProportion, true)
                    adjustedWidth = (screenWidth * widthProportion.float).toInt()
                    adjustedHeight = resources.getDimensionPixelSize(R.dimen.hint_details_dialog_height)
                }
                else -> {
                    // Below 360 dp, both sides scale with the screen. For example, a 720 px wide
                    // screen with a proportion of 0.9 gives 648 px, truncated toward zero.
                    resources.getValue(R.dimen.hint_details_dialog_width_proportion, widthProportion, true)
                    resources.getValue(R.dimen.hint_details_dialog_height_proportion, heightProportion, true)
                    adjustedWidth = (screenWidth * widthProportion.float).toInt()
                    adjustedHeight = (screenHeight * heightProportion.float).toInt()
                }
            }

            // init stores first as the width and second as the height.
            return adjustedWidth to adjustedHeight
        }
    }
}
