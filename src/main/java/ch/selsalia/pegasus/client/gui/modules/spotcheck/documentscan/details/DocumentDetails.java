/*
 * Binds a Table2 to the entries child of a review node and builds one TableRowImpl per entry
 * through generateView. setNode takes the node passed in, while resetParagraph re-reads the node
 * held by the editor's model. getColumns and the row's cells list must stay in the same order,
 * because the row layout looks up each cell's width by its index in cells. validateParagraph
 * always returns an empty list, and removing a row revalidates the editor.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.documentscan.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.PurchaseOrderConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.UserSignConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Details section of a document scan review: one row per review entry, showing the receiving
 * group (date, purchase order, supplier, user) read-only; the reviewer edits the review comment
 * and the reviewed flag.
 */
public class DocumentDetails extends TableDetailsPanel<DocumentScanSpotCheckReviewLight> {

    private static final long serialVersionUID = 1L;

    public DocumentDetails(RowEditor<DocumentScanSpotCheckReviewLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.DetailedView);
    }

    @Override
    public void setNode(Node<?> node) {
        // Only the entries child goes to the table model; the review's own fields are not shown in
        // this table.
        table.getModel().setNode(node.getChildNamed(DocumentScanSpotCheckReviewComplete_.entries));
    }

    @Override
    public void resetParagraph() {
        table.getModel().setNode(editor.getModel().getNode().getChildNamed(DocumentScanSpotCheckReviewComplete_.entries));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
        // The fixed columns add two cell paddings to their base width because the row layout
        // insets each cell by one padding on each side. A column of dateTimeColumnWidth + 2p
        // therefore leaves the date label exactly dateTimeColumnWidth wide.
        headers.add(new TableColumnInfo(0.0d, Words.Date, TableColumnInfo.dateTimeColumnWidth + 2 * table.getCellPadding()));
        // The non-zero first values (0.25, 0.25, 0.5) belong to purchase order, supplier and
        // comment and add up to 1.0; the other three columns have 0.0.
        headers.add(new TableColumnInfo(0.25d, Words.PurchaseOrder, 180));
        headers.add(new TableColumnInfo(0.25d, Words.Supplier, 180));
        headers.add(new TableColumnInfo(0.0d, Words.User, TableColumnInfo.userColumnWidth + 2 * table.getCellPadding()));
        headers.add(new TableColumnInfo(0.5d, Words.ReviewComment, 100));
        headers.add(new TableColumnInfo(0.0d, Words.Reviewed, TableColumnInfo.checkColumnWith + 2 * table.getCellPadding()));
        return headers;
    }

    @Override
    public void configTable(Table2 table) {
        table.setDontUseScrollBar(15);
        // The table sorts on column 0, the receiving group's creation date.
        table.setSortedColumn(0);
        table.setSortDirection(false);
    }

    @Override
    public void addButtonPressed(int row, int column, Button origin) {
    }

    @Override
    public void childRemoved() {
        // Revalidating the editor lets its layout react to the removed row.
        editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        /**
         * Cell order is column order: the layout uses each index both for the component and for
         * getColumnWidth.
         */
        private final List<Component> cells = new ArrayList<Component>();
        private TextField reviewComment;
        private CheckBox reviewed;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // Each read-only cell reads from the receiving group node. The supplier is reached
            // through the group's order, using a two-step field path.
            Node<?> group = m.getNode().getChildNamed(DocumentScanSpotCheckReviewEntryComplete_.receivingGroup);
            cells.add(new TextLabel(group.getChildNamed(PurchaseOrderReceivingGroupComplete_.creationDate),
                    ConverterRegistry.getConverter(DateConverter.class)));
            cells.add(new TextLabel(group.getChildNamed(PurchaseOrderReceivingGroupComplete_.order),
                    ConverterRegistry.getConverter(PurchaseOrderConverter.class)));
            cells.add(new TextLabel(group.getChildNamed(new DtoField[] { PurchaseOrderReceivingGroupComplete_.order,
                    PurchaseOrderLight_.supplier }), ConverterRegistry.getConverter(SupplierConverter.class)));
            cells.add(new TextLabel(group.getChildNamed(PurchaseOrderReceivingGroupComplete_.creationUser),
                    ConverterRegistry.getConverter(UserSignConverter.class)));
            // Only these two cells edit the entry itself, and only they are offered by
            // getFocusComponents.
            reviewComment = new TextField(m.getNode().getChildNamed(DocumentScanSpotCheckReviewEntryComplete_.comment));
            reviewed = new CheckBox(m.getNode().getChildNamed(DocumentScanSpotCheckReviewEntryComplete_.reviewed));
            cells.add(reviewComment);
            cells.add(reviewed);
            setLayout(new Layout());
            for (Component c : cells) {
                add(c);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, reviewComment);
            CheckedListAdder.addToList(focusList, reviewed);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The width is 0 because horizontal placement comes from the table's column
                // widths; the height is the table's default row height.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Each cell starts at the running x of the earlier column widths, inset by one
                // padding and centred vertically; the row controls sit in the last column.
                int currentX = 0;
                for (int i = 0; i < cells.size(); i++) {
                    int w = getModel().getParentModel().getColumnWidth(i);
                    Component c = cells.get(i);
                    if (i == cells.size() - 1) {
                        setControlsX(currentX);
                    }
                    // For vertical centring, a 30-pixel row with a 20-pixel preferred height puts
                    // the cell at y = 5. The cell width is the column width minus one padding on
                    // each side, so a 180 column with padding 4 gives 172.
                    c.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - c.getPreferredSize().getHeight()) / 2d));
                    c.setSize(w - 2 * getCellPadding(), (int) c.getPreferredSize().getHeight());
                    currentX += w;
                }
            }
        }
    }
}
