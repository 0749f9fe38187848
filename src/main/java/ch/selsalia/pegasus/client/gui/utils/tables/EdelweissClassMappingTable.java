/*
 * Edits a list of cabin mappings, each pairing a cabin class with a LimeFlightKey text. The table
 * starts on an empty ListNode. Its add button builds a new EdelweissCabinMappingComplete with a
 * fresh client ID, wraps it in a node and inserts it at the top. Each row binds a combo box and a
 * text field to child nodes of its mapping, and its delete button removes the row node. Both
 * adding and removing revalidate the parent container so the layout follows the changed row count.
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
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissCabinMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissCabinMappingComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class EdelweissClassMappingTable extends Table2 {

    public EdelweissClassMappingTable() {
        super(true, Words.Add, true, true);
        setTitleText(Words.PaxMapping);
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                // The parent is revalidated rather than the table, so the enclosing layout is
                // recomputed for the new height.
                EdelweissClassMappingTable.this.getParent().revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                EdelweissCabinMappingComplete e = new EdelweissCabinMappingComplete();
                // ADTO.getNextId gives the new, not yet saved DTO a client-side ID.
                e.setClientOId(ADTO.getNextId());
                // The DTO is wrapped through the default node creator and inserted at index 0, so
                // new mappings appear first.
                EdelweissClassMappingTable.this.getModel().getNode()
                        .addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, true, false), 0);
                EdelweissClassMappingTable.this.getParent().revalidate();
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The equal 0.5 weights set below split extra width evenly between the class and key
        // columns.
        columns.add(new TableColumnInfo(Words.Class, null, null, null, "", 10, Integer.MAX_VALUE, 10));
        columns.add(new TableColumnInfo(Words.LimeFlightKey, null, null, null, "", 10, Integer.MAX_VALUE, 10));
        // This table sizes its button column for a small delete button, where the other tables use
        // medium.
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0.5);
        columns.get(1).setxExpand(0.5);
        columns.get(2).setxExpand(0.0);
        setModel(new Table2Model(columns, (m) -> createRow(m)));
        // An empty ListNode is set up front so that adding works before any data is supplied;
        // callers can replace it through getModel().setNode.
        getModel().setNode(new ListNode());
    }

    private Table2RowPanel createRow(Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // The combo box writes to the mapping's cabinClass child, offers the CabinClassComplete
        // affix list and shows the entries through CabinClassConverter.
        row.addLayoutComponent(
                new ComboBox(m.getNode().getChildNamed(EdelweissCabinMappingComplete_.cabinClass),
                        NodeToolkit.getAffixList(CabinClassComplete.class),
                        ConverterRegistry.getConverter(CabinClassConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(
                new TextField(m.getNode().getChildNamed(EdelweissCabinMappingComplete_.limeFlightKey)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new DeleteButton((source, x, y) ->
                m.getNode().getParent().removeChild(m.getNode(), 0)), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }

}
