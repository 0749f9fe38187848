/*
 * Shows purchase order groups and their positions as a breadcrumb view and drives manual order
 * creation from it. Unless it works on a preview, it offers buttons to create orders and to
 * preview, plus an Excel import button for companies not flagged as solar; imports and previews
 * run off the UI thread through ThreadSafeLoader and report back through small RemoteLoader
 * callbacks. Order creation is a chain of dialogs tied together by currentState: local validation,
 * remote validation, interval and delivery-time checks, then a print configuration popup whose
 * result goes to the ArticleDetailsPanel's createOrders. Each dialog is given this panel as its
 * listener, so every step resumes in popUpClosed. The group table kept in groups must exist before
 * the create-orders chain starts.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitScreenView;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.CustomerSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;
import ch.selsalia.utils.NumberUtils;

import java.awt.Container;
import java.io.File;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBreadCrumpPanel extends BreadCrumbPanel implements RemoteLoader {

	private static final long serialVersionUID = 1L;

	/**
	 * Read once in the constructor; when true, the Excel import button and its info button are not
	 * created.
	 */
	private final boolean isSolarCompany;

	/**
	 * Details panel that receives imported articles and performs the final order creation.
	 */
	private ArticleDetailsPanel ap;
    /**
     * Set each time getGroupTable builds a table; the create-orders chain reads its node and runs
     * its validations, so it is null until a group table exists.
     */
    OrderBreadCrumbGroupTable groups;
    /**
     * Only used when it is a SplitScreenView, whose loading animation and view reset this panel
     * drives; otherwise the animation helpers return null.
     */
    Container creator;

    /**
     * Markers for the step of the create-orders dialog chain that popUpClosed resumes; their
     * values only need to differ from each other.
     */
    private static final int STATE_POSVAL = 5;
    private static final int STATE_SEND = 7;
    private static final int STATE_INTERVALVALIDATION = 11;

    /**
     * Set to STATE_INTERVALVALIDATION after remote validation, to STATE_POSVAL in
     * continueWithCreation and to STATE_SEND when the print popup opens.
     */
    private int currentState;

    /**
     * Cleared on every button press and set when the interval check finds a fatal problem, which
     * makes popUpClosed stop the chain.
     */
    private boolean hasError;
    /**
     * When true the panel is read-only: no buttons are built, buttonPressed returns at once, and
     * the tables and selection field switch to preview types.
     */
    private boolean workOnPreviewBase;

    /**
     * Created by the first setNode and reused by every later call.
     */
    private BreadCrumbTable breadCrumbTable;

    /**
     * Only passed on to the group and component tables.
     */
    private boolean orderFixed = false;

    public OrderBreadCrumpPanel(final IDataHandler dataHandler, final ArticleDetailsPanel ap, final Container c, boolean workOnPreviewBase, boolean orderFixed) {
        super(dataHandler, 2, null);
        this.creator = c;
        this.workOnPreviewBase = workOnPreviewBase;
        this.orderFixed = orderFixed;
        // Boolean.TRUE.equals treats a missing flag as false, so only an explicit true hides the
        // import button.
        this.isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCompany().getSolarCompanyType());
        if (!this.workOnPreviewBase) {
            this.button = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.ADD);
            this.button.setText(Words.CreateOrders);
            this.button.addButtonListener(this);

            // The import button and its info button are added before the create and preview
            // buttons.
            if(!this.isSolarCompany) {
            	this.button2 = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.ADD);
                this.button2.setText(Words.ImportArticles);
                this.button2.addButtonListener(this);
                this.button2Info = new InfoButton();

                // Help text for the info button, describing the columns the import sheet is
                // expected to have.
                String text = "<b>Import Articles from Excel</b><br/><ul>";
                text += "<li>Column A = Article Number from CATIT</li>";
                text += "<li>Column B = Customer Code (optional)</li>";
                text += "<li>Column C = Order Amount</li>";
                text += "<li>Column D = Order Unit</li>";
                text += "<li>Column E = Department (optional)</li>";
                text += "</ul>";
                this.button2Info.installStringViewer(text);

                this.add(this.button2);
                this.add(this.button2Info);
            }

            this.button3 = new TablePanelAddSaveButton(TextButton.BUTTON_TYPES.ADD);
            this.button3.setText(Words.Preview);
            this.button3.addButtonListener(this);

            this.add(this.button);
            this.add(this.button3);
        }
        this.ap = ap;
    }

    /**
     * This panel supplies no totals converter, group loader or navigator, so the base class gets
     * null for each.
     */
    @Override
    public Converter getTotalConverter() {
        return null;
    }

    @Override
    public GroupLoader getGroupLoader() {
        return null;
    }

    @Override
    public BreadCrumbNavigator getNavigatorComponent() {
        return null;
    }

    /**
     * Builds the top-level table for a node and remembers it in groups, replacing any earlier one.
     */
    @Override
    public BreadCrumbTable getGroupTable(final Node node) {
        OrderBreadCrumbGroupTable p = new OrderBreadCrumbGroupTable(this.dataHandler, this, null,
                this.workOnPreviewBase, this.orderFixed);
        this.groups = p;
        p.getTable().getModel().setNode(node);
        return p;
    }

    /**
     * Builds a fresh component table on each call; depth is not used.
     */
    @Override
    public BreadCrumbTable getComponentTable(final Node node, final int depth) {
        OrderBreadCrumbComponentTable o = new OrderBreadCrumbComponentTable(this.dataHandler, this, this.ap,
                this.workOnPreviewBase, this.orderFixed);
        o.setNode(node);
        return o;
    }

    /**
     * The first call builds the group table through addGroupTable, later calls only point the
     * existing table at the new node; either way the first entry ends up selected.
     */
    @Override
    public void setNode(final Node node) {
        this.node = node;
        if (this.breadCrumbTable == null) {
            this.breadCrumbTable = addGroupTable(node);
        } else {
            this.breadCrumbTable.setNode(node);
        }
        this.breadCrumbTable.selectFirstEntry();
    }

    @Override
    public Node getNode() {
        return this.node;
    }

    /**
     * No popup for adding groups is offered.
     */
    @Override
    public InnerPopUp2 getAddGroupPopup(final Button source, final int x, final int y, final BreadCrumbTable t) {
        return null;
    }


    @Override
    public void setTotalCostAlgorithm() {

    }

    /**
     * Nothing to do here; the create-orders chain is handled in popUpClosed.
     */
    @Override
    public void processPopUpClose(final Object... xargs) {
    }

    /**
     * Names the child collection shown under a selection: position previews on a preview, order
     * positions otherwise.
     */
    @Override
    public DtoField<?> getSelectionChildName() {
        if (this.workOnPreviewBase) {
            return PurchaseOrderPreviewComplete_.positionPreviews;
        } else {
            return PurchaseOrderComplete_.orderPositions;
        }
    }

    /**
     * Uploads the file, lets the order service parse it and inserts each returned article into the
     * details panel. Keys pair an article with a cost center; values hold three quantities, the
     * first giving the amount and unit to order and the other two passed on unchanged. Each
     * article gets its cheapest supplier condition by minimum amount, valid at the moment of the
     * import. Entries are inserted in the iteration order of the returned map. Runs on the
     * background thread started by the import button.
     */
    final void loadArticlesFromExcelStrat2(final File file) throws ClientServerCallException {
        // commit(null) must run before getRemoteRef can return the uploaded file reference sent to
        // the service.
        FileCommitter c = new FileCommitter(file);
        c.commit(null);
        PegasusFileComplete pf = c.getRemoteRef();

        // One timestamp for the whole import, so every article is priced against the same moment.
        Timestamp validity = new Timestamp(System.currentTimeMillis());

        Map<Tuple<BasicArticleComplete, CostCenterComplete>, Triple<QuantityComplete, QuantityComplete, QuantityComplete>> articles =
                ServiceManagerRegistry.getService(OrderServiceManager.class).getArticles(pf)
                        .getMap();
        for (Map.Entry<Tuple<BasicArticleComplete, CostCenterComplete>, Triple<QuantityComplete, QuantityComplete, QuantityComplete>> a : articles
                .entrySet()) {
            this.ap.insertArticle(a.getKey().getS(), a.getKey().getT(), ArticleToolkit
                            .getCheapestSupplierConditionByMinAmount(a.getKey().getS(), false, null, validity),
                    a.getValue().getS().getQuantity().doubleValue(), a.getValue().getS().getUnit(),
                    a.getValue().getT(), a.getValue().getU(), true);
        }
    }

    /**
     * Reads the sheet locally instead of on the server: the first row is skipped as a header, and
     * only rows with a positive order amount are used. Article number and customer code come from
     * the first two cells, the order, calc and stock amounts from the fixed column indices below,
     * all taken in the article's main store unit. Articles not found by number are skipped.
     */
    private void loadArticlesFromExcelStrat1(final File file) throws ServiceException, ExcelToolkitException {

        // Strategy 1: read the Excel rows directly and look up articles and customers
        int toOrderAmountInStoreUnit = 17;
        int toCalcAmountInStoreUnit = 15;
        int toStockAmountInStoreUnit = 16;

        Timestamp validity = new Timestamp(System.currentTimeMillis());
        // Caches keyed by article number and customer code, so repeated rows need no second remote
        // lookup; only successful lookups are stored.
        Map<Integer, BasicArticleComplete> articleCache = new HashMap<>();
        Map<String, CustomerLight> customerCache = new HashMap<>();

        List<ExcelRow> rows = ExcelToolkit.readRows(file, 1);
        BasicArticleSearchConfiguration aSearch = new BasicArticleSearchConfiguration();
        CustomerSearchConfiguration cSearch = new CustomerSearchConfiguration();
        // True only while the first row is being read, so that row is skipped.
        boolean skipt = true;
        for (ExcelRow r : rows) {
            if (skipt) {
                skipt = false;
                continue;
            }
            Integer articleNo = NumberUtils.getIntegerValue(r.getCellValue(0));
            String customerCode = (String) r.getCellValue(1);
            Double orderAmount = NumberUtils.getDoubleValue(r.getCellValue(toOrderAmountInStoreUnit));
            Double calcAmount = NumberUtils.getDoubleValue(r.getCellValue(toCalcAmountInStoreUnit));
            Double onStockAmount = NumberUtils.getDoubleValue(r.getCellValue(toStockAmountInStoreUnit));
            // A null, zero or negative order amount skips the row.
            if (orderAmount != null && orderAmount > 0) {
                BasicArticleComplete lart = articleCache.get(articleNo);
                CustomerLight lcust = customerCache.get(customerCode);
                if (lart == null) {
                    aSearch.setNumber(articleNo);
                    SearchResultIterator<BasicArticleLight> sri = new SearchResultIterator<>(aSearch);
                    // Each match overwrites the previous one, so with several matches the last one
                    // wins; no match leaves lart null.
                    for (BasicArticleLight a : sri) {
                        BasicArticleComplete ac = ServiceManagerRegistry
                                .getService(SupplyServiceManager.class)
                                        .getBasicArticle(new BasicArticleReference(a.getId())).getValue();
                        articleCache.put(articleNo, ac);
                        lart = ac;
                    }
                }
                if (lcust == null) {
                    cSearch.setCode(customerCode);
                    SearchResultIterator<CustomerLight> sri = new SearchResultIterator<>(cSearch);
                    // Same rule as for articles: the last matching customer is kept.
                    for (CustomerLight c : sri) {
                        lcust = c;
                        customerCache.put(customerCode, lcust);
                    }
                }
                // Calc and stock amounts are wrapped as quantities in the same main store unit as
                // the order amount.
                if (lart != null) {
                    this.ap.insertArticle(lart, ArticleToolkit
                                    .getCheapestSupplierConditionByMinAmount(lart, false, null, validity),
                            orderAmount, lart.getMainStoreUnit(),
                            new QuantityComplete(calcAmount, lart.getMainStoreUnit()),
                            new QuantityComplete(onStockAmount, lart.getMainStoreUnit()), true);
                }
            }
        }
    }

    /**
     * Hides the split screen's loading animation; returns null when the creator is not a
     * SplitScreenView.
     */
    final LoadingAnimation showAnimation(final boolean show) {
        if (this.creator instanceof SplitScreenView) {
            return ((SplitScreenView) this.creator).showAnimation(false);
        }
        return null;
    }

    /**
     * Shows or hides the split screen's loading animation with the given text and returns it, or
     * null when the creator is not a SplitScreenView.
     */
    private LoadingAnimation showAnimation(final boolean show, final String text) {
        if (this.creator instanceof SplitScreenView) {
            return ((SplitScreenView) this.creator).showAnimation(show, text);

        }
        return null;
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Reset so a fatal result from an earlier attempt does not block this one.
        this.hasError = false;

        if (this.workOnPreviewBase) {
            // preview-based panels have no action buttons
            return;
        }

        // Create orders: validate the tables locally, then remotely; closing the resulting message
        // dialog resumes in popUpClosed with STATE_INTERVALVALIDATION.
        if (source == this.button) {
            LoadingAnimation anim = this.showAnimation(true, this.dataHandler.getRemoteValidationText());
            // On failure validateSupplierConfiguration has already hidden the animation and shown
            // the errors.
            if (this.validateSupplierConfiguration()) {
                this.dataHandler.doRemoteValidation(this.groups.getTable().getModel().getNode(), new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        OrderBreadCrumpPanel.this.showAnimation(false);
                        // Only a list of validation objects opens the dialog and advances the
                        // state; any other result just ends the animation.
                        if (node.getValue() instanceof List) {
                            List<ScreenValidationObject> l = ((List<ScreenValidationObject>) node.getValue());
                            currentState = STATE_INTERVALVALIDATION;
                            InnerPopupFactory.showMessageDialog(l, Words.SupplierPurchasePriceLoaded,
                                    OrderBreadCrumpPanel.this, OrderBreadCrumpPanel.this);
                        }
                    }

                    @Override
					public void errorOccurred(final ClientException exception) {
                        InnerPopupFactory.showErrorDialog(exception, OrderBreadCrumpPanel.this);
                        OrderBreadCrumpPanel.this.showAnimation(false);
                    }
                }, anim, true);
            } else {
                this.showAnimation(false);
            }

        } else if (source == this.button2) {

            // Import: pick a file and load it on a background thread; the invoker hides the
            // animation on success or shows the error over the creator.
            this.showAnimation(true, Words.ImportArticles);
            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                @Override
                public Node<?> loadData() throws Exception {
                    File file = FileChooserUtil.loadFile();
                    OrderBreadCrumpPanel.this.loadArticlesFromExcelStrat2(file);
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(final Node<?> node) {
                            OrderBreadCrumpPanel.this.showAnimation(false);
                        }

                        @Override
						public void errorOccurred(final ClientException exception) {
                            InnerPopupFactory.showErrorDialog(exception, OrderBreadCrumpPanel.this.creator);
                            OrderBreadCrumpPanel.this.showAnimation(false);

                        }
                    };
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        } else if (source == this.button3) {
            this.showAnimation(true, Words.CreatePreview);
            ThreadSafeExecutable run = new OrderBreadCrumpPanelClosure3(this);
            ThreadSafeLoader.run(run);
        }
    }

    /**
     * Runs the group table's component validation and returns true when it reports nothing. On
     * problems it shows them in an error dialog, except on a preview, and returns false. Needs
     * groups to be set.
     */
    public boolean validateSupplierConfiguration() {
        List<ScreenValidationObject> validationObjects = this.groups.validateComponents();
        if (!validationObjects.isEmpty()) {
            if (!this.workOnPreviewBase) {
                this.showAnimation(false);
                InnerPopupFactory.showErrorDialog(validationObjects, "Review Orders", this);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Second step of the chain: checks order intervals and delivery times and moves to
     * STATE_POSVAL. With no findings it calls popUpClosed directly with a non-null argument, so
     * the print popup opens at once; non-fatal findings show a warning whose closing continues the
     * chain, fatal ones set hasError and show only the fatal entries.
     */
    private void continueWithCreation() {
        List<ScreenValidationObject> t = this.groups.validateOrderIntervalAndDeliveryTime();
        this.currentState = STATE_POSVAL;
        if (t.isEmpty()) {
            this.popUpClosed(null, new Object());
        } else {
            this.showAnimation(false);
            boolean isError = ScreenValidationObject.isFatal(t);
            hasError = isError;
            if (!isError) {
                InnerPopupFactory.showWarningDialog(t, "Warning", "Review Order", "", this, this);
            } else {
                InnerPopupFactory.showErrorDialog(ScreenValidationObject.filter(t, ScreenValidationObject.ValidationStateE.FATAL),
                        "Unable to send Order", this);
            }

        }

    }

    /**
     * Resumes the create-orders chain after a dialog closes, according to currentState. Example:
     * after remote validation the state is STATE_INTERVALVALIDATION, so closing that dialog runs
     * continueWithCreation; the next close, in STATE_POSVAL, opens the print configuration popup
     * and sets STATE_SEND; closing that popup lands in the last branch and creates the orders.
     */
    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
        // A null argument array ends the chain without changing the state.
        if (xargs == null) {
            return;
        }

        // Set by a fatal interval check; the chain stops here and only the animation is hidden.
        if (hasError) {
            this.showAnimation(false);
            return;
        }

        if (currentState == STATE_INTERVALVALIDATION) {
            LoadingAnimation anim = this.showAnimation(true, this.dataHandler.getRemoteValidationText());
            if (anim != null) {
                anim.stateChanged("Validate Orders");
            }
            continueWithCreation();
        } else if (currentState == STATE_POSVAL) {
            this.currentState = STATE_SEND;
            this.showAnimation(false);
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, "Print Configuration");
            popUp.setView(new CreateOrderInformationPopup());
            popUp.hideCancelButton();
            popUp.showPopUpWithinScreenMiddle(200, 100, this, this);
        } else {
            // Expects the print popup to pass three Booleans in this order for send, printRec and
            // printOrder; other values fail the cast.
            boolean send = (Boolean) xargs[0];
            boolean printRec = (Boolean) xargs[1];
            boolean printOrder = (Boolean) xargs[2];
            LoadingAnimation anim = this.showAnimation(true, Words.CreateOrders);
            // This panel is passed as the RemoteLoader of the creation call, so its outcome is
            // expected in remoteObjectLoaded or errorOccurred.
            this.ap.createOrders(this.button, this.groups.getTable().getModel().getNode(), this, anim, send, printRec,
                    printOrder);
        }
    }

    /**
     * Receives the outcome of loads this panel is registered for: resets the split screen view,
     * hides the animation and, when the result is a list of validation objects, shows it as a
     * close-only order summary.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        if (this.creator instanceof SplitScreenView) {
            ((SplitScreenView) this.creator).resetView();
        }
        this.showAnimation(false);
        if (node.getValue() instanceof List) {
            List<ScreenValidationObject> valList = ((List<ScreenValidationObject>) node.getValue());
            InnerPopUp2 p = InnerPopupFactory.showWarningDialog(valList, "Order creation Summary:", this);
            p.setPopupTitle("Order Summary");
            p.hideCancelButton();
            p.setOkButtonText(Words.Close);
        }

    }

    /**
     * Hides the animation before the base class handles the error.
     */
    @Override
    public void errorOccurred(final ClientException exception) {
        this.showAnimation(false);
        super.errorOccurred(exception);
    }

}
