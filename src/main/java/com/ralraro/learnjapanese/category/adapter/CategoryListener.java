/*
 * Receives a category load's result: a non-empty list, or onEmpty.
 */
package com.ralraro.learnjapanese.category.adapter;

import java.util.List;

public interface CategoryListener {
    void onEmpty();
    void onCategoriesLoaded(List<Category> categories);
}
