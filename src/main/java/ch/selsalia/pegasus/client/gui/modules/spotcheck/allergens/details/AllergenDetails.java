/*
 * Shows the entries of an allergen spot-check review as table rows in the review's detail view,
 * where a reviewer adds a review comment and ticks each entry as reviewed. The panel binds its
 * table to the entries child of the review node, and generateView makes one TableRowImpl per
 * entry. Each row widget is bound to a child node of the entry, of its purchase-order position or
 * of that position's order. getColumns defines eight columns and Layout places the eight widgets
 * by the same column indices 0 to 7, so the two lists and the add order in the constructor must
 * change together. Only the review comment and the reviewed checkbox are placed in the focus list.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.allergens.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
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
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class AllergenDetails.
 */
public class AllergenDetails extends TableDetailsPanel<AllergenSpotCheckReviewLight> {
    
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Instantiates a new allergen details.
     * 
     * @param editor
     *            the editor
     * @param provider
     *            the provider
     */
    public AllergenDetails(final RowEditor<AllergenSpotCheckReviewLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.DetailedView);
    }
    
    
    @Override
    public void setNode(final Node<?> node) {
        // Only the entries child of the given review node is used; each entry becomes one row, and
        // the review node itself is not stored here.
        table.getModel().setNode(node.getChildNamed(AllergenSpotCheckReviewComplete_.entries));
    }
    
    
    @Override
    public void resetParagraph() {
        // The review is read from the editor's model rather than from an argument, so the table is
        // rebound to the entries of whatever node the editor holds now.
        table.getModel().setNode(editor.getModel().getNode().getChildNamed(AllergenSpotCheckReviewComplete_.entries));
    }
    
    
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // No row checks are made, so this paragraph never reports a validation problem.
        return new ArrayList<>();
    }
    
    
    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        // The column order here must match the indices read in Layout.layoutContainer. Fixed
        // columns add 2 * cell padding to their base width because the layout shrinks each widget
        // by that amount: with padding 4, a base of 120 gives a 128 column and a 120-wide widget.
        List<TableColumnInfo> headers = new ArrayList<>();
        headers.add(new TableColumnInfo(0.0, Words.Date, TableColumnInfo.dateTimeColumnWidth + 2
                * this.table.getCellPadding()));
        headers.add(new TableColumnInfo(0.25, Words.Supplier, 180));
        headers.add(new TableColumnInfo(0.25, Words.Article, 180));
        headers.add(new TableColumnInfo(0.0, Words.AllergenSpotCheck, TableColumnInfo.checkColumnWith + 2
                * this.table.getCellPadding()));
        headers.add(new TableColumnInfo(0.25, Words.Comment, 100));
        headers.add(new TableColumnInfo(0.0, Words.User, TableColumnInfo.userColumnWidth + 2 * this.table
                .getCellPadding()));
        headers.add(new TableColumnInfo(0.25, Words.ReviewComment, 100));
        headers.add(new TableColumnInfo(0.0, Words.Reviewed, 75));
        return headers;
    }
    
    
    @Override
    public void configTable(final Table2 table) {
        table.setDontUseScrollBar(15);
        // Index 2 is the Article column in getColumns, so rows are first sorted by article.
        table.setSortedColumn(2);
        table.setSortDirection(false);
    }
    
    
    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
    }
    
    
    @Override
    public void childRemoved() {
        // The whole editor is revalidated after a row is removed, so its layout accounts for one
        // row fewer.
        this.editor.revalidate();
    }
    
    
    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        // The same row class is built for every row model; isHeader is not consulted.
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }
    
    /**
     * The Class TableRowImpl.
     */
    private class TableRowImpl extends Table2RowPanel {
        
        
        private static final long serialVersionUID = 1L;
        
        /**
         * The date.
         */
        private TextLabel date;
        
        /**
         * The supplier.
         */
        private TextLabel supplier;
        
        /**
         * The article.
         */
        private TextLabel article;
        
        /**
         * The allergen spot check.
         */
        private CheckBoxRO allergenSpotCheck;
        
        /**
         * The comment.
         */
        private TextLabel comment;
        
        /**
         * The user.
         */
        private TextLabel user;
        
        /**
         * The review comment.
         */
        private TextField reviewComment;
        
        /**
         * Checkbox bound to the entry's reviewed flag, placed in the last column under Reviewed.
         */
        private CheckBox approved;
        
        
        /**
         * Instantiates a new table row impl.
         * 
         * @param m
         *            the m
         */
        @SuppressWarnings("unchecked")
        public TableRowImpl(final Table2RowModel m) {
            super(m);
            // Entry, position and order are three levels of one tree: the entry node, its position
            // child, and the order reached from the entry through position and then order by a
            // DtoField path.
            Node<AllergenSpotCheckReviewEntryComplete> entry = m.getNode();
            Node<PurchaseOrderPositionLight> position = m.getNode().getChildNamed(
                    AllergenSpotCheckReviewEntryComplete_.position);
            Node<PurchaseOrderComplete> order = m.getNode().getChildNamed(
                    new DtoField[] { AllergenSpotCheckReviewEntryComplete_.position,
                            PurchaseOrderPositionLight_.order });
            // Date and supplier come from the order; article, allergen status, check comment and
            // check user come from the position. Each label formats its value through a converter
            // from ConverterRegistry.
            this.date = new TextLabel(order.getChildNamed(PurchaseOrderComplete_.deliveryDate),
                    ConverterRegistry.getConverter(DateConverter.class));
            this.supplier = new TextLabel(order.getChildNamed(PurchaseOrderComplete_.supplier),
                    ConverterRegistry.getConverter(SupplierConverter.class));
            this.article = new TextLabel(position.getChildNamed(PurchaseOrderPositionLight_.article),
                    ConverterRegistry.getConverter(BasicArticleConverter.class));
            this.allergenSpotCheck = new CheckBoxRO(
                    position.getChildNamed(PurchaseOrderPositionLight_.allergenStatus));
            this.comment = new TextLabel(position.getChildNamed(PurchaseOrderPositionLight_.allergenCheckComment),
                    ConverterRegistry.getConverter(StringConverter.class));
            this.user = new TextLabel(position.getChildNamed(PurchaseOrderPositionLight_.allergenCheckUser),
                    ConverterRegistry.getConverter(UserSignConverter.class));
            // These two widgets are the only ones bound to fields of the review entry itself
            // rather than to purchase-order data.
            this.reviewComment = new TextField(entry
                    .getChildNamed(AllergenSpotCheckReviewEntryComplete_.comment));
            this.approved = new CheckBox(entry.getChildNamed(AllergenSpotCheckReviewEntryComplete_.reviewed));
            // Components are added in column order, date first and approved last, matching
            // getColumns.
            setLayout(new Layout());
            add(this.date);
            add(this.supplier);
            add(this.article);
            add(this.allergenSpotCheck);
            add(this.comment);
            add(this.user);
            add(this.reviewComment);
            add(this.approved);
        }
        
        
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<>();
            // Focus moves only between the review comment and the reviewed checkbox, in that
            // order.
            CheckedListAdder.addToList(focusList, this.reviewComment);
            CheckedListAdder.addToList(focusList, this.approved);
            return focusList;
        }
        
        
        @Override
        public Object getObject4Column(final int column) {
            return null;
        }
        
        /**
         * The Class Layout.
         */
        private class Layout extends DefaultLayout {
            
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // The preferred width of 0 leaves the width to the table; the height is the
                // default row height.
                return new Dimension(0, getDefaultRowHeight());
            }
            
            
            @Override
            public void layoutContainer(final Container parent) {
                // Columns are laid out left to right, and currentX holds the sum of the widths
                // already placed. Each widget sits at currentX plus padding, is w minus 2 *
                // padding wide and keeps its preferred height. With column widths 120 and 180 and
                // padding 4, the article widget starts at 304 and is 172 wide.
                int w = getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                // The vertical offset is (row height - preferred height) / 2, cast to int; a
                // 24-high row and a 16-high label give y = 4. Every widget below is centred the
                // same way.
                TableRowImpl.this.date.setLocation(getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.date.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.date.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.date
                        .getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(1);
                TableRowImpl.this.supplier.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.supplier.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.supplier.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.supplier
                        .getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(2);
                TableRowImpl.this.article.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.article.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.article.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.article
                        .getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(3);
                TableRowImpl.this.allergenSpotCheck.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.allergenSpotCheck.getPreferredSize()
                                .getHeight()) / 2));
                TableRowImpl.this.allergenSpotCheck
                        .setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.allergenSpotCheck
                                .getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(4);
                TableRowImpl.this.comment.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.comment.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.comment.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.comment
                        .getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(5);
                TableRowImpl.this.user.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.user.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.user.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.user
                        .getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(6);
                TableRowImpl.this.reviewComment.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.reviewComment.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.reviewComment.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.reviewComment
                        .getPreferredSize().getHeight());
                currentX += w;
                w = getModel().getParentModel().getColumnWidth(7);
                // setControlsX receives the left edge of the eighth column, the same x from which
                // the approved checkbox is placed.
                setControlsX(currentX);
                TableRowImpl.this.approved.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.approved.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.approved.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.approved
                        .getPreferredSize().getHeight());
            }
            
        }
        
    }
    
}
