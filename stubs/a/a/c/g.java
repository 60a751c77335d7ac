// Stand-in for an outside chart library, written from the app's calls (BT).
package a.a.c;

/** A fill of one series' line: its side ({@link h}) and its colour. */
public class g {
    private final h type;
    private int color = 0x7F0000C8;

    public g(h type) {
        this.type = type;
    }

    /** Sets the fill colour. */
    public void a(int color) {
        this.color = color;
    }

    public h getType() { return type; }
    public int getColor() { return color; }
}
