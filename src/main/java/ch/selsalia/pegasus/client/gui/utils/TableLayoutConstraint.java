/*
 * Describes where a component goes in a TableLayouter grid: column and row are fixed when the
 * object is built, while expand factors and spans can be changed later. TableLayouter's
 * addLayoutComponent reads only the column and row.
 */
package ch.selsalia.pegasus.client.gui.utils;

public class TableLayoutConstraint {

	private int column;
	private int row;
	private double xExpand;
	private double yExpand;
	private int xSpan = 1;
	private int ySpan = 1;

	public TableLayoutConstraint(int column, int row) {
		// Uses -1 for both expand factors, and the spans default to 1.
		this(column, row, -1, -1);
	}

	public TableLayoutConstraint(int column, int row, double xExpand, double yExpand) {
		this(column, row, xExpand, yExpand, 1, 1);
	}

	public TableLayoutConstraint(int column, int row, double xExpand, double yExpand, int xSpan, int ySpan) {
		this.column = column;
		this.row = row;
		this.xExpand = xExpand;
		this.yExpand = yExpand;
		this.xSpan = xSpan;
		this.ySpan = ySpan;

	}

	public int getxSpan() {
		return this.xSpan;
	}

	public void setxSpan(int xSpan) {
		this.xSpan = xSpan;
	}

	public int getySpan() {
		return this.ySpan;
	}

	public void setySpan(int ySpan) {
		this.ySpan = ySpan;
	}

	public double getxExpand() {
		return this.xExpand;
	}

	public void setxExpand(double xExpand) {
		this.xExpand = xExpand;
	}

	public double getyExpand() {
		return this.yExpand;
	}

	public void setyExpand(double yExpand) {
		this.yExpand = yExpand;
	}

	public int getColumn() {
		return this.column;
	}

	public int getRow() {
		return this.row;
	}

}
