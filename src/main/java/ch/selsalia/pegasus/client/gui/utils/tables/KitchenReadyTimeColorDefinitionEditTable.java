/*
 * Edits the colour definitions of the kitchen ready time settings, one row per definition with a
 * flight category, a customer, a haul type, the colour (an index of the spreadsheet's indexed
 * palette, stored as a short) and a delete button. The add button appends a new definition node
 * to the table's model node, and each delete button removes its own row's node from it.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.HaulTypeConverter;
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
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenReadyTimeColorDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenReadyTimeColorDefinitionComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.IndexedColors;

public class KitchenReadyTimeColorDefinitionEditTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public KitchenReadyTimeColorDefinitionEditTable() {
        super(true, Words.Add, true, true, Words.Color);
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                // Only a relayout is done here; the node itself is removed by the row's delete
                // button.
                revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // The new definition goes in as a child of the node held by the model, which
                // setNode sets, so the table gains a row through its model.
                KitchenReadyTimeColorDefinitionEditTable.this.getModel().getNode()
                        .addChild(KitchenReadyTimeColorDefinitionEditTable.this.createNewNode(), 0L);
            }
        });

        List<TableColumnInfo> columns = new ArrayList<>();
        // The four data columns use 40 for all three width values; the fifth, unnamed column holds
        // the delete button.
        columns.add(new TableColumnInfo(Words.FlightCategory, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.HaulType, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Color, null, null, null, "", 40, 40, 40));
        // The delete column is exactly as wide as a small delete button plus cell padding on both
        // sides: a 24 px button with padding 3 gives 30 for all three width values.
        int dw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + (getCellPadding() * 2);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));
        // Columns 0 to 3 are the data columns and share spare width equally at 0.25 each; column 4
        // gets 0.0 and keeps its fixed width.
        for (int i = 0; i < 4; i++) {
            columns.get(i).setxExpand(0.25);
        }
        columns.get(4).setxExpand(0.0);

        // The model builds each row through createRow.
        setModel(new Table2Model(columns, (m) -> {
            return createRow(m);
        }));
    }

    /**
     * Binds the table to the list node of the settings' colour definitions.
     */
    public void setNode(Node<?> node) {
        getModel().setNode(node);
    }

    /**
     * Each new definition gets its own id from ADTO.getNextId, so several unsaved rows added in a
     * row stay distinct.
     */
    public Node createNewNode() {
        KitchenReadyTimeColorDefinitionComplete d = new KitchenReadyTimeColorDefinitionComplete();
        d.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(d, true, false);
    }

    /**
     * The colours offered: the indexes of the indexed palette, shown by their names.
     */
    private static Node<List<Short>> createColorIndexes() {
        // A new list is built for every row, one child per IndexedColors constant in declaration
        // order, each holding that constant's short index.
        Node<List<Short>> n = new ListNode<List<Short>, Short>();
        for (IndexedColors c : IndexedColors.values()) {
            n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(c.getIndex(), false, false), 0);
        }
        return n;
    }

    private Table2RowPanel createRow(Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // Editors are added in the same order as the five columns defined in the constructor:
        // category, customer, haul type, colour, delete button.
        row.addLayoutComponent(new ComboBox(m.getNode().getChildNamed(KitchenReadyTimeColorDefinitionComplete_.category),
                NodeToolkit.getAffixList(FlightCategoryComplete.class), ConverterRegistry.getConverter(FlightCategoryConverter.class),
                true, true), DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(SearchTextField2Factory.getCustomerSearchField(true,
                m.getNode().getChildNamed(KitchenReadyTimeColorDefinitionComplete_.customer)), DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new ComboBox(m.getNode().getChildNamed(KitchenReadyTimeColorDefinitionComplete_.haulType),
                NodeToolkit.getAffixList(HaulTypeComplete.class), ConverterRegistry.getConverter(HaulTypeConverter.class), true, true),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new ComboBox(m.getNode().getChildNamed(KitchenReadyTimeColorDefinitionComplete_.colorIndex),
                createColorIndexes(), new Converter<Short, String>() {
                    @Override
                    public String convert(Short o, Node<Short> currentNode, Object... param) {
                        // A null index shows the converter's NULL_RETURN; any other is shown by
                        // its palette name, so index 10 shows RED, and an index with no
                        // IndexedColors constant makes fromInt throw.
                        return o == null ? NULL_RETURN : IndexedColors.fromInt(o).name();
                    }

                    @Override
                    public Class<? extends Short> getParameterClass() {
                        return Short.class;
                    }
                }, true), DefaultTable2RowPanelLayout.LayoutType.FILL);
        // The delete button keeps its own size (FIX), while the four editors fill their cells.
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            // The row removes its own node from that node's parent, the list bound by setNode; the
            // button handler's childRemoved then relayouts the table.
            m.getNode().getParent().removeChild(m.getNode(), 0L);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }
}
