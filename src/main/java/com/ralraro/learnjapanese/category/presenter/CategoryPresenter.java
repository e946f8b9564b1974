/*
 * Links the category screen to PhraseDatabase. It registers itself as the database's category
 * listener, asks for a load, passes loaded lists to the view, and turns item clicks into a request
 * to open that position's phrases. Empty results are ignored.
 */
package com.ralraro.learnjapanese.category.presenter;

import com.ralraro.learnjapanese.category.adapter.Category;
import com.ralraro.learnjapanese.category.adapter.CategoryListener;
import com.ralraro.learnjapanese.category.view.CategoryView;
import com.ralraro.learnjapanese.database.PhraseDatabase;

import java.util.List;

public class CategoryPresenter implements CategoryListener, CategoryClickListener {
    private CategoryView view;
    private PhraseDatabase phraseDb;


    public CategoryPresenter(CategoryView view, PhraseDatabase phraseDb) {
        this.view = view;
        this.phraseDb = phraseDb;
        // Registering here makes later getCategories calls report back to this presenter,
        // replacing any listener set before.
        phraseDb.setCategoryListener(this);
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onCategoriesLoaded(List<Category> categories) {
        view.onCategoriesLoaded(categories);
    }

    public void loadCategories() {
        phraseDb.getCategories();
    }


    @Override
    public void onCategoryClick(int position) {
        view.openPhrases(position);
    }
}
