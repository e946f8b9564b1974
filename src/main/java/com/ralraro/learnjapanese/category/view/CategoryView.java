/*
 * What the presenter drives on the category screen: showing loaded categories and opening phrases.
 */
package com.ralraro.learnjapanese.category.view;

import com.ralraro.learnjapanese.category.adapter.Category;

import java.util.List;

public interface CategoryView {
    void onCategoriesLoaded(List<Category> categories);
    void openPhrases(int categoryId);
}
