// Stand-in for the groupie library (com.xwray.groupie), written from its callers.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    private Item item;

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }

    public Item getItem() {
        return item;
    }

    /**
     * Keeps the item; sets no click listeners.
     */
    void bind(Item item) {
        this.item = item;
    }
}
