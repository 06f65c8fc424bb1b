package com.rennerel.instagramfontt.loader;

// Held as a field by Activity/Insta_bio; nothing calls it.
public class Loader {
}
