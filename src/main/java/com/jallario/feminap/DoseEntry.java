package com.jallario.feminap;

/**
 * Pairs a time in milliseconds with an integer value.
 */
public class DoseEntry {
    long timeMillis;
    int value;

    DoseEntry(long millis, int value) {
        timeMillis = millis;
        this.value = value;
    }
}
