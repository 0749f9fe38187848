/*
 * Provides an abstract details panel made of a single Table2, without any draft-state handling.
 * The constructor creates the table with or without an add row and gets columns from the subclass
 * based on the row model's add-row flag. It connects a button handler that forwards adds and
 * removals to the subclass and then revalidates the surrounding editor. After that, the subclass
 * configures the table, and a custom layout makes the table fill the panel. Enabling, focus and
 * kill are forwarded to the table, which is released on kill.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class TableDetailsPanel.
 * 
 * @param <T>
 *          the generic type
 */
public abstract class TableDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> {
	
	/** The Constant serialVersionUID. */
	private static final long	serialVersionUID	= 1L;
	
	/** The table. */
	public Table2						table;
	
	/**
	 * Preferred height in pixels; -1, the default, means the table's preferred height plus 2 is
	 * used.
	 */
	private int							overridePrefHeight	= -1;
	
	/**
	 * Instantiates a new table details panel.
	 * 
	 * @param editor
	 *          the editor
	 * @param provider
	 *          the provider
	 */
	public TableDetailsPanel(RowEditor<T> editor, RDProvider provider) {
		this(editor, provider, true);
	}
	
	/**
	 * Instantiates a new table details panel.
	 * 
	 * @param editor
	 *          the editor
	 * @param provider
	 *          the provider
	 */
	public TableDetailsPanel(RowEditor<T> editor, RDProvider provider, boolean hasAddrow) {
		// Title and skin are forwarded as true and expand as false.
		this(editor, provider, true, true, false, hasAddrow);
	}
	
	/**
	 * Instantiates a new table details panel.
	 * 
	 * @param editor
	 *          the editor
	 * @param provider
	 *          the provider
	 * @param hasTitle
	 *          the has title
	 * @param hasSkin
	 *          the has skin
	 * @param hasExpand
	 *          the has expand
	 */
	public TableDetailsPanel(RowEditor<T> editor, RDProvider provider, boolean hasTitle, boolean hasSkin,
																													boolean hasExpand, boolean hasAddrow) {
		super(editor, provider, hasTitle, hasSkin, hasExpand);
		// Runs inside the constructor, so the subclass's getColumns, configTable and generateView
		// overrides run before the subclass's own fields are initialized.
		installTable(hasAddrow);
	}
	
	/**
	 * Creates the new table model.
	 * 
	 * @param columns
	 *          the columns
	 * @return the table2 model
	 */
	public Table2Model createNewTableModel(List<TableColumnInfo> columns) {
		return new Table2Model(columns, true);
	}
	
	/**
	 * Install table.
	 */
	private void installTable(boolean hasAddRow) {
		this.table = new Table2(hasAddRow, Words.TableAdd);
		this.table.setProvider(this.provider);
		// The row model's add-row flag decides, through the isFilter argument, which columns the
		// subclass returns.
		List<TableColumnInfo> headers = getColumns(this.editor.getModel().isAddRow());
		Table2Model tableModel = createNewTableModel(headers);
		this.table.setButtonHandler(new Table2ButtonHandler() {
			
			/*
			 * (non-Javadoc)
			 * @see ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler#addButtonPressed(int, int,
			 * ch.selsalia.pegasus.client.gui.utils.buttons.Button)
			 */
			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// The subclass performs the add, then the editor is revalidated so its layout
				// follows the changed table.
				TableDetailsPanel.this.addButtonPressed(x, y, source);
				TableDetailsPanel.this.editor.revalidate();
			}
			
			/*
			 * (non-Javadoc)
			 * @see ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler#childRemoved()
			 */
			@Override
			public void childRemoved() {
				// After the subclass removes the child, the editor and this panel are revalidated
				// and the parent model's table is repainted. The editor's model must have a parent
				// model for this to work.
				TableDetailsPanel.this.childRemoved();
				TableDetailsPanel.this.editor.revalidate();
				TableDetailsPanel.this.revalidate();
				TableDetailsPanel.this.editor.getModel().getParentModel().getTable().repaint(32l);
			}
		});
		// Every row view comes from the subclass with the add-row flag false.
		tableModel.setViewFactory((model) -> {
			return generateView(model, false);
		});
		this.table.setModel(tableModel);
		// Applied once the model is set and before configTable, so subclass configuration works on
		// a styled table.
		lafAttributeChanged("All attribues changed");
		configTable(this.table);
		setCustomLayouter(new Layout());
		addToView(this.table);
	}
	
	/**
	 * Gets the columns.
	 * 
	 * @return the columns
	 */
	public abstract List<TableColumnInfo> getColumns(boolean isFilter);
	
	/**
	 * Config table.
	 * 
	 * @param t
	 *          the t
	 */
	public abstract void configTable(Table2 t);
	
	/**
	 * Adds the button pressed.
	 * 
	 * @param x
	 *          the x
	 * @param y
	 *          the y
	 * @param source
	 *          the source
	 */
	public abstract void addButtonPressed(int x, int y, Button source);
	
	/**
	 * Child removed.
	 */
	public abstract void childRemoved();
	
	/**
	 * Generate view.
	 * 
	 * @param model
	 *          the model
	 * @return the table2 row panel
	 */
	public abstract Table2RowPanel generateView(Table2RowModel model, boolean addRow);
	
	/**
	 * Gets the table.
	 * 
	 * @return the table
	 */
	public Table2 getTable() {
		return this.table;
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The table lock receives the same flag that enables or disables the panel.
		this.table.setLocked(isEnabled);
	}
	
	/**
	 * Sets the override pref height.
	 * 
	 * @param overridePrefHeight
	 *          the new override pref height
	 */
	public void setOverridePrefHeight(int overridePrefHeight) {
		this.overridePrefHeight = overridePrefHeight;
	}
	
	/**
	 * Adds the focus cycle change listener.
	 * 
	 * @param list
	 *          the list
	 */
	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener list) {
		super.addFocusCycleChangeListener(list);
		// The listener is registered both on the panel and on the table model, so focus cycle
		// changes inside the table reach it as well.
		this.table.getModel().addFocusCycleChangeListener(list);
	}
	
	@Override
	public void requestFocusInWindowNow() {
		this.table.requestFocusInWindowNow();
	}
	
	/**
	 * Switch state.
	 * 
	 * @param newState
	 *          the new state
	 */
	@Override
	public void switchState(Button.ButtonState newState) {
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, this.table);
		return a;
	}
	
	@Override
	public void kill() {
		// Repeated calls return at once. Once the table is nulled, no method that uses it may be
		// called.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.table.kill();
		this.table = null;
	}
	
	/**
	 * The Class Layout.
	 */
	private class Layout extends DefaultLayout {
		
		/*
		 * (non-Javadoc)
		 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
		 */
		@Override
		public void layoutContainer(Container parent) {
			TableDetailsPanel.this.layoutContainer(parent);
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The parent container is ignored; the size comes from calculateContainerPreferredSize
			// alone.
			return calculateContainerPreferredSize();
		}
	}
	
	/**
	 * Layout container.
	 * 
	 * @param parent
	 *          the parent
	 */
	public void layoutContainer(Container parent) {
		this.table.setLocation(0, 0);
		// The table is positioned at the origin and sized to the whole panel.
		this.table.setSize(parent.getWidth(), parent.getHeight());
	}
	
	/**
	 * Calculate preferred size.
	 * 
	 * @return the dimension
	 */
	public Dimension calculateContainerPreferredSize() {
		// Width is always 260. For example, with no override and a table preferred height of 200
		// the result is 260 by 202. After setOverridePrefHeight(150) it is 260 by 150 regardless
		// of the table.
		return new Dimension(260, (this.overridePrefHeight == -1
				? ((int) (this.table.getPreferredSize().getHeight() + 2)) : this.overridePrefHeight));
	}
	
}
