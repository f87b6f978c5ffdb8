/*
 * Reports the last visible adapter position of the wrapped RecyclerView; the list must use a
 * LinearLayoutManager or a subclass.
 */
package com.tortaza.CustomView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewPositionHelper {

    private final RecyclerView recyclerView;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        return new RecyclerViewPositionHelper(recyclerView);
    }

    public int findLastVisibleItemPosition() {
        // The cast throws ClassCastException for other layout managers, and
        // RecyclerView.NO_POSITION (-1) comes back when nothing is shown.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }
}
