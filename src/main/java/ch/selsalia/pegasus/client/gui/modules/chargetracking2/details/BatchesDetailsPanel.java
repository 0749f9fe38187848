/*
 * Displays a charge's batches in a table, one row per batch with its store position, quantity and
 * last inventory time. setNode points the table model at the batches child of the given node, and
 * generateView builds either a header panel or a BatchTableRowImpl for each row model. Each row
 * binds three TextLabels to children of its batch node through converters from ConverterRegistry,
 * and an inner TableRowLayout places them in column order. Adding or removing rows through this
 * panel is not supported.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking2.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.TableRowLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class BatchesDetailsPanel extends TableDetailsPanel<ArticleChargeLight> {

	public BatchesDetailsPanel( RowEditor<ArticleChargeLight> beingEdited, RDProvider provider ) {
		super( beingEdited, provider );
		this.setTitleText( Words.Stock );
	}

	@Override
	public void setNode( Node<?> node ) {
		// The table is bound to the batches child rather than to the charge node itself, so each
		// row model wraps one batch; updateTable refreshes the table after the rebinding.
		this.table.getModel().setNode( node.getChildNamed( ArticleChargeComplete_.batches ) );
		this.table.updateTable();
	}

	@Override
	public List<TableColumnInfo> getColumns( boolean isFailMode ) {
		// Columns come in the order position, quantity, last inventory, kept in step with
		// InnerLayout.getComponentsOrder. The first two pass 30 for all three width values, and
		// the last uses the shared date-time column width.
		List<TableColumnInfo> colInfo = new ArrayList<TableColumnInfo>();
		colInfo.add( new TableColumnInfo( Words.StorePosition, null, null, null, "",
				30, 30, 30 ) );

		colInfo.add( new TableColumnInfo( Words.Quantity, null, null, null, "",
				30, 30, 30 ) );

		colInfo.add( new TableColumnInfo( Words.LastInventory, null, null, null, "", TableColumnInfo.dateTimeColumnWidth ) );

		// All three columns get the same xExpand of 0.3.
		colInfo.get( 0 ).setxExpand( 0.3 );
		colInfo.get( 1 ).setxExpand( 0.3 );
		colInfo.get( 2 ).setxExpand( 0.3 );
		return colInfo;
	}

	@Override
	public void configTable( Table2 table ) {
		table.setTitleText( Words.Batches );

	}

	@Override
	public void addButtonPressed( int width, int height, Button source ) {
		// Batches are neither added nor removed from this panel; both this handler and
		// childRemoved throw UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	public void childRemoved() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Row for one batch: its labels are created from the row model's node in the constructor and
	 * released in kill.
	 */
	private class BatchTableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private TextLabel position;

		private TextLabel quantity;

		private TextLabel lastInventory;

		public BatchTableRowImpl( Table2RowModel m ) {
			super( m );
			this.setLayout( new InnerLayout() );
			// Each label is bound to a named child of the batch node and formats it with the
			// converter registered for the given converter class.
			this.position =
					new TextLabel( m.getNode().getChildNamed(
							ArticleChargeBatchComplete_.position ), ConverterRegistry
							.getConverter( StorePositionShortNameConverter.class ) );
			this.quantity = new TextLabel( m.getNode().getChildNamed( ArticleChargeBatchComplete_.quantity ),
					ConverterRegistry.getConverter( QuantityConverter2Decimal.class ) );
			this.lastInventory =
					new TextLabel( m.getNode().getChildNamed( ArticleChargeBatchComplete_.lastInventory ),
							ConverterRegistry.getConverter( DateTimeConverter.class ) );

			this.add( this.position );
			this.add( this.quantity );
			this.add( this.lastInventory );

		}

		@Override
		public void updateRow( Node<?> node ) {
			// The node argument is ignored; each label re-reads the child node it was bound to at
			// construction.
			this.lastInventory.updateString();
			this.quantity.updateString();
			this.position.updateString();
		}

		@Override
		public Object getObject4Column( int col ) {
			// The position text is returned for every column index, whichever column is asked for.
			return this.position.getText();
		}

		@Override
		public void setEnabled( boolean enabled ) {
			super.setEnabled( enabled );
			this.position.setEnabled( enabled );
			this.quantity.setEnabled( enabled );
			this.lastInventory.setEnabled( enabled );
		}

		@Override
		public void kill() {
			// This guard makes a second kill a no-op; without it, the labels, already set to null,
			// would throw a NullPointerException.
			if ( this.isKilled() ) {
				return;
			}
			super.kill();
			this.position.kill();
			this.position = null;
			this.quantity.kill();
			this.quantity = null;
			this.lastInventory.kill();
			this.lastInventory = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// An empty list means the row offers no components for focus handling.
			return new ArrayList<Component>();
		}

		private class InnerLayout extends TableRowLayout {

			@Override
			public List<JComponent> getComponentsOrder() {
				List<JComponent> list = new ArrayList<JComponent>();
				// This order decides which label lines up with which column from getColumns.
				list.add( BatchTableRowImpl.this.position );
				list.add( BatchTableRowImpl.this.quantity );
				list.add( BatchTableRowImpl.this.lastInventory );
				return list;
			}

			@Override
			public Table2RowPanel getTableRowPanel() {
				return BatchTableRowImpl.this;
			}
		}
	}

	@Override
	public Table2RowPanel generateView( Table2RowModel m, boolean header ) {
		if ( header ) {
			// Header rows use the generic header panel; every other row gets a BatchTableRowImpl.
			return new Table2HeaderPanel( m, 7 );
		}
		return new BatchTableRowImpl( m );
	}

}
