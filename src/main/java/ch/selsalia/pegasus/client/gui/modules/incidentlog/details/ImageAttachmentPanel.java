/*
 * Shows an incident log entry's image attachments as an editable table, with one row per
 * attachment holding a comment field, an image chooser and a delete button. setNode points the
 * table model at the entry's imageAttachments child, so the rows follow that child list.
 * addButtonPressed inserts a fresh attachment node into it, and a row's delete button removes its
 * own node from it. setEnabled locks the table for closed incidents unless the user has supervisor
 * write access, and commitParagraph gathers the remote committers that each row's image chooser
 * returns.
 */
package ch.selsalia.pegasus.client.gui.modules.incidentlog.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.image.ImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete_;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogImageAttachmentComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogImageAttachmentComplete_;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ImageAttachmentPanel extends
        TableDetailsPanel<IncidentLogLight> {

    /**
     * Constructor
     */
    public ImageAttachmentPanel(RowEditor<IncidentLogLight> editor, RDProvider provider) {
        super(editor, provider, true);
        setTitleText(Words.Images);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Width reserved for the delete button: its small preferred width plus cell padding on
        // both sides, the same padding the row layout subtracts again; e.g. a 22-pixel button with
        // 3 pixels of padding gives dw = 28.
        int dw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + table.getCellPadding() * 2;
        columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", 40,
                Integer.MAX_VALUE, 40));
        columns.add(new TableColumnInfo(Words.File, null, null, null, "", dw, Integer.MAX_VALUE,
                dw));
        // The delete column gets dw in every width slot and an xExpand of 0 below, so it takes no
        // share of the expansion weights, which are split evenly between the comment and file
        // columns.
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));
        columns.get(0).setxExpand(.5);
        columns.get(1).setxExpand(.5);
        columns.get(2).setxExpand(0);
        return columns;
    }

    /**
     * Closed incidents stay editable only for supervisors.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        boolean isSupervisor = provider.isWritable(IncidentLogAccess.INCIDENT_LOG_SUPERVISOR);
        boolean editable = false;

        // The state is read from the editor's current node, not from this panel's node, and
        // compared by identity; a null state is not CLOSED and so leaves the panel editable.
        IncidentStateE currentState = (IncidentStateE) getEditor().getModel().getNode()
                .getChildNamed(IncidentLogComplete_.state).getValue();
        if (currentState == IncidentStateE.CLOSED) {
            if (isSupervisor) {
                editable = true;
            }
        } else {
            editable = true;
        }
        // Supervisor rights only unlock closed incidents and never override a caller passing
        // false. Example: isEnabled true, state CLOSED and no supervisor right give e = false; the
        // same call on an open incident gives true.
        boolean e = isEnabled && editable;

        super.setEnabled(e);
    }

    @Override
    public void configTable(Table2 table) {
        table.setDontUseScrollBar(15);
        table.setSortedColumn(2);
        table.setSortDirection(false);
        table.setUseWriteAccessRight(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        IncidentLogImageAttachmentComplete file = new IncidentLogImageAttachmentComplete();
        // Each new DTO gets a client-side id from ADTO.getNextId before it is wrapped in a node.
        file.setClientOId(ADTO.getNextId());
        Node<IncidentLogImageAttachmentComplete> node =
                INodeCreator.getDefaultImpl().getNode4DTO(file, false, false);
        // Adds to the imageAttachments node that setNode gave the table model, so setNode must
        // have run first; TableRowImpl.buttonPressed later removes the node through the same
        // parent.
        table.getModel().getNode().addChild(node, 0L);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#childRemoved()
     */
    @Override
    public void childRemoved() {
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        TableRowImpl p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // Rows are built from the imageAttachments child, so the table shows the attachment nodes
        // of the entry passed in.
        table.getModel().setNode(node.getChildNamed(IncidentLogComplete_.imageAttachments));
    }

    /**
     * Collects the committers of all rows.
     */
    @Override
    public List<RemoteCommitter> commitParagraph() {
        List<RemoteCommitter> committers = new ArrayList<RemoteCommitter>();
        for (Table2RowPanel row : table.getRows()) {
            // The cast holds because generateView creates every row as a TableRowImpl.
            TableRowImpl r = (TableRowImpl) row;
            List<RemoteCommitter> remoteCommitters = r.commitParagraph();
            // A row whose image chooser returns null adds nothing to the result.
            if (remoteCommitters != null) {
                committers.addAll(remoteCommitters);
            }
        }
        return committers;
    }

    /**
     * Row implementation
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextField comment;

        private ImageChooser fileChooser;

        private DeleteButton delete;

        /**
         * Constructor
         */
        public TableRowImpl(Table2RowModel m) {
            super(m);
            // Both editors are bound directly to the attachment node's comment and attachment
            // children, so edits go into the node and not into fields of this row.
            comment =
                    new TextField(m.getNode().getChildNamed(IncidentLogImageAttachmentComplete_.comment));

            fileChooser =
                    new ImageChooser(m.getNode().getChildNamed(IncidentLogImageAttachmentComplete_.attachment));

            delete = new DeleteButton();
            // The row listens to its own delete button; buttonPressed checks the source before
            // acting.
            delete.addButtonListener(this);

            // Children are added in column order, and Layout3 places them by the widths of columns
            // 0 to 2.
            setLayout(new Layout3());
            add(comment);
            add(fileChooser);
            add(delete);
        }

        /**
         * @return list of remote committers.
         */
        public List<RemoteCommitter> commitParagraph() {
            // Only the image chooser supplies committers; the comment text field contributes none
            // here.
            return fileChooser.commitImage();
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.buttons.Button,
         *      int, int)
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == delete) {
                // Detaching the node from its parent, the imageAttachments node, is the whole
                // delete; the row is not killed here.
                model.getNode().getParent().removeChild(model.getNode(), 0L);
            }
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#kill()
         */
        @Override
        public void kill() {
            // The guard makes kill safe to call twice, since the fields below are nulled and a
            // second pass would otherwise dereference null.
            if (isKilled()) {
                return;
            }
            super.kill();
            delete.kill();
            comment.kill();
            fileChooser.kill();
            delete = null;
            comment = null;
            fileChooser = null;
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel
         *      #getFocusComponents()
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            // Focus order follows the visual order: comment, image chooser, delete button.
            CheckedListAdder.addToList(a, comment);
            CheckedListAdder.addToList(a, fileChooser);
            CheckedListAdder.addToList(a, delete);
            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        /**
         * Row Layout
         */
        private class Layout3 extends DefaultLayout {

            /**
             * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Width is 0 because layoutContainer takes the real widths from the table's column
                // widths; only the row height is given here.
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(java.awt.Container)
             */
            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                // Each widget starts one cell padding inside its column and is centred vertically:
                // with a row 30 high and a 20-pixel preferred height, y = (30 - 20) / 2 = 5.
                comment.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - comment.getPreferredSize().getHeight()) / 2));
                // The width is the column width minus padding on both sides, e.g. a 200-pixel
                // column with padding 3 gives 194.
                comment.setSize(w - 2 * getCellPadding(), (int) comment.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                fileChooser.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - fileChooser.getPreferredSize().getHeight()) / 2));
                fileChooser.setSize(w - 2 * getCellPadding(), (int) fileChooser.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                setColorIndex(currentX);
                delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2));
                // Unlike the other two widgets, the delete button keeps its preferred size and
                // does not stretch to its column, which dw sized to fit it.
                delete.setSize(delete.getPreferredSize());

            }

        }
    }
}
