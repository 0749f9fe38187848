/*
 * Edits a list of customs deadline entries, where each row has a start date chooser, an end date
 * chooser and a delete button. It implements Nodable through the table model, so whatever is
 * passed to setNode is what getNode returns. The add button creates a CustomsDeadlineEntryComplete
 * with a fresh client id and appends the node built for it by the default INodeCreator. createRow
 * binds both date choosers to the startDate and endDate children of each row node.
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
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineEntryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class CustomsDeadlineEntryTable extends Table2 implements Nodable {

    private static final long serialVersionUID = 1L;

    public CustomsDeadlineEntryTable() {
        // The third argument here is false, while the customer tables pass true.
        super(true, Words.Add, false, false, Words.CustomsDeadlines);
        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                CustomsDeadlineEntryTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {

                CustomsDeadlineEntryComplete entry = new CustomsDeadlineEntryComplete();
                // The entry gets the next ADTO id as its client id before its node is built.
                entry.setClientOId(ADTO.getNextId());
                // The created node is appended straight away, and getNode4DTO is called with true
                // as its first flag, unlike the other tables here.
                CustomsDeadlineEntryTable.this.getModel().getNode()
                        .addChild(INodeCreator.getDefaultImpl()
                                .getNode4DTO(entry, true, false), 0l);
            }
        });
        final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Both date columns have all three sizes set to 40 and, below, equal expand weights of
        // 0.5.
        columns.add(new TableColumnInfo(Words.StartDate, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.EndDate, null, null, null, "", 40, 40, 40));
        // Two cell paddings plus the medium delete button width; with padding 4 and a 24-pixel
        // button that is 32 for every size.
        final int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0.5f);
        columns.get(1).setxExpand(0.5f);
        columns.get(2).setxExpand(0.0f);
        this.setModel(new Table2Model(columns, (model) -> createRow(model)));
    }

    @Override
    public void setNode(final Node<?> node) {
        this.getModel().setNode(node);
    }

    @Override
    public Node<?> getNode() {
        return this.getModel().getNode();
    }

    private Table2RowPanel createRow(final Table2RowModel m) {
        // Each date chooser takes the table's provider from getProvider, and is then bound to its
        // child node on the row.
        RDDateChooser startDate = new RDDateChooser(getProvider());
        startDate.setNode(m.getNode().getChildNamed(CustomsDeadlineEntryComplete_.startDate));
        RDDateChooser endDate = new RDDateChooser(getProvider());
        endDate.setNode(m.getNode().getChildNamed(CustomsDeadlineEntryComplete_.endDate));
        final DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // Both date choosers are added with FIX layout, unlike the FILL editors in the other
        // tables.
        row.addLayoutComponent(startDate, DefaultTable2RowPanelLayout.LayoutType.FIX);
        row.addLayoutComponent(endDate, DefaultTable2RowPanelLayout.LayoutType.FIX);
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            // Removes this entry's node from its parent list.
            m.getNode().getParent().removeChild(m.getNode(), 0l);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }
}
