/*
 * Immutable pair of a drawable name and a label, both set once in the constructor and read through
 * getters; nothing checks them for null.
 */
package com.ralraro.learnjapanese.menu;

/**
 * One drawer row: the name of its drawable and its label.
 */
public class MenuEntry {
    private String iconName;
    private String label;

    public MenuEntry(String iconName, String label) {
        this.iconName = iconName;
        this.label = label;
    }

    public String getIconName() {
        return iconName;
    }

    public String getLabel() {
        return label;
    }
}
