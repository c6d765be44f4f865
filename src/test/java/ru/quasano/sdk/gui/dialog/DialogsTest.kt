/*
 * Robolectric tests of the library's dialogs, driven through a host activity's FragmentManager.
 * They cover PopupDialogFragment with its PopupContent variants, the primary and secondary info
 * dialogs, YmBottomSheetDialog and ProgressFragment. A typical test shows a dialog and idles the
 * main looper so the pending fragment transaction and view creation run. It then reads views by
 * id, clicks them, and checks which callbacks fired and whether the dialog is still registered
 * with the manager. Callbacks are collected as strings in a list, so one assert checks both which
 * events came and in what order.
 */
package ru.quasano.sdk.gui.dialog

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import ru.quasano.sdk.gui.activity
import ru.quasano.sdk.gui.gui.R
import ru.quasano.sdk.gui.utils.extensions.getStatusBarHeight
import ru.quasano.sdk.gui.view.ProgressFragment
import ru.quasano.sdk.gui.widget.list.ListItemActionView
import ru.quasano.sdk.gui.widget.list.ListItemObjectImageView
import ru.quasano.sdk.gui.widget.list.ListItemView
import ru.quasano.sdk.gui.widgetV2.dialog.setFullScreenHeight
import ru.quasano.sdk.gui.widgetV2.dialog.setPercentScreenHeight

/** The library's caller: an activity that hosts the dialogs and hears the bottom sheet. */
class DialogHostActivity : AppCompatActivity(), YmBottomSheetDialog.DialogListener {
    /**
     * Bottom-sheet callbacks in arrival order, as "item <id>" or "close".
     */
    val events = mutableListOf<String>()

    override fun itemClick(itemId: String) {
        events += "item $itemId"
    }

    override fun handleDialogClose() {
        events += "close"
    }
}

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * JUnit makes a new test instance per method, so each test gets a freshly set up activity and
     * an empty fragment manager.
     */
    private val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
    private val manager = activity.supportFragmentManager

    /**
     * Runs everything queued on the main looper. That is where the manager's pending transactions
     * and dismissals take effect, so asserts about what is shown come after it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns a child TextView's text as a String. It throws if no view has that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun popupShowsItsContentAndReportsEachButton() {
        val events = mutableListOf<String>()
        // Each callback appends its name, so the final list shows which buttons fired and in what
        // order.
        val listener = object : PopupDialogFragment.DialogListener() {
            override fun onActionClick() { events += "action" }
            override fun onCloseClick() { events += "close" }
            override fun onHideClick() { events += "hide" }
        }
        // The title, image, action text and content text show up in the views checked below, while
        // the hide view stays gone.
        val popup = PopupDialogFragment.show(manager, PopupContent("Offer", R.drawable.ic_ok_m, "Take", null, "Details"))
        popup.attachListener(listener)
        idle()
        // While a popup is registered, show returns that same instance and ignores the new
        // content, which is why the title still reads Offer.
        assertSame(popup, PopupDialogFragment.getIfShown(manager))
        assertSame(popup, PopupDialogFragment.show(manager, PopupContent("Other")))
        val view = popup.requireView()
        assertEquals("Offer", view.text(R.id.title))
        assertEquals("Details", view.text(R.id.text_content))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.image).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.hide).visibility)
        val action = view.findViewById<TextView>(R.id.action)
        // showProgress empties the action button's text and hideProgress restores it, so the label
        // survives a progress cycle.
        popup.showProgress()
        assertEquals("", action.text.toString())
        popup.hideProgress()
        assertEquals("Take", action.text.toString())
        // The action and close clicks each report once. After the close click and an idle,
        // getIfShown finds nothing.
        action.performClick()
        view.findViewById<View>(R.id.close).performClick()
        idle()
        assertNull(PopupDialogFragment.getIfShown(manager))

        // PromoContent given only a title and hideText hides the image, the action and the content
        // text, and labels the hide button with hideText. Clicking it reports hide and the popup
        // is gone after idling.
        val promo = PopupDialogFragment.show(manager, PopupContent.PromoContent("Promo", hideText = "Not now"))
        promo.attachListener(listener)
        idle()
        val promoView = promo.requireView()
        assertEquals(View.GONE, promoView.findViewById<View>(R.id.image).visibility)
        assertEquals(View.GONE, promoView.findViewById<View>(R.id.action).visibility)
        assertEquals(View.GONE, promoView.findViewById<View>(R.id.text_content).visibility)
        assertEquals("Not now", promoView.text(R.id.hide))
        promoView.findViewById<View>(R.id.hide).performClick()
        idle()
        assertNull(PopupDialogFragment.getIfShown(manager))

        val cancelled = PopupDialogFragment.show(manager, PopupContent("Again"))
        cancelled.attachListener(listener)
        idle()
        // Cancelling the dialog itself also reports close, which is the fourth and last event.
        cancelled.requireDialog().cancel()
        idle()
        assertEquals(listOf("action", "close", "hide", "close"), events)
    }

    @Test
    fun popupListContentsShowARowPerItemAndSurviveAParcel() {
        // ListContent carries an image and plain string rows. The TitleListContent rows each have
        // an icon and a title, and only the first has a subtitle.
        val list = PopupContent.ListContent("List", R.drawable.ic_ok_m, content = listOf("One", "Two"), description = "End")
        val titled = PopupContent.TitleListContent(
            "Titled", content = listOf(PopupContent.TitleListItem(R.drawable.ic_ok_m, "Head", "Sub"), PopupContent.TitleListItem(R.drawable.ic_ok_m, "Bare"))
        )
        val parcel = Parcel.obtain()
        // All three objects go into one parcel and are read back in the same order, so each read
        // must match its write. The class loader lets Parcel find the content classes.
        listOf(list, titled, PopupContent.PromoContent("Promo", 7, "Go")).forEach { parcel.writeParcelable(it, 0) }
        parcel.setDataPosition(0)
        val loader = PopupContent::class.java.classLoader
        val listBack = parcel.readParcelable<PopupContent.ListContent>(loader)!!
        val titledBack = parcel.readParcelable<PopupContent.TitleListContent>(loader)!!
        // Even when read as the base type, the third object comes back as PromoContent, so the
        // parcel keeps the concrete subtype.
        val promoBack = parcel.readParcelable<PopupContent>(loader)!!
        parcel.recycle()
        assertEquals(listOf("One", "Two"), listBack.content!!.map { it.toString() })
        assertEquals(R.drawable.ic_ok_m, listBack.image)
        assertEquals("End", listBack.description)
        assertEquals(listOf("Head", "Bare"), titledBack.content!!.map { it.title.toString() })
        // A missing subtitle stays null after the round trip.
        assertEquals(listOf("Sub", null), titledBack.content!!.map { it.subtitle?.toString() })
        // TitleListContent was built without an image, so image comes back null.
        assertNull(titledBack.image)
        assertTrue(promoBack is PopupContent.PromoContent)
        assertEquals(7, promoBack.image)
        assertEquals("Go", promoBack.actionText)

        val popup = PopupDialogFragment.show(manager, titled)
        idle()
        // list_content holds one row per TitleListItem. In each row the second child is the group
        // of texts.
        val rows = popup.requireView().findViewById<ViewGroup>(R.id.list_content)
        assertEquals(View.VISIBLE, rows.visibility)
        assertEquals(2, rows.childCount)
        // a row with a subtitle holds two texts, one without holds the title alone
        assertEquals(2, ((rows.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).childCount)
        assertEquals(1, ((rows.getChildAt(1) as ViewGroup).getChildAt(1) as ViewGroup).childCount)
        val popupView = popup.requireView() as PopupView
        // setListContentItems replaces the rows instead of appending to them: two items leave two
        // rows, and an empty list clears them all.
        popupView.setListContentItems(list.content)
        assertEquals(2, rows.childCount)
        popupView.setListContentItems(emptyList())
        assertEquals(0, rows.childCount)
    }

    @Test
    fun popupSizeFollowsTheScreenWidth() {
        // Switches Robolectric's screen qualifiers and asks PopupView for the popup size under
        // that configuration. At mdpi the density is 1, so pixels equal dp.
        fun sizeAt(qualifiers: String): Pair<Int, Int> {
            RuntimeEnvironment.setQualifiers(qualifiers)
            return PopupView.getWidthAndHeight(RuntimeEnvironment.getApplication())
        }
        // At 320x470 dp the size is 80% of the width and 70% of the height, truncated: 256 by 329.
        assertEquals((320 * 0.8f).toInt() to (470 * 0.7f).toInt(), sizeAt("w320dp-h470dp-mdpi"))
        // At 400x800 dp the percentages would give 320 by 560, but the result is 320 by 480.
        assertEquals(320 to 480, sizeAt("w400dp-h800dp-mdpi"))
        // At 700x800 dp the width is 80% again, which is 560, while the height stays 480.
        assertEquals((700 * 0.8f).toInt() to 480, sizeAt("w700dp-h800dp-mdpi"))
    }

    @Test
    fun infoDialogsShowTitleMessageAndActionWithProgress() {
        // getOrCreate returns a dialog holding the title, message and action text. It is
        // registered only after show and an idle.
        val primary = YmInfoDialogPrimary.getOrCreate(manager, "Title", "Message", "Action")
        var clicks = 0
        primary.actionClickListener = { clicks++ }
        primary.show(manager)
        idle()
        // The lookup on the base class finds whichever kind of info dialog is currently shown.
        assertSame(primary, YmBaseInfoDialog.getIfShown(manager))
        // While the primary dialog is shown, getOrCreate for the same kind returns it and ignores
        // the new texts.
        assertSame(primary, YmInfoDialogPrimary.getOrCreate(manager, "Other", "Other", "Other"))
        val dialog = primary.requireDialog()
        assertEquals("Title", dialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Message", dialog.findViewById<TextView>(R.id.message).text.toString())
        val action = dialog.findViewById<TextView>(R.id.action)
        // Progress works as in the popup: the action text is blanked, then restored.
        primary.showProgress()
        assertEquals("", action.text.toString())
        primary.hideProgress()
        assertEquals("Action", action.text.toString())
        action.performClick()
        assertEquals(1, clicks)

        // the other kind is not reused while the primary one is shown
        assertNotSame(primary, YmInfoDialogSecondary.getOrCreate(manager, "Second", "Text", "Ok"))
        dialog.findViewById<View>(R.id.close).performClick()
        idle()
        assertNull(YmBaseInfoDialog.getIfShown(manager))

        // Once the primary is closed and the looper idled, a secondary dialog is created, and the
        // base lookup finds it after it is shown.
        val secondary = YmInfoDialogSecondary.getOrCreate(manager, "Second", "Text", "Ok")
        secondary.show(manager)
        idle()
        assertSame(secondary, YmBaseInfoDialog.getIfShown(manager))
        assertEquals("Second", secondary.requireDialog().findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Ok", secondary.requireDialog().findViewById<TextView>(R.id.action).text.toString())
    }

    @Test
    fun bottomSheetShowsItemsReportsTheClickAndSizesItself() {
        // The first item is branded and has an icon, subtitle and value. The second is disabled
        // and has only a title.
        val content = YmBottomSheetDialog.DialogContent(
            "Pay with",
            listOf(
                YmBottomSheetDialog.DialogItem(brand = true, icon = R.drawable.ic_ok_m, title = "Card", subtitle = "Visa", value = "100", itemId = "card"),
                YmBottomSheetDialog.DialogItem(title = "Cash", enable = false, itemId = "cash")
            )
        )
        // No idle is needed after show here, because the dialog and its views are available right
        // away. A second getDialog while the sheet is shown returns the same sheet whatever
        // content it is given.
        val sheet = YmBottomSheetDialog.getDialog(manager, content)
        sheet.show(manager)
        assertSame(sheet, YmBottomSheetDialog.getDialog(manager, YmBottomSheetDialog.DialogContent()))
        val dialog = sheet.requireDialog()
        assertEquals("Pay with", dialog.findViewById<TextView>(R.id.title).text.toString())
        val items = dialog.findViewById<ViewGroup>(R.id.items_container)
        // Rows appear in the given order. The branded item becomes a ListItemObjectImageView and
        // the plain item a ListItemActionView.
        val card = items.getChildAt(0) as ListItemView
        val cash = items.getChildAt(1) as ListItemView
        assertTrue(card is ListItemObjectImageView)
        assertTrue(cash is ListItemActionView)
        assertEquals("Card", card.title.toString())
        assertEquals("Visa", card.subtitle.toString())
        assertEquals("100", card.value.toString())
        assertTrue(card.leftIcon != null)
        assertTrue(card.isEnabled)
        assertFalse(cash.isEnabled)

        // The usable height is the system display height minus the status bar.
        // setPercentScreenHeight sets the sheet's layout height as a share of it.
        val screen = Resources.getSystem().displayMetrics.heightPixels - activity.getStatusBarHeight()
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        // 150 percent is held at the full usable height, and 50 percent gives half of it with
        // integer division.
        sheet.setPercentScreenHeight(150)
        assertEquals(screen, bottomSheet.layoutParams.height)
        sheet.setPercentScreenHeight(50)
        assertEquals(screen / 2, bottomSheet.layoutParams.height)
        // setFullScreenHeight gives the same height as the capped 150 percent case.
        sheet.setFullScreenHeight()
        assertEquals(screen, bottomSheet.layoutParams.height)

        // Clicking an item reports its itemId to the host and then closes the sheet, so "close"
        // follows "item card".
        card.performClick()
        idle()
        assertEquals(listOf("item card", "close"), activity.events)

        // The earlier sheet is closed, so this call builds a new one. Content without a title
        // hides the title view.
        val untitled = YmBottomSheetDialog.getDialog(manager, YmBottomSheetDialog.DialogContent(items = content.items))
        untitled.show(manager)
        assertEquals(View.GONE, untitled.requireDialog().findViewById<View>(R.id.title).visibility)
    }

    @Test
    fun bottomSheetRefusesAHostThatDoesNotListen() {
        // A plain AppCompatActivity does not implement DialogListener, so show throws
        // IllegalArgumentException instead of showing the sheet.
        val plain = activity()
        val sheet = YmBottomSheetDialog.getDialog(plain.supportFragmentManager, YmBottomSheetDialog.DialogContent("Title"))
        assertThrows(IllegalArgumentException::class.java) { sheet.show(plain.supportFragmentManager) }
    }

    @Test
    fun progressShowsOverTheActivityUntilHidden() {
        // ProgressFragment registers under its class name as its tag, and that tag is the key used
        // to find and remove it.
        val tag = ProgressFragment::class.java.name
        // showNow commits at once, so the dialog is showing without an idle.
        ProgressFragment.showNow(manager)
        val progress = manager.findFragmentByTag(tag) as ProgressFragment
        val dialog = progress.requireDialog()
        assertTrue(dialog.isShowing)
        // The fragment is not cancelable, so back presses do not dismiss it.
        assertFalse(progress.isCancelable)
        assertTrue((progress.requireView() as ViewGroup).getChildAt(0) is ProgressBar)
        // The default style paints the window with color_tone and leaves the dim-behind flag off.
        assertEquals(
            ContextCompat.getColor(activity, R.color.color_tone),
            (dialog.window!!.decorView.background as ColorDrawable).color
        )
        assertEquals(0, dialog.window!!.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // A second showNow while one is registered adds no second ProgressFragment.
        ProgressFragment.showNow(manager)
        assertEquals(1, manager.fragments.count { it is ProgressFragment })
        ProgressFragment.hide(manager)
        idle()
        assertNull(manager.findFragmentByTag(tag))
        assertFalse(dialog.isShowing)

        // With a custom theme, a custom layout and true as the last argument, the window
        // background turns fully transparent and the window dims what is behind it at 0.4.
        ProgressFragment.show(manager, R.style.Theme_MaterialComponents_Light_Dialog, R.layout.info_dialog_primary, true)
        idle()
        val custom = manager.findFragmentByTag(tag) as ProgressFragment
        assertEquals(R.style.Theme_MaterialComponents_Light_Dialog, custom.theme)
        assertTrue(custom.requireView().findViewById<View>(R.id.message) != null)
        val window = custom.requireDialog().window!!
        assertEquals(0, (window.decorView.background as ColorDrawable).alpha)
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
        assertEquals(0.4f, window.attributes.dimAmount, 0f)
        ProgressFragment.hide(manager)
        idle()

        // show followed at once by hide, with no idle in between, still leaves no fragment once
        // the looper runs.
        ProgressFragment.show(manager)
        ProgressFragment.hide(manager)
        idle()
        assertNull(manager.findFragmentByTag(tag))
    }
}
