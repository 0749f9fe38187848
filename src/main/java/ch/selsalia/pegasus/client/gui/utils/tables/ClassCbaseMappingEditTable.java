/*
 * Edits a list of mappings from a cabin class to a free-text target class name, one row per
 * mapping with a combo box, a text field and a delete button. The add button appends a freshly
 * created mapping node to the table's model node, and each delete button removes its own row's
 * node from its parent. createCabinClassMap reads the current rows back into an ordered map for
 * the caller.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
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
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingCabinClassToCBaseMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AutoReportingCabinClassToCBaseMappingComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ClassCbaseMappingEditTable class is an extension of the Table2 class.
 * It represents a table for editing class CBase mappings.
 */
public class ClassCbaseMappingEditTable extends Table2 {

    /** The serialVersionUID field is a unique identifier for serialization/deserialization. */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor for ClassCbaseMappingEditTable.
     */
    public ClassCbaseMappingEditTable() {
        super(true, Words.Add, true, true, Words.ClassCbase);
        // Adding pushes a new mapping node into the model's node; removing a child only needs a
        // revalidate so the table shrinks.
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                ClassCbaseMappingEditTable.this.getModel().getNode()
                        .addChild(ClassCbaseMappingEditTable.this.createNewNode(), 0L);
            }
        });

        List<TableColumnInfo> columns = new ArrayList<>();

        columns.add(new TableColumnInfo(Words.Source, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Target, null, null, null, "", 40, 40, 40));

        // Third column is just wide enough for a small delete button plus cell padding on both
        // sides and never grows, while source and target share the remaining width equally.
        int dw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + (getCellPadding() * 2);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));

        columns.get(0).setxExpand(0.5);
        columns.get(1).setxExpand(0.5);
        columns.get(2).setxExpand(0.0);

        setModel(new Table2Model(columns, (m) -> {
            return createRow(m);
        }));

    }

    /**
     * Creates a new node for the ClassCbaseMappingEditTable.
     *
     * @return The created Node.
     */
    public Node createNewNode() {
        // A new client-side id is assigned so the unsaved mapping has an identity before the
        // server gives it one.
        AutoReportingCabinClassToCBaseMappingComplete s = new AutoReportingCabinClassToCBaseMappingComplete();
        s.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(s, true, false);
    }

    /**
     * Creates a map of CabinClassComplete objects to their corresponding target strings.
     *
     * @return A map of CabinClassComplete objects to their target strings.
     */
    public Map<CabinClassComplete, String> createCabinClassMap() {
        Node nn = this.getModel().getNode();

        // LinkedHashMap keeps row order; if two rows share a source, the later target overwrites
        // the earlier one and the entry keeps the first row's position.
        Map<CabinClassComplete, String> ret = new LinkedHashMap<>();

        Iterator<Node> it = nn.getFailSafeChildIterator();

        while (it.hasNext()) {
            Node n = it.next();
            // Values are read from the cbaseClassName and cabinClass children and cast to String
            // and CabinClassComplete; a missing child would fail on getValue.
            String target = (String) n
                    .getChildNamed(AutoReportingCabinClassToCBaseMappingComplete_.cbaseClassName).getValue();
            CabinClassComplete source = (CabinClassComplete) n
                    .getChildNamed(AutoReportingCabinClassToCBaseMappingComplete_.cabinClass).getValue();

            ret.put(source, target);
        }

        return ret;
    }

    /**
     * Creates a row for the ClassCbaseMappingEditTable.
     *
     * @param m The Table2RowModel associated with the row.
     *
     * @return The created Table2RowPanel.
     */
    private Table2RowPanel createRow(Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);

        // Source column is a combo box bound to the mapping's cabinClass child, offering the cabin
        // classes from the affix list and displayed through the cabin-class converter.
        row.addLayoutComponent(
                new ComboBox(m.getNode()
                        .getChildNamed(AutoReportingCabinClassToCBaseMappingComplete_.cabinClass), NodeToolkit
                        .getAffixList(CabinClassComplete.class), ConverterRegistry
                        .getConverter(CabinClassConverter.class), true, true), DefaultTable2RowPanelLayout.LayoutType.FILL);

        row.addLayoutComponent(new TextField(m.getNode().getChildNamed(
                AutoReportingCabinClassToCBaseMappingComplete_.cbaseClassName)), DefaultTable2RowPanelLayout.LayoutType.FILL);

        // Deleting detaches the row's node from its parent; the button occupies the fixed-width
        // third column.
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            m.getNode().getParent().removeChild(m.getNode(), 0L);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }
}
