/*
 * Shows the customs documents attached to a purchase order as a table of labels inside a details
 * panel. setNode binds the table model to the order node's customs-document child, and
 * generateView builds one TableRowImpl per row model. Each row wraps five TextLabels around child
 * nodes of its row node, and InnerLayout places them column by column using the widths of the
 * parent model. The column order set in getColumns (type, ID, office, date, comment) is the order
 * that getObject4Column and InnerLayout both follow, so the three must change together. The
 * panel's add and child-removed hooks throw instead of acting.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details;

import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CustomsDocumentDetailsPanel extends TableDetailsPanel<PurchaseOrderLight> {

    private static final long serialVersionUID = 3691326433843000027L;

    public CustomsDocumentDetailsPanel(RowEditor<PurchaseOrderLight> rowEditor, RDProvider p) {
        super(rowEditor, p, false);
        setTitleText(Words.AssociatedDocuments);
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#getColumns(boolean)
     */
    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        // Five columns with start widths in pixels; a column's index here is the index used by
        // getObject4Column and by InnerLayout.
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.DocType, 120));
        columns.add(new TableColumnInfo(Words.DocId, 120));
        columns.add(new TableColumnInfo(Words.CustomOffice, 100));
        columns.add(new TableColumnInfo(Words.Date, 140));
        columns.add(new TableColumnInfo(Words.Comment, 120));
        // The expand weights add up to 1.0: comment takes 0.6, type and ID 0.2 each, and office
        // and date 0.0, so comment gets three times the weight of type or ID.
        columns.get(0).setxExpand(0.2d);
        columns.get(1).setxExpand(0.2d);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.6);
        return columns;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#configTable(ch.selsalia.pegasus.client.gui.table2.Table2)
     */
    @Override
    public void configTable(Table2 table) {
        // Gives the table the customs-document field as its name override, the same field setNode
        // reads from the order node.
        table.setOverrideName(PurchaseOrderComplete_.customsDocuments);
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#addButtonPressed(int, int, ch.selsalia.pegasus.client.gui.utils.buttons.Button)
     */
    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // never
        throw new UnsupportedOperationException();
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#setNode(ch.selsalia.pegasus.client.node.impls.Node<>)
     */
    @Override
    public void setNode(Node<?> node) {
        // Rows come from the order node's customs-document child, so each row node is expected to
        // carry the CustomsDocumentComplete_ fields that TableRowImpl reads; a null node throws
        // here before the model is touched.
        table.getModel().setNode(node.getChildNamed(PurchaseOrderComplete_.customsDocuments));
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#childRemoved()
     */
    @Override
    public void childRemoved() {
        // never
        throw new UnsupportedOperationException();
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel#generateView(ch.selsalia.pegasus.client.gui.table2.Table2RowModel, boolean)
     */
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // Header and data rows both get a TableRowImpl; isHeader is not consulted.
        return new TableRowImpl(model);
    }

    /**
     * One table row: five labels bound to the row node's fields, placed by InnerLayout and
     * released by kill. As a ButtonListener it removes its own node from the parent when a button
     * reports a press.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel type;

        private TextLabel docID;

        private TextLabel comment;

        private TextLabel customOffice;

        private TextLabel date;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // Type and date are shown through converters from the registry; the ID, comment and
            // office labels show their node values without one.
            this.type = new TextLabel(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentType),
                    ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class));
            this.docID = new TextLabel(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId));
            this.comment = new TextLabel(m.getNode().getChildNamed(CustomsDocumentComplete_.comment));
            this.customOffice = new TextLabel(m.getNode().getChildNamed(CustomsDocumentComplete_.customOffice));
            this.date = new TextLabel(m.getNode().getChildNamed(CustomsDocumentComplete_.receiveTime),
                    ConverterRegistry.getConverter(DateTimeConverter.class));

            // The add order (comment before office) does not matter for placement, because
            // InnerLayout positions each label by its column index, not by its child position.
            setLayout(new InnerLayout());
            // Only type and ID get progress 1.0; the other three labels keep their default.
            type.setProgress(1.0f);
            docID.setProgress(1.0f);
            add(type);
            add(docID);
            add(comment);
            add(customOffice);
            add(date);
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getObject4Column(int)
         */
        @Override
        public Object getObject4Column(int column) {
            // Returns the raw node values, not the converted text the labels show, so column 0
            // yields the type value and column 3 the receive time value; any index outside 0 to 4
            // gives null.
            switch (column) {
            case (0):
                return this.model.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentType).getValue();
            case (1):
                return this.model.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue();
            case (2):
                return this.model.getNode().getChildNamed(CustomsDocumentComplete_.customOffice).getValue();
            case (3):
                return this.model.getNode().getChildNamed(CustomsDocumentComplete_.receiveTime).getValue();
            case (4):
                return this.model.getNode().getChildNamed(CustomsDocumentComplete_.comment).getValue();
            default:
                return null;
            }
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#setEnabled(boolean)
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            // Each label is checked for null because kill sets them to null, so enabling or
            // disabling a killed row does nothing instead of throwing.
            if (this.type != null) {
                this.type.setEnabled(isEnabled);
            }
            if (this.docID != null) {
                this.docID.setEnabled(isEnabled);
            }
            if (this.comment != null) {
                this.comment.setEnabled(isEnabled);
            }
            if (this.customOffice != null) {
                this.customOffice.setEnabled(isEnabled);
            }
            if (this.date != null) {
                this.date.setEnabled(isEnabled);
            }
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#kill()
         */
        @Override
        public void kill() {
            // The guard makes a second kill return early, before it would call kill on fields
            // already set to null; on the first call the superclass is killed before the labels.
            if (isKilled()) {
                return;
            }
            super.kill();
            this.type.kill();
            this.type = null;
            this.docID.kill();
            this.docID = null;
            this.comment.kill();
            this.comment = null;
            this.customOffice.kill();
            this.customOffice = null;
            this.date.kill();
            this.date = null;
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getFocusComponents()
         */
        @Override
        public List<Component> getFocusComponents() {
            // A fresh empty list: none of the labels takes focus, which is why
            // requestFocusInWindowNow has nothing to do.
            return new ArrayList<>();
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#requestFocusInWindowNow()
         */
        @Override
        public void requestFocusInWindowNow() {
            // nothing to do here
        }

        /**
         * Places the five labels side by side, each in its own column slot and vertically centred
         * in the row.
         */
        private class InnerLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // currentX is the left edge of the current column, advanced by each column's full
                // width, and each label is inset by the cell padding on both sides. With padding 3
                // and a first width of 120, type sits at x 3 with width 114 and docID starts at x
                // 123.
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;

                // The y value centres the label: a row 24 high and a label preferred 16 high give
                // y = (24 - 16) / 2 = 4; a label taller than the row gets a negative y.
                TableRowImpl.this.type.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.type.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.type.setSize(w - (2 * getCellPadding()),
                        (int) TableRowImpl.this.type.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.docID.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.docID.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.docID.setSize(w - (2 * getCellPadding()),
                        (int) TableRowImpl.this.docID.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.customOffice.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.customOffice.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.customOffice.setSize(w - (2 * getCellPadding()),
                        (int) TableRowImpl.this.customOffice.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.date.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.date.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.date.setSize(w - (2 * getCellPadding()),
                        (int) TableRowImpl.this.date.getPreferredSize().getHeight());
                currentX += w;

                // Comment is the last column, so currentX is not advanced after it; its width is
                // the column width minus both paddings like the others.
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                TableRowImpl.this.comment.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.comment.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.comment.setSize(w - (2 * getCellPadding()),
                        (int) TableRowImpl.this.comment.getPreferredSize().getHeight());

            }

            /**
             * Only the height is requested, the default row height; the width of 0 plays no part
             * in layoutContainer, which takes all widths from the column model.
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.buttons.Button, int,
         * int)
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // The row removes its own node from that node's parent; the table model is not touched
            // here.
            this.model.getNode().getParent().removeChild(this.model.getNode(), 0L);
        }

    }

}
