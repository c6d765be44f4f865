/*
 * Base list adapter that inflates one layout resource per row and binds each row through a holder
 * supplied by the subclass. getView reuses a recycled row view when the list passes one and
 * inflates getResource() otherwise. It then wraps that view with createViewHolder and hands the
 * holder getItem(position).
 */
package ru.quasano.sdk.gui.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class InflatedAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;

    public InflatedAdapter(Context ctx) {
        // Rejects a null context before LayoutInflater.from is reached.
        if (ctx == null) {
            throw new NullPointerException("context is null");
        }

        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Passing the parent with attachToRoot false lets the parent's layout params apply
            // while leaving attachment to the list itself.
            view = inflater.inflate(getResource(), viewGroup, false);
        }

        setItem(view, getItem(i));

        return view;
    }

    private void setItem(View view, T item) {
        createViewHolder(view).setItem(item);
    }

    protected abstract ViewHolder<T> createViewHolder(View view);

    @Override
    public abstract T getItem(int position);

    protected abstract int getResource();

    protected static abstract class ViewHolder<T> {
        private final View root;

        public ViewHolder(View root) {
            this.root = root;
        }

        protected View findViewById(int id) {
            return root.findViewById(id);
        }

        public abstract void setItem(T item);
    }
}
