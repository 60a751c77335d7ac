package com.jallario.feminap;

/**
 * One NOTIFICATION row: the reminder text, whether it is on (flag 1) and its time of day.
 */
public class NotificationItem {
    long id;
    String name;
    int flag;
    int hour;
    int minute;

    NotificationItem(long id, String name, int flag, int hour, int minute) {
        this.id = id;
        this.name = name;
        this.flag = flag;
        this.hour = hour;
        this.minute = minute;
    }
}
