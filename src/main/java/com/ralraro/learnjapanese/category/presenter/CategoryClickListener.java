/*
 * Receives the adapter position of a tapped category item.
 */
package com.ralraro.learnjapanese.category.presenter;

public interface CategoryClickListener {
    void onCategoryClick(int position);
}
