package com.rennerel.instagramfontt.Utils;

public class utils_marketing {

    // colour from the marketing JSON in the form Color.parseColor takes
    public static String color(String color) {
        // A leading "#" is added when missing, so " ff0000" becomes "#ff0000". A null colour
        // throws here.
        color = color.trim();
        return color.startsWith("#") ? color : "#" + color;
    }
}
