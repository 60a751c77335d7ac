package com.jallario.feminap;

/**
 * One MEASUR row: waist, chest and hip in centimetres, with its time in milliseconds.
 */
public class MeasureRecord {
    long id;
    long date;
    double waist;
    double chest;
    double hip;

    MeasureRecord(long id, long date, double waist, double chest, double hip) {
        this.id = id;
        this.date = date;
        this.waist = waist;
        this.chest = chest;
        this.hip = hip;
    }
}
