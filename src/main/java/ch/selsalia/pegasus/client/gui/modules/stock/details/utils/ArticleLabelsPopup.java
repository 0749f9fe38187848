/*
 * Collects the options for printing article labels of one store's stock and, on print, builds a
 * label report request from the owning details panel's stock search, then asks the report service
 * for the label file and opens it on the desktop. Construction builds and lays out the widgets and
 * then starts a background task through ArticleLabelsPopupClosure2. startPrinting reads the scope
 * radio buttons, label count, bar code flag, start position and selected stylesheet on a
 * ThreadSafeLoader task. loadTypes fetches the label stylesheets, sorts them by description and
 * drops entries according to the server's report configurations.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.gui.modules.stock.details.StockContentDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2.ReportSelection;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StoreArticleContentSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleLabelsOnStockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreArticleContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreArticleContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own ButtonListener so that the auto-calculate checkbox can switch the manual label
 * count field on and off.
 */
public class ArticleLabelsPopup extends PrintPopupInsert implements ButtonListener {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Only its value's code is read, as the text of the title label.
     */
    private Node<StoreLight> store;
    protected TitledItem<TextLabel> title;
    protected HorizontalSeparator sep1;
    TitledItem<RadioButton> all;
    TitledItem<RadioButton> filtered;
    TitledItem<RadioButton> screen;
    TitledItem<RadioButtonBox> styleSheets;
    
    /**
     * When checked, the report computes the label count itself and numberOfLabels is neither
     * enabled nor read.
     */
    TitledItem<CheckBox> calculateNeededLabels;
    TitledItem<TextField> numberOfLabels;
    /**
     * Passed to the report as-is; 1 is the fallback when its text is not an integer.
     */
    TitledItem<CheckBox> includeBarCode;
    TitledItem<TextField> startPosition;
    
    /**
     * Source of the search configuration for every print scope and of the store sent with the
     * report.
     */
    StockContentDetailsPanel para;
    
    private UserComplete currentUser;
    
    /**
     * createComponents runs last because the title reads store.getValue().getCode(), so store must
     * already be assigned.
     */
    public ArticleLabelsPopup(Node store, UserComplete currentUser, StockContentDetailsPanel para) {
        super(true);
        this.currentUser = currentUser;
        this.store = store;
        this.para = para;
        createComponents();
    }
    
    protected void createComponents() {
        title = new TitledItem<TextLabel>(
                new TextLabel(store.getValue().getCode()),
                Words.Store,
                TitledItemOrientation.NORTH
                );
        
        sep1 = new HorizontalSeparator();
        add(title);
        add(sep1);
        
        all = new TitledItem<RadioButton>(new RadioButton(), Words.PrintAll, TitledItemOrientation.EAST);
        filtered = new TitledItem<RadioButton>(new RadioButton(), Words.PrintFiltered, TitledItemOrientation.EAST);
        screen = new TitledItem<RadioButton>(new RadioButton(), Words.PrintShown, TitledItemOrientation.EAST);
        styleSheets = new TitledItem<RadioButtonBox>(new RadioButtonBox(), Words.Sheet, TitledItemOrientation.NORTH);
        
        calculateNeededLabels = new TitledItem<CheckBox>(new CheckBox(), Words.CalculateNeededLabelsAutomatically, TitledItemOrientation.EAST);
        numberOfLabels = new TitledItem<TextField>(new TextField(), Words.NumberOfLabelsPerCharge, TitledItemOrientation.EAST);
        // Default manual count, used only once the auto-calculate box is unchecked.
        numberOfLabels.getElement().setText("15");
        includeBarCode = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeBarCode, TitledItemOrientation.EAST);
        startPosition = new TitledItem<TextField>(new TextField(), Words.StartPosition, TitledItemOrientation.EAST);
        // Default start position; the text is parsed on each print, with 1 as the fallback.
        startPosition.getElement().setText("1");
        
        includeBarCode.setEnabled(true);
        startPosition.setEnabled(true);
        
        calculateNeededLabels.getElement().addButtonListener(this);
        // Checked by default, so numberOfLabels starts disabled; later changes are handled by the
        // listener, which only runs on a press.
        calculateNeededLabels.getElement().setChecked(true);
        numberOfLabels.setEnabled(!calculateNeededLabels.getElement().isChecked());
        
        // Filtered scope and bar codes are preselected, so a print without changes uses the
        // panel's filters across all pages, with bar codes.
        filtered.getElement().setChecked(true);
        includeBarCode.getElement().setChecked(true);
        
        // The layout is installed before the option widgets are added, but positions are only
        // assigned when Layout.layoutContainer runs.
        setLayout(new Layout());
        
        add(all);
        add(screen);
        add(filtered);

        add(calculateNeededLabels);
        add(numberOfLabels);
        add(includeBarCode);
        add(startPosition);
        add(styleSheets);
        
        
        // Runs last, after every widget, styleSheets included, has been created.
        intiTypes();
    }
    
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }
    
    /**
     * Returns null for every action; the popup's work is done by startPrinting, not by returned
     * values.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }
    
    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }
    
    /**
     * screen is null until createComponents has run, and null is returned in that case. Otherwise
     * the list runs screen, filtered, all, styleSheets, then the label options.
     */
    @Override
    public List<Component> getFocusComponents() {
        if (screen != null) {
            List<Component> focusComponents = new ArrayList<Component>();
            focusComponents.addAll(screen.getFocusComponents());
            focusComponents.addAll(filtered.getFocusComponents());
            focusComponents.addAll(all.getFocusComponents());
            // CheckedListAdder is used for styleSheets, whose focus components come from a
            // RadioButtonBox rather than a single element.
            CheckedListAdder.addToList(focusComponents, styleSheets);
            focusComponents.addAll(calculateNeededLabels.getFocusComponents());
            focusComponents.addAll(numberOfLabels.getFocusComponents());
            focusComponents.addAll(startPosition.getFocusComponents());
            return focusComponents;
        }
        return null;
    }
    
    /**
     * Hides every print option but leaves the store title and separator visible.
     */
    @Override
    public void removeInheritedComponents() {
        screen.setVisible(false);
        filtered.setVisible(false);
        all.setVisible(false);
        calculateNeededLabels.setVisible(false);
        numberOfLabels.setVisible(false);
        includeBarCode.setVisible(false);
        startPosition.setVisible(false);
        styleSheets.setVisible(false);
    }
    
    @Override
    protected void startPrinting() {
        // The superclass step runs first; the report work itself then happens off the calling
        // thread in the executable below.
        super.startPrinting();
        
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            
            @Override
            public Node<?> loadData() throws Exception {
                
                // The scope decides the query. Screen reuses the panel's configuration with its
                // current page. Filtered keeps the filters but asks for page 0 with
                // Integer.MAX_VALUE results, so every match comes back in one page. All keeps only
                // the store from the panel. If no scope is checked, searchConfig stays null when
                // it is converted.
                StoreArticleContentSearchConfiguration searchConfig = null;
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
                
                // The store-content configuration is converted into a basic article configuration,
                // which is what the store service query takes.
                BasicArticleSearchConfiguration newSearch = SearchAlgorithmRegistry
                        .getSearchAlgorithm(StoreArticleContentSearchAlgorithm.class)
                        .convertToBasicArticleSearchConfiguration(searchConfig);
                
                Map<BasicArticleLight, QuantityComplete> quantity = new HashMap<BasicArticleLight, QuantityComplete>();

                SearchResult<StoreArticleContentComplete> searchResult = ServiceManagerRegistry
                        .getService(StoreServiceManager.class).getStoreArticleContent(newSearch);
                SearchResult<BasicArticleLight> otherResult = null;

                // Only the first content entry seen for an article sets its quantity; later
                // entries for the same article are skipped. For example, two entries for article A
                // give A the total of the first entry only.
                for (StoreArticleContentComplete sac : searchResult.getResults()) {
                    QuantityComplete existing = quantity.get(sac.getArticle());
                    if (existing == null) {
                        QuantityComplete totalQuantityInStoreUnit = UnitConversionToolkit.getTotalQuantityInStoreUnit(sac);
                        quantity.put(sac.getArticle(), totalQuantityInStoreUnit);
                    }
                }
                
                if(otherResult != null){
                    for (BasicArticleLight sac : otherResult.getResults()){
                        QuantityComplete existing = quantity.get(sac);
                        if(existing == null){
                            quantity.put(sac, new QuantityComplete(0d, sac.getFloatStoreUnit()));
                        }
                    }
                }
                
                // Each quantity is completed here: a missing quantity becomes 0.0 and a missing
                // unit becomes the article's float store unit. The QuantityComplete objects are
                // changed in place and re-keyed by an id-only BasicArticleReference.
                Map<BasicArticleReference, QuantityComplete> articles = new HashMap<BasicArticleReference, QuantityComplete>();
                
                for (BasicArticleLight artL : quantity.keySet()) {
                    // One SupplyServiceManager call per distinct article, needed only for the unit
                    // fallback below.
                    BasicArticleComplete artC = ServiceManagerRegistry
                                    .getService(SupplyServiceManager.class).getBasicArticle(
                                    new BasicArticleReference(artL.getId())).getValue();
                    QuantityComplete articleQuantity = quantity.get(artL);
                    if (articleQuantity == null) {
                        articleQuantity = new QuantityComplete();
                    }
                    if (articleQuantity.getQuantity() == null) {
                        articleQuantity.setQuantity(0.0d);
                    }
                    if (articleQuantity.getUnit() == null) {
                        articleQuantity.setUnit(artC.getFloatStoreUnit());
                    }
                    articles.put(new BasicArticleReference(artL.getId()), articleQuantity);
                }
                
                ArticleLabelsOnStockReportConfiguration conf = new ArticleLabelsOnStockReportConfiguration();
                // The store comes from a fresh copy of the panel's configuration, so it is the
                // panel's store whichever scope was chosen.
                conf.setStore(para.getSearchConfig(true).getStore());
                conf.setArticles(articles);
                // The stylesheet is the user object of the selected radio button, cast to
                // ReportSelection.
                ReportSelection selectedButton = (ReportSelection) styleSheets.getElement().getSelectedButton();
                conf.setStylesheet(selectedButton.getUserObject());
                // Only a parse failure falls back to 1. For example, "abc" gives 1 and "3" gives
                // 3; any parsable integer is passed on unchanged.
                int start = 1;
                try {
                    start = Integer.valueOf(startPosition.getElement().getText());
                } catch (NumberFormatException e) {
                    //ignore
                }
                conf.setStartPosition(start);
                conf.setIncludeBarCode(includeBarCode.getElement().isChecked());
                // When auto-calculate is checked only the flag is set and no count is sent.
                // Otherwise the field's text is parsed with a fallback of 1, so the default "15"
                // gives 15.
                if(calculateNeededLabels.getElement().isChecked()){
                    conf.setCalculateNeededLabels(true);
                }else{
                    int amount = 1;
                    try{
                        amount = Integer.valueOf(numberOfLabels.getElement().getText());
                    }catch(NumberFormatException e){
                        //ignore
                    }
                    conf.setNumberOfLabels(amount);
                }
                
                PegasusFileComplete file = ServiceManagerRegistry.getService(
                        OrderReportServiceManager.class).createArticleLabelsForArticlesOnStock(conf).getValue();
                // The label file is downloaded and opened only when the result has no local file;
                // a file with a local copy is not opened here.
                if (file != null) {
                    if (file.getLocalFile() == null) {
                        // Status changes are ignored; a transfer exception is shown as an error
                        // dialog owned by this popup.
                        File labelFile = FileTransferUtil.download(file, new FileTransferListener() {
                            
                            @Override
                            public void statusChanged(File file, FileTransferState state) {
                            }
                            
                            @Override
                            public void exceptionOccurred(Exception exception) {
                                InnerPopupFactory.showErrorDialog(exception, ArticleLabelsPopup.this);
                            }
                        });
                        // Opens the downloaded file with the desktop's default application for its
                        // type.
                        Desktop.getDesktop().open(labelFile);
                    }
                }
                
                // Reached only when every step above ran without throwing; clears the inherited
                // errorMSG and returns no node.
                ArticleLabelsPopup.this.errorMSG = null;
                return null;
            }
            
            @Override
            public RemoteLoader getInvoker() {
                // This popup is the RemoteLoader the executable reports to.
                return ArticleLabelsPopup.this;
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
    
    /**
     * The popup is passed both as the executable's owner and as the closure's target.
     */
    private void intiTypes() {
        
        ThreadSafeExecutable run = new ArticleLabelsPopupClosure2(this, this);
        ThreadSafeLoader.run(run);
        
    }
    
    /**
     * The report type is fixed to ARTICLE_STORE_INFO_SHEET, so the branch with the empty list is
     * not reached.
     */
    final List<ReportFileComplete> loadTypes() throws ClientGetFromServerException {
        ReportTypeE reportType = ReportTypeE.ARTICLE_STORE_INFO_SHEET;
        List<ReportFileComplete> r;
        if (reportType != null) {
            SearchResult<ReportFileComplete> r2 = ServiceManagerRegistry
                    .getService(DefaultServiceManager.class).getReportStyleSheet(reportType);
            r = r2.getResults();
            
            // Natural order of descriptions; for example "B", "A" becomes "A", "B".
            Collections.sort(r, Ordering.natural().onResultOf(new Function<ReportFileComplete, String>() {
                
                @Override
                public String apply(ReportFileComplete input) {
                    return input.getDescription();
                }
            }));
            
            List<ReportConfigurationComplete> reportConfig = ServiceManagerRegistry
                    .getService(MasterDataServiceManager.class).getReportConfiguration(reportType).getList();
            if (reportConfig != null) {
                // Each configuration can only remove entries; types other than the two handled
                // cases leave the list unchanged.
                for (ReportConfigurationComplete rc : reportConfig) {
                    switch (rc.getType()) {
                    // With showDefault false, entries whose id is null are removed. With
                    // hideReport true, entries whose description equals the configuration's origin
                    // report name are removed as well.
                    case HIDE_DEFAULT:
                        if (!rc.getShowDefault()) {
                            Iterator<ReportFileComplete> it = r.iterator();
                            while (it.hasNext()) {
                                if (it.next().getId() == null) {
                                    it.remove();
                                }
                            }
                        }
                        if (rc.getHideReport()) {
                            Iterator<ReportFileComplete> it = r.iterator();
                            while (it.hasNext()) {
                                ReportFileComplete report = it.next();
                                if (report.getDescription().equals(rc.getOriginReportName())) {
                                    it.remove();
                                }
                            }

                        }
                        break;
                    // The current location is fetched for every configuration of this type.
                    // Matching entries are removed only when showReport is false and that location
                    // equals the configuration's location.
                    case REPLACE_IN_LOCATION:
                        Iterator<ReportFileComplete> it = r.iterator();
                        LocationComplete location = ServiceManagerRegistry
                                .getService(UserServiceManager.class).getCurrentLocation().getValue();
                        if (!rc.getShowReport()) {
                            if (location.equals(rc.getLocation())) {
                                while (it.hasNext()) {
                                    ReportFileComplete rfc = it.next();
                                    if (rfc.getDescription().equals(rc.getOriginReportName())) {
                                        it.remove();
                                    }
                                }
                            }

                        }
                        break;
                    default:

                    }

                }
            }
            
            return r;
        }
        else
            return new ArrayList<ReportFileComplete>();
    }
    
    /**
     * Stacks the widgets vertically under the inherited components in a fixed order, which differs
     * from the order they were added in.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Fixed preferred size, whatever the options' own sizes are.
            return new Dimension(280, 250);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents returns the y where this popup's own widgets start.
            int y = layoutInheritedComponents(parent);
            
            title.setLocation(border, y);
            title.setSize(parent.getWidth() - 2 * border, (int) title.getPreferredSize().getHeight());
            
            sep1.setLocation(0, title.getY() + title.getHeight() + border);
            sep1.setSize(parent.getWidth(), 1);
            y = sep1.getY() + sep1.getHeight();
            
            y += border;
            
            screen.setLocation(border, y);
            screen.setSize(parent.getWidth() - 2 * border, (int) screen.getPreferredSize().getHeight());
            
            // The three scope buttons are spaced by half a border, so with a border of 10 they sit
            // 5 pixels apart; other groups are a full border apart.
            filtered.setLocation(border, (screen.getY() + screen.getHeight()) + border / 2);
            filtered.setSize(parent.getWidth() - 2 * border, (int) filtered.getPreferredSize().getHeight());
            
            all.setLocation(border, (filtered.getY() + filtered.getHeight()) + border / 2);
            all.setSize(parent.getWidth() - 2 * border, (int) all.getPreferredSize().getHeight());
            
            styleSheets.setLocation(border, (all.getY() + all.getHeight()) + border);
            // styleSheets gets its preferred size instead of being stretched to the parent's
            // width.
            styleSheets.setSize(styleSheets.getPreferredSize());
            
            calculateNeededLabels.setLocation(border, (styleSheets.getY() + styleSheets.getHeight()) + border);
            calculateNeededLabels.setSize(parent.getWidth() - 2 * border, (int) calculateNeededLabels.getPreferredSize().getHeight());
            
            // numberOfLabels is indented one extra border under its checkbox and is one border
            // narrower. With a border of 10 it starts at x = 20 and is parent width minus 30 wide.
            numberOfLabels.setLocation(2 * border, (calculateNeededLabels.getY() + calculateNeededLabels.getHeight()) + border / 2);
            numberOfLabels.setSize(parent.getWidth() - 3 * border, (int) numberOfLabels.getPreferredSize().getHeight());
            
            includeBarCode.setLocation(border, (numberOfLabels.getY() + numberOfLabels.getHeight()) + border / 2);
            includeBarCode.setSize(parent.getWidth() - 2 * border, (int) includeBarCode.getPreferredSize().getHeight());
            
            startPosition.setLocation(border, (includeBarCode.getY() + includeBarCode.getHeight()) + border / 2);
            startPosition.setSize(parent.getWidth() - 2 * border, (int) startPosition.getPreferredSize().getHeight());
            
            
        }
    }
    
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Only the auto-calculate checkbox is handled; the count field is enabled exactly when the
        // box is unchecked.
        if(source == calculateNeededLabels.getElement()){
            numberOfLabels.setEnabled(!calculateNeededLabels.getElement().isChecked());
        }
    }
}
