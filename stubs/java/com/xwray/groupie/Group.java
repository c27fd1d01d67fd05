// Stand-in for the groupie library (com.xwray.groupie), written from its callers.
package com.xwray.groupie;

/** A block of items shown by a {@link GroupAdapter}. */
public interface Group {
    int getItemCount();

    Item getItem(int position);
}
