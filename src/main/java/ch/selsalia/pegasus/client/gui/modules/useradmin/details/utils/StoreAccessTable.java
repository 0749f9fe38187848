/*
 * Edits a list of per-store access rights as table rows, each with a store search field, an edit
 * button and a delete button. The add button appends a new, empty LocationStoreAccessRightComplete
 * node to the node given through setNode, and then revalidates the parent container. A row's
 * delete button removes its own node from that list, and the handler's childRemoved revalidates
 * the parent. The edit button copies the store held by the row's store child into the row's access
 * right, then opens a StoreAccessEditPopup on the row's node. setNode must be called before the
 * table has any rows.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationStoreAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationStoreAccessRightComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class StoreAccessTable extends Table2 {

	private static final long serialVersionUID = 1L;

	private Node<Date> validityNode;

	public StoreAccessTable( Node<LocationAccessRightComplete> node ) {
		super( true, Words.Add, false, false );
		setButtonHandler( new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				getParent().revalidate();
			}

			@Override
			public void addButtonPressed( int x, int y, Button source ) {
				// Each new row starts from a fresh DTONode. Its existing values are cleared, the
				// new access right is set and the node is updated, all before it is attached to
				// the list at the table model's node.
				Node<LocationStoreAccessRightComplete> node = (Node) new DTONode();
				LocationStoreAccessRightComplete accessRightComplete = new LocationStoreAccessRightComplete();
				node.removeExistingValues();
				node.setValue( accessRightComplete, 0 );
				node.updateNode();
				getModel().getNode().addChild( node, 0 );
				// Revalidates the parent container so the enclosing layout accounts for the added
				// row.
				getParent().revalidate();
			}
		} );
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The store column starts at width 10, may grow up to Integer.MAX_VALUE and is the only
		// expanding column.
		columns.add( new TableColumnInfo( Words.Store, null, null, null, "", 10, Integer.MAX_VALUE, 10 ) );
		// Both button columns share one width: a medium delete button plus cell padding on each
		// side.
		int tw = DeleteButton.getPreferredWidth( SizedSkin1Field.SkinSize.MEDIUM ) + 2 * getCellPadding();
		columns.add( new TableColumnInfo( Words.EmptyString, null, null, null, "", tw, tw, tw ) );
		columns.add( new TableColumnInfo( Words.EmptyString, null, null, null, "", tw, tw, tw ) );
		columns.get( 0 ).setxExpand( 1 );
		columns.get( 1 ).setxExpand( 0 );
		columns.get( 2 ).setxExpand( 0 );
		setModel( new Table2Model( columns, (row) -> new TableRowImpl( row ) ) );
	}

	/**
	 * Sets the list node whose children become the rows. Added rows are appended to this node, and
	 * deleted rows are removed from it.
	 */
	public void setNode( Node<?> node ) {
		getModel().setNode( node );
	}

	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;
		private SearchTextField2 storeSearch;
		private EditButton editButton;
		private DeleteButton deleteButton;

		public TableRowImpl( final Table2RowModel m ) {
			super( m );
			setUseControlSkin( TableControlsType.ONE );
			// The search field works on the row's store child node rather than on the access right
			// itself.
			storeSearch = SearchTextField2Factory.getStoreSearchField( true, m.getNode().getChildNamed( LocationStoreAccessRightComplete_.store ) );
			if ( m.getNode().getValue() != null ) {
				storeSearch.resetText();
			}
			deleteButton = new DeleteButton();
			deleteButton.addButtonListener( this );

			editButton = new EditButton();
			// Before the popup opens, the store currently held in the store child node is written
			// into the row's access right DTO, so the popup edits the row's node with the current
			// store. The popup is shown at width 280.
			editButton.addButtonListener( ( source, x, y ) -> {
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes( source, false, false, Words.DefaultStoreAccess );
				StoreLight storeLight = (StoreLight) model.getNode().getChildNamed( LocationStoreAccessRightComplete_.store ).getValue();
				LocationStoreAccessRightComplete value = (LocationStoreAccessRightComplete) m.getNode().getValue();
				value.setStore( storeLight );
				popUp.setView( new StoreAccessEditPopup( model.getNode(), false ) );
				popUp.showPopUp( x, y, 280, -1, null, source, PopupType.NORMAL );
			} );

			setLayout( new Layout() );
			add( storeSearch );
			add( editButton );
			add( deleteButton );
		}

		@Override
		public void kill() {
			if ( isKilled() ) {
				return;
			}
			super.kill();
			storeSearch.kill();
			deleteButton.kill();
			editButton.kill();
			storeSearch = null;
			deleteButton = null;
			editButton = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order is the search field, the edit button and the delete button, followed by
			// the delete button's own focus components.
			List<Component> a = new ArrayList<Component>();
			CheckedListAdder.addToList( a, storeSearch );
			CheckedListAdder.addToList( a, editButton );
			CheckedListAdder.addToList( a, deleteButton );
			a.addAll( deleteButton.getFocusComponents() );
			return a;
		}

		@Override
		public Object getObject4Column( int column ) {
			return null;
		}

		@Override
		public void setEnabled( boolean isEnabled ) {
			storeSearch.setEnabled( isEnabled );
			editButton.setEnabled( isEnabled );
			deleteButton.setEnabled( isEnabled );

		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize( Container parent ) {
				return new Dimension( 0, getDefaultRowHeight() );
			}

			@Override
			public void layoutContainer( Container parent ) {
				// Controls are top-aligned at one cell padding. The search field fills its column
				// minus the padding on both sides, while both buttons keep their preferred size.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth( 0 );
				storeSearch.setLocation( currentX + getCellPadding(), getCellPadding() );
				storeSearch.setSize( w - 2 * getCellPadding(), (int) storeSearch.getPreferredSize().getHeight() );

				currentX += w;
				w = model.getParentModel().getColumnWidth( 1 );
				editButton.setLocation( currentX + getCellPadding(), getCellPadding() );
				editButton.setSize( editButton.getPreferredSize() );

				currentX += w;
				w = model.getParentModel().getColumnWidth( 2 );
				// The row's controls area starts at the delete column.
				setControlsX( currentX );
				deleteButton.setLocation( currentX + getCellPadding(), getCellPadding() );
				deleteButton.setSize( deleteButton.getPreferredSize() );
			}
		}

		@Override
		public void buttonPressed( Button source, int x, int y ) {
			if ( source == deleteButton ) {
				StoreAccessTable.this.getModel().getNode().removeChild( model.getNode(), 0 );
			}
		}

	}

}
