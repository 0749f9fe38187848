/*
 * Edits the list of mandatory customs document types, where each row is a combo box for choosing a
 * CustomsDocumentTypeComplete plus a delete button. The add button appends the empty proxy node
 * from createNewNode to the model's node. createRow binds the row's combo box to that same row
 * node, and the row's delete button removes the node from its parent.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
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
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class CustomsDocumentsTable extends Table2 {
    private static final long serialVersionUID = 1L;

    public CustomsDocumentsTable() {
        // Unlike the other tables here, the fourth argument is true.
        super(true, Words.Add, true, true, Words.MandatoryCustomsDoc);
        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                CustomsDocumentsTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                // createNewNode as written always returns a new node, so this add has no null
                // case.
                CustomsDocumentsTable.this.getModel().getNode().addChild(createNewNode(), 0l);
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Document, null, null, null, "", 40, 40, 40));

        // This column is sized for the small delete button, not the medium one, plus two cell
        // paddings; for example a 20-pixel button with padding 4 gives 28.
        final int dw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + getCellPadding() * 2;
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));

        // The document column takes all the extra width, and the delete column stays at dw.
        columns.get(0).setxExpand(1.0f);
        columns.get(1).setxExpand(0.0f);
        this.setModel(new Table2Model(columns, (model) -> createRow(model)));
    }

    /**
     * Returns a raw Node holding an empty proxy for a document type; the row's combo box is later
     * bound to this node itself.
     */
    public Node createNewNode() {
        return new DTOProxyNode<CustomsDocumentTypeComplete>();
    }

    private Table2RowPanel createRow(final Table2RowModel m) {
        final DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // The options come from the affix list for CustomsDocumentTypeComplete and are shown
        // through CustomsDocumentTypeConverter; the two extra true flags are passed through as
        // they are.
        row.addLayoutComponent(new ComboBox(
                m.getNode(),
                NodeToolkit.getAffixList(CustomsDocumentTypeComplete.class),
                ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class), true, true),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        // Removes this document entry from the parent list node.
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            m.getNode().getParent().removeChild(m.getNode(), 0l);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }
}
