/*
 * Builds an abstract panel that shows a Table2 under an optional coloured title strip, with an
 * optional add button, an optional total price view and two separator lines. Subclasses build the
 * table in install(node), which the constructor calls before anything touches the table.
 * ensureAddButton creates or discards the add button from the RDProvider rights for the model's
 * node. setNode reruns that check, rebuilds the focus cycle from the rows' focus components and
 * re-registers this panel as the model's focus-cycle listener. The inner Layout stacks title,
 * table, separator and a bottom row holding the button and price.
 */
package ch.selsalia.pegasus.client.gui.breadcrumb;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.animators.Movable;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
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
import java.util.ArrayList;
import java.util.List;

public abstract class BreadCrumbTable extends JPanelKillable implements Movable, Focusable, MutableFocusContainer,
		MutableFocusContainerListener, RemoteLoader {
	private static final long serialVersionUID = 1L;
	protected Mover<BreadCrumbTable> mover;
	protected Table2 table;
	protected TextLabel title;
	protected TextButton addButton;
	private VerticalSeparator verticalSep;
	private HorizontalSeparator horizontalSep;
	protected ReloadablePriceView totalCompPrice;
	private Color titleColor;
	/**
	 * Only stored and returned through setAdded and isAdded in this class.
	 */
	private boolean isAdded;
	protected IDataHandler dataHandler;
	protected BreadCrumbPanel master;
	/**
	 * Height of the strip paint fills with titleColor and of the table's top offset in Layout;
	 * disableTitle sets it to 0.
	 */
	protected int titleHeight = 35;
	protected RDProvider provider;
	protected Table2RowPanel parentTableRow;
	//Boolean to know if the table has loaded a node.
	protected boolean nodeIsSetted;

	/**
	 * Chooses between isWritable and isAddable in ensureAddButton; a subclass must set it inside
	 * install for the constructor's first check to see it.
	 */
	private boolean useWriteAccessRight;

	public BreadCrumbTable(final IDataHandler dataHandler, final BreadCrumbPanel master, final String buttonText,
			final RDProvider provider, final Node node) {
		this.isAdded = false;
		this.mover = new Mover<BreadCrumbTable>(this);
		this.master = master;
		this.provider = provider;
		this.dataHandler = dataHandler;

		setOpaque(false);
		titleColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"product_componentview_title_background"));
		// Runs before ensureAddButton and add(table), which both dereference table, so install has
		// to assign it.
		install(node);

		if (hasTitle()) {
			this.title = new TextLabel("");
			title.setViewConverter(getTitleConverter());
		}

		ensureAddButton(buttonText);
		this.verticalSep = new VerticalSeparator();
		verticalSep.setSeparatorColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"leg_table_line_color")));
		this.horizontalSep = new HorizontalSeparator();
		horizontalSep.setSeparatorColor(verticalSep.getSeparatorColor());
		setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"inner_panel_background_color")));

		setLayout(new Layout());

		if (title != null) {
			add(title);
		}

		// Lets the policy set by CustomFocusCyclePolicy cycle focus inside this panel.
		setFocusCycleRoot(true);
		add(table);

		// Scrolling on add follows hasAddButton alone, even when rights left addButton null.
		if (hasAddButton()) {
			if (addButton != null) {
				add(addButton);
			}
			table.setScrollDownOnAdd(true);
		} else {
			table.setScrollDownOnAdd(false);
		}

		add(horizontalSep);
		add(verticalSep);

	}

	/**
	 * Sets the same flag as setUseWriteAccessRight.
	 */
	protected void setUseWriteAcessRight(final boolean useWriteAccessRight) {
		this.useWriteAccessRight = useWriteAccessRight;

	}

	@Override
	public void focusCycleChanged(final MutableFocusContainer container) {
		createFocusCycle();
	}

	/**
	 * Collects each row's focus components in row order and puts the add button last, only when it
	 * exists and is enabled; rows returning null add nothing.
	 */
	public void createFocusCycle() {
		List<java.awt.Component> components = new ArrayList<java.awt.Component>();
		for (Table2RowPanel row : table.getRows()) {
			List<java.awt.Component> rowComponents = row.getFocusComponents();
			if (rowComponents != null) {
				components.addAll(rowComponents);
			}
		}
		if (addButton != null && addButton.isEnabled()) {
			components.add(addButton);
		}
		CustomFocusCyclePolicy.revalidateFocusCyclePolicy(components, this);
	}

	/**
	 * addable stays true when there is no provider or no node yet. A missing button is created,
	 * with master listening, only if hasAddButton and addable. An existing one is killed whenever
	 * addable is false. A button killed here and re-created from setNode gets empty text, because
	 * setNode passes "" when addButton is null.
	 */
	private void ensureAddButton(final String buttonText) {

		boolean addable = true;
		if (provider != null && table.getModel().getNode() != null) {
			if (getUseWriteAccessRight()) {
				// The node's name is the key looked up in the rights provider.
				addable = provider.isWritable(table.getModel().getNode().getName());
			} else {
				addable = provider.isAddable(table.getModel().getNode().getName());
			}

		}
		if (hasAddButton() && addable && addButton == null) {
			addButton = new TextButton(buttonText);
			addButton.addButtonListener(master);
		} else if (!hasAddButton() && !addable && addButton != null) {
			addButton.kill();
			addButton = null;
		} else if (hasAddButton() && !addable && addButton != null) {
			addButton.kill();
			addButton = null;
		}

	}

	/**
	 * The table always stays enabled; the flag only switches editability and the table's own add
	 * button. super.setEnabled is not called, so isEnabled(), read in setNode, keeps its earlier
	 * value.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		table.setEnabled(true);
		table.setEditable(isEnabled);
		table.enableAddButton(isEnabled);
		if (title != null) {
			title.setEnabled(isEnabled);
		}
		if (addButton != null) {
			addButton.setEnabled(isEnabled);
		}
		if (verticalSep != null) {
			verticalSep.setEnabled(isEnabled);
		}
		if (horizontalSep != null) {
			horizontalSep.setEnabled(isEnabled);
		}
		if (totalCompPrice != null) {
			totalCompPrice.setEnabled(isEnabled);
		}

	}

	public boolean hasAddButton() {
		return true;
	}

	/**
	 * Clearing titleHeight stops paint drawing the strip and lets Layout start the table at y 0.
	 */
	public void disableTitle() {
		if (title != null) {
			title.kill();
			title = null;
			titleHeight = 0;
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		table.requestFocusInWindowNow();
	}

	public abstract Converter<?, ?> getTitleConverter();

	public abstract int getSortingIndex();

	public boolean hasTitle() {
		return true;
	}

	/**
	 * Compares by reference, so only this exact button instance matches.
	 */
	public boolean isButtonOwner(final ch.selsalia.pegasus.client.gui.utils.buttons.Button pressedButton) {
		return addButton == pressedButton;
	}

	/**
	 * Requires the add button to exist.
	 */
	public void enableAddButton(final boolean isEnabled) {
		addButton.setEnabled(isEnabled);
	}

	public Button getAddButton() {
		return addButton;
	}

	public boolean isAdded() {
		return isAdded;
	}

	public void setAdded(final boolean isAdded) {
		this.isAdded = isAdded;
	}

	public Table2 getTable() {
		return table;
	}

	protected abstract void install(Node node);

	public abstract Node getTableNode();

	/**
	 * The listener is removed before the model gets the new node, so focus-cycle events fired
	 * during the swap don't call createFocusCycle. The cycle is rebuilt once below, then the
	 * listener is restored.
	 */
	public void setNode(final Node node) {
		nodeIsSetted = true;
		table.getModel().removeFocusCycleChangeListener(this);
		table.getModel().setNode(node);
		ensureAddButton(addButton != null ? addButton.getText() : "");
		// A button just created by ensureAddButton is not a child yet and must be added to be laid
		// out.
		if (addButton != null && addButton.getParent() != this) {
			add(addButton);
		}
		if (title != null) {
			title.setNode(getTableNode());
		}

		table.updateOrder();
		table.setEnabled(isEnabled());

		createFocusCycle();
		nodeIsSetted = true;
		table.getModel().addFocusCycleChangeListener(this);
		validate();
	}

	@Override
	public Mover<BreadCrumbTable> getMover() {
		return mover;
	}

	@Override
	public void setLocationSmooth(final int endX, final int endY) {
		mover.setLocationSmooth(endX, endY);
	}

	/**
	 * Repeat calls return early. After the children are killed the fields are nulled, so methods
	 * that use table fail after kill.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		table.kill();
		if (title != null) {
			title.kill();
		}
		if (hasAddButton()) {
			if (addButton != null) {
				addButton.kill();
			}
		}

		this.table = null;
		this.title = null;
		this.addButton = null;

	}

	@Override
	public void paint(final Graphics g) {
		// Fills the whole background, then the title strip over its top titleHeight pixels, before
		// the children paint over both.
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		if (title != null) {
			g2.setColor(titleColor);
			g2.fillRect(0, 0, getWidth(), titleHeight);
		}
		paintChildren(g2);
	}

	/**
	 * Gives each row's "number" child its position, 1 to n, with one timestamp id shared by the
	 * whole pass. count rises for rows without that child too, so with three rows and no number in
	 * the middle row the others get 1 and 3.
	 */
	public void writeNumbers() {
		long id = System.currentTimeMillis();
		int count = 1;
		for (Table2RowPanel p : table.getRows()) {
			Node numberNode = p.getModel().getNode().getChildNamed("number");
			if (numberNode != null) {
				numberNode.setValue(count, id);
			}
			count++;
		}
		table.updateOrder();
		table.relayoutRequested();
	}

	/**
	 * Identity match against the table's current rows.
	 */
	public boolean isContainingRow(final Table2RowPanel p) {
		for (Table2RowPanel panel : table.getRows()) {
			if (panel == p) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Example on a 400x300 parent: title preferred height 15 lands at y 10. An 80x25 button goes
	 * to (10,265), so the price starts at x 110 with width 280. The separator is at y 260 and the
	 * vertical line at x 399. bottomHeight is 300-255=45, so the table takes y 35 with height 220,
	 * ending 5 pixels above the separator.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {

			int headerHeight = 0;
			if (title != null) {
				headerHeight = titleHeight;
				title.setLocation(10, (int) ((titleHeight - title.getPreferredSize().getHeight()) / 2.0));
				title.setSize(parent.getWidth() - 2 * title.getX(), (int) title.getPreferredSize().getHeight());
			}

			int currentY = 0;
			int currentX = 0;
			if (hasAddButton() && addButton != null) {
				addButton.setLocation(10, (int) (parent.getHeight() - (10 + addButton.getPreferredSize().getHeight())));
				addButton.setSize(addButton.getPreferredSize());

				currentY = addButton.getY();
				currentX = addButton.getX() + addButton.getWidth();
			} else {
				// Without a button the bottom row starts 35 pixels above the bottom edge.
				currentY = parent.getHeight() - 35;
			}
			if (totalCompPrice != null) {
				totalCompPrice.setLocation(currentX + 20, currentY);
				totalCompPrice.setSize(parent.getWidth() - (totalCompPrice.getX() + 10), (int) totalCompPrice.getPreferredSize().getHeight());
			}

			horizontalSep.setLocation(0, currentY - 5);
			horizontalSep.setSize(parent.getWidth(), 1);

			verticalSep.setLocation(BreadCrumbTable.this.getWidth() - 1, 0);
			verticalSep.setSize(1, parent.getHeight());

			int bottomHeight = parent.getHeight() - (horizontalSep.getY() - 5);

			table.setLocation(0, headerHeight);
			table.setSize(parent.getWidth() - 1, parent.getHeight() - (table.getY() + bottomHeight));

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Reports no preferred size; this panel's bounds must be set from outside.
			return new Dimension(0, 0);
		}
	}

	/**
	 * Only moves focus to the first row; selectFirstEntryForReal also selects it in the model.
	 */
	public void selectFirstEntry() {
		if (table.getRowCount() > 0) {
			table.getRowAt(0).requestFocusInWindowNow();
		}
	}

	public void selectFirstEntryForReal() {
		if (table.getRowCount() > 0) {
			table.getRowAt(0).requestFocusInWindowNow();
			table.getModel().selectRow(table.getRowAt(0), false, true, 3);
		}
	}

	/**
	 * Unlike createFocusCycle, lists the table as one component rather than each row's components.
	 */
	@Override
	public List<java.awt.Component> getFocusComponents() {
		List<java.awt.Component> components = new ArrayList<java.awt.Component>();
		CheckedListAdder.addToList(components, table);
		if (hasAddButton() && addButton != null && addButton.isEnabled()) {
			CheckedListAdder.addToList(components, addButton);
		}
		return components;
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		table.setVisibleContainer(pane);
		if (hasAddButton() && addButton != null) {
			addButton.setVisibleContainer(pane);
		}
	}

	/**
	 * Listeners are registered on the table model, so adding one here is the same as adding it to
	 * the model.
	 */
	@Override
	public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
		table.getModel().addFocusCycleChangeListener(listener);
	}

	@Override
	public void removeFocusCycleChangeListener(final MutableFocusContainerListener listener) {
		table.getModel().removeFocusCycleChangeListener(listener);
	}

	public void setParentBreadCrumb(final Table2RowPanel panel) {
		this.parentTableRow = panel;
	}

	/**
	 * Unlike setEnabled, this switches the whole table's enabled state.
	 */
	public void setAddButtonEnabled(final boolean isEnabled) {
		if (addButton != null) {
			addButton.setEnabled(isEnabled);
		}
		if (table != null) {
			table.setEnabled(isEnabled);
		}

	}

	/**
	 * Only hides: true does nothing. A killed button can return through setNode when the rights
	 * allow adding.
	 */
	public void showAddButton(final boolean show) {
		if (!show && addButton != null) {
			addButton.kill();
			addButton = null;
		}
	}

	/**
	 * Remote load results are ignored at this level.
	 */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
	}

	@Override
	public void errorOccurred(final ClientException exception) {
	}

	public boolean getUseWriteAccessRight() {
		return useWriteAccessRight;
	}

	public void setUseWriteAccessRight(final boolean useWriteAccessRight) {
		this.useWriteAccessRight = useWriteAccessRight;
	}
}
