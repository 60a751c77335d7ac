// Stand-in for an outside chart library, written from the app's calls (BT).
package a.a.c;

/** Where a series fill goes relative to its line. */
public enum h {
    /** From the line down to the bottom of the plot area. */
    BELOW
}
