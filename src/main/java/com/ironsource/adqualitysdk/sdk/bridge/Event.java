/*
 * One token of a script's text: a name, a number, a quoted string or a symbol (operator or
 * punctuation), with the tag (source label and line) it was read at.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class Event {
    static final int NAME = 0;
    static final int NUMBER = 1;
    static final int STRING = 2;
    static final int SYMBOL = 3;

    private final int type;
    private final String text;
    private final Tag tag;

    Event(int type, String text, Tag tag) {
        this.type = type;
        this.text = text;
        this.tag = tag;
    }

    int getType() {
        return type;
    }

    String getText() {
        return text;
    }

    Tag getTag() {
        return tag;
    }

    // True for a name or symbol token with exactly this text.
    boolean is(String word) {
        return word != null && (type == NAME || type == SYMBOL) && text.equals(word);
    }

    @Override
    public String toString() {
        return text;
    }
}
