/*
 * Abstract details panel whose whole area is one Table2, with the columns, row views and button
 * reactions supplied by subclasses. The constructor builds the table right after the superclass
 * constructor and routes the table's add and remove callbacks to the abstract hooks. It also
 * installs a layout that stretches the table over the panel. Enabling depends on the draft state,
 * focus handling is forwarded to the table, and kill releases the table once.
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

public abstract class VariantBasedStateDependantTableDetailsPanel<VARIANT extends IDTO, BASE extends IDTO> 
extends VariantBasedStateDependantDetailsPanel< VARIANT, BASE > {
	
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * -1 means no override, so preferredLayoutSize uses the table's own preferred height plus 2
	 * pixels.
	 */
	private int overridePrefHeight = -1;
	
	protected Table2 table;
	
	public VariantBasedStateDependantTableDetailsPanel( RowEditor< BASE > rowEditor, RDProvider provider) {
		this(rowEditor, provider, true);
	}
	
	/**
	 * addButton goes to the Table2 constructor along with the TableAdd caption. The subclass hooks
	 * getColumns, configTable and createNewTableModel are called from inside this constructor, so
	 * they run before any subclass field initialisers.
	 */
	public VariantBasedStateDependantTableDetailsPanel( RowEditor< BASE > rowEditor, RDProvider provider, boolean addButton) {
		super(rowEditor, provider);
		installTable(addButton);
	}
	
	/**
	 * Overridable factory for the table model; the default passes true as the second Table2Model
	 * argument.
	 */
	public Table2Model createNewTableModel(List<TableColumnInfo> headers) {
		return new Table2Model( headers, true);
	} 
	
	private void installTable(boolean addButton) {
		table = new Table2(addButton,  Words.TableAdd); 
		table.setProvider(provider);
		
		List< TableColumnInfo > headers = getColumns();
		Table2Model tableModel = createNewTableModel( headers);
		
		// Both callbacks forward to this panel's abstract methods, so subclasses react to button
		// presses and row removals without subclassing Table2.
		table.setButtonHandler( new Table2ButtonHandler() {

			@Override
			public void addButtonPressed( int col, int tableRow, Button buttonPressed ) {
				VariantBasedStateDependantTableDetailsPanel.this.addButtonPressed( col, tableRow, buttonPressed );
			}

			@Override
			public void childRemoved() {
				VariantBasedStateDependantTableDetailsPanel.this.childRemoved();
			}
		} );
		
		// The model is set on the table before its view factory is installed, and every row view
		// comes from generateView with selected set to false.
		table.setModel( tableModel );
		tableModel.setViewFactory( ( model ) -> {
			return generateView( model, false );
		} );
		
		lafAttributeChanged( "All attribues changed" );
		
		// configTable receives a table that already has its model, view factory and button
		// handler.
		configTable( table );
		setCustomLayouter(new Layout());
		this.addToView( table );
	}
	
	public abstract List< TableColumnInfo > getColumns();
	
	public abstract void configTable( Table2 table );
	
	public abstract void addButtonPressed(  int col, int tableRow, Button buttonPressed );
	
	public abstract void childRemoved();
	
	public abstract Table2RowPanel generateView(final Table2RowModel panel, boolean selected);
	
	@Override
	public void setEnabled( boolean enabled ) {
		boolean stateDraft = isStateDraft();
		super.setEnabled(enabled && stateDraft);
		if (enabled) {
			if (stateDraft) {
				table.setEnabled( enabled );
			} else {
				table.setLocked( stateDraft );
			}
		} else {
			table.setEnabled( enabled );
		}
	}
	
	@SuppressWarnings( "unchecked" )
	@Override
	public void setNode( Node< ? > node ) {
		super.setNode( node );
	}
	
	/**
	 * Any value other than -1 replaces the computed preferred height; passing -1 restores the
	 * computed one.
	 */
	public void setOverridePrefHeight(int i) {
		this.overridePrefHeight  = i;
	}
	
	@Override
	public void addFocusCycleChangeListener( MutableFocusContainerListener listener ) {
		super.addFocusCycleChangeListener( listener );
		table.getModel().addFocusCycleChangeListener( listener );
	}
	
	@Override
	public void requestFocusInWindowNow() {
		// Focus goes straight to the table rather than to the panel.
		table.requestFocusInWindowNow();
	}

	@Override
	public void switchState( Button.ButtonState newState ) {
	}
	
	@Override
	public List< Component > getFocusComponents() {
		// The table is the only focus component offered by this panel.
		List< Component > ret = new ArrayList<>();
		CheckedListAdder.addToList( ret, table );
		return ret;
	}
	
	@Override
	public void kill() {
		// A repeat call returns here. The table is nulled after its own kill, so methods of this
		// panel that use table must not run afterwards.
		if (isKilled()) {
			return;
		}
		super.kill();
		table.kill();
		table = null;
	}
	
	
	
	/**
	 * Places the table at the origin and sizes it to the parent, with a fixed preferred width of
	 * 260. Example: with no override and a table that prefers a height of 180, the preferred size
	 * is 260 by 182.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer( Container parent ) {
			table.setLocation(0, 0);
			table.setSize( parent.getWidth(), parent.getHeight() );
		}
		
		@Override
		public Dimension preferredLayoutSize( Container parent ) {
			return new Dimension( 260,  overridePrefHeight != -1 ? overridePrefHeight : (int) (table.getPreferredSize().getHeight() + 2) );
		}
	}
	
	

}
