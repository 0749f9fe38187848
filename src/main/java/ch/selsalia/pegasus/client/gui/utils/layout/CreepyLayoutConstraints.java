/*
 * Holds the fixed placement of one component in CreepyLayout: horizontal and vertical weights that
 * scale its share of spare space, a row number and a position within that row. Instances sort by
 * row first and position second, and compare equal only when both match.
 */
package ch.selsalia.pegasus.client.gui.utils.layout;

/**
 * The Constraint for {@link CreepyLayout}
 */
public class CreepyLayoutConstraints implements Comparable<CreepyLayoutConstraints> {

    private final double xWeight;

    private final double yWeight;

    private final int index;

    private final int row;

    public CreepyLayoutConstraints(double xWeight, double yWeight, int rowIndex, int row) {
        this.xWeight = xWeight;
        this.yWeight = yWeight;
        // The constructor's rowIndex argument is the position within the row, not the row number.
        this.index = rowIndex;
        this.row = row;
    }

    public double getyWeight() {
        return this.yWeight;
    }

    public double getxWeight() {
        return this.xWeight;
    }

    public int getIndex() {
        return this.index;
    }

    public int getRow() {
        return this.row;
    }

    @Override
    public int compareTo(CreepyLayoutConstraints o) {
        if (this.row > o.row) {
            return 1;
        }
        if (this.row < o.row) {
            return -1;
        }
        if (this.index > o.index) {
            return 1;
        }
        if (this.index < o.index) {
            return -1;
        }
        return 0;
    }

}
