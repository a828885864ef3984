package com.zenrerio.interfaces;

import android.view.View;

/**
 * One method serves both tap kinds, so implementations must branch on isLongClick themselves.
 */
public interface ItemClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v         The view that was clicked.
     * @param position  The position of the view in the adapter.
     * @param isLongClick true if long click, false otherwise.
     */
    void onClick(View v, int position, boolean isLongClick);
}
