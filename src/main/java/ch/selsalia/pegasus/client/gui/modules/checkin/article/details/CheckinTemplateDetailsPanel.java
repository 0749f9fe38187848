/*
 * Adds spreadsheet import, template download and template copy to the check-in group editor, all
 * filling the stock check-in list of the node that the row editor is editing. The copy button
 * clears that list and rebuilds it from the positions of the selected group template. The import
 * button reads a spreadsheet, resolves each row to an article and unit, and appends one check-in
 * per valid row at a chosen default store position. The download button writes a bundled
 * spreadsheet template to a temporary file and opens it. Copy and import do their work through
 * ThreadSafeLoader, and the editor is disabled until their callbacks re-enable it.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.article.details;

import ch.selsalia.pegasus.client.gui.modules.importer.utils.ImporterItemView;
import ch.selsalia.pegasus.client.gui.modules.shared.CheckInOutTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * Check-in variant of the shared template details panel; only the import controls are added here,
 * and the copy button and group search come from the superclass.
 */
public class CheckinTemplateDetailsPanel extends CheckInOutTemplateDetailsPanel<StockCheckinGroupLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Opens the bundled import spreadsheet; created only when the user may write check-in imports,
     * so it may be null.
     */
    private ViewButton downloadTemplate;

    /**
     * Starts the spreadsheet import; null without the import right, and layoutOtherThings uses its
     * null state to decide whether all three import controls exist.
     */
    private TextButton importButton;

    /**
     * Store position applied to every imported row; the import refuses to start while no position
     * is selected here.
     */
    TitledItem<StorePositionSearchBox> defaultStore;

    public CheckinTemplateDetailsPanel(RowEditor<StockCheckinGroupLight> editor, RDProvider provider) {
        super(editor, provider);
        // All three import controls are created together or not at all, which lets the other
        // methods test one of them and use the rest.
        if (provider.isWritable(GroupCheckInAccess.CHECKIN_IMPORT)) {
            this.importButton = new TextButton(Words.Import);
            this.defaultStore = new TitledItem<StorePositionSearchBox>(new StorePositionSearchBox(true, provider), Words.StorePosition, TitledItem.TitledItemOrientation.NORTH);
            this.downloadTemplate = new ViewButton();
            this.downloadTemplate.addButtonListener(this);
            this.importButton.addButtonListener(this);
            this.importButton.getFader().setProgress(1.0f);
            this.defaultStore.getFader().setProgress(1.0f);

            // The import handler reads the value of this node as the default store position and
            // stops while it is null.
            this.defaultStore.getElement().setNode(new DTOProxyNode());

            addToView(this.downloadTemplate);
            addToView(this.importButton);
            addToView(this.defaultStore);
        }
    }

    /**
     * Forwards the enabled state to the import controls as well; each is null-checked because they
     * exist only with the import right.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.importButton != null) {
            this.importButton.setEnabled(isEnabled);
        }
        if (this.defaultStore != null) {
            this.defaultStore.setEnabled(isEnabled);
        }
        if (this.downloadTemplate != null) {
            this.downloadTemplate.setEnabled(isEnabled);
        }
    }

    /**
     * Places the three controls right to left along the bottom edge: download button, then import
     * button, then a 250 pixel wide store field, each one border apart. With w = 800, border 5,
     * download width 40 and import width 80, the download button sits at x 755, the import button
     * at 670 and the store field at 415.
     */
    @Override
    protected void layoutOtherThings(int w, int h) {
        if (this.importButton != null) {
            this.downloadTemplate.setLocation((int) (w - (this.downloadTemplate.getPreferredSize().getWidth() + this.horizontalBorder)), (int) (h - (this.downloadTemplate.getPreferredSize().getHeight() + this.verticalBorder)));
            this.downloadTemplate.setSize(this.downloadTemplate.getPreferredSize());
            this.importButton.setLocation((int) (w - (this.importButton.getPreferredSize().getWidth() + this.downloadTemplate.getPreferredSize().getWidth() + this.horizontalBorder * 2)), (int) (h - (this.importButton.getPreferredSize().getHeight() + this.verticalBorder)));
            this.importButton.setSize(this.importButton.getPreferredSize());
            this.defaultStore.setLocation((int) (w - (this.importButton.getPreferredSize().getWidth() + 250 + this.downloadTemplate.getPreferredSize().getWidth() + this.horizontalBorder * 3)), (int) (h - (this.defaultStore.getPreferredSize().getHeight() + this.verticalBorder)));
            this.defaultStore.setSize(250, (int) this.defaultStore.getPreferredSize().getHeight());
        }
    }

    /**
     * Dispatches on the pressed button; each branch checks its own source, and copy, import and
     * download do not share state beyond the editor.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Copy replaces the editor's current check-in list with positions built from the group
        // template selected in the group search field.
        if (this.copy == source) {
            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                // Works directly on the editor's model node, so changes become visible in the
                // editor without a separate save step here.
                @SuppressWarnings({ "rawtypes" })
                @Override
                public Node<?> loadData() throws Exception {
                    Node data = CheckinTemplateDetailsPanel.this.editor.getModel().getNode();
                    GroupCheckinoutTemplateLight g = (GroupCheckinoutTemplateLight) ((SearchTextField2) CheckinTemplateDetailsPanel.this.groupSearch.getElement()).getNode().getValue();
                    // The cost center comes from the selected template itself; the full template
                    // with its positions is loaded only afterwards.
                    data.getChildNamed(StockCheckinGroupComplete_.costCenter).setValue(g.getCostCenter(), 0);
                    Node poses = data.getChildNamed(StockCheckinGroupComplete_.stockCheckins);
                    // A fail-safe iterator is used because children are removed from the same node
                    // while it is iterated.
                    Iterator<Node<?>> it = poses.getFailSafeChildIterator();
                    while (it.hasNext()) {
                        Node<ManualStockCheckinComplete> pos = (Node<ManualStockCheckinComplete>) it.next();
                        poses.removeChild(pos, 0);
                    }
                    // The light template from the search field has no positions, so the complete
                    // template is fetched from the order service.
                    GroupCheckinoutTemplateComplete gc = ServiceManagerRegistry.getService(OrderServiceManager.class).getGroupCheckinoutTemplate(g).getValue();
                    for (OrderTemplatePositionComplete p : gc.getPositions()) {
                        ManualStockCheckinComplete pos = new ManualStockCheckinComplete();
                        pos.setAmount(new StoreQuantityComplete(p.getAmount()));
                        pos.setStorePosition(p.getReceivingStorePosition());
                        // Copied check-ins never expire by default, and their price is the
                        // article's gross price at the current moment, using the article's float
                        // store unit as price unit.
                        pos.setExpiryDate(CalendarUtil.getInfinityDate());
                        PriceComplete brutto = ArticlePriceCalculationToolkit.getBruttoPrice(p.getArticle(), new Timestamp(System.currentTimeMillis()), null, false);
                        pos.setPrice(new PriceComplete(brutto));
                        pos.setPriceUnit(p.getArticle().getFloatStoreUnit());
                        // The node creator may not produce an article child for the DTO, so one is
                        // created on demand before the article is set; otherwise setValue would
                        // hit a null child.
                        Node nPos = INodeCreator.getDefaultImpl().getNode4DTO(pos, true, false);
                        Node<BasicArticleLight> article = nPos.getChildNamed(ManualStockCheckinComplete_.article);
                        if (article == null) {
                            article = new DTOProxyNode();
                            article.setName(ManualStockCheckinComplete_.article);
                            nPos.addChild(article, 0);
                        }
                        article.setValue(p.getArticle(), 0);
                        poses.addChild(nPos, 0);
                    }
                    // Nothing is returned; the callback only needs to end the committing animation
                    // and re-enable the editor.
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            CheckinTemplateDetailsPanel.this.editor.hideCommittingAnimation();
                            CheckinTemplateDetailsPanel.this.editor.setEnabled(true);
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            // On failure the check-ins already removed or added stay in the model;
                            // only the popup and the editor state are handled here.
                            InnerPopupFactory.showExceptionPopUp(exception, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), CheckinTemplateDetailsPanel.this.editor);
                            CheckinTemplateDetailsPanel.this.editor.hideCommittingAnimation();
                            CheckinTemplateDetailsPanel.this.editor.setEnabled(true);
                        }
                    };
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            // The animation and the disabled editor stay until one of the two callbacks above
            // runs.
            this.editor.showCommittingAnimation(Words.CopyTemplate);
            this.editor.setEnabled(false);
            ThreadSafeLoader.run(run);
        }
        if (source == this.importButton) {
            // A default store position is required up front because every imported row is placed
            // at it and rows carry no position column.
            if (this.defaultStore.getElement().getNode().getValue() == null) {
                InnerPopupFactory.showErrorDialog("Select default store position first", this);
                return;
            }
            this.editor.setEnabled(false);
            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                // The file chooser is opened from inside loadData; returning null when it is
                // cancelled is what remoteObjectLoaded reports as no file selected.
                @Override
                public Node<?> loadData() throws Exception {
                    File loadedFile = FileChooserUtil.loadFile();
                    if (loadedFile == null) {
                        return null;
                    }
                    // Row problems do not stop the import: each bad row is skipped with a message,
                    // and the rows that pass are still added to the editor.
                    boolean unableToImportAll = false;
                    List<String> messages = new ArrayList<String>();
                    List<ExcelRow> rows = ExcelToolkit.readRows(loadedFile);
                    int currentRow = 0;
                    // Columns are read by position: 0 article number, 1 customer article number, 2
                    // SAP number, 3 unit, 4 amount. currentRow counts from 1 over the rows
                    // returned by readRows.
                    for (ExcelRow row : rows) {
                        currentRow++;
                        Integer catitArticleNo = ExcelToolkit.readAsInteger(row, 0);
                        String customerArticleNo = ExcelToolkit.readAsString(row, 1);
                        String sapArticleNo = ExcelToolkit.readAsString(row, 2);
                        sapArticleNo = ExcelToolkit.convertStringToIntegerNumber(sapArticleNo);
                        String unitOfMeasure = ExcelToolkit.readAsString(row, 3);
                        Integer amount = ExcelToolkit.readAsInteger(row, 4);

                        BasicArticleSearchConfiguration config = new BasicArticleSearchConfiguration();

                        // The first filled identifier wins: a row with both an article number and
                        // a customer number is searched by article number only. Customer and SAP
                        // searches require an exact match.
                        if (catitArticleNo != null) {
                            config.setSearchType(BasicArticleSearchTypeE.ARTICLE_NUMBER);
                            config.setNumber(catitArticleNo);
                        } else if (!StringUtil.isBlank(customerArticleNo)) {
                            config.setSearchType(BasicArticleSearchTypeE.CUSTOMER_NUMBER);
                            config.setCustomerArticleNo(customerArticleNo);
                            config.setExactMatch(true);
                        } else if (!StringUtil.isBlank(sapArticleNo)) {
                            config.setSearchType(BasicArticleSearchTypeE.SAP_NUMBER);
                            // the SAP number is passed through the name field
                            config.setName(sapArticleNo);
                            config.setExactMatch(true);
                        }

                        // Amount and unit are checked before the search, so a row missing either
                        // costs no server call.
                        if (amount == null) {
                            unableToImportAll = true;
                            messages.add("Amount is not set on row " + currentRow);
                            continue;
                        }
                        if (unitOfMeasure == null) {
                            unableToImportAll = true;
                            messages.add("Unit of Measure is not set on row " + currentRow);
                            continue;
                        }

                        @SuppressWarnings("unchecked")
                        SearchResult<BasicArticleLight> result = ServiceManagerRegistry.getService(SearchServiceManager.class).search(config);
                        // Exactly one hit is required; with two or more, the row is reported
                        // rather than guessing which article was meant.
                        if (result.getNumberOfResults() > 1) {
                            unableToImportAll = true;
                            messages.add("More than one Article found for row " + currentRow);
                            continue;
                        }
                        if (result.getNumberOfResults() == 0) {
                            unableToImportAll = true;
                            messages.add("No Article found for row " + currentRow);
                            continue;
                        }
                        BasicArticleLight artL = result.getSingleResult();
                        if (artL == null) {
                            unableToImportAll = true;
                            messages.add("No Article found for row " + customerArticleNo);
                            continue;
                        }
                        // The light search result lacks packaging data, so the complete article is
                        // loaded by its id for the unit lookup below.
                        BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(artL.getId())).getValue();
                        if (artC == null) {
                            unableToImportAll = true;
                            messages.add("No Article found for row " + currentRow);
                            continue;
                        }
                        // Builds a case-insensitive map from unit name and short name to unit,
                        // covering every unit in every packaging chain valid today. For each
                        // packaging unit it climbs to the topmost super unit and then walks down
                        // the sub units, so a chain such as carton, box, piece lets a sheet value
                        // of "BOX" or "box" match the box unit from any packaging entry.
                        Map<String, UnitComplete> unitIndex = new HashMap<String, UnitComplete>();
                        PackagingQuantityBaseComplete conversion = (PackagingQuantityBaseComplete) artC.getPackingQuantitiesVariant(new Date(System.currentTimeMillis()));
                        for (PackagingQuantityComplete packing : conversion.getPackingQuantities()) {
                            UnitComplete currentUnit = packing.getUnit();
                            while (currentUnit.getSuperUnit() != null) {
                                currentUnit = currentUnit.getSuperUnit();
                            }
                            while (currentUnit != null) {
                                // When two units share a name or short name, the one put last
                                // replaces the earlier one in the map.
                                unitIndex.put(currentUnit.getName().toLowerCase(), currentUnit);
                                unitIndex.put(currentUnit.getShortName().toLowerCase(), currentUnit);
                                currentUnit = currentUnit.getSubUnit();
                            }
                        }
                        UnitComplete uom = unitIndex.get(unitOfMeasure.toLowerCase());
                        if (uom == null) {
                            unableToImportAll = true;
                            messages.add("Unit not found for " + artL.toString() + ": " + unitOfMeasure);
                            continue;
                        }
                        // Each imported check-in gets a fresh client id, the unit-qualified amount
                        // from the sheet, no expiry, one label to print and the default store
                        // position.
                        ManualStockCheckinComplete c = new ManualStockCheckinComplete();
                        c.setArticle(artC);
                        c.setClientOId(ADTO.getNextId());
                        c.setAmount(new StoreQuantityComplete(amount.longValue(), uom));
                        c.setExpiryDate(CalendarUtil.getInfinityDate());
                        c.setLabelPrintCount(1);
                        StorePositionLight position = (StorePositionLight) CheckinTemplateDetailsPanel.this.defaultStore.getElement().getNode().getValue();
                        c.setStorePosition(position);
                        // Imported check-ins are priced at zero in the system currency from the
                        // settings, unlike copied ones, which take the article's gross price.
                        SystemSettingsComplete s = NodeToolkit.<SystemSettingsComplete>getAffixClass(SystemSettingsComplete.class).getValue();
                        PriceComplete p = new PriceComplete();
                        p.setClientOId(p.getNextId());
                        p.setCurrency(s.getCurrency());
                        p.setPrice(0.0);
                        c.setPrice(p);
                        Node n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
                        // Added directly to the editor's model, so earlier rows remain even if a
                        // later row throws.
                        CheckinTemplateDetailsPanel.this.editor.getModel().getNode().getChildNamed(StockCheckinGroupComplete_.stockCheckins).addChild(n, 0);
                    }
                    // The returned node carries the message list only when some row failed; a null
                    // value tells the callback that every row was imported.
                    ViewNode retNode = new ViewNode("ret");
                    if (unableToImportAll) {
                        retNode.setValue(messages, 0);
                    }
                    return retNode;
                }

                @SuppressWarnings({ "unchecked", "rawtypes" })
                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            // The editor is re-enabled first, so it is usable again whichever
                            // dialog follows.
                            CheckinTemplateDetailsPanel.this.editor.setEnabled(true);
                            if (node == null) {
                                InnerPopupFactory.showErrorDialog("No file selected to process", CheckinTemplateDetailsPanel.this);
                                return;
                            }
                            if (node.getValue() != null) {
                                List<String> messages = (List<String>) node.getValue();
                                InnerPopupFactory.showWarningDialog(ScreenValidationObject.createList(messages, ScreenValidationObject.ValidationStateE.WARNING), "Unable to add all Articles from import", CheckinTemplateDetailsPanel.this);
                            } else {
                                InnerPopupFactory.showMessageDialog("Successfully imported", CheckinTemplateDetailsPanel.this);
                            }
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            CheckinTemplateDetailsPanel.this.editor.setEnabled(true);
                            InnerPopupFactory.showErrorDialog(exception, CheckinTemplateDetailsPanel.this);
                        }
                    };
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        }
        // Download runs on the calling thread, copying the bundled spreadsheet and opening it with
        // the desktop's default application.
        if (source == this.downloadTemplate) {
            this.editor.setEnabled(false);
            try {
                File f = downloadFile();
                // A null file means the template resource could not be found on the class path.
                if (f == null) {
                    InnerPopupFactory.showErrorDialog(Words.NoTemplateReadyPleaseContactSupport, this);
                    this.editor.setEnabled(true);
                    return;
                }
                this.editor.setEnabled(true);

                // Desktop.open may throw IOException, for example when no application is
                // registered for the file type; that is shown in the catch block.
                Desktop.getDesktop().open(f);
            } catch (IOException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
            this.editor.setEnabled(true);
        }
    }

    /**
     * Copies the classpath template into a new temporary .xlsx file prefixed ImporterFile_ and
     * returns it, or null when the resource is absent.
     */
    private File downloadFile() throws IOException {
        URL url = createURL();
        if (url == null) {
            return null;
        }
        File tempFile = File.createTempFile("ImporterFile_", ".xlsx");
        FileUtils.copyURLToFile(url, tempFile);
        return tempFile;
    }

    /**
     * Class.getResource returns null for a missing resource; downloadFile turns that null into its
     * own null result.
     */
    private URL createURL() throws MalformedURLException {
        return ImporterItemView.class.getResource("/importtemplates/CheckinTemplate.xlsx");
    }

}
