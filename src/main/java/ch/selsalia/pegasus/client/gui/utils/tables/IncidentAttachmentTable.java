/*
 * Abstract editable table of attachments, each row holding a comment text field, a file chooser
 * and a delete button. Subclasses supply the node for a new row and the DTO fields for comment and
 * attachment, which createRow uses to find each row's children. The add button inserts the new
 * node at the top of the model node, and a row's delete button removes the row node from its
 * parent.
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
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public abstract class IncidentAttachmentTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public IncidentAttachmentTable() {
        super(true, Words.Add, true, true, Words.Attachments);
        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                getModel().getNode().addChild(createNewNode(), 0);
            }
        });

        List<TableColumnInfo> columns = new ArrayList<>();
        // dw is the small delete button width plus cell padding on both sides; it sets the delete
        // column's fixed width and the file column's starting width, while the file column may
        // grow up to Integer.MAX_VALUE.
        int dw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * getCellPadding();
        columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", 40, Integer.MAX_VALUE, 40));
        columns.add(new TableColumnInfo(Words.File, null, null, null, "", dw, Integer.MAX_VALUE, dw));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));
        // Comment and file columns split the extra width equally; the delete column takes none.
        columns.get(0).setxExpand(0.5);
        columns.get(1).setxExpand(0.5);
        columns.get(2).setxExpand(0);

        setModel(new Table2Model(columns, (model) -> createRow(model)));

    }

    /**
     * The returned node must have children for the fields given by getCommentField and
     * getAttachmentField, because createRow looks them up by name for every row.
     */
    public abstract Node createNewNode();

    public abstract DtoField<PegasusFileComplete> getAttachmentField();

    public abstract DtoField<String> getCommentField();

    private Table2RowPanel createRow(Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        row.setControlIndex(1);
        row.addLayoutComponent(new TextField(m.getNode().getChildNamed(getCommentField())), DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new FileChooserPanel(m.getNode().getChildNamed(getAttachmentField())), DefaultTable2RowPanelLayout.LayoutType.FILL);
        DeleteButton deleteButton = new DeleteButton((source, x, y) -> {
            // Removes through the row node's own parent, so it acts on whichever node currently
            // holds the row.
            m.getNode().getParent().removeChild(m.getNode(), 0);
        });
        row.addLayoutComponent(deleteButton, DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }
}
