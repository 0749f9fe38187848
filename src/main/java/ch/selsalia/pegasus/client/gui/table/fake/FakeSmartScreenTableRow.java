/*
 * Rebuilds a table row for display from a RowModel. The constructor copies column infos and widths
 * from the parent model and wraps each of the view's cell panels in a FakeSmartScreenCellPanel.
 * relayoutRow shares out spare width among expandable columns and then positions the cells. paint
 * draws the skin, the column separator lines and then the cells. The line and overlay colors are
 * static and shared by all rows. kill releases the cells and the skin, so it must be the last call
 * on a row.
 */
package ch.selsalia.pegasus.client.gui.table.fake;

import ch.selsalia.pegasus.client.gui.table.CellPanel;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.skins.BooleanStatesSkin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.TableRowPanelSkin;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Iterator;

public class FakeSmartScreenTableRow<T extends IUniversal> extends JPanelKillable implements LafListener, ImageConsumer {
    
    private static final long serialVersionUID = 1L;
    private ArrayList<FakeSmartScreenCellPanel> cells = new ArrayList<FakeSmartScreenCellPanel>();
    private ExpandIcon expandIcon;
    private ArrayList<Integer> prefWidths = new ArrayList<Integer>();
    private ArrayList<TableColumnInfo> cInfos = new ArrayList<TableColumnInfo>();
    private int prefHeight = 0;
    private Node<T> node;
    private BooleanStatesSkin9Field skin;
    /**
     * Shared by every row; loadImages loads it only while it is null, and clearImages resets it.
     */
    private static Color lineColor_up;
    protected static Color overlayColor;
    protected boolean isSelected;
    
    public FakeSmartScreenTableRow(final RowModel<T> model) {
	// Loads the shared colors before the first paint; the argument text is ignored.
	lafAttributeChanged("All attribues changed");
	setLayout(null);
	// A row starts at the collapsed height of its view.
	prefHeight = model.getColapsedRowHeight(model.getView());
	for (int i = 0; i < model.getParentModel().getColumnCount(); i++) {
	    cInfos.add(model.getParentModel().getColumnInfo(i));
	    prefWidths.add(model.getParentModel().getColumnWidth(i));
	}
	int count = 0;
	// Each cell is inserted at its view index, so cell i lines up with column i's entry in
	// prefWidths.
	for (CellPanel p : model.getView().getCellPanels()) {
	    addCell(count, new FakeSmartScreenCellPanel(p));
	    count++;
	}
	this.node = model.getNode();
	setFocusable(true);
	setOpaque(false);
	this.skin = SkinRegistry.getSkin(TableRowPanelSkin.class);
    }
    /**
     * This constructor leaves cells, columns and node empty and uses a fixed 25 pixel height, so
     * relayoutRow only resizes the panel.
     */
    public FakeSmartScreenTableRow() {
	lafAttributeChanged("All attribues changed");
	setLayout(null);
	prefHeight = 25;
	setFocusable(true);
	setOpaque(false);
	this.skin = SkinRegistry.getSkin(TableRowPanelSkin.class);
    }
    
    public void setPrefHeight(final int prefHeight) {
	this.prefHeight = prefHeight;
    }
    
    /**
     * Releases all resources taken by this instance.
     */
    public void kill() {
	if (isKilled()) {
	    return;
	}
	super.kill();
	for (FakeSmartScreenCellPanel c : cells) {
	    c.kill();
	}
	cells.clear();
	// Because cells becomes null, setVisible or relayoutRow after kill would throw a
	// NullPointerException.
	cells = null;
	skin = null;
    }
    
    public Node<T> getNode() {
	return node;
    }
    
    public void setNode(Node<T> node) {
	this.node = node;
    }
    
    public int getPreferredHeight() {
	return prefHeight;
    }
    
    /**
     * dx is a list index and must lie between 0 and the current cell count, or ArrayList.add
     * throws IndexOutOfBoundsException.
     */
    public void addCell(final int dx, final FakeSmartScreenCellPanel cell) {
	cells.add(dx, cell);
	add(cell);
	cell.setVisible(true);
    }
    
    public void relayoutRow(final int newWidth) {
	int tw = 0;
	int count = 0;
	for (TableColumnInfo ci : cInfos) {
	    int o = prefWidths.get(count);
	    tw += o;
	    prefWidths.set(count, o);
	    count++;
	}
	// d is the spare width and is negative when the row is narrower than its columns. Example:
	// widths 100 and 200 with newWidth 360 give d = 60, and a column with xExpand 0.5 grows by 30.
	int d = newWidth - tw;
	Iterator<TableColumnInfo> it = cInfos.iterator();
	count = 0;
	while (it.hasNext()) {
	    TableColumnInfo ci = it.next();
	    if (ci.getxExpand() > 0.0d) {
		// The cast truncates toward zero. Because prefWidths is updated in place, the next call
		// measures the gap from these grown widths, not from the model's original widths.
		int addSpace = (int) (d * ci.getxExpand());
		int o = prefWidths.get(count);
		prefWidths.set(count, o + addSpace);
	    }
	    count++;
	}
	layoutCells(newWidth, getPreferredHeight());
	setSize(newWidth, getPreferredHeight());
    }
    
    public void paint(final Graphics g) {
	Graphics2D g2 = (Graphics2D) g;
	g2.setRenderingHint(
		RenderingHints.KEY_ANTIALIASING,
		RenderingHints.VALUE_ANTIALIAS_ON
		);
	g2.setColor(getBackground());
	// The skin always paints the UP state and the preferred height; only isSelected changes how it
	// looks.
	skin.paint(g2, getWidth(), getPreferredHeight(), Button.ButtonState.UP, false, isSelected, false, false);
	g2.setColor(lineColor_up);
	int currentX = 0;
	int startY = 1;
	int endY = getPreferredHeight() - 2;
	// A separator follows every column except the last. With widths 100, 200 and 60 the lines fall
	// at x = 100 and x = 300.
	for (int i = 0; i < prefWidths.size() - 1; i++) {
	    currentX += prefWidths.get(i);
	    g2.drawLine(currentX, startY, currentX, endY);
	}
	// Children are painted last so the cells sit on top of the skin and the separator lines.
	paintChildren(g2);
    }
    
    public void setVisible(final boolean vis) {
	// Visibility is pushed to each cell before the row itself changes.
	for (FakeSmartScreenCellPanel aCell : cells) {
	    aCell.setVisible(vis);
	}
	super.setVisible(vis);
    }
    
    /**
     * Each cell is inset 3 pixels on both sides. A 100 pixel first column places its cell at x = 3
     * with width 94, and the next column starts at x = 100.
     */
    private void layoutCells(final int width, final int height) {
	int currentX = 1;
	int currentWidth = 0;
	if (expandIcon != null) {
	    currentX = (int) (1.0d + expandIcon.getPreferredSize().getWidth());
	}
	if (expandIcon != null) {
	    expandIcon.setLocation(1, 1);
	    expandIcon.setSize(expandIcon.getPreferredSize());
	}
	
	int aHBorder = 3;
	int count = 0;
	for (FakeSmartScreenCellPanel aCell : cells) {
	    int w = prefWidths.get(count);
	    currentWidth = w;
	    // The first column starts at the expand icon's right edge and loses the icon's width.
	    // Without an icon it starts at x = 0, which replaces the initial value of 1.
	    if (count == 0) {
		if (expandIcon != null) {
		    currentWidth -= expandIcon.getX();
		    currentWidth -= expandIcon.getWidth();
		    currentX = (expandIcon.getX() + expandIcon.getWidth());
		}
		else {
		    currentX = 0;
		}
	    }
	    aCell.setLocation(currentX + aHBorder, 1);
	    // Placing the cell at y = 1 and making it 2 pixels shorter than the row leaves one pixel
	    // free at the top and at the bottom.
	    aCell.setSize(currentWidth - 2 * aHBorder, getPreferredHeight() - 2);
	    currentX += currentWidth;
	    count++;
	}
    }
    
    @Override
    public void lafAttributeChanged(final String att) {
	loadImages();
    }
    
    @Override
    public void loadImages() {
	// Colors load only while lineColor_up is null, so a look-and-feel change keeps the old colors
	// until clearImages clears them.
	if (lineColor_up == null) {
	    lineColor_up = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("table_column_line_color_up"));
	    overlayColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("table_row_disabled_overlay_color"));
	}
    }
    
    @Override
    public void clearImages() {
	// Only lineColor_up is cleared, but it gates both loads, so overlayColor is reloaded as well.
	lineColor_up = null;
	loadImages();
    }
    
}
