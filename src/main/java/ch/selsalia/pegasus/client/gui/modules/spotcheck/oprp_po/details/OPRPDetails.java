/*
 * Shows the entries of one HACCP spot-check review in a table, one row per entry. Each row
 * combines the check data stored in the HACCP log of a purchase order position's charge with two
 * editable review fields. setNode and resetParagraph bind the table model to the review node's
 * entries child. The table then asks generateView for a row panel per entry, and each TableRowImpl
 * walks from the entry's position node to its charge and that charge's log to build its cells.
 * getColumns, the add order in the TableRowImpl constructor and the column indices in
 * Layout.layoutContainer all follow the same 20-column order, so moving or adding a column means
 * changing all three together.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.oprp_po.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter1Decimals;
import ch.selsalia.pegasus.client.converter.PurchaseOrderConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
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
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Table-based detail paragraph for a HACCPSpotCheckReviewLight. The fields table and editor are
 * inherited, and the editor's node supplies the entries that become rows.
 */
public class OPRPDetails extends TableDetailsPanel<HACCPSpotCheckReviewLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Hands editor and provider to the superclass and only sets the panel title itself.
     */
    public OPRPDetails(RowEditor<HACCPSpotCheckReviewLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.DetailedView);
    }

    /**
     * Binds the table to the entries child of the given review node, so each entry becomes one
     * row. A null node throws NullPointerException before the table is touched.
     */
    @Override
    public void setNode(Node<?> node) {
        table.getModel().setNode(node.getChildNamed(HACCPSpotCheckReviewComplete_.entries));
    }

    /**
     * Same binding as setNode, but the review node is read from the editor's model, so the table
     * follows whatever node the editor holds at this moment.
     */
    @Override
    public void resetParagraph() {
        table.getModel().setNode(
                editor.getModel().getNode().getChildNamed(HACCPSpotCheckReviewComplete_.entries));
    }

    /**
     * Reports no validation problems: every call returns a new empty list, so nothing typed into
     * the review cells is rejected by this panel.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        return new ArrayList<ScreenValidationObject>();
    }

    /**
     * Builds 20 column descriptors in the order the row layout reads them by index, 0 to 19. The
     * add flag is not consulted. Only Article, Comment and QualityComment pass a nonzero first
     * argument, and those values sum to 0.33 + 0.33 + 0.34 = 1.0; every other column passes 0 with
     * a fixed width.
     */
    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
        // A width of constant + 2 * cellPadding leaves room for the padding that layoutContainer
        // subtracts on both sides. With a padding of 3, a column of dateTimeColumnWidth + 6 gives
        // the date label exactly dateTimeColumnWidth pixels, starting 3 pixels into the cell.
        headers.add(new TableColumnInfo(0, Words.Date, TableColumnInfo.dateTimeColumnWidth + 2
                * table.getCellPadding()));
        headers.add(new TableColumnInfo(0, Words.PurchaseOrder, 100));
        headers.add(new TableColumnInfo(0, Words.Supplier, 150));
        headers.add(new TableColumnInfo(0.33, Words.Article, 150));

        // Each check box column uses the same pattern, so the box itself is checkBoxColumnWith
        // wide after padding is removed.
        headers.add(new TableColumnInfo(0, Words.Chilled, TableColumnInfo.checkBoxColumnWith + 2
                * table.getCellPadding()));
        headers.add(new TableColumnInfo(0, Words.Frozen, TableColumnInfo.checkBoxColumnWith + 2
                * table.getCellPadding()));
        headers.add(new TableColumnInfo(0, Words.Halal, TableColumnInfo.checkBoxColumnWith + 2
                * table.getCellPadding()));
        headers.add(new TableColumnInfo(0, Words.ChargeNo, 100));
        headers.add(new TableColumnInfo(0, Words.ExpiryDate, TableColumnInfo.dateColumnWidth + 2
                * table.getCellPadding()));

        // TruckType gets a literal 20 pixels of content width plus the same two paddings.
        headers.add(new TableColumnInfo(0, Words.TruckType, 20 + 2 * table.getCellPadding()));
        headers.add(new TableColumnInfo(0, Words.TruckCondition, TableColumnInfo.checkBoxColumnWith
                + 2 * table.getCellPadding()));
        headers.add(new TableColumnInfo(0, Words.ExternalPackage, TableColumnInfo.checkBoxColumnWith
                + 2 * table.getCellPadding()));
        headers.add(new TableColumnInfo(0, Words.Temperature, 100));
        headers.add(new TableColumnInfo(0, Words.ArticleCondition, 100));
        headers.add(new TableColumnInfo(0, Words.SpecificationOk, TableColumnInfo.checkBoxColumnWith + 2
                * table.getCellPadding()));
        headers.add(new TableColumnInfo(0, Words.Ok, TableColumnInfo.checkBoxColumnWith + 2
                * table.getCellPadding()));
        // Comment is index 16 and holds the log's comment; the reviewer's text uses QualityComment
        // at index 18.
        headers.add(new TableColumnInfo(0.33, Words.Comment, 100));
        headers.add(new TableColumnInfo(0, Words.Name, TableColumnInfo.userColumnWidth + 2
                * table.getCellPadding()));
        headers.add(new TableColumnInfo(0.34, Words.QualityComment, 100));
        headers.add(new TableColumnInfo(0, Words.Reviewed, TableColumnInfo.checkBoxColumnWith + 2
                * table.getCellPadding()));

        return headers;
    }

    /**
     * Sorts initially by column index 2, which is Supplier when counted from zero, as
     * layoutContainer does with getColumnWidth.
     */
    @Override
    public void configTable(Table2 table) {
        table.setDontUseScrollBar(15);
        table.setSortedColumn(2);
        table.setSortDirection(false);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
    }

    /**
     * Re-lays out the editor once a row has been removed from the table.
     */
    @Override
    public void childRemoved() {
        editor.revalidate();
    }

    /**
     * Header and data rows alike get a TableRowImpl, since isHeader is never read.
     */
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        Table2RowPanel row = new TableRowImpl(model);
        row.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return row;
    }

    /**
     * Row panel for one review entry. The constructor picks the data sources and creates all 20
     * cells once, and Layout positions them on each layout pass using the parent table's column
     * widths.
     */
    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel date;

        private TextLabel purchaseOrder;

        private TextLabel supplier;

        private TextLabel article;

        private CheckBoxRO chilled;

        private CheckBoxRO frozen;

        private CheckBoxRO halal;

        private TextLabel chargeNo;

        private TextLabel expiryDate;

        private TextLabel truckType;

        private TextLabel truckCondition;

        private CheckBoxRO externalPackage;

        private TextLabel temperature;

        private TextLabel articleCondition;

        private CheckBoxRO specificationOk;

        private CheckBoxRO okState;

        private TextLabel comment;

        private TextLabel name;

        /**
         * Editable text bound to the entry's comment child, placed in the QualityComment column.
         */
        private TextField reviewComment;

        /**
         * Editable flag bound to the entry's reviewed child, placed in the last column.
         */
        private CheckBox approved;

        /**
         * The position node's value must be non-null, since getOrderNumber is called on it
         * directly. isWebService starts true and is cleared only when the order number is null;
         * that choice decides where the date, purchase order and supplier cells get their data.
         */
        @SuppressWarnings("unchecked")
        public TableRowImpl(Table2RowModel model) {
            super(model);
            boolean isWebService = true;
            Node<PurchaseOrderAcceptationComplete> positionNode = model
                    .getNode().getChildNamed(
                            HACCPSpotCheckReviewEntryComplete_.position);
            // without an order number, the order data comes from the linked purchase order
            if (positionNode.getValue().getOrderNumber() == null) {
                isWebService = false;
            }
            // The charge and its HACCP log are reached the same way in both branches, so every
            // cell from Article onwards is independent of the branch.
            Node<ArticleChargeComplete> chargeNode = positionNode
                    .getChildNamed(PurchaseOrderAcceptationComplete_.charge);

            Node<PurchaseOrderPositionHACCPLogComplete> haccpLog = chargeNode
                    .getChildNamed(ArticleChargeComplete_.haccpLog);
            // Reads delivery date, order number and supplier from string-keyed children of the
            // position node itself. Only the date gets a converter; order number and supplier are
            // shown as they are.
            if (isWebService) {

                date = new TextLabel(
                        positionNode
                                .getChildNamed(new String[] { "orderDeliveryDate" }),
                        ConverterRegistry.getConverter(DateConverter.class));
                purchaseOrder = new TextLabel(
                        positionNode
                                .getChildNamed(new String[] { "orderNumber" }));
                supplier = new TextLabel(
                        positionNode
                                .getChildNamed(new String[] { "orderSupplier" }));
            }
            else {
                // Follows the two-step path orderPosition then order to the purchase order. Its
                // delivery date, the order node itself and its supplier are each rendered through
                // a converter.
                Node<PurchaseOrderComplete> orderNode = positionNode
                        .getChildNamed(new String[] { "orderPosition", "order" });
                date = new TextLabel(
                        orderNode.getChildNamed(PurchaseOrderComplete_.deliveryDate),
                        ConverterRegistry.getConverter(DateConverter.class));
                purchaseOrder = new TextLabel(
                        orderNode,
                        ConverterRegistry
                                .getConverter(PurchaseOrderConverter.class));
                supplier = new TextLabel(
                        orderNode.getChildNamed(PurchaseOrderComplete_.supplier),
                        ConverterRegistry.getConverter(SupplierConverter.class));
            }

            // The article comes from the charge rather than the log.
            article = new TextLabel(
                    chargeNode.getChildNamed(ArticleChargeComplete_.basicArticle),
                    ConverterRegistry.getConverter(BasicArticleConverter.class));

            // Chilled, frozen and halal are read-only boxes bound to the log's state flags.
            chilled = new CheckBoxRO(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.chilledState));
            frozen = new CheckBoxRO(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.frozenState));
            halal = new CheckBoxRO(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.halalState));

            chargeNo = new TextLabel(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.chargeNo),
                    ConverterRegistry.getConverter(StringConverter.class));

            // Boolean.TRUE.equals treats a null noExpiryDate like false, so the dated field is
            // shown. Only an explicit TRUE switches the cell to the free expiry text, which has no
            // converter.
            if (Boolean.TRUE.equals(haccpLog.getValue().getNoExpiryDate())) {
                expiryDate = new TextLabel(
                        haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.expiryText));
            }
            else {
                expiryDate = new TextLabel(
                        haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.expiryDate),
                        ConverterRegistry.getConverter(DateConverter.class));
            }

            truckType = new TextLabel(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.truckType),
                    ConverterRegistry.getConverter(StringConverter.class));
            truckCondition = new TextLabel(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.truckCondition),
                    ConverterRegistry.getConverter(StringConverter.class));
            externalPackage = new CheckBoxRO(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.externalPackageOk));

            // Temperature uses the one-decimal double converter, while the other text cells from
            // the log use the string converter.
            temperature = new TextLabel(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.temperature),
                    ConverterRegistry.getConverter(FormattedDoubleConverter1Decimals.class));

            articleCondition = new TextLabel(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.articleCondition),
                    ConverterRegistry.getConverter(StringConverter.class));

            specificationOk = new CheckBoxRO(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.specificationOk));
            okState = new CheckBoxRO(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.okState));

            comment = new TextLabel(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.comment),
                    ConverterRegistry.getConverter(StringConverter.class));
            // The Name column shows the log's user through the user-sign converter.
            name = new TextLabel(
                    haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.user),
                    ConverterRegistry.getConverter(UserSignConverter.class));
            // Only these two cells bind to the review entry node rather than to the position's
            // log, and only they appear in getFocusComponents.
            reviewComment = new TextField(
                    model.getNode().getChildNamed(HACCPSpotCheckReviewEntryComplete_.comment));
            approved = new CheckBox(
                    model.getNode().getChildNamed(HACCPSpotCheckReviewEntryComplete_.reviewed));

            // Layout places each field explicitly, so the add order does not decide placement. It
            // is kept in column order, with 20 components for the 20 columns.
            setLayout(new Layout());
            add(date);
            add(purchaseOrder);
            add(supplier);
            add(article);

            add(chilled);
            add(frozen);

            add(halal);
            add(chargeNo);
            add(expiryDate);
            add(truckType);
            add(truckCondition);

            add(externalPackage);
            add(temperature);
            add(articleCondition);
            add(specificationOk);
            add(okState);
            add(comment);
            add(name);
            add(reviewComment);
            add(approved);
        }

        /**
         * Returns null for every column index, so this row supplies no per-column value through
         * this method.
         */
        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        /**
         * Offers only the two editable cells as focus targets, the review comment first and then
         * the reviewed box.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, reviewComment);
            CheckedListAdder.addToList(focusList, approved);
            return focusList;
        }

        /**
         * Places the row's cells left to right along the table's column widths and centres each
         * one vertically at its preferred height.
         */
        private class Layout extends DefaultLayout {
            /**
             * Asks only for the default row height; the width of 0 leaves the horizontal extent to
             * the column widths read in layoutContainer.
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * w holds the current column's width and currentX the sum of all earlier widths. Each
             * cell goes to x = currentX + padding, is w - 2 * padding wide, and sits at y = (row
             * height - preferred height) / 2, truncated to int. For example, a 25-pixel row and a
             * 16-pixel label give 4.5, stored as 4. A cell taller than the row gets a negative y.
             */
            @Override
            public void layoutContainer(Container parent) {
                // The first cell starts at x = padding, since currentX is still 0.
                int w = getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                date.setLocation(getCellPadding(),
                        (int) ((parent.getHeight() - date.getPreferredSize()
                                .getHeight()) / 2));
                date.setSize(
                        w - 2 * getCellPadding(),
                        (int) date.getPreferredSize().getHeight());
                // Advances past the date column before reading the next width. Every later cell
                // repeats this advance-then-read pair, and dropping either step would make two
                // cells overlap.
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(1);
                purchaseOrder.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - purchaseOrder
                                .getPreferredSize().getHeight()) / 2));
                purchaseOrder.setSize(
                        w - 2 * getCellPadding(),
                        (int) purchaseOrder.getPreferredSize().getHeight());
                currentX += w;
                // If the date column were 120 wide and the purchase order column 100, currentX
                // would be 220 here and the supplier would start at 220 + padding.
                w = getModel().getParentModel().getColumnWidth(2);
                supplier.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - supplier
                                .getPreferredSize().getHeight()) / 2));
                supplier.setSize(
                        w - 2 * getCellPadding(),
                        (int) supplier.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(3);
                article.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - article
                                .getPreferredSize().getHeight()) / 2));
                article.setSize(
                        w - 2 * getCellPadding(),
                        (int) article.getPreferredSize().getHeight());

                // Column 4 begins the three check boxes; each is stretched to w - 2 * padding like
                // the text cells.
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(4);
                chilled.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - chilled
                                .getPreferredSize().getHeight()) / 2));
                chilled.setSize(
                        w - 2 * getCellPadding(),
                        (int) chilled.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(5);
                frozen.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - frozen
                                .getPreferredSize().getHeight()) / 2));
                frozen.setSize(
                        w - 2 * getCellPadding(),
                        (int) frozen.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(6);
                halal.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - halal
                                .getPreferredSize().getHeight()) / 2));
                halal.setSize(
                        w - 2 * getCellPadding(),
                        (int) halal.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(7);
                chargeNo.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - chargeNo
                                .getPreferredSize().getHeight()) / 2));
                chargeNo.setSize(
                        w - 2 * getCellPadding(),
                        (int) chargeNo.getPreferredSize().getHeight());
                currentX += w;
                // The expiry cell is placed the same way whichever of the two labels the
                // constructor chose for it.
                w = getModel().getParentModel().getColumnWidth(8);
                expiryDate.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - expiryDate
                                .getPreferredSize().getHeight()) / 2));
                expiryDate.setSize(
                        w - 2 * getCellPadding(),
                        (int) expiryDate.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(9);
                truckType.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - truckType
                                .getPreferredSize().getHeight()) / 2));
                truckType.setSize(
                        w - 2 * getCellPadding(),
                        (int) truckType.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(10);
                truckCondition.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - truckCondition
                                .getPreferredSize().getHeight()) / 2));
                truckCondition.setSize(
                        w - 2 * getCellPadding(),
                        (int) truckCondition.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(11);
                externalPackage.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - externalPackage
                                .getPreferredSize().getHeight()) / 2));
                externalPackage.setSize(
                        w - 2 * getCellPadding(),
                        (int) externalPackage.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(12);
                temperature.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - temperature
                                .getPreferredSize().getHeight()) / 2));
                temperature.setSize(
                        w - 2 * getCellPadding(),
                        (int) temperature.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(13);
                articleCondition.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - articleCondition
                                .getPreferredSize().getHeight()) / 2));
                articleCondition.setSize(
                        w - 2 * getCellPadding(),
                        (int) articleCondition.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(14);
                specificationOk.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - specificationOk
                                .getPreferredSize().getHeight()) / 2));
                specificationOk.setSize(
                        w - 2 * getCellPadding(),
                        (int) specificationOk.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(15);
                okState.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - okState
                                .getPreferredSize().getHeight()) / 2));
                okState.setSize(
                        w - 2 * getCellPadding(),
                        (int) okState.getPreferredSize().getHeight());
                currentX += w;
                // Column 16 is the log's comment label, distinct from the editable review comment
                // in column 18.
                w = getModel().getParentModel().getColumnWidth(16);
                comment.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - comment
                                .getPreferredSize().getHeight()) / 2));
                comment.setSize(
                        w - 2 * getCellPadding(),
                        (int) comment.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(17);
                name.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - name
                                .getPreferredSize().getHeight()) / 2));
                name.setSize(
                        w - 2 * getCellPadding(),
                        (int) name.getPreferredSize().getHeight());
                currentX += w;
                // The review text field takes column 18, QualityComment, at its own preferred
                // height.
                w = getModel().getParentModel().getColumnWidth(18);
                reviewComment.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - reviewComment
                                .getPreferredSize().getHeight()) / 2));
                reviewComment.setSize(
                        w - 2 * getCellPadding(),
                        (int) reviewComment.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(19);
                // Records the start of the last column, index 19, as the controls position before
                // the reviewed box is placed there at currentX + padding.
                setControlsX(currentX);
                approved.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - approved
                                .getPreferredSize().getHeight()) / 2));
                approved.setSize(
                        w - 2 * getCellPadding(),
                        (int) approved.getPreferredSize().getHeight());
            }
        }

    }

}
