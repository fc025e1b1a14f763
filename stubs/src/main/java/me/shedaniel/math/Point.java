// Stand-in for REI's Point (shedaniel math): an x, y position on screen.
package me.shedaniel.math;

public class Point {
    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
