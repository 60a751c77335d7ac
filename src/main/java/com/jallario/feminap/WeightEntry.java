package com.jallario.feminap;

/**
 * One measured value with its row id and time in milliseconds: a weight with its change from
 * the previous one, or a temperature (change 0).
 */
public class WeightEntry {
    long id;
    long date;
    Double value;
    Double change;

    WeightEntry(long id, long date, Double value, Double change) {
        this.id = id;
        this.date = date;
        this.value = value;
        this.change = change;
    }
}
