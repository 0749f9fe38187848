/*
 * Builds an editable list of product count transactions, each row pairing a product search with a
 * count-and-unit field. The table owns its own node of an initially empty list, and the add and
 * delete actions change that node's children directly. Choosing a product resets the row's unit
 * and narrows the selectable units. The enclosing popup is told to rebuild its focus cycle after
 * rows are added or removed.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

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
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductProduceTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InventoryProductChargeCountTable extends Table2 {

    /**
     * The list node created here is installed as the model's node in the constructor. Callers read
     * and fill it through the table's model.
     */
    private Node<List<ProductCountTransactionComplete>> node = INodeCreator.getDefaultImpl().getNode4DTO(new ArrayList<>(), false, false);

    public InventoryProductChargeCountTable(final InnerPopUp2 popUp) {
        super(true, Words.Add);
        setRequestFocusOnAdd(true);
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                revalidate();
                // Rebuilt after a removal, so keyboard focus does not step into the deleted row's
                // controls.
                popUp.createFocusCycle();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // New counts start at zero in the system piece unit until a product is chosen.
                // This reads the affixed system settings node, so that node must be present.
                UnitComplete unit = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit();
                ProductCountTransactionComplete count = new ProductCountTransactionComplete();
                count.setClientOId(ADTO.getNextId());
                count.setQuantity(new StoreQuantityComplete(0l, unit));
                // Inserted at index 0, so the newest entry comes first.
                getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(count, true, false), 0);
                popUp.createFocusCycle();
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The name column is the only one that expands, starting from 40. The count column uses
        // the single-width constructor with 120.
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, Integer.MAX_VALUE, 40));
        columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 120));
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);

        // Each row is built by createRow from its row model; the model's node is then set to the
        // table's own list node.
        setModel(new Table2Model(columns, (model) -> createRow(model)));
        getModel().setNode(node);
    }

    private Table2RowPanel createRow(Table2RowModel m) {
        // The search field writes the chosen product into the row's product sub-node.
        SearchTextField2<ProductComplete> productSearch = SearchTextField2Factory.getProductSearchField(true, m.getNode().getChildNamed(ProductCountTransactionComplete_.product));
        // Bound to the quantity's amount and unit sub-nodes, so edits go straight into the row's
        // transaction DTO.
        InputComboBox2 count = new InputComboBox2(
                m.getNode().getChildNamed(ProductCountTransactionComplete_.quantity).getChildNamed(StoreQuantityComplete_.amount),
                m.getNode().getChildNamed(ProductCountTransactionComplete_.quantity).getChildNamed(StoreQuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
        productSearch.addSearchTextFieldListener(new SearchTextField2Listener() {
            @Override
            public void newValueSelected(SearchTextField2 source, Node<?> n) throws ClientServerCallException {
                ProductComplete product = (ProductComplete) n.getValue();
                // A null selection changes nothing, so the previous unit and unit choices stay.
                if (product != null) {
                    // Prefers the current variant's label unit and falls back to the system piece
                    // unit when there is none.
                    UnitComplete unit = product.getCurrentVariant().getLabelUnit();
                    if (unit == null) {
                        unit = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit();
                    }
                    // Writes the new unit into the quantity's unit sub-node before the combo box
                    // is updated.
                    m.getNode().getChildNamed(ProductProduceTransactionComplete_.quantity, StoreQuantityComplete_.unit).setValue(unit, 0);
                    count.setSelectedUnit(unit);
                    // Offers every unit that UnitConversionToolkit lists for the chosen unit, so
                    // the count can be entered in any of them.
                    List<UnitComplete> units = UnitConversionToolkit.getAllUnits(unit);
                    count.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                    count.getUnitNode().setValue(unit, 0);
                }
            }
        });
        // Before any product is chosen, the only unit offered is the one already stored in the
        // row.
        count.setPossibleUnits(
                UnitConversionToolkitNodeBased.getUnitList(Collections
                        .singletonList((UnitComplete) m.getNode().getChildNamed(ProductCountTransactionComplete_.quantity, QuantityComplete_.unit).getValue())));
        count.setSelectedUnit((UnitComplete) m.getNode()
                .getChildNamed(ProductCountTransactionComplete_.quantity, StoreQuantityComplete_.unit).getValue());
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        row.setControlIndex(1);
        row.addLayoutComponent(productSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(count, DefaultTable2RowPanelLayout.LayoutType.FILL);
        // The delete button removes the row's node from its parent. That fires childRemoved, which
        // revalidates the table and rebuilds the popup's focus cycle.
        row.addLayoutComponent(new DeleteButton((source, x, y) -> m.getNode().getParent().removeChild(m.getNode(), 0)), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }

}
