/*
 * Holds one decorative text template, fixed by the constructor.
 */
package com.rennerel.instagramfontt.Datamodel;

public class Decorative_text_datamodel {
    private String style;

    public Decorative_text_datamodel(String style) {
        this.style = style;
    }

    public String getStyle() {
        return style;
    }
}
