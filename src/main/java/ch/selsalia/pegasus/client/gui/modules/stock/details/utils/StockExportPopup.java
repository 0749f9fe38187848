/*
 * Exports a store's article stock to an Excel workbook. The user chooses which rows to export: the
 * shown page, every filtered result, or the whole store. Companies that are not solar companies
 * also get customer-material checkboxes. startPrinting builds a search from the
 * StockContentDetailsPanel's configuration, fetches store contents and sums the quantity per
 * article. It can add zero-stock customer articles, then fetches each article's EAN and writes the
 * rows. The work runs through ThreadSafeLoader with this popup as the RemoteLoader.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.gui.modules.stock.details.StockContentDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.ExcelExportPopupInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StoreArticleContentSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreArticleContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreArticleContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockExportPopup extends ExcelExportPopupInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * The store node supplies the title value and the workbook label through its code child.
     */
    private Node store;

    private TitledItem<RadioButton> all;

    private TitledItem<RadioButton> filtered;

    private TitledItem<RadioButton> screen;

    private TitledItem<CheckBox> customerMaterialOnly;

    private TitledItem<CheckBox> includeZeroStockCustomerMaterial;

    /**
     * This panel supplies the current search configuration that the export starts from.
     */
    private StockContentDetailsPanel para;

    private UserComplete currentUser;

    /**
     * The flag is read once when the popup is built. When it is true, the two customer checkboxes
     * are never created and stay null, which is why their uses check for null.
     */
    private boolean isSolarCompany = Boolean.TRUE.equals(
            NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCompany()
                    .getSolarCompanyType());

    public StockExportPopup(Node store, UserComplete currentUser, StockContentDetailsPanel para) {
        super(true);
        this.currentUser = currentUser;
        this.store = store;
        this.para = para;
        // Components are created only after the fields above are set, because the store and panel
        // are used later by title and export code.
        this.createComponents();
    }

    @Override
    protected void createComponents() {
        super.createComponents();

        setLayout(new Layout());

        all = new TitledItem<RadioButton>(new RadioButton(), Words.PrintAll, TitledItem.TitledItemOrientation.EAST);
        filtered = new TitledItem<RadioButton>(new RadioButton(), Words.PrintFiltered,
                TitledItem.TitledItemOrientation.EAST);
        screen = new TitledItem<RadioButton>(new RadioButton(), Words.PrintShown,
                TitledItem.TitledItemOrientation.EAST);
        if (!isSolarCompany) {
            customerMaterialOnly = new TitledItem<CheckBox>(new CheckBox(), Words.CustomerMaterialOnly,
                    TitledItem.TitledItemOrientation.EAST);
            includeZeroStockCustomerMaterial = new TitledItem<CheckBox>(new CheckBox(),
                    Words.IncludeZeroStockCustomerMaterial, TitledItem.TitledItemOrientation.EAST);
            // The zero-stock option starts disabled, and buttonPressed enables it while
            // customerMaterialOnly is checked.
            includeZeroStockCustomerMaterial.setEnabled(false);
            customerMaterialOnly.getElement().addButtonListener(this);
            add(customerMaterialOnly);
            add(includeZeroStockCustomerMaterial);
        }

        // Filtered export is the default choice.
        filtered.getElement().setChecked(true);

        // Add order does not matter for placement, because Layout positions every item explicitly
        // as screen, filtered, all.
        add(all);
        add(screen);
        add(filtered);

    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public String getTitleString() {
        return Words.Store;
    }

    @Override
    public String getTitleValue() {
        return (String) store.getChildNamed(StoreLight_.code).getValue();
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // screen is null until createComponents has run, and until then the inherited focus list
        // is used.
        if (screen != null) {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, screen);
            CheckedListAdder.addToList(focusList, filtered);
            CheckedListAdder.addToList(focusList, all);
            CheckedListAdder.addToList(focusList, customerMaterialOnly);
            CheckedListAdder.addToList(focusList, includeZeroStockCustomerMaterial);
            return focusList;
        }
        return super.getFocusComponents();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // This assumes createComponents has run, since the radio items are hidden without null
        // checks.
        screen.setVisible(false);
        filtered.setVisible(false);
        all.setVisible(false);
        if (customerMaterialOnly != null) {
            customerMaterialOnly.setVisible(false);
        }
        if (includeZeroStockCustomerMaterial != null) {
            includeZeroStockCustomerMaterial.setVisible(false);
        }
    }

    @Override
    protected void startPrinting() {
        // The inherited start step runs first, and then the export runs on a background task.
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                StoreArticleContentSearchConfiguration searchConfig = null;
                // "screen" keeps the panel's configuration with its current page. "filtered" keeps
                // the filters but asks for page 0 with Integer.MAX_VALUE results, so every match
                // is exported. "all" starts from an empty configuration and copies only the store,
                // so the filters are dropped.
                if (screen.getElement().isChecked()) {
                    searchConfig = para.getSearchConfig(true);

                } else if (filtered.getElement().isChecked()) {
                    searchConfig = para.getSearchConfig(true);
                    searchConfig.setPageNumber(0);
                    searchConfig.setNumResults(Integer.MAX_VALUE);
                } else if (all.getElement().isChecked()) {
                    StoreArticleContentSearchConfiguration tempSearch = para.getSearchConfig(true);
                    searchConfig = new StoreArticleContentSearchConfiguration();
                    searchConfig.setPageNumber(0);
                    searchConfig.setStore(tempSearch.getStore());
                    searchConfig.setNumResults(Integer.MAX_VALUE);
                }
                // Store content is searched by article criteria, so the configuration is converted
                // first. The customer-owned restriction is applied only to this converted search.
                BasicArticleSearchConfiguration newSearch = SearchAlgorithmRegistry
                        .getSearchAlgorithm(StoreArticleContentSearchAlgorithm.class)
                        .convertToBasicArticleSearchConfiguration(searchConfig);
                if (customerMaterialOnly != null && customerMaterialOnly.getElement().isChecked()) {
                    newSearch.setCustomerOwned(true);
                }

                // The settings value is fetched here but not used further in this method.
                SystemSettingsComplete s = NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();

                // Quantities are merged per article through the HashMap's equals and hashCode on
                // BasicArticleLight.
                Map<BasicArticleLight, QuantityComplete> quantity = new HashMap<BasicArticleLight, QuantityComplete>();
                SearchResult<StoreArticleContentComplete> r = ServiceManagerRegistry
                        .getService(StoreServiceManager.class).getStoreArticleContent(newSearch);
                SearchResult<BasicArticleLight> r2 = null;

                // Zero-stock articles are added only when the box exists, both customer boxes are
                // checked and the search is limited to one customer.
                if (includeZeroStockCustomerMaterial != null && customerMaterialOnly.getElement().isChecked()
                        && includeZeroStockCustomerMaterial.getElement().isChecked() && searchConfig.getCustomer() != null) {
                    // The query asks for every customer-owned article of that customer, with
                    // Integer.MAX_VALUE results, to find articles that have no stock entry.
                    BasicArticleSearchConfiguration sac = new BasicArticleSearchConfiguration();
                    sac.setCustomer(searchConfig.getCustomer());
                    sac.setCustomerOwned(true);
                    sac.setNumResults(Integer.MAX_VALUE);
                    r2 = ServiceManagerRegistry.getService(SearchServiceManager.class)
                            .search((ADtoSearchConfiguration) sac);
                }

                // The first content entry per article sets its quantity; later entries for the
                // same article are added to it.
                for (StoreArticleContentComplete sac : r.getResults()) {
                    QuantityComplete q = quantity.get(sac.getArticle());
                    QuantityComplete totalQuantityInStoreUnit = UnitConversionToolkit
                            .getTotalQuantityInStoreUnit(sac);
                    // The first entry's QuantityComplete object is stored itself and then updated
                    // in place. For example, entries of 3.0 and 2.0 store units for one article
                    // give 5.0. A later null quantity is skipped, and a null first quantity counts
                    // as 0.0 when something is added.
                    if (q == null) {
                        quantity.put(sac.getArticle(), totalQuantityInStoreUnit);
                    } else if (totalQuantityInStoreUnit.getQuantity() != null) {
                        q.setQuantity((q.getQuantity() == null ? 0.0 : q.getQuantity())
                                + totalQuantityInStoreUnit.getQuantity());
                    }
                }
                if (r2 != null) {
                    for (BasicArticleLight sac : r2.getResults()) {
                        QuantityComplete q = quantity.get(sac);
                        // Articles that already have stock keep their summed quantity. Only
                        // missing ones are added, with 0.0 in their float store unit.
                        if (q == null) {
                            quantity.put(sac, new QuantityComplete(0.0, sac.getFloatStoreUnit()));
                        }
                    }
                }

                List<ExcelRow> rows = new ArrayList<ExcelRow>();
                // The header row has six columns. The last one is untitled and holds the unit
                // short name.
                ExcelRow h = new ExcelRow(null);
                h.setHeader(true);

                h.addCell(Words.CustomerNumber, new String[0]);
                h.addCell(Words.Number, new String[0]);
                h.addCell(Words.Name, new String[0]);
                h.addCell(Words.EAN, new String[0]);
                h.addCell(Words.Qty, new String[0]);
                h.addCell(Words.EmptyString, new String[0]);

                rows.add(h);
                // HashMap key order is unspecified, so the rows are not sorted.
                for (BasicArticleLight artL : quantity.keySet()) {
                    ExcelRow t = new ExcelRow(artL);
                    String ss = artL.getCustomerArticleNumber();
                    // A missing customer article number is written as an empty cell.
                    if (ss == null) {
                        ss = "";
                    }
                    t.addCell(ss, new String[0]);
                    t.addCell(artL.getNumber(), new String[0]);
                    t.addCell(artL.getName(), new String[0]);
                    // One service call per article loads the full record, which provides the EAN
                    // and a fallback unit.
                    BasicArticleComplete artC = ServiceManagerRegistry
                            .getService(SupplyServiceManager.class).getBasicArticle(
                                    new BasicArticleReference(artL.getId())).getValue();
                    t.addCell(artC.getEanCode(), new String[0]);
                    QuantityComplete p = quantity.get(artL);
                    // A missing quantity or unit falls back to 0.0 and the article's float store
                    // unit, so every row has both cells filled.
                    if (p == null) {
                        p = new QuantityComplete();
                    }
                    if (p.getQuantity() == null) {
                        p.setQuantity(0.0);
                    }
                    if (p.getUnit() == null) {
                        p.setUnit(artC.getFloatStoreUnit());
                    }
                    t.addCell(p.getQuantity(), new String[0]);
                    t.addCell(p.getUnit().getShortName(), new String[0]);
                    rows.add(t);
                }

                // The workbook goes to the chosen file and is labelled "Stock " followed by the
                // store code.
                ExcelToolkit.writeWorkBook(getSelectedFile().getAbsoluteFile(), rows,
                        "Stock " + store.getChildNamed(StoreLight_.code).getValue());
                // errorMSG is cleared only after a successful write. The null result goes to this
                // popup through getInvoker.
                errorMSG = null;
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return StockExportPopup.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };

        ThreadSafeLoader.run(run);
    }

    @Override
    protected String getFinishedText() {
        return Words.SuccessfullyExported;
    }

    @Override
    protected String getProgressText() {
        return Words.Exporting;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // A fixed preferred size is used whatever the content, including when the checkboxes
            // are absent.
            return new Dimension(280, 250);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Inherited components are laid out first, and their end position becomes the starting
            // y. The radios follow, spanning the width minus one border on each side and separated
            // by half a border. If border were 10 on a 280-wide parent, each radio would be 260
            // wide at x 10.
            int y = layoutInheritedComponents(parent);
            y += border;
            screen.setLocation(border, y);
            screen.setSize(parent.getWidth() - 2 * border, (int) screen.getPreferredSize().getHeight());

            filtered.setLocation(border, screen.getY() + screen.getHeight() + border / 2);
            filtered.setSize(parent.getWidth() - 2 * border, (int) filtered.getPreferredSize().getHeight());

            all.setLocation(border, filtered.getY() + filtered.getHeight() + border / 2);
            all.setSize(parent.getWidth() - 2 * border, (int) all.getPreferredSize().getHeight());

            // The two checkboxes are created together, so checking one covers both. They sit one
            // full border below the radios, and the zero-stock box is indented by an extra border
            // and made narrower by one. With border 10 and width 280, it sits at x 20 and is 250
            // wide.
            if (customerMaterialOnly != null) {
                customerMaterialOnly.setLocation(border, all.getY() + all.getHeight() + border);
                customerMaterialOnly.setSize(parent.getWidth() - 2 * border,
                        (int) customerMaterialOnly.getPreferredSize().getHeight());

                includeZeroStockCustomerMaterial.setLocation(border * 2,
                        customerMaterialOnly.getY() + customerMaterialOnly.getHeight() + border / 2);
                includeZeroStockCustomerMaterial.setSize(parent.getWidth() - 3 * border,
                        (int) includeZeroStockCustomerMaterial.getPreferredSize().getHeight());
            }
        }
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The popup registers itself only on customerMaterialOnly's box, which exists only for
        // companies that are not solar companies. Unchecking that box disables the zero-stock
        // option without clearing it, but startPrinting requires both boxes to be checked anyway.
        if (source == customerMaterialOnly.getElement()) {
            includeZeroStockCustomerMaterial.setEnabled(customerMaterialOnly.getElement().isChecked());
        }
    }

}
