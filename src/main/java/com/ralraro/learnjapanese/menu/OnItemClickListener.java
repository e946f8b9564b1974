package com.ralraro.learnjapanese.menu;

/**
 * Receives the adapter position of a tapped menu row.
 */
public interface OnItemClickListener {

    void onItemClick(int pos);
}
