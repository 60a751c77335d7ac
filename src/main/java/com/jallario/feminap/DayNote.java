package com.jallario.feminap;

/**
 * One FISHKI row: the records of a day (mood, pill, sex, note, temperature, flow, mucus,
 * reminder and the Kegel count), with its time in milliseconds.
 */
public class DayNote {
    long id;
    long date;
    int mood;
    int pill;
    int love;
    String text;
    double temperature;
    int temperatureUnit;
    int flowIntensity;
    int cervix;
    long reminderTime;
    String reminderText;
    int kegelReps;

    DayNote(long id, long date, int mood, int pill, int love, String text, double temperature,
            int temperatureUnit, int flowIntensity, int cervix, long reminderTime, String reminderText,
            int kegelReps) {
        this.id = id;
        this.date = date;
        this.mood = mood;
        this.pill = pill;
        this.love = love;
        this.text = text;
        this.temperature = temperature;
        this.temperatureUnit = temperatureUnit;
        this.flowIntensity = flowIntensity;
        this.cervix = cervix;
        this.reminderTime = reminderTime;
        this.reminderText = reminderText;
        this.kegelReps = kegelReps;
    }
}
