/*
 * Shows the positions of a requisition order as rows of a table, with each position's transactions
 * as child rows that the user can expand beneath it. Users can add and delete positions, change an
 * ordered amount or a receiving store through popups, and read remarks. Each position row keeps
 * pending edits in two extra child nodes of its position node, requisitionNewAmount and
 * requisitionNewPosition. The popups write into these nodes, and commitData copies them into the
 * position's quantity and receiving store just before the row is validated. Transaction rows read
 * the acceptation, preparation, rejection, mutation or move DTO of their node and place its
 * quantity in the column that fits that type. Rights read from the provider in the constructor
 * decide which edit and delete buttons the rows offer.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.DeltaQuantityConverter;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils.RequisitionPositionNameConverter;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils.OrderAmountChangingPopup;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils.RejectionReceivingConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderStateRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.TextListPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderMoveComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderMoveComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionMutationComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRecipientTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRejectionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ARequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail panel on a requisition order editor. Its table model is bound to the orderPositions child
 * of the order node in setNode, and generateView decides for each row node which of the two inner
 * row classes draws it.
 */
public class OrderPositionsDetailsPanel extends TableDetailsPanel<RequisitionOrderLight> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Read from the provider once, at construction. A position row gets a delete button only when
     * this is true and the row's position is still placed when the row is built.
     */
    private boolean isDeletable;
    
    /**
     * Gives the change-amount button of rows whose position is neither closed nor cancelled; see
     * OrderPositionTableRow.setEnabled.
     */
    private boolean isAmountChangable;
    
    /**
     * For closed positions this flag takes the place of isAmountChangable. It comes from the
     * separate access right that allows amount changes on closed orders.
     */
    private boolean isAmountChangableAnyway;
    
    /**
     * Combined with the row's own state: closed or cancelled positions, and positions without an
     * article, never get an enabled store button, whatever this flag says.
     */
    private boolean isStoreChangable;
    
    /**
     * The four right flags are assigned only here. If the provider's rights change later, they
     * reach the rows only through a new panel instance.
     */
    public OrderPositionsDetailsPanel(final RowEditor<RequisitionOrderLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.OrderPositions);
        this.isDeletable = provider.isDeletable(RequisitionOrderComplete_.orderPositions);
        this.isAmountChangable = provider.isWritable(RequisitionOrderPositionComplete_.quantity);
        this.isStoreChangable = provider.isWritable(RequisitionOrderPositionComplete_.receivingStore);
        this.isAmountChangableAnyway = provider.isWritable(RequisitionOrderAccess.CAN_CHANGE_AMOUNT_WHEN_ORDER_CLOSED);
    }
    
    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        boolean isPlaced = true;
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Width of the number column: cell padding on both sides, the medium expand icon, 30
        // pixels for the sequence label (Layout sizes the label to exactly 30), and the inner gap
        // between label and icon.
        int w1 = table.getCellPadding() * 2
                + ExpandIcon.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 30 + table.getInnerCellPadding();
        SystemSettingsComplete settings = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class).getValue();
        
        // The fixed columns pass one width for all three width arguments. Article and Store pass
        // none, and get their size from the xExpand weights set below.
        columns.add(new TableColumnInfo(Words.NoNumber, "", String.class, null, "", w1, w1, w1));
        // The state column is the renderer width TableColumnInfo.state3 plus padding on both
        // sides, matching the inset that Layout gives positionState.
        w1 = TableColumnInfo.state3 + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.State, "", String.class, null, "", w1, w1, w1));
        
        columns.add(new TableColumnInfo(Words.Article, "", String.class, null, ""));
        // The department column is inserted right after Article. Every later column then moves one
        // index to the right, and getObject4Column and Layout branch on the same view setting to
        // follow it.
        if (Boolean.TRUE.equals(this.viewSettings.getShowArticleDepartments())) {
            columns.add(new TableColumnInfo(Words.DeliverDepartment, "", String.class, null, "", 90, 90, 90));
        }
        // The quantity columns (Ordered, Ready) start at the width of a price-double input combo
        // box.
        int tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
        
        // The Date column gets the standard date-time width plus padding. Position rows put no
        // component there; ReceivingInspectionRow uses its index for the delivery date.
        int dw = TableColumnInfo.dateTimeColumnWidth + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.Date, "", String.class, null, "", dw, dw, dw));
        columns.add(new TableColumnInfo(Words.Ordered, "", String.class, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.Ready, "", String.class, null, "", tw, tw, tw));
        // Received and Rejected also hold a remark button next to the quantity. Their width
        // therefore grows by two paddings, the inner gap and the button width on top of the plain
        // quantity width.
        tw += table.getCellPadding() * 2 + table.getInnerCellPadding() + StockTransactionRemarkButton
                .getPreferredWidth();
        columns.add(new TableColumnInfo(Words.Received, "", String.class, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.Rejected, "", String.class, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.Store, "", String.class, null, ""));
        if (isPlaced) {
            // The last column holds only the small delete button, framed by one cell padding on
            // each side.
            tw = table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)
                    + table.getCellPadding();
            columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", tw, tw, tw));
        }
        // Only Article (weight 0.6) and Store (weight 0.4) stretch. With departments shown, Store
        // is index 9 and the delete column index 10; without them, Store is 8 and delete 9, so the
        // two branches differ only by that shift.
        if (Boolean.TRUE.equals(this.viewSettings.getShowArticleDepartments())) {
            columns.get(0).setxExpand(0d);
            columns.get(1).setxExpand(0d);
            columns.get(2).setxExpand(0.6);
            columns.get(3).setxExpand(0d);
            columns.get(4).setxExpand(0d);
            columns.get(5).setxExpand(0d);
            columns.get(6).setxExpand(0d);
            columns.get(7).setxExpand(0d);
            columns.get(8).setxExpand(0d);
            columns.get(9).setxExpand(.4);
            if (isPlaced) {
                columns.get(10).setxExpand(0d);
            }
        } else {
            columns.get(0).setxExpand(0d);
            columns.get(1).setxExpand(0d);
            columns.get(2).setxExpand(0.6);
            columns.get(3).setxExpand(0d);
            columns.get(4).setxExpand(0d);
            columns.get(5).setxExpand(0d);
            columns.get(6).setxExpand(0d);
            columns.get(7).setxExpand(0d);
            columns.get(8).setxExpand(.4);
            if (isPlaced) {
                columns.get(9).setxExpand(0d);
            }
        }
        return columns;
    }
    
    @Override
    public void configTable(final Table2 table) {
        // Presses of the enabled add button reach addButtonPressed. Column 0 holds the sequence
        // number, so rows start out sorted by it.
        table.enableAddButton(true);
        table.setProvider(this.provider);
        table.setDontUseScrollBar(15);
        table.setSortedColumn(0);
    }
    
    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        // Builds a blank position and adds it as a child of the table model's node, using the
        // current time as the change id. With no article set, its row is built later as a search
        // row with justAdded set.
        RequisitionOrderPositionComplete p = new RequisitionOrderPositionComplete();
        // A fresh client-side id from ADTO.getNextId marks the unsaved DTO.
        p.setClientOId(ADTO.getNextId());
        p.setOrder((RequisitionOrderComplete) this.editor.getModel().getNode().getValue());
        // The quantity starts at amount 0 with no unit. Once an article is picked,
        // remoteObjectLoaded fills in the unit from the article's float store unit.
        StoreQuantityComplete q = new StoreQuantityComplete();
        q.setAmount(0l);
        p.setQuantity(q);
        // The sequence number is the row count before the add, so with three rows present the new
        // position gets 3.
        p.setSequenceNumber(table.getRowCount());
        p.setState(OrderStateE.PLACED);
        // new position therefore nothing can be delivered!
        p.setNotDelivered(null);
        p.setAllDelivered(null);
        Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(p, true, false);
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
        // Revalidating the editor lets the surrounding screen take in the row that was added.
        editor.revalidate();
    }
    
    @Override
    public void childRemoved() {
        // A removed position changes the panel's height, so the whole editor is revalidated, not
        // only the table.
        this.editor.revalidate();
    }
    
    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        // Position DTOs, meaning any OrderPositionComplete, get the full editable row. Every other
        // node reaching the table, such as the transaction child rows under an expanded position,
        // gets a ReceivingInspectionRow.
        if (model.getNode().getValue() instanceof OrderPositionComplete) {
            OrderPositionTableRow orderPositionTableRow = new OrderPositionTableRow(model);
            return orderPositionTableRow;
        } else {
            ReceivingInspectionRow receivingInspectionRow = new ReceivingInspectionRow(model);
            return receivingInspectionRow;
        }
    }
    
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // All checks run only while the table is writable; a read-only table validates to an empty
        // list.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        
        if (this.table.isWritable()) {
            
            // An order with no positions at all counts as a fatal error.
            if (this.table.getRows().size() == 0) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.NoOrderPositionDefined));
            }
            
            // Each row is cast to OrderPositionTableRow. commitData must run before validateRow:
            // it copies the pending store into receivingStore, and validateRow's receiving-store
            // check reads that committed field.
            for (Table2RowPanel p : this.table.getRows()) {
                OrderPositionTableRow t = (OrderPositionTableRow) p;
                t.commitData();
                validationObjects.addAll(t.validateRow());
            }
            
        }
        return validationObjects;
    }
    
    @Override
    public void setNode(final Node<?> node) {
        // The table model is bound to the orderPositions child. The order node itself is reached
        // later through the editor's model or through getParent calls on position nodes.
        this.table.getModel().setNode(node.getChildNamed(RequisitionOrderComplete_.orderPositions));
    }
    
    /**
     * Row for one order position. It listens to the position's transactions node, to collect
     * acceptations, rejections and mutations and to add child rows, and to the order's requiredOn
     * date through the position's order reference, to refresh the article info. Its Ordered and
     * Store labels show the pending nodes, not the committed fields.
     */
    private class OrderPositionTableRow extends Table2RowPanel
            implements NodeListener, ButtonListener, InnerPopUpListener2, SearchTextField2Listener, RemoteLoader {
        
        private static final long serialVersionUID = 1L;
        
        private TextLabel label;
        
        /**
         * Enabled only while the row has child rows; pressing it toggles their visibility.
         */
        private ExpandIcon expandIcon;
        
        /**
         * Built once from the state the position has when the row is created.
         */
        private CellViewOrderStateRenderer positionState;
        
        /**
         * A TextLabel when the position already had an article at construction, otherwise an
         * RDSearchTextField2. getObject4Column casts by isSet, and kill checks for Killable, to
         * handle both kinds.
         */
        private Component articleName;
        
        /**
         * Bound to the pending requisitionNewAmount node; remoteObjectLoaded rebinds it for rows
         * that start without an article.
         */
        private QuantityRenderer ordered;
        
        /**
         * Opens the amount popup through changeAmount; setEnabled decides its state from the
         * rights and from isClosed and isCancelled.
         */
        private EditButton changeOrder;
        
        private EditButton changeReceivingStore;
        
        /**
         * The ready, received and rejected renderers and both remark buttons are created only for
         * rows that had an article at construction. For a new row they stay null even after an
         * article is chosen, which is why many places check ready != null.
         */
        private QuantityRenderer ready;
        
        private QuantityRenderer received;
        
        /**
         * Remark button for acceptations; its popup lists their remark descriptions, built by
         * getRemarkPopUp(2).
         */
        private StockTransactionRemarkButton rec_remark;
        
        private QuantityRenderer rejected;
        
        /**
         * Remark button for rejections; its popup comes from getRemarkPopUp(0).
         */
        private StockTransactionRemarkButton rej_remark;
        
        /**
         * Shows the pending requisitionNewPosition store, which can differ from the committed
         * receivingStore until commitData runs.
         */
        private TextLabel receivingStore;
        
        /**
         * Created only when the position is placed and the user may delete positions; stays null
         * otherwise, and kill and setEnabled check for that.
         */
        private DeleteButton deleteButton;
        
        private InfoButton articleInfo;
        
        private TextLabel articleDepartment;
        
        /**
         * Captured once at construction from the position's state. Together with isCancelled, it
         * limits which edit buttons setEnabled turns on.
         */
        private boolean isClosed = false;
        
        private boolean isCancelled = false;
        
        /**
         * True once the position has an article. Set in the constructor and again in
         * remoteObjectLoaded after an article is loaded.
         */
        private boolean isSet = false;
        
        /**
         * True only for rows built without an article. validateRow then also demands an amount
         * greater than zero.
         */
        private boolean justAdded = false;
        
        /**
         * Filled by childAdded from the transactions node and read by getRemarkPopUp(0). The
         * remark popup is built once in the constructor, so rejections that arrive later do not
         * change it.
         */
        private final List<RequisitionOrderRejectionComplete> rejections = new ArrayList<RequisitionOrderRejectionComplete>();
        
        /**
         * Filled by childAdded and read by getRemarkPopUp(2) for the received-remark popup.
         */
        private final List<RequisitionOrderAcceptationComplete> acceptations = new ArrayList<RequisitionOrderAcceptationComplete>();
        
        /**
         * Mutation transactions collected by childAdded.
         */
        private final List<RequisitionOrderPositionMutationComplete> mutations = new ArrayList<RequisitionOrderPositionMutationComplete>();
        
        public OrderPositionTableRow(final Table2RowModel m) {
            super(m);
            
            // A position without an article is treated as a new, unset row: it gets a search field
            // instead of a label and none of the transaction renderers.
            if (m.getNode().getChildNamed(RequisitionOrderPositionComplete_.article).getValue() == null) {
                this.isSet = false;
                this.justAdded = true;
            } else {
                this.isSet = true;
            }
            // The position's order.requiredOn node is watched so valueChanged can rebuild the
            // article info when the required date changes. kill removes this listener again.
            m.getNode().getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.order,
                    RequisitionOrderComplete_.requiredOn }).addNodeListener(this);
            
            this.isClosed = m.getNode().getChildNamed(RequisitionOrderPositionComplete_.state).getValue()
                    .equals(OrderStateE.CLOSED);
            this.isCancelled = m.getNode().getChildNamed(RequisitionOrderPositionComplete_.state).getValue()
                    .equals(OrderStateE.CANCELLED);
            
            // The info button is always created. It gets popup content only for set rows here, or
            // later through updateArticleInfoAndSelectableUnits.
            this.articleInfo = new InfoButton(SizedSkin1Field.SkinSize.MEDIUM);
            // The order's required date, taken from the editor's node, becomes the validity
            // timestamp. It is used for article text, packaging quantities and unit normalization.
            Date date = (Date) editor.getModel().getNode().getChildNamed(RequisitionOrderComplete_.requiredOn)
                    .getValue();
            Timestamp validity = new Timestamp(date.getTime());
            // artC is null for new rows; every use below sits behind isSet.
            BasicArticleComplete artC = (BasicArticleComplete) m.getNode().getChildNamed(RequisitionOrderPositionComplete_.article)
                    .getValue(BasicArticleComplete.class);
            
            if (this.isSet) {
                // The article info text at the validity date, with 11 and false passed through to
                // the toolkit. An "All delivered" or "Not delivered" block with user name and time
                // is appended when the matching flag is TRUE and a user is recorded; when both
                // flags are TRUE, only the all-delivered block is shown.
                String articleInfoPopupString = ArticleToolkit
                        .getArticleInfoPopupString(artC, validity, 11, false);
                if (Boolean.TRUE.equals(m.getNode().getChildNamed(RequisitionOrderPositionComplete_.allDelivered)
                        .getValue())) {
                    UserLight user = (UserLight) m.getNode()
                            .getChildNamed(RequisitionOrderPositionComplete_.allDeliveredUser).getValue();
                    Timestamp ts = (Timestamp) m.getNode()
                            .getChildNamed(RequisitionOrderPositionComplete_.allDeliveredDate).getValue();
                    if (user != null) {
                        // Formats as day.month.year hours:minutes with HTML line breaks between
                        // parts, since the viewer takes the string as markup.
                        DateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                        articleInfoPopupString += "<br/><b>All delivered</b><br/>User: " + user.getUserName()
                                + "<br/>Date: " + format.format(ts);
                    }
                } else if (Boolean.TRUE.equals(m.getNode().getChildNamed(RequisitionOrderPositionComplete_.notDelivered)
                        .getValue())) {
                    UserLight user = (UserLight) m.getNode()
                            .getChildNamed(RequisitionOrderPositionComplete_.notDeliveredUser).getValue();
                    Timestamp ts = (Timestamp) m.getNode()
                            .getChildNamed(RequisitionOrderPositionComplete_.notDeliveredDate).getValue();
                    if (user != null) {
                        DateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                        articleInfoPopupString += "<br/><b>Not delivered</b><br/>User: " + user.getUserName()
                                + "<br/>Date: " + format.format(ts);
                    }
                }
                this.articleInfo.installStringViewer(articleInfoPopupString);
                
                // The pending store node is created only when the position node lacks one,
                // starting from the committed receiving store. A second row built for the same
                // node reuses it and keeps a pending change.
                Node<StorePositionLight> newPos = model.getNode()
                        .getChildNamed(DtoFieldConstants.requisitionNewPosition);
                if (newPos == null) {
                    newPos = new DTOProxyNode<StorePositionLight>();
                    newPos.setName(DtoFieldConstants.requisitionNewPosition);
                    StorePositionLight l = (StorePositionLight) model.getNode()
                            .getChildNamed(RequisitionOrderPositionComplete_.receivingStore).getValue();
                    newPos.setValue(l, 0);
                    model.getNode().addChild(newPos, 0);
                }
                
                // The pending amount starts as the committed quantity, first normalized with the
                // article's units at the validity date, then converted through the article's
                // packaging quantities. That converted StoreQuantityComplete is what the Ordered
                // column shows.
                Node<StoreQuantityComplete> newAmount = model.getNode()
                        .getChildNamed(DtoFieldConstants.requisitionNewAmount);
                
                if (newAmount == null) {
                    newAmount = (Node<StoreQuantityComplete>) (Node<?>) new EmbeddedDTONode<StoreQuantityComplete>();
                    newAmount.setName(DtoFieldConstants.requisitionNewAmount);
                    StoreQuantityComplete q = new StoreQuantityComplete();
                    q.setAmount(TransactionToolkit.getLongValue(model.getNode()
                            .getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
                                    StoreQuantityComplete_.amount })));
                    
                    q.setUnit((UnitComplete) model.getNode()
                            .getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
                                    StoreQuantityComplete_.unit }).getValue());
                    List<? extends IPackagingQuantity> conversion = UnitCalculator
                            .getArticlePackagingQuantities(artC, validity);
                    QuantityComplete nq1 = UnitConversionToolkit.normalizeQuantity(q, artC, validity);
                    StoreQuantityComplete convert = (StoreQuantityComplete) UnitCalculator.convert(artC, conversion,
                            nq1);
                    newAmount.setValue(convert, 0);
                    model.getNode().addChild(newAmount, 0);
                }
                
            }
            
            // The row places its own children through Layout and starts collapsed, so transaction
            // rows stay hidden until the expand icon is pressed.
            this.setLayoutInnerChildsSelf(true);
            this.setExpanded(false);
            // install value if not already existing
            if (m.getNode().getChildNamed(RequisitionOrderPositionComplete_.sequenceNumber).getValue() == null) {
                // Without a stored sequence number, the node's index among its siblings is used;
                // the third position in the list gets 2.
                m.getNode().getChildNamed(RequisitionOrderPositionComplete_.sequenceNumber)
                        .setValue(m.getNode().getParent().getChildIndex(m.getNode()), System.currentTimeMillis());
            }
            
            this.label = new TextLabel(m.getNode().getChildNamed(RequisitionOrderPositionComplete_.sequenceNumber),
                    ConverterRegistry.getConverter(IntegerPlusPlusConverter.class));
            this.expandIcon = new ExpandIcon();
            this.expandIcon.addButtonListener(this);
            // Read once; later state changes of the node do not update the renderer in this class.
            OrderStateE orderState = (OrderStateE) m.getNode().getChildNamed(RequisitionOrderPositionComplete_.state)
                    .getValue();
            this.positionState = new CellViewOrderStateRenderer(orderState);
            
            // Set rows show the article name through RequisitionPositionNameConverter, which
            // receives the whole position node, not just the article.
            if (this.isSet) {
                Converter artViewConverter = ConverterRegistry.getConverter(RequisitionPositionNameConverter.class);
                articleName = new TextLabel(m.getNode(), artViewConverter);
            } else {
                // The search field writes the chosen reference into the article node and reports
                // through newValueSelected, which starts loading the full article.
                RDSearchTextField2 r1 = new RDSearchTextField2(provider, RDSearchTextField2.SearchTypes.ARTICLE);
                
                r1.setNode(m.getNode().getChildNamed(RequisitionOrderPositionComplete_.article));
                r1.addSearchTextFieldListener(this);
                // Eight extra search parameters. Only index 6 and index 7 are filled; all the rest
                // stay null.
                Object[] o1 = new Object[8];
                Boolean canMoveAny = false;
                // Scans all module rights of the current user. A module matching the check-out
                // group module that also grants CHECKOUT_ANY_ARTICLE switches canMoveAny from
                // false to null, which is the marker tested next.
                for (ModuleAccessRightComplete module : currentUser.getModules()) {
                    if (module.getModule().getInvokingName()
                            .equals(GroupCheckOutCBAccess.MODULE_CHECKOUTGROUPCB.getIdentifier())) {
                        for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights()) {
                            if (fieldAccessRight.getField().getName()
                                    .equals(GroupCheckOutCBAccess.CHECKOUT_ANY_ARTICLE.getName())) {
                                canMoveAny = null;
                            }
                        }
                    }
                }
                // Index 6 becomes null when that right was found and true otherwise.
                if (canMoveAny == null) {
                    o1[6] = null;
                } else {
                    o1[6] = true;
                }
                // Two levels up from the position node is the order node (position, then
                // orderPositions, then order); its halalOrder flag goes into index 7.
                o1[7] = model.getNode().getParent().getParent().getChildNamed(RequisitionOrderComplete_.halalOrder)
                        .getValue();
                
                r1.setAdditionalSearchField(o1);
                
                this.articleName = r1;
            }
            
            // For a new row the pending node does not exist yet. remoteObjectLoaded creates it and
            // then rebinds this renderer with setNode.
            this.ordered = new QuantityRenderer(m.getNode().getChildNamed(DtoFieldConstants.requisitionNewAmount));
            this.ordered.setViewConverter(ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
            
            if (this.isSet) {
                // Ready, received and rejected each copy amount and unit into a fresh
                // StoreQuantityComplete and normalize that copy. The renderers are bound to new
                // detached nodes, not to the position's own fields, and childRemoved updates those
                // nodes directly.
                StoreQuantityComplete q1 = new StoreQuantityComplete();
                q1.setAmount(((StoreQuantityComplete) m.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.preparedAmount).getValue()).getAmount());
                
                q1.setUnit(((StoreQuantityComplete) m.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.preparedAmount).getValue())
                                .getUnit());
                
                QuantityComplete nq1 = UnitConversionToolkit.normalizeQuantity(q1, artC, validity);
                
                this.ready = new QuantityRenderer(INodeCreator.getDefaultImpl().getNode4DTO(nq1, true, false));
                
                StoreQuantityComplete q2 = new StoreQuantityComplete();
                q2.setAmount(((StoreQuantityComplete) m.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.deliveredAmount).getValue()).getAmount());
                q2.setUnit(((StoreQuantityComplete) m.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.deliveredAmount).getValue()).getUnit());
                QuantityComplete nq2 = UnitConversionToolkit.normalizeQuantity(q2, artC, validity);
                this.received = new QuantityRenderer(INodeCreator.getDefaultImpl().getNode4DTO(nq2, true, false));
                
                StoreQuantityComplete q4 = new StoreQuantityComplete();
                q4.setAmount(((StoreQuantityComplete) m.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.rejectedAmount).getValue()).getAmount());
                q4.setUnit(((StoreQuantityComplete) m.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.rejectedAmount).getValue()).getUnit());
                QuantityComplete nq4 = UnitConversionToolkit.normalizeQuantity(q4, artC, validity);
                this.rejected = new QuantityRenderer(INodeCreator.getDefaultImpl().getNode4DTO(nq4, true, false));
                
                // Both remark buttons start without a popup view; it is set further down, once
                // childAdded has collected the transactions.
                this.rej_remark = new StockTransactionRemarkButton(false,
                        OrderPositionRejectionRemarkComplete.class);
                this.rec_remark = new StockTransactionRemarkButton(false,
                        OrderPositionReceivingRemarkComplete.class);
                
            }
            
            // The department label follows article.defaultRequisitionDeliverDepartment and is
            // shown through CostCenterConverter; it exists only when departments are shown.
            if (Boolean.TRUE.equals(viewSettings.getShowArticleDepartments())) {
                articleDepartment = new TextLabel(m.getNode().getChildNamed(new DtoField[] {
                        RequisitionOrderPositionComplete_.article,
                        BasicArticleLight_.defaultRequisitionDeliverDepartment }),
                        ConverterRegistry.getConverter(CostCenterConverter.class));
            }
            // Both edit buttons report to buttonPressed, which tells them apart by identity.
            this.changeOrder = new EditButton();
            this.changeOrder.addButtonListener(this);
            this.changeReceivingStore = new EditButton();
            this.changeReceivingStore.addButtonListener(this);
            
            // The store label reads the pending position node; for a new row this node is created
            // in remoteObjectLoaded and bound with setNode there.
            this.receivingStore = new TextLabel(m.getNode()
                    .getChildNamed(DtoFieldConstants.requisitionNewPosition),
                    ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
            
            this.setLayout(new Layout());
            
            // getAllChildAddEventsFor is called right after the listener is registered. The
            // child-count check and the remark popups below read what childAdded has collected, so
            // these steps must stay before them.
            m.getNode().getChildNamed(RequisitionOrderPositionComplete_.transactions).addNodeListener(this);
            m.getNode().getChildNamed(RequisitionOrderPositionComplete_.transactions)
                    .getAllChildAddEventsFor(this, new String[] {});
            
            // With no transaction rows there is nothing to expand.
            if (this.children.size() == 0) {
                this.expandIcon.setEnabled(false);
            } else {
                this.expandIcon.setEnabled(true);
            }
            
            // Marks the Ordered renderer invalid unless orderUnitConversionValidity is TRUE; a
            // null value counts as invalid.
            updateOrderUnitConversionValidity();
            
            // Type 0 collects rejection remarks and type 2 acceptation remarks. A button is shown
            // as chosen only when at least one real remark was found, not when only the
            // Words.NoRemark placeholder is listed.
            if (this.isSet) {
                Object[] o1 = getRemarkPopUp(0);
                this.rej_remark.setPopUpView((IPopUpInsert) o1[0]);
                if (((Boolean) o1[1]).booleanValue()) {
                    this.rej_remark.setChoosen(true);
                }
                this.rej_remark.addButtonListener(this);
                o1 = getRemarkPopUp(2);
                this.rec_remark.setPopUpView((IPopUpInsert) o1[0]);
                if (((Boolean) o1[1]).booleanValue()) {
                    this.rec_remark.setChoosen(true);
                }
                this.rec_remark.addButtonListener(this);
            }
            
            // Until an article is chosen, neither amount nor store can be changed;
            // remoteObjectLoaded calls setEnabled(true) to work out the buttons again.
            if (!this.isSet) {
                this.changeOrder.setEnabled(false);
                this.changeReceivingStore.setEnabled(false);
            }
            
            this.add(this.label);
            this.add(this.expandIcon);
            
            this.add(this.positionState);
            this.add(this.articleName);
            if (this.articleInfo != null) {
                this.add(this.articleInfo);
            }
            if (this.articleDepartment != null) {
                this.add(this.articleDepartment);
            }
            this.add(this.ordered);
            this.add(this.changeOrder);
            // The transaction renderers exist only for rows that were set at construction, so they
            // are added as a group.
            if (this.ready != null) {
                this.add(this.ready);
                this.add(this.received);
                this.add(this.rejected);
                this.add(this.rej_remark);
                this.add(this.rec_remark);
            }
            this.add(this.receivingStore);
            this.add(this.changeReceivingStore);
            // Decided once at construction: a position that leaves the placed state later keeps
            // the button it was built with.
            if (isPlaced()) {
                if (isDeletable) {
                    this.deleteButton = new DeleteButton();
                    this.deleteButton.addButtonListener(this);
                    this.add(this.deleteButton);
                }
            }
        }
        
        /**
         * A null state counts as placed, just like PLACED.
         */
        private boolean isPlaced() {
            OrderStateE value = (OrderStateE) model.getNode().getChildNamed(RequisitionOrderPositionComplete_.state)
                    .getValue();
            boolean isPlaced;
            if ((value == null) || (value == OrderStateE.PLACED)) {
                isPlaced = true;
            } else {
                isPlaced = false;
            }
            return isPlaced;
        }
        
        /**
         * Only ever sets the invalid mark; nothing in this method clears it again.
         */
        private void updateOrderUnitConversionValidity() {
            if (!Boolean.TRUE.equals(model.getNode()
                    .getChildNamed(RequisitionOrderPositionComplete_.orderUnitConversionValidity).getValue())) {
                this.ordered.setInvalid();
            }
        }
        
        /**
         * Rebuilds the article info popup only, the same way the constructor does. The date comes
         * through the position's order reference, not the editor node. Runs when a listened node
         * changes value and after a new article is loaded.
         */
        private void updateArticleInfoAndSelectableUnits() {
            BasicArticleComplete artC = (BasicArticleComplete) model.getNode()
                    .getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
            Date date = (Date) model.getNode().getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.order,
                    RequisitionOrderComplete_.requiredOn }).getValue();
            Timestamp validity = new Timestamp(date.getTime());
            String articleInfoPopupString = ArticleToolkit.getArticleInfoPopupString(artC, validity, 11, false);
            if (Boolean.TRUE.equals(model.getNode().getChildNamed(RequisitionOrderPositionComplete_.allDelivered)
                    .getValue())) {
                UserLight user = (UserLight) model.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.allDeliveredUser).getValue();
                Timestamp ts = (Timestamp) model.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.allDeliveredDate).getValue();
                if (user != null) {
                    DateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                    articleInfoPopupString += "<br/><b>All delivered</b><br/>User: " + user.getUserName()
                            + "<br/>Date: " + format.format(ts);
                }
            } else if (Boolean.TRUE.equals(model.getNode().getChildNamed(RequisitionOrderPositionComplete_.notDelivered)
                    .getValue())) {
                UserLight user = (UserLight) model.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.notDeliveredUser).getValue();
                Timestamp ts = (Timestamp) model.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.notDeliveredDate).getValue();
                if (user != null) {
                    DateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                    articleInfoPopupString += "<br/><b>Not delivered</b><br/>User: " + user.getUserName()
                            + "<br/>Date: " + format.format(ts);
                }
            }
            this.articleInfo.installStringViewer(articleInfoPopupString);
        }
        
        /**
         * Copies the pending amount and unit into the position's quantity, and the pending store
         * into receivingStore. Each part is skipped when its pending node is missing, as for a new
         * row still without an article. validateParagraph calls this right before validateRow.
         */
        public void commitData() {
            if (model.getNode().getChildNamed(DtoFieldConstants.requisitionNewAmount) != null) {
                Long a = TransactionToolkit.getLongValue(model.getNode()
                        .getChildNamed(new DtoField[] { DtoFieldConstants.requisitionNewAmount,
                                StoreQuantityComplete_.amount }));
                UnitComplete u = (UnitComplete) model.getNode()
                        .getChildNamed(new DtoField[] { DtoFieldConstants.requisitionNewAmount,
                                StoreQuantityComplete_.unit }).getValue();
                // Amount and unit are written under one shared change id, so both changes carry
                // the same timestamp.
                long currentID = System.currentTimeMillis();
                Node<Long> an = model.getNode()
                        .getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
                                StoreQuantityComplete_.amount });
                Node<UnitComplete> un = model.getNode()
                        .getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
                                StoreQuantityComplete_.unit });
                an.setValue(a, currentID);
                un.setValue(u, currentID);
            }
            if (model.getNode().getChildNamed(DtoFieldConstants.requisitionNewPosition) != null) {
                StorePositionLight storePos = (StorePositionLight) model.getNode()
                        .getChildNamed(DtoFieldConstants.requisitionNewPosition).getValue();
                // After this, the committed receivingStore equals the pending store, so the store
                // check in validateRow sees the user's choice.
                model.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore).setValue(storePos, System.currentTimeMillis());
                
            }
        }
        
        /**
         * Checks run in a fixed order: a missing article stops everything else. After that come a
         * missing receiving store, a missing pending amount or unit, a unit that cannot be
         * converted for the article, and for new rows an amount of zero or less. Each failure adds
         * a FATAL entry.
         */
        public List<ScreenValidationObject> validateRow() {
            List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
            if (model.getNode().getChildNamed(RequisitionOrderPositionComplete_.article)
                    .getValue(BasicArticleComplete.class) == null) {
                validationObjects
                        .add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                Words.NoArticleSelected));
                
            } else {
                BasicArticleComplete artC = (BasicArticleComplete) model.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
                if(artC == null){
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.NoArticleSelected));
                }else{
                    if (model.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore).getValue() == null) {
                        validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                Words.NoReceiveStoreSelected));
                        
                    }
                    if (model.getNode().getChildNamed(DtoFieldConstants.requisitionNewAmount) != null) {
                        if (model.getNode().getChildNamed(DtoFieldConstants.requisitionNewAmount).getValue() == null
                                || model.getNode()
                                        .getChildNamed(new DtoField[] { DtoFieldConstants.requisitionNewAmount,
                                                StoreQuantityComplete_.amount })
                                        .getValue() == null
                                || model.getNode()
                                        .getChildNamed(new DtoField[] { DtoFieldConstants.requisitionNewAmount,
                                                StoreQuantityComplete_.unit })
                                        .getValue() == null) {
                            // The order-amount-not-set phrase gets the article's nutrition approve
                            // comment as its argument.
                            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase
                                    .getPhrase(Phrase.ensureOrderAmountIsSet,
                                            new Object[] { artC.getNutritionApproveComment() })));
                        } else {
                            Date date = (Date) editor.getModel().getNode()
                                    .getChildNamed(RequisitionOrderComplete_.requiredOn).getValue();
                            Timestamp validity = new Timestamp(date.getTime());
                            UnitComplete unit = (UnitComplete) model.getNode()
                                    .getChildNamed(new DtoField[] { DtoFieldConstants.requisitionNewAmount,
                                            StoreQuantityComplete_.unit })
                                    .getValue();
                            // The unit is checked against the article's units at the required
                            // date; a result of 11 is treated as not convertible and reported with
                            // unit short name, article number and name.
                            int i = UnitConversionToolkit.isUnitContaining(unit, artC, validity);
                            if (i == 11) {
                                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                        Phrase.getPhrase(Phrase.selectedUnitIsNotConvertible,
                                                new Object[] { unit.getShortName(), artC.getNumber(),
                                                        artC.getName() })));
                            }
                        }
                        
                        Long l = TransactionToolkit.getLongValue(model.getNode()
                                .getChildNamed(new DtoField[] { DtoFieldConstants.requisitionNewAmount,
                                        StoreQuantityComplete_.amount }));
                        // Only rows added in this session need a positive amount: a new position
                        // with amount 0 fails, one with 5 passes. A null amount short-circuits
                        // before l is unboxed.
                        if (justAdded
                                && (model.getNode().getChildNamed(DtoFieldConstants.requisitionNewAmount)
                                        .getValue() == null
                                || model.getNode()
                                .getChildNamed(
                                        new DtoField[] { DtoFieldConstants.requisitionNewAmount,
                                                StoreQuantityComplete_.amount })
                                .getValue() == null || l <= 0)) {
                            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                    Phrase.getPhrase(Phrase.ensureOrderAmountIsGreaterThanZero,
                                            new Object[] { artC.getName() })));
                        }
                    }
                }
            }
            return validationObjects;
        }
        
        @Override
        public Object getObject4Column(final int column) {
            // The switch must stay in step with getColumns: with departments shown every column
            // after Article moves one index to the right. The Date column has no component in
            // the row, so its index falls to the default and answers null.
            if (Boolean.TRUE.equals(viewSettings.getShowArticleDepartments())) {
                switch (column) {
                    case 0:
                        // Returns the stored sequence value, not the converted label text.
                        return label.getNode().getValue();
                    case 1:
                        return positionState.getStringValue();
                    
                    case 2:
                        // The article text comes from whichever component articleName is, chosen
                        // by isSet.
                        if( articleName != null ){
                            if (this.isSet) {
                                return ((TextLabel) this.articleName).getText();
                            } else {
                                return ((SearchTextField2) this.articleName).getText();
                            }
                        }
                        return "";
                    case 3:
                        // articleDepartment is created under the same view setting that selects
                        // this branch, so it is present here.
                        return articleDepartment.getText();
                    case 5:
                        return this.ordered.getText();
                    case 6:
                        if (this.ready != null) {
                            return this.ready.getText();
                        }
                        return null;
                    case 7:
                        if (this.received != null) {
                            return this.received.getText();
                        }
                        return null;
                    case 8:
                        if (this.rejected != null) {
                            return this.rejected.getText();
                        }
                        return null;
                    case 9:
                        return this.receivingStore.getText();
                    default:
                        break;
                }
            } else {
                // Same mapping without departments: Ordered is 4, Ready 5, Received 6, Rejected 7
                // and Store 8.
                switch (column) {
                    case 0:
                        return label.getNode().getValue();
                    case 1:
                        return positionState.getStringValue();
                    
                    case 2:
                        if( articleName != null ){
                            if (this.isSet) {
                                return ((TextLabel) this.articleName).getText();
                            } else {
                                return ((SearchTextField2) this.articleName).getText();
                            }
                        }
                        return "";
                    case 4:
                        return this.ordered.getText();
                    case 5:
                        if (this.ready != null) {
                            return this.ready.getText();
                        }
                        return null;
                    case 6:
                        if (this.received != null) {
                            return this.received.getText();
                        }
                        return null;
                    case 7:
                        if (this.rejected != null) {
                            return this.rejected.getText();
                        }
                        return null;
                    case 8:
                        return this.receivingStore.getText();
                    default:
                        break;
                }
            }
            return null;
        }
        
        /**
         * The change-amount button needs an enabled row, a set article and a position that is not
         * cancelled. A closed position then uses isAmountChangableAnyway, any other
         * isAmountChangable. For example, a closed position and a user with quantity write access
         * but not the closed-order right gets a disabled button.
         */
        @Override
        public void setEnabled(final boolean isEnabled) {
            this.label.setEnabled(isEnabled);
            // The expand icon also needs at least one child row, so enabling the row does not
            // enable an icon with nothing to expand.
            this.expandIcon.setEnabled(isEnabled && (this.children.size() != 0));
            this.articleName.setEnabled(isEnabled);
            this.ordered.setEnabled(isEnabled);
            if (articleDepartment != null) {
                articleDepartment.setEnabled(isEnabled);
            }
            boolean changeOrderAmount = false;
            if (isEnabled && this.isSet && !this.isCancelled) {
                if (this.isClosed) {
                    changeOrderAmount = isAmountChangableAnyway;
                } else {
                    changeOrderAmount = isAmountChangable;
                }
            }
            this.changeOrder.setEnabled(changeOrderAmount);
            if (this.isSet && this.ready != null) {
                this.ready.setEnabled(isEnabled);
                this.received.setEnabled(isEnabled);
                this.rejected.setEnabled(isEnabled);
                this.rej_remark.setEnabled(isEnabled);
                this.rec_remark.setEnabled(isEnabled);
            }
            this.articleInfo.setEnabled(isEnabled && this.isSet);
            this.positionState.setEnabled(isEnabled);
            // The store button needs an enabled row, the store right and a set article, and is
            // never enabled for closed or cancelled positions.
            this.changeReceivingStore.setEnabled(
                    isEnabled && !this.isClosed && isStoreChangable && this.isSet && !this.isCancelled);
            this.receivingStore.setEnabled(isEnabled);
            if (this.deleteButton != null) {
                this.deleteButton.setEnabled(isEnabled);
            }
        }
        
        @Override
        public List<Component> getFocusComponents() {
            return new ArrayList<Component>();
        }
        
        /**
         * Returns the popup insert in slot 0 and a Boolean in slot 1. Descriptions of non-null
         * remarks are collected; an empty result is replaced by the single entry Words.NoRemark
         * with false. Any type other than 0 or 2 gives that placeholder. For example, two
         * rejections with one remark give a one-line list and true.
         */
        private Object[] getRemarkPopUp(final int type) {
            ArrayList<String> list = new ArrayList<String>();
            if (type == 0) {
                for (RequisitionOrderRejectionComplete r : this.rejections) {
                    if (r.getRemark() != null) {
                        list.add(r.getRemark().getDescription());
                    }
                }
            } else if (type == 2) {
                for (RequisitionOrderAcceptationComplete r : this.acceptations) {
                    if (r.getRemark() != null) {
                        list.add(r.getRemark().getDescription());
                    }
                }
            }
            boolean isSelected = true;
            if (list.size() == 0) {
                isSelected = false;
                list.add(Words.NoRemark);
            }
            
            Object[] o = new Object[2];
            o[0] = new TextListPopUpInsert(list);
            o[1] = isSelected;
            return o;
        }
        
        @Override
        public void kill() {
            
            // A second call returns at once, so kill can be called more than once.
            if (this.isKilled()) {
                return;
            }
            
            super.kill();
            // Removes exactly the two node listeners the constructor registered, before the
            // components are released.
            model.getNode().getChildNamed(RequisitionOrderPositionComplete_.transactions).removeNodeListener(this);
            model.getNode().getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.order,
                    RequisitionOrderComplete_.requiredOn }).removeNodeListener(this);
            this.label.kill();
            this.expandIcon.kill();
            // The search field is killed only if it is Killable; TextLabel in the set case is
            // covered the same way.
            if (this.articleName instanceof Killable) {
                ((Killable) this.articleName).kill();
            }
            if (this.articleInfo != null) {
                this.articleInfo.kill();
            }
            this.ordered.kill();
            // The guard matches the construction rule: these components exist only for rows that
            // were set when built.
            if (this.isSet && this.ready != null) {
                this.ready.kill();
                this.received.kill();
                this.rej_remark.kill();
                this.rec_remark.kill();
                this.rejected.kill();
            }
            this.positionState.kill();
            this.changeOrder.kill();
            this.changeReceivingStore.kill();
            this.receivingStore.kill();
            if (this.deleteButton != null) {
                this.deleteButton.kill();
            }
            if (articleDepartment != null) {
                articleDepartment.kill();
            }
            
            // All component fields are cleared after killing, so the row no longer refers to them.
            this.label = null;
            this.expandIcon = null;
            this.articleName = null;
            this.articleInfo = null;
            this.ordered = null;
            this.ready = null;
            this.received = null;
            this.positionState = null;
            this.rej_remark = null;
            this.rec_remark = null;
            this.rejected = null;
            this.changeOrder = null;
            this.changeReceivingStore = null;
            this.receivingStore = null;
            this.deleteButton = null;
            articleDepartment = null;
        }
        
        /**
         * Only events from the transactions node count. Acceptations, rejections and mutations are
         * sorted into their lists; preparations and moves are not collected but can still get a
         * child row. A row is added only when the parent model's shouldAddRow accepts the node.
         */
        public void childAdded(final Node<?> source, final Node<?> child) {
            if (source.getName().equals(RequisitionOrderPositionComplete_.transactions.getFieldName())) {
                if (child.getValue() instanceof RequisitionOrderAcceptationComplete) {
                    this.acceptations.add((RequisitionOrderAcceptationComplete) child.getValue());
                } else if (child.getValue() instanceof RequisitionOrderRejectionComplete) {
                    this.rejections.add((RequisitionOrderRejectionComplete) child.getValue());
                } else if (child.getValue() instanceof RequisitionOrderPositionMutationComplete) {
                    this.mutations.add((RequisitionOrderPositionMutationComplete) child.getValue());
                }
                if (this.model.getParentModel().shouldAddRow(child)) {
                    this.addRow(child);
                }
            }
        }
        
        /**
         * The removed transaction's amount node is taken out of the matching view node: received
         * for acceptations, rejected for rejections, ready for preparations. updateValue then
         * recalculates the shown total. Afterwards the transaction's child row, if any, is
         * removed.
         */
        public void childRemoved(final Node<?> source, final Node<?> child) {
            if (source.getName().equals(RequisitionOrderPositionComplete_.transactions.getFieldName())) {
                Node q = child.getChildNamed(new DtoField[] { RequisitionOrderRecipientTransactionComplete_.amount,
                        StoreQuantityComplete_.amount });
                if (child.getValue() instanceof RequisitionOrderAcceptationComplete) {
                    this.received.getNode().removeChild(q, 0);
                    ((ViewNode) this.received.getNode()).updateValue();
                } else if (child.getValue() instanceof RequisitionOrderRejectionComplete) {
                    this.rejected.getNode().removeChild(q, 0);
                    ((ViewNode) this.rejected.getNode()).updateValue();
                } else if (child.getValue() instanceof RequisitionOrderPreparationComplete) {
                    this.ready.getNode().removeChild(q, 0);
                    ((ViewNode) this.ready.getNode()).updateValue();
                }
                Table2RowPanel p = this.getChild4Node(child);
                if (p != null) {
                    this.removeRow(p);
                }
            }
        }
        
        public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
        }
        
        /**
         * Any value change reported by the two watched nodes rebuilds the article info. A moved
         * requiredOn date, for example, changes the validity used for the article text.
         */
        public void valueChanged(final Node<?> node) {
            this.updateArticleInfoAndSelectableUnits();
        }
        
        /**
         * Places each component by walking the column widths of the parent model: currentX is the
         * left edge of the current column and w its width. The column order must match getColumns,
         * including the optional department column.
         */
        private class Layout extends DefaultLayout {
            
            @Override
            public void layoutContainer(final Container parent) {
                // Column 0 holds the label at the left padding and the expand icon flush right.
                // With a column width of 74, padding 4 and a 16-pixel icon, the label sits at x 4
                // and the icon at 74 - (4 + 16) = 54.
                int w = OrderPositionTableRow.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                
                OrderPositionTableRow.this.label.setLocation(table.getCellPadding(),
                        (int) ((parent.getHeight() - OrderPositionTableRow.this.label.getPreferredSize().getHeight())
                                / 2d));
                OrderPositionTableRow.this.label.setSize(30,
                        (int) OrderPositionTableRow.this.label.getPreferredSize().getHeight());
                OrderPositionTableRow.this.expandIcon.setLocation(
                        (int) (currentX + w
                                - (table.getCellPadding() + OrderPositionTableRow.this.expandIcon.getPreferredSize()
                                        .getWidth())),
                        (int) ((parent.getHeight()
                                - OrderPositionTableRow.this.expandIcon.getPreferredSize().getHeight())
                                / 2d));
                OrderPositionTableRow.this.expandIcon
                        .setSize(OrderPositionTableRow.this.expandIcon.getPreferredSize());
                currentX += w;
                w = OrderPositionTableRow.this.model.getParentModel().getColumnWidth(1);
                // The state renderer is inset by one cell padding on each side of column 1.
                OrderPositionTableRow.this.positionState.setLocation((currentX + table.getCellPadding()),
                        (int) ((parent.getHeight()
                                - OrderPositionTableRow.this.positionState.getPreferredSize().getHeight()) / 2d));
                OrderPositionTableRow.this.positionState.setSize(
                        (w - 2 * table.getCellPadding()),
                        (int) OrderPositionTableRow.this.positionState.getPreferredSize().getHeight());

                currentX += w;
                w = OrderPositionTableRow.this.model.getParentModel().getColumnWidth(2);
                OrderPositionTableRow.this.articleName
                        .setLocation((currentX + table.getCellPadding()),
                                (int) ((parent.getHeight()
                                        - OrderPositionTableRow.this.articleName.getPreferredSize().getHeight())
                                        / 2d));
                // The article component leaves room for the info button. For w 300, padding 4,
                // inner gap 2 and a 16-pixel button it is 300 - (8 + 2 + 16) = 274 wide, and the
                // button starts 2 pixels after it.
                OrderPositionTableRow.this.articleName
                        .setSize(
                                (int) (w - (2 * table.getCellPadding() + getInnerCellPadding()
                                        + OrderPositionTableRow.this.articleInfo.getPreferredSize().getWidth())),
                                (int) OrderPositionTableRow.this.articleName.getPreferredSize().getHeight());
                OrderPositionTableRow.this.articleInfo.setLocation(
                        OrderPositionTableRow.this.articleName.getX()
                                + OrderPositionTableRow.this.articleName.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight()
                                - OrderPositionTableRow.this.articleInfo.getPreferredSize().getHeight()) / 2d));
                OrderPositionTableRow.this.articleInfo
                        .setSize(OrderPositionTableRow.this.articleInfo.getPreferredSize());
                // index starts at 3, the department column when shown and otherwise Date. With
                // departments, column 3 is used and w moves to column 4. In both cases the next
                // currentX += w steps over the Date column, which holds no component in this row.
                int index = 3;
                currentX += w;
                w = OrderPositionTableRow.this.model.getParentModel().getColumnWidth(index++);
                if (articleDepartment != null) {
                    OrderPositionTableRow.this.articleDepartment
                            .setLocation((currentX + getCellPadding()),
                                    (int) ((parent.getHeight() - articleDepartment.getPreferredSize().getHeight())
                                            / 2d));
                    OrderPositionTableRow.this.articleDepartment.setSize((w
                            - 2 * getCellPadding()),
                            (int) articleDepartment.getPreferredSize().getHeight());
                    currentX += w;
                    w = OrderPositionTableRow.this.model.getParentModel().getColumnWidth(index++);
                }
                currentX += w;
                w = OrderPositionTableRow.this.model.getParentModel().getColumnWidth(index++);
                OrderPositionTableRow.this.ordered
                        .setLocation((currentX + table.getCellPadding()),
                                (int) ((parent.getHeight()
                                        - OrderPositionTableRow.this.ordered.getPreferredSize().getHeight()) / 2d));
                // The Ordered renderer leaves room on its right for the change-amount button,
                // placed one inner gap after it.
                OrderPositionTableRow.this.ordered
                        .setSize(
                                (int) (w - (2 * table.getCellPadding() + table.getInnerCellPadding()
                                        + OrderPositionTableRow.this.changeOrder.getPreferredSize().getWidth())),
                                (int) OrderPositionTableRow.this.ordered.getPreferredSize().getHeight());
                OrderPositionTableRow.this.changeOrder.setLocation(
                        OrderPositionTableRow.this.ordered.getX()
                                + OrderPositionTableRow.this.ordered.getWidth() + table.getInnerCellPadding(),
                        (int) ((parent.getHeight()
                                - OrderPositionTableRow.this.changeOrder.getPreferredSize().getHeight()) / 2d));
                OrderPositionTableRow.this.changeOrder
                        .setSize(OrderPositionTableRow.this.changeOrder.getPreferredSize());
                currentX += w;
                w = OrderPositionTableRow.this.model.getParentModel().getColumnWidth(index++);
                // Ready, Received and Rejected are only laid out for rows with transaction
                // renderers, but their columns are always stepped over so Store stays aligned.
                if (OrderPositionTableRow.this.isSet && OrderPositionTableRow.this.ready != null) {
                    int att_width = (int) OrderPositionTableRow.this.rej_remark.getPreferredSize().getWidth();
                    OrderPositionTableRow.this.ready.setLocation((currentX + table.getCellPadding()),
                            (int) ((parent.getHeight()
                                            - OrderPositionTableRow.this.ready.getPreferredSize().getHeight())
                                    / 2d));
                    // The ready renderer width is the column width minus three paddings and the
                    // width of a remark button.
                    OrderPositionTableRow.this.ready.setSize(
                            (w - (3 * table.getCellPadding() + att_width)),
                            (int) OrderPositionTableRow.this.ready.getPreferredSize().getHeight());
                }
                currentX += w;
                w = OrderPositionTableRow.this.model.getParentModel().getColumnWidth(index++);
                if (OrderPositionTableRow.this.isSet && OrderPositionTableRow.this.ready != null) {
                    OrderPositionTableRow.this.received
                            .setLocation((currentX + table.getCellPadding()),
                                    (int) ((parent.getHeight()
                                            - OrderPositionTableRow.this.received.getPreferredSize().getHeight())
                                            / 2d));
                    // Received and rejected keep their preferred width; the remark button follows
                    // one inner gap to the right.
                    OrderPositionTableRow.this.received
                            .setSize(
                                    (int) OrderPositionTableRow.this.received.getPreferredSize().getWidth(),
                                    (int) OrderPositionTableRow.this.received.getPreferredSize().getHeight());
                    OrderPositionTableRow.this.rec_remark.setLocation(
                            OrderPositionTableRow.this.received.getX()
                                    + OrderPositionTableRow.this.received.getWidth() + table.getInnerCellPadding(),
                            (int) ((parent.getHeight()
                                            - OrderPositionTableRow.this.rec_remark.getPreferredSize()
                                                    .getHeight())
                                    / 2d));
                    OrderPositionTableRow.this.rec_remark.setSize(
                            OrderPositionTableRow.this.rec_remark.getPreferredSize());
                }
                currentX += w;
                w = OrderPositionTableRow.this.model.getParentModel().getColumnWidth(index++);
                if (OrderPositionTableRow.this.isSet && OrderPositionTableRow.this.ready != null) {
                    OrderPositionTableRow.this.rejected.setLocation(
                            (currentX + table.getCellPadding()), (int) ((parent.getHeight()
                                    - OrderPositionTableRow.this.rejected.getPreferredSize().getHeight()) / 2d));
                    OrderPositionTableRow.this.rejected
                            .setSize(
                                    (int) OrderPositionTableRow.this.rejected.getPreferredSize().getWidth(),
                                    (int) OrderPositionTableRow.this.rejected.getPreferredSize().getHeight());
                    OrderPositionTableRow.this.rej_remark.setLocation(
                            OrderPositionTableRow.this.rejected.getX()
                                    + OrderPositionTableRow.this.rejected.getWidth() + table.getInnerCellPadding(),
                            (int) ((parent.getHeight()
                                            - OrderPositionTableRow.this.rej_remark.getPreferredSize()
                                                    .getHeight())
                                    / 2d));
                    OrderPositionTableRow.this.rej_remark.setSize(
                            OrderPositionTableRow.this.rej_remark.getPreferredSize());
                }
                currentX += w;
                w = OrderPositionTableRow.this.model.getParentModel().getColumnWidth(index++);
                OrderPositionTableRow.this.receivingStore
                        .setLocation((currentX + table.getCellPadding()),
                                (int) ((parent.getHeight()
                                        - OrderPositionTableRow.this.receivingStore.getPreferredSize().getHeight())
                                        / 2d));
                // The store label leaves room for the store edit button at its right.
                OrderPositionTableRow.this.receivingStore
                        .setSize(
                                (int) (w - (2 * table.getCellPadding() + table.getInnerCellPadding()
                                        + OrderPositionTableRow.this.changeReceivingStore.getPreferredSize()
                                                .getWidth())),
                                (int) OrderPositionTableRow.this.receivingStore.getPreferredSize().getHeight());
                OrderPositionTableRow.this.changeReceivingStore.setLocation(
                        OrderPositionTableRow.this.receivingStore.getX()
                                + OrderPositionTableRow.this.receivingStore.getWidth() + table.getInnerCellPadding(),
                        (int) ((parent.getHeight()
                                - OrderPositionTableRow.this.changeReceivingStore.getPreferredSize().getHeight())
                                / 2d));
                OrderPositionTableRow.this.changeReceivingStore
                        .setSize(OrderPositionTableRow.this.changeReceivingStore.getPreferredSize());
                // Moves into the last column only when a delete button was created, matching the
                // construction rule.
                if (isPlaced()) {
                    if (isDeletable) {
                        currentX += w;
                        w = OrderPositionTableRow.this.model.getParentModel().getColumnWidth(index++);
                        OrderPositionTableRow.this.deleteButton
                                .setLocation((currentX + getCellPadding()),
                                        (int) ((parent.getHeight()
                                                - OrderPositionTableRow.this.deleteButton.getPreferredSize()
                                                        .getHeight())
                                                / 2d));
                        OrderPositionTableRow.this.deleteButton
                                .setSize(OrderPositionTableRow.this.deleteButton.getPreferredSize());
                    }
                }
            }
            
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Only the height matters; the width comes from the table columns.
                return new Dimension(0, getDefaultRowHeight());
            }
        }
        
        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // Expanding or collapsing changes the row height, so the whole editor is validated.
            if (source == this.expandIcon) {
                this.setExpanded(!this.isExpanded(), true);
                editor.validate();
            } else if (source == this.rej_remark) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(null, false, false, Words.Remarks);
                popUp.setView(this.rej_remark.getPopUpView());
                popUp.showPopUp(y, x, 150, 60, null, this.rej_remark);
            } else if (source == this.rec_remark) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(null, false, false, Words.Remarks);
                popUp.setView(this.rec_remark.getPopUpView());
                popUp.showPopUp(y, x, 150, 60, null, this.rec_remark);
            } else if (source == this.changeOrder) {
                changeAmount(x, y);
            } else if (source == this.changeReceivingStore) {
                changeReceivingStore(x, y);
            } else if (source == this.deleteButton) {
                // Deleting takes the position node out of its parent, the orderPositions node.
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
            }
        }
        
        private void changeReceivingStore(final int x, final int y) {
            Node newPos = model.getNode().getChildNamed(DtoFieldConstants.requisitionNewPosition);
            // Store choice is restricted only when the system setting is TRUE and the user lacks
            // MOVE_FROM_TO_ANY_STORE. With the setting TRUE and the right missing, the popup
            // restricts; with the setting null or false it never does.
            boolean restrictions = Boolean.TRUE
                    .equals(settings.getUseStoreEntryTypeRestrictionForManualTransactions())
                    && !provider.isWritable(ARequisitionOrderAccess.MOVE_FROM_TO_ANY_STORE.getName(), true);
            // The popup gets the committed store node and the pending node it writes into; its
            // result returns through popUpClosed with changeReceivingStore as caller.
            InnerPopupFactory.showStoreChangePopup(x, y,
                    model.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore), newPos,
                    this.changeReceivingStore, this, TransactionType.REQUISITION_RECEIVE, restrictions);
        }
        
        private void changeAmount(final int x, final int y) {
            Node newAmount = model.getNode().getChildNamed(DtoFieldConstants.requisitionNewAmount);
            QuantityComplete q;
            // The shown amount may be held as Long or as Double, so both are turned into a
            // QuantityComplete.
            if (ordered.getNode().getChildNamed(StoreQuantityComplete_.amount).getValue() instanceof Long) {
                q = new QuantityComplete(
                        ((Long) ordered.getNode().getChildNamed(StoreQuantityComplete_.amount).getValue())
                                .doubleValue(),
                        (UnitComplete) ordered.getNode().getChildNamed(StoreQuantityComplete_.unit).getValue());
            } else {
                q = new QuantityComplete(
                        (Double) ordered.getNode().getChildNamed(StoreQuantityComplete_.amount).getValue(),
                        (UnitComplete) ordered.getNode().getChildNamed(StoreQuantityComplete_.unit).getValue());
            }
            newAmount.getChildNamed(StoreQuantityComplete_.amount).setValue(q.getQuantity(), 0);
            newAmount.getChildNamed(StoreQuantityComplete_.unit).setValue(q.getUnit(), 0);
            // Afterwards the pending node holds the same amount value and unit that the Ordered
            // renderer shows, so the popup opens on the current figures.
            newAmount.getChildNamed(StoreQuantityComplete_.amount).setValue(
                    ordered.getNode().getChildNamed(StoreQuantityComplete_.amount).getValue(), 0);
            newAmount.getChildNamed(StoreQuantityComplete_.unit)
                    .setValue(ordered.getNode().getChildNamed(StoreQuantityComplete_.unit).getValue(), 0);
            
            // The remarks node is created once per position node and handed to the popup to
            // collect mutation remarks of type OrderPositionMutationRemarkComplete.
            Node<?> remarks = model.getNode().getChildNamed(DtoFieldConstants.requisitionRemarks);
            if (remarks == null) {
                remarks = new Node();
                remarks.setName(DtoFieldConstants.requisitionRemarks);
                model.getNode().addChild(remarks, 0);
            }
            
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(this.changeOrder, true, true, Words.ChangeOrderAmount);
            // The required date is read from the order node two levels above the position and
            // becomes the validity for unit conversion in the popup.
            Date date = (Date) model.getNode().getParent().getParent().getChildNamed(RequisitionOrderComplete_.requiredOn)
                    .getValue();
            Timestamp validity = new Timestamp(date.getTime());
            popUp.setView(new OrderAmountChangingPopup(newAmount,
                    model.getNode().getChildNamed(RequisitionOrderPositionComplete_.quantity),
                    model.getNode().getChildNamed(RequisitionOrderPositionComplete_.article), validity,
                    model.getNode().getChildNamed(DtoFieldConstants.requisitionRemarks),
                    OrderPositionMutationRemarkComplete.class, TransactionType.REQUISITION));
            popUp.showPopUp(x, y, 200, -1, this, this.changeOrder);
        }
        
        @Override
        public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
            // A null xargs means the popup was cancelled. Only a cancelled store change is undone:
            // the pending store is reset to the committed one and the corner mark is cleared. A
            // cancelled amount change leaves the pending values as they were.
            if (xargs == null) { // canceled
                if (source.getCaller() == this.changeReceivingStore) {
                    Node newPos = model.getNode().getChildNamed(DtoFieldConstants.requisitionNewPosition);
                    Node orgPos = model.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore);
                    newPos.setValue(orgPos.getValue(), System.currentTimeMillis());
                    this.receivingStore.setLeftUpperCornerPainting(false, AttributesConverter.getColor4String(
                            LafLoader.getLafLoader().getAttribute("productionplanner_stocksetted_color")));
                }
                return;
            }
            if (source.getCaller() == this.changeOrder) {
                // a is the new pending amount and b the committed quantity amount; both are read
                // through TransactionToolkit.getLongValue.
                Long a = TransactionToolkit.getLongValue(model.getNode()
                        .getChildNamed(new DtoField[] { DtoFieldConstants.requisitionNewAmount,
                                StoreQuantityComplete_.amount }));
                Long b = TransactionToolkit.getLongValue(model.getNode()
                        .getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
                                StoreQuantityComplete_.amount }));
                // The new amount and unit are written into the renderer's child nodes and also
                // straight into its DTO, so node and value agree.
                this.ordered.getNode().getChildNamed(StoreQuantityComplete_.amount).setValue(a,
                        System.currentTimeMillis());
                this.ordered.getNode().getChildNamed(StoreQuantityComplete_.unit)
                        .setValue(model.getNode()
                                .getChildNamed(
                                        new DtoField[] { DtoFieldConstants.requisitionNewAmount,
                                                StoreQuantityComplete_.unit })
                                .getValue(), System.currentTimeMillis());
                ((StoreQuantityComplete) this.ordered.getNode().getValue()).setAmount(a);
                ((StoreQuantityComplete) this.ordered.getNode().getValue()).setUnit((UnitComplete) model.getNode()
                        .getChildNamed(new DtoField[] { DtoFieldConstants.requisitionNewAmount,
                                StoreQuantityComplete_.unit })
                        .getValue());
                // The corner mark flags a difference from the committed quantity: committed 10 and
                // new 12 marks the cell, new 10 clears it.
                if (a.longValue() != b.longValue()) {
                    this.ordered.setLeftUpperCornerPainting(true, AttributesConverter.getColor4String(
                            LafLoader.getLafLoader().getAttribute("productionplanner_stocksetted_color")));
                } else {
                    this.ordered.setLeftUpperCornerPainting(false, AttributesConverter.getColor4String(
                            LafLoader.getLafLoader().getAttribute("productionplanner_stocksetted_color")));
                }
                this.ordered.updateString();
            } else if (source.getCaller() == this.changeReceivingStore) {
                Node newPosition = model.getNode().getChildNamed(DtoFieldConstants.requisitionNewPosition);
                StorePositionLight a = null;
                if (newPosition != null) {
                    a = (StorePositionLight) newPosition.getValue(StorePositionLight.class);
                }
                // commitThis runs on the receivingStore node before it is read back as b, for
                // comparison with the pending store a.
                model.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore).commitThis();
                StorePositionLight b = (StorePositionLight) model.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore)
                        .getValue(StorePositionLight.class);
                // The store cell is marked only when a pending store exists and differs from b; a
                // null pending store clears the mark.
                if (a != null && !a.equals(b)) {
                    this.receivingStore.setLeftUpperCornerPainting(true, AttributesConverter.getColor4String(
                            LafLoader.getLafLoader().getAttribute("productionplanner_stocksetted_color")));
                } else {
                    this.receivingStore.setLeftUpperCornerPainting(false, AttributesConverter.getColor4String(
                            LafLoader.getLafLoader().getAttribute("productionplanner_stocksetted_color")));
                }
                this.receivingStore.updateString();
            }
        }
        
        @Override
        public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
            // The full article is loaded through BasicArticleLoader; this row is the RemoteLoader,
            // so the result arrives in remoteObjectLoaded.
            new BasicArticleLoader((BasicArticleReference) n.getValue(BasicArticleLight.class), this, n, this);
        }
        
        /**
         * Resets the quantity to 0 in the new article's float store unit and commits it. Then it
         * rebuilds the article info, creates or resets the pending amount and store nodes, marks
         * the row as set, rebinds the labels and works out the buttons again.
         */
        @Override
        public void remoteObjectLoaded(final Node<?> node) {
            BasicArticleComplete artC = node.getValue(BasicArticleComplete.class);
            model.getNode().getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
                    StoreQuantityComplete_.unit }).setValue(artC.getFloatStoreUnit(), 0);
            model.getNode().getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
                    StoreQuantityComplete_.amount }).setValue(0, 0);
            model.getNode().commitThis(StoreQuantityComplete.class);
            updateArticleInfoAndSelectableUnits();
            Node newAmount = model.getNode().getChildNamed(DtoFieldConstants.requisitionNewAmount);
            if (newAmount == null) {
                newAmount = (Node<StoreQuantityComplete>) (Node<?>) new EmbeddedDTONode<StoreQuantityComplete>();
                newAmount.setName(DtoFieldConstants.requisitionNewAmount);
                StoreQuantityComplete q = new StoreQuantityComplete();
                Object o = model.getNode()
                        .getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
                                StoreQuantityComplete_.amount })
                        .getValue();
                // the amount may be stored as Integer or Long
                if (o instanceof Long) {
                    q.setAmount((Long) o);
                } else if (o instanceof Integer) {
                    // The amount was just set to the int 0 above, so it comes back as an Integer
                    // and takes this branch, giving 0L.
                    q.setAmount(((Integer) o).longValue());
                }
                q.setUnit((UnitComplete) model.getNode()
                        .getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
                                StoreQuantityComplete_.unit })
                        .getValue());
                newAmount.setValue(q, 0);
                model.getNode().addChild(newAmount, 0);
            } else {
                // An existing pending node is reset to 0 in the new unit, so an amount typed for
                // the previous article does not carry over.
                StoreQuantityComplete q = new StoreQuantityComplete();
                q.setUnit((UnitComplete) model.getNode()
                        .getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
                                StoreQuantityComplete_.unit })
                        .getValue());
                q.setAmount(0l);
                newAmount.setValue(q, 0);
                // updateNode is called after replacing the value, so the pending node's children
                // pick up the new DTO.
                newAmount.updateNode();
            }
            Node newPos = model.getNode().getChildNamed(DtoFieldConstants.requisitionNewPosition);
            if (newPos == null) {
                newPos = new DTOProxyNode<StorePositionLight>();
                newPos.setName(DtoFieldConstants.requisitionNewPosition);
                StorePositionLight l = (StorePositionLight) model.getNode()
                        .getChildNamed(RequisitionOrderPositionComplete_.receivingStore).getValue();
                newPos.setValue(l, 0);
                model.getNode().addChild(newPos, 0);
            }
            
            // isSet becomes true, but ready, received, rejected and the remark buttons are still
            // null for this row.
            this.isSet = true;
            
            this.ordered.setNode(newAmount);
            this.receivingStore.setNode(newPos);
            this.ordered.updateString();
            this.receivingStore.updateString();
            // Calls setEnabled(true) whatever the row's previous enabled state, which enables the
            // amount and store buttons when the rights allow.
            setEnabled(true);
        }
        
        @Override
        public void errorOccurred(final ClientException exception) {
        }
        
        public boolean isSwingOnly() {
            return true;
        }
        
    }
    
    /**
     * Child row for one transaction of a position. It shows user, date, quantity, store, charge
     * info and an optional remark. The quantity lands in a different column for each transaction
     * type, and setEnabled keeps the edit button disabled.
     */
    private class ReceivingInspectionRow extends Table2RowPanel implements ButtonListener, InnerPopUpListener2 {
        
        private static final long serialVersionUID = 1L;
        
        private TextLabel userName;
        
        private TextLabel deliveryDate;
        
        private TextLabel quantity;
        
        private TextLabel store;
        
        private StockTransactionRemarkButton remark;
        
        private EditButton editAmount;
        
        private InfoButton chargeInfo;
        
        /**
         * Amount DTO read once at construction; popUpClosed compares each edited amount with its
         * amount.
         */
        private StoreQuantityComplete startQuantity;
        
        public ReceivingInspectionRow(final Table2RowModel m) {
            super(m);
            this.setLayout(new ReceivingLayout());
            this.userName = new TextLabel(
                    m.getNode().getChildNamed(RequisitionOrderRecipientTransactionComplete_.user),
                    ConverterRegistry.getConverter(UserConverter.class));
            
            this.chargeInfo = new InfoButton();
            this.startQuantity = (StoreQuantityComplete) m.getNode()
                    .getChildNamed(RequisitionOrderRecipientTransactionComplete_.amount).getValue();
            Class<?> remarks = null;
            // Acceptations normalize their quantity at the transaction date using the charge's
            // basic article, and show the destination store.
            if (m.getNode().getValue() instanceof RequisitionOrderAcceptationComplete) {
                Timestamp validity = (Timestamp) m.getNode()
                        .getChildNamed(RequisitionOrderAcceptationComplete_.date).getValue();
                BasicArticleComplete artC = (BasicArticleComplete) m.getNode()
                        .getChildNamed(
                                new DtoField<?>[] { RequisitionOrderAcceptationComplete_.charge,
                                        ArticleChargeComplete_.basicArticle })
                        .getValue(BasicArticleComplete.class);
                Node<StoreQuantityComplete> quantityNode = m.getNode()
                        .getChildNamed(RequisitionOrderAcceptationComplete_.amount);
                QuantityComplete convertedQuantity = UnitConversionToolkit
                        .normalizeQuantity(quantityNode.getValue(), artC, validity);
                quantity = new QuantityRenderer(
                        INodeCreator.getDefaultImpl().getNode4DTO(convertedQuantity, false, false));
                
                RequisitionOrderAcceptationComplete acDTO = (RequisitionOrderAcceptationComplete) m.getNode()
                        .getValue();
                this.store = new TextLabel(acDTO.getDestinationPosition().getStore().getName());
                remarks = OrderPositionReceivingRemarkComplete.class;
                this.chargeInfo.installStringViewer(ArticleToolkit.createInfoString(acDTO));
                this.editAmount = new EditButton();
                this.deliveryDate = new TextLabel(m.getNode()
                        .getChildNamed(RequisitionOrderAcceptationComplete_.date),
                        ConverterRegistry.getConverter(DateTimeConverter.class));
                
            } else if (m.getNode().getValue() instanceof RequisitionOrderPreparationComplete) {
                Timestamp validity = (Timestamp) m.getNode()
                        .getChildNamed(RequisitionOrderPreparationComplete_.date).getValue();
                BasicArticleComplete artC = (BasicArticleComplete) m.getNode()
                        .getChildNamed(
                                new DtoField<?>[] { RequisitionOrderPreparationComplete_.charge,
                                        ArticleChargeComplete_.basicArticle })
                        .getValue(BasicArticleComplete.class);
                Node<StoreQuantityComplete> quantityNode = m.getNode()
                        .getChildNamed(RequisitionOrderAcceptationComplete_.amount);
                QuantityComplete convertedQuantity = UnitConversionToolkit
                        .normalizeQuantity(quantityNode.getValue(), artC, validity);
                quantity = new QuantityRenderer(
                        INodeCreator.getDefaultImpl().getNode4DTO(convertedQuantity, false, false));
                RequisitionOrderPreparationComplete acDTO = (RequisitionOrderPreparationComplete) m.getNode()
                        .getValue();
                this.store = new TextLabel(acDTO.getOriginPosition().getStore().getName());
                remarks = OrderPositionReceivingRemarkComplete.class;
                this.chargeInfo.installStringViewer(ArticleToolkit.createInfoString(acDTO));
                this.editAmount = new EditButton();
                this.deliveryDate = new TextLabel(m.getNode()
                        .getChildNamed(RequisitionOrderPreparationComplete_.date),
                        ConverterRegistry.getConverter(DateTimeConverter.class));
                
            } else if (m.getNode().getValue() instanceof RequisitionOrderPositionMutationComplete) {
                
                this.quantity = new QuantityRenderer(
                        m.getNode().getChildNamed(RequisitionOrderPositionMutationComplete_.quantity),
                        ConverterRegistry.getConverter(DeltaQuantityConverter.class));
                remarks = null;
                this.deliveryDate = new TextLabel(m.getNode()
                        .getChildNamed(RequisitionOrderPositionMutationComplete_.date),
                        ConverterRegistry.getConverter(DateTimeConverter.class));
                
            } else if (m.getNode().getValue() instanceof RequisitionOrderRejectionComplete) {
                Timestamp validity = (Timestamp) m.getNode()
                        .getChildNamed(RequisitionOrderRejectionComplete_.date).getValue();
                BasicArticleComplete artC = (BasicArticleComplete) m.getNode()
                        .getChildNamed(
                                new DtoField<?>[] { RequisitionOrderRejectionComplete_.charge,
                                        ArticleChargeComplete_.basicArticle })
                        .getValue(BasicArticleComplete.class);
                Node<StoreQuantityComplete> quantityNode = m.getNode()
                        .getChildNamed(RequisitionOrderAcceptationComplete_.amount);
                QuantityComplete convertedQuantity = UnitConversionToolkit
                        .normalizeQuantity(quantityNode.getValue(), artC, validity);
                quantity = new QuantityRenderer(
                        INodeCreator.getDefaultImpl().getNode4DTO(convertedQuantity, false, false));
                
                RequisitionOrderRejectionComplete acDTO = (RequisitionOrderRejectionComplete) m.getNode()
                        .getValue();
                this.chargeInfo.installStringViewer(ArticleToolkit.createInfoString(acDTO));
                this.editAmount = new EditButton();
                this.deliveryDate = new TextLabel(m.getNode()
                        .getChildNamed(RequisitionOrderRejectionComplete_.date),
                        ConverterRegistry.getConverter(DateTimeConverter.class));
            } else if (m.getNode().getValue() instanceof RequisitionOrderMoveComplete) {
                this.quantity = new TextLabel(m.getNode()
                        .getChildNamed(RequisitionOrderMoveComplete_.amount),
                        ConverterRegistry.getConverter(RejectionReceivingConverter.class));
                RequisitionOrderMoveComplete acDTO = (RequisitionOrderMoveComplete) m.getNode()
                        .getValue();
                this.store = new TextLabel(acDTO.getDestinationPosition().getStore().getName());
                this.chargeInfo.installStringViewer(ArticleToolkit.createInfoString(acDTO));
                this.editAmount = new EditButton();
                this.deliveryDate = new TextLabel(m.getNode()
                        .getChildNamed(RequisitionOrderMoveComplete_.date),
                        ConverterRegistry.getConverter(DateTimeConverter.class));
            }
            
            // A remark button is added only when the node has a non-null remark child; it is
            // marked chosen right away and shows its text in a popup.
            if ((m.getNode().getChildNamed(RequisitionOrderRejectionComplete_.remark) != null)
                    && (m.getNode().getChildNamed(RequisitionOrderRejectionComplete_.remark).getValue() != null)) {
                Object[] o1 = getRemarkPopUp(0);
                if (o1 != null) {
                    this.remark = new StockTransactionRemarkButton(false, remarks);
                    this.remark.setPopUpView((IPopUpInsert) o1[0]);
                    this.remark.setChoosen(true);
                    this.remark.addButtonListener(this);
                    this.remark.setProgress(1f);
                    add(this.remark);
                }
            }
            this.quantity.setProgress(1f);
            this.userName.setProgress(1f);
            if (this.editAmount != null) {
                this.editAmount.addButtonListener(this);
                this.add(this.editAmount);
            }
            this.add(this.userName);
            this.add(this.deliveryDate);
            this.add(this.quantity);
            if (this.store != null) {
                this.store.setProgress(1f);
                this.add(this.store);
            }
            
            this.add(this.chargeInfo);
            // Re-applies the current enabled state to the new child components.
            setEnabled(isEnabled());
        }
        
        @Override
        public Object getObject4Column(final int column) {
            // Transaction rows offer no values to the table's column lookup.
            return null;
        }
        
        /**
         * The type argument is not read. The result is a one-line list with the remark
         * description, or null when there is none; unlike the position row's version, slot 1 stays
         * null and the caller marks the button chosen itself.
         */
        private Object[] getRemarkPopUp(final int type) {
            List<String> list = new ArrayList<String>();
            if (model.getNode().getChildNamed(RequisitionOrderRejectionComplete_.remark).getValue() != null) {
                list.add((String) model.getNode()
                        .getChildNamed(new DtoField[] { RequisitionOrderRejectionComplete_.remark,
                                OrderPositionRejectionRemarkComplete_.description })
                        .getValue());
            }
            if (list.size() == 0) {
                return null;
            }
            Object[] o = new Object[2];
            o[0] = new TextListPopUpInsert(list);
            return o;
        }
        
        @Override
        public void kill() {
            
            // A second call returns at once.
            if (isKilled()) {
                return;
            }
            
            super.kill();
            
            // Each component is null-checked, since a row of a given type builds only some of
            // them.
            if (this.userName != null) {
                this.userName.kill();
            }
            if (this.quantity != null) {
                this.quantity.kill();
            }
            if (this.store != null) {
                this.store.kill();
            }
            if (this.remark != null) {
                this.remark.kill();
            }
            if (this.chargeInfo != null) {
                this.chargeInfo.kill();
            }
            if (this.editAmount != null) {
                this.editAmount.kill();
            }
            if (this.deliveryDate != null) {
                this.deliveryDate.kill();
            }
            this.userName = null;
            this.quantity = null;
            this.store = null;
            this.remark = null;
            this.chargeInfo = null;
            this.editAmount = null;
            this.deliveryDate = null;
        }
        
        @Override
        public void setEnabled(final boolean isEnabled) {
            this.userName.setEnabled(isEnabled);
            this.quantity.setEnabled(isEnabled);
            if (this.store != null) {
                this.store.setEnabled(isEnabled);
            }
            if (this.remark != null) {
                this.remark.setEnabled(isEnabled);
            }
            this.chargeInfo.setEnabled(isEnabled);
            if (this.editAmount != null) {
                // The edit button is always disabled here, whatever isEnabled is.
                this.editAmount.setEnabled(false);
            }
            this.deliveryDate.setEnabled(isEnabled);
        }
        
        @Override
        public List<Component> getFocusComponents() {
            return new ArrayList<Component>();
        }
        
        /**
         * Steps over columns 0, 1 and 3 and puts user name with charge info in column 2 and the
         * date in column 4. Quantity goes in column 5 for mutations, 6 for preparations, 7 for
         * acceptations and moves, and 8 for rejections; the store goes in 9. With departments
         * hidden these are Ordered, Ready, Received, Rejected and Store.
         */
        private class ReceivingLayout extends DefaultLayout {
            
            @Override
            public void layoutContainer(final Container parent) {
                int w = ReceivingInspectionRow.this.model.getParentModel().getColumnWidth(0);
                int currentX = w;
                w = ReceivingInspectionRow.this.model.getParentModel().getColumnWidth(1);
                currentX += w;
                w = ReceivingInspectionRow.this.model.getParentModel().getColumnWidth(2);
                ReceivingInspectionRow.this.userName
                        .setLocation((currentX + table.getCellPadding()),
                                (int) ((parent.getHeight()
                                        - ReceivingInspectionRow.this.userName.getPreferredSize().getHeight()) / 2d));
                // The user name leaves room for the charge info button after it, one inner gap
                // apart.
                ReceivingInspectionRow.this.userName
                        .setSize(
                                (int) (w - (2 * table.getCellPadding() + ReceivingInspectionRow.this.chargeInfo
                                        .getPreferredSize().getWidth() + table.getInnerCellPadding())),
                                (int) ReceivingInspectionRow.this.userName.getPreferredSize().getHeight());
                ReceivingInspectionRow.this.chargeInfo.setLocation(
                        ReceivingInspectionRow.this.userName.getX()
                                + ReceivingInspectionRow.this.userName.getWidth() + table.getInnerCellPadding(),
                        (int) ((parent.getHeight()
                                - ReceivingInspectionRow.this.chargeInfo.getPreferredSize().getHeight()) / 2d));
                ReceivingInspectionRow.this.chargeInfo
                        .setSize(ReceivingInspectionRow.this.chargeInfo.getPreferredSize());
                currentX += w;
                w = ReceivingInspectionRow.this.model.getParentModel().getColumnWidth(3);
                currentX += w;
                w = ReceivingInspectionRow.this.model.getParentModel().getColumnWidth(4);
                ReceivingInspectionRow.this.deliveryDate
                        .setLocation((currentX + getCellPadding()),
                                (int) ((parent.getHeight()
                                        - ReceivingInspectionRow.this.deliveryDate.getPreferredSize().getHeight())
                                        / 2d));
                ReceivingInspectionRow.this.deliveryDate
                        .setSize(
                                (w - 2 * getCellPadding()),
                                (int) ReceivingInspectionRow.this.deliveryDate.getPreferredSize().getHeight());
                currentX += w;
                w = ReceivingInspectionRow.this.model.getParentModel().getColumnWidth(5);
                if (ReceivingInspectionRow.this.model.getNode()
                        .getValue() instanceof RequisitionOrderPositionMutationComplete) {
                    ReceivingInspectionRow.this.quantity
                            .setLocation((currentX + table.getCellPadding()),
                                    (int) ((parent.getHeight()
                                            - ReceivingInspectionRow.this.quantity.getPreferredSize().getHeight()) / 2d));
                    ReceivingInspectionRow.this.quantity.setSize(
                            (int) ReceivingInspectionRow.this.quantity.getPreferredSize().getWidth(),
                            (int) ReceivingInspectionRow.this.quantity.getPreferredSize().getHeight());
                }
                currentX += w;
                w = ReceivingInspectionRow.this.model.getParentModel().getColumnWidth(6);
                if (ReceivingInspectionRow.this.model.getNode()
                        .getValue() instanceof RequisitionOrderPreparationComplete) {
                    ReceivingInspectionRow.this.quantity
                            .setLocation((currentX + getCellPadding()),
                                    (int) ((parent.getHeight()
                                            - ReceivingInspectionRow.this.quantity.getPreferredSize().getHeight()) / 2d));
                    ReceivingInspectionRow.this.quantity.setSize(
                            (int) ReceivingInspectionRow.this.quantity.getPreferredSize().getWidth(),
                            (int) ReceivingInspectionRow.this.quantity.getPreferredSize().getHeight());
                    if (ReceivingInspectionRow.this.remark != null) {
                        ReceivingInspectionRow.this.remark
                                .setLocation(ReceivingInspectionRow.this.quantity.getX()
                                        + ReceivingInspectionRow.this.quantity.getWidth() + getInnerCellPadding(),
                                        (int) ((parent.getHeight()
                                                - ReceivingInspectionRow.this.remark.getPreferredSize()
                                                        .getHeight())
                                                / 2d));
                        ReceivingInspectionRow.this.remark
                                .setSize(ReceivingInspectionRow.this.remark.getPreferredSize());
                    }
                    // The edit button is right-aligned in its column: with currentX 500, w 120, a
                    // 16-pixel button and padding 4 it sits at 500 + 120 - 20 = 600, centred
                    // vertically.
                    ReceivingInspectionRow.this.editAmount.setLocation(
                            (int) (currentX + w
                                    - (ReceivingInspectionRow.this.editAmount.getPreferredSize().getWidth()
                                            + getCellPadding())),
                            (int) (parent
                                    .getHeight()
                                    - ReceivingInspectionRow.this.editAmount.getPreferredSize()
                                            .getHeight())
                                    / 2);
                    ReceivingInspectionRow.this.editAmount
                            .setSize(ReceivingInspectionRow.this.editAmount.getPreferredSize());
                }
                currentX += w;
                w = ReceivingInspectionRow.this.model.getParentModel().getColumnWidth(7);
                if (ReceivingInspectionRow.this.model.getNode()
                        .getValue() instanceof RequisitionOrderAcceptationComplete
                        || ReceivingInspectionRow.this.model.getNode()
                                .getValue() instanceof RequisitionOrderMoveComplete) {
                    ReceivingInspectionRow.this.quantity
                            .setLocation((currentX + table.getCellPadding()),
                                    (int) ((parent.getHeight()
                                            - ReceivingInspectionRow.this.quantity.getPreferredSize().getHeight()) / 2d));
                    ReceivingInspectionRow.this.quantity.setSize(
                            (int) ReceivingInspectionRow.this.quantity.getPreferredSize().getWidth(),
                            (int) ReceivingInspectionRow.this.quantity.getPreferredSize().getHeight());
                    if (ReceivingInspectionRow.this.remark != null) {
                        ReceivingInspectionRow.this.remark
                                .setLocation(ReceivingInspectionRow.this.quantity.getX()
                                        + ReceivingInspectionRow.this.quantity.getWidth() + getInnerCellPadding(),
                                        (int) ((parent.getHeight()
                                                - ReceivingInspectionRow.this.remark.getPreferredSize()
                                                        .getHeight())
                                                / 2d));
                        ReceivingInspectionRow.this.remark
                                .setSize(ReceivingInspectionRow.this.remark.getPreferredSize());
                    }
                    ReceivingInspectionRow.this.editAmount.setLocation(
                            (int) (currentX + w
                                    - (ReceivingInspectionRow.this.editAmount.getPreferredSize().getWidth()
                                            + getCellPadding())),
                            (int) (parent
                                    .getHeight()
                                    - ReceivingInspectionRow.this.editAmount.getPreferredSize()
                                            .getHeight())
                                    / 2);
                    ReceivingInspectionRow.this.editAmount
                            .setSize(ReceivingInspectionRow.this.editAmount.getPreferredSize());
                }
                currentX += w;
                w = ReceivingInspectionRow.this.model.getParentModel().getColumnWidth(8);
                if (ReceivingInspectionRow.this.model.getNode()
                        .getValue() instanceof RequisitionOrderRejectionComplete) {
                    ReceivingInspectionRow.this.quantity
                            .setLocation((currentX + table.getCellPadding()),
                                    (int) ((parent.getHeight()
                                            - ReceivingInspectionRow.this.quantity.getPreferredSize().getHeight()) / 2d));
                    ReceivingInspectionRow.this.quantity.setSize(
                            (int) ReceivingInspectionRow.this.quantity.getPreferredSize().getWidth(),
                            (int) ReceivingInspectionRow.this.quantity.getPreferredSize().getHeight());
                    if (ReceivingInspectionRow.this.remark != null) {
                        ReceivingInspectionRow.this.remark
                                .setLocation(ReceivingInspectionRow.this.quantity.getX()
                                        + ReceivingInspectionRow.this.quantity.getWidth() + getInnerCellPadding(),
                                        (int) ((parent.getHeight()
                                                - ReceivingInspectionRow.this.remark.getPreferredSize()
                                                        .getHeight())
                                                / 2d));
                        ReceivingInspectionRow.this.remark
                                .setSize(ReceivingInspectionRow.this.remark.getPreferredSize());
                    }
                    ReceivingInspectionRow.this.editAmount.setLocation(
                            (int) (currentX + w
                                    - (ReceivingInspectionRow.this.editAmount.getPreferredSize().getWidth()
                                            + getCellPadding())),
                            (int) (parent
                                    .getHeight()
                                    - ReceivingInspectionRow.this.editAmount.getPreferredSize()
                                            .getHeight())
                                    / 2);
                    ReceivingInspectionRow.this.editAmount
                            .setSize(ReceivingInspectionRow.this.editAmount.getPreferredSize());
                }
                currentX += w;
                w = ReceivingInspectionRow.this.model.getParentModel().getColumnWidth(9);
                if (ReceivingInspectionRow.this.store != null) {
                    ReceivingInspectionRow.this.store
                            .setLocation((currentX + table.getCellPadding()),
                                    (int) ((parent.getHeight()
                                            - ReceivingInspectionRow.this.store.getPreferredSize().getHeight()) / 2d));
                    ReceivingInspectionRow.this.store.setSize(
                            (w - 2 * table.getCellPadding()),
                            (int) ReceivingInspectionRow.this.store.getPreferredSize().getHeight());
                }
                currentX += w;
                currentX -= 2 * table.getCellPadding();
            }
            
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }
        }
        
        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // Any other source is treated as the remark button.
            if (source == this.editAmount) {
                changeAmount(x, y);
            } else {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(null, false, false, Words.Remarks);
                popUp.setView(this.remark.getPopUpView());
                popUp.showPopUp(y, x, 150, 60, null, this.remark);
            }
        }
        
        /**
         * Seeds the pending amount from the transaction's amount and opens the amount popup; the
         * result returns through popUpClosed. Unlike the position row, no remarks node or remark
         * class is passed.
         */
        private void changeAmount(final int x, final int y) {
            Node newAmount = model.getNode().getChildNamed(DtoFieldConstants.requisitionNewAmount);
            QuantityComplete q = new QuantityComplete(
                    (double) TransactionToolkit.getLongValue(model.getNode().getChildNamed(
                            new DtoField[] { RequisitionOrderRecipientTransactionComplete_.amount,
                                    StoreQuantityComplete_.amount })),
                    (UnitComplete) model.getNode()
                            .getChildNamed(new DtoField[] {
                                    RequisitionOrderRecipientTransactionComplete_.amount,
                                    StoreQuantityComplete_.unit })
                            .getValue());
            
            if (newAmount == null) {
                // On first use the pending node is built from the amount cut to a whole number, so
                // 2.0 becomes 2L, and attached under the transaction node.
                StoreQuantityComplete sq = new StoreQuantityComplete(Long.valueOf(q.getQuantity().longValue()),
                        q.getUnit());
                newAmount = INodeCreator.getDefaultImpl().getNode4DTO(sq, false, false);
                newAmount.setName(DtoFieldConstants.requisitionNewAmount);
                model.getNode().addChild(newAmount, 0);
            }
            
            if (newAmount != null) {
                newAmount.getChildNamed(StoreQuantityComplete_.amount).setValue(q.getQuantity(), 0);
                newAmount.getChildNamed(StoreQuantityComplete_.unit).setValue(q.getUnit(), 0);
            }
            
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(this.editAmount, true, true, Words.ChangeAmount);
            // The article for unit conversion comes from batch.charge; a node without a batch
            // falls back to the preparation's charge.
            Node articleNode = model.getNode()
                    .getChildNamed(new DtoField[] { RequisitionOrderRecipientTransactionComplete_.batch,
                            OrderPositionBatchComplete_.charge });
            if (articleNode == null) {
                articleNode = model.getNode().getChildNamed(RequisitionOrderPreparationComplete_.charge);
            }
            // Four levels up is the order node: transaction, transactions, position,
            // orderPositions, order.
            Date date = (Date) model.getNode().getParent().getParent().getParent().getParent()
                    .getChildNamed(RequisitionOrderComplete_.requiredOn).getValue();
            Timestamp validity = new Timestamp(date.getTime());
            popUp.setView(
                    new OrderAmountChangingPopup(newAmount, model.getNode().getChildNamed(
                            RequisitionOrderRecipientTransactionComplete_.amount), articleNode, validity, null, null,
                            TransactionType.REQUISITION));
            popUp.showPopUp(x, y, 200, -1, this, this.editAmount);
        }
        
        @Override
        public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
            // A cancelled popup changes nothing.
            if (xargs == null) {
                return;
            }
            
            if (source.getCaller() == this.editAmount) {
                Node<StoreQuantityComplete> newAmount = (Node<StoreQuantityComplete>) model.getNode()
                        .getChildNamed(DtoFieldConstants.requisitionNewAmount);
                Long a = TransactionToolkit.getLongValue(newAmount.getChildNamed(StoreQuantityComplete_.amount));
                // b is taken before the amount node and its DTO are written below; startQuantity
                // was read from that same node's value at construction.
                Long b = this.startQuantity.getAmount();
                
                // Amount and unit go into the transaction's amount child nodes and into its DTO,
                // then into the child nodes again from that DTO, so both hold the same values.
                model.getNode().getChildNamed(new DtoField[] {
                        RequisitionOrderRecipientTransactionComplete_.amount, StoreQuantityComplete_.amount })
                        .setValue(newAmount.getChildNamed(StoreQuantityComplete_.amount).getValue(),
                                System.currentTimeMillis());
                model.getNode().getChildNamed(new DtoField[] {
                        RequisitionOrderRecipientTransactionComplete_.amount, StoreQuantityComplete_.unit })
                        .setValue(newAmount.getChildNamed(StoreQuantityComplete_.unit).getValue(),
                                System.currentTimeMillis());
                StoreQuantityComplete qq = (StoreQuantityComplete) model.getNode()
                        .getChildNamed(RequisitionOrderRecipientTransactionComplete_.amount).getValue();
                qq.setAmount(a);
                qq.setUnit(newAmount.getChildNamed(StoreQuantityComplete_.unit).getValue());
                model.getNode()
                        .getChildNamed(new DtoField[] { RequisitionOrderRecipientTransactionComplete_.amount,
                                StoreQuantityComplete_.amount })
                        .setValue(qq.getAmount(), System.currentTimeMillis());
                model.getNode()
                        .getChildNamed(new DtoField[] { RequisitionOrderRecipientTransactionComplete_.amount,
                                StoreQuantityComplete_.unit })
                        .setValue(qq.getUnit(), System.currentTimeMillis());
                // The quantity cell is marked when the new amount differs from the starting one:
                // start 5 and new 3 marks it, new 5 clears it.
                if (a.longValue() != b.longValue()) {
                    this.quantity.setLeftUpperCornerPainting(true, AttributesConverter.getColor4String(
                            LafLoader.getLafLoader().getAttribute("productionplanner_stocksetted_color")));
                } else {
                    this.quantity.setLeftUpperCornerPainting(false, AttributesConverter.getColor4String(
                            LafLoader.getLafLoader().getAttribute("productionplanner_stocksetted_color")));
                }
                this.quantity.updateString();
            }
        }
        
    }
    
    /**
     * The panel takes no action when asked for focus.
     */
    @Override
    public void requestFocusInWindowNow() {
    }
}
