// Stand-in for the groupie library (com.xwray.groupie), written from its callers.
package com.xwray.groupie;

import android.view.View;

/** One row of a {@link GroupAdapter}; its layout is also its view type. */
public abstract class Item<VH extends GroupieViewHolder> implements Group {

    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public void unbind(VH viewHolder) {
    }

    public boolean isRecyclable() {
        return true;
    }

    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    public int getViewType() {
        return getLayout();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        return this;
    }
}
