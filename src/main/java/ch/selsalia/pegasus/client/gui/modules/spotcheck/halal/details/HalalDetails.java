/*
 * Shows the detail table of a halal spot-check review, with one row per review entry. Each row
 * shows read-only data from the entry's purchase-order position and two editable review fields.
 * setNode and resetParagraph point the table model at the entries child of the given node or of
 * the editor's node. getColumns defines eight columns, and generateView builds a TableRowImpl for
 * each row, whose Layout places each widget inside the width of its column. validateParagraph
 * always returns an empty list, so this panel adds no validation messages of its own.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.halal.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.PurchaseOrderConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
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
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class HalalDetails extends TableDetailsPanel<HalalSpotCheckReviewLight> {

    private static final long serialVersionUID = 1L;

    public HalalDetails(RowEditor<HalalSpotCheckReviewLight> editor, RDProvider provider) {
        super(editor, provider);
        super.setTitleText(Words.DetailedView);
    }

    @Override
    public void setNode(Node<?> node) {
        // The table is bound only to the entries child of the review node, not to the review
        // itself.
        table.getModel().setNode(node.getChildNamed(HalalSpotCheckReviewComplete_.entries));
    }

    @Override
    public void resetParagraph() {
        // Unlike setNode, this takes the node from the editor's model instead of from a parameter.
        table.getModel().setNode(editor.getModel().getNode().getChildNamed(HalalSpotCheckReviewComplete_.entries));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // A new empty list is returned on every call.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
        // The order of these eight columns must match the column indexes 0 to 7 that
        // Layout.layoutContainer reads. For example, index 2 is the article column that
        // configTable sorts by. Fixed columns add the cell padding on both sides: with a padding
        // of 4, the date column is its base width plus 8.
        headers.add(new TableColumnInfo(0.0d, Words.Date, TableColumnInfo.dateTimeColumnWidth + 2 * table.getCellPadding()));
        headers.add(new TableColumnInfo(0.25d, Words.PurchaseOrder, 180));
        headers.add(new TableColumnInfo(0.25d, Words.Article, 180));
        headers.add(new TableColumnInfo(0.0d, Words.HalalSpotCheck,
                TableColumnInfo.checkColumnWith + 2 * table.getCellPadding()));
        headers.add(new TableColumnInfo(0.25d, Words.Comment, 100));
        headers.add(new TableColumnInfo(0.0d, Words.User, TableColumnInfo.userColumnWidth + 2 * table.getCellPadding()));
        headers.add(new TableColumnInfo(0.25d, Words.ReviewComment, 100));
        headers.add(new TableColumnInfo(0.0d, Words.Reviewed, TableColumnInfo.checkColumnWith + 2 * table.getCellPadding()));
        return headers;
    }

    @Override
    public void configTable(Table2 table) {
        table.setDontUseScrollBar(15);
        // Index 2 refers to the Article column defined in getColumns.
        table.setSortedColumn(2);
        table.setSortDirection(false);
    }

    @Override
    public void addButtonPressed(int row, int column, Button origin) {

    }

    @Override
    public void childRemoved() {
        // After a row is removed, the editor is revalidated so that its layout follows the changed
        // table.
        editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // A new row panel is built for each call, with no difference between header and data rows
        // here.
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel date;
        private TextLabel purchaseOrder;
        private TextLabel article;
        private CheckBoxRO spotCheck;
        private TextLabel comment;
        private TextLabel user;
        private TextField reviewComment;
        private CheckBox approved;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // The order node is reached in two steps, from entry to position to order. Both the
            // delivery date label and the order label read from it.
            Node<PurchaseOrderComplete> orderNode = m.getNode().getChildNamed(
                    new DtoField[] { HalalSpotCheckReviewEntryComplete_.position, PurchaseOrderPositionLight_.order });
            Node<PurchaseOrderPositionLight> positionNode = m.getNode().getChildNamed(
                    HalalSpotCheckReviewEntryComplete_.position);

            date = new TextLabel(orderNode.getChildNamed(PurchaseOrderComplete_.deliveryDate), ConverterRegistry.getConverter(
                    DateConverter.class));
            purchaseOrder = new TextLabel(orderNode, ConverterRegistry.getConverter(PurchaseOrderConverter.class));
            article = new TextLabel(positionNode.getChildNamed(PurchaseOrderPositionLight_.article), ConverterRegistry
                    .getConverter(BasicArticleConverter.class));
            // A read-only checkbox shows the position's halal check status. The comment and user
            // labels after it also read from the position node.
            spotCheck = new CheckBoxRO(positionNode.getChildNamed(PurchaseOrderPositionLight_.halalCheckStatus));

            comment = new TextLabel(positionNode.getChildNamed(PurchaseOrderPositionLight_.halalCheckComment), ConverterRegistry
                    .getConverter(StringConverter.class));

            user = new TextLabel(positionNode.getChildNamed(PurchaseOrderPositionLight_.halalCheckUser), ConverterRegistry
                    .getConverter(UserSignConverter.class));
            // Only these two widgets are editable, and they are bound to children of the entry
            // node itself rather than to the position.
            reviewComment = new TextField(m.getNode().getChildNamed(HACCPSpotCheckReviewEntryComplete_.comment));
            approved = new CheckBox(m.getNode().getChildNamed(HACCPSpotCheckReviewEntryComplete_.reviewed));

            // The layout is set before the widgets are added. Layout positions each widget by its
            // field, so the order of the add calls does not decide where it appears.
            setLayout(new Layout());

            add(date);
            add(purchaseOrder);
            add(article);
            add(spotCheck);
            add(comment);
            add(user);
            add(reviewComment);
            add(approved);
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            // Only the two editable fields take part in focus traversal.
            CheckedListAdder.addToList(focusList, reviewComment);
            CheckedListAdder.addToList(focusList, approved);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            // Returns null for every column index.
            return null;
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the row height is fixed here, to the default row height. Width 0 leaves the
                // horizontal size to the table.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Columns are laid out left to right, and currentX adds up the widths of the
                // columns already placed. For example, with column widths 120 and 180, the
                // purchase-order label starts at 120 plus padding and is 180 minus twice the
                // padding wide.
                int w = getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                // Each widget is centred vertically using its preferred height: a row 30 high and
                // a widget 20 high give y = (30 - 20) / 2 = 5.
                date.setLocation(getCellPadding(), (int) ((parent.getHeight() - date.getPreferredSize().getHeight()) / 2d));
                date.setSize(w - 2 * getCellPadding(), (int) date.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(1);
                purchaseOrder.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - purchaseOrder.getPreferredSize().getHeight()) / 2d));
                purchaseOrder.setSize(w - 2 * getCellPadding(), (int) purchaseOrder.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(2);
                article.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - article.getPreferredSize().getHeight()) / 2d));
                article.setSize(w - 2 * getCellPadding(), (int) article.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(3);
                spotCheck.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - spotCheck.getPreferredSize().getHeight()) / 2d));
                spotCheck.setSize(w - 2 * getCellPadding(), (int) spotCheck.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(4);
                comment.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - comment.getPreferredSize().getHeight()) / 2d));
                comment.setSize(w - 2 * getCellPadding(), (int) comment.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(5);
                user.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - user.getPreferredSize().getHeight()) / 2d));
                user.setSize(w - 2 * getCellPadding(), (int) user.getPreferredSize().getHeight());
                currentX += w;

                // The editable review comment goes in column 6, after the six read-only columns.
                w = getModel().getParentModel().getColumnWidth(6);
                reviewComment.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - reviewComment.getPreferredSize().getHeight()) / 2d));
                reviewComment.setSize(w - 2 * getCellPadding(), (int) reviewComment.getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(7);
                // The row controls start at the same x as the last column, the one that holds the
                // approved checkbox.
                setControlsX(currentX);

                approved.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - approved.getPreferredSize().getHeight()) / 2d));
                // The approved checkbox uses the width of column 7, minus the padding on both
                // sides like every other cell.
                approved.setSize(w - 2 * getCellPadding(), (int) approved.getPreferredSize().getHeight());

            }

        }

    }
}
