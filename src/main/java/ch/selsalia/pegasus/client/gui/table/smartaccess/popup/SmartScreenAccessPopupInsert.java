/*
 * Shows a scrollable popup listing the screens a user may open, with one row per sub-module access
 * right. Rows are grouped by sub-module type, drawn 30 pixels high, with a separator between
 * groups. The constructor filters the given access rights by the subclass's accepted types, drops
 * repeats by invoking name, wraps each right in an Entry built with a name converter, and sorts
 * each group. Group order comes from the subclass comparator through the TreeMap. ContentLayout
 * positions the rows, while preCalcViewPortHeight computes the same height ahead of layout so the
 * scroll pane and the row width agree with it. Opening a screen disables the popup and hands the
 * module to the ScreenLoader.
 */
package ch.selsalia.pegasus.client.gui.table.smartaccess.popup;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.batch.BatchList;
import ch.selsalia.pegasus.client.gui.screentemplates.ScreenLoader;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ARequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HandlingCostAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SupplierAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.IUniversal;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Subclasses choose which sub-module types appear and in which order. Both hooks are called while
 * this constructor runs, before any subclass field is assigned, so overrides must not read
 * subclass state.
 */
public abstract class SmartScreenAccessPopupInsert<T extends IUniversal> extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    /**
     * The scroll pane fills the whole popup from the origin, and the popup's preferred size is the
     * scroll pane's.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container arg0) {
            scrollPane.setLocation(0, 0);
            scrollPane.setSize(arg0.getSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container arg0) {
            return scrollPane.getPreferredSize();
        }

    }

    private class ContentLayout extends DefaultLayout {

        /**
         * Lays out rows in TreeMap key order, so groups follow the subclass comparator. Each row
         * is 30 pixels high and rowWidth wide, and each group after the first is preceded by a
         * band of 3 + separator height + 3 pixels. Example: groups of 2 and 1 rows with a 2-pixel
         * separator put rows at y 0 and 30, the separator at 63 and the last row at 68.
         */
        @Override
        public void layoutContainer(Container parent) {
            // Must stay equal to the 30 per row used in preCalcViewPortHeight, or the preferred
            // height and the real layout disagree.
            int aHeight = 30;

            int currentY = 0;

            // Rows stay in place between passes; only separators are rebuilt. getComponents hands
            // back an array, so removing components during this loop does not disturb the
            // iteration.
            for (Component c : contentPane.getComponents()) {
                if (c instanceof HorizontalSeparator) {
                    contentPane.remove(c);
                }
            }

            // Rows all get the same width; it is read once, since each read recomputes the content
            // height.
            int rowWidth = getPreferredScrollBarWidth();
            int types = 0;
            for (SubModuleTypeE type : entries.keySet()) {
                // types counts the groups already laid out, so a separator goes before every group
                // except the first. Three groups get two separators, the same count
                // preCalcViewPortHeight adds.
                if (types != 0 && !(types == entries.keySet().size())) {
                    // A new separator is created and added on every layout pass; the separators of
                    // the previous pass are removed at the start of layoutContainer.
                    HorizontalSeparator hs = new HorizontalSeparator();
                    hs.setVisible(true);
                    contentPane.add(hs);
                    hs.setLocation(0, currentY + 3);
                    hs.setSize(parent.getWidth(), (int) hs.getPreferredSize().getHeight());
                    currentY += 3 + hs.getHeight() + 3;
                }

                types++;
                for (Entry entry : entries.get(type)) {
                    entry.setLocation(0, currentY);
                    entry.setSize(rowWidth, aHeight);
                    currentY += aHeight;
                }
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width is a fixed 200. The height is computed from the entries rather than from
            // component bounds, so it is already right before the first layout pass.
            return new Dimension(200, preCalcViewPortHeight());
        }
    }

    private ScrollPane scrollPane;

    private JPanelKillable contentPane;

    /**
     * Rows grouped by sub-module type, with keys sorted by the subclass comparator; set to null by
     * kill.
     */
    private TreeMap<SubModuleTypeE, List<Entry>> entries;

    /**
     * Opens the chosen screen; batchList is passed to it unchanged on every load.
     */
    private final ScreenLoader<T> screenLoader;

    private final BatchList<?, ?> batchList;

    /**
     * Constructor
     * 
     * @param sentries entries
     * @param mainFrame mainframe
     * @param screenLoader screen loader
     * @param batchList the batchlist calling this popup
     */
    public SmartScreenAccessPopupInsert(List<SubModuleAccessRightComplete> sentries, MainFrame mainFrame,
            ScreenLoader<T> screenLoader, BatchList<?, ?> batchList) {
        // The company settings decide which label set the converter below uses.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        // getSubModuleTypesComparator is an abstract hook, called here during construction.
        entries = new TreeMap<SubModuleTypeE, List<Entry>>(getSubModuleTypesComparator());
        this.batchList = batchList;
        this.screenLoader = screenLoader;
        contentPane = new JPanelKillable() {

        };
        scrollPane = new ScrollPane();
        // There is no horizontal scrolling; rows are sized to the width that
        // getPreferredScrollBarWidth computes.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setViewportView(contentPane);
        // The content, viewport, scroll pane and both bars are made non-opaque so the popup's own
        // background shows through.
        contentPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setOpaque(false);
        scrollPane.getHorizontalScrollBar().setOpaque(false);
        scrollPane.getVerticalScrollBar().setOpaque(false);

        setLayout(new Layout());
        contentPane.setLayout(new ContentLayout());

        // Boolean.TRUE.equals treats a null solar type as false, so such a company goes on to the
        // FCP check or to plain display names.
        boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                .getCompany().getSolarCompanyType());
        // For solar companies, maps a module's invoking name to a specific label. For FCP
        // companies, only two requisition sheet names are mapped. Matching is exact string
        // equality, and the first test that matches wins.
        SubModuleNameConverter converter = (SubModuleAccessRightComplete access) -> {
            if (isSolarCompany) {
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_CHANGES
                        .getIdentifier())) {
                    return Words.AnalysisArticleChanges;
                }
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_ACTUAL_STOCK
                        .getIdentifier())) {
                    return Words.AnalysisArticleActualStock;
                }
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_USAGE_DETAILED
                        .getIdentifier())) {
                    return Words.AnalysisArticleUsageDetailed;
                }
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_ACTUAL_CHARGE
                        .getIdentifier())) {
                    return Words.AnalysisArticleActualCharge;
                }
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_ABC
                        .getIdentifier())) {
                    return Words.AnalysisArticlePurchaseAbc;
                }
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_DETAIL
                        .getIdentifier())) {
                    return Words.AnalysisArticlePurchaseDetail;
                }
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_PURCHASE_SUMMARY
                        .getIdentifier())) {
                    return Words.AnalysisArticlePurchaseSummary;
                }
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_TRANSACTIONS
                        .getIdentifier())) {
                    return Words.AnalysisArticleTransactions;
                }
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_EXPORT
                        .getIdentifier())) {
                    return Words.AnalysisArticleExport;
                }
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_ACTUAL_CHARGE
                        .getIdentifier())) {
                    return Words.AnalysisChargeDetails;
                }
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_FACT_SHEETS
                        .getIdentifier())) {
                    return Words.FactSheets;
                }
                if (access.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_STORE_INFO_SHEETS
                        .getIdentifier())) {
                    return Words.StoreInfoSheet;
                }
                if (access.getModule().getInvokingName().equals(RetailAccess.ANALYSIS_ARTICLE_LOADING.getIdentifier())) {
                    return Words.ArticleSummary;
                }
                if (access.getModule().getInvokingName().equals(RetailAccess.ANALYSIS_FLIGHT_ARTICLE_LOADING_SHEET
                        .getIdentifier())) {
                    return Words.ArticleDetailed;
                }
                if (access.getModule().getInvokingName().equals(RetailAccess.ANALYSIS_FLIGHT_PRODUCT_FACT_SHEETS
                        .getIdentifier())) {
                    return Words.ProductFactSheets;
                }
                if (access.getModule().getInvokingName().equals(RetailAccess.ANALYSIS_FLIGHT_MATERIAL_DISPOSITION
                        .getIdentifier())) {
                    return Words.MatDispo;
                }
                if (access.getModule().getInvokingName().equals(RetailAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN
                        .getIdentifier())) {
                    return Words.DailyOps;
                }
                if (access.getModule().getInvokingName().equals(RetailAccess.ANALYSIS_SALES_EXPORT.getIdentifier())) {
                    return Words.RetailExport;
                }
                if (access.getModule().getInvokingName().equals(PurchaseOrderAccess
                        .ANALYSIS_PURCHASE_ORDER_OPEN_POSITIONS.getIdentifier())) {
                    return Words.AnalysisPurchaseOrderOpenPositions;
                }
                if (access.getModule().getInvokingName().equals(PurchaseOrderAccess
                        .ANALYSIS_PURCHASE_ORDER_ORDERED_RECEIVED.getIdentifier())) {
                    return Words.AnalysisPurchaseOrderOrderedReceived;
                }
                if (access.getModule().getInvokingName().equals(PurchaseOrderAccess
                        .ANALYSIS_PURCHASE_ORDER_RECEIVE_LIST.getIdentifier())) {
                    return Words.AnalysisPurchaseOrderReceiveList;
                }
                if (access.getModule().getInvokingName().equals(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_EXPORT
                        .getIdentifier())) {
                    return Words.AnalysisPurchaseOrderExport;
                }
                if (access.getModule().getInvokingName().equals(PurchaseOrderAccess.PRINT_PURCHASE_POSITIONS
                        .getIdentifier())) {
                    return Words.PrintPurchaseDailyOps;
                }
                if (access.getModule().getInvokingName().equals(PurchaseOrderAccess.ACTION_CORRECT_ORDER
                        .getIdentifier())) {
                    return Words.Correction;
                }
                if (access.getModule().getInvokingName().equals(InventoryAccess.ANALYSIS_INVENTORY_DIFFERENCES
                        .getIdentifier())) {
                    return Words.DifferenceSheet;
                }
                if (access.getModule().getInvokingName().equals(InventoryAccess.ANALYSIS_INVENTORY_OVERVIEW
                        .getIdentifier())) {
                    return Words.Overview;
                }
                if (access.getModule().getInvokingName().equals(InventoryAccess.ANALYSIS_INVENTORY_EXPORT
                        .getIdentifier())) {
                    return Words.AnalysisInventoryExport;
                }
				if (access.getModule().getInvokingName().equals(CustomerAccess.ANALYSIS_CUSTOMER_EXPORT
						.getIdentifier())) {
					return Words.AnalysisCustomerExport;
				}
                if (access.getModule().getInvokingName().equals(StoreAccess.ANALYSIS_STORE_EXPORT.getIdentifier())) {
                    return Words.AnalysisStoreExport;
                }
                if (access.getModule().getInvokingName().equals(StoreAccess.ANALYSIS_STORE_TRANSACTIONS
                        .getIdentifier())) {
                    return Words.AnalysisStoreTransactions;
                }
                if (access.getModule().getInvokingName().equals(SupplierAccess
                        .ANALYSIS_SUPPLIER_PURCHASE_ANALYSIS.getIdentifier())) {
                    return Words.AnalysisSupplierPurchaseAnalysis;
                }
                if (access.getModule().getInvokingName().equals(SupplierAccess
                        .ANALYSIS_SUPPLIER_PURCHASE_DETAILS.getIdentifier())) {
                    return Words.AnalysisSupplierPurchaseDetails;
                }
                if (access.getModule().getInvokingName().equals(SupplierAccess.ANALYSIS_SUPPLIER_EXPORT
                        .getIdentifier())) {
                    return Words.AnalysisSupplierExport;
                }
                if (access.getModule().getInvokingName().equals(ProductAccess.ANALYSIS_PRODUCT_FACT_SHEETS
                        .getIdentifier())) {
                    return Words.AnalysisProductFactSheets;
                }
                if (access.getModule().getInvokingName().equals(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_EXPORT
                        .getIdentifier())) {
                    return Words.AnalysisProductPriceListExport;
                }
                if (access.getModule().getInvokingName().equals(ProductAccess.ANALYSIS_PRODUCT_PRICE_LIST_DETAILED
                        .getIdentifier())) {
                    return Words.AnalysisProductPriceListDetailed;
                }
                if (access.getModule().getInvokingName().equals(ProductAccess.ANALYSIS_PRODUCT_EXPORT.getIdentifier())) {
                    return Words.AnalysisProductExport;
                }
                if (access.getModule().getInvokingName().equals(InvoiceAccess.ANALYSIS_INVOICE_MONTHLY_SUMMARY
                        .getIdentifier())) {
                    return Words.AnalysisInvoiceMonthlySummary;
                }
                if (access.getModule().getInvokingName().equals(InvoiceAccess.ANALYSIS_INVOICE_SUMMARY.getIdentifier())) {
                    return Words.AnalysisInvoiceSummary;
                }
                if (access.getModule().getInvokingName().equals(InvoiceAccess.ANALYSIS_INVOICE_EXPORT.getIdentifier())) {
                    return Words.AnalysisInvoiceExport;
                }
                if (access.getModule().getInvokingName().equals(HandlingCostAccess.ANALYSIS_HANDLING_COSTS_EXPORT
                        .getIdentifier())) {
                    return Words.AnalysisHandlingCostsExport;
                }
            } else if (CompanyUtil.isFCP(settings)) {
                if (access.getModule().getInvokingName().equals(ARequisitionOrderAccess
                        .PRINT_REQUISITION_DELIVER_SHEET.getIdentifier())) {
                    return Words.DeliverRequisitionWorksheet;
                }
                if (access.getModule().getInvokingName().equals(ARequisitionOrderAccess
                        .PRINT_REQUISITION_RECEIVE_SHEET.getIdentifier())) {
                    return Words.ReceiveRequisitionWorksheet;
                }
            }
            // Used for any unmatched invoking name and for companies that are neither solar nor
            // FCP.
            return access.getModule().getDisplayName();
        };

        // Access rights whose type is not accepted are skipped; getAcceptedSubModuleTypes is
        // called anew for each right.
        for (SubModuleAccessRightComplete o : sentries) {
            if (getAcceptedSubModuleTypes().contains(o.getModule().getType())) {
                // A group list is created only when the first accepted right of that type arrives,
                // so no group is ever empty and none gets a separator for nothing.
                if (!entries.containsKey(o.getModule().getType())) {
                    entries.put(o.getModule().getType(), new ArrayList<Entry>());
                }

                // A right whose invoking name already appears in any group is dropped, so the
                // first occurrence in sentries wins, even across different types.
                if (!containsElement(o)) {
                    Entry e = new Entry(this, o, converter);
                    entries.get(o.getModule().getType()).add(e);
                    // Rows are added to the content pane only here; ContentLayout just moves and
                    // sizes them.
                    contentPane.add(e);
                }
            }
        }

        // Rows within a group are ordered by the module's display name, not by the converter's
        // label, so a relabelled row keeps the position of its display name.
        for (List<Entry> list : entries.values()) {
            Collections.sort(list, (o1, o2) -> {
                return o1.getScreenObject().getModule().getDisplayName().compareTo(
                        o2.getScreenObject().getModule().getDisplayName());
            });
        }

        add(scrollPane);

        // Lays out the content once, after all rows are added.
        validate();
    }

    /**
     * Linear scan over every row of every group, comparing invoking names only; two rights for the
     * same module count as duplicates whatever their other fields hold.
     */
    private boolean containsElement(SubModuleAccessRightComplete o) {
        for (List<Entry> e : entries.values()) {
            for (Entry entry : e) {
                SubModuleAccessRightComplete a = (SubModuleAccessRightComplete) entry.getUserObject();
                if (a.getModule().getInvokingName().equals(o.getModule().getInvokingName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return a {@link List} of the accepted {@link SubModuleTypeE}s
     */
    protected abstract List<SubModuleTypeE> getAcceptedSubModuleTypes();

    /**
     * @return a {@link Comparator} for the {@link SubModuleTypeE}s
     */
    protected abstract Comparator<SubModuleTypeE> getSubModuleTypesComparator();

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // Returning early means a second kill never touches the entries map, which is null after
        // the first.
        if (isKilled()) {
            return;
        }

        super.kill();

        for (SubModuleTypeE type : entries.keySet()) {
            for (Entry e : entries.get(type)) {
                e.kill();
            }
        }
        entries.clear();
        // From here on, entries is null, so setEnabled, layout and getPreferredScrollBarWidth need
        // a popup that has not been killed.
        entries = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null. Any other action yields a one-element array whose only slot is null,
        // so the caller gets a non-null result that carries no value.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    /**
     * Gets the preferred scroll bar width.
     * 
     * @return the preferred scroll bar width
     */
    public int getPreferredScrollBarWidth() {
        // Returns 0 until the scroll pane exists.
        if (scrollPane != null) {
            int aWidth = scrollPane.getWidth();
            // If the scroll pane width is more than 5 pixels off the popup width, as with a scroll
            // pane not yet sized, the popup width minus 4 is used instead. Example: a 300-pixel
            // popup with a scroll pane of width 0 gives 296; with a scroll pane of 297 it keeps
            // 297.
            if (Math.abs(getWidth() - aWidth) > 5) {
                aWidth = getWidth() - 4;
            }
            aWidth += 0;
            // Counts rows and the separator bands between groups, matching the content height.
            int preSize = preCalcViewPortHeight();
            int vH = scrollPane.getHeight();
            // When rows plus separators are taller than the scroll pane, the vertical bar's
            // preferred width is taken off. Example: 296 with a 15-pixel bar leaves 281 for the
            // rows.
            if (preSize > vH) {
                aWidth -= scrollPane.getVerticalScrollBar().getPreferredSize().getWidth();
            }
            return aWidth;
        }
        return 0;
    }

    /**
     * Sums 30 pixels per row plus one separator band per gap between groups, mirroring
     * ContentLayout without touching any component. Example: groups of 2 and 3 rows with a 2-pixel
     * separator give 150 + 8 = 158.
     */
    private int preCalcViewPortHeight() {
        int y = 0;
        for (Map.Entry<SubModuleTypeE, List<Entry>> e : entries.entrySet()) {
            y += (e.getValue().size() * 30);
        }
        if (entries.size() > 1) {
            // A throwaway separator is created only to read its preferred height, the same height
            // ContentLayout uses for real separators.
            y += (entries.size() - 1) * (3 + new HorizontalSeparator().getPreferredSize().height + 3);
        }
        return y;

    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state on to each row, so disabling the popup also disables every row.
        super.setEnabled(enabled);
        for (SubModuleTypeE a : entries.keySet()) {
            for (Entry e : entries.get(a)) {
                e.setEnabled(enabled);
            }
        }
    }

    /**
     * open a screen
     * 
     * @param object which screen
     * @param x x location for the screen
     * @param y y location for the screen
     * @param comp calling comp
     */
    void loadScreen(SubModuleAccessRightComplete object, int x, int y, Component comp) {
        // The popup and all its rows are disabled before the screen loads; validate refreshes the
        // popup before the call.
        setEnabled(false);
        validate();
        screenLoader.loadScreen(object.getModule(), x, y, comp, batchList);
    }
}
