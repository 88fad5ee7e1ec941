package com.bigkoo.alertview;

/**
 * Stand-in for the bigkoo AlertView library's click listener: gets the AlertView and the index of
 * the clicked button (destructive buttons first, then the others; cancel is -1).
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
