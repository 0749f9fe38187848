/*
 * Provides a state-dependent details panel that holds exactly one Table2. The panel only passes
 * its enabled state on as editable while the edited node's modification state is draft. The
 * constructor builds the table: columns come from the subclass, and the add button and row
 * removals are handled by a button handler. That handler calls the subclass and then revalidates
 * the editor. The subclass then configures the table, and a custom layout stretches it over the
 * panel. Focus, enabling and kill go to the table, and its reference is cleared on kill.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details;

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
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Objects of this class have a node and check every time the draft state is
 * modified to set the enabled state of presented components
 *
 * this way there is no need to implement the switch of enabled state for every
 * Details Panel since the subclasses that can be modified have to implement the
 * getStateChildName method returning the DtoField that is equal or holds
 * ModificationStateE value.
 *
 * @param <T> the type of the edited dto
 */
public abstract class StateDependantTableDetailsPanel<T extends IDTO> extends StateDependantDetailsPanel<T> {
	
	private static final long			serialVersionUID	= 1L;
	
	/** The table. */
	protected Table2						table;
	
	/**
	 * Preferred height in pixels; -1, the default, means the table's preferred height plus 2 is
	 * used.
	 */
	private int							overridePrefHeight	= -1;
	
	public StateDependantTableDetailsPanel(RowEditor<T> editor, RDProvider provider) {
		this(editor, provider, true);
	}
	
	public StateDependantTableDetailsPanel(RowEditor<T> editor, RDProvider provider, boolean hasAddrow) {
		// Title and skin are forwarded as true and expand as false.
		this(editor, provider, true, true, false, hasAddrow);
	}
	
	public StateDependantTableDetailsPanel(RowEditor<T> editor, RDProvider provider, boolean hasTitle,
																													boolean hasSkin, boolean hasExpand, boolean hasAddrow) {
		super(editor, provider, hasTitle, hasSkin, hasExpand);
		// Called from the constructor and overridable, so an override and the abstract hooks it
		// reaches run before subclass field initializers.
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
	protected void installTable(boolean hasAddRow) {
		this.table = new Table2(hasAddRow, Words.TableAdd);
		this.table.setProvider(this.provider);
		// Unlike the other table panels, the column set here does not depend on the row model's
		// add-row flag.
		List<TableColumnInfo> headers = getColumns();
		Table2Model tableModel = createNewTableModel(headers);
		this.table.setButtonHandler(new Table2ButtonHandler() {
			
			/*
			 * (non-Javadoc)
			 * @see ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler#addButtonPressed(int, int,
			 * ch.selsalia.pegasus.client.gui.utils.buttons.Button)
			 */
			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// The subclass handles the add first, then the editor is revalidated so its layout
				// takes the new content into account.
				StateDependantTableDetailsPanel.this.addButtonPressed(x, y, source);
				StateDependantTableDetailsPanel.this.editor.revalidate();
			}
			
			/*
			 * (non-Javadoc)
			 * @see ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler#childRemoved()
			 */
			@Override
			public void childRemoved() {
				// After the subclass removes the child, the editor and this panel are revalidated
				// and the parent model's table is repainted. This needs the editor's model to have
				// a parent model.
				StateDependantTableDetailsPanel.this.childRemoved();
				StateDependantTableDetailsPanel.this.editor.revalidate();
				StateDependantTableDetailsPanel.this.revalidate();
				StateDependantTableDetailsPanel.this.editor.getModel().getParentModel().getTable().repaint(32l);
			}
		});
		this.table.setModel(tableModel);
		tableModel.setViewFactory((model) -> {
			// Every row view is built by the subclass with the add-row flag false.
			return generateView(model, false);
		});
		// Applied before configTable, so subclass configuration works on a styled table that
		// already has its model.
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
	public abstract List<TableColumnInfo> getColumns();
	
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
	
	@Override
	public void setEnabled(boolean isEnabled) {
		// The panel itself is enabled only when both the flag and the draft state hold. For
		// example, enabled true but not draft gives super.setEnabled(false) and
		// table.setLocked(false). Enabled false always reaches table.setEnabled(false).
		boolean isDraft = isStateDraft();
		super.setEnabled(isEnabled && isDraft);
		if (isEnabled) {
			if (isDraft) {
				this.table.setEnabled(isEnabled);
			} else {
				this.table.setLocked(isDraft);
			}
		} else {
			this.table.setEnabled(isEnabled);
		}
	}
	
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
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
		// A second call is a no-op. Once the table is nulled, setEnabled, layout and focus methods
		// must not run.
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
			StateDependantTableDetailsPanel.this.layoutContainer(parent);
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The parent is ignored; the size depends only on the override or the table.
			return calculatePreferredSize();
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
		// The table covers the panel completely from its top-left corner.
		this.table.setSize(parent.getWidth(), parent.getHeight());
	}
	
	/**
	 * Calculate preferred size.
	 * 
	 * @return the dimension
	 */
	public Dimension calculatePreferredSize() {
		// Width is always 260. For example, a table preferred height of 120 with no override gives
		// 260 by 122, while an override of 300 gives 260 by 300.
		return new Dimension(260, (this.overridePrefHeight == -1
				? ((int) (this.table.getPreferredSize().getHeight() + 2)) : this.overridePrefHeight));
	}
	
}
