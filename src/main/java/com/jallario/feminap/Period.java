package com.jallario.feminap;

/**
 * One cycle: the PERIOD row id with its start, end and ovulation times in milliseconds. Pregnancy
 * periods use the same class with id and ovulation 0.
 */
public class Period {
    long id;
    long start;
    long end;
    long ovulation;

    Period(long id, long start, long end, long ovulation) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.ovulation = ovulation;
    }
}
