/*
 * Abstract base for one row of a table view: a transparent, fadable Swing panel that paints its
 * own background or selection skin, an optional table-controls skin, the vertical column
 * separators and a bottom line, and then its child components. Through its model it reaches the
 * shared parent model and table for padding, row height, colors, column widths and viewport
 * changes. Rows nest: addRow and removeRow keep the children list in step with the parent model,
 * the viewport and focus-cycle events, and expansion and enabled state pass down to the children.
 * Selection set through the Selectable interface is routed to the parent model's selectRow, and
 * the row is registered as its own mouse and focus listener only while it is selectable.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.SelectionManager;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.TableControlsFadeSkin;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

public abstract class Table2RowPanel extends JPanelFadable implements AttributeListener,
MouseListener, LafListener, Focusable, Selectable, FocusListener, RemoteLoader,
MutableFocusContainer {

	/**
	 * Picks the size of the table-controls skin that paint draws at controlsX. NONE draws nothing,
	 * and THREE and FOUR both draw the big size.
	 */
	public enum TableControlsType {
		NONE,
		ONE,
		TWO,
		THREE,
		FOUR
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned only after the constructor's attribute callbacks have run, so those callbacks must
	 * not use it. Every method that reaches the parent model goes through this field.
	 */
	public Table2RowModel model;

	/**
	 * Set from the table_cell_horizontal_padding attribute by attributeChanged. Layout in this
	 * class uses getCellPadding, which asks the table instead.
	 */
	protected int cellPadding;

	protected boolean hasBackground = true;

	protected boolean hasHorizontalLine = true;

	/**
	 * Notified in insertion order by fireFocusCycleChangeEvent. The list accepts duplicates, and
	 * remove drops only one occurrence.
	 */
	private List<MutableFocusContainerListener> focusCycleListener = new ArrayList<MutableFocusContainerListener>();

	private boolean wasInstallCalled = false;

	// whether this panel lays out its inner children itself
	private boolean layoutInnerChildsSelf;

	/**
	 * Selection state as an int. paint draws the selection skin for 3 and 5, and any other value
	 * falls through to the plain background.
	 */
	protected int isSelected;

	protected Color selectionColor;

	/**
	 * A value of -1 means the background and the separators use the full component height.
	 */
	protected int lineDrawingHeight = -1;

	protected Focusable nextFocusComponent;

	protected Table2RowPanel parentRow;

	protected int colorIndex;

	private boolean isSelectable = false;

	/**
	 * Starting x from which the column widths are added up to place the separators.
	 */
	protected int position2LineOffset = 0;

	protected BackgroundFadeSkin selectedSkin;

	protected TableControlsFadeSkin tableControlsSkin;

	protected int controlsX = 0;

	protected TableControlsType useControls = TableControlsType.NONE;

	/**
	 * Nested row panels. addRow(Node) and removeRow also update the parent model and the viewport,
	 * while addRow(Table2RowPanel) only links the child.
	 */
	protected List<Table2RowPanel> children = new ArrayList<Table2RowPanel>();

	protected int style;

	protected boolean isExpanded = true;

	protected boolean isPrefSizeSet = false;

	private boolean drawButtomLine;

	/**
	 * The skins are fetched before the callbacks and before the model is stored, and
	 * ensureExpandedState runs last so that a subclass sees the model.
	 */
	public Table2RowPanel(final Table2RowModel m) {
		selectedSkin = SkinRegistry.getSkin(BackgroundFadeSkin.class);
		tableControlsSkin = SkinRegistry.getSkin(TableControlsFadeSkin.class);
		attributeChanged("All attributes changed");
		// Header rows skip loading the selection color, so selectionColor stays null for them.
		if (!m.isHeader()) {
			lafAttributeChanged("All attribues changed");
		}
		model = m;
		setOpaque(false);
		ensureExpandedState();
	}

	/**
	 * Only direct child components that implement Fadable are faded in, and nested containers are
	 * not visited.
	 */
	public void fadeInAll() {
		for (Component c : getComponents()) {
			if (c instanceof Fadable) {
				((Fadable)c).fadeIn();
			}
		}
	}

	public abstract Object getObject4Column(int column);

	@Override
	public void requestFocusInWindowNow() {}

	/**
	 * Centers the component vertically, with the result truncated to an int. For example, a parent
	 * height of 30 and a preferred height of 17 give y = 6. With expand and a padding of 4, a cell
	 * width of 100 becomes a width of 92 at currentX + 4. The height is always the preferred
	 * height, so a taller component gets a negative y.
	 */
	protected void layoutComponent(final Container parent, final Component comp,
			final int currentX, final int currentW, final boolean expand) {
		comp.setLocation(currentX + getCellPadding(),
				(int) ((parent.getHeight() - comp.getPreferredSize().getHeight()) / 2.0));
		if (expand) {
			comp.setSize(currentW - (2 * getCellPadding()), (int) comp.getPreferredSize().getHeight());
		} else {
			comp.setSize(comp.getPreferredSize());
		}

	}

	public int getPosition2LineOffset() {
		return position2LineOffset;
	}

	public boolean isPrefSizeSet() {
		return isPrefSizeSet;
	}

	public void setPosition2LineOffset(final int position2LineOffset) {
		this.position2LineOffset = position2LineOffset;
	}

	public void setControlsX(final int x) {
		this.controlsX = x;
	}

	public void setUseControlSkin(final TableControlsType isUse) {
		this.useControls = isUse;
	}

	public boolean isLayoutInnerChildsSelf() {
		return layoutInnerChildsSelf;
	}

	public void setLayoutInnerChildsSelf(final boolean layoutInnerChildsSelf) {
		this.layoutInnerChildsSelf = layoutInnerChildsSelf;
	}

	@Override
	public boolean isSelectable() {
		return this.isSelectable;
	}

	/**
	 * The row height is held by the table, so it is shared by every row and setting it affects
	 * them all.
	 */
	public int getDefaultRowHeight() {
		return model.getParentModel().getTable().getDefaultRowHeight();
	}

	public void setDefaultRowHeight(final int rowHeight) {
		model.getParentModel().getTable().setDefaultRowHeight(rowHeight);
	}

	protected void fireFocusCycleChangeEvent(final MutableFocusContainer target) {
		for (MutableFocusContainerListener l : focusCycleListener) {
			l.focusCycleChanged(target);
		}
	}

	@Override
	public void removeFocusCycleChangeListener(final MutableFocusContainerListener listener) {
		focusCycleListener.remove(listener);
	}

	@Override
	public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
		focusCycleListener.add(listener);
	}

	/**
	 * Final, and it forwards the pane only to direct children that are Focusable.
	 */
	@Override
	public final void setVisibleContainer(final VisibleContainer pane) {
		for (Component c : getComponents()) {
			if (c instanceof Focusable) {
				((Focusable)c).setVisibleContainer(pane);
			}
		}
	}

	public void applyInset() {}

	/**
	 * Registers or removes this panel as its own mouse and focus listener, which is what lets
	 * mousePressed and focusGained take part in selection.
	 */
	public void setSelectable(final boolean isSelectable) {
		this.isSelectable = isSelectable;
		if (!this.isSelectable) {
			removeMouseListener(this);
			removeFocusListener(this);
		} else {
			addFocusListener(this);
			addMouseListener(this);
		}
	}

	/**
	 * Compares nodes by identity, not equals, and returns the first matching child, or null if
	 * none matches.
	 */
	public Table2RowPanel getChild4Node(final Node<?> n) {
		for (Table2RowPanel p : children) {
			if (p.getModel().getNode() == n) {
				return p;
			}
		}
		return null;
	}

	public int getCellPadding() {
		return model.getParentModel().getTable().getCellPadding();
	}

	public int getInnerCellPadding() {
		return model.getParentModel().getTable().getInnerCellPadding();
	}

	public boolean isRowValid() {
		return true;

	}

	public boolean wasInstallCalled() {
		return wasInstallCalled;
	}

	public void allInstalled() {
		wasInstallCalled = true;
	}

	public int getLineDrawingHeight() {
		return lineDrawingHeight;
	}

	public void setLineDrawingHeight(final int lineDrawingHeight) {
		this.lineDrawingHeight = lineDrawingHeight;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	public void setExpanded(final boolean isExpanded) {
		setExpanded(isExpanded, true);
	}

	/**
	 * Returns early when the state is unchanged, so no relayout happens. Only the direct children
	 * are shown or hidden, and grandchildren keep their own visibility. With revalidate, the table
	 * is relaid out and the header view is asked to repaint within 32 ms.
	 */
	public void setExpanded(final boolean isExpanded, final boolean revalidate) {
		if (this.isExpanded == isExpanded) {
			return;
		}
		this.isExpanded = isExpanded;
		for (Table2RowPanel p : children) {
			p.setVisible(isExpanded);
		}

		if (revalidate) {
			model.getParentModel().getTable().relayoutRequested();
			model.getParentModel().getTable().getHeader().getView().repaint(32);
		}

	}

	/**
	 * Any explicitly set preferred size is ignored. The size comes from the layout manager, or is
	 * 0x0 when there is no layout.
	 */
	@Override
	public Dimension getPreferredSize() {
		if (getLayout() != null) {
			return getLayout().preferredLayoutSize(this);
		}
		return new Dimension(0, 0);
	}

	public boolean usesNode(final Node<?> node) {
		return false;
	}

	public void updateRow(final Node<?> node) {}

	public void updateRowOrder() {}

	public Object getIdentifier() {
		return null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Covers a call made during superclass construction, before the children field is
		// initialized.
		if (children != null) {
			for (Table2RowPanel r : children) {
				r.setEnabled(isEnabled);
			}
		}
	}

	protected void ensureExpandedState() {
	}

	/**
	 * Creates a non-header model marked as inner and registers it with the parent model before the
	 * view is linked as a child. ensureExpandedState then sees the new child, the view is added to
	 * the viewport, and a focus-cycle creator event is fired with this row and true.
	 */
	public Table2RowModel addRow(final Node<?> n) {
		Table2RowModel m = new Table2RowModel(n, model.getParentModel(), false);
		m.setInnerElement(true);
		model.getParentModel().addTableRowModel(m);
		children.add(m.getView());
		m.getView().setRowParent(this);
		ensureExpandedState();
		model.getParentModel().getTable().addRowToViewPort(m.getView());
		model.getParentModel().fireFocusCycleCreatorEvent(this, true);
		return m;
	}

	protected void setRowParent(final Table2RowPanel tableRowPanel) {
		this.parentRow = tableRowPanel;
	}

	public Table2RowPanel getRowParent() {
		return parentRow;
	}

	/**
	 * Only links the panel. It does no model registration, no viewport update and fires no event.
	 */
	public void addRow(final Table2RowPanel p) {
		children.add(p);
		p.setRowParent(this);
	}

	public int getRowCount() {
		return children.size();
	}

	public int getRowIndex(final Table2RowPanel p) {
		return children.indexOf(p);
	}

	/**
	 * Mirror of addRow(Node), except that the event is fired with the removed panel and false, and
	 * the removed panel's parentRow is left set.
	 */
	public void removeRow(final Table2RowPanel p) {
		model.getParentModel().removeTableRowModel(p.getModel());
		children.remove(p);
		ensureExpandedState();
		model.getParentModel().getTable().removeRowFromViewPort(p);
		model.getParentModel().fireFocusCycleCreatorEvent(p, false);
	}

	public void setColorIndex(final int i) {
		colorIndex = i;
	}

	/**
	 * The argument is not used. The color comes from the table for this row's colorIndex.
	 */
	public Color getRowColor(final Table2RowPanel p) {
		return model.getParentModel().getTable().getColor4Index(colorIndex);
	}

	public List<Table2RowPanel> getChildren() {
		return children;
	}

	public Table2RowModel getModel() {
		return model;
	}

	public void setModel(final Table2RowModel model) {
		this.model = model;
	}

	public boolean isHasHorizontalLine() {
		return hasHorizontalLine;
	}

	public void setHasHorizontalLine(final boolean hasHorizontalLine) {
		this.hasHorizontalLine = hasHorizontalLine;
	}

	/**
	 * Overrides paint directly and ends with paintChildren only, so JComponent's paintComponent
	 * and paintBorder are not called.
	 */
	@Override
	public void paint(final Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int aWidth = getWidth();
		int aHeight = lineDrawingHeight;
		if (aHeight == -1) {
			aHeight = getHeight();
		}
		// Selection states 3 and 5 draw the selection skin over the full width instead of the
		// background, and hasBackground is then ignored.
		if (isSelected == 3) {
			selectedSkin.paint(g2, 0, 0, getWidth(), 7);
		} else if (isSelected == 5) {
			selectedSkin.paint(g2, 0, 0, getWidth(), 13);
		} else if (hasBackground) {
			g2.setColor(getRowColor(this));
			g2.fillRect(0, 0, aWidth, aHeight);
		}
		switch (useControls) {
			case NONE:
				break;
			case ONE:
				// The controls skin uses the full component height, not lineDrawingHeight.
				tableControlsSkin.paint(g2, controlsX, 0, getHeight(), SizedSkin1Field.SkinSize.SMALL);
			break;
			case TWO:
				tableControlsSkin.paint(g2, controlsX, 0, getHeight(), SizedSkin1Field.SkinSize.MEDIUM);
			break;
			case THREE:
			case FOUR:
				tableControlsSkin.paint(g2, controlsX, 0, getHeight(), SizedSkin1Field.SkinSize.BIG);
			break;
		}
		g2.setColor(model.getParentModel().getTable().getLineColor());

		// vertical column separators, doubled for fat lines
		int currentX = position2LineOffset;
		// For example, with an offset of 0 and column widths of 100, 50 and 80, lines are drawn at
		// x = 100 and x = 150, and none after the last column. A column index found in the table's
		// fat-line set adds lines at x - 1 and x + 1.
		for (int i = 0; i < model.getParentModel().getColumnCount() - 1; i++) {
			currentX += model.getParentModel().getColumnWidth(i);
			g2.drawLine(currentX, 0, currentX, aHeight);
			if (model.getParentModel().getTable().getFatLines() != null
					&& model.getParentModel().getTable().getFatLines().contains(i)) {
				g2.drawLine(currentX + 1, 0, currentX + 1, aHeight);
				g2.drawLine(currentX - 1, 0, currentX - 1, aHeight);
			}
		}

		if (getDrawButtomLine()) {
			// Drawn one pixel above the bottom edge, across the full width.
			g2.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
		}

		paintChildren(g2);
	}

	public int getStyle() {
		return style;
	}

	@Override
	public void setSize(final int width, final int height) {
		super.setSize(width, height);
		// Validating on every resize lays out the children immediately, instead of waiting for a
		// later revalidation.
		validate();
	}

	@Override
	public void kill() {
		// Makes a repeated kill a no-op.
		if (isKilled()) {
			return;
		}
		super.kill();

	}

	@Override
	public void mouseClicked(final MouseEvent e) {}

	@Override
	public void mouseEntered(final MouseEvent e) {}

	@Override
	public void mouseExited(final MouseEvent e) {}

	@Override
	public void mousePressed(final MouseEvent e) {
		// Uses the non-short-circuit & operator, so isEnabled is always evaluated. A granted focus
		// request reaches focusGained, which hands this row to the SelectionManager.
		if (isSelectable & isEnabled()) {
			requestFocusInWindow();
		}
	}

	@Override
	public void mouseReleased(final MouseEvent e) {}

	protected void selectCurrentRow(final Table2RowPanel p, final boolean wasClick, final int type) {
		model.getParentModel().selectRow(p, true, wasClick, type);
	}

	public void updateWidth() {
		// Lays the children out directly, without invalidating or revalidating the parent.
		if (getLayout() != null) {
			getLayout().layoutContainer(this);
		}
	}

	@Override
	public void attributeChanged(final String attributeName) {
		cellPadding = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"table_cell_horizontal_padding"));
	}

	@Override
	public void lafAttributeChanged(final String att) {
		selectionColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("table_row_selection_color"));
	}

	/**
	 * Sets the selection state of this row, passes it on to the children and repaints.
	 * @param b the selection state
	 * @param wasClick indicates whether the selection came from a click
	 */
	public void setSelected(final int b, final boolean wasClick) {
		isSelected = b;
		delegateSelection2Childs(b);
		repaint(32);
	}

	@Override
	public void setSelected(final int isSelected) {
		selectCurrentRow(this, false, isSelected);
	}

	@Override
	public int isSelected() {
		return isSelected;
	}

	public void delegateSelection2Childs(final int isSelected) {
	}

	public Object getSortableObject() {
		return null;
	}

	public void setNextFocusableComponent(final Focusable c) {
		nextFocusComponent = c;
	}

	@Override
	public void focusGained(final FocusEvent e) {
		SelectionManager.getSelectionManager().focusGained(this);
	}

	@Override
	public void focusLost(final FocusEvent e) {}

	@Override
	public Component getFocusDelegationComponent() {
		return null;
	}

	/**
	 * Collects only direct children that are Focusable, and CheckedListAdder decides whether each
	 * one is added.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		for (Component c : getComponents()) {
			if (c instanceof Focusable) {
				CheckedListAdder.addToList(a, (Focusable)c);
			}
		}
		return a;
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	public boolean isInnerComponent(final Component c) {
		return false;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {}

	@Override
	public void errorOccurred(final ClientException exception) {}

	public boolean getDrawButtomLine() {
		return this.drawButtomLine;
	}

	public void setDrawButtomLine(final boolean drawButtomLine) {
		this.drawButtomLine = drawButtomLine;
	}

}
