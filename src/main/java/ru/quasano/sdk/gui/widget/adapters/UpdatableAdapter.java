/*
 * Adapter backed by a replaceable list: the count and each item are read straight from the stored
 * list, and setItems swaps the list and notifies observers so attached views redraw.
 */
package ru.quasano.sdk.gui.widget.adapters;

import android.content.Context;

import java.util.List;

public abstract class UpdatableAdapter<T> extends InflatedAdapter<T> {
    private List<T> items;

    public UpdatableAdapter(Context ctx, List<T> items) {
        super(ctx);

        // Routing through setItems means items is never null once constructed.
        setItems(items);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final T getItem(int i) {
        return items.get(i);
    }

    public final void setItems(List<T> items) {
        if (items == null) {
            throw new NullPointerException("no items provided");
        }

        this.items = items;
        notifyDataSetChanged();
    }
}
