/*
 * Edits a list of unit mappings in a table. Each row binds a combo box to the mapping's unit child
 * node, a text field to its mappingName child, a checkbox to its showInEDI child, and ends in a
 * delete button. The add handler builds a new mapping DTO, wraps it in a node and adds it to the
 * table model's node. Delete removes the row's node from its parent. Rows are built on demand by
 * the model through createRow, so the order of components in a row must follow the order of
 * columns set up in the constructor.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.UnitConverter;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosUnitMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosUnitMappingComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class MigrosUnitMappingTable extends Table2 {

    public MigrosUnitMappingTable() {
        super(true, Words.Add, true, true);
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                // Revalidates the parent container rather than only the table, so the surrounding
                // layout is recomputed for the changed number of rows.
                MigrosUnitMappingTable.this.getParent().revalidate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {

                MigrosUnitMappingComplete e = new MigrosUnitMappingComplete();
                // The new DTO gets its client id from ADTO.getNextId before it is wrapped, so the
                // node is created around a DTO that already carries that id.
                e.setClientOId(ADTO.getNextId());

                MigrosUnitMappingTable.this.getModel().getNode().addChild(
                                INodeCreator.getDefaultImpl().getNode4DTO(e, true, false), 0L);
                // Same parent revalidation as on removal, so the new row gets laid out and shown.
                MigrosUnitMappingTable.this.getParent().revalidate();
            }
        });

        List<TableColumnInfo> columns = new ArrayList<>();
        // Unit and Mapping start at 10 pixels with no upper bound; their equal xExpand of 0.5
        // below splits any extra width evenly between them.
        columns.add(new TableColumnInfo(Words.Unit, null, null, null, "", 10, Integer.MAX_VALUE, 10));
        columns.add(new TableColumnInfo(Words.Mapping, null, null, null, "", 10, Integer.MAX_VALUE, 10));
        // Width of a small delete button plus padding on both sides, used as min, max and
        // preferred for both narrow columns; with padding 3 and a 20 pixel button it is 26.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.ShowOnEdi, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        columns.get(0).setxExpand(0.5d);
        columns.get(1).setxExpand(0.5d);
        columns.get(2).setxExpand(0d);
        columns.get(3).setxExpand(0d);

        // The model calls this factory once per row node to build that row's panel.
        this.setModel(new Table2Model(columns, m -> this.createRow(m)));
    }

    /**
     * Components are added in column order; FILL goes with the two expanding columns and FIX with
     * the two fixed-width ones.
     */
    private Table2RowPanel createRow(final Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // Choices come from the affix list for UnitComplete, and UnitConverter turns each unit
        // into its displayed text.
        row.addLayoutComponent(new ComboBox(m.getNode().getChildNamed(
                        MigrosUnitMappingComplete_.unit), NodeToolkit.getAffixList(UnitComplete.class),
                        ConverterRegistry.getConverter(UnitConverter.class)),
                        DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new TextField(m.getNode().getChildNamed(MigrosUnitMappingComplete_.mappingName)),
                        DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new CheckBox(m.getNode().getChildNamed(MigrosUnitMappingComplete_.showInEDI)),
                        DefaultTable2RowPanelLayout.LayoutType.FIX);
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            // The row's node is removed from its parent, the node the add handler appends to,
            // which takes the row out of the model.
            m.getNode().getParent().removeChild(m.getNode(), 0L);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);

        return row;
    }
}
