/*
 * Shows the positions of one purchase order as a table, with a full row per position and, nested
 * under each, a compact row per stock transaction of that position. setNode binds the table to the
 * order's orderPositions child and decides whether positions may be added. In the check variant,
 * chosen by isCheckModule, it also binds the delivery-cost checkbox and fills three cost labels
 * through calculateOrderCosts. Rows edit the position nodes in place and keep helper children such
 * as NEW_AMOUNT, NEW_PRICE and REMARKS beside the DTO fields. validateParagraph gathers every
 * row's validation messages, and access rights read once in the constructor decide what each row
 * enables.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DeltaQuantityConverter;
import ch.selsalia.pegasus.client.converter.FormulaConverter;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.OrderReviewStateConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.PriceMutationConverter;
import ch.selsalia.pegasus.client.converter.PurchaseOrderReviewAcceptationSumConverter;
import ch.selsalia.pegasus.client.converter.PurchaseOrderReviewPositionSumConverter;
import ch.selsalia.pegasus.client.converter.PurchasePriceConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.utils.PurchasePositionStoreAndDepartmentConverter;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils.PositionNameConverter;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils.OrderAmountChangingPopup;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils.UserAndDateTimeAndCorrectionsConverter;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils.UserAndDateTimeConverter;
import ch.selsalia.pegasus.client.gui.modules.stock.details.utils.EditChargePriceUnitExpiryPopup;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.ReceiveToolkit;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderReviewStateRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderStateRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.AllergenButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.CustomsButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.buttons.HACCPButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HalalButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RemarkButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TransportCostsButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.TextListPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.HACCPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.OPRPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.StringPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field.SkinSize;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.ViewNodeDataChangeHandler;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.OrderToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionCorrectionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionMutationComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRejectionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionMutationRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base for the position table of a purchase order. Subclasses supply isCheckModule, which
 * switches between the review layout (customer owned flag, day price, sum, review state and cost
 * totals) and the editing layout (label count, target store, supplier condition, customs,
 * transport, comment, allergen, halal and delete buttons). The columns built in getColumns and the
 * inner layouts must use the same column indices, so any column added or moved must be changed in
 * all three places.
 */
public abstract class OrderPositionsDetailsPanel extends TableDetailsPanel<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Cost labels, checkAll and the delivery-cost checkbox are created only when the constructor
     * gets isCheck true. Every other method reaches them only after testing isCheckModule, so a
     * subclass must pass isCheck equal to what its isCheckModule returns, or those methods would
     * find null fields.
     */
    private TextLabel orderCosts;

    /**
     * Pressed in the check variant to move every UNCHECKED position to APPROVED in one step; each
     * row does the change itself in checkUnchecked.
     */
    private TextButton checkAll;

    /**
     * Shows the delivery costs that calculateOrderCosts derives from the supplier and the summed
     * acceptation costs, or zero when the order excludes delivery costs.
     */
    private TextLabel deliveryCosts;

    /**
     * Shows the sum of the acceptation costs and the delivery costs, both in the system currency.
     */
    private TextLabel totalCosts;

    /**
     * Bound in setNode to the order's inclusiveDeliveryCosts flag; pressing it makes buttonPressed
     * recompute all three cost labels from the editor's order node.
     */
    private CheckBox inclusiveDeliveryCosts;

    /**
     * Right to delete positions, read once in the constructor; a row gets a delete button only
     * when this holds, the row is PLACED and the panel is not in the check variant.
     */
    private boolean isDeletable;

    /**
     * True only when the company's solar company type is TRUE; null counts as false. It removes
     * the label-count column and the customs and transport buttons, and it is final because both
     * getColumns and every row depend on it and must agree.
     */
    private final boolean isSolarCompany;

    /**
     * Decides whether a transaction row gets a charge edit button; the constructor reads it from
     * the CAN_UPDATE_CHARGE right.
     */
    private boolean isChargeEditable;

    /**
     * Right to write the position state; it gates the review-state combo of each row and the
     * checkAll button.
     */
    private boolean isStateEditable;

    /**
     * Right to edit delivery costs; it gates the inclusive delivery cost checkbox.
     */
    private boolean isDeliveryCostEditable;

    /**
     * Right to edit review states after approval. Without it an approved row locks its review
     * combo, and an order whose positions are all approved locks checkAll and the delivery-cost
     * checkbox.
     */
    private boolean isEditPreviewState;

    private boolean isCorrectable;

    /**
     * Looks up the currency variant valid at a given date; calculateOrderCosts uses its exchange
     * rate to bring each acceptation price into the system currency, and the delivery-cost lookup
     * receives the same accessor.
     */
    private CurrencyVariantAccessor accessor = new CurrencyVariantAccessorImpl();

    /**
     * isCheck selects the review layout and must match what isCheckModule returns later, since
     * only then are the cost widgets created.
     */
    public OrderPositionsDetailsPanel(RowEditor<PurchaseOrderLight> editor, final RDProvider provider,
            final boolean isCheck) {
        super(editor, provider, !isCheck);
        setTitleText(Words.PurchaseOrderPositions);
        // Boolean.TRUE.equals keeps a null solar company type from unboxing; it simply counts as a
        // non-solar company.
        this.isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                .getCompany()
                .getSolarCompanyType());
        // All rights are snapshots taken here from the provider, so a change of rights only shows
        // after the panel is built again; rows read these fields when they are created or enabled.
        this.isDeletable = provider.isDeletable(PurchaseOrderComplete_.orderPositions);
        this.isChargeEditable = provider.isWritable(PurchaseOrderAccess.CAN_UPDATE_CHARGE);
        this.isStateEditable = provider.isWritable(PurchaseOrderComplete_.state);
        this.isDeliveryCostEditable = provider.isWritable(PurchaseOrderAccess.DELIVERY_COST);
        this.isEditPreviewState = provider.isWritable(PurchaseOrderAccess.EDIT_REVIEW_STATE);
        // The three cost labels share the look-and-feel font used for price texts, built from the
        // default font name, the default size and the price text font type.
        if (isCheck) {
            this.orderCosts = new TextLabel();
            this.checkAll = new TextButton(Words.CheckAllUnchecked);
            this.orderCosts.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
                    .getAttribute("default_font"), LafLoader.getLafLoader()
                    .getAttribute("default_font_size"), LafLoader.getLafLoader()
                    .getAttribute("productoverview_pricetext_font_type")));
            this.deliveryCosts = new TextLabel();
            this.deliveryCosts.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
                    .getAttribute("default_font"), LafLoader.getLafLoader()
                    .getAttribute("default_font_size"), LafLoader.getLafLoader()
                    .getAttribute("productoverview_pricetext_font_type")));
            this.totalCosts = new TextLabel();
            this.totalCosts.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
                    .getAttribute("default_font"), LafLoader.getLafLoader()
                    .getAttribute("default_font_size"), LafLoader.getLafLoader()
                    .getAttribute("productoverview_pricetext_font_type")));
            // The panel itself is the listener for both widgets, and buttonPressed tells them
            // apart by identity.
            this.checkAll.addButtonListener(this);
            this.inclusiveDeliveryCosts = new CheckBox();
            this.inclusiveDeliveryCosts.addButtonListener(this);
            // Added to the view here so that layoutContainer can place them below the table; their
            // order of adding does not decide their position.
            addToView(this.orderCosts);
            addToView(this.inclusiveDeliveryCosts);
            addToView(this.deliveryCosts);
            addToView(this.checkAll);
            addToView(this.totalCosts);
        }
    }

    /**
     * Reads the system setting for tax-zone related supplier conditions; null counts as false.
     * When it holds, rows get an editPacking button, the action column is widened for an edit
     * button and the layout places that button first.
     */
    private boolean canChangeSupplierCondition() {
        return Boolean.TRUE.equals(this.settings.getAllowTaxZoneRelatedSupplierCondition());
    }

    /**
     * Called from column building, row construction, layout, painting, enabling and kill, so it
     * must return the same value for the whole life of the panel.
     */
    public abstract boolean isCheckModule();

    /**
     * Builds the column list; its order fixes the indices that OrderPositionTableRow.Layout and
     * ReceivingLayout read with getColumnWidth. Columns 0 to 5 (number, state, article, ordered,
     * received, rejected) are always present; the check variant adds four more, the editing
     * variant adds label count for non-solar companies, store and a button column.
     */
    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The first column holds the 30 pixel sequence label and the expand icon, with a cell
        // padding on both sides and an inner padding between them. The row Layout puts the label
        // at the left edge and the icon against the right edge of exactly this width.
        int w1 = 2 * table.getCellPadding()
                + ExpandIcon.getPreferredWidth(SkinSize.MEDIUM)
                + 30
                + table.getInnerCellPadding();
        // The state column is sized to the inner state renderer width plus a cell padding on each
        // side.
        int w3 = TableColumnInfo.innerState3 + 2 * table.getCellPadding();
        columns.add(new TableColumnInfo(Words.NoNumber, "", String.class, null, "", w1, w1, w1));
        columns.add(new TableColumnInfo(Words.State, "", String.class, null, "", w3, w3, w3));
        columns.add(new TableColumnInfo(Words.Article, "", String.class, null, ""));
        // The ordered column fits a price-sized input combo plus 10 pixels. The received and
        // rejected columns add an inner padding, a remark button and 30 more pixels, because the
        // row shows a remark button right after each quantity. Example: a combo 80 wide, inner
        // padding 2 and remark button 20 give 90 for ordered and 90 + 2 + 20 + 30 = 142 for
        // received and rejected.
        int tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_DOUBLE) + 10;
        columns.add(new TableColumnInfo(Words.Ordered, "", String.class, null, "", tw, tw, tw));
        tw = tw + table.getInnerCellPadding() + StockTransactionRemarkButton.getPreferredWidth() + 30;
        columns.add(new TableColumnInfo(Words.Received, "", String.class, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.Rejected, "", String.class, null, "", tw, tw, tw));

        // Check variant: columns 6 to 9 are customer owned, day price, sum and review state,
        // matching the order in which the row Layout walks them.
        if (isCheckModule()) {
            // The customer owned column fits just one checkbox with a cell padding on both sides.
            int cw = CheckBox.getPreferredWidth();
            cw += 2 * table.getCellPadding();
            columns.add(new TableColumnInfo(Words.CustomerOwned, "", String.class, null, "", cw, cw, cw));
            columns.add(new TableColumnInfo(Words.DayPrice, "", String.class, null, "", tw, tw, tw));
            // The sum column is recomputed from the combo width with 30 pixels spare instead of
            // reusing the wider received width.
            tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_DOUBLE) + 30;
            columns.add(new TableColumnInfo(Words.Sum, "", String.class, null, "", tw, tw, tw));
            // The review state column has a fixed width of 100 pixels.
            columns.add(new TableColumnInfo(Words.State, "", String.class, null, "", 100, 100, 100));
        } else {
            // Non-solar companies get the label-count column at index 6, which moves Store and the
            // button column one place right. The row Layout follows the same shift by testing
            // whether labelCount exists, which holds for exactly these companies.
            if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
                columns.add(new TableColumnInfo(Words.Labels, "", String.class, null, "", 70, 70, 70));
            }
            // Fixed 150 pixels for the target store and department text with its edit button.
            columns.add(new TableColumnInfo(Words.Store, "", String.class, null, "", 150, 150, 150));

            // The width of the button column is the sum of the buttons a row will show, each
            // button after the first also taking an inner padding. Solar companies show no customs
            // or transport buttons, and the edit button for supplier conditions is counted only
            // when canChangeSupplierCondition holds. Example: cell padding 4, inner padding 2 and
            // every button 20 wide give 12 + 20 + 2 + 20 + 2 + 20 = 76 for a solar company without
            // supplier conditions, and 76 + 22 + 22 = 120 with the allergen and halal settings on.
            if (Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
                if (canChangeSupplierCondition()) {
                    tw = 3 * table.getCellPadding()
                            + EditButton.getPreferredWidth(SkinSize.SMALL)
                            + table.getInnerCellPadding()
                            + InfoButton.getPreferredWidth(SkinSize.SMALL)
                            + table.getInnerCellPadding()
                            + DeleteButton.getPreferredWidth(SkinSize.SMALL)
                            + table.getInnerCellPadding()
                            + StockTransactionRemarkButton.getPreferredWidth();
                    // The allergen button is counted only when the allergen check setting is on,
                    // matching the condition under which rows create it.
                    if (Boolean.TRUE.equals(settings.getUseAllergenCheckForPurchaseOrders())) {
                        tw += AllergenButton.getPreferredWidth(SkinSize.SMALL) + table.getInnerCellPadding();
                    }
                    // The halal button is counted when either the halal spot check setting or the
                    // view setting for halal certificates is on, the same settings the row
                    // constructor tests.
                    if (Boolean.TRUE.equals(settings.getUseHalalSpotCheck())
                            || Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) {
                        tw += HalalButton.getPreferredWidth(SkinSize.SMALL) + table.getInnerCellPadding();
                    }
                } else {
                    tw = 3 * table.getCellPadding()
                            + InfoButton.getPreferredWidth(SkinSize.SMALL)
                            + table.getInnerCellPadding()
                            + DeleteButton.getPreferredWidth(SkinSize.SMALL)
                            + table.getInnerCellPadding()
                            + StockTransactionRemarkButton.getPreferredWidth();
                    if (Boolean.TRUE.equals(settings.getUseAllergenCheckForPurchaseOrders())) {
                        tw += AllergenButton.getPreferredWidth(SkinSize.SMALL) + table.getInnerCellPadding();
                    }
                    if (Boolean.TRUE.equals(settings.getUseHalalSpotCheck())
                            || Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) {
                        tw += HalalButton.getPreferredWidth(SkinSize.SMALL) + table.getInnerCellPadding();
                    }
                }
            } else {
                // Non-solar companies add the customs button and count the remark button width
                // twice.
                if (canChangeSupplierCondition()) {
                    tw = 3 * table.getCellPadding()
                            + EditButton.getPreferredWidth(SkinSize.SMALL)
                            + table.getInnerCellPadding()
                            + CustomsButton.getPreferredWidth(SkinSize.SMALL)
                            + InfoButton.getPreferredWidth(SkinSize.SMALL)
                            + table.getInnerCellPadding()
                            + DeleteButton.getPreferredWidth(SkinSize.SMALL)
                            + table.getInnerCellPadding()
                            + StockTransactionRemarkButton.getPreferredWidth()
                            + table.getInnerCellPadding()
                            + StockTransactionRemarkButton.getPreferredWidth();
                    if (Boolean.TRUE.equals(settings.getUseAllergenCheckForPurchaseOrders())) {
                        tw += AllergenButton.getPreferredWidth(SkinSize.SMALL) + table.getInnerCellPadding();
                    }
                    if (Boolean.TRUE.equals(settings.getUseHalalSpotCheck())
                            | Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) {
                        tw += HalalButton.getPreferredWidth(SkinSize.SMALL) + table.getInnerCellPadding();
                    }
                } else {
                    tw = 3 * table.getCellPadding()
                            + CustomsButton.getPreferredWidth(SkinSize.SMALL)
                            + InfoButton.getPreferredWidth(SkinSize.SMALL)
                            + table.getInnerCellPadding()
                            + DeleteButton.getPreferredWidth(SkinSize.SMALL)
                            + table.getInnerCellPadding()
                            + StockTransactionRemarkButton.getPreferredWidth()
                            + table.getInnerCellPadding()
                            + StockTransactionRemarkButton.getPreferredWidth();

                    if (Boolean.TRUE.equals(settings.getUseAllergenCheckForPurchaseOrders())) {
                        tw += AllergenButton.getPreferredWidth(SkinSize.SMALL) + table.getInnerCellPadding();
                    }
                    if (Boolean.TRUE.equals(settings.getUseHalalSpotCheck())
                            || Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) {
                        tw += HalalButton.getPreferredWidth(SkinSize.SMALL) + table.getInnerCellPadding();
                    }
                }
            }
            // The button column has an empty header, since it only holds action buttons.
            columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", tw, tw, tw));
        }
        // Only the article column takes spare width; every other column keeps its fixed width. The
        // size checks cover the 8, 9 or 10 columns the branches above produce: 8 for a solar
        // editing variant, 9 for a non-solar editing variant, 10 for the check variant.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(1.0);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.0);
        columns.get(5).setxExpand(0.0);
        columns.get(6).setxExpand(0.0);
        columns.get(7).setxExpand(0.0);
        if (columns.size() > 8) {
            columns.get(8).setxExpand(0.0);
        }
        if (columns.size() > 9) {
            columns.get(9).setxExpand(0.0);
        }
        if (columns.size() > 10) {
            columns.get(10).setxExpand(0.0);
        }
        // A new list is built on each call, so callers may change it freely.
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        // Rows are sorted by column 0, for which getObject4Column returns the sequence number
        // value.
        table.setDontUseScrollBar(15);
        // The table and its rows use the same right provider as the panel.
        table.setProvider(provider);
        table.setSortedColumn(0);
    }

    /**
     * Appends an empty position to the order; the user then picks its article in the search field
     * of the new row.
     */
    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // A new position starts PLACED and UNCHECKED with no labels and a quantity of 0 without a
        // unit. The unit is filled in when an article is chosen, in remoteObjectLoaded.
        PurchaseOrderPositionComplete p = new PurchaseOrderPositionComplete();
        // A client-side id tells the new DTO apart before the server has given it one; validateRow
        // keys its new-row checks on the server id being null.
        p.setClientOId(ADTO.getNextId());
        p.setOrder((PurchaseOrderComplete) editor.getModel().getNode().getValue(PurchaseOrderComplete.class));
        // The sequence number is the current row count, so with three rows the new position gets 3
        // and sorts last.
        p.setSequenceNumber(table.getRowCount());
        p.setState(OrderStateE.PLACED);
        p.setReviewState(OrderReviewStateE.UNCHECKED);
        p.setArticleLabelCount(0);
        StoreQuantityComplete q = new StoreQuantityComplete();
        q.setAmount(0L);
        p.setQuantity(q);
        // The node tree for the DTO is built and added under the table's orderPositions node;
        // generateView then builds an OrderPositionTableRow for it, because its value is a
        // PurchaseOrderPositionComplete.
        Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(p, true, false);
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
        // Revalidated so that the editor makes room for the new row.
        editor.revalidate();
    }

    /**
     * Revalidates the editor after a row node is removed, for example by a row's delete button, so
     * the panel shrinks to the remaining rows.
     */
    @Override
    public void childRemoved() {
        editor.revalidate();
    }

    /**
     * Position DTOs get the full position row; any other node, such as an acceptation, rejection,
     * mutation or correction added through addRow, gets the compact transaction row.
     */
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        if (model.getNode().getValue() instanceof PurchaseOrderPositionComplete) {
            return new OrderPositionTableRow(model);
        } else {
            return new ReceivingInspectionRow(model);
        }
    }

    /**
     * Only the table is offered for focus traversal.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, table);
        return focusList;
    }

    /**
     * Handles the two panel buttons of the check variant after the base handling has run.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        super.buttonPressed(source, x, y);
        // Outside the check variant both fields are null, so a pressed button never matches them
        // there.
        if (source == checkAll) {
            // The cast relies on getRows yielding position rows only; checkUnchecked itself does
            // nothing outside the check variant.
            for (Table2RowPanel p : table.getRows()) {
                OrderPositionTableRow r = (OrderPositionTableRow) p;
                r.checkUnchecked();
            }
        } else if (source == inclusiveDeliveryCosts) {
            // Recomputes the cost labels from the editor's order node after the checkbox has
            // changed its bound flag.
            calculateOrderCosts(editor.getModel().getNode());
        }
    }

    /**
     * Collects validation messages for the positions: an empty order is fatal, and each row adds
     * its own messages. A read-only table yields an empty list, so a locked order raises no
     * position errors.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        if (table.isWritable()) {
            if (table.getRows().size() == 0) {
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.NoPositionDefined));
            }
            // The date that validateRow receives as its deliveryDate argument is the order date,
            // or the delivery date when no order date is set.
            Date orderDate = (Date) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderDate).getValue();
            if (orderDate == null) {
                orderDate = (Date) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryDate).getValue();
            }
            // The tax zone flag and tax zone are read once and passed to each row, which needs
            // them to find the minimum delivery date for the supplier.
            Boolean useTaxZone = (Boolean) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.useTaxZone).getValue();
            TaxZoneComplete taxZone = (TaxZoneComplete) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.taxZone)
                    .getValue();

            // Messages of all rows are appended in row order, so the first position's messages
            // come first.
            for (Table2RowPanel p : table.getRows()) {
                OrderPositionTableRow t = (OrderPositionTableRow) p;
                List<ScreenValidationObject> l = t.validateRow(orderDate, useTaxZone, taxZone);
                validationObjects.addAll(l);
            }
        }
        return validationObjects;
    }

    /**
     * Sums, over every acceptation of every position, the accepted amount converted into the
     * charge's price unit, times the charge price, times the exchange rate valid at the
     * acceptation date. Example: 12 pieces accepted, a price unit of a box of 6, a price of 9.00
     * and a rate of 1.05 add 2 × 9.00 × 1.05 = 18.90. A failed rate lookup prints its stack trace
     * and leaves that acceptation out of the sum. The result and derived delivery costs fill the
     * three labels.
     */
    private void calculateOrderCosts(Node<?> n) {
        // based on PurchaseOrderAcceptations we get the price and the amount.
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        PurchaseOrderComplete o = (PurchaseOrderComplete) n.getValue();
        Iterator<Node<?>> it = n.getChildNamed(PurchaseOrderComplete_.orderPositions).getChilds();
        // The running total starts at zero in the system currency and is updated in place for each
        // acceptation.
        PriceComplete price = new PriceComplete(s.getCurrency(), 0.0);
        while (it.hasNext()) {
            Node<PurchaseOrderPositionComplete> pos = (Node<PurchaseOrderPositionComplete>) it.next();
            Iterator<Node<?>> transIt = pos.getChildNamed(PurchaseOrderPositionComplete_.transactions).getChilds();
            while (transIt.hasNext()) {
                Node trans = transIt.next();
                // Only acceptations count: rejections, mutations and corrections hold no goods
                // that were taken in.
                if (trans.getValue() instanceof PurchaseOrderAcceptationComplete) {
                    PurchaseOrderAcceptationComplete acceptation = (PurchaseOrderAcceptationComplete) trans.getValue();
                    // get the amount and unit.
                    StoreQuantityComplete q = acceptation.getAmount();
                    // get the price and pu.
                    PriceComplete pr = acceptation.getCharge().getPrice();
                    UnitComplete pu = acceptation.getCharge().getPriceUnit();
                    // The article is needed because unit conversion may depend on article-specific
                    // packings; the conversion uses the acceptation date.
                    BasicArticleComplete article = pos
                            .getChildNamed(PurchaseOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
                    // get the new amount.
                    double na = UnitConversionToolkit.convertUnit(q.getUnit(), pu, q.getAmount().longValue(), article,
                            acceptation.getDate());
                    // calc ne new order costs
                    double np = pr.getPrice() * na;
                    // The rate lookup and the addition sit in one try block, so an acceptation is
                    // either fully added or, on failure, not at all.
                    try {
                        // pick the right currency variant for correct exchange rate
                        CurrencyVariantComplete cu = accessor.loadData(pr.getCurrency(), acceptation.getDate());
                        np *= cu.getExchangeRate();
                        price.setPrice(price.getPrice() + np);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Delivery costs stay zero unless the order includes them. The if unboxes the flag, which
        // is why setNode replaces a null flag with true before it calls this method.
        PriceComplete dc = new PriceComplete(s.getCurrency(), Double.valueOf(0.0));
        if (n.getChildNamed(PurchaseOrderComplete_.inclusiveDeliveryCosts).getValue()) {
            // This method needs and actual order cost calculated with
            // news amount (not orderd) to calculate the correct delivery
            // costs.
            dc = OrderToolkit.getDeliveryCosts(n.getChildNamed(PurchaseOrderComplete_.supplier)
                    .getValue(SupplierComplete.class), price, s, accessor, new Timestamp(o.getOrderDate()
                    .getTime()));
        }
        // The three labels follow one pattern: format the price with PriceConverter3, fall back to
        // "0.0 " and the currency code when the converter returns null or an empty text, then put
        // the text into its phrase.
        @SuppressWarnings("unchecked")
        String t = ConverterRegistry.getConverter(PriceConverter3.class).convert(price, null);
        if (t == null || t.isEmpty()) {
            t = "0.0 " + s.getCurrency().getCode();
        }
        t = ch.selsalia.pegasus.server.core.i18n.Phrase.getPhrase(ch.selsalia.pegasus.server.core.i18n.Phrase.orderCostWithoutDeliveryCosts,
                new Object[] { t });

        orderCosts.setText(t);
        t = ConverterRegistry.getConverter(PriceConverter3.class).convert(dc, null);
        if (t == null || t.isEmpty()) {
            t = "0.0 " + s.getCurrency().getCode();
        }
        t = Phrase.getPhrase(ch.selsalia.pegasus.server.core.i18n.Phrase.orderDeliveryCosts, new Object[] { t });
        deliveryCosts.setText(t);

        // The total adds acceptation costs and delivery costs, both already in the system
        // currency; with 18.90 and 5.00 it shows 23.90.
        PriceComplete total = new PriceComplete(s.getCurrency(), price.getPrice() + dc.getPrice());
        t = ConverterRegistry.getConverter(PriceConverter3.class).convert(total, null);

        if (t == null || t.isEmpty()) {
            t = "0.0 " + s.getCurrency().getCode();
        }
        t = Phrase.getPhrase(ch.selsalia.pegasus.server.core.i18n.Phrase.totalOrderCosts, new Object[] { t });
        totalCosts.setText(t);

    }

    /**
     * Binds the table to the order's positions, fills defaults the other methods depend on, and
     * decides whether the add button is shown.
     */
    @Override
    public void setNode(Node<?> node) {
        // The table shows the order's orderPositions list node; each child becomes a row through
        // generateView.
        table.getModel().setNode(node.getChildNamed(PurchaseOrderComplete_.orderPositions));
        // A null review state is replaced with UNCHECKED before it is read below, because the
        // equals calls there need a non-null value.
        if (editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.reviewState).getValue() == null) {
            editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.reviewState)
                    .setValue(OrderReviewStateE.UNCHECKED, 0);
        }
        // A new order includes delivery costs by default; calculateOrderCosts unboxes this flag
        // and needs it set.
        if (node.getChildNamed(PurchaseOrderComplete_.inclusiveDeliveryCosts).getValue() == null) {
            node.getChildNamed(PurchaseOrderComplete_.inclusiveDeliveryCosts).setValue(true, 0);
        }
        // Only the check variant has the checkbox and the cost labels, so only it binds the flag
        // and computes the costs.
        if (isCheckModule()) {
            inclusiveDeliveryCosts.setNode(node.getChildNamed(PurchaseOrderComplete_.inclusiveDeliveryCosts));
            calculateOrderCosts(node);
        }

        // CLOSED and PENDING both count as closed here; the order state must be set, since equals
        // is called on it.
        boolean isClosed;
        OrderStateE e = (OrderStateE) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.state)
                .getValue();
        if (e.equals(OrderStateE.CLOSED) || e.equals(OrderStateE.PENDING)) {
            isClosed = true;
        } else {
            isClosed = false;
        }

        boolean isCancel;
        if (e.equals(OrderStateE.CANCELLED)) {
            isCancel = true;
        } else {
            isCancel = false;
        }

        boolean isApproved;
        OrderReviewStateE o = (OrderReviewStateE) editor.getModel().getNode()
                .getChildNamed(PurchaseOrderComplete_.reviewState).getValue();
        if (o.equals(OrderReviewStateE.APPROVED)) {
            isApproved = true;
        } else {
            isApproved = false;
        }

        // The add button shows while the order is open, not cancelled, not approved and not in the
        // check variant. The ADD_POSITION_ANYWAY right overrides every condition but cancellation.
        // Example: a CLOSED order still gets the button for a user with that right, a CANCELLED
        // order never does.
        boolean addPositionAnyway = provider.isWritable(PurchaseOrderAccess.ADD_POSITION_ANYWAY);
        table.ensureAddButton(
                Words.TableAdd,
                (!isClosed && !isCancel && !isApproved && !isCheckModule()) || (addPositionAnyway && !isCancel));
        // Called after the node and defaults are in place, so the table model can finish its
        // setup.
        table.getModel().allInitiated();
    }

    @Override
    public void switchState(Button.ButtonState newState) {

    }

    /**
     * Repeated calls return at once through isKilled. The cost widgets are killed and dropped only
     * in the check variant, the only one that created them.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (isCheckModule()) {
            orderCosts.kill();
            deliveryCosts.kill();
            totalCosts.kill();
            checkAll.kill();
            inclusiveDeliveryCosts.kill();
            orderCosts = null;
            checkAll = null;
            deliveryCosts = null;
            totalCosts = null;
            inclusiveDeliveryCosts = null;
        }
    }

    /**
     * Enables the base panel and, in the check variant, the cost widgets.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (isCheckModule()) {
            // The order counts as approved when every position is APPROVED; with no positions or
            // no node it counts as approved as well. The loop stops at the first position that is
            // not APPROVED.
            boolean isApproved = true;
            if (table.getModel().getNode() != null) {
                Iterator<Node> it = table.getModel().getNode().getFailSafeChildIterator();
                while (it.hasNext() && isApproved) {
                    Node n = it.next();
                    OrderReviewStateE s = (OrderReviewStateE) n.getChildNamed(PurchaseOrderComplete_.reviewState)
                            .getValue();
                    if (s != OrderReviewStateE.APPROVED) {
                        isApproved = false;
                    }
                }
            }
            orderCosts.setEnabled(isEnabled);
            // checkAll needs the panel enabled and the state right, and works on an approved order
            // only with the review edit right. Example: enabled, with state right, every position
            // approved and no review edit right gives a disabled button.
            checkAll.setEnabled(isEnabled && isStateEditable && (!isApproved || isEditPreviewState));
            deliveryCosts.setEnabled(isEnabled);
            totalCosts.setEnabled(isEnabled);
            // The delivery-cost checkbox follows the same approval rule, but needs the delivery
            // cost right instead of the state right.
            inclusiveDeliveryCosts.setEnabled(isEnabled && isDeliveryCostEditable
                    && (!isApproved || isEditPreviewState));
        }
    }

    /**
     * Puts the table at the top at its full preferred height. In the check variant the cost area
     * follows below it: order costs, then delivery costs indented by the checkbox width with the
     * checkbox beside it, then total costs, with checkAll right-aligned on the order-costs line.
     */
    @Override
    public void layoutContainer(Container parent) {
        table.setLocation(0, 0);
        if (isCheckModule()) {
            table.setSize(parent.getWidth(), (int) table.getPreferredSize().getHeight());
            orderCosts.setLocation(horizontalBorder, table.getY() + table.getHeight() + inner_verticalBorder);
            orderCosts.setSize(orderCosts.getPreferredSize());
            deliveryCosts.setLocation((int) (horizontalBorder + inclusiveDeliveryCosts.getPreferredSize().getWidth()
                    + inner_horizontalBorder), orderCosts.getY() + orderCosts.getHeight() + inner_verticalBorder);
            deliveryCosts.setSize(deliveryCosts.getPreferredSize());

            inclusiveDeliveryCosts.setLocation(horizontalBorder,
                    (int) (deliveryCosts.getY() + (deliveryCosts.getHeight() -
                                    inclusiveDeliveryCosts.getPreferredSize().getHeight()) / 2D));
            inclusiveDeliveryCosts.setSize(inclusiveDeliveryCosts.getPreferredSize());

            totalCosts.setLocation(horizontalBorder, deliveryCosts.getY() + deliveryCosts.getHeight() + inner_verticalBorder);
            totalCosts.setSize(totalCosts.getPreferredSize());
            // checkAll sits at the right border, on the same y as the order-costs label.
            checkAll.setLocation((int) (parent.getWidth() - (horizontalBorder
                            + checkAll.getPreferredSize().getWidth())), orderCosts.getY());
            checkAll.setSize(checkAll.getPreferredSize());
        } else {
            table.setSize(parent.getWidth(), (int) table.getPreferredSize().getHeight());
        }
    }

    /**
     * The height is the table's height plus one pixel; the check variant adds a gap and the height
     * of each of the three cost lines, plus a bottom border. The order-costs line is counted by
     * the height of checkAll, which shares it. The width of 0 leaves the width to the parent
     * layout.
     */
    @Override
    public Dimension calculateContainerPreferredSize() {
        int h = (int) table.getPreferredSize().getHeight() + 1;
        if (isCheckModule()) {
            h += inner_verticalBorder;
            h += checkAll.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += deliveryCosts.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += totalCosts.getPreferredSize().getHeight();
            h += verticalBorder;
        }
        return new Dimension(0, h);
    }

    /**
     * Row for one position. It listens to the position's transactions node, so each acceptation or
     * rejection added updates the received or rejected total, collects remarks and acceptations
     * for the popups and adds a nested transaction row. Its widgets depend on isCheckModule, the
     * solar company type, settings and rights, and the inner Layout places them by the panel's
     * column widths. Amount, price and article changes are written straight to the position node.
     */
    private class OrderPositionTableRow extends Table2RowPanel implements NodeListener, ButtonListener,
            InnerPopUpListener2, SearchTextField2Listener, RemoteLoader {

        private static final long serialVersionUID = 1L;

        private ExpandIcon expandIcon;

        private TextLabel label;

        /**
         * A review state renderer in the check variant and an order state renderer otherwise, both
         * built from the state at construction.
         */
        private Component positionState;

        /**
         * A TextLabel for a position whose article is set, or a search field for choosing one;
         * several methods test its type with instanceof.
         */
        private Component articleName;

        /**
         * Shows the ordered quantity converted into the article's main store unit; popUpClosed and
         * remoteObjectLoaded later write other quantities to its node.
         */
        private QuantityRenderer ordered;

        /**
         * Opens the popup for changing amount and price; it exists only in the editing variant.
         */
        private EditButton changeOrder;

        /**
         * With an article set, a QuantityRenderer over a ViewNode that sums the amounts of all
         * acceptations; without one, an empty label.
         */
        private TextLabel received;

        private TextLabel rejected;

        /**
         * Remark buttons for the received and rejected quantities; their popups list the distinct
         * remark texts gathered by childAdded.
         */
        private StockTransactionRemarkButton<?> rec_attention;

        private StockTransactionRemarkButton<?> rej_attention;

        private EditButton editPacking;

        /**
         * Shows the target store and department through
         * PurchasePositionStoreAndDepartmentConverter; only in the editing variant.
         */
        private TextLabel targetStoreAndDepartment;

        private EditButton editTargetStoreAndDepartment;

        /**
         * Editable number of article labels; created only in the editing variant for non-solar
         * companies.
         */
        private NumberTextField labelCount;

        private AllergenButton allergenButton;

        private HalalButton halalButton;

        private InfoButton infoButton;

        private DeleteButton deleteButton;

        private StockTransactionRemarkButton<?> comment;

        /**
         * Check variant only: the purchase price of the most recently added acceptation, as
         * childAdded rebinds it for each one.
         */
        private TextLabel price;

        /**
         * Check variant only: the position sum from PurchaseOrderReviewPositionSumConverter.
         */
        private TextLabel sum;

        private InfoButton articleInfo;

        /**
         * Check variant only: combo bound to the position's review state.
         */
        private ComboBox state;

        /**
         * Position state flags captured once in the constructor; later state changes do not update
         * them.
         */
        private boolean isClosed = false;

        private boolean isCancelled = false;

        /**
         * The position quantity DTO read at construction; popUpClosed uses it as the base of the
         * threshold checks and as the amount to compare with.
         */
        private StoreQuantityComplete orderedQuantity;

        /**
         * Filled by childAdded and handed to the info popups, which list the acceptations of this
         * position.
         */
        private java.util.List<PurchaseOrderAcceptationComplete> acceptations;

        private java.util.List<StockTransactionRemarkComplete> acceptedRemarks;

        private java.util.List<StockTransactionRemarkComplete> rejectedRemarks;

        /**
         * Full article of the position; null until one is chosen, then set by remoteObjectLoaded.
         */
        private BasicArticleComplete artC;

        /**
         * Whether an article was set when the row was built; setEnabled computes its own value
         * from the node instead.
         */
        private boolean isSet;

        private boolean isPositionPlaced;

        /**
         * Right to write the position quantity; with the state flags it gates changeOrder.
         */
        private boolean isQuantityChangeble;

        /**
         * Right to write the comment; without it, or on a position that is not PLACED, the comment
         * popup is read-only.
         */
        private boolean isCommentable;

        /**
         * Set by enableAmountChange; it lets changeOrder be enabled on a closed position as well.
         */
        private boolean isAmountChange = false;

        private CustomsButton customs;

        private TransportCostsButton transportTypes;

        /**
         * Target store and department saved before the store popup opens, written back when the
         * popup is cancelled.
         */
        private StoreLight backupPos;

        private InternalCostCenterComplete backupDepartment;

        /**
         * Check variant only: read-only checkbox bound to the article's customerIsOwner flag.
         */
        private CheckBoxRO customerOwned;

        @SuppressWarnings("unchecked")
        public OrderPositionTableRow(Table2RowModel m) {
            super(m);
            // The position state is read once here; equals is called on the value, so every
            // position must have a state.
            this.isClosed = m.getNode().getChildNamed(PurchaseOrderPositionComplete_.state).getValue()
                    .equals(OrderStateE.CLOSED);
            this.isCancelled = m.getNode().getChildNamed(PurchaseOrderPositionComplete_.state).getValue()
                    .equals(OrderStateE.CANCELLED);
            this.isPositionPlaced = m.getNode().getChildNamed(PurchaseOrderPositionComplete_.state).getValue()
                    .equals(OrderStateE.PLACED);
            // Rights are read once per row and used by setEnabled and the popups.
            this.isQuantityChangeble = provider.isWritable(PurchaseOrderPositionComplete_.quantity);
            this.artC = (BasicArticleComplete) m.getNode().getChildNamed(PurchaseOrderPositionComplete_.article)
                    .getValue(BasicArticleComplete.class);
            this.isCommentable = provider.isWritable(PurchaseOrderPositionComplete_.comment);

            if (artC == null) {
                isSet = false;
            } else {
                isSet = true;
            }

            // In the check variant a null review state becomes UNCHECKED first, because the review
            // combo and the state renderer read it.
            if (isCheckModule()) {
                if (m.getNode().getChildNamed(PurchaseOrderPositionComplete_.reviewState).getValue() == null) {
                    m.getNode().getChildNamed(PurchaseOrderPositionComplete_.reviewState)
                            .setValue(OrderReviewStateE.UNCHECKED, System.currentTimeMillis());
                }
                customerOwned = new CheckBoxRO(m.getNode().getChildNamed(
                        PurchaseOrderPositionLight_.article, BasicArticleLight_.customerIsOwner));
                // The price label starts without a node; childAdded binds it to each acceptation
                // as it arrives.
                price = new TextLabel(null, ConverterRegistry.getConverter(PurchasePriceConverter.class));
                state = new ComboBox(m.getNode().getChildNamed(PurchaseOrderPositionComplete_.reviewState),
                        NodeToolkit.getAffixList(OrderReviewStateE.class),
                        ConverterRegistry.getConverter(OrderReviewStateConverter.class));
                articleInfo = new InfoButton();
                this.sum = new TextLabel(m.getNode(), ConverterRegistry.getConverter(PurchaseOrderReviewPositionSumConverter.class));
            }

            this.acceptedRemarks = new ArrayList<StockTransactionRemarkComplete>();
            this.rejectedRemarks = new ArrayList<StockTransactionRemarkComplete>();
            this.acceptations = new ArrayList<PurchaseOrderAcceptationComplete>();
            // The editing variant builds the comment button, the label count field for non-solar
            // companies and the store and department widgets.
            if (!isCheckModule()) {
                comment = new StockTransactionRemarkButton(false, null);
                comment.addButtonListener(this);
                comment.setToolTipText(Words.ShowComment);
                if (!isSolarCompany) {
                    labelCount = new NumberTextField(m.getNode().getChildNamed(
                            PurchaseOrderPositionComplete_.articleLabelCount), TextFieldType.INT_NULLABLE);

                }
                targetStoreAndDepartment = new TextLabel(m.getNode(), ConverterRegistry.getConverter(PurchasePositionStoreAndDepartmentConverter.class));
                this.editTargetStoreAndDepartment = new EditButton();
                // The edit button opens the store popup directly, not through buttonPressed.
                this.editTargetStoreAndDepartment.addButtonListener((source, x, y) -> showTargetStoreAndDepartmentPopup(source, x, y));
            }

            setLayoutInnerChildsSelf(true);
            // A row starts collapsed, hiding its transaction rows until the expand icon is
            // pressed.
            setExpanded(false);

            // With an article set, received and rejected are ViewNodes whose change handlers sum
            // every attached amount node, each converted at the order date into one target unit.
            // childAdded attaches each transaction's amount node to one of them and calls
            // updateValue.
            if (isSet) {
                ViewNode<QuantityComplete> receivedView = new ViewNode<QuantityComplete>("AcceptedView");
                receivedView.setChangeHandler(new ViewNodeDataChangeHandler<QuantityComplete>() {

                    @Override
                    public QuantityComplete calculateNewValue(ViewNode node) {
                        // Received totals use the main store unit: from artC in the check variant,
                        // otherwise from the article node of the position. Example: 2 boxes of 6
                        // and 3 pieces, with pieces as the main unit, sum to 15 pieces.
                        UnitComplete u;
                        if (isCheckModule()) {
                            u = artC.getMainStoreUnit();
                        } else {
                            u = (UnitComplete) model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article,
                                    BasicArticleLight_.mainStoreUnit).getValue();
                        }
                        Date date = (Date) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderDate)
                                .getValue();
                        Iterator<Node> it = node.getAllChildsNamed(StoreQuantityComplete_.amount.getFieldName());
                        double amount = 0;
                        while (it.hasNext()) {
                            Node<StoreQuantityComplete> q = it.next();
                            double nd = UnitConversionToolkit.convertUnit(q.getValue().getUnit(), u, q.getValue()
                                    .getAmount(), artC, new Timestamp(date.getTime()));
                            amount += nd;
                        }
                        QuantityComplete q = new QuantityComplete();
                        q.setQuantity(amount);
                        q.setUnit(u);
                        return q;
                    }

                });
                ViewNode<QuantityComplete> rejectedView = new ViewNode<QuantityComplete>("RejectedView");
                rejectedView.setChangeHandler(new ViewNodeDataChangeHandler<QuantityComplete>() {

                    @Override
                    public QuantityComplete calculateNewValue(ViewNode node) {
                        // Unlike received, the rejected total outside the check variant is
                        // expressed in the position's price unit, so a rejection of 12 pieces with
                        // a price unit of a box of 6 shows as 2 boxes.
                        UnitComplete u = null;
                        if (isCheckModule()) {
                            u = artC.getMainStoreUnit();
                        } else {
                            u = (UnitComplete) model.getNode().getChildNamed(
                                    PurchaseOrderPositionComplete_.priceUnit).getValue();
                        }
                        Date date = (Date) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderDate)
                                .getValue();
                        Iterator<Node> it = node.getAllChildsNamed(StoreQuantityComplete_.amount.getFieldName());
                        double amount = 0;
                        while (it.hasNext()) {
                            Node<StoreQuantityComplete> q = it.next();
                            double nd = UnitConversionToolkit.convertUnit(q.getValue().getUnit(), u, q.getValue()
                                    .getAmount(), artC, new Timestamp(date.getTime()));
                            amount += nd;
                        }
                        QuantityComplete q = new QuantityComplete();
                        q.setQuantity(amount);
                        q.setUnit(u);
                        return q;
                    }

                });
                // Both totals are computed once now and again by childAdded after each transaction
                // is attached.
                receivedView.updateValue();
                rejectedView.updateValue();
                received = new QuantityRenderer(receivedView);
                rejected = new QuantityRenderer(rejectedView);
            } else {
                received = new TextLabel();
                rejected = new TextLabel();
            }
            // A missing sequence number is filled from the node's index in its parent list, so the
            // label and the sort on column 0 always have a value.
            if (m.getNode().getChildNamed(PurchaseOrderPositionComplete_.sequenceNumber).getValue() == null) {
                int i = m.getNode().getParent().getChildIndex(m.getNode());
                m.getNode().getChildNamed(PurchaseOrderPositionComplete_.sequenceNumber)
                        .setValue(i, System.currentTimeMillis());
            }
            this.label = new TextLabel(m.getNode().getChildNamed(PurchaseOrderPositionComplete_.sequenceNumber),
                    ConverterRegistry.getConverter(IntegerPlusPlusConverter.class));
            // Only placed positions in the editing variant, for a user with the delete right, get
            // a delete button.
            if (isPositionPlaced && !isCheckModule() & isDeletable) {
                this.deleteButton = new DeleteButton();
                this.deleteButton.addButtonListener(this);
            }
            this.expandIcon = new ExpandIcon();
            // A set article is shown read-only through PositionNameConverter. Otherwise a search
            // field, limited to the order's supplier, the customer-owned-only flag and the halal
            // flag, lets the user pick one, and newValueSelected loads it.
            if (isSet) {
                this.articleName = new TextLabel(m.getNode(), ConverterRegistry.getConverter(PositionNameConverter.class));

            } else {
                SearchTextField2 t = SearchTextField2Factory.getBasicArticleSearchField(
                        false,
                        m.getNode().getChildNamed(PurchaseOrderPositionComplete_.article));
                t.setAdditionalSearchField(((PurchaseOrderComplete) editor.getModel().getNode()
                        .getValue(PurchaseOrderComplete.class)).getSupplier(),
                        editor.getModel().getNode().getChildNamed(PurchaseOrderLight_.customerOwnedOnly).getValue(),
                        null, null, null, null, null, editor.getModel().getNode().getChildNamed(PurchaseOrderLight_.halalOrder).getValue());
                t.addSearchTextFieldListener(this);
                this.articleName = t;
            }

            // NEW_AMOUNT is a helper child that mirrors the ordered quantity; the change popup
            // edits it and popUpClosed copies it back to the position. It is created with
            // timestamp 0 only when absent, so a value already edited on the node is kept.
            if (isSet) {
                Node<StoreQuantityComplete> newAmount = model.getNode().getChildNamed(DtoFieldConstants.NEW_AMOUNT);
                if (newAmount == null) {
                    newAmount = new EmbeddedDTONode<StoreQuantityComplete>();
                    newAmount.setName(DtoFieldConstants.NEW_AMOUNT);
                    StoreQuantityComplete q = new StoreQuantityComplete();
                    q.setAmount(TransactionToolkit.getLongValue(model.getNode().getChildNamed(
                            PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_.amount)));
                    q.setUnit((UnitComplete) model.getNode().getChildNamed(PurchaseOrderPositionComplete_.quantity,
                            StoreQuantityComplete_.unit).getValue());
                    newAmount.setValue(q, 0);
                    model.getNode().addChild(newAmount, 0);

                }
            }

            orderedQuantity = (StoreQuantityComplete) m.getNode()
                    .getChildNamed(PurchaseOrderPositionComplete_.quantity).getValue();
            // ordered shows a converted copy of the quantity; for example 3 boxes of 10 pieces,
            // with pieces as the main store unit, show as 30 pieces. Without an article the
            // ViewNode stays empty.
            ViewNode v = new ViewNode("");
            if (artC != null) {
                UnitComplete targetUnit = artC.getMainStoreUnit();
                Date date = (Date) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderDate)
                        .getValue();
                double nd = UnitConversionToolkit.convertUnit(orderedQuantity.getUnit(), targetUnit,
                        orderedQuantity.getAmount(), artC, new Timestamp(date.getTime()));
                QuantityComplete q = new QuantityComplete();
                q.setQuantity(nd);
                q.setUnit(targetUnit);
                v.setValue(q, 0);
            }
            ordered = new QuantityRenderer(v);
            // A position whose conversion validity flag is not TRUE is drawn as invalid;
            // popUpClosed sets the flag to true after an amount change is confirmed.
            if (!isConversionValid()) {
                ordered.setInvalid();
            }

            if (!isCheckModule()) {
                changeOrder = new EditButton();
                // changeOrder starts enabled only for an open, not cancelled position when the
                // user may change the quantity; setEnabled may change this later.
                changeOrder.setEnabled(!isClosed & isQuantityChangeble && !isCancelled);
                changeOrder.addButtonListener(this);
            }
            // The received remark button is bound to the receiving remark class; the rejected one
            // has none.
            rec_attention = new StockTransactionRemarkButton<OrderPositionReceivingRemarkComplete>(false,
                    OrderPositionReceivingRemarkComplete.class);
            rej_attention = new StockTransactionRemarkButton<StockTransactionRemarkComplete>(false, null);
            if (!isCheckModule()) {
                infoButton = new InfoButton(Words.PositionInfo);
            }
            // The row listens to the transactions node and asks for add events for its existing
            // children; the remark inserts built next read the lists that childAdded fills.
            Node<?> transactions = m.getNode().getChildNamed(PurchaseOrderPositionComplete_.transactions);
            expandIcon.addButtonListener(this);
            // The expand icon is usable only when the position has at least one transaction to
            // show.
            expandIcon.setEnabled(transactions.getChildCount() > 0);
            setLayout(new Layout());
            transactions.addNodeListener(this);
            transactions.getAllChildAddEventsFor(this);

            // Each insert pairs a popup view with a flag that tells whether any remark exists; a
            // button with remarks is marked as chosen.
            Object[] recAttentionInsert = createInsert(this.acceptedRemarks);
            Object[] rejAttentionInsert = createInsert(this.rejectedRemarks);
            IPopUpInsert recInsert = (IPopUpInsert) recAttentionInsert[0];
            IPopUpInsert rejInsert = (IPopUpInsert) rejAttentionInsert[0];

            rec_attention.setPopUpView(recInsert);
            rej_attention.setPopUpView(rejInsert);
            if ((Boolean) recAttentionInsert[1]) {
                rec_attention.setChoosen(true);
            }
            if ((Boolean) rejAttentionInsert[1]) {
                rej_attention.setChoosen(true);
            }

            rec_attention.addButtonListener(this);
            rej_attention.addButtonListener(this);

            // The info popup summarises the position with its acceptations and the order.
            if (infoButton != null) {
                infoButton.installStringViewer(OrderToolkit.createInfoInsert(acceptations,
                        (PurchaseOrderComplete) editor.getModel().getNode().getValue(PurchaseOrderComplete.class),
                        model));
            }

            // The check variant shows the review state and gets its own article info viewer; the
            // editing variant shows the order state.
            if (isCheckModule()) {
                positionState = new CellViewOrderReviewStateRenderer((OrderReviewStateE) m.getNode()
                        .getChildNamed(PurchaseOrderPositionComplete_.reviewState).getValue());
                articleInfo.installStringViewer(OrderToolkit.createInfoInsert(acceptations, (PurchaseOrderComplete) editor.getModel()
                        .getNode().getValue(PurchaseOrderComplete.class), model, true));
            } else {
                positionState = new CellViewOrderStateRenderer((OrderStateE) m.getNode()
                        .getChildNamed(PurchaseOrderPositionComplete_.state).getValue());
            }

            // The row is enabled only when an article is set, but the article field always stays
            // enabled so one can still be chosen, and a placed position keeps its delete button
            // usable.
            setEnabled(isSet);
            articleName.setEnabled(true);
            if (isPositionPlaced && !isCheckModule() && deleteButton != null) {
                deleteButton.setEnabled(true);
            }
            // Customs and transport buttons exist only for non-solar companies, matching the
            // columns and the layout.
            if (!isSolarCompany) {
                customs = new CustomsButton();
                customs.setToolTipText(Words.CustomsDocuments);
                customs.addButtonListener(this);
                transportTypes = new TransportCostsButton();
                transportTypes.setToolTipText(Words.TransportCosts);
                transportTypes.addButtonListener(this);
            }
            // The packing table button appears only when supplier conditions may be changed; it
            // opens the popup directly.
            if (canChangeSupplierCondition()) {
                editPacking = new EditButton();
                editPacking.addButtonListener((source, x, y) -> showPackingTable(x, y));
            }
            // The allergen button needs the setting, the editing variant and the allergen spot
            // check right.
            if (Boolean.TRUE.equals(settings.getUseAllergenCheckForPurchaseOrders()) && !isCheckModule()) {
                boolean writable = provider.isWritable(PurchaseOrderAccess.ALLERGEN_SPOT_CHECK);
                if (writable) {
                    this.allergenButton = new AllergenButton();
                    this.allergenButton.addButtonListener(this);
                }
            }
            // The halal button needs the spot check setting or the certificate view setting, the
            // editing variant, and either the halal check right or the certificate view.
            if ((Boolean.TRUE.equals(settings.getUseHalalSpotCheck()) || Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) && !isCheckModule()) {
                boolean writable = provider.isWritable(PurchaseOrderAccess.HALAL_CHECK) || Boolean.TRUE.equals(viewSettings.getShowHalalCertification());
                if (writable) {
                    this.halalButton = new HalalButton();
                    this.halalButton.addButtonListener(this);
                }
            }
            // Marks the comment button as chosen when a comment already exists.
            ensureCommentState();
            // Components are added here but placed by the Layout, which sets every bound itself.
            add(label);
            add(expandIcon);
            add(positionState);
            add(articleName);
            add(ordered);
            add(received);
            add(rejected);
            add(rec_attention);
            add(rej_attention);
            if (isCheckModule()) {
                add(customerOwned);
                add(price);
                add(sum);
                add(state);
                add(articleInfo);
            } else {
                add(comment);
                add(infoButton);
                add(changeOrder);
                if (labelCount != null) {
                    add(labelCount);
                }
                add(targetStoreAndDepartment);
                add(editTargetStoreAndDepartment);
            }
            if (deleteButton != null) {
                add(deleteButton);
            }
            if (!isSolarCompany) {
                add(customs);
                add(transportTypes);
            }
            if (canChangeSupplierCondition()) {
                add(editPacking);
            }
            if (allergenButton != null) {
                add(allergenButton);
            }
            if (halalButton != null) {
                add(halalButton);
            }

        }

        /**
         * Saves the current target store and department, then opens the store popup on the
         * position's nodes, which it edits in place. On cancel (null xargs) the saved values are
         * written back with the current time. Either way a TextLabel article name is refreshed,
         * since the popup also receives the useCommentAsName and comment nodes.
         */
        private void showTargetStoreAndDepartmentPopup(Button source, int x, int y) {
            backupPos = (StoreLight) model.getNode().getChildNamed(PurchaseOrderPositionComplete_.targetStore).getValue(StoreLight.class);
            backupDepartment = (InternalCostCenterComplete) model.getNode().getChildNamed(PurchaseOrderPositionComplete_.department).getValue();
            InnerPopupFactory.showStoreChangePopup(x, y, model.getNode().getChildNamed(PurchaseOrderPositionComplete_.targetStore),
                    model.getNode().getChildNamed(PurchaseOrderPositionComplete_.department),
                    model.getNode().getChildNamed(PurchaseOrderPositionComplete_.useCommentAsName),
                    model.getNode().getChildNamed(PurchaseOrderPositionComplete_.comment), this.editTargetStoreAndDepartment,
                    (s, xargs) -> {
                        if (xargs == null) {
                            // Each node is checked before it is restored, so the callback does
                            // nothing on a node that is no longer there.
                            if (model.getNode() != null) {
                                if (model.getNode().getChildNamed(PurchaseOrderPositionComplete_.targetStore) != null) {
                                    model.getNode().getChildNamed(PurchaseOrderPositionComplete_.targetStore).setValue(backupPos, System.currentTimeMillis());
                                }
                            }
                            if (model.getNode() != null) {
                                if (model.getNode().getChildNamed(PurchaseOrderPositionComplete_.department) != null) {
                                    model.getNode().getChildNamed(PurchaseOrderPositionComplete_.department).setValue(backupDepartment, System.currentTimeMillis());
                                }
                            }

                        }
                        if (articleName instanceof TextLabel) {
                            ((TextLabel) articleName).updateString();
                        }
                    });
        }

        /**
         * Opens the packing table of the order's supplier at the order date for this position; the
         * chosen condition comes back through conditionPopupClosed.
         */
        private void showPackingTable(int x, int y) {
            SupplierLight supplier = (SupplierLight) editor.getModel().getNode()
                    .getChildNamed(PurchaseOrderComplete_.supplier).getValue();
            Date date = (Date) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderDate).getValue();
            InnerPopupFactory.showPackingTableWithSupplierCondition(x, y, this, (source, xargs) -> conditionPopupClosed(xargs), supplier, date, model.getNode(),
                    provider, false);
        }

        /**
         * Acts only on a confirmed choice for a PLACED position. A condition that differs from the
         * current one is stored as the copy made by copySupplierCondition, and updateNode
         * refreshes the node tree from the new value.
         */
        private void conditionPopupClosed(Object[] xargs) {
            if (xargs != null) {
                boolean isPlaced = model.getNode().getChildNamed(PurchaseOrderPositionComplete_.state)
                        .getValue() == OrderStateE.PLACED;

                if (isPlaced) {
                    SupplierConditionComplete condition = (SupplierConditionComplete) xargs[0];
                    SupplierConditionComplete currentCondition = (SupplierConditionComplete) model.getNode()
                            .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition)
                            .getValue();

                    if (!currentCondition.equals(condition)) {
                        // copy condition and than set the packings selected
                        SupplierConditionComplete copiedCondition = CopyTemplateToolkit
                                .copySupplierCondition(condition);
                        SupplierConditionComplete oldCondition = (SupplierConditionComplete) model.getNode()
                                .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).getValue();
                        model.getNode().getChildNamed(PurchaseOrderPositionComplete_.supplierCondition)
                                .setValue(copiedCondition, 0);
                        model.getNode().getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).updateNode();
                    }
                }
            }
        }

        /**
         * Returns this row's messages. A missing article gives one fatal message and ends the
         * checks. Only rows without a server id get the delivery date, minimum amount, unit and
         * supplier checks; every row with an article gets the customs document check.
         */
        public List<ScreenValidationObject> validateRow(Date deliveryDate, Boolean useTaxZone, TaxZoneComplete taxZone) {

            List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

            // The search field is marked invalid so the user sees which row lacks its article.
            if (model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article).getValue() == null) {
                if (articleName instanceof SearchTextField2) {
                    ((SearchTextField2) articleName).setInvalid();
                }
                validationObjects
                        .add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureArticleIsSet));
                return validationObjects;
            }

            if (model.getNode().getChildNamed(PurchaseOrderPositionComplete_.id).getValue() == null) {
                // only validate new rows
                Date date = (Date) editor.getModel().getNode().getChildNamed(PurchaseOrderLight_.orderDate).getValue();
                // Every lookup below uses the order date as its validity time, so a new row needs
                // an order date even when validateParagraph fell back to the delivery date.
                Timestamp validity = new Timestamp(date.getTime());
                SupplierLight injectedSupplier = (SupplierLight) editor.getModel().getNode().getChildNamed(
                        PurchaseOrderComplete_.supplier).getValue();
                // Warns when the given date, shifted to midnight, is before the earliest delivery
                // date for this article and supplier. Example: an earliest date of the 12th and a
                // given date of the 10th give a warning naming the article.
                Date d = OrderToolkit.getMinDeliveryDate(artC, injectedSupplier, useTaxZone, taxZone, validity);
                Date d2 = OrderToolkit.shiftDeliveryDate2MidNight(deliveryDate);
                if (d2.getTime() < d.getTime()) {
                    validationObjects.add(new ScreenValidationObject(ValidationStateE.WARNING, Phrase.getPhrase(
                            Phrase.deliveryTimeMustBeGreater, new Object[] { ConverterRegistry.getConverter(
                                    BasicArticleConverter.class).convert(artC, null) })));
                }

                UnitComplete u = (UnitComplete) model.getNode().getChildNamed(
                        PurchaseOrderPositionComplete_.quantity,
                        StoreQuantityComplete_.unit).getValue();
                SupplierConditionComplete conditionComplete = (SupplierConditionComplete) model.getNode().getChildNamed(
                        PurchaseOrderPositionComplete_.supplierCondition).getValue();

                // The amount must be a multiple of the minimum order amount after conversion into
                // its unit, which is the order unit if none is set. For example, 25 with a minimum
                // of 10 gives 25 % 10 = 5 and raises a warning, or a fatal error when the minimum
                // is mandatory. Zero quantities are not flagged. The converted amount keeps any
                // fraction, so half a pack with a minimum of one pack is flagged.
                if (conditionComplete != null) {
                    double minOAmount = conditionComplete.getMinOrderAmount() != null
                            ? conditionComplete.getMinOrderAmount().doubleValue()
                            : 0;
                    Boolean minOAmountMandatory = conditionComplete.getMinOrderAmountIsMandatory();

                    if (minOAmount >= 0) {

                        long amount = TransactionToolkit.getLongValue(model.getNode().getChildNamed(
                                PurchaseOrderPositionComplete_.quantity,
                                StoreQuantityComplete_.amount));
                        UnitComplete unit = conditionComplete.getMinOrderAmountUnit() != null
                                ? conditionComplete.getMinOrderAmountUnit()
                                : conditionComplete.getOrderUnit();
                        double dd = UnitConversionToolkit.convertUnit(u, unit, amount, artC, validity);
                        if (dd != 0 && dd % minOAmount != 0) {
                            ValidationStateE state = Boolean.TRUE.equals(minOAmountMandatory)
                                    ? ValidationStateE.FATAL
                                    : ValidationStateE.WARNING;
                            validationObjects.add(new ScreenValidationObject(state, Phrase
                                    .getPhrase(Phrase.quantityOfArticleNotInInterval, new Object[] { ConverterRegistry
                                            .getConverter(BasicArticleConverter.class).convert(artC, null) })));
                        }
                    }
                }

                // Checks whether the position unit converts to the main store unit; a result of 11
                // adds a fatal message naming the unit and the article, and every other result
                // passes.
                int i = UnitConversionToolkit.isUnitContaining(u, artC.getMainStoreUnit(), artC, validity);
                switch (i) {
                    case 11: {

                        validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Phrase.getPhrase(
                                Phrase.selectedUnitIsNotConvertible, new Object[] { u, artC.getNumber(),
                                        artC.getName() })));
                    }
                }
                // True when any of the article's supplier bases names the order's supplier.
                boolean foundSupplier = false;
                for (SupplierConditionBaseComplete base : artC.getSuppliers()) {
                    if (base.getSupplier().equals(injectedSupplier)) {
                        foundSupplier = true;
                    }
                }
                // With the bonded restriction setting on, a NOT_BONDED supplier may not deliver a
                // bonded article and an ONLY_BONDED supplier may not deliver an article whose
                // bonded flag is FALSE; a null bonded flag passes both. The texts are built in
                // fixed English, not through phrases.
                if (foundSupplier && conditionComplete != null) {
                    if (Boolean.TRUE.equals(settings
                            .getAllowPurchaseOrderSupplierBondedRestriction())) {
                        SupplierLight supplier = conditionComplete
                                .getSupplier();
                        if (supplier.getBondedState() != null) {
                            switch (supplier.getBondedState()) {
                                case NOT_BONDED: {
                                    if (Boolean.TRUE.equals(artC.getBonded())) {
                                        validationObjects
                                                .add(new ScreenValidationObject(
                                                        ValidationStateE.FATAL,
                                                        "Article "
                                                                + artC.getNumber()
                                                                + " - "
                                                                + artC.getName()
                                                                + " is bonded but Supplier "
                                                                + injectedSupplier
                                                                        .getName()
                                                                + " can only deliver not bonded articles"));
                                    }
                                    break;
                                }
                                case ONLY_BONDED: {
                                    if (Boolean.FALSE.equals(artC.getBonded())) {
                                        validationObjects
                                                .add(new ScreenValidationObject(
                                                        ValidationStateE.FATAL,
                                                        "Article "
                                                                + artC.getNumber()
                                                                + " - "
                                                                + artC.getName()
                                                                + " is not bonded but Supplier "
                                                                + injectedSupplier
                                                                        .getName()
                                                                + " can only deliver bonded articles"));
                                    }
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Reached when the supplier is not among the article's suppliers, or when the
                    // position has no supplier condition; both give the not-delivered-by message.
                    validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Phrase.getPhrase(
                            Phrase.articleIsNotDeliveredBy,
                            new Object[] { injectedSupplier.getName(), artC.getNumber(), artC.getName() })));
                }


            }

            // Each acceptation's customs documents need an id: a null or empty id is an error, as
            // is any text that parses to 0, while text that does not parse is accepted. Example:
            // "0", "00" and "" are flagged, "42" and "A17" pass. One flagged document gives a
            // single message for the whole position.
            boolean foundErrorDoc = false;
            Iterator<Node<?>> it = model.getNode().getChildNamed(PurchaseOrderPositionComplete_.transactions)
                    .getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<StockTransactionComplete> n = (Node<StockTransactionComplete>) it.next();
                if (n.getValue() instanceof PurchaseOrderAcceptationComplete) {
                    Iterator<Node<?>> docs = n.getChildNamed(PurchaseOrderAcceptationComplete_.customsDocs)
                            .getFailSafeChildIterator();
                    while (docs.hasNext()) {
                        Node<CustomsDocumentComplete> doc = (Node<CustomsDocumentComplete>) docs.next();
                        String value = doc.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue();
                        if (value != null && !value.isEmpty()) {
                            try {
                                Integer integer = Integer.valueOf(value);
                                if (integer == 0) {
                                    // only 0 is a bad number
                                    foundErrorDoc = true;
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            foundErrorDoc = true;
                        }
                    }
                }
            }
            // The message names the position by article number and name.
            if (foundErrorDoc) {
                String t = Words.EnsureCustomsDocsIdIsSet;
                t += " " + Words.ForPosition + " ";
                BasicArticleLight artL = (BasicArticleLight) model.getNode().getChildNamed(
                        PurchaseOrderPositionComplete_.article).getValue();
                t += artL.getNumber() + " - " + artL.getName();
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, t));
            }
            return validationObjects;
        }

        /**
         * Check variant only: moves an UNCHECKED position to APPROVED with the current time;
         * positions in any other review state keep it.
         */
        public void checkUnchecked() {
            if (isCheckModule()) {
                if (model.getNode().getChildNamed(PurchaseOrderPositionComplete_.reviewState).getValue()
                        .equals(OrderReviewStateE.UNCHECKED)) {
                    model.getNode().getChildNamed(PurchaseOrderPositionComplete_.reviewState)
                            .setValue(OrderReviewStateE.APPROVED, System.currentTimeMillis());
                }
            }
        }

        /**
         * Supplies values for the first five columns, used for sorting; the others return null.
         * Column 0 is the raw sequence number that configTable sorts on.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return label.getNode().getValue();
                case 1:
                    return positionState.toString();
                case 2:
                    if (articleName instanceof TextLabel) {
                        return ((TextLabel) articleName).getText();
                    } else {
                        return ((SearchTextField2) articleName).getText();
                    }
                case 3:
                    return ordered.getText();
                case 4:
                    return received.getText();
                default:
                    return null;
            }
        }

        /**
         * Recomputes article presence, approval and transaction count from the node on every call
         * instead of using the constructor flags, and defaults a null review state. The early
         * return covers calls after kill, which clears the widget fields.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            boolean placed = model.getNode().getChildNamed(PurchaseOrderPositionComplete_.state).getValue() == OrderStateE.PLACED;
            if (model.getNode().getChildNamed(PurchaseOrderPositionComplete_.reviewState).getValue() == null) {
                model.getNode().getChildNamed(PurchaseOrderPositionComplete_.reviewState)
                        .setValue(OrderReviewStateE.UNCHECKED, 0);
            }
            boolean isSet = model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article)
                    .getValue(BasicArticleComplete.class) != null;
            boolean isRowApproved = model.getNode().getChildNamed(PurchaseOrderPositionComplete_.reviewState)
                    .getValue() == OrderReviewStateE.APPROVED;
            boolean hasTransaction = model.getNode().getChildNamed(PurchaseOrderPositionComplete_.transactions)
                    .getChildCount() > 0;
            if (expandIcon == null) {
                return;
            }
            expandIcon.setEnabled(isEnabled && hasTransaction);
            articleName.setEnabled(isEnabled);
            ordered.setEnabled(isEnabled);
            if (changeOrder != null) {
                // A closed position allows changeOrder only after enableAmountChange; a cancelled
                // one never does, nor one without an article or the quantity right.
                changeOrder.setEnabled(isEnabled && (!isClosed || isAmountChange) && isQuantityChangeble && isSet
                        && !isCancelled);
            }
            received.setEnabled(isEnabled);
            rejected.setEnabled(isEnabled);
            if (infoButton != null) {
                infoButton.setEnabled(isEnabled && isSet);
            }
            positionState.setEnabled(isEnabled);
            label.setEnabled(isEnabled);
            rec_attention.setEnabled(isEnabled && isSet);
            rej_attention.setEnabled(isEnabled && isSet);
            if (targetStoreAndDepartment != null) {
                targetStoreAndDepartment.setEnabled(isEnabled && isSet);
            }
            if (editTargetStoreAndDepartment != null) {
                editTargetStoreAndDepartment.setEnabled(isEnabled && isSet);
            }

            if (isCheckModule()) {
                customerOwned.setEnabled(isEnabled);
                price.setEnabled(isEnabled);
                sum.setEnabled(isEnabled);
                // The review combo follows the same rule as checkAll: the state right, and on an
                // approved row also the review edit right.
                state.setEnabled(isEnabled && isStateEditable && (!isRowApproved || isEditPreviewState));
                articleInfo.setEnabled(isEnabled);
            } else {
                if (labelCount != null) {
                    labelCount.setEnabled(isEnabled);
                }
            }
            if (comment != null) {
                comment.setEnabled(isEnabled && isSet);
            }
            if (deleteButton != null) {
                deleteButton.setEnabled(isEnabled);
            }
            // Customs and transport rights are read from the provider on each call.
            if (customs != null) {
                boolean ec = provider.isWritable(PurchaseOrderComplete_.customsDocuments);
                customs.setEnabled(isEnabled && ec);
            }
            if (transportTypes != null) {
                boolean ec = provider.isWritable(PurchaseOrderComplete_.transportCosts);
                transportTypes.setEnabled(isEnabled && ec);
            }
            // editPacking uses the state captured at construction, so a position placed later does
            // not enable it.
            if (editPacking != null) {
                editPacking.setEnabled(isEnabled && isPositionPlaced && isSet);
            }
            if (allergenButton != null) {
                allergenButton.setEnabled(isEnabled);
            }
            if (halalButton != null) {
                halalButton.setEnabled(isEnabled);
            }
        }

        /**
         * A missing flag counts as invalid, as does any value other than TRUE.
         */
        private boolean isConversionValid() {
            return Boolean.TRUE.equals(model
                    .getNode()
                    .getChildNamed(PurchaseOrderPositionComplete_.orderUnitConversionValidity)
                    .getValue());
        }

        /**
         * Places the row's widgets from left to right by the panel's column widths. currentX is
         * the start of the current column and w its width; each widget is centred vertically in
         * the row. The column indices must match getColumns.
         */
        private class Layout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Column 0 holds the 30 pixel sequence label at its left and the expand icon at
                // its right edge.
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                label.setLocation(getCellPadding(), (int) ((parent.getHeight() - label.getPreferredSize().getHeight()) / 2D));
                label.setSize(30, (int) label.getPreferredSize().getHeight());
                expandIcon.setLocation((int) (currentX + w - (getCellPadding() + expandIcon.getPreferredSize()
                        .getWidth())),
                        (int) ((parent.getHeight() - expandIcon.getPreferredSize().getHeight()) / 2D));
                expandIcon.setSize(expandIcon.getPreferredSize());
                currentX = currentX + w;
                w = model.getParentModel().getColumnWidth(1);
                positionState.setLocation(currentX + table.getCellPadding(),
                        (int) ((parent.getHeight() - positionState.getPreferredSize().getHeight()) / 2D));
                positionState.setSize(w - 2 * OrderPositionsDetailsPanel.this.table.getCellPadding(),
                        (int) positionState.getPreferredSize().getHeight());
                currentX = currentX + w;

                w = model.getParentModel().getColumnWidth(2);
                articleName.setLocation(currentX + table.getCellPadding(),
                        (int) ((parent.getHeight() - articleName.getPreferredSize().getHeight()) / 2D));
                articleName.setSize(w - 2 * OrderPositionsDetailsPanel.this.table.getCellPadding(),
                        (int) articleName.getPreferredSize().getHeight());
                currentX = currentX + w;

                w = model.getParentModel().getColumnWidth(3);
                // When changeOrder exists, ordered is narrowed by its width and an inner padding
                // so the button fits after it within the column.
                int offset = 0;
                if (changeOrder != null) {
                    offset = (int) changeOrder.getPreferredSize().getWidth() + getInnerCellPadding();
                }
                ordered.setLocation(currentX + table.getCellPadding(),
                        (int) ((parent.getHeight() - ordered.getPreferredSize().getHeight()) / 2D));
                ordered.setSize(w - (2 * OrderPositionsDetailsPanel.this.table.getCellPadding() + offset),
                        (int) ordered.getPreferredSize().getHeight());
                if (changeOrder != null) {
                    changeOrder
                            .setLocation(
                                    ordered.getX() + ordered.getWidth() + table.getInnerCellPadding(),
                                    (int) ((parent.getHeight() - changeOrder.getPreferredSize().getHeight()) / 2D));
                    changeOrder.setSize(changeOrder.getPreferredSize());

                }
                currentX = currentX + w;

                w = model.getParentModel().getColumnWidth(4);
                received.setLocation(currentX + table.getCellPadding(),
                        (int) ((parent.getHeight() - received.getPreferredSize().getHeight()) / 2D));
                // Received and rejected keep their preferred width, so each remark button sits
                // right after its text rather than at the column end.
                received.setSize((int) received.getPreferredSize().getWidth(),
                        (int) received.getPreferredSize().getHeight());
                rec_attention
                        .setLocation(
                                received.getX()
                                        + received.getWidth()
                                        + OrderPositionTableRow.this.getInnerCellPadding(),
                                (int) ((parent.getHeight() - rec_attention.getPreferredSize()
                                        .getHeight()) / 2D));
                rec_attention.setSize(rec_attention.getPreferredSize());
                currentX = currentX + w;

                w = model.getParentModel().getColumnWidth(5);
                rejected.setLocation(currentX + table.getCellPadding(),
                        (int) ((parent.getHeight() - rejected.getPreferredSize().getHeight()) / 2D));
                rejected.setSize((int) rejected.getPreferredSize().getWidth(),
                        (int) rejected.getPreferredSize().getHeight());
                rej_attention
                        .setLocation(
                                rejected.getX()
                                        + rejected.getWidth()
                                        + OrderPositionTableRow.this.getInnerCellPadding(),
                                (int) ((parent.getHeight() - rej_attention.getPreferredSize()
                                        .getHeight()) / 2D));
                rej_attention.setSize(rej_attention.getPreferredSize());
                currentX = currentX + w;

                w = model.getParentModel().getColumnWidth(6);
                // Check variant: customer owned in column 6, day price in 7, sum in 8 and review
                // state in 9.
                if (isCheckModule()) {
                    customerOwned.setLocation(currentX + OrderPositionTableRow.this.getCellPadding(),
                            (int) ((parent.getHeight() - customerOwned.getPreferredSize().getHeight()) / 2D));
                    customerOwned.setSize(customerOwned.getPreferredSize());
                    currentX = currentX + w;
                    w = model.getParentModel().getColumnWidth(7);
                    price.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - price.getPreferredSize().getHeight()) / 2D));
                    // The price label is narrowed by the widths of the info and customs buttons
                    // that share its column.
                    price.setSize(
                            (int) (w - (2 * getCellPadding() + 2 * getInnerCellPadding()
                                    + articleInfo.getPreferredSize().getWidth() + customs.getPreferredSize()
                                    .getWidth())),
                            (int) price.getPreferredSize().getHeight());
                    currentX = currentX + w;
                    w = model.getParentModel().getColumnWidth(8);
                    // The info, transport and customs buttons are right-aligned at the end of the
                    // day price column, placed from right to left.
                    articleInfo.setLocation(
                            (int) (currentX - (getCellPadding() + articleInfo.getPreferredSize().getWidth())),
                            (int) ((parent.getHeight() - articleInfo.getPreferredSize().getHeight()) / 2D));
                    articleInfo.setSize(articleInfo.getPreferredSize());

                    transportTypes
                            .setLocation(
                                    articleInfo.getX() - (transportTypes.getWidth() + getInnerCellPadding()),
                                    (int) ((parent.getHeight() - transportTypes.getPreferredSize().getHeight()) / 2D));
                    transportTypes.setSize(transportTypes.getPreferredSize());
                    customs.setLocation((int) (transportTypes.getX() - (customs.getPreferredSize().getWidth()
                            + getCellPadding())),
                            (int) ((parent.getHeight() - customs.getPreferredSize().getHeight()) / 2D));
                    customs.setSize(customs.getPreferredSize());
                    sum.setLocation(currentX + OrderPositionTableRow.this.getCellPadding(),
                            (int) ((parent.getHeight() - sum.getPreferredSize().getHeight()) / 2D));
                    sum.setSize(w - 2 * OrderPositionTableRow.this.getCellPadding(),
                            (int) sum.getPreferredSize().getHeight());
                    currentX = currentX + w;

                    w = model.getParentModel().getColumnWidth(9);
                    state.setLocation(currentX + OrderPositionTableRow.this.getCellPadding(),
                            (int) ((parent.getHeight() - state.getPreferredSize().getHeight()) / 2D));
                    state.setSize(w - 2 * OrderPositionTableRow.this.getCellPadding(),
                            (int) state.getPreferredSize().getHeight());

                } else {
                    // index is the next column to read; the label-count column exists only for
                    // non-solar companies, so with it the store column is 7 and the button column
                    // 8, without it 6 and 7.
                    int index = 7;

                    if (labelCount != null) {
                        labelCount.setLocation(currentX + OrderPositionTableRow.this.getCellPadding(),
                                (int) ((parent.getHeight() - labelCount.getPreferredSize().getHeight()) / 2D));
                        labelCount.setSize(w - 2 * OrderPositionTableRow.this.getCellPadding(),
                                (int) label.getPreferredSize().getHeight());
                        currentX = currentX + w;
                        w = model.getParentModel().getColumnWidth(index++);
                    }
                    if (targetStoreAndDepartment != null) {
                        targetStoreAndDepartment
                                .setLocation(
                                        currentX + OrderPositionTableRow.this.getCellPadding(),
                                        (int) ((parent.getHeight() - targetStoreAndDepartment
                                                .getPreferredSize()
                                                .getHeight()) / 2D));
                        targetStoreAndDepartment
                                .setSize(
                                        (int) (w
                                                - 2
                                                        * OrderPositionTableRow.this.getCellPadding() -
                                                (OrderPositionTableRow.this.getInnerCellPadding()
                                                        + editTargetStoreAndDepartment.getPreferredSize()
                                                                .getWidth())),
                                        (int) targetStoreAndDepartment
                                                .getPreferredSize()
                                                .getHeight());
                        editTargetStoreAndDepartment
                                .setLocation(
                                        targetStoreAndDepartment.getX() + targetStoreAndDepartment.getWidth() + getInnerCellPadding(),
                                        (int) ((parent.getHeight() - editTargetStoreAndDepartment
                                                .getPreferredSize()
                                                .getHeight()) / 2D));
                        editTargetStoreAndDepartment
                                .setSize(
                                        editTargetStoreAndDepartment.getPreferredSize());
                    }
                    currentX = currentX + w;
                    w = model.getParentModel().getColumnWidth(index++);

                    // nx is the next free x in the button column, filled in the order editPacking,
                    // customs, transport, comment, info, allergen, halal and delete, the order
                    // whose widths getColumns sums.
                    int nx = currentX + getCellPadding();
                    if (canChangeSupplierCondition()) {
                        editPacking.setLocation(currentX + getCellPadding(),
                                (int) ((parent.getHeight() - editPacking.getPreferredSize().getHeight())
                                        / 2D));
                        editPacking.setSize(editPacking.getPreferredSize());
                        nx = editPacking.getX() + editPacking.getWidth() + getInnerCellPadding();
                    }
                    if (!isSolarCompany) {
                        customs.setLocation(nx,
                                (int) ((parent.getHeight() - customs.getPreferredSize().getHeight()) / 2D));
                        customs.setSize(customs.getPreferredSize());
                        transportTypes
                                .setLocation(
                                        customs.getX() + customs.getWidth() + table.getInnerCellPadding(),
                                        (int) ((parent.getHeight() - transportTypes.getPreferredSize().getHeight()) / 2D));
                        transportTypes.setSize(transportTypes.getPreferredSize());
                        nx = transportTypes.getX() + transportTypes.getWidth();
                    }

                    comment.setLocation(nx + table.getInnerCellPadding(),
                            (int) ((parent.getHeight() - comment.getPreferredSize().getHeight()) / 2D));
                    comment.setSize(comment.getPreferredSize());
                    infoButton.setLocation(comment.getX() + comment.getWidth() + table.getInnerCellPadding(),
                            (int) ((parent.getHeight() - infoButton.getPreferredSize().getHeight()) / 2D));
                    infoButton.setSize(infoButton.getPreferredSize());
                    nx = infoButton.getX() + infoButton.getWidth();
                    if (allergenButton != null) {
                        allergenButton.setLocation(infoButton.getX() + infoButton.getWidth() + getInnerCellPadding(),
                                (int) ((parent.getHeight() - allergenButton.getPreferredSize().getHeight()) / 2D));
                        allergenButton.setSize(allergenButton.getPreferredSize());
                        nx = allergenButton.getX() + allergenButton.getWidth();
                    }
                    if (halalButton != null) {
                        halalButton.setLocation(nx + getInnerCellPadding(),
                                (int) ((parent.getHeight() - halalButton.getPreferredSize().getHeight()) / 2D));
                        halalButton.setSize(halalButton.getPreferredSize());
                        nx = halalButton.getX() + halalButton.getWidth();
                    }

                    if (deleteButton != null) {
                        deleteButton
                                .setLocation(
                                        nx + getCellPadding(),
                                        (int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2D));
                        deleteButton.setSize(deleteButton.getPreferredSize());
                    }
                }
            }

            /**
             * Every row has the table's default height; the width is left to the table.
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

        }

        /**
         * Handles the row buttons; editPacking and the store edit button have their own listeners
         * and do not pass through here.
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == expandIcon) {
                // Toggles showing the transaction rows; validate then lays out the editor again
                // for the changed height.
                setExpanded(!isExpanded(), true);
                editor.validate();
            } else if (source == rec_attention || source == rej_attention) {
                // Both remark buttons show the insert stored on the pressed button, in a popup 150
                // pixels wide.
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(null, false, false, Words.Remarks);
                StockTransactionRemarkButton<?> b = (StockTransactionRemarkButton<?>) source;
                popUp.setView(b.getPopUpView());
                popUp.showPopUp(x, y, 150, -1, null, b);

            } else if (source == changeOrder) {
                changeAmount(x, y);
            } else if (source == deleteButton) {
                // Removes the position node from the orderPositions list with the current time;
                // the row is dropped with it.
                this.getModel().getNode().getParent()
                        .removeChild(getModel().getNode(), System.currentTimeMillis());
            } else if (source == comment) {
                // A placed position with the comment right gets an editable comment popup;
                // otherwise the comment is shown read-only, without OK or Cancel buttons.
                if (isPositionPlaced && isCommentable) {
                    InnerPopupFactory.showEnterMessagePopup(Words.EnterComment, this, comment,
                            model.getNode().getChildNamed(PurchaseOrderPositionComplete_.comment), x, y);
                } else {
                    InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                    popUp.setAttributes(source, false, false, Words.Comment);
                    popUp.hideCancelButton();
                    popUp.hideOkButton();
                    popUp.setView(new StringPopUpInsert((String) model.getNode()
                            .getChildNamed(PurchaseOrderPositionComplete_.comment).getValue()));
                    popUp.showPopUp(x, y, 200, 50, null, source);
                }
            } else if (source == customs) {
                // Customs documents of the position, editable as the provider allows.
                InnerPopupFactory.showCustomsDocumentsEditPopup(source, this.getModel().getNode()
                        .getChildNamed(PurchaseOrderPositionComplete_.customsDocuments),
                        provider, false, x, y, PurchaseOrderPositionComplete_.customsDocuments.getFieldName(),
                        Words.AssociatedDocuments);
            } else if (source == transportTypes) {
                // Transport costs are kept on the transactions node and are editable only in the
                // editing variant.
                InnerPopupFactory.showTransportCostsEditPopup(source, this.getModel().getNode().getChildNamed(
                        PurchaseOrderPositionComplete_.transactions), provider, !isCheckModule(), x,
                        y, PurchaseOrderPositionComplete_.transactions.getFieldName());
            } else if (source == allergenButton) {
                // The allergen popup is read-only without the spot check right.
                if (artC != null) {
                    boolean spotCheckAllowed = provider.isWritable(PurchaseOrderAccess.ALLERGEN_SPOT_CHECK);
                    InnerPopupFactory.showAllergenInfo(source, (PurchaseOrderPositionLight) this.getModel().getNode()
                            .getValue(), artC, provider, x,
                            y, !spotCheckAllowed);
                }
            } else if (source == halalButton) {
                // Certificate view comes before the spot check; without either of them the button
                // opens nothing.
                if (artC != null) {
                    boolean spotCheckAllowed = provider.isWritable(PurchaseOrderAccess.HALAL_CHECK);
                    boolean showHalalCertificate = Boolean.TRUE.equals(viewSettings.getShowHalalCertification());
                    if (showHalalCertificate) {
                        InnerPopupFactory.showHalalInfoCertificate(source, (PurchaseOrderPositionLight) this.getModel().getNode()
                                .getValue(), artC, provider, x,
                                y, true);
                    } else if (spotCheckAllowed) {
                        InnerPopupFactory.showHalalInfoSpotCheck(source, (PurchaseOrderPositionLight) this.getModel().getNode()
                                .getValue(), artC, provider, x,
                                y, !spotCheckAllowed);
                    }
                }
            }
        }

        /**
         * Prepares the helper children that OrderAmountChangingPopup edits: REMARKS, NEW and OLD
         * price unit, NEW and OLD price from the position's price unit and supplier price, and
         * NEW_AMOUNT from the quantity. Each is created only when missing, so reopening the popup
         * continues from the last edited values while the OLD ones keep the values from the first
         * opening. popUpClosed applies the result.
         */
        private void changeAmount(int x, int y) {

            Node<StoreQuantityComplete> newAmount = model.getNode().getChildNamed(DtoFieldConstants.NEW_AMOUNT);
            Node<?> remarks = model.getNode().getChildNamed(DtoFieldConstants.REMARKS);
            if (remarks == null) {
                remarks = new ListNode<>();
                remarks.setName(DtoFieldConstants.REMARKS);
                model.getNode().addChild(remarks, 0);
            }

            Node newPriceUnit = model.getNode().getChildNamed(DtoFieldConstants.NEW_PRICE_UNIT);
            if (newPriceUnit == null) {
                newPriceUnit = new DTONode<UnitComplete>();
                newPriceUnit.setName(DtoFieldConstants.NEW_PRICE_UNIT.getFieldName());
                UnitComplete unit = (UnitComplete) model.getNode()
                        .getChildNamed(PurchaseOrderPositionComplete_.priceUnit)
                        .getValue();
                newPriceUnit.setValue(unit, 0);
                model.getNode().addChild(newPriceUnit, 0);
            }

            Node oldPriceUnit = model.getNode().getChildNamed(DtoFieldConstants.OLD_PRICE_UNIT);
            if (oldPriceUnit == null) {
                oldPriceUnit = new DTONode<UnitComplete>();
                oldPriceUnit.setName(DtoFieldConstants.OLD_PRICE_UNIT.getFieldName());
                UnitComplete unit = (UnitComplete) model.getNode()
                        .getChildNamed(PurchaseOrderPositionComplete_.priceUnit)
                        .getValue();
                oldPriceUnit.setValue(unit, 0);
                model.getNode().addChild(oldPriceUnit, 0);
            }

            Node<PriceComplete> newPriceNode = model.getNode().getChildNamed(DtoFieldConstants.NEW_PRICE);
            Node<PriceComplete> newPrice = newPriceNode;
            if (newPrice == null) {
                newPrice = new DTONode();
                newPrice.setName(DtoFieldConstants.NEW_PRICE.getFieldName());
                PriceComplete price = (PriceComplete) model.getNode()
                        .getChildNamed(PurchaseOrderPositionComplete_.supplierPrice).getValue();
                newPrice.setValue(price, 0);
                model.getNode().addChild(newPrice, 0);
            }
            Node<PriceComplete> oldPriceNode = model.getNode().getChildNamed(DtoFieldConstants.OLD_PRICE);
            Node<PriceComplete> oldPrice = oldPriceNode;
            if (oldPrice == null) {
                oldPrice = new DTONode();
                oldPrice.setName(DtoFieldConstants.OLD_PRICE.getFieldName());
                PriceComplete price = (PriceComplete) model.getNode()
                        .getChildNamed(PurchaseOrderPositionComplete_.supplierPrice).getValue();
                oldPrice.setValue(price, 0);
                model.getNode().addChild(oldPrice, 0);
            }

            // get original Quantity!
            Node<Long> amountNode = ordered.getNode().getChildNamed(StoreQuantityComplete_.amount);
            double amount;
            if (amountNode != null) {
                amount = TransactionToolkit.getLongValue(amountNode).doubleValue();
            } else {
                PurchaseOrderPositionComplete order = (PurchaseOrderPositionComplete) model.getNode().getValue();
                amount = order.getQuantity().getAmount();
            }

            Node<UnitComplete> unitNode = ordered.getNode().getChildNamed(StoreQuantityComplete_.unit);
            UnitComplete unit;
            if (unitNode != null) {
                unit = unitNode.getValue();
            } else {
                PurchaseOrderPositionComplete order = (PurchaseOrderPositionComplete) model.getNode().getValue();
                unit = order.getQuantity().getUnit();
            }
            QuantityComplete q = new QuantityComplete(amount, unit);

            // NEW_AMOUNT normally exists already from the constructor; it is created here for a
            // row built without an article.
            if (newAmount == null) {
                newAmount = new EmbeddedDTONode<StoreQuantityComplete>();
                newAmount.setName(DtoFieldConstants.NEW_AMOUNT);
                StoreQuantityComplete qt = new StoreQuantityComplete();
                qt.setAmount(TransactionToolkit.getLongValue(model.getNode().getChildNamed(
                        PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_.amount)));
                qt.setUnit((UnitComplete) model.getNode().getChildNamed(PurchaseOrderPositionComplete_.quantity,
                        StoreQuantityComplete_.unit).getValue());
                newAmount.setValue(qt, 0);
                model.getNode().addChild(newAmount, 0);
            }

            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(changeOrder, true, true, Words.ChangeOrderAmount);
            // The order date is reached through the position's order reference and becomes the
            // validity time of unit conversions in the popup.
            Date date = (Date) model.getNode().getChildNamed(PurchaseOrderPositionComplete_.order, PurchaseOrderComplete_.orderDate).getValue();
            Timestamp validity = new Timestamp(date.getTime());
            Node<?> oldAmount = model.getNode().getChildNamed(PurchaseOrderPositionComplete_.quantity);
            popUp.setView(new OrderAmountChangingPopup(newAmount, oldAmount, model.getNode().getChildNamed(
                    PurchaseOrderPositionComplete_.article), validity, model.getNode().getChildNamed(
                            DtoFieldConstants.NEW_PRICE), model.getNode().getChildNamed(DtoFieldConstants.OLD_PRICE),
                    model.getNode().getChildNamed(DtoFieldConstants.NEW_PRICE_UNIT),
                    model.getNode().getChildNamed(DtoFieldConstants.OLD_PRICE_UNIT), model.getNode()
                            .getChildNamed(DtoFieldConstants.REMARKS), OrderPositionMutationRemarkComplete.class,
                    model.getNode()
                            .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition)
                    ,
                    isConversionValid(), TransactionType.PURCHASE));
            // The row is the popup listener and changeOrder the caller; popUpClosed applies the
            // change only when the caller is changeOrder.
            popUp.showPopUp(x, y, 200, -1, this, changeOrder);
        }

        /**
         * Cancelled popups (null xargs) change nothing. For the amount popup it checks the
         * threshold, unless the user may ignore it, then writes price unit, supplier price and
         * quantity back to the position, flags a quantity change on placed orders and marks the
         * ordered cell when the amount differs. The comment popup also reports here, as it was
         * opened with this row as listener.
         */
        @Override
        public void popUpClosed(InnerPopUp2 source, Object... xargs) {
            if (xargs == null) {
                return;
            }
            if (source.getCaller() == changeOrder) {

                Node<StoreQuantityComplete> newAmount = model.getNode().getChildNamed(DtoFieldConstants.NEW_AMOUNT);
                // The popup's edits of NEW_AMOUNT are committed before its value is read.
                newAmount.commitThis();
                Node<UnitComplete> priceUnit = model.getNode().getChildNamed(DtoFieldConstants.NEW_PRICE_UNIT);
                Node<PriceComplete> newPrice = model.getNode().getChildNamed(DtoFieldConstants.NEW_PRICE);
                StoreQuantityComplete oldQuantity = new StoreQuantityComplete();
                oldQuantity.setAmount(TransactionToolkit.getLongValue(model.getNode().getChildNamed(
                        OrderPositionComplete_.quantity, StoreQuantityComplete_.amount)));
                oldQuantity.setUnit((UnitComplete) model.getNode().getChildNamed(OrderPositionComplete_.quantity,
                        StoreQuantityComplete_.unit).getValue());
                Date orderDate = (Date) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderDate)
                        .getValue();
                // Without an order date the delivery date is used as validity time for the
                // threshold checks.
                if (orderDate == null) {
                    orderDate = (Date) editor.getModel().getNode()
                            .getChildNamed(PurchaseOrderComplete_.deliveryDate).getValue();
                }
                // The user may ignore the threshold when the module access right lists the
                // IGNORE_ORDER_AMOUNT_THRESHOLD field by name.
                ModuleAccessRightComplete br = HUDToolkit.getCurrentAccessRight(
                        PurchaseOrderAccess.MODULE_PURCHASE,
                        currentUser);
                boolean canOverrideThreshold = false;
                for (DataFieldAccessRightComplete access : br
                        .getFieldAccessRights()) {
                    if (access.getField().getName()
                            .equals(PurchaseOrderAccess.IGNORE_ORDER_AMOUNT_THRESHOLD.getName())) {
                        canOverrideThreshold = true;
                    }
                }
                if (!canOverrideThreshold) {
                    SupplierLight supplier = (SupplierLight) editor.getModel().getNode()
                            .getChildNamed(PurchaseOrderComplete_.supplier).getValue();
                    // A false isAmountOverflow result means the new amount exceeds the allowed
                    // increase over orderedQuantity, counted from zero already received in the
                    // main store unit; the error is shown and nothing is written. Example: with a
                    // threshold of 10, ordered 100 and a new amount of 115 are refused.
                    if (!ReceiveToolkit.isAmountOverflow(orderedQuantity,
                            new StoreQuantityComplete(0L, artC.getMainStoreUnit()),
                            new QuantityComplete(newAmount.getValue().getAmount().doubleValue(), newAmount.getValue()
                                    .getUnit()), settings, supplier, artC, new Timestamp(orderDate.getTime()))) {
                        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
                        validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                                "New amount is more than " + settings.getReceiveThreshold()
                                        + "% bigger than old amount"));
                        InnerPopupFactory.showErrorDialog(validationObjects, "Unable to change order amount", this);
                        return;
                    }
                    // The underflow check does the same for decreases, using the underflow
                    // threshold.
                    if (!ReceiveToolkit.isAmountUnderflow(orderedQuantity,
                            new StoreQuantityComplete(0L, artC.getMainStoreUnit()),
                            new QuantityComplete(newAmount.getValue().getAmount().doubleValue(), newAmount.getValue()
                                    .getUnit()), settings, supplier, artC, new Timestamp(orderDate.getTime()))) {
                        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
                        validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                                "New amount is more than " + settings.getReceiveThresholdUnderflow()
                                + "% smaller than old amount"));
                        InnerPopupFactory.showErrorDialog(validationObjects, "Unable to change order amount", this);
                        return;
                    }
                }
                // Price unit and supplier price are taken from the helper nodes the popup edited,
                // with timestamp 0.
                model.getNode().getChildNamed(PurchaseOrderPositionComplete_.priceUnit)
                        .setValue(priceUnit.getValue(), 0);
                model.getNode().getChildNamed(PurchaseOrderPositionComplete_.supplierPrice)
                        .setValue(newPrice.getValue(), 0);
                changeOrder.setEnabled(true);
                // The position now counts as validly converted, so ordered is no longer drawn as
                // invalid.
                model.getNode().getChildNamed(PurchaseOrderPositionComplete_.orderUnitConversionValidity)
                        .setValue(true, 0);
                Long newAmountValue = TransactionToolkit.getLongValue(newAmount
                        .getChildNamed(StoreQuantityComplete_.amount));
                Long oldAmountValue = orderedQuantity.getAmount();
                // ordered's node receives the NEW_AMOUNT value; the same object is then given the
                // new amount and unit and stored as the position quantity.
                ordered.getNode().setValue(newAmount.getValue(), System.currentTimeMillis());
                UnitComplete newUnit = newAmount.getChildNamed(StoreQuantityComplete_.unit).getValue();
                StoreQuantityComplete qq = (StoreQuantityComplete) ordered.getNode().getValue();
                boolean unitChange = !qq.getUnit().equals(newUnit);
                qq.setAmount(newAmountValue);
                qq.setUnit(newUnit);

                model.getNode().getChildNamed(OrderPositionComplete_.quantity).setValue(qq, 0);
                // A marker child with no value is added once, when the position has no state node
                // or is PLACED and the order node's state is PLACED as well.
                if ((model.getNode().getChildNamed(PurchaseOrderPositionComplete_.state) == null) ||
                        (model.getNode().getChildNamed(PurchaseOrderPositionComplete_.state).getValue() == OrderStateE.PLACED)) {
                    if (editor.getModel().getNode().getChildNamed(PurchaseOrderPositionComplete_.state).getValue() == OrderStateE.PLACED) {
                        if (model.getNode().getChildNamed(DtoFieldConstants.HAS_QUANTITY_CHANGE) == null) {
                            Node n = new Node();
                            n.setName(DtoFieldConstants.HAS_QUANTITY_CHANGE);
                            model.getNode().addChild(n, 0);
                        }
                    }
                }
                // The corner mark shows when the amount differs from the originally ordered one or
                // unitChange holds; returning to the old amount removes it.
                if (newAmountValue.longValue() == oldAmountValue.longValue() && !unitChange) {
                    ordered.setLeftUpperCornerPainting(false, AttributesConverter.getColor4String(LafLoader
                            .getLafLoader().getAttribute("productionplanner_stocksetted_color")));
                } else {
                    ordered.setLeftUpperCornerPainting(true, AttributesConverter.getColor4String(LafLoader
                            .getLafLoader().getAttribute("productionplanner_stocksetted_color")));
                }
                ordered.updateString();
            }
            // The info popup is rebuilt after any confirmed popup, so it shows the new amount and
            // price.
            if (infoButton != null) {
                infoButton.installStringViewer(OrderToolkit.createInfoInsert(acceptations,
                        (PurchaseOrderComplete) editor.getModel().getNode().getValue(PurchaseOrderComplete.class),
                        model));
            }
            // Refreshes the chosen state of the comment button, since the comment popup also
            // closes through here.
            ensureCommentState();
        }

        /**
         * Loads the full article for the chosen search result through BasicArticleLoader, with
         * this row receiving it in remoteObjectLoaded.
         */
        @Override
        public void newValueSelected(SearchTextField2 source, Node<?> n) {
            new BasicArticleLoader(((BasicArticleReference) n.getValue(BasicArticleLight.class)), this,
                    n, this);
        }

        /**
         * Resets the position for the chosen article: quantity 0 in its main store unit, the
         * article's price unit, an empty supplier price when none is set, and a copy of the
         * supplier condition for the order's supplier, tax zone and order date. NEW_AMOUNT is
         * reset to zero and ordered is bound to it, then the row is enabled.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void remoteObjectLoaded(Node<?> node) {
            this.artC = node.getValue(BasicArticleComplete.class);
            model.getNode()
                    .getChildNamed(PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_.unit)
                    .setValue(this.artC.getMainStoreUnit(), System.currentTimeMillis());
            model.getNode()
                    .getChildNamed(PurchaseOrderPositionComplete_.quantity,
                            StoreQuantityComplete_.amount)
                    .setValue(0L, System.currentTimeMillis());
            model.getNode().getChildNamed(PurchaseOrderPositionComplete_.quantity)
                    .commitThis(StoreQuantityComplete.class);
            if (model.getNode().getChildNamed(PurchaseOrderPositionComplete_.supplierPrice).getValue() == null) {
                model.getNode().getChildNamed(PurchaseOrderPositionComplete_.supplierPrice)
                        .setValue(new PriceComplete(), 0);
            }
            model.getNode().getChildNamed(PurchaseOrderPositionComplete_.priceUnit)
                    .setValue(this.artC.getPriceUnit(), 0);
            // RE-REGISTER NODE!
            model.getNode()
                    .getChildNamed(PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_.unit)
                    .removeNodeListener(this);
            // Removing the listener before adding it again keeps the row registered once on the
            // unit and amount nodes when an article is chosen more than once.
            model.getNode()
                    .getChildNamed(PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_.unit)
                    .addNodeListener(this);
            model.getNode()
                    .getChildNamed(PurchaseOrderPositionComplete_.quantity,
                            StoreQuantityComplete_.amount)
                    .removeNodeListener(this);
            model.getNode()
                    .getChildNamed(PurchaseOrderPositionComplete_.quantity,
                            StoreQuantityComplete_.amount)
                    .addNodeListener(this);
            Boolean useTaxZone = (Boolean) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.useTaxZone)
                    .getValue();
            TaxZoneComplete taxZone = (TaxZoneComplete) editor.getModel().getNode()
                    .getChildNamed(PurchaseOrderComplete_.taxZone).getValue();
            Date date = (Date) editor.getModel().getNode().getChildNamed(PurchaseOrderLight_.orderDate).getValue();
            Timestamp validity = new Timestamp(date.getTime());
            // When no condition is found for the supplier, tax zone and date, the position keeps
            // its current condition.
            SupplierConditionComplete c = ArticleToolkit.getSupplierCondition(artC,
                    (SupplierReference) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.supplier)
                            .getValue(), useTaxZone,
                    taxZone, validity);
            if (c != null) {
                model.getNode()
                        .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition)
                        .setValue(ch.selsalia.pegasus.server.core.dtos.utils.CopyTemplateToolkit.copySupplierCondition(c), 0);
            }

            // SET NEW AMOUNT TO ZERO!

            Node<StoreQuantityComplete> newAmount = model.getNode().getChildNamed(DtoFieldConstants.NEW_AMOUNT);
            // A NEW_AMOUNT created here copies the quantity just set to 0; an existing one gets 0
            // in the new unit and updateNode refreshes its child nodes.
            if (newAmount == null) {
                newAmount = new EmbeddedDTONode<StoreQuantityComplete>();
                newAmount.setName(DtoFieldConstants.NEW_AMOUNT);
                StoreQuantityComplete q = new StoreQuantityComplete();
                q.setAmount(TransactionToolkit.getLongValue(model.getNode().getChildNamed(
                        PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_.amount)));
                q.setUnit((UnitComplete) model.getNode().getChildNamed(PurchaseOrderPositionComplete_.quantity,
                        StoreQuantityComplete_.unit).getValue());
                newAmount.setValue(q, 0);
                model.getNode().addChild(newAmount, 0);
            } else {

                StoreQuantityComplete q = new StoreQuantityComplete();
                q.setUnit((UnitComplete) model.getNode().getChildNamed(PurchaseOrderPositionComplete_.quantity,
                        StoreQuantityComplete_.unit).getValue());
                q.setAmount(0L);
                newAmount.setValue(q, 0);
                newAmount.updateNode();
            }
            // ordered now shows NEW_AMOUNT directly, without the conversion to the main store unit
            // made in the constructor.
            if (ordered != null) {
                ordered.setNode(newAmount);
            }

            if (infoButton != null) {
                infoButton.installStringViewer(OrderToolkit.createInfoInsert(acceptations,
                        (PurchaseOrderComplete) editor.getModel().getNode().getValue(PurchaseOrderComplete.class),
                        model));
            }
            setEnabled(true);
        }

        /**
         * Marks the comment button as chosen when the position has a non-empty comment; the check
         * variant has no comment button and returns at once.
         */
        private void ensureCommentState() {
            if (comment == null) {
                return;
            }
            if (model.getNode().getChildNamed(PurchaseOrderPositionComplete_.comment).getValue() != null &&
                    !((String) model.getNode().getChildNamed(PurchaseOrderPositionComplete_.comment)
                            .getValue()).isEmpty()) {
                comment.setChoosen(true);
            } else {
                comment.setChoosen(false);
            }
        }

        /**
         * Only children of the transactions node matter. Acceptations are added to the received
         * total, become the price label's node, add their remark and join the acceptations list;
         * rejections feed the rejected total and the rejected remarks. Every transaction,
         * including mutations and corrections, then gets its own nested row through addRow.
         */
        @Override
        public void childAdded(Node<?> source, Node<?> child) {
            if (source.getName().equals(PurchaseOrderPositionComplete_.transactions.getFieldName())) {
                @SuppressWarnings("unchecked")
                Node<StoreQuantityComplete> nq = child
                        .getChildNamed(StockTransactionComplete_.amount);
                if (child.getValue() instanceof PurchaseOrderAcceptationComplete) {

                    // SET PRICE NODE FOR CHECKING
                    if (price != null) {
                        price.setNode(child);
                    }
                    // Adding the amount node to the ViewNode makes it part of the sum; updateValue
                    // recomputes the total and updateString redraws the label.
                    received.getNode().addChild(nq, 0);
                    ((ViewNode) received.getNode()).updateValue();
                    received.updateString();
                    @SuppressWarnings("unchecked")
                    Node<StockTransactionRemarkComplete> remark = (Node<StockTransactionRemarkComplete>) (Node) child
                            .getChildNamed(PurchaseOrderAcceptationComplete_.remark);
                    if (remark.getValue() != null) {
                        acceptedRemarks.add(remark.getValue());
                    }
                    acceptations.add(((PurchaseOrderAcceptationComplete) child.getValue()));
                } else if (child.getValue() instanceof PurchaseOrderRejectionComplete) {
                    rejected.getNode().addChild(nq, 0);
                    ((ViewNode) rejected.getNode()).updateValue();
                    rejected.updateString();
                    // The rejection remark is read with the acceptation field constant for the
                    // remark.
                    Node remark = child.getChildNamed(PurchaseOrderAcceptationComplete_.remark);
                    if (remark.getValue() != null) {
                        rejectedRemarks.add((StockTransactionRemarkComplete) remark.getValue());
                    }
                }
                addRow(child);
            }
        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... nodes) {
        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {

        }

        @Override
        public void valueChanged(Node<?> node) {
        }

        /**
         * Builds a popup list of the distinct remark descriptions in first-seen order, and returns
         * it with a flag that is false only when there were none, in which case the list holds
         * Words.NoRemark. Example: remarks "wet", "late", "wet" give the list "wet", "late" and
         * the flag true.
         */
        private Object[] createInsert(java.util.List<StockTransactionRemarkComplete> remarks) {
            java.util.List<String> strings = new ArrayList<String>();
            for (StockTransactionRemarkComplete r : remarks) {
                if (!strings.contains(r.getDescription())) {
                    strings.add(r.getDescription());
                }
            }
            boolean isChoosen = true;
            if (strings.size() == 0) {
                isChoosen = false;
                strings.add(Words.NoRemark);
            }
            Object[] result = new Object[2];
            result[0] = new TextListPopUpInsert(strings);
            result[1] = isChoosen;
            return result;
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        /**
         * Returns at once when already killed. It detaches the transactions listener first, then
         * kills each widget that was created, testing for null or for the variant that created it,
         * and clears every reference.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            if (model != null && model.getNode() != null) {
                Node childNamed = model.getNode().getChildNamed(PurchaseOrderPositionComplete_.transactions);
                if (childNamed != null) {
                    childNamed.removeNodeListener(this);
                }
            }
            this.label.kill();
            this.expandIcon.kill();
            if (articleName instanceof Killable) {
                ((Killable) articleName).kill();
            }
            if (isCheckModule()) {
                customerOwned.kill();
                price.kill();
                state.kill();
                articleInfo.kill();
                sum.kill();
            } else {
                if (labelCount != null) {
                    labelCount.kill();
                }
                // labelCount is cleared here because the shared clearing at the end does not
                // include it.
                labelCount = null;
                if (targetStoreAndDepartment != null) {
                    targetStoreAndDepartment.kill();
                }
                if (editTargetStoreAndDepartment != null) {
                    editTargetStoreAndDepartment.kill();
                }
            }
            if (!isSolarCompany) {
                customs.kill();
                transportTypes.kill();
            }
            this.ordered.kill();
            if (changeOrder != null) {
                changeOrder.kill();
            }
            if (comment != null) {
                comment.kill();
            }
            this.received.kill();
            this.rejected.kill();
            if (this.infoButton != null) {
                this.infoButton.kill();
            }
            if (this.positionState instanceof Killable) {
                ((Killable) this.positionState).kill();
            }

            rej_attention.kill();
            rec_attention.kill();
            if (deleteButton != null) {
                deleteButton.kill();
            }
            if (canChangeSupplierCondition()) {
                editPacking.kill();
            }
            if (allergenButton != null) {
                allergenButton.kill();
            }
            if (halalButton != null) {
                halalButton.kill();
            }
            customerOwned = null;
            halalButton = null;
            allergenButton = null;
            label = null;
            comment = null;
            expandIcon = null;
            articleName = null;
            ordered = null;
            changeOrder = null;
            received = null;
            rejected = null;
            infoButton = null;
            positionState = null;
            rej_attention = null;
            rec_attention = null;
            deleteButton = null;
            price = null;
            state = null;
            articleInfo = null;
            sum = null;
            customs = null;
            transportTypes = null;
            editPacking = null;
            targetStoreAndDepartment = null;
            editTargetStoreAndDepartment = null;
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

        /**
         * Allows changeOrder on closed positions from the next setEnabled call; within this row
         * the flag is only ever set to true.
         */
        public void enableAmountChange() {
            this.isAmountChange = true;
        }

        @Override
        public void errorOccurred(ClientException exception) {

        }

    }

    /**
     * Nested row for one transaction of a position, built by generateView for every node that is
     * not a position. What it shows depends on the transaction type: acceptations show quantity,
     * store or price, customs and HACCP buttons; rejections and corrections show a quantity;
     * mutations show either a price change or a signed quantity change. ReceivingLayout places
     * these in the position columns.
     */
    private class ReceivingInspectionRow extends Table2RowPanel implements ButtonListener, InnerPopUpListener2 {

        private static final long serialVersionUID = 1L;

        private TextLabel userName;

        private TextLabel quantity;

        private TextLabel store;

        private InfoButton overViewButton;

        private EditButton editTransaction;

        private CustomsButton docs;

        private TextLabel sum;

        private EditButton editAmount;

        /**
         * Transaction amount at construction; popUpClosed compares edited amounts with it to set
         * the corner mark.
         */
        private StoreQuantityComplete startQuantity;

        private HACCPButton haccpButton;

        /**
         * Together with the check variant it makes paint draw this row itself.
         */
        private boolean wasPriceChange;

        /**
         * The acceptation's charge, used by the HACCP button; it stays null for other transaction
         * types.
         */
        private ArticleChargeComplete charge;

        public ReceivingInspectionRow(Table2RowModel m) {
            super(m);
            // Shows the user and time of the transaction; correction rows replace it with a label
            // that also lists the corrections.
            userName = new TextLabel(m.getNode(), ConverterRegistry.getConverter(UserAndDateTimeConverter.class));
            startQuantity = (StoreQuantityComplete) m.getNode().getChildNamed(StockTransactionComplete_.amount)
                    .getValue();

            wasPriceChange = true;
            // Acceptations show, in the check variant, the purchase price in the store slot, and
            // otherwise the store of the destination position.
            if (m.getNode().getValue() instanceof PurchaseOrderAcceptationComplete) {
                PurchaseOrderAcceptationComplete acc = (PurchaseOrderAcceptationComplete) m.getNode().getValue();
                if (isCheckModule()) {
                    store = new TextLabel(m.getNode(), ConverterRegistry.getConverter(PurchasePriceConverter.class));
                } else {
                    store = new TextLabel(m.getNode().getChildNamed(PurchaseOrderAcceptationComplete_.destinationPosition, StorePositionLight_.store),
                            ConverterRegistry.getConverter(StoreViewConverter.class));
                }
                quantity = new QuantityRenderer(m.getNode().getChildNamed(
                        PurchaseOrderAcceptationComplete_.amount));
                charge = acc.getCharge();
                if (!isCheckModule()) {
                    // The overview text is built once here, so later changes to the charge do not
                    // reach it.
                    this.overViewButton = new InfoButton(Words.TransactionInfo);
                    this.overViewButton.installStringViewer(createOverViewPopup());
                    if (!isSolarCompany) {
                        this.docs = new CustomsButton();
                        this.docs.addButtonListener(this);
                        // A HACCP button needs a non-solar company, the HACCP log setting and the
                        // HACCP check right.
                        if (Boolean.TRUE.equals(settings.getUseHACCPLogInPurchaseOrder())) {
                            boolean writable = OrderPositionsDetailsPanel.this.provider.isWritable(PurchaseOrderAccess.HACCP_CHECK);
                            if (writable) {
                                this.haccpButton = new HACCPButton();
                                this.haccpButton.addButtonListener(this);
                            }
                        }
                    }
                } else {
                    // Check variant: the acceptation sum from
                    // PurchaseOrderReviewAcceptationSumConverter.
                    sum = new TextLabel(m.getNode(), ConverterRegistry.getConverter(PurchaseOrderReviewAcceptationSumConverter.class));
                }
            } else if (m.getNode().getValue() instanceof PurchaseOrderRejectionComplete) {
                quantity = new QuantityRenderer(m.getNode().getChildNamed(
                        PurchaseOrderRejectionComplete_.amount));
                // Rejection rows get no charge edit button.
                isChargeEditable = false;
            } else if (m.getNode().getValue() instanceof PurchaseOrderPositionMutationComplete) {
                PurchaseOrderPositionMutationComplete mut = (PurchaseOrderPositionMutationComplete) m.getNode().getValue();
                // A mutation with both an old price unit and an old supplier price counts as a
                // price change, shown with PriceMutationConverter; otherwise a quantity with a
                // unit is shown as a signed change through DeltaQuantityConverter.
                if (mut.getOldPriceUnit() != null && mut.getOldSupplierPrice() != null) {
                    quantity = new TextLabel(m.getNode(), ConverterRegistry.getConverter(PriceMutationConverter.class));
                    wasPriceChange = true;
                } else {
                    if (mut.getQuantity() != null && mut.getQuantity().getUnit() != null) {
                        quantity = new QuantityRenderer(m.getNode()
                                .getChildNamed(PurchaseOrderPositionMutationComplete_.amount), ConverterRegistry.getConverter(DeltaQuantityConverter.class));
                    }
                }
            } else if (m.getNode().getValue() instanceof PurchaseOrderPositionCorrectionComplete) {
                PurchaseOrderPositionCorrectionComplete correction = (PurchaseOrderPositionCorrectionComplete) m.getNode()
                        .getValue();
                // Corrections show their amount in a plain label and get no charge edit button.
                userName = new TextLabel(m.getNode(),
                        ConverterRegistry.getConverter(UserAndDateTimeAndCorrectionsConverter.class));
                quantity = new TextLabel(m.getNode().getChildNamed(PurchaseOrderPositionCorrectionComplete_.amount));
                isChargeEditable = false;
            }
            setLayout(new ReceivingLayout());
            add(userName);
            add(quantity);
            // The edit button is created when isChargeEditable holds at this point; setEnabled
            // sets it disabled.
            if (isChargeEditable) {
                editTransaction = new EditButton();
                editTransaction.addButtonListener(this);
                add(editTransaction);
            }
            if (editAmount != null) {
                add(editAmount);
            }
            if (store != null) {
                add(store);
            }
            if (overViewButton != null) {
                add(overViewButton);
            }
            if (sum != null) {
                add(sum);
            }
            if (docs != null) {
                add(docs);
            }
            if (haccpButton != null) {
                add(haccpButton);
            }
            // Enables all created widgets; the two edit buttons are always set disabled there.
            setEnabled(true);
        }

        /**
         * Transaction rows supply no values for sorting.
         */
        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        /**
         * Builds the HTML of the transaction info button: the article name, the packing conversion
         * formula, then a list with expiry date, average price per price unit, charge number and
         * origin code, or "-" without origin. When the charge has a HACCP log its fields follow
         * under a HACCP or OPRP heading chosen by getHaccpSystem; Boolean fields show Ok only when
         * TRUE, so null shows not Ok.
         */
        @SuppressWarnings("unchecked")
        private String createOverViewPopup() {
            java.util.List<String> list = new ArrayList<String>();
            ArticleChargeComplete charge = ((PurchaseOrderAcceptationComplete) model.getNode().getValue())
                    .getCharge();
            Date exp = charge.getExpiryDate();
            PriceComplete price = charge.getPrice();
            list.add(Words.ExpiryPoint
                    + "  "
                    + ConverterRegistry.getConverter(DateConverter.class).convert(exp, null));
            list.add(Words.AveragePrice
                    + "  "
                    + ConverterRegistry.getConverter(PriceConverter1.class)
                            .convert(price, null)
                    + "/"
                    + ConverterRegistry.getConverter(UnitConverter.class).convert(
                            charge.getBasicArticle()
                                    .getPriceUnit(), null));

            list.add(Words.ArticleCharge + " " + charge.getNumber());
            // The heading with the article name starts the text; the list items collected above
            // are appended after the conversion section.
            String t = "<b>" + charge.getBasicArticle().getName() + "<br/><hr></b><br/>";
            list.add(Words.Origin + ": " + (charge.getOrigin() != null ? charge.getOrigin().getCode() : "-"));

            FormulaConverter formula = ConverterRegistry.getConverter(FormulaConverter.class);
            // The formula converter reads the packing quantities through a node tree built from
            // them.
            Node nodes = INodeCreator.getDefaultImpl().createNodes(charge.getPackingQuantities(), false);
            String formulaString = formula.convert(charge.getPackingQuantities(), nodes);
            t = t + "<b>" + Words.Conversion + "</b><br/><ul>";
            t = t + "<li>" + formulaString + "</li></ul>";
            t = t + "<b>" + Words.Acceptations + "</b><br/><ul>";
            for (String s : list) {
                t += "<li>" + s + "</li>";
            }
            t += "</ul>";

            if (charge.getHaccpLog() != null) {
                if (Boolean.TRUE.equals(charge.getHaccpLog().getHaccpSystem())) {
                    t = t + "<b>HACCP Log</b><br/><ul>";
                } else {
                    t = t + "<b>OPRP Log</b><br/><ul>";
                }
                t += "<li>Truck Type: " + charge.getHaccpLog().getTruckType() + "</li>";
                t += "<li>Truck: " + (Boolean.TRUE.equals(charge.getHaccpLog().getTruckOk()) ? "Ok" : "not Ok")
                        + "</li>";
                t += "<li>Quality: " + (Boolean.TRUE.equals(charge.getHaccpLog().getQualityCondition()) ? "Ok" : "not Ok")
                        + "</li>";
                t += "<li>Temperature: " + charge.getHaccpLog().getTemperature() + " \u00B0C</li>";
                t += "<li>Expiry Date: "
                        + ConverterRegistry.getConverter(DateConverter.class).convert(charge
                                .getHaccpLog()
                                .getExpiryDate(), null)
                        + "</li>";
                t += "<li>Halal: " + (Boolean.TRUE.equals(charge.getHaccpLog().getHalalState()) ? "Ok" : "not Ok")
                        + "</li>";
                t += "<li>State: " + (Boolean.TRUE.equals(charge.getHaccpLog().getOkState()) ? "Ok" : "not Ok")
                        + "</li>";
                t += "<li>Comment: " + charge.getHaccpLog().getComment() + "</li>";
                t += "</ul>";
            }

            return t;
        }

        /**
         * Returns at once when already killed; each widget is killed only when it exists, and
         * every reference is cleared.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            userName.kill();
            quantity.kill();
            if (store != null) {
                store.kill();
            }
            if (overViewButton != null) {
                overViewButton.kill();
            }
            if (editTransaction != null) {
                editTransaction.kill();
                editTransaction = null;
            }
            if (editAmount != null) {
                editAmount.kill();
            }
            editAmount = null;
            if (sum != null) {
                sum.kill();
            }
            if (docs != null) {
                docs.kill();
            }
            docs = null;
            if (haccpButton != null) {
                haccpButton.kill();
            }
            haccpButton = null;
            userName = null;
            quantity = null;
            store = null;
            overViewButton = null;
            sum = null;
        }

        /**
         * In the check variant this row paints itself: the selected skin or the row background,
         * the controls skin chosen by useControls, the vertical column lines and then its
         * children; otherwise the base painting runs. It skips the lines after columns 3, 4 and 5,
         * so the price change text that ReceivingLayout stretches over columns 3 to 6 is not
         * crossed.
         */
        @Override
        public void paint(Graphics g) {
            if (isCheckModule() && wasPriceChange) {
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                // A lineDrawingHeight of -1 means the lines and the background run over the whole
                // row height.
                int aHeight = lineDrawingHeight;
                if (aHeight == -1) {
                    aHeight = getHeight();
                }

                // Selection states 3 and 5 paint the selected skin 7 and 13 pixels high; otherwise
                // the row colour fills the row when hasBackground is set.
                if (isSelected == 3) {
                    selectedSkin.paint(g2, 0, 0, getWidth(), 7);
                } else if (isSelected == 5) {
                    selectedSkin.paint(g2, 0, 0, getWidth(), 13);
                } else if (hasBackground) {
                    g2.setColor(getRowColor(this));
                    g2.fillRect(0, 0, getWidth(), aHeight);
                }

                switch (useControls) {
                    case ONE: {
                        tableControlsSkin.paint(g2, controlsX, 0, getHeight(), SkinSize.SMALL);
                        break;
                    }
                    case TWO: {
                        tableControlsSkin.paint(g2, controlsX, 0, getHeight(), SkinSize.MEDIUM);
                        break;
                    }
                    case THREE:
                    case FOUR: {
                        tableControlsSkin.paint(g2, controlsX, 0, getHeight(), SkinSize.BIG);
                        break;
                    }
                    default: {
                        break;
                    }
                }

                g2.setColor(model.getParentModel().getTable().getLineColor());
                // Lines start at position2LineOffset and are drawn at the right edge of each
                // column but the last.
                int currentX = position2LineOffset;
                for (int i = 0; i < model.getParentModel().getColumnCount() - 1; i++) {
                    currentX += model.getParentModel().getColumnWidth(i);
                    if (i > 2 && i < 6) {
                        continue;
                    }
                    g2.drawLine(currentX, 0, currentX, aHeight);
                }
                paintChildren(g2);
            } else {
                super.paint(g);
            }

        }

        /**
         * Enables every created widget with the given flag, but the charge and amount edit buttons
         * are always set disabled.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            userName.setEnabled(isEnabled);
            quantity.setEnabled(isEnabled);
            if (editTransaction != null) {
                editTransaction.setEnabled(false);
            }
            if (store != null) {
                store.setEnabled(isEnabled);
            }
            if (overViewButton != null) {
                overViewButton.setEnabled(isEnabled);
            }
            if (sum != null) {
                sum.setEnabled(isEnabled);
            }
            if (docs != null) {
                docs.setEnabled(isEnabled);
            }
            if (haccpButton != null) {
                haccpButton.setEnabled(isEnabled);
            }
            if (editAmount != null) {
                editAmount.setEnabled(false);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        /**
         * Skips columns 0 and 1, puts the user label in the article column and the quantity in the
         * ordered, received or rejected column by transaction type, and for acceptations the store
         * or price label in column 6.
         */
        private class ReceivingLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = w;
                w = model.getParentModel().getColumnWidth(1);
                currentX = currentX + w;
                w = model.getParentModel().getColumnWidth(2);
                userName.setLocation(currentX + OrderPositionsDetailsPanel.this.table.getCellPadding(),
                        (int) ((parent.getHeight() - userName.getPreferredSize().getHeight()) / 2D));
                userName.setSize(w - 2 * OrderPositionsDetailsPanel.this.table.getCellPadding(),
                        (int) userName.getPreferredSize().getHeight());
                currentX = currentX + w;

                w = model.getParentModel().getColumnWidth(3);
                // A mutation's quantity goes in the ordered column; a price change widens it over
                // columns 4 to 6. Example: widths 90, 142, 142 and 70 give 444 minus two cell
                // paddings.
                if (model.getNode().getValue() instanceof PurchaseOrderPositionMutationComplete) {
                    quantity.setLocation(currentX + table.getCellPadding(),
                            (int) ((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2D));
                    if (wasPriceChange) {
                        w += model.getParentModel().getColumnWidth(4);
                        w += model.getParentModel().getColumnWidth(5);
                        w += model.getParentModel().getColumnWidth(6);
                    }

                    quantity.setSize(w - 2 * OrderPositionsDetailsPanel.this.table.getCellPadding(),
                            (int) quantity.getPreferredSize().getHeight());
                }
                currentX = currentX + w;
                w = model.getParentModel().getColumnWidth(4);
                // An acceptation's quantity goes in the received column, narrowed for an amount
                // edit button when one exists.
                if (model.getNode().getValue() instanceof PurchaseOrderAcceptationComplete) {
                    int offset = 0;
                    if (editAmount != null) {
                        offset += getInnerCellPadding() + editAmount.getPreferredSize().getWidth();
                    }
                    quantity.setLocation(currentX + table.getCellPadding(),
                            (int) ((parent.getHeight() - quantity.getPreferredSize()
                                    .getHeight()) / 2D));
                    quantity.setSize(w - (2 * OrderPositionsDetailsPanel.this.table.getCellPadding() + offset),
                            (int) quantity.getPreferredSize().getHeight());

                    if (editAmount != null) {
                        editAmount.setLocation(quantity.getX() + quantity.getWidth() + getInnerCellPadding(),
                                (int) ((parent.getHeight() - editAmount.getPreferredSize().getHeight()) / 2D));
                        editAmount.setSize(editAmount.getPreferredSize());
                    }
                }
                currentX = currentX + w;
                w = model.getParentModel().getColumnWidth(5);
                // A rejection's quantity goes in the rejected column.
                if (model.getNode().getValue() instanceof PurchaseOrderRejectionComplete) {
                    quantity.setLocation(currentX + table.getCellPadding(),
                            (int) ((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2D));
                    quantity.setSize(w - 2 * OrderPositionsDetailsPanel.this.table.getCellPadding(),
                            (int) quantity.getPreferredSize().getHeight());
                }
                currentX = currentX + w;
                // STORE
                w = model.getParentModel().getColumnWidth(6);
                if (model.getNode().getValue() instanceof PurchaseOrderAcceptationComplete) {
                    store.setLocation(currentX + table.getCellPadding(),
                            (int) ((parent.getHeight() - store.getPreferredSize().getHeight()) / 2D));
                    store.setSize(w - 2 * OrderPositionsDetailsPanel.this.table.getCellPadding(),
                            (int) store.getPreferredSize().getHeight());
                }
                // Editing variant: currentX moves to the button column, 7 for solar companies and
                // 8 otherwise, matching getColumns.
                if (!isCheckModule()) {
                    currentX = currentX + w;
                    w = model.getParentModel().getColumnWidth(7);

                    if (!isSolarCompany) {
                        currentX += w;
                        w = model.getParentModel().getColumnWidth(8);
                    }

                    // cx first leaves room for one edit button; for non-solar companies the
                    // customs button follows, then the width of a transport button, so the buttons
                    // follow the position row's button order.
                    int cx = currentX + getCellPadding() + EditButton.getPreferredWidth(SkinSize.SMALL) +
                            getInnerCellPadding();
                    if (!isSolarCompany) {
                        if (docs != null) {
                            docs.setLocation(cx,
                                    (int) (parent.getHeight() - docs.getPreferredSize().getHeight()) / 2);
                            docs.setSize(docs.getPreferredSize());
                            cx = docs.getX() + docs.getWidth() + getInnerCellPadding() + TransportCostsButton.getPreferredWidth(SkinSize.MEDIUM) + getInnerCellPadding();
                        } else {
                            cx += TransportCostsButton.getPreferredWidth(SkinSize.MEDIUM) + getInnerCellPadding()
                                    + RemarkButton.getPreferredWidth() + getInnerCellPadding();
                        }
                    } else {
                        // Solar companies start the buttons 2 pixels after the cell padding.
                        cx = currentX + getCellPadding() + 2;
                    }
                    if (haccpButton != null) {
                        haccpButton.setLocation(cx,
                                (int) (parent.getHeight() - haccpButton.getPreferredSize().getHeight()) / 2);
                        haccpButton.setSize(haccpButton.getPreferredSize());
                        cx = haccpButton.getX() + haccpButton.getWidth() + getInnerCellPadding();
                    }

                    if (editTransaction != null) {
                        editTransaction.setLocation(cx,
                                (int) (parent.getHeight() - editTransaction.getPreferredSize().getHeight()) / 2);
                        editTransaction.setSize(editTransaction.getPreferredSize());
                        cx = editTransaction.getX() + editTransaction.getWidth() + getInnerCellPadding();
                    }
                    if (overViewButton != null) {
                        // The overview button is moved 2 pixels left of the next free x.
                        overViewButton.setLocation(cx - 2,
                                (int) ((parent.getHeight() - overViewButton.getPreferredSize().getHeight()) / 2D));
                        overViewButton.setSize(overViewButton.getPreferredSize());
                    }
                } else {
                    // Check variant: the edit button sits at the right of column 6 and the sum
                    // fills column 7.
                    if (editTransaction != null) {
                        editTransaction
                                .setLocation(
                                        (int) (currentX + w - (getCellPadding() + editTransaction
                                                .getPreferredSize()
                                                .getWidth())),
                                        (int) (parent.getHeight() - editTransaction.getPreferredSize().getHeight()) / 2);
                        editTransaction.setSize(editTransaction.getPreferredSize());
                    }
                    if (sum != null) {
                        currentX = currentX + w;
                        w = model.getParentModel().getColumnWidth(7);
                        sum.setLocation(currentX + getCellPadding(),
                                (int) ((parent.getHeight() - sum.getPreferredSize().getHeight()) / 2D));
                        sum.setSize(w - 2 * getCellPadding(), (int) sum.getPreferredSize().getHeight());
                    }
                }
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }
        }

        /**
         * Handles the charge edit, customs, amount edit and HACCP buttons.
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == editTransaction) {
                // Opens the charge editor, 250 by 260 pixels, on the transaction node. On confirm,
                // an UPDATE_CHARGE marker child is added once to the position node, which is the
                // grandparent of the transaction, and the store label gets its corner mark.
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(editTransaction, true, true, Words.EditCharge);
                popUp.setView(new EditChargePriceUnitExpiryPopup(model.getNode(), true));
                popUp.showPopUp(x, y, 250, 260, (s, xargs) -> {
                    if (xargs != null) {
                        Node updateCharge = model.getNode().getParent().getParent()
                                .getChildNamed(DtoFieldConstants.UPDATE_CHARGE);
                        if (updateCharge == null) {
                            updateCharge = new Node();
                            updateCharge.setName(DtoFieldConstants.UPDATE_CHARGE);
                            model.getNode().getParent().getParent().addChild(updateCharge, 0);
                        }
                        store.setLeftUpperCornerPainting(true, AttributesConverter.getColor4String(LafLoader
                                .getLafLoader().getAttribute("productionplanner_stocksetted_color")));
                    }
                }, editTransaction);
            } else if (source == docs) {
                // Customs documents are editable for a bonded article, or always when the bonded
                // restriction setting is off; an editable popup first adds an UPDATE_TRANSACTION
                // marker child once to the position. Example: with the setting on, an article
                // whose bonded flag is not TRUE opens read-only.
                BasicArticleLight article = (BasicArticleLight) model.getNode().getChildNamed(
                        PurchaseOrderAcceptationComplete_.charge,
                        ArticleChargeComplete_.basicArticle).getValue();
                boolean editable = Boolean.TRUE.equals(article.getBonded());
                Boolean allowPurchaseBondedRestriction = settings.getAllowPurchaseBondedRestriction();
                if (!Boolean.TRUE.equals(allowPurchaseBondedRestriction)) {
                    editable = true;
                }

                if (editable) {
                    Node updateCharge = model.getNode().getParent()
                            .getParent().getChildNamed(DtoFieldConstants.UPDATE_TRANSACTION);
                    if (updateCharge == null) {
                        updateCharge = new Node();
                        updateCharge.setName(DtoFieldConstants.UPDATE_TRANSACTION);
                        model.getNode().getParent().getParent().addChild(updateCharge, 0);
                    }
                }
                InnerPopupFactory.showCustomsDocumentsEditPopup(this, model.getNode()
                        .getChildNamed(PurchaseOrderAcceptationComplete_.customsDocs),
                        provider, editable, x, y,
                        PurchaseOrderComplete_.customsDocuments.getFieldName());
            } else if (source == editAmount) {
                changeAmount(x, y);
            } else if (source == haccpButton) {
                // A charge without a HACCP log gets a prefilled one: empty truck type and comment,
                // flags false, temperature -1, halal, frozen and chilled state from the article,
                // the charge's expiry date, "NC" as text for no purchase charge, today as check
                // date and the current user. Both the HACCP and OPRP inserts receive it with the
                // charge.
                PurchaseOrderPositionHACCPLogComplete haccpLog = this.charge.getHaccpLog();
                if (haccpLog == null) {
                    haccpLog = new PurchaseOrderPositionHACCPLogComplete();
                    haccpLog.setTruckType("");
                    haccpLog.setTruckOk(false);
                    haccpLog.setTemperature(-1D);
                    haccpLog.setQualityCondition(false);
                    haccpLog.setOkState(false);
                    haccpLog.setHalalState(charge.getBasicArticle().getHalal());
                    haccpLog.setFrozenState(ArticleToolkit.isFrozenArticle(charge.getBasicArticle()));
                    haccpLog.setExpiryDate(charge.getExpiryDate());
                    haccpLog.setComment("");
                    haccpLog.setChilledState(ArticleToolkit.isChilledArticle(charge.getBasicArticle()));
                    haccpLog.setChargeNo("");
                    haccpLog.setPurchaseCharge(Boolean.TRUE.equals(charge.getBasicArticle().getPurchaseCharge()));
                    haccpLog.setNoPurchaseChargeText("NC");
                    haccpLog.setCheckDate(new Date(System.currentTimeMillis()));
                    haccpLog.setUser(ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getCurrentUser());
                }
                InnerPopupFactory.showHACCPLog(false, null, source, this.charge.getBasicArticle(), null, null, x, y, new HACCPCheckPopUpInsert.ParameterObject(haccpLog, charge),
                        new OPRPCheckPopUpInsert.ParameterObject(haccpLog, charge), false, null);
            }
        }

        /**
         * Sets a NEW_AMOUNT child to the transaction amount, creating it through INodeCreator when
         * missing, and opens the change popup with the transaction amount as old amount and the
         * CHARGE helper child; the result arrives in popUpClosed.
         */
        private void changeAmount(int x, int y) {
            Node<StoreQuantityComplete> newAmount = model.getNode().getChildNamed(DtoFieldConstants.NEW_AMOUNT);
            QuantityComplete q = new QuantityComplete(TransactionToolkit.getLongValue(model
                    .getNode().getChildNamed(
                            StockTransactionComplete_.amount,
                            StoreQuantityComplete_.amount)).doubleValue(),
                    (UnitComplete) model.getNode().getChildNamed(
                            StockTransactionComplete_.amount,
                            StoreQuantityComplete_.unit).getValue());

            if (newAmount == null) {
                StoreQuantityComplete sq = new StoreQuantityComplete(q.getQuantity().longValue(), q.getUnit());
                newAmount = INodeCreator.getDefaultImpl().getNode4DTO(sq, false, false);
                newAmount.setName(DtoFieldConstants.NEW_AMOUNT);
                model.getNode().addChild(newAmount, 0);
            }
            if (newAmount != null) {
                newAmount.getChildNamed(StoreQuantityComplete_.amount).setValue(q.getQuantity().longValue(), 0);
                newAmount.getChildNamed(StoreQuantityComplete_.unit).setValue(q.getUnit(), 0);
            }

            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(editAmount, true, true, Words.ChangeAmount);
            // The order date is reached through the position, the grandparent of the transaction
            // node, and becomes the validity time of the popup.
            Date date = (Date) model.getNode().getParent().getParent().getChildNamed(PurchaseOrderPositionComplete_.order, PurchaseOrderComplete_.orderDate).getValue();
            Timestamp validity = new Timestamp(date.getTime());
            popUp.setView(new OrderAmountChangingPopup(newAmount, model.getNode().getChildNamed(StockTransactionComplete_.amount), model.getNode().getChildNamed(
                    DtoFieldConstants.CHARGE), validity, null, null, TransactionType.PURCHASE));
            popUp.showPopUp(x, y, 200, -1, this, editAmount);
        }

        /**
         * Cancelled popups change nothing. A confirmed amount edit writes the new amount and unit
         * to the transaction amount and marks the quantity when the amount differs from
         * startQuantity. Example: a start of 10 edited to 12 is marked; edited back to 10 the mark
         * is removed.
         */
        @Override
        public void popUpClosed(InnerPopUp2 source, Object... xargs) {
            if (xargs == null) {
                return;
            }
            if (source.getCaller() == editAmount) {
                Node<StoreQuantityComplete> newAmount = model.getNode().getChildNamed(DtoFieldConstants.NEW_AMOUNT);
                Long newAmountValue = TransactionToolkit.getLongValue(newAmount
                        .getChildNamed(StoreQuantityComplete_.amount));
                Long oldAmountValue = startQuantity.getAmount();
                model.getNode()
                        .getChildNamed(StockTransactionComplete_.amount, StoreQuantityComplete_.amount)
                        .setValue(
                                newAmount.getChildNamed(StoreQuantityComplete_.amount)
                                        .getValue(),
                                System.currentTimeMillis());
                model.getNode().getChildNamed(StockTransactionComplete_.amount, StoreQuantityComplete_.unit)
                        .setValue(newAmount.getChildNamed(StoreQuantityComplete_.unit).getValue(),
                                System.currentTimeMillis());
                StoreQuantityComplete qq = (StoreQuantityComplete) model.getNode()
                        .getChildNamed(StockTransactionComplete_.amount).getValue();
                qq.setAmount(newAmountValue);
                qq.setUnit(newAmount.getChildNamed(StoreQuantityComplete_.unit).getValue());
                model.getNode()
                        .getChildNamed(StockTransactionComplete_.amount, StoreQuantityComplete_.amount)
                        .setValue(qq.getAmount(), System.currentTimeMillis());
                model.getNode().getChildNamed(StockTransactionComplete_.amount, StoreQuantityComplete_.unit)
                        .setValue(qq.getUnit(), System.currentTimeMillis());
                if (newAmountValue != oldAmountValue.longValue()) {
                    quantity.setLeftUpperCornerPainting(true,
                            AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                                    "productionplanner_stocksetted_color")));
                } else {
                    quantity.setLeftUpperCornerPainting(false,
                            AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                                    "productionplanner_stocksetted_color")));
                }
                quantity.updateString();
            }
        }

    }

    @Override
    public void requestFocusInWindowNow() {

    }

    /**
     * Lets every position row enable changeOrder on closed positions; it takes effect at each
     * row's next setEnabled call.
     */
    public void enableAmountChange() {
        for (Table2RowPanel p : table.getRows()) {
            OrderPositionTableRow tr = (OrderPositionTableRow) p;
            tr.enableAmountChange();
        }
    }

}
