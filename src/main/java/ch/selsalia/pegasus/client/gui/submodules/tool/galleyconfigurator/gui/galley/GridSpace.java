package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

/**
 * A free space in the galley grid: its grid position (x, y) and its width and height multipliers.
 */
public class GridSpace {

    private double x;

    private double y;

    private double w;

    private double h;

    public GridSpace(double x, double y, double w, double h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public double getX() {
        return this.x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return this.y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getW() {
        return this.w;
    }

    public void setW(double w) {
        this.w = w;
    }

    public double getH() {
        return this.h;
    }

    public void setH(double h) {
        this.h = h;
    }
}
