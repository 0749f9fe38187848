/*
 * Edits the return wagons under one node, with one row per wagon holding a customer search,
 * integer fields for quantity and shelf count, a state combo box and a delete button. The caller
 * passes the list node through setNode, and the Table2Model calls createRow for each child. The
 * add handler builds a ReturnWagonComplete with quantity 0 and state OK, wraps it in a node and
 * appends it to the model node. The delete button removes the row node from that same model node.
 * Both adding and removing revalidate the parent container, not the table.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.ReturnWagonStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.ReturnWagonComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.ReturnWagonComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.ReturnWagonStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class ReturnWagonTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public ReturnWagonTable() {
	super(true, Words.Add, true, false);

	setButtonHandler(new Table2ButtonHandler() {

	    @Override
	    public void childRemoved() {
		// This uses getParent(), so the table must already sit inside a container whenever a row
		// is removed or added.
		ReturnWagonTable.this.getParent().revalidate();
	    }

	    @Override
	    public void addButtonPressed(int x, int y, Button source) {
		ReturnWagonComplete returnWagonComplete = new ReturnWagonComplete();
		returnWagonComplete.setClientOId(ADTO.getNextId());
		// Quantity 0 and state OK are set before the node is created, so a new row's integer field
		// and state combo box start with values.
		returnWagonComplete.setReturnQuantity(0);
		returnWagonComplete.setReturnState(ReturnWagonStateE.OK);
		Node<ReturnWagonComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(returnWagonComplete,
			true, false);
		getModel().getNode().addChild(node, 0L);
		ReturnWagonTable.this.getParent().revalidate();
	    }
	});

	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

	// Customer is the only column that stretches (xExpand 1.0). Count, ShelfCount and State are
	// fixed at 150, and the last column is fixed at the delete width.
	columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 10, Integer.MAX_VALUE, 10));
	columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 150, 150, 150));
	columns.add(new TableColumnInfo(Words.ShelfCount, null, null, null, "", 150, 150, 150));
	columns.add(new TableColumnInfo(Words.State, null, null, null, "", 150, 150, 150));
	// The delete width is the MEDIUM delete button's preferred width plus padding on both sides;
	// for example, 24 px with 4 px padding gives 32 px.
	int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * getCellPadding();
	columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
	columns.get(0).setxExpand(1.0);
	columns.get(1).setxExpand(0.0);
	columns.get(2).setxExpand(0.0);
	columns.get(3).setxExpand(0.0);
	columns.get(4).setxExpand(0.0);

	setModel(new Table2Model(columns, (model) -> {
	    return createRow(model);
	}));
    }

    public void setNode(Node<?> node) {
	getModel().setNode(node);
    }

    private Table2RowPanel createRow(Table2RowModel m) {
	// The customer search is bound to the row's fromCustomer child.
	SearchTextField2 customerSearch = SearchTextField2Factory.getCustomerSearchField(true, m.getNode()
		.getChildNamed(ReturnWagonComplete_.fromCustomer));
	// resetText is called on the customer field only when the row node holds a value. A node with
	// a null value leaves the field as the factory built it.
	if (m.getNode().getValue() != null) {
	    customerSearch.resetText();
	}

	DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
	row.addLayoutComponent(customerSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
	row.addLayoutComponent(
		new TextField(m.getNode().getChildNamed(ReturnWagonComplete_.returnQuantity), TextFieldType.INT),
		DefaultTable2RowPanelLayout.LayoutType.FILL);
	row.addLayoutComponent(
		new TextField(m.getNode().getChildNamed(ReturnWagonComplete_.returnShelve), TextFieldType.INT),
		DefaultTable2RowPanelLayout.LayoutType.FILL);
	// The state choices come from StaticEnumServiceManager and are displayed through
	// ReturnWagonStateEConverter.
	row.addLayoutComponent(new ComboBox(m.getNode().getChildNamed(ReturnWagonComplete_.returnState),
		StaticEnumServiceManager.getReturnWagonStates(),
		ConverterRegistry.getConverter(ReturnWagonStateEConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
	row.addLayoutComponent(new DeleteButton((source, x, y) -> {
	    // The row node is removed from the table's model node, so it must be a direct child of
	    // that node.
	    getModel().getNode().removeChild(m.getNode(), 0L);
	}), DefaultTable2RowPanelLayout.LayoutType.FIX);
	return row;
    }
}
