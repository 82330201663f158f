package com.google.android.libraries.places.api.model;

import android.text.style.CharacterStyle;

/**
 * Stand-in for the Places SDK's autocomplete prediction: the text of one suggested place.
 */
public class AutocompletePrediction {
    public final String fullText;

    public AutocompletePrediction(String fullText) {
        this.fullText = fullText;
    }

    /**
     * The whole text; the stand-in marks no matched parts with the style.
     */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return fullText;
    }
}
