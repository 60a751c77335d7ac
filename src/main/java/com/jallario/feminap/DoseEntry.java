/*
 * Holds a timestamp in milliseconds paired with an integer value.
 */
package com.jallario.feminap;

public class DoseEntry {
    long date;
    int value;

    DoseEntry(long millis, int value) {
        date = millis;
        this.value = value;
    }
}
