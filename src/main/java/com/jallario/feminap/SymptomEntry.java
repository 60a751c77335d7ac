package com.jallario.feminap;

/**
 * One symptom of SPRSYMP with the rating recorded for the day shown (0 for none).
 */
public class SymptomEntry {
    long id;
    String name;
    int rating;

    SymptomEntry(long id, String name, int rating) {
        this.id = id;
        this.name = name;
        this.rating = rating;
    }
}
