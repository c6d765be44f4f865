/*
 * Checks under Robolectric how an UpdatableAdapter subclass inflates a row, binds items through
 * its view holder, tells observers when items are replaced, and rejects a null context or a null
 * item list. Both tests use the private Names adapter. It supplies the platform simple_list_item_1
 * row, ids equal to positions, and a holder that writes each string into text1.
 */
package ru.quasano.sdk.gui.widget

import android.database.DataSetObserver
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import ru.quasano.sdk.gui.themedContext
import ru.quasano.sdk.gui.widget.adapters.InflatedAdapter
import ru.quasano.sdk.gui.widget.adapters.UpdatableAdapter

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {

    private val context = themedContext()

    /**
     * Minimal concrete adapter: getResource picks the row layout, createViewHolder wraps the
     * inflated view, and setItem decides the text that getView's row ends up showing.
     */
    private class Names(context: android.content.Context?, items: List<String>) : UpdatableAdapter<String>(context, items) {
        override fun getResource() = android.R.layout.simple_list_item_1
        override fun getItemId(position: Int) = position.toLong()
        override fun createViewHolder(view: View) = object : InflatedAdapter.ViewHolder<String>(view) {
            override fun setItem(item: String) {
                (findViewById(android.R.id.text1) as TextView).text = item
            }
        }
    }

    @Test
    fun adapterInflatesOnceBindsItemsAndUpdates() {
        val adapter = Names(context, listOf("a", "b"))
        val parent = FrameLayout(context)
        assertEquals(2, adapter.count)
        // With a null convertView the adapter inflates a new row; the root of simple_list_item_1
        // is a TextView, which is why the result can be cast and read directly.
        val row = adapter.getView(0, null, parent)
        assertEquals("a", (row as TextView).text.toString())
        // Handing the row back as convertView must return the same instance rather than inflate a
        // second one, and the reused row must now show item 1, "b".
        assertSame(row, adapter.getView(1, row, parent))
        assertEquals("b", row.text.toString())

        var changes = 0
        // The observer counts onChanged calls, so the next assertions show that a single setItems
        // call notifies exactly once.
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() { changes++ }
        })
        adapter.setItems(listOf("c"))
        assertEquals(1, changes)
        assertEquals(1, adapter.count)
        assertEquals("c", adapter.getItem(0))
    }

    @Test
    fun adapterRefusesNoContextAndNoItems() {
        // Each lambda must throw NullPointerException: the first for a null context at
        // construction, the second for setItems(null) on an adapter that was built normally.
        assertThrows(NullPointerException::class.java) { Names(null, listOf("a")) }
        assertThrows(NullPointerException::class.java) { Names(context, listOf("a")).setItems(null) }
    }
}
