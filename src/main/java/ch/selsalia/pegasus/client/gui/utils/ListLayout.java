package ch.selsalia.pegasus.client.gui.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;

/**
 * Stacks components top to bottom in the order they were added, each at its preferred height.
 */
public class ListLayout extends DefaultLayout {

	private ArrayList<Component> comps = new ArrayList<Component>();
	private int northBorder = 0;
	private int eastBorder = 0;
	private int southBorder = 0;
	private int westBorder = 0;
	private int vGap = 0;

	public int getNorthBorder() {
		return this.northBorder;
	}

	/**
	 * @param northBorder
	 *            the northBorder to set
	 */
	public void setNorthBorder(int northBorder) {
		this.northBorder = northBorder;
	}

	/**
	 * @return the eastBorder
	 */
	public int getEastBorder() {
		return this.eastBorder;
	}

	/**
	 * @param eastBorder
	 *            the eastBorder to set
	 */
	public void setEastBorder(int eastBorder) {
		this.eastBorder = eastBorder;
	}

	/**
	 * @return the southBorder
	 */
	public int getSouthBorder() {
		return this.southBorder;
	}

	/**
	 * @param southBorder
	 *            the southBorder to set
	 */
	public void setSouthBorder(int southBorder) {
		this.southBorder = southBorder;
	}

	/**
	 * @return the westBorder
	 */
	public int getWestBorder() {
		return this.westBorder;
	}

	/**
	 * @param westBorder
	 *            the westBorder to set
	 */
	public void setWestBorder(int westBorder) {
		this.westBorder = westBorder;
	}

	/**
	 * @return the vGap
	 */
	public int getvGap() {
		return this.vGap;
	}

	/**
	 * @param vGap
	 *            the vGap to set
	 */
	public void setvGap(int vGap) {
		this.vGap = vGap;
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		// Constraints are ignored, and adding the same component twice lays it out twice.
		this.comps.add(comp);

	}

	@Override
	public void layoutContainer(Container parent) {
		int w = parent.getWidth();
		int yw = this.northBorder;
		for (Component comp : this.comps) {
			comp.setLocation(this.westBorder, yw);
			// Each component gets the parent width less both side borders, placed at the west
			// border.
			comp.setSize(w - this.westBorder - this.eastBorder, (int) comp.getPreferredSize().getHeight());
			yw += (int) comp.getPreferredSize().getHeight() + this.vGap;
		}
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		// Example: north 5, south 5, gap 2, two rows of 20 give 5+22+22+5 = 54, counting a gap
		// after the last row as well.
		int height = this.northBorder;
		int width = 0;
		for (Component comp : this.comps) {
			height += (comp.getPreferredSize().getHeight() + this.vGap);
			if (width < (this.eastBorder + comp.getPreferredSize().getWidth() + this.westBorder)) {
				width = (int) (this.eastBorder + comp.getPreferredSize().getWidth() + this.westBorder);
			}
		}

		height += this.southBorder;

		return new Dimension(width, height);
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		this.comps.remove(comp);
	}

}
