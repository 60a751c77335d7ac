package com.jallario.feminap;

/**
 * One pill of SPRPILL for the day shown: taken is 1 when the pill was ticked for that day.
 */
public class PillItem {
    long id;
    String name;
    int taken;
    long dayMillis;

    PillItem(long id, String name, int taken, long dayMillis) {
        this.id = id;
        this.name = name;
        this.taken = taken;
        this.dayMillis = dayMillis;
    }
}
