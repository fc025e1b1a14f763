// Stand-in for REI's Rectangle (shedaniel math): a position and a size on screen.
package me.shedaniel.math;

public class Rectangle {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
