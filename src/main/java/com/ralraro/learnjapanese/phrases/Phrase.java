/*
 * Mutable holder for one phrase: public fields hold each column, and the getters give them screen
 * roles, so getObject returns the Japanese line and getMark and setMark read and write favorite.
 */
package com.ralraro.learnjapanese.phrases;

/**
 * One row of the phrase table. PhraseDatabase fills the fields and sets meaning from the saved
 * language; expanded is view state only.
 */
public class Phrase {
    public int id;
    public String pinyin;
    public String japanese;
    public String chinese;
    public String english;
    public String vietnamese;
    public String voice;
    /**
     * Only getMark and setMark touch it; the tests read 1 as marked and 0 as not.
     */
    public int favorite;
    public String meaning;
    private boolean expanded;

    public String getMeaning() {
        return meaning;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * The Japanese line.
     */
    public String getObject() {
        return japanese;
    }

    /**
     * The pinyin column holds the romaji.
     */
    public String getRomaji() {
        // getPinyin returns this same field, so the two getters always agree.
        return pinyin;
    }

    public String getAudioName() {
        return voice;
    }

    public int getMark() {
        return favorite;
    }

    public void setMark(int mark) {
        favorite = mark;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
