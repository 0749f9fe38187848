/*
 * Lays out components as a grid of columns holding rows, kept as one list per column that is
 * padded with DummyElement placeholders. Each column is its TableColumnInfo preferred width plus a
 * share of the spare width. Rows start below a title strip and are spaced at a fixed row height.
 * Each component is either centred in its column or placed at the left edge after a gap.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Comparator;

public class TableLayouter implements LayoutManager2 {

	/**
	 * Indexed as comps.get(column).get(row); the columns may differ in length.
	 */
	private ArrayList<ArrayList<Component>> comps = new ArrayList<ArrayList<Component>>();
	private int horizontalGap = 5;
	private int titleHeight;
	private boolean isSmooth = false;
	private boolean smoothRequest = false;
	private int rowHeight;
	private ArrayList<TableColumnInfo> columns;
	private Comparator rowComparator;

	public final static int ALIGMENT_CENTER = 3;
	public final static int ALIGMENT_LEFT = 5;

	private int aligment = ALIGMENT_CENTER;

	public TableLayouter(int titleHeight, int rowHeight, ArrayList<TableColumnInfo> columns, int alignmet,
			int horizontalGap) {
		this.titleHeight = titleHeight;
		this.rowHeight = rowHeight;
		this.columns = columns;
		this.aligment = alignmet;
		this.horizontalGap = horizontalGap;
	}

	public TableLayouter(int titleHeight, int rowHeight, ArrayList<TableColumnInfo> columns, int alignmet) {
		this(titleHeight, rowHeight, columns, alignmet, 5);
	}

	public TableLayouter(int titleHeight, int rowHeight, ArrayList<TableColumnInfo> columns) {
		this(titleHeight, rowHeight, columns, ALIGMENT_CENTER);
	}

	public ArrayList<ArrayList<Component>> getTableComponents() {
		return this.comps;
	}

	public void setComparator(Comparator comp) {
		this.rowComparator = comp;
	}

	/**
	 * Returns the length of the longest column, counting placeholders, e.g. columns of 3 and 5
	 * entries give 5.
	 */
	public int getRowCount() {
		int maxRow = 0;
		for (ArrayList<Component> col : this.comps) {
			int row = 0;
			for (@SuppressWarnings("unused")
			Component c1 : col) {
				row++;
			}
			if (row > maxRow) {
				maxRow = row;
			}
		}
		return maxRow;
	}

	public void setTitleHeight(int titleHeight) {
		this.titleHeight = titleHeight;
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	/**
	 * Spare width d is the width left after all preferred widths; with xExpand -1 each column gets
	 * d divided evenly by the column count (integer division), otherwise d times xExpand,
	 * truncated. Example: preferred widths 100 and 200 in 400 px give d = 100, so 50 each, or 25
	 * for a factor of 0.25. A negative d shrinks the columns.
	 */
	protected int getColumnAdd(int width, int colNr) {
		int w = 0;
		for (TableColumnInfo i : this.columns) {
			w += i.getPreferredWidth();
		}
		int d = width - w;
		TableColumnInfo col = this.columns.get(colNr);
		if (col.getxExpand() == -1) {
			return d / this.columns.size();
		}
		return (int) (d * col.getxExpand());
	}

	public int getColumnWidth(int index, int w) {
		int add = getColumnAdd(w, index);
		int totalWidth = this.columns.get(index).getPreferredWidth() + add;

		return totalWidth;
	}

	/**
	 * Both indices are 1-based, x holds the row and y the column; returns null when the component
	 * is absent.
	 */
	public Point getRowIndex(Component com) {
		int colNr = 1;
		for (ArrayList<Component> col : this.comps) {
			int row = 1;
			for (Component c1 : col) {
				if (c1 == com) {
					return new Point(row, colNr);
				}
				row++;
			}
			colNr++;
		}
		return null;
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		// The constraint must be a TableLayoutConstraint; a null constraint fails at getColumn.
		TableLayoutConstraint cons = (TableLayoutConstraint) constraints;

		while (cons.getColumn() >= this.comps.size()) {
			this.comps.add(new ArrayList<Component>());
		}

		ArrayList<Component> col = this.comps.get(cons.getColumn());
		int count = 0;
		while (cons.getRow() >= col.size()) {
			count++;
			col.add(new DummyElement());
		}

		// An occupied cell pushes its component one row down, recursively; placing comp at row 1
		// of [a, b] gives [a, comp, b], while a placeholder is simply overwritten.
		if (col.get(cons.getRow()) != null && !(col.get(cons.getRow()) instanceof DummyElement)) {
			addLayoutComponent(col.get(cons.getRow()), new TableLayoutConstraint(cons.getColumn(), cons.getRow() + 1));
		}
		col.set(cons.getRow(), comp);

		if (this.rowComparator != null) {
		}
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0;
	}

	@Override
	public void invalidateLayout(Container target) {
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {

		return null;
	}

	/**
	 * AWT hands additions to a LayoutManager2 through the Object-constraint variant, so this one
	 * is ignored.
	 */
	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	public int getFadeOutComponentsHeight() {
		int fadeOutHeight = 0;
		// Only the first column is inspected, and there are no columns this returns 0.
		if (this.comps.size() == 0) {
			return 0;
		}
		ArrayList<Component> col = this.comps.get(0);
		boolean isFadeOut = false;
		for (Component com : col) {
			if (com instanceof Fadable && !isFadeOut && (((Fadable) com).isAnimating(AlphaFader.FadeType.FadeOut))) {
				isFadeOut = true;
				fadeOutHeight++;
			}
		}
		fadeOutHeight *= this.rowHeight;

		return fadeOutHeight;
	}

	@Override
	public void layoutContainer(Container parent) {

		int w = parent.getWidth();
		int currentY = this.titleHeight;
		int currentX = 0;
		int colNr = 0;
		for (ArrayList<Component> col : this.comps) {
			int add = getColumnAdd(w, colNr);
			// Width is the component's preferred width; centring does not cap it, while left
			// alignment caps it at the column width minus two gaps. Example: column 100 + add 20
			// with a 50 px component gives x = currentX + 35 when centred, or currentX + 5 when
			// left-aligned.
			for (Component com : col) {
				int totalWidth = this.columns.get(colNr).getPreferredWidth() + add;
				int cW = (int) com.getPreferredSize().getWidth();
				// A zero preferred width means filling the column minus both gaps, e.g. 100 + 20 -
				// 10 = 110.
				if (cW == 0) {
					cW = this.columns.get(colNr).getPreferredWidth() + add - 2 * this.horizontalGap;
				}
				if (this.aligment == ALIGMENT_CENTER) {
					com.setLocation(
							currentX + (totalWidth - cW) / 2,
							currentY + (this.rowHeight - (int) com.getPreferredSize().getHeight()) / 2);
				} else if (this.aligment == ALIGMENT_LEFT) {

					if (cW > totalWidth - (2 * this.horizontalGap)) {
						cW = totalWidth - (2 * this.horizontalGap);
					}

					com.setLocation(
							currentX + this.horizontalGap,
							currentY + (this.rowHeight - (int) com.getPreferredSize().getHeight()) / 2);
				}
				com.setSize(cW, (int) com.getPreferredSize().getHeight());
				currentY += this.rowHeight;
			}
			currentY = this.titleHeight;
			// The next column starts after this column's full width, including its share of the
			// spare width.
			currentX += this.columns.get(colNr).getPreferredWidth() + add;
			colNr++;
		}

		if (this.smoothRequest != this.isSmooth) {
			this.isSmooth = this.smoothRequest;
		}

	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return null;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return null;
	}

	/**
	 * Removes the component from the first column that holds it, so later rows in that column move
	 * up by one.
	 */
	@Override
	public void removeLayoutComponent(Component comp) {
		for (ArrayList<Component> col : this.comps) {
			if (col.contains(comp)) {
				col.remove(comp);
				return;
			}
		}
	}

	/**
	 * Placeholder that keeps row indices aligned until a real component is placed in its cell.
	 */
	private class DummyElement extends Component {

	}

	public void setSmoothAdding(boolean b) {
		this.smoothRequest = b;
	}

}
