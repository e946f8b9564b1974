/*
 * Plain holder with public fields that callers assign directly; only thumbnail has a getter, and
 * nothing here fills or checks the values.
 */
package com.ralraro.learnjapanese.category.adapter;

/**
 * One row of the category table. PhraseDatabase fills the fields and sets name from the saved
 * language.
 */
public class Category {
    public int id;
    public String english;
    public String chinese;
    public String vietnamese;
    public String thumbnail;
    public String name;

    /**
     * The name of the category's drawable.
     */
    public String getThumbnail() {
        return thumbnail;
    }
}
