/*
 * Stacks a container's visible children vertically, each at its preferred size and at x = 0. The
 * four gap sizes come from the attribute loader when the layout is built and can be changed later
 * through the setters. preferredLayoutSize refreshes the size fields through setSizes on every
 * call, while layoutContainer computes positions without reading those fields.
 */
package ch.selsalia.pegasus.client.gui.utils.layout.simple;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

public class RowLayout extends DefaultLayout {

	private int			preferredWidth;
	private int			preferredHeight;
	private int			minWidth						= 0;
	private int			minHeight						= 0;
	private int			horizontalBorder				= 10;
	private int			verticalBorder					= 10;
	private int			inner_horizontalBorder			= 4;
	private int			inner_verticalBorder			= 4;

	/**
	 * The gap fields end up holding the converted attribute values, which replace their
	 * initializer defaults.
	 */
	public RowLayout() {
		setHorizontalBorder(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"table_details_horizontal_border")));
		setVerticalBorder(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"table_details_vertical_border")));
		setInner_horizontalBorder(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
				.getAttribute("table_details_inner_horizontal_border")));
		setInner_verticalBorder(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"table_details_inner_vertical_border")));
	}

	/**
	 * Rebuilds the sizes on each call. Width is the horizontal border plus the sum of the visible
	 * children's preferred widths. Height is the vertical border plus, for each visible child, the
	 * inner vertical gap and its preferred height. With borders of 10, an inner gap of 4 and
	 * children of 50x20 and 80x30, this gives a width of 140 and a height of 68.
	 */
	private void setSizes(Container parent) {
		int nComps = parent.getComponentCount();
		Dimension d = null;

		// Reset preferred/minimum width and height.
		preferredWidth = getHorizontalBorder();
		preferredHeight = getVerticalBorder();
		minWidth = 0;
		minHeight = 0;

		for (int i = 0; i < nComps; i++) {
			Component c = parent.getComponent(i);
			if (c.isVisible()) {
				d = c.getPreferredSize();

				// Add the preferred width of the current component
				preferredWidth += d.width;

				// Add the inner vertical gap plus the height of the
				// current component
				preferredHeight += getInner_verticalBorder();
				preferredHeight += d.height;
				// The largest minimum width is taken only among children whose maximum size is
				// non-null.
				if (c.getMaximumSize() != null) {
					minWidth = Math.max(c.getMinimumSize().width, minWidth);
				}
				// minHeight follows the running total, so after the loop it equals
				// preferredHeight.
				minHeight = preferredHeight;
			}

		}

	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Dimension dim = new Dimension(0, 0);
		setSizes(parent);

		// Always add the container's insets!
		Insets insets = parent.getInsets();
		dim.width = preferredWidth + insets.left + insets.right;
		dim.height = preferredHeight + insets.top + insets.bottom;

		return dim;
	}

	/**
	 * Places children from the last index to the first. Each step moves y down by the previous
	 * child's height plus the inner gap, and the vertical border counts as that height before the
	 * first child is placed. With insets.top 0, a border of 10, a gap of 4 and heights 20 (index
	 * 0) and 30 (index 1), index 1 lands at y 14 and index 0 at y 48.
	 */
	@Override
	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int x = 0;
		int y = insets.top;
		int nComps = parent.getComponentCount();
		int previousWidth = getHorizontalBorder();
		int previousHeight = getVerticalBorder();
		// Components are stacked vertically, starting with the last one
		for (int i = nComps - 1; i >= 0; i--) {
			Component c = parent.getComponent(i);
			if (!c.isVisible()) {
				continue;
			}
			Dimension d = c.getPreferredSize();
			y += previousHeight + getInner_verticalBorder();
			c.setLocation(x, y);
			c.setSize(d);
			previousWidth = d.width;
			previousHeight = d.height;
		}

	}

	public int getHorizontalBorder() {
		return horizontalBorder;
	}

	public void setHorizontalBorder(int horizontalBorder) {
		this.horizontalBorder = horizontalBorder;
	}

	public int getVerticalBorder() {
		return verticalBorder;
	}

	public void setVerticalBorder(int verticalBorder) {
		this.verticalBorder = verticalBorder;
	}

	public int getInner_horizontalBorder() {
		return inner_horizontalBorder;
	}

	public void setInner_horizontalBorder(int inner_horizontalBorder) {
		this.inner_horizontalBorder = inner_horizontalBorder;
	}

	public int getInner_verticalBorder() {
		return inner_verticalBorder;
	}

	public void setInner_verticalBorder(int inner_verticalBorder) {
		this.inner_verticalBorder = inner_verticalBorder;
	}
}
