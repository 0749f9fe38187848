/*
 * Shows and edits the store configurations of a weekly plan settings node as a table of rows. The
 * constructor sets the add behaviour, four columns and the row factory. setNode binds the model to
 * the settings' storeConfigurations child. Each row binds a store search field, a department combo
 * box and a type combo box to children of that row's node, plus a delete button. Adding and
 * deleting both work by changing the node tree under the bound child, not by touching row panels.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanStoreConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanStoreConfigurationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class WeeklyPlanStoreConfigurationTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public WeeklyPlanStoreConfigurationTable() {

        super(true, Words.Add, true, true, "Store Configuration");
        // The add handler creates entries and the removal hook relayouts the table; both act on
        // the node bound in setNode.
        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {

                // Revalidating after a removal makes Swing recompute the layout, so the remaining
                // rows close the gap.
                WeeklyPlanStoreConfigurationTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {

                // A new configuration starts empty; the user fills store, department and type in
                // the row's editors.
                WeeklyPlanStoreConfigurationComplete part = new WeeklyPlanStoreConfigurationComplete();
                // The client-side id comes from ADTO.getNextId before the DTO is wrapped in a
                // node.
                part.setClientOId(ADTO.getNextId());
                // The node is added under the model's node, which is set in setNode, so setNode
                // must run before the add button is used.
                WeeklyPlanStoreConfigurationTable.this.getModel().getNode()
                        .addChild(INodeCreator.getDefaultImpl().getNode4DTO(part, true, false), 0L);
            }

        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The three data columns get the same 40 / Integer.MAX_VALUE / 40 sizing and share extra
        // width through the weights set below.
        columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 40, Integer.MAX_VALUE, 40));
        columns.add(new TableColumnInfo(Words.Department, null, null, null, "", 40, Integer.MAX_VALUE, 40));
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 40, Integer.MAX_VALUE, 40));
        // The last column is as wide as a medium delete button plus padding on both sides; with
        // padding 4 and a 24-pixel button that is 8 + 24 = 32.
        int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        // All three sizes are tw, so this column never grows or shrinks.
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // The weights 0.34 + 0.33 + 0.33 add up to 1.0, so all extra width goes to the data
        // columns and the delete column keeps weight 0.
        columns.get(0).setxExpand(0.34);
        columns.get(1).setxExpand(0.33);
        columns.get(2).setxExpand(0.33);
        columns.get(3).setxExpand(0d);
        // Rows are built by createRow, once for each row model the table creates.
        this.setModel(new Table2Model(columns, (m) -> createRow(m)));

    }

    /**
     * The model is bound to the storeConfigurations list child, not to the settings node itself,
     * so rows map to its entries.
     */
    public void setNode(Node<WeeklyPlanSettingsComplete> node) {

        this.getModel().setNode(node.getChildNamed(WeeklyPlanSettingsComplete_.storeConfigurations));
    }

    /**
     * Components are added in column order; the three editors fill their cells and the delete
     * button keeps its fixed size.
     */
    private Table2RowPanel createRow(Table2RowModel m) {

        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        row.addLayoutComponent(
                SearchTextField2Factory.getStoreSearchField(true,
                        m.getNode().getChildNamed(WeeklyPlanStoreConfigurationComplete_.store)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(
                new ComboBox(m.getNode().getChildNamed(WeeklyPlanStoreConfigurationComplete_.department),
                        NodeToolkit.getAffixList(InternalCostCenterComplete.class),
                        ConverterRegistry.getConverter(DepartmentConverter.class), true),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(ComboBoxFactory
                .getNodeWeeklyPlanStoreTypeComboBox(m.getNode().getChildNamed(WeeklyPlanStoreConfigurationComplete_.type)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            // Deleting removes this row's node from its parent list; the table's childRemoved hook
            // then relayouts.
            m.getNode().getParent().removeChild(m.getNode(), 0L);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }

}
