/*
 * Arranges components in a grid of columns and rows given by TableLayoutConstraint objects, kept
 * column by column alongside a parallel grid of constraints. addLayoutComponent fills the grid,
 * and layoutContainer and preferredLayoutSize walk it column by column, putting each cell below
 * the tallest earlier rows of the columns it spans. A DisablePanel and a LoadingAnimation stay out
 * of the grid and are positioned through the references passed to their setters.
 */
package ch.selsalia.pegasus.client.gui.utils.layouter;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.panels.DisablePanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;

public class DetailsParagraphLayout extends DefaultLayout implements AttributeListener {

	/**
	 * Indexed as components.get(column).get(row), with null in unfilled rows; constrains has the
	 * same shape, so the same indices find a cell's constraint.
	 */
	private final ArrayList<ArrayList<Component>>		components	= new ArrayList<ArrayList<Component>>();
	private final ArrayList<ArrayList<TableLayoutConstraint>> constrains = new ArrayList<ArrayList<TableLayoutConstraint>>();
	private int											vertical_border						= 10;
	private int											horizontal_border						= 10;
	
	private DisablePanel disablePanel;
	private LoadingAnimation animation;

	/**
	 * Left margin of column 0, also subtracted twice from the parent width when cells are sized.
	 */
	int startHBorder = 15;

	public ArrayList<ArrayList<Component>> getComponents() {
		return this.components;
	}

	public void setLoadingAnimation(LoadingAnimation loadingAnimation) {
		this.animation = loadingAnimation;
	}
	
	public void setDisablePanel(DisablePanel panel){
		this.disablePanel = panel;
	}
	
	public void setVerticalBorder(int border) {
		this.vertical_border = border;
	}
	
	public void setHorizontalStartBorder(int border){
		this.startHBorder = border;
	}

	public void setHorizontalBorder(int border) {
		this.horizontal_border = border;
	}
	
	public int getVerticalBorder(){
		return this.vertical_border;
	}

	/**
	 * Grows both grids until the constraint's column and row exist, filling new slots with null,
	 * so a later add at the same position replaces the earlier entry. A null constraint is
	 * ignored, and any other constraint must be a TableLayoutConstraint or the cast throws.
	 */
	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		if (comp instanceof LoadingAnimation || comp instanceof DisablePanel) {
			return;
		}
		if (constraints == null) {
			return;
		}
		TableLayoutConstraint cons = (TableLayoutConstraint) constraints;
		while (cons.getColumn() >= this.components.size()) {
			this.components.add(new ArrayList<Component>());
			this.constrains.add(new ArrayList<TableLayoutConstraint>());
		}
		ArrayList<Component> col = this.components.get(cons.getColumn());
		ArrayList<TableLayoutConstraint> constraintCol = this.constrains.get(cons.getColumn());
		while (cons.getRow() >= col.size()) {
			col.add(null);
			constraintCol.add(null);
		}
		col.set(cons.getRow(), comp);
		constraintCol.set(cons.getRow(), cons);
	}

	/**
	 * Adds the preferred heights of the non-null cells in rows 0 to maxRow, then one vertical
	 * border, so maxRow -1 yields just the border. The gaps between rows are added by the callers.
	 */
	private int getRowHeight(int column, int maxRow) {
		int currentY = 0;
		ArrayList<Component> columns = this.components.get(column);
		int cR = 0;
		for (Component row : columns) {
			if (cR <= maxRow && row != null) {
				currentY += (int) row.getPreferredSize().getHeight();
			}
			cR++;
		}
		currentY += this.vertical_border;
		return currentY;
	}

	/**
	 * Largest getRowHeight over columns startcolumn up to but excluding maxcolumn, limited to
	 * existing columns, or 0 when that range is empty.
	 */
	private int getCurrentY4Span(int maxRow, int startcolumn, int maxcolumn) {
		int currentC = startcolumn;
		int maxY = 0;
		while (currentC < this.components.size() && currentC < maxcolumn) {
			int cY = getRowHeight(currentC, maxRow);
			if (cY > maxY) {
				maxY = cY;
			}
			currentC++;
		}
		return maxY;
	}

	@Override
	public void layoutContainer(Container parent) {
		int w = parent.getWidth();
		int currentX = this.horizontal_border;
		int startY = this.vertical_border;
		int currentY = startY;
		int maxY = currentY;
		
		// The disable panel covers the whole parent, and the animation sits 2 pixels in from the
		// right edge, centred vertically.
		if(disablePanel!=null){
			disablePanel.setLocation(0, 0);
			disablePanel.setSize(parent.getSize());
		}
		if(animation!=null){
			animation.setLocation((int) (parent.getWidth()-animation.getPreferredSize().getWidth())-2, (int) (parent.getHeight()-animation.getPreferredSize().getHeight())/2);
			animation.setSize(animation.getPreferredSize());
		}
		
		
		int col = 0;
		
		
		// Columns must be handled in order because getCurrentX reads the position and width
		// already given to the same row in the previous column.
		for (ArrayList<Component> columns : this.components) {
			int maxWidth = 0;
			int rowC = 0;
			for (Component row : columns) {
				if (row == null) {
					rowC++;
					continue;
				}
				currentX = getCurrentX(rowC, col);
				TableLayoutConstraint cons = this.constrains.get(col).get(rowC);
				// For row 2 of column 0, with rows above of heights 20 and 30 and a border of 10,
				// getRowHeight gives 60, and two row gaps bring y to 80.
				int cmY = getCurrentY4Span(rowC - 1, col, col + cons.getxSpan());
				currentY = cmY;
				if (rowC > 0) {
					currentY += rowC * this.vertical_border;
				}
				row.setLocation(currentX, currentY);
				int tw = (int) row.getPreferredSize().getWidth();
				int th = (int) row.getPreferredSize().getHeight();
				// dif is the space left after the whole row's preferred width and both start
				// margins are taken from the parent width. For w 400, startHBorder 15 and a row
				// preferring 260, dif is 110, so an xExpand of 0.5 widens the cell by 55. A
				// negative dif narrows the cell instead.
				Dimension pref = preferredLayoutRowSize(row, rowC);
				int dif = w - (int) (pref.getWidth() + 2 * this.startHBorder);
				// A spanning cell fills the width between the margins, while a single cell grows
				// only when xExpand is not -1.
				if (cons.getxSpan() != 1) {
					tw = w - 2 * this.startHBorder;
				} else {
					if (dif != 0) {
						if (cons.getxExpand() != -1) {
							double factor = cons.getxExpand();
							int add = (int) (dif * factor);
							tw += add;
						}
					}
				}
				// Width is capped at the parent width, and the height always stays at its
				// preferred value.
				if (tw > w) {
					tw = w;
				}
				row.setSize(tw, th);
				if (cons.getxSpan() == 1) {
					if (maxWidth < row.getWidth()) {
						maxWidth = row.getWidth();
					}
				}
				currentY += row.getHeight() + this.vertical_border;
				rowC++;
			}
			col++;
			if (maxY < currentY) {
				maxY = currentY;
			}
			currentX += maxWidth + this.horizontal_border;
			currentY = startY;
		}
	}

	/**
	 * For column 0 returns the start border; otherwise returns the right edge of the same row's
	 * cell in the previous column plus the gap. This depends on that cell having been laid out
	 * earlier in the same pass, and returns 0 if no such row exists or that cell is empty.
	 */
	public int getCurrentX(int currentRow, int currentColumn) {
		if (currentColumn == 0) {
			return this.startHBorder;
		}
		int column = 0;
		for (ArrayList<Component> columns : this.components) {
			int rowC = 0;
			for (Component row : columns) {
				if (rowC == currentRow) {
					if (column == currentColumn - 1 && row != null) {
						return row.getX() + row.getWidth() + this.horizontal_border;
					}
				}
				rowC++;
			}
			column++;
		}
		return 0;
	}

	/**
	 * Sums the preferred widths of the row's non-null cells across all columns, with one
	 * horizontal border between neighbours. The component argument is not read, and the height is
	 * always 0.
	 */
	public Dimension preferredLayoutRowSize(Component parent, int effectedRow) {
		int prefW = 0;
		int colC = 0;
		for (ArrayList<Component> columns : this.components) {
			int rowC = 0;
			for (Component row : columns) {
				if (row != null) {
					if (rowC == effectedRow) {
						prefW += row.getPreferredSize().getWidth();
						prefW += this.horizontal_border;
					}
				}
				rowC++;
			}
			colC++;
		}
		prefW -= this.horizontal_border;
		return new Dimension(prefW, 0);
	}

	/**
	 * Follows layoutContainer's vertical placement using preferred heights. Width is the border
	 * plus, for each column, its widest single-span cell and one more border, and height is the
	 * lowest column bottom plus 1.
	 */
	@Override
	public Dimension preferredLayoutSize(Container parent) {
		int currentX = this.horizontal_border;
		int startY = this.vertical_border;
		int currentY = startY;
		int maxY = currentY;

		int col = 0;
		for (ArrayList<Component> columns : this.components) {
			int maxWidthI = 0;
			int rowC = 0;
			for (Component row : columns) {
				if (row == null) {
					rowC++;
					continue;
				}
				TableLayoutConstraint cons = this.constrains.get(col).get(rowC);
				int cmY = getCurrentY4Span(rowC - 1, col, col + cons.getxSpan());
				currentY = cmY;
				if (rowC > 0) {
					currentY += rowC * this.vertical_border;
				}
				if (cons.getxSpan() == 1) {
					if (maxWidthI < row.getPreferredSize().getWidth()) {
						maxWidthI = (int) row.getPreferredSize().getWidth();
					}
				}
				currentY += row.getPreferredSize().getHeight() + this.vertical_border;
				rowC++;
			}
			col++;
			if (maxY < currentY) {
				maxY = currentY;
			}
			currentX += maxWidthI + this.horizontal_border;
			currentY = startY;
		}
		maxY += 1;
		return new Dimension(currentX, maxY);
	}

	/**
	 * Only the first occurrence of the component in each column is removed.
	 */
	@Override
	public void removeLayoutComponent(Component comp) {
		if (comp instanceof LoadingAnimation || comp instanceof DisablePanel) {
			return;
		}
		// Removal shifts later rows up in both the component list and the constraint list, so
		// indices in the two lists stay aligned.
		int c = 0;
		for (ArrayList<Component> column : this.components) {
			int idx = column.indexOf(comp);
			if (idx >= 0) {
				column.remove(idx);
				this.constrains.get(c).remove(idx);
			}
			c++;
		}
	}

	/**
	 * Reloads both gaps only on the all-attributes notice and leaves startHBorder unchanged.
	 */
	@Override
	public void attributeChanged(String attributeName) {

		if ("All attributes changed".equals(attributeName)) {
			this.vertical_border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_editor_paragraph_vertical_gap"));
			this.horizontal_border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_editor_paragraph_horizontal_gap"));
		}

	}
	
}
