/*
 * Pairs a numeric id with a display name.
 */
package com.jallario.feminap;

public class NamedId {
    long id;
    String name;
    NamedId(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
