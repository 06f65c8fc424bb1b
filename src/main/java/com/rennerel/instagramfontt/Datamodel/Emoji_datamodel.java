/*
 * Holds one emoji string in a public, mutable field.
 */
package com.rennerel.instagramfontt.Datamodel;

public class Emoji_datamodel {
    public String name;

    public Emoji_datamodel(String name) {
        this.name = name;
    }
}
