/*
 * Records goods received against one purchase order. Each order position gets one table row, and
 * each extra split row reuses that position's node. In a row the user enters the accepted and
 * rejected amounts, the receiving store, the expiry date, labels, documents and quality checks,
 * and then ticks the row's checkbox to lock it. Saving runs in stages: validateDocument blocks on
 * missing scans, customs documents or out-of-range amounts, and finishSave commits the node tree,
 * turns every ticked row into recipient transactions and prints the resulting sheets. The shared
 * integer currentState routes popUpClosed and remoteObjectLoaded to the next step. The solar and
 * NoPro company kinds decide which columns and controls exist, and each row's layout walks the
 * columns in the order init creates them.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderLabelConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.util.ListUtils;
import ch.selsalia.util.PrinterToolkit;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import javax.print.PrintService;
import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.tableui.NewArticleTableFooter;
import ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased.OrderComparator;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.utils.buttons.AllergenButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.CustomsButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HACCPButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.HalalButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderStateRenderer;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.PackageingInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TransportCostsButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.HACCPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.OPRPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import java.awt.Container;
import java.awt.Dimension;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils.PurchasePositionNameConverter;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import java.sql.Date;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import java.awt.Desktop;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.utils.GTINCategory;
import ch.selsalia.utils.builder.BarcodeBuilder;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.utils.NumberUtils;
import ch.selsalia.pegasus.client.converter.ArticleOriginConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.PurchaseOrderModuleDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanToolkit;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.awt.Component;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Drives the receiving of purchase orders in a table: saving, validating the
 * entered quantities and customs documents, and loading the report style sheets.
 */
public class PurchaseReceivingScreenTableBasedSubModule extends SubModuleScreenInsert<PurchaseOrderLight> implements InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private static Logger logger = LoggerFactory.getLogger(PurchaseReceivingScreenTableBasedSubModule.class);
    /**
     * True when the company's solar type flag is set or the company is NoPro. When true, rows omit
     * the expiry date, label count, total price, customs, transport cost, origin, allergen, halal
     * and HACCP controls, and the table gets the shorter column set built in init.
     */
    private final boolean isSolarCompany;

    /**
     * Created in init and set to null by kill. Methods that reach rows through it assume init has
     * run.
     */
    private Table2 table;
    /**
     * The complete order being received, replaced by every reload and by finishSave. Row
     * constructors read its order date as the validity time, so it must be set before the table
     * model receives the positions node.
     */
    PurchaseOrderComplete currentOrder;
    /**
     * The order row handed in through setRowAttributes. Its node is the root of the edited tree
     * and carries the positions, the documentScan child and the order-level customs documents
     * node.
     */
    private FakeSmartScreenTableRow<PurchaseOrderLight> currentRowModel;

    /**
     * Non-null only while the loading overlay is shown, because hideAnimation drops the reference.
     * finishSave, reloadOrderAndArticles and reloadOrder call stateChanged on it and so rely on
     * showAnimation having run first.
     */
    private LoadingAnimation animationPanel;
    /**
     * Taken from the RowTransferObject in setRowAttributes and used by reloadOrderAndArticles to
     * reload each position's article.
     */
    private PurchaseOrderModuleDataHandler dataHandler;

    /**
     * Read at construction and read again from the affix node when the positions finish loading.
     * Most feature switches in this class come from it.
     */
    private SystemSettingsComplete settings;
    private SystemViewSettingsComplete viewSettings;

    private UserComplete currentUser;

    /**
     * Computed in setMainFrame. When true, overflow and underflow findings turn into a
     * continue-anyway question instead of a blocking error list.
     */
    private boolean canOverrideThreshold;

    /**
     * Holds one of the codes 5, 7, 11, 13 or 17, which popUpClosed and remoteObjectLoaded compare
     * against to decide what a finished popup or background load means.
     */
    private int currentState = 0;
    /**
     * Answers right checks for the purchase module. It is built once here and rebuilt in
     * setMainFrame from the current access right.
     */
    private RDProvider provider;

    /**
     * Reads the system and view settings from their affix nodes and the current user from the user
     * service, builds the right provider, and fixes the solar flag for the screen's lifetime.
     */
    public PurchaseReceivingScreenTableBasedSubModule() {
        settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();
        currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        provider = new RDProvider(HUDToolkit.getCurrentAccessRight(PurchaseOrderAccess.MODULE_PURCHASE, currentUser), false);

        // Boolean.TRUE.equals treats a missing solar type flag as false, so only an explicit true
        // or a NoPro company switches the screen to the solar layout.
        isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType()) || CompanyUtil.isNoPro(settings);
    }

    /**
     * Rebuilds the tab order from the components the table currently offers. It runs after loading
     * and after every checkbox toggle, row add or row delete, because each of these changes which
     * fields a row exposes.
     */
    private void createFocusCycle() {
        List<Component> components = new ArrayList<Component>();
        components.addAll(table.getFocusComponents());
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(components, this);
    }

    public List<Table2RowPanel> getRows() {
        return table.getRows();
    }

    /**
     * Entry point for save and close. It sets state 17 so that popUpClosed treats the next answer
     * as the reply to the close question.
     */
    @Override
    public void saveAndBackDocument() {
        currentState = 17;
        // With the close right, the decision popup reports its answer to this screen's
        // popUpClosed, where a non-null xargs means the order is closed after saving.
        if (provider.hasSubRight(PurchaseOrderAccess.ACTION_CLOSE_PURCHASE.getIdentifier())) {
            InnerPopUp2 autoClose = InnerPopupFactory.showDesicionPopup("Auto Close",
                    "<b>Close Order?</b><br/>Do you received all Articles of this Order?<br/>If press <b>YES</b> the current Order will be closed.",
                    this, this, 350, 200, PopupType.NORMAL);
            autoClose.requestFocusOnCancelButton();
        } else {
            // Without the close right no question is asked, and the same continuation in
            // popUpClosed is called directly.
            popUpClosed(null);
        }
    }

    /**
     * Plain save without closing. State 7 makes the popup that follows the save result trigger
     * reloadOrder in popUpClosed.
     */
    @Override
    public void saveDocument() {
        showAnimation();
        currentState = 7;
        doSaveDocument(false);
    }

    /**
     * Wraps the save in a PurchaseReceivingScreenTableBasedSubModuleClosure that carries the close
     * flag, and hands it to ThreadSafeLoader so the work runs through the loader instead of
     * inline.
     */
    private void doSaveDocument(final boolean andClose) {
        ThreadSafeExecutable run = new PurchaseReceivingScreenTableBasedSubModuleClosure(this, andClose);

        ThreadSafeLoader.run(run);
    }

    /**
     * Checks the whole screen before saving and chooses one of three outcomes: a blocking error
     * list, a continue-anyway question for threshold findings only, or finishSave straight away.
     * rets collects document number problems, warnings collects fatal findings and
     * thresholdMessages collects overflow and underflow warnings.
     */
    final void validateDocument(boolean andClose, PurchaseOrderComplete order) {

        List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
        List<ScreenValidationObject> warnings = new ArrayList<ScreenValidationObject>();
        boolean foundCustomsDocumentWithoutID = false;
        boolean foundCustomsDocumentWithoutDate = false;

        boolean hasBondedCustomsDocuments = false;
        boolean hasNonBondedCustomsDocuments = false;

        // A mandatory scan counts as missing when the node, its value or its local file is absent.
        // Users with the IGNORE_SCAN_DOCUMENT right may save without it.
        if (Boolean.TRUE.equals(settings.getPurchaseDocumentScanMandatory())) {

            Node<DocumentScanComplete> documentScan = (Node<DocumentScanComplete>) currentRowModel.getNode().getChildNamed(new String[]{"documentScan"});
            if ((documentScan == null) || (documentScan.getValue() == null) || (documentScan.getValue().getFileData().getLocalFile() == null)) {
                if (!provider.isWritable(PurchaseOrderAccess.IGNORE_SCAN_DOCUMENT)) {
                    // ERROR, provide Scan document here!
                    warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Deliver Sheet not scanned"));
                }
            }

        }

        // Order-level customs documents are checked for a usable id and a receive time, and are
        // sorted into bonded and non-bonded by their type.
        if (currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS) != null) {

            Node documentsNode = currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS);
            Iterator<Node> it = documentsNode.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<CustomsDocumentComplete> next = it.next();
                String value = next.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue();
                // A numeric id of zero counts as missing, so "0" and "000" raise the flag while
                // "12" does not. A non-numeric id such as "AB12" makes valueOf throw, the empty
                // catch accepts it, and it is still checked by validateDocumentNumber below.
                if ((value != null) && !value.isEmpty()) {
                    try {
                        Integer integer = Integer.valueOf(value);
                        if (integer == 0) {
                            foundCustomsDocumentWithoutID = true;
                        }
                    } catch (Exception e) {
                    }
                    // A non-null result from DocumentScanToolkit.validateDocumentNumber is a
                    // finding and is shown together with the other messages.
                    ScreenValidationObject screenValidationObject = DocumentScanToolkit.validateDocumentNumber(value, null);
                    if (screenValidationObject != null) {
                        rets.add(screenValidationObject);
                    }
                } else {
                    foundCustomsDocumentWithoutID = true;
                }

                // A type with customsRelevant set to true marks the order as having bonded
                // documents. Any other value, including null, marks it as having non-bonded
                // documents.
                CustomsDocumentTypeComplete type = next.getChildNamed(CustomsDocumentComplete_.customsDocumentType).getValue();
                if (Boolean.TRUE.equals(type.getCustomsRelevant())) {
                    hasBondedCustomsDocuments = true;
                } else {
                    hasNonBondedCustomsDocuments = true;
                }

                // A document without a receive time only sets a flag here; it becomes a fatal
                // message after the loop.
                Timestamp receiveTime = next.getChildNamed(CustomsDocumentComplete_.receiveTime).getValue();
                if (receiveTime == null) {
                    foundCustomsDocumentWithoutDate = true;
                }
            }
        }

        List<ScreenValidationObject> thresholdMessages = new ArrayList<ScreenValidationObject>();
        // Every row is examined, split rows included. The ordered store quantity is read from the
        // position node's quantity child.
        for (Table2RowPanel p : table.getRows()) {
            TableRowPoReceive pp = ((TableRowPoReceive) p);
            StoreQuantityComplete storeQuantity = (StoreQuantityComplete) pp.getModel().getNode().getChildNamed(new String[]{"quantity"}).getValue();
            QuantityComplete rq = pp.getAmount();
            // getAmount is null for rows whose checkbox is unticked. When the order is being
            // closed, such rows count as 0 received in the ordered unit, so they still go through
            // the bonded and threshold checks.
            if (rq == null && andClose) {
                rq = new QuantityComplete(0.0, storeQuantity.getUnit());
            }
            if (rq != null) {
                PurchaseOrderPositionComplete pos = (PurchaseOrderPositionComplete) pp.getModel().getNode().getValue();
                BasicArticleLight article = pos.getArticle();
                // The bonded rules apply only when AllowPurchaseBondedRestriction is true. A
                // bonded article with no order-level documents of either kind needs at least one
                // document on its own position, or the save is blocked.
                if (Boolean.TRUE.equals(article.getBonded())) {
                    if (!hasBondedCustomsDocuments && !hasNonBondedCustomsDocuments
                            && Boolean.TRUE.equals(settings.getAllowPurchaseBondedRestriction())) {
                        // No general documents present, check the positional documents

                        int docCount = pp.getModel().getNode().getChildNamed(PurchaseOrderPositionComplete_.customsDocuments).getChildCount();
                        if (docCount == 0) {
                            warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                    "No general nor specific Customs Documents found, but Article " + article.getNumber() + " - " + article.getName()
                                    + " is bonded"));
                            pp.editDocuments.setInvalid();
                        }
                    }
                } else {
                    // Error when bonded documents present, all articles need to
                    // be bonded
                    if (hasBondedCustomsDocuments && Boolean.TRUE.equals(settings.getAllowPurchaseBondedRestriction())) {
                        // With order-level bonded documents present, every received article must
                        // itself be bonded; a non-bonded one is fatal and its customs button is
                        // marked invalid.
                        warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                "Found general Customs Documents, but Article " + article.getNumber() + " - " + article.getName() + " is not bonded"));
                        pp.editDocuments.setInvalid();
                    }
                }
            }

            if (rq != null) {
                PurchaseOrderPositionComplete pos = (PurchaseOrderPositionComplete) pp.getModel().getNode().getValue();
                // Positions flagged as not delivered are skipped for threshold checks.
                if (Boolean.TRUE.equals(pos.getNotDelivered())) {
                    continue;
                }
                // Replaces the row's position with the equal instance from the order passed in, so
                // the delivered amount used below comes from that order. Without a match the row's
                // own position is kept.
                for (PurchaseOrderPositionComplete newPos : order.getOrderPositions()) {
                    if (newPos.equals(pos)) {
                        pos = newPos;
                    }
                }

                // The total counted against the thresholds is every ticked row for this position
                // plus the amount already delivered, expressed in the position's ordered unit.
                QuantityComplete q = getReceiveAmount(pos, pp.artC);

                // Overflow
                SupplierLight supplier = currentRowModel.getNode().getChildNamed(PurchaseOrderLight_.supplier).getValue();
                // A false result from ReceiveToolkit.isAmountOverflow, evaluated at the current
                // time with the supplier and article, adds a warning naming the article and the
                // configured receive threshold percentage.
                if (!ReceiveToolkit.isAmountOverflow(storeQuantity, pos.getDeliveredAmount(), q, settings, supplier, pp.artC,
                        new Timestamp(System.currentTimeMillis()))) {
                    thresholdMessages.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                            "Overflow: The received Amount of " + pp.artC.getName() + " must be inside " + settings.getReceiveThreshold()
                            + "% of the ordered Amount. Correct it or contact your Supervisor."));
                }

                // Underflow
                if (!ReceiveToolkit.isAmountUnderflow(storeQuantity, pos.getDeliveredAmount(), q, settings, supplier, pp.artC,
                        new Timestamp(System.currentTimeMillis()))) {
                    thresholdMessages.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                            "Underflow: The received Amount of " + pp.artC.getName() + " must be bigger " + settings.getReceiveThresholdUnderflow()
                            + "% of the ordered Amount. Please inform your Supervisor"));
                }

            }

        }

        if (foundCustomsDocumentWithoutID) {
            warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAllDocumentsHasAnId));
        }
        if (foundCustomsDocumentWithoutDate) {
            warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCustomsDocumentHasTimestamp));
        }

        // The save is blocked when there are fatal findings, document number findings, or
        // threshold findings that the user may not override. The overlay is hidden so editing can
        // continue, and messages are listed in the order threshold, document number, fatal.
        if ((!canOverrideThreshold && !thresholdMessages.isEmpty()) || !warnings.isEmpty() || !rets.isEmpty()) {
            hideAnimation();
            List<ScreenValidationObject> ws = new ArrayList<ScreenValidationObject>();
            if (!canOverrideThreshold && !thresholdMessages.isEmpty()) {
                ws.addAll(thresholdMessages);
            }
            ws.addAll(rets);
            ws.addAll(warnings);
            InnerPopupFactory.showErrorDialog(ws, null, this);
        } else if (!thresholdMessages.isEmpty()) {
            InnerPopupFactory.showDesicionPopup("Under/Overflow",
                    "The received Amount is less/bigger then ordered. Please inform your Supervisor.<br/>Continue anyway?", this,
                    new InnerPopUpListener2() {

                        @Override
                        public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                            // A null xargs is how the decision popup reports cancel here, so the
                            // screen is re-enabled and nothing is saved.
                            if (xargs == null) {
                                // canceled, go back to editing
                                hideAnimation();
                                return;
                            }
                            finishSave(andClose, true);
                        }
                    }, 350, 200, PopupType.WARNING);

        } else {
            // Without any findings the save continues with threshold set to false.
            finishSave(andClose, false);
        }
    }

    /**
     * Chooses the style sheet for auto-printed requisition receive sheets. It fetches all sheets
     * of that report type, sorts them by description, removes those the fetched report
     * configurations hide, then prefers sheets whose description contains the configured report
     * name. If no sheet remains at all, get(0) throws IndexOutOfBoundsException and the exception
     * leaves finishSave's loader.
     */
    private ReportFileComplete loadRequisitionReceiveStyleSheet(SystemSettingsComplete settings2) throws ClientGetFromServerException {
        SearchResult<ReportFileComplete> searchResult = ServiceManagerRegistry.getService(DefaultServiceManager.class)
                .getReportStyleSheet(ReportTypeE.REQUISITION_ORDER_RECEIVE);

        List<ReportFileComplete> results = searchResult.getResults();
        // BEGIN Sort by Description
        Collections.sort(results, Ordering.natural().onResultOf(new Function<ReportFileComplete, String>() {

            @Override
            public String apply(ReportFileComplete input) {
                return input.getDescription();
            }
        }));
        // END Sort

        List<ReportConfigurationComplete> reportConfig;
        reportConfig = ServiceManagerRegistry.getService(MasterDataServiceManager.class).getReportConfiguration(ReportTypeE.ARTICLE_STORE_INFO_SHEET)
                .getList();

        java.util.Iterator<ReportFileComplete> it = null;
        if (reportConfig != null) {
            for (ReportConfigurationComplete rc : reportConfig) {
                switch (rc.getType()) {
                    case HIDE_DEFAULT:
                        // HIDE_DEFAULT with showDefault false removes every sheet whose id is
                        // null. hideReport set to true also removes sheets whose description
                        // equals the configured origin report name.
                        if (rc.getShowDefault() == false) {
                            it = results.iterator();
                            while (it.hasNext()) {
                                if (it.next().getId() == null) {
                                    it.remove();
                                }
                            }
                        }
                        if (rc.getHideReport() == true) {
                            it = results.iterator();
                            while (it.hasNext()) {
                                ReportFileComplete report = it.next();
                                if (report.getDescription().equals(rc.getOriginReportName())) {
                                    it.remove();
                                }
                            }
                        }
                        break;
                    // REPLACE_IN_LOCATION removes the named sheet only when showReport is false
                    // and the user's current location equals the configuration's location.
                    case REPLACE_IN_LOCATION:
                        it = results.iterator();
                        LocationComplete location = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                                .getValue();
                        if (rc.getShowReport() == false && location.equals(rc.getLocation())) {
                            while (it.hasNext()) {
                                ReportFileComplete rfc = it.next();
                                if (rfc.getDescription().equals(rc.getOriginReportName())) {
                                    it.remove();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // The backup is the list after configuration filtering but before name filtering. For
        // example, with the sheets "A Std" and "B Custom" and the configured name "Custom", "B
        // Custom" is returned; with the name "X" nothing matches, and the backup's first element,
        // "A Std", is returned.
        List<ReportFileComplete> backup = new ArrayList<>(results);
        if (!StringUtil.isBlank(settings2.getAutoPrintRequisitionReceiveAfterPurchaseReceiveReportName())) {
            results.removeIf(reportFileComplete -> !reportFileComplete.getDescription()
                    .contains(settings2.getAutoPrintRequisitionReceiveAfterPurchaseReceiveReportName()));
        }
        if (results.isEmpty()) {
            return backup.get(0);
        }
        return results.get(0);
    }

    /**
     * Chooses the style sheet for purchase article labels. Only sheets whose description contains
     * "Label" (case-sensitive) are kept, the report configurations are applied as in the
     * requisition variant, and FPB companies prefer the sheet described exactly "Charge Label
     * Small". Otherwise the alphabetically first remaining sheet is used; an empty list makes
     * get(0) throw, which finishSave catches and logs, so labels are skipped.
     */
    private ReportFileComplete loadLabelStyleSheet() throws ClientGetFromServerException {
        SearchResult<ReportFileComplete> searchResult = ServiceManagerRegistry.getService(DefaultServiceManager.class)
                .getReportStyleSheet(ReportTypeE.ARTICLE_STORE_INFO_SHEET);

        List<ReportFileComplete> results = searchResult.getResults();
        // BEGIN Sort by Description
        Collections.sort(results, Ordering.natural().onResultOf(new Function<ReportFileComplete, String>() {

            @Override
            public String apply(ReportFileComplete input) {
                return input.getDescription();
            }
        }));
        // END Sort

        List<ReportConfigurationComplete> reportConfig;
        reportConfig = ServiceManagerRegistry.getService(MasterDataServiceManager.class).getReportConfiguration(ReportTypeE.ARTICLE_STORE_INFO_SHEET)
                .getList();

        // The "Label" filter runs before the configuration rules, so hiding rules only ever act on
        // label sheets.
        java.util.Iterator<ReportFileComplete> it = results.iterator();
        while (it.hasNext()) {
            ReportFileComplete sheet = it.next();
            if (!sheet.getDescription().contains("Label")) {
                it.remove();
            }
        }

        if (reportConfig != null) {
            for (ReportConfigurationComplete rc : reportConfig) {
                switch (rc.getType()) {
                    case HIDE_DEFAULT:
                        if (rc.getShowDefault() == false) {
                            it = results.iterator();
                            while (it.hasNext()) {
                                if (it.next().getId() == null) {
                                    it.remove();
                                }
                            }
                        }
                        if (rc.getHideReport() == true) {
                            it = results.iterator();
                            while (it.hasNext()) {
                                ReportFileComplete report = it.next();
                                if (report.getDescription().equals(rc.getOriginReportName())) {
                                    it.remove();
                                }
                            }
                        }
                        break;
                    case REPLACE_IN_LOCATION:
                        it = results.iterator();
                        LocationComplete location = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                                .getValue();
                        if (rc.getShowReport() == false && location.equals(rc.getLocation())) {
                            while (it.hasNext()) {
                                ReportFileComplete rfc = it.next();
                                if (rfc.getDescription().equals(rc.getOriginReportName())) {
                                    it.remove();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // The exact description match is tried only for FPB companies. If it is absent, they also
        // fall back to the first sheet.
        if (CompanyUtil.isFPB(settings)) {
            for (ReportFileComplete result : results) {
                if (result.getDescription().equals("Charge Label Small")) {
                    return result;
                }
            }
        }

        return results.get(0);
    }

    /**
     * Saves a receive: commits the rows, processes the recipient transactions,
     * prints the requisition and label sheets, stores the scanned document and
     * refreshes the order.
     */
    private void finishSave(boolean andClose, boolean threshold) {
        // The screen is captured as a local variable because inside the anonymous executable
        // below, this refers to the executable.
        RemoteLoader loader = this;
        // Expects the overlay to be showing already; every route here comes from saveDocument or
        // popUpClosed, which call showAnimation.
        animationPanel.stateChanged(Words.SaveData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                boolean changed = false;
                Iterator<Table2RowPanel> it = table.getRowsFailSafe().iterator();
                while (it.hasNext()) {
                    TableRowPoReceive tri = (TableRowPoReceive) it.next();
                    if (tri.getOrderPositionNode().hasChildNamed("justAdded")) {
                        changed = true;
                    }
                }
                // Committing the order node writes pending edits, such as new positions and
                // not-delivered choices, into the order DTO before that DTO is read and sent.
                currentRowModel.getNode().commit();
                List<PurchaseOrderRecipientTransactionComplete> transactions = new ArrayList<>();
                // Each row contributes its transactions. Unticked rows and rows marked not
                // delivered return null and add nothing.
                it = table.getRowsFailSafe().iterator();
                while (it.hasNext()) {
                    TableRowPoReceive tri = (TableRowPoReceive) it.next();
                    List<PurchaseOrderRecipientTransactionComplete> list = tri.getTransaction();

                    if (list != null) {
                        transactions.addAll(list);
                    }
                }
                PurchaseOrderComplete order = currentRowModel.getNode().getValue(PurchaseOrderComplete.class);
                Node<DocumentScanComplete> documentScan = currentRowModel.getNode().getChildNamed("documentScan");
                // The positions are sorted and renumbered from 0 upward, and each gets its back
                // reference to the order before the update is sent.
                Collections.sort(order.getOrderPositions());
                int count = 0;
                for (PurchaseOrderPositionComplete position : order.getOrderPositions()) {
                    position.setSequenceNumber(count++);
                    position.setOrder(order);
                    // A not-delivered position is stamped with time, user and message only while
                    // it has no not-delivered user yet, so a later save never overwrites the first
                    // stamp.
                    if (Boolean.TRUE.equals(position.getNotDelivered()) && position.getNotDeliveredUser() == null) {
                        position.setNotDeliveredDate(new Timestamp(System.currentTimeMillis()));
                        position.setNotDeliveredUser(ServiceManagerRegistry
                                .getService(UserServiceManager.class).getCurrentUser());
                        position.setNotDeliveredMessage("Article not delivered");
                    }
                }

                // The receiving group gets a client-side id from ADTO.getNextId. After the server
                // returns the order with its own ids, that client id is how the same group is
                // found again.
                PurchaseOrderReceivingGroupComplete receiveGroup = new PurchaseOrderReceivingGroupComplete();
                receiveGroup.setClientOId(ADTO.getNextId());
                receiveGroup.setCreationDate(new Timestamp(System.currentTimeMillis()));
                receiveGroup.setCreationUser(currentUser);
                receiveGroup.setOrder(order);
                // The first update stores the position changes before any transaction references
                // the order by its id.
                order = ServiceManagerRegistry.getService(OrderServiceManager.class)
                        .updatePurchaseOrder(order).getValue();

                // Transactions go to the server in batches of at most 15. For example, 32
                // transactions become batches of 15, 15 and 2, which means three
                // processPurchaseRecipientTransactions calls.
                List<List<PurchaseOrderRecipientTransactionComplete>> splittedTransactions = ListUtils
                        .split(transactions, 15);
                Map<StockTransactionReference, String> mergedMap = new HashMap<>();
                // Registry map of origin StorePositions for each transaction
                Map<PurchaseOrderRecipientTransactionComplete, StorePositionLight> originPosition = new HashMap<>();
                for (List<PurchaseOrderRecipientTransactionComplete> transactionList : splittedTransactions) {
                    for (PurchaseOrderRecipientTransactionComplete transactionComplete : transactionList) {
                        // The ignore-threshold flag from validateDocument is set on each
                        // acceptation just before its batch is sent; rejections are left alone.
                        if (transactionComplete instanceof PurchaseOrderAcceptationComplete) {
                            ((PurchaseOrderAcceptationComplete) transactionComplete).setIgnoreThreshold(threshold);
                        }
                    }
                    Map<PurchaseOrderRecipientTransactionComplete, String> processedMap = ServiceManagerRegistry
                            .getService(OrderServiceManager.class)
                                    .processPurchaseRecipientTransactions(transactionList,
                                            new PurchaseOrderReference(order.getId()), originPosition);
                    // Each batch's result map is merged. Its keys are the transactions as returned
                    // by the server, and later steps read them.
                    mergedMap.putAll(processedMap);
                }

                if (Boolean.TRUE.equals(settings.getPurchaseAutoRedirectWithRequisition())) {
                    animationPanel.stateChanged("Create Requisition Order");
                }

                List<RequisitionOrderLight> requisitionOrders = null;

                // The finishing call is made only when at least one transaction was processed. Its
                // requisition orders, if any, drive the sheet printing below.
                if (!mergedMap.isEmpty()) {
                    ListWrapper<RequisitionOrderLight> wrapper = ServiceManagerRegistry
                            .getService(OrderServiceManager.class)
                                    .finishPurchaseRecipientTransaction(new ListWrapper(new ArrayList(mergedMap.keySet())),
                                            new PurchaseOrderReference(order.getId()),
                                            new MapWrapper(originPosition));
                    if (wrapper != null) {
                        requisitionOrders = wrapper.getList();
                    }
                }

                // The order is fetched again so that later steps work on the server state after
                // the transactions.
                order = ServiceManagerRegistry.getService(OrderServiceManager.class)
                        .getPurchaseOrder(new PurchaseOrderReference(order.getId())).getValue();

                boolean foundCheckins = false;
                boolean foundLabel = false;
                for (Map.Entry<StockTransactionReference, String> entry : mergedMap.entrySet()) {
                    // Only acceptations are collected into the receiving group. A position that
                    // came back with only its id is loaded by id, and each one is linked to the
                    // freshly fetched order.
                    if (entry.getKey() instanceof PurchaseOrderAcceptationComplete) {
                        PurchaseOrderAcceptationComplete key = (PurchaseOrderAcceptationComplete) entry.getKey();
                        if (key.getOrderPosition() == null && key.getOrderPositionID() != null) {
                            PurchaseOrderPositionComplete position = ServiceManagerRegistry
                                    .getService(OrderServiceManager.class)
                                            .getPurchaseOrderPosition(key.getOrderPositionID()).getValue();
                            key.setOrderPosition(position);
                        }
                        key.getOrderPosition().setOrder(order);
                        receiveGroup.getCheckins().add(key);
                        foundCheckins = true;
                        // Labels are printed later only if at least one acceptation asked for a
                        // label count above zero.
                        if (key.getLabelCount().intValue() > 0) {
                            foundLabel = true;
                        }
                    }
                }

                // One receive sheet is created for each requisition order that was generated. All
                // of them use the same style sheet and the configured copy count, and each is
                // either previewed as a PDF or sent to a printer.
                if ((requisitionOrders != null) && !requisitionOrders.isEmpty()
                        && Boolean.TRUE.equals(settings.getAutoPrintRequisitionReceiveAfterPurchaseReceive())) {
                    ReportFileComplete file = loadRequisitionReceiveStyleSheet(settings);
                    for (RequisitionOrderLight requisitionOrder : requisitionOrders) {
                        RequisitionOrderReportConfiguration config = new RequisitionOrderReportConfiguration();
                        config.setDto(requisitionOrder);
                        config.setStylesheet(file);
                        config.setUseUnitFromOrder(true);
                        config.setSigned(true);
                        config.setPreview(true);
                        config.setCopies(settings.getDefaultRequisitionOrderReceiveSheetPrintCount());
                        PegasusFileComplete sheet =
                                ServiceManagerRegistry
                                        .getService(OrderReportServiceManager.class)
                                                .createRequisitionOrderReceiveSheet(config).getValue();
                        if (Boolean.TRUE.equals(settings.getAutoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF())) {
                            PrintPopupToolkit.previewFile(sheet);
                        } else {
                            // The printer named in the settings is used. When the name is blank,
                            // or getPrinter returns null, the system default printer is used
                            // instead.
                            String defaultLabelPrinter = settings.getDefaultPurchaseRequisitionReceivePrinter();
                            PrintService printService;
                            if (StringUtil.isBlank(defaultLabelPrinter)) {
                                printService = PrinterToolkit.getDefaultPrinter();
                            }
                            else {
                                printService = PrinterToolkit.getPrinter(defaultLabelPrinter);
                            }
                            if (printService == null) {
                                printService = PrinterToolkit.getDefaultPrinter();
                            }
                            if (!PrintPopupToolkit.printFile(sheet, "", printService, null, false, 1)) {
                                InnerPopupFactory.showErrorDialog("Unable to print Requisition Receive Sheet", PurchaseReceivingScreenTableBasedSubModule.this);
                            };
                        }
                    }

                    @SuppressWarnings("unused")
                    Node<Boolean> flag = new Node<>();
                    flag.setValue(true, 0);
                }

                // The scan is handled only when the save produced acceptations. The file is
                // uploaded, described, tagged with the creating user, read as PDF text, attached
                // to the receiving group and moved to the scan storage.
                if (foundCheckins) {
                    DocumentScanComplete doc = documentScan.getValue();

                    if (doc != null) {
                        try {
                            doc.setDescription("Purchase Order " + order.getNumber());
                            // The local file is captured before setFileData swaps in the uploaded
                            // file data, so both the text extraction and the move act on the
                            // original local file.
                            File localFile = doc.getFileData().getLocalFile();

                            PegasusFileComplete uploadedFile = FileTransferUtil.upload(doc.getFileData(),
                                    new FileTransferListener[0]);
                            doc.setFileData(uploadedFile);
                            doc.setCreationUser(ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser());
                            String rawTextFromPDF = DocumentScanToolkit.readRawTextFromPDF(localFile);
                            doc.setContentAsText(rawTextFromPDF);

                            receiveGroup.setDocumentScan(doc);

                            String fileName = "Purchase-" + order.getNumber();

                            DocumentScanToolkit.moveScannedFile(settings, localFile, order.getOrderDate(), fileName);
                        } catch (Throwable scanError) {
                            InnerPopupFactory.showErrorDialog(
                                    "Unable to process Scan Document. Order should be processed anyway.",
                                    PurchaseReceivingScreenTableBasedSubModule.this);
                            receiveGroup.setDocumentScan(null);
                        }
                    }

                    // Adding the group and updating the order stores the group on the server. The
                    // loop then swaps in the server's copy of the group, matched by client OId, so
                    // the label configuration refers to the stored group.
                    order.getCheckinGroups().add(receiveGroup);
                    order = ServiceManagerRegistry.getService(OrderServiceManager.class)
                            .updatePurchaseOrder(order).getValue();

                    for (PurchaseOrderReceivingGroupComplete checkinGroup : order.getCheckinGroups()) {
                        if (receiveGroup.getClientOId().equals(checkinGroup.getClientOId())) {
                            receiveGroup = checkinGroup;
                        }
                    }
                }

                try {
                    // Labels need three things together: the auto-print setting, at least one
                    // acceptation, and at least one label count above zero.
                    if (Boolean.TRUE.equals(settings.getAutoPrintPurchaseLabel()) && foundCheckins && foundLabel) {
                        PegasusFileComplete sheet;
                        ReportFileComplete reportFileComplete = loadLabelStyleSheet();
                        PurchaseOrderLabelConfiguration conf = new PurchaseOrderLabelConfiguration();
                        conf.setOrderReference(new PurchaseOrderReference(order.getId()));
                        conf.setReceivingGroup(receiveGroup);
                        conf.setStyleSheet(reportFileComplete);
                        conf.setStartPosition(1);
                        conf.setIncludeBarCode(true);
                        sheet = ServiceManagerRegistry
                                .getService(OrderReportServiceManager.class).createArticleLabelsForPurchase(conf)
                                        .getValue();

                        if (Boolean.TRUE.equals(settings.getAutoPrintPurchaseLabelAsPDF())) {
                            PrintPopupToolkit.previewFile(sheet);
                        } else {
                            // A blank label printer name leads to a preview instead of printing,
                            // and the PDF setting forces a preview either way.
                            String defaultLabelPrinter = settings.getDefaultPurchaseLabelPrinter();
                            if (!StringUtil.isBlank(defaultLabelPrinter)) {
                                PrintService printService = PrinterToolkit.getPrinter(defaultLabelPrinter);
                                if (!PrintPopupToolkit.printFile(sheet, "", printService, null, false, 1)) {
                                    InnerPopupFactory.showErrorDialog("Unable to print Purchase Labels", PurchaseReceivingScreenTableBasedSubModule.this);
                                };
                            } else {
                                PrintPopupToolkit.previewFile(sheet);
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.error("", e);
                }

                currentOrder = order;
                // recalculateAssociatedDocuments returns the order that becomes currentOrder. Its
                // positions are sorted and renumbered again before the final close or update.
                currentOrder = ServiceManagerRegistry.getService(OrderServiceManager.class)
                        .recalculateAssociatedDocuments(new PurchaseOrderReference(currentOrder.getId()))
                        .getValue();
                Collections.sort(currentOrder.getOrderPositions());
                count = 0;
                for (PurchaseOrderPositionComplete position : currentOrder.getOrderPositions()) {
                    position.setSequenceNumber(count++);
                }

                // When closing, the order is closed by reference. Otherwise the renumbered order
                // is stored with one more update.
                if (andClose) {
                    ServiceManagerRegistry.getService(OrderServiceManager.class)
                            .closePurchaseOrder(new PurchaseOrderReference(currentOrder.getId()));
                }
                else {
                    ServiceManagerRegistry.getService(OrderServiceManager.class)
                            .updatePurchaseOrder(currentOrder);
                }

                // An empty ViewNode serves as the loader result; no order data is passed back
                // through it.
                ViewNode ret = new ViewNode("");
                ret.setValue(null, 0);

                return ret;
            }

            @Override
            public RemoteLoader getInvoker() {
                return loader;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Passes the enabled state on to the table as well. The null check covers calls made before
     * init or after kill.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (table != null) {
            table.setEnabled(isEnabled);
        }
    }

    /**
     * Builds the screen for one order row. It makes sure the documentScan child exists, creates
     * the table with the column set for the company kind, installs the row factory and the
     * optional footer, and shows the overlay until the positions arrive.
     */
    private void init(PurchaseOrderLight order, FakeSmartScreenTableRow model) {
        currentRowModel = model;
        setRow(model);

        // make sure the order node carries a documentScan child
        Node<?> documentScan = currentRowModel.getNode().getChildNamed("documentScan");
        if (documentScan == null) {
            documentScan = new DTOProxyNode();
            documentScan.setName("documentScan");
            currentRowModel.getNode().addChild(documentScan, 0);
        }

        table = new Table2(false, "", true, true, Words.OrderPositions);
        // Rows are ordered by the OrderComparator taken from the ComparatorRegistry.
        table.setComparator(ComparatorRegistry.getComparator(OrderComparator.class));

        boolean isNoPro = CompanyUtil.isNoPro(settings);

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

        // The state column is the state cell's inner width plus padding on both sides.
        int w1 = TableColumnInfo.innerState3 + 2 * table.getCellPadding();
        // The solar column set is State, Article, SupNo, Ordered, Accept, OrderPrice (left out for
        // NoPro), ReceiveStore, Reject, a checkbox column and a wide trailing column. That is 10
        // columns, or 9 for NoPro, and the row layout consumes widths in this order.
        if (isSolarCompany) {

            columns.add(new TableColumnInfo(Words.State, "", String.class, null, "", w1, w1, w1));
            // For NoPro the article column also holds the charge number field, which the row
            // layout gives half of the width.
            columns.add(new TableColumnInfo(!isNoPro ? Words.Article : Words.Article + " and " + Words.Charge, "", String.class, null, "",
                140, 140, 140));
            columns.add(new TableColumnInfo(Words.SupNo, "", String.class, null, "", 80, 80, 80));
            columns.add(new TableColumnInfo(Words.Ordered, "", String.class, null, "", TableColumnInfo.priceColumnWidth,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));

            int w3 = 0;
            // The Accept column fits the long amount-and-unit box, the remark button, a small info
            // button, cell padding on both sides and three inner gaps.
            w3 = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) + StockTransactionRemarkButton.getPreferredWidth()
                + InfoButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + (2 * table.getCellPadding() + 3 * table.getInnerCellPadding());
            columns.add(new TableColumnInfo(Words.Accept, "", String.class, null, "", w3, w3, w3));
            if (!isNoPro) {
                columns.add(new TableColumnInfo(Words.OrderPrice, "", String.class, null, "", 135, 135, 135));
            }
            columns.add(new TableColumnInfo(Words.ReceiveStore, "", String.class, null, "", 140, 140, 140));

            // The Reject column fits the double amount-and-unit box and its remark button. Cell
            // padding is counted twice on each side, plus one inner gap.
            w3 =
                (2 * table.getCellPadding()) + InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                    + StockTransactionRemarkButton.getPreferredWidth() + 2 * table.getCellPadding() + table.getInnerCellPadding();
            columns.add(new TableColumnInfo(Words.Reject, "", String.class, null, "", w3, w3, w3));
            // The checkbox column is one checkbox wide plus padding. The trailing column adds one
            // more padding and 100 pixels, matching the 100-pixel not-delivered combo the first
            // row places there. With a 20-pixel checkbox and 4-pixel padding, that gives 28 and
            // 132.
            int w2 = 2 * table.getCellPadding() + CheckBox.getPreferredWidth();
            columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));
            w2 += table.getCellPadding() + 100;
            columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));

            // Only the article column stretches, because its expand weight is 1.0; every other
            // column keeps its fixed width.
            columns.get(0).setxExpand(0.0);
            columns.get(1).setxExpand(1.0);
            columns.get(2).setxExpand(0.0);
            columns.get(3).setxExpand(0.0);
            columns.get(4).setxExpand(0.0);
            columns.get(5).setxExpand(0.0);
            columns.get(6).setxExpand(0.0);
            columns.get(7).setxExpand(0.0);
            columns.get(8).setxExpand(0.0);
            // Index 9 exists only when the OrderPrice column was added, which is why it is guarded
            // by the same NoPro test.
            if (!isNoPro) {
                columns.get(9).setxExpand(0.0);
            }

        } else {
            // The full column set is State, Article, SupNo, Ordered, Accept, OrderPrice, Price,
            // ExpiryDate, ReceiveStore, Labels, Reject, a checkbox column, an optional
            // AttachToExistingCharge column and a wide trailing column. That is 13 or 14 columns.
            columns.add(new TableColumnInfo(Words.State, "", String.class, null, "", w1, w1, w1));
            columns.add(new TableColumnInfo(Words.Article, "", String.class, null, "", 140, 140, 140));
            columns.add(new TableColumnInfo(Words.SupNo, "", String.class, null, "", 80, 80, 80));
            columns.add(new TableColumnInfo(Words.Ordered, "", String.class, null, "", TableColumnInfo.priceColumnWidth,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));

            int w3 = 0;
            // The Accept column also fits three medium customs-size buttons, one each for
            // documents, transport costs and origin. Each enabled allergen, HACCP or halal check
            // below adds one more button and one inner gap.
            w3 =
                InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) + StockTransactionRemarkButton.getPreferredWidth()
                    + InfoButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 3 * (CustomsButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM))
                    + 2 * table.getCellPadding() + 4 * table.getInnerCellPadding();
            if (Boolean.TRUE.equals(settings.getUseAllergenCheckForPurchaseOrders())) {
                w3 = w3 + table.getInnerCellPadding();
                w3 = w3 + AllergenButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
            }
            if (Boolean.TRUE.equals(settings.getUseHACCPLogInPurchaseOrder())) {
                w3 = w3 + table.getInnerCellPadding();
                w3 = w3 + HACCPButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
            }
            if (Boolean.TRUE.equals(settings.getUseHalalSpotCheck())) {
                w3 = w3 + table.getInnerCellPadding();
                w3 = w3 + HalalButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
            }
            columns.add(new TableColumnInfo(Words.Accept, "", String.class, null, "", w3, w3, w3));

            columns.add(new TableColumnInfo(Words.OrderPrice, "", String.class, null, "", 135, 135, 135));
            columns.add(new TableColumnInfo(Words.Price, "", String.class, null, "", TableColumnInfo.priceColumnWidth,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));

            columns.add(new TableColumnInfo(Words.ExpiryDate, "", String.class, null, "", 150, 150, 150));
            columns.add(new TableColumnInfo(Words.ReceiveStore, "", String.class, null, "", 140, 140, 140));

            columns.add(new TableColumnInfo(Words.Labels, "", String.class, null, "", 70, 70, 70));
            w3 =
                (2 * table.getCellPadding()) + InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                    + StockTransactionRemarkButton.getPreferredWidth() + 2 * table.getCellPadding() + table.getInnerCellPadding();

            columns.add(new TableColumnInfo(Words.Reject, "", String.class, null, "", w3, w3, w3));
            int w2 = 2 * table.getCellPadding() + CheckBox.getPreferredWidth();
            columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));
            // The attach column is added only when the view setting enables attaching to an
            // existing charge. Its index 13 is guarded by the same setting below.
            if (Boolean.TRUE.equals(viewSettings.getEnablePurchaseChargeAttach())) {
                columns.add(new TableColumnInfo(Words.AttachToExistingCharge, "", String.class, null, "", w2, w2, w2));
            }
            w2 += table.getCellPadding() + 100;
            columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", w2, w2, w2));

            columns.get(0).setxExpand(0.0);
            columns.get(1).setxExpand(1.0);
            columns.get(2).setxExpand(0.0);
            columns.get(3).setxExpand(0.0);
            columns.get(4).setxExpand(0.0);
            columns.get(5).setxExpand(0.0);
            columns.get(6).setxExpand(0.0);
            columns.get(7).setxExpand(0.0);
            columns.get(8).setxExpand(0.0);
            columns.get(9).setxExpand(0.0);
            columns.get(10).setxExpand(0.0);
            columns.get(11).setxExpand(0.0);
            columns.get(12).setxExpand(0.0);
            if (Boolean.TRUE.equals(viewSettings.getEnablePurchaseChargeAttach())) {
                columns.get(13).setxExpand(0.0);
            }

        }
        // Each row model the table creates is wrapped in a TableRowPoReceive, the row class
        // defined below.
        table.setModel(new Table2Model(columns, model1 -> new TableRowPoReceive(model1)));
        List<Component> focusComponents = table.getFocusComponents();
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(focusComponents, this);

        setOpaque(false);
        setLayout(new PurchaseReceivingScreenTableBasedSubModule.Layout());
        // The footer is never shown for NoPro. Other companies get it when the user may add
        // positions or edit customs documents.
        if (!isNoPro) {
            if (provider.isAddable(PurchaseOrderComplete_.orderPositions)
                || provider.isWritable(PurchaseOrderComplete_.customsDocuments)) {
                table.setFooterPanel(new NewArticleTableFooter(this, provider, currentRowModel.getNode()));
            }
        }

        add(table);

        // The overlay stays up, and the screen disabled, until remoteObjectLoaded handles state 5
        // and fills the table.
        showAnimation();
    }

    /**
     * Reloads the order in the background. The order id comes from currentOrder or, failing that,
     * from the row node's value. The complete order replaces the node values, and each position's
     * target store is resolved and its article reloaded. Without any order the load fails with a
     * ClientServerCallException.
     */
    private void reloadOrderAndArticles() {
        animationPanel.stateChanged(Words.LoadData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The settings are requested through the service cache; the result is not used
                // here.
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                PurchaseOrderLight ol = currentOrder;
                if (ol == null && currentRowModel != null && currentRowModel.getNode() != null) {
                    ol = currentRowModel.getNode().getValue();
                }
                if (ol == null) {
                    throw new ClientServerCallException("No Order found");
                }
                PurchaseOrderComplete uOrder = ServiceManagerRegistry.getService(OrderServiceManager.class)
                    .getPurchaseOrderByReference(new PurchaseOrderReference(ol.getId())).getValue();
                currentOrder = uOrder;
                // The existing values are cleared, the new order is set and then the node is
                // refreshed, in that order, before any child is read.
                currentRowModel.getNode().removeExistingValues();
                currentRowModel.getNode().setValue(currentOrder, 0);
                currentRowModel.getNode().updateNode();
                // The scan child is checked again after the refill, so the slot exists even when
                // the new values removed it.
                Node<?> documentScan = currentRowModel.getNode().getChildNamed("documentScan");
                if (documentScan == null) {
                    documentScan = new DTOProxyNode();
                    documentScan.setName("documentScan");
                    currentRowModel.getNode().addChild(documentScan, 0);
                }
                // resolve each position's target store and reload its article
                final Iterator<Node> it =
                    currentRowModel.getNode().getChildNamed("orderPositions").getChilds();
                while (it.hasNext()) {
                    final Node<PurchaseOrderPositionComplete> pos = it.next();
                    final Node l = pos.getChildNamed(PurchaseOrderPositionComplete_.article);
                    // A target store is replaced by its full StoreLight, both on the DTO and on
                    // the child node, so that getDefaultStorePosition can read its default
                    // position.
                    if (pos.getValue().getTargetStore() != null) {
                        StoreLight storeLight = ServiceManagerRegistry.getService(StoreServiceManager.class)
                            .getStoreLightByReference(pos.getValue().getTargetStore()).getValue();
                        pos.getValue().setTargetStore(storeLight);
                        pos.getChildNamed(PurchaseOrderPositionComplete_.targetStore).setValue(storeLight, 0);
                    }
					dataHandler.reloadBasicArticle(l);
                }

                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PurchaseReceivingScreenTableBasedSubModule.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Disables the screen and creates the overlay only if none exists. Repeated calls therefore
     * keep a single panel, and revalidate lets the Layout centre it over the table.
     */
    private void showAnimation() {
        setEnabled(false);
        if (animationPanel == null) {
            animationPanel = new LoadingAnimation();
            animationPanel.stateChanged(Words.LoadData);
            animationPanel.setProgress(1.0f);
            this.add(animationPanel, 0);
            animationPanel.start();
            animationPanel.fadeIn();
        }
        revalidate();
    }

    /**
     * Re-enables the screen and fades the overlay out. Dropping the reference makes the next
     * showAnimation build a fresh panel and makes the Layout skip it.
     */
    private void hideAnimation() {
        setEnabled(true);
        if (animationPanel != null) {
            animationPanel.stop();
            animationPanel.fadeOut(true);
            animationPanel = null;
        }
    }

    @Override
    public void stopAnimationsImmediately() {
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    /**
     * Rebuilds the right provider from the current access right. The threshold override depends
     * only on whether a field right named IGNORE_THRESHOLD is present, whatever that right grants.
     */
    @Override
    public void setMainFrame(MainFrame frame) {
        super.setMainFrame(frame);
        ModuleAccessRightComplete accessRight = HUDToolkit.getCurrentAccessRight(PurchaseOrderAccess.MODULE_PURCHASE, currentUser);
        provider = new RDProvider(accessRight, false);
        this.canOverrideThreshold = false;
        for (DataFieldAccessRightComplete access : accessRight.getFieldAccessRights()) {
            if (access.getField().getName().equals(PurchaseOrderAccess.IGNORE_THRESHOLD.getName())) {
                this.canOverrideThreshold = true;
            }
        }
    }

    /**
     * Ticks the attach box on every row. Every row must have created the box, which needs the view
     * setting and a non-solar company.
     */
    public void updateAttachToExistingCharge() {
        for (Table2RowPanel row : table.getRowsFailSafe()) {
            TableRowPoReceive r = (TableRowPoReceive)row;
            r.updateAttachToExistingCharge();
        }
    }

    /**
     * The state code set by startDataDownload; remoteObjectLoaded fills the table when it sees it.
     */
    private final static int STATE_LOAD_ORDER = 5;

    /**
     * The state code set by saveDocument.
     */
    private final static int STATE_SAVE_RECEIVE = 7;

    /**
     * The state code set by popUpClosed once the close question is answered.
     */
    private final static int STATE_SAVE_RECEIVE_ERROR = 11;

    /**
     * The state code set by reloadOrder; when that load finishes, remoteObjectLoaded starts the
     * article download.
     */
    private final static int STATE_LOAD_DATA = 13;

    /**
     * Places the title, then the title bar, then the table 10 pixels below, filling the rest of
     * the height. The overlay is centred over the table. For a table at y=50 that is 1000 by 600
     * and a 200 by 100 overlay, the overlay lands at x=400, y=300.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return null;
        }

        @Override
        public void layoutContainer(final Container parent) {
            int y = PurchaseReceivingScreenTableBasedSubModule.this.layoutTitle(parent);
            y = PurchaseReceivingScreenTableBasedSubModule.this.layoutTitleBar(y, parent.getWidth());

            PurchaseReceivingScreenTableBasedSubModule.this.table.setLocation(0, y + 10);
            PurchaseReceivingScreenTableBasedSubModule.this.table.setSize(parent.getWidth(), parent.getHeight()
                    - PurchaseReceivingScreenTableBasedSubModule.this.table.getY());

            if (PurchaseReceivingScreenTableBasedSubModule.this.animationPanel != null) {
                PurchaseReceivingScreenTableBasedSubModule.this.animationPanel
                        .setSize(PurchaseReceivingScreenTableBasedSubModule.this.animationPanel.getPreferredSize());
                PurchaseReceivingScreenTableBasedSubModule.this.animationPanel
                        .setLocation((PurchaseReceivingScreenTableBasedSubModule.this.table.getX() + (PurchaseReceivingScreenTableBasedSubModule.this.table
                                .getWidth() - PurchaseReceivingScreenTableBasedSubModule.this.animationPanel
                                .getWidth()) / 2),
                                (PurchaseReceivingScreenTableBasedSubModule.this.table.getY() + (PurchaseReceivingScreenTableBasedSubModule.this.table
                                        .getHeight() - PurchaseReceivingScreenTableBasedSubModule.this.animationPanel
                                        .getHeight()) / 2));
            }
        }

    }

    /**
     * Reacts to a finished background load according to currentState. State 5 hides the overlay,
     * refreshes the settings, feeds the positions node to the table and rebuilds the focus cycle.
     * States 11 and 7 show any error carried by the result, with this screen as the listener.
     * State 13 starts the article download.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        if (this.currentState == PurchaseReceivingScreenTableBasedSubModule.STATE_LOAD_ORDER) {
            this.hideAnimation();
            this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            this.table.getModel().setNode(
                    this.currentRowModel.getNode().getChildNamed(PurchaseOrderComplete_.orderPositions));
            this.table.getModel().allInitiated();
            this.table.setProgress(1.0f);
            this.createFocusCycle();
        }
        else if (this.currentState == PurchaseReceivingScreenTableBasedSubModule.STATE_SAVE_RECEIVE_ERROR) {
            // This screen is passed as the listener, so closing the popup continues in popUpClosed
            // under the current state.
            TransactionToolkit.ensureErrorPopup(node, "Unable to save receiving positions:", this, this);
        }
        else if (this.currentState == PurchaseReceivingScreenTableBasedSubModule.STATE_SAVE_RECEIVE) {
            TransactionToolkit.ensureErrorPopup(node, "Unable to save receiving positions:", this, this);
        }
        else if (this.currentState == PurchaseReceivingScreenTableBasedSubModule.STATE_LOAD_DATA) {
            // After reloadOrder, a second load through startDataDownload refreshes the articles
            // and target stores before the table is filled again.
            this.startDataDownload();
        }
    }

    /**
     * Releases the table's rows before the superclass cleanup, and drops the reference so later
     * calls see null.
     */
    @Override
    public void kill() {
        if (this.table != null) {
            this.table.kill();
        }
        this.table = null;
        super.kill();
    }

    /**
     * Always shows the error and re-enables the screen. Save, update and load errors keep the
     * screen open so the user can retry; any other type cancels the document.
     */
    @Override
    public void errorOccurred(final ClientException exception) {
        this.hideAnimation();
        this.setEnabled(true);
        InnerPopupFactory.showErrorDialog(exception, this);
        if (exception.getSate() == ClientExceptionType.SAVE || exception.getSate() == ClientExceptionType.UPDATE
                || exception.getSate() == ClientExceptionType.LOAD) {
            this.setEnabled(true);
            return;
        }
        this.cancelDocument();
    }

    /**
     * One table row. The first row of a position has the real position node and shows every
     * control. A split row has a proxy node made by the add button, shows only the receive
     * controls, and takes its price and documents from its first row. Clicks on the row's buttons,
     * the store popup's answer, and changes to the amount, unit or price all come back to the row
     * itself.
     */
    public class TableRowPoReceive extends Table2RowPanel implements ButtonListener, InnerPopUpListener2, NodeListener {

        private CellViewOrderStateRenderer orderState;

        private TextLabel articleName;

        private QuantityRenderer ordered;

        /**
         * Edits the amount and unit children of receiveAmountNode. getAmount, getTransaction and
         * the label count all read it.
         */
        private InputComboBox2 accepted;

        private StockTransactionRemarkButton acceptedRemark;

        private PackageingInfoButton packTable;

        private CustomsButton editDocuments;

        private AllergenButton allergenButton;

        private HalalButton halalButton;

        private HACCPButton haccpButton;

        private TextField chargeNumber;

        private ViewButton showSupplierSpecification;

        private TransportCostsButton editTransportCosts;

        /**
         * The position's NEW_CUSTOMS_DOCUMENTS list node, created on demand for non-solar
         * companies. validateLine and the customs popup use it.
         */
        private Node<List<CustomsDocumentComplete>> documents;

        private Node<List<CustomsDocumentComplete>> transportCosts;

        private TextLabel supNo;

        private InputComboBox dayPrice;

        private DateChooser dateChooser;

        private TextLabel receivingStore;

        private EditButton changeStore;

        private CheckBox attachToExistingCharge;

        private TextLabel totalPrice;

        private NumberTextField articleLabelCount;

        private InputComboBox2 rejected;

        private StockTransactionRemarkButton rejectedRemark;

        private InfoButton warningInfo;

        private CheckBox checkAll;

        private Button addRemoveButton;

        private EditButton editOrigin;

        /**
         * True when the row's node is not a ProxyNode, that is, the first row of its position. It
         * decides which controls exist, how they are laid out, and where price and documents come
         * from.
         */
        private final boolean isFirst;

        /**
         * The complete article, which may be null; the label count, the default store and the
         * buttons check for that before use.
         */
        private BasicArticleComplete artC;

        /**
         * The store shown before the store change popup opened; popUpClosed puts it back when the
         * popup is cancelled.
         */
        private StorePositionLight backupPos;

        /**
         * Holds the amount proposed for receiving, initialised to the outstanding quantity by
         * calculateAcceptedAmount.
         */
        private Node<StoreQuantityComplete> receiveAmountNode;

        /**
         * The quality log used when UseLsgQuality is true. Otherwise haccpLog2 is used, both for
         * validation and for the log attached to acceptations.
         */
        private HACCPCheckPopUpInsert.ParameterObject haccpLog;

        private OPRPCheckPopUpInsert.ParameterObject haccpLog2;

        /**
         * l and l3 copy an expiry date edited in a quality log into the date chooser, and l2
         * copies the chooser's date into both logs. Each copy uses setValueSilent and excludes the
         * listeners on the other side, so an edit never bounces back.
         */
        private NodeListenerAdaptor l = null;

        private NodeListenerAdaptor l2 = null;

        private NodeListenerAdaptor l3 = null;

        /**
         * Created only for first rows. Selecting the not-delivered item makes validateLine accept
         * the row and getTransaction return null.
         */
        private ComboBox notDelivered;

        private boolean isNoPro = false;

    
										

		/**
		 * Builds one row in a fixed order: customs and attach nodes, the article, the quality
		 * logs, the first-row info controls, the receive controls, the defaults, then layout and
		 * the closed-state lock. Later steps read fields set by earlier ones, so the order
		 * matters.
		 */
		public TableRowPoReceive(Table2RowModel rowModel) {
			super(rowModel);
			
			isNoPro = CompanyUtil.isNoPro(settings);
			setUseControlSkin(TableControlsType.ONE);
			if (!isSolarCompany) {
				// The position's customs document list node is created empty on first use and
				// stored under NEW_CUSTOMS_DOCUMENTS, so the popup and validateLine always find
				// one.
				if (rowModel.getNode().getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS) == null) {
					List<CustomsDocumentComplete> list = new ArrayList<CustomsDocumentComplete>();
					Node<List<CustomsDocumentComplete>> documentsNode = INodeCreator.getDefaultImpl().createNodes(list,
						false);
					documentsNode.setName(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS);
					rowModel.getNode().addChild(documentsNode, 0l);
				}
				documents = (Node<List<CustomsDocumentComplete>>) rowModel.getNode().getChildNamed(
					DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS);
				
				transportCosts = (Node<List<CustomsDocumentComplete>>) rowModel.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.transportCosts);
				
				if (Boolean.TRUE.equals(viewSettings.getEnablePurchaseChargeAttach())) {
					attachToExistingCharge = new CheckBox();
					attachToExistingCharge.setNode(rowModel.getNode().getChildNamed(
						PurchaseOrderAcceptationComplete_.attachToExistingCharge));
				}
			}
			
			isFirst = !(rowModel.getNode() instanceof ProxyNode);
			
			// Both views of the article come from the same child node: the complete one for
			// conversions and defaults, the light one for the quality flags.
			BasicArticleComplete fullArticle = (BasicArticleComplete) rowModel.getNode().getChildNamed(
				PurchaseOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
			BasicArticleLight lightArticle = (BasicArticleLight) rowModel.getNode().getChildNamed(
				PurchaseOrderPositionComplete_.article).getValue(BasicArticleLight.class);
			setArtC(fullArticle);
			if (!isSolarCompany && lightArticle != null) {

				// The initial quality log takes chilled, frozen and halal from the light article
				// and the default expiry date, and reads the article's no-expiry flag with
				// booleanValue.
				this.haccpLog = new HACCPCheckPopUpInsert.ParameterObject("", "", Boolean.valueOf(false), Boolean
					.valueOf(ArticleToolkit.isChilledArticle(lightArticle)), Boolean.valueOf(ArticleToolkit
					.isFrozenArticle(lightArticle)), Boolean.valueOf(false), null, Boolean.valueOf(Boolean.TRUE
					.equals(lightArticle.getHalal())), getDefaultExpiryDate(), Boolean.valueOf(false), "", null,
					lightArticle.getNoExpiryDate().booleanValue(), "NA");
				
				// expiry date changes in the check dialogs are mirrored to the date chooser without echoing back
				l = new NodeListenerAdaptor() {

					@Override
					public void valueChanged(Node<?> node) {
						dateChooser
							.getNode()
							.setValueSilent(haccpLog.expiryDate.getValue(), false, 0l, new NodeListener[] { l2 });
					}
				};
				haccpLog.expiryDate.addNodeListener(l);
							
				this.haccpLog2 = new OPRPCheckPopUpInsert.ParameterObject("", "", "",
					Boolean.valueOf(ArticleToolkit.isChilledArticle(lightArticle)), Boolean.valueOf(ArticleToolkit
						.isFrozenArticle(lightArticle)), "", null, Boolean.valueOf(Boolean.TRUE.equals(lightArticle
						.getHalal())), getDefaultExpiryDate(), Boolean.valueOf(false), "", null, lightArticle
						.getNoExpiryDate().booleanValue(), "NA", lightArticle.getPurchaseCharge().booleanValue(), "NC",
					Boolean.valueOf(false), Boolean.valueOf(false));
				l3 = new NodeListenerAdaptor() {

                    @Override
                    public void valueChanged(Node<?> node) {
                        dateChooser
                        .getNode()
                        .setValueSilent(haccpLog2.expiryDate.getValue(), false, 0l, new NodeListener[] { l2 });
                    }
                };
                haccpLog2.expiryDate.addNodeListener(l3);
			}
			
			setSelectable(false);
			// The order date, as a Timestamp, is the validity time for every supplier condition,
			// unit list and conversion in this row.
			Timestamp validity = new Timestamp(currentOrder.getOrderDate().getTime());
			if (isFirst) {
				notDelivered = new ComboBox();
				notDelivered.addItem(" ");
				notDelivered.addItem(Words.NotDelivered);
				if (Boolean.TRUE.equals(this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.notDelivered).getValue())) {
					notDelivered.setSelectedItem(Words.NotDelivered);
				} else {
					notDelivered.setSelectedItem(" ");					
				}
				// A selection change writes the flag both to the node and to the position DTO. The
				// DTO copy is what finishSave checks when it stamps not-delivered positions.
				notDelivered.addItemListener(e -> {
					if (notDelivered.getSelectedItem().equals(Words.NotDelivered)) {
						this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.notDelivered).setValue(true , 0L);
						PurchaseOrderPositionComplete position = (PurchaseOrderPositionComplete)this.model.getNode().getValue();
						position.setNotDelivered(true);
					} else {
						this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.notDelivered).setValue(false , 0L);
						PurchaseOrderPositionComplete position = (PurchaseOrderPositionComplete)this.model.getNode().getValue();
						position.setNotDelivered(false);
					}
				});
				orderState = new CellViewOrderStateRenderer((OrderStateE) this.model.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.state).getValue());
				articleName = new TextLabel(this.model.getNode(), ConverterRegistry
					.getConverter(PurchasePositionNameConverter.class));
				showSupplierSpecification = new ViewButton();
				showSupplierSpecification.addButtonListener(new ButtonListener() {
					
					@Override
					public void buttonPressed(Button source, int x, int y) {
						showSpecification();
					}
				});
				ordered = new QuantityRenderer(rowModel.getNode()
					.getChildNamed(PurchaseOrderPositionComplete_.quantity));
	
				StoreQuantityComplete orderedQuantity = (StoreQuantityComplete) rowModel.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.quantity).getValue(StoreQuantityComplete.class);
				String articleNumber = "";
				SupplierConditionComplete condition = (SupplierConditionComplete) rowModel.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.supplierCondition).getValue();
				// Without a stored supplier condition, one is looked up from the article for the
				// order's supplier, tax zone setting and validity. Without any condition the
				// supplier number shows "-".
				if (condition == null) {
					condition = ArticleToolkit.getSupplierCondition(artC, currentOrder.getSupplier(), currentOrder
						.getUseTaxZone(), currentOrder.getTaxZone(), validity);
				}
				if (condition != null) {
					articleNumber = condition.getArticleNumber();
				} else {
					articleNumber = "-";
				}
				supNo = new TextLabel(articleNumber);
			}
			// The proposed receive amount is whatever is still outstanding on the position.
			receiveAmountNode = (Node<StoreQuantityComplete>) new EmbeddedDTONode();
			receiveAmountNode.setValue(calculateAcceptedAmount(), 0l);
			
			
			ViewNode<PriceComplete> totalPriceView = new ViewNode<PriceComplete>("");
			// Computes the total price: the receive amount is converted from its unit into the
			// position's price unit and multiplied by the day price. For example, 12 pieces with a
			// price unit of one box of 6 pieces at 30 give 2 × 30 = 60 in the supplier price's
			// currency.
			totalPriceView.setChangeHandler((n) -> {
				
				BasicArticleComplete article = (BasicArticleComplete) this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article).getValue(
					BasicArticleComplete.class);
				Double receiveQty = readReceiveAmount();
				Double unitPrice = this.getDayPrice().getPrice();
				UnitComplete priceUnit = (UnitComplete) this.model.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.priceUnit).getValue();
				CurrencyComplete priceCurrency = (CurrencyComplete) this.model.getNode().getChildNamed(
					PurchaseOrderPositionComplete_.supplierPrice, PriceComplete_.currency).getValue();
				
				UnitComplete qtyUnit = receiveAmountNode.getChildNamed(StoreQuantityComplete_.unit).getValue();
				double amountInPriceUnit = UnitConversionToolkit.convertUnit(qtyUnit, priceUnit, receiveQty, article,
					validity);
				return new PriceComplete(priceCurrency, amountInPriceUnit * unitPrice);
			});
			if (!isSolarCompany) {
				totalPrice = new TextLabel(totalPriceView, ConverterRegistry.getConverter(PriceConverter2.class));
			}
			
			Node<SupplierConditionComplete> supplierCondition = this.model.getNode().getChildNamed(
				PurchaseOrderPositionComplete_.supplierCondition);
			
			Node<Long> amountNode = receiveAmountNode.getChildNamed(StoreQuantityComplete_.amount);
			Node<UnitComplete> unitNode = receiveAmountNode.getChildNamed(StoreQuantityComplete_.unit);
			this.accepted = getUnitInputBox(supplierCondition, validity, amountNode, unitNode);
			
			// Units allowed for a purchase receive. The same option node feeds both the accepted
			// box and the rejected box.
			List<UnitComplete> units = StoreToolkit
				.getPossibleUnits(artC, supplierCondition.getValue(), validity,
					TransactionType.PURCHASE_RECEIVE, currentUser, null, null, settings);
			ViewNode unitOptions = new ViewNode("");
			for (UnitComplete u : units) {
				unitOptions.addChild(INodeCreator.getDefaultImpl().getNode4DTO(u, false, true), 0l);
			}
			this.accepted.setPossibleUnits(unitOptions);
			
			UnitSelectionUtil.selectUnit(units, accepted, artC);
			totalPriceView.updateValue();
			// The row listens to the amount and unit so that valueChanged can refresh the total
			// price and the label count.
			receiveAmountNode.getChildNamed(StoreQuantityComplete_.amount).addNodeListener(this);
			receiveAmountNode.getChildNamed(StoreQuantityComplete_.unit).addNodeListener(this);
			
			acceptedRemark = new StockTransactionRemarkButton<OrderPositionReceivingRemarkComplete>(
				(Node<OrderPositionReceivingRemarkComplete>) new DTONode(), OrderPositionReceivingRemarkComplete.class);
			rejectedRemark = new StockTransactionRemarkButton<OrderPositionRejectionRemarkComplete>(
				(Node<OrderPositionRejectionRemarkComplete>) new DTONode(), OrderPositionRejectionRemarkComplete.class);
			
			
			if (!isSolarCompany) {
				Node<Date> dateNode = new Node<Date>();
				// The chooser starts at the default expiry date, and setNeverExpires(true) is set
				// on it.
				dateNode.setValue(this.getDefaultExpiryDate(), 0l);
				dateChooser = new DateChooser();
				dateChooser.setNeverExpires(true);
				dateChooser.setNode(dateNode);
				l2 = new NodeListenerAdaptor() {
					
					@Override
					public void valueChanged(Node<?> node) {
						haccpLog.expiryDate.setValueSilent((Date) dateChooser.getNode().getValue(), false, 0l, new NodeListener[] {
							l , l3 });
						
                        haccpLog2.expiryDate.setValueSilent((Date) dateChooser.getNode().getValue(), false, 0l, new NodeListener[] {
                                l , l3 });
					}
				};
				dateChooser.getNode().addNodeListener(l2);
			}
			
			if (isFirst) {
				packTable = new PackageingInfoButton(this.artC, currentOrder.getSupplier(), currentOrder.getUseTaxZone(),
					currentOrder.getTaxZone(), INodeCreator.getDefaultImpl().getNode4DTO(
						new java.sql.Date(validity.getTime()), false, false));
				// The price box can be edited as price and unit only with the EDIT_ORDER_PRICE
				// right; otherwise it is created with type NONE. NoPro companies get no price box
				// at all.
				InputComboBox.InputComboBoxType type = InputComboBox.InputComboBoxType.NONE;
				if (provider.isWritable(PurchaseOrderAccess.EDIT_ORDER_PRICE)) {
					type = InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE;
				}
				if (!isNoPro) {
					dayPrice = new InputComboBox(null, null, FormatterRegistry
						.getDecimalFormat(Words.ExtendedPricePattern), type);
					dayPrice.setUseMaxKommaStellen(true);
					dayPrice.setMaxKommaStellen(3);
					Node<PriceComplete> priceNode = (Node<PriceComplete>) new EmbeddedDTONode();
					priceNode.setValue(getDefaultPrice(), 0l);
					dayPrice.setNode(priceNode);
					dayPrice.setSecondUnitNode(rowModel.getNode().getChildNamed("priceUnit"));
					
					// Price edits also reach valueChanged, so the total follows the day price.
					dayPrice.getNode().getChildNamed(PriceComplete_.price).addNodeListener(this);
				}
				if (!isSolarCompany) {
					editDocuments = new CustomsButton();
					editDocuments.setToolTipText(Words.Customs);
					editDocuments.addButtonListener(this);
					
					editTransportCosts = new TransportCostsButton();
					editTransportCosts.setToolTipText(Words.TransportCosts);
					editTransportCosts.addButtonListener(this);
					
					editOrigin = new EditButton();
					editOrigin.setToolTipText(Words.Origin);
					editOrigin.addButtonListener(this);
				}
				
				warningInfo = new InfoButton(Words.Warning);
				
				if (!isSolarCompany) {
					if (Boolean.TRUE.equals(settings.getUseAllergenCheckForPurchaseOrders())) {
						boolean writable = provider.isWritable(PurchaseOrderAccess.ALLERGEN_SPOT_CHECK);
						if (writable) {
							allergenButton = new AllergenButton();
							allergenButton.addButtonListener(this);
						}
					}
					// The halal button appears when spot checks are allowed for this user or when
					// certificates are to be shown. Pressing it shows a certificate in the second
					// case and a spot check in the first.
					if (Boolean.TRUE.equals(settings.getUseHalalSpotCheck())
						|| Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) {
						boolean writable = provider.isWritable(PurchaseOrderAccess.HALAL_CHECK);
						if (writable || Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) {
							halalButton = new HalalButton();
							halalButton.addButtonListener(this);
						}
					}
				}
			}
						
			// The HACCP button can exist on split rows too. When the log is mandatory for a
			// relevant article, the button starts invalid until the active log's spot check is
			// done.
			if (!isSolarCompany && Boolean.TRUE.equals(settings.getUseHACCPLogInPurchaseOrder())) {
				boolean writable = provider.isWritable(PurchaseOrderAccess.HACCP_CHECK);
				
				if (writable) {
					haccpButton = new HACCPButton();
					haccpButton.addButtonListener(this);
					if (Boolean.TRUE.equals(settings.getUseHACCPLogInPurchaseOrder())
						&& Boolean.TRUE.equals(settings.getHaccpLogIsMandatory())
						&& ArticleToolkit.isHAACPRelevant(artC)) {
						if (Boolean.TRUE.equals(settings.getUseLsgQuality())) {
							if (!Boolean.TRUE.equals(haccpLog.spotCheckDone.getValue())) {
								haccpButton.setInvalid();
							}
						} else {
							if (!Boolean.TRUE.equals(haccpLog2.spotCheckDone.getValue())) {
								haccpButton.setInvalid();
							}
						}
					}
				}
			}
			
			CostCenterComplete costCenter = PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel.getNode().getChildNamed(PurchaseOrderComplete_.costCenter ).getValue();
			StorePositionLight storePosition = getDefaultStorePosition(costCenter);
			if (storePosition != null) {
				// Under store entry type restrictions, without the right to check in to any store,
				// a default store that allows requisitions and has entry type OUT is dropped, so
				// the user must choose a store.
				boolean restrictions = Boolean.TRUE.equals(settings.getUseStoreEntryTypeRestrictionForManualTransactions()) && !provider.isWritable(PurchaseOrderAccess.CHECKIN_TO_ANY_STORE);
				if (restrictions && storePosition.getStore().getRequisitionAllowed()
						&& storePosition.getStore().getStoreEntryType() == StoreEntryTypeE.OUT) {
					storePosition = null;
				} else {
					// A node is registered for the store position when none exists yet, before the
					// position is wrapped in the proxy node shown by the label.
					if (INodeCreator.getDefaultImpl().getNodeDirectly(storePosition) == null) {
						INodeCreator.getDefaultImpl().getNode4DTO(storePosition, false, false);
					}
				}
			}
			ProxyNode storeNode = new DTOProxyNode(storePosition);
			storeNode.setValue(storePosition, 0l);
			receivingStore = new TextLabel(storeNode, ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
			changeStore = new EditButton();
			changeStore.addButtonListener(this);
			
			// The rejected amount starts at 0 in the ordered unit, which validateLine treats as
			// nothing entered.
			StoreQuantityComplete rejectedAmount = new StoreQuantityComplete();
			rejectedAmount.setAmount(0l);
			rejectedAmount.setUnit((UnitComplete) rowModel.getNode().getChildNamed(new String[] { "quantity-unit" })
				.getValue());
			
			Node rejectedNode = INodeCreator.getDefaultImpl().getNode4DTO(rejectedAmount, false, false);
			
			Node<Long> rejectedAmountNode = rejectedNode.getChildNamed(StoreQuantityComplete_.amount);
			Node<UnitComplete> rejectedUnitNode = rejectedNode.getChildNamed(StoreQuantityComplete_.unit);
			
			this.rejected = getUnitInputBox(supplierCondition, validity, rejectedAmountNode, rejectedUnitNode);
			this.rejected.setPossibleUnits(unitOptions);
			UnitSelectionUtil.selectUnit(units, rejected, artC);
			if (isNoPro) {
				this.chargeNumber = new TextField();
				this.chargeNumber.setProgress(1F);
			}
			// First rows get an add button that creates split rows, and split rows get a delete
			// button that removes themselves.
			if (isFirst) {
				addRemoveButton = new AddButton();
			} else {
				addRemoveButton = new DeleteButton();
			}
			
			if (!isSolarCompany) {
				articleLabelCount = new NumberTextField(new Node(), TextFieldType.INT_NULLABLE);
			}
			addRemoveButton.addButtonListener(this);
			checkAll = new CheckBox();
			checkAll.addButtonListener(this);
			setOpaque(false);
			setLayout(new InnerLayout());
			if (isFirst) {
				ordered.setProgress(1F);
				articleName.setProgress(1F);
				showSupplierSpecification.setProgress(1F);
				
				ordered.setProgress(1F);
				
				packTable.setProgress(1F);
				if (dayPrice != null) {
					dayPrice.setProgress(1F);
				}
				
				supNo.setProgress(1F);
				
				
				warningInfo.setProgress(1F);
				notDelivered.setProgress(1F);
				
				if (allergenButton != null) {
					allergenButton.setProgress(1F);
				}
				if (halalButton != null) {
					halalButton.setProgress(1F);
				}
			}
			if (attachToExistingCharge != null) {
				attachToExistingCharge.setProgress(1F);
			}
			
			if (haccpButton != null) {
				haccpButton.setProgress(1F);
			}
			if (!isSolarCompany) {
				dateChooser.setProgress(1F);
			}
			accepted.setProgress(1F);
			
			receivingStore.setProgress(1F);
			changeStore.setProgress(1F);
			
			rejected.setProgress(1F);
			checkAll.setProgress(1F);
			acceptedRemark.setProgress(1F);
			rejectedRemark.setProgress(1F);
			addRemoveButton.setProgress(1F);
			
			if (isFirst) {
				add(orderState);
				add(ordered);
				
				add(articleName);
				
				add(showSupplierSpecification);
				add(ordered);
				
				if (dayPrice != null) {
					add(dayPrice);
				}
				add(packTable);
				add(supNo);
				if (!isSolarCompany) {
					add(editDocuments);
					add(editTransportCosts);
					add(editOrigin);
				}
				
				add(warningInfo);
				

				if (allergenButton != null) {
					add(allergenButton);
				}
				if (halalButton != null) {
					add(halalButton);
				}
				add(notDelivered);
			}
			if (haccpButton != null) {
				add(haccpButton);
			}
			if (!isSolarCompany) {
				add(articleLabelCount);
				add(dateChooser);
				add(totalPrice);
			}
			add(accepted);
			add(acceptedRemark);
			add(receivingStore);
			add(changeStore);
			add(rejected);
			add(rejectedRemark);
			add(addRemoveButton);
			add(checkAll);
			if (isNoPro) {
				add(chargeNumber);
			}
			if (attachToExistingCharge != null) {
				add(attachToExistingCharge);
			}
			
			// Rows of closed positions are disabled, checkbox included, so nothing can be received
			// on them.
			if (model.getNode().getChildNamed(PurchaseOrderPositionComplete_.state)
				.getValue() == OrderStateE.CLOSED) {
				setEnabled(false);
				checkAll.setEnabled(false);
			}
			
			// Fills the label count from the proposed amount when automatic label counting is on.
			updateLabelCount();
		}


    /**
     * Opens the newest supplier specification. It takes the article's supplier condition for the
     * order's supplier, sorts its specifications, downloads the last one and opens it with the
     * desktop application. Missing specifications, a missing file or any exception produce an
     * error popup instead.
     */
    private void showSpecification() {
      SupplierLight supplier = currentOrder.getSupplier();
      SupplierConditionBaseComplete condition = this.artC.getSupplier(supplier);
      if (condition.getSpecifications().isEmpty()) {
        InnerPopupFactory.showErrorDialog(Words.SpecificationNotFound, PurchaseReceivingScreenTableBasedSubModule.this);
        return;
      }
      Collections.sort(condition.getSpecifications());
      SupplierConditionSpecificationComplete spec =
          condition.getSpecifications().get(condition.getSpecifications().size() - 1);
      if (spec.getSpecFile() == null) {
        InnerPopupFactory.showErrorDialog(Words.NoSpecificationAttached, PurchaseReceivingScreenTableBasedSubModule.this);
        return;
      }
      PegasusFileComplete specFile = spec.getSpecFile();
      try {
        File file = FileTransferUtil.download(specFile, new FileTransferListener() {
          @Override
          public void statusChanged(File file, FileTransferState state) {
            // nothing happens here
          }

          @Override
          public void exceptionOccurred(Exception exception) {
            InnerPopupFactory.showErrorDialog(exception, PurchaseReceivingScreenTableBasedSubModule.this);
          }
        });

        if (file == null) {
          InnerPopupFactory.showErrorDialog(Words.NoFileSelected, this);
          return;
        }
        Desktop.getDesktop().open(file);
      }
      catch (Exception e) {
        InnerPopupFactory.showErrorDialog(e, this);
      }

    }

    /**
     * The box is built from the amount and unit nodes only, as a long amount-and-unit input.
     */
    private InputComboBox2 getUnitInputBox(Node<SupplierConditionComplete> supplierCondition, Timestamp validity,
        Node<Long> amountNode, Node<UnitComplete> unitNode) {
      return new InputComboBox2(amountNode, unitNode, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
    }

    /**
     * Reads the amount as a Double whether it is stored as Double, Integer or Long. Null or any
     * other type counts as 0.
     */
    private Double readReceiveAmount() {
      Object o = receiveAmountNode.getChildNamed(StoreQuantityComplete_.amount).getValue();
      if (o instanceof Double) {
        return (Double) o;
      }
      else if (o instanceof Integer) {
        return new Double((Integer) o);
      }
      else if (o instanceof Long) {
        return new Double((Long) o);
      }
      return 0d;
    }

    /**
     * Returns null while the row is unticked. Otherwise it returns the amount as a long converted
     * to double, in the unit currently selected in the box.
     */
    public QuantityComplete getAmount() {
      if (checkAll.isChecked()) {
        return new QuantityComplete(
            Double.valueOf(TransactionToolkit.getLongValue(accepted.getValueNode()).doubleValue()),
            (UnitComplete) accepted.getUnitNode().getValue());
      }
      return null;
    }

    protected void setArtC(BasicArticleComplete artile) {
      this.artC = artile;
    }

    /**
     * Only columns 0 to 3 (state, article, supplier article number, quantity) provide values; all
     * the others are drawn by the row's own controls and return null.
     */
    @Override
    public Object getObject4Column(int column) {
      switch (column) {
        case 0:
          return model.getNode().getChildNamed(PurchaseOrderPositionComplete_.state).getValue();
        case 1:
          return model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article).getValue();
        case 2:
          return model.getNode().getChildNamed(new DtoField[] {
              PurchaseOrderPositionComplete_.supplierCondition,
              SupplierConditionComplete_.articleNumber }).getValue();
        case 3:
          return model.getNode().getChildNamed(PurchaseOrderPositionComplete_.quantity).getValue();
        case 4:
          return null;
        case 5:
          return null;

        case 6:
          return null;
        case 7:
          return null;
        case 8:
          return null;
        case 9:
          return null;
        case 10:
          return null;
        case 11:
          return null;
        case 12:
          return null;
        default:
          return null;
      }
    }

    /**
     * Picks the receiving store position. A target store wins with its default position. Otherwise
     * purchase checkin store conditions are searched three times: first for the order's cost
     * center, or for no department when there is no cost center, then for any condition without a
     * department, then for any checkin condition. For example, with a condition for department A
     * giving P1 and one without department giving P2, cost center A yields P1 and cost center B
     * yields P2.
     */
    private StorePositionLight getDefaultStorePosition(CostCenterComplete selectedCostCenter) {
      if (model.getNode()
          .getChildNamed(PurchaseOrderPositionComplete_.targetStore)
          .getValue() != null) {
        return ((StoreLight) model.getNode()
            .getChildNamed(PurchaseOrderPositionComplete_.targetStore)
            .getValue(StoreLight.class)).getDefaultStorePosition();
      }
      if (artC == null) {
        return null;
      }
      if (artC.getStoreConditions().size() > 0) {
        for (StoreConditionComplete c : artC.getStoreConditions()) {
          if (c.getType() == StoreConditionTypeE.PURCHASE_CHECKIN) {
            if (selectedCostCenter == null) {
              if (c.getDepartment() == null) {
                return c.getPosition();
              }
            }
            else if (selectedCostCenter.equals(c.getDepartment())) {
              return c.getPosition();
            }
          }
        }
        for (StoreConditionComplete c : artC.getStoreConditions()) {
          if (c.getType() == StoreConditionTypeE.PURCHASE_CHECKIN && c.getDepartment() == null) {
            return c.getPosition();
          }
        }
        for (StoreConditionComplete c : artC.getStoreConditions()) {
          if (c.getType() == StoreConditionTypeE.PURCHASE_CHECKIN) {
            return c.getPosition();
          }
        }
      }
      return null;
    }

    /**
     * Walks up two levels from the position node to the order node to read the supplier and tax
     * zone, and lets UnitToolkit compute the expiry date at the order date. Without that context
     * or without an article, it falls back to now plus 1000×60×60×24×7 = 604,800,000 ms, which
     * fits in an int before being added to the long time.
     */
    private Date getDefaultExpiryDate() {
      if (model != null && model.getNode() != null && model.getNode().getParent() != null &&
          model.getNode().getParent().getParent() != null &&
          model.getNode().getParent().getParent().getChildNamed(PurchaseOrderLight_.supplier) != null) {
        SupplierLight supplier = (SupplierLight) model.getNode().getParent().getParent()
            .getChildNamed(PurchaseOrderLight_.supplier).getValue();
        Boolean useTaxZone = (Boolean) model.getNode().getParent().getParent()
            .getChildNamed(PurchaseOrderComplete_.useTaxZone).getValue();
        TaxZoneComplete taxZone = (TaxZoneComplete) model.getNode().getParent().getParent()
            .getChildNamed(PurchaseOrderComplete_.taxZone).getValue();
        if (artC != null) {
          Date d = UnitToolkit.createExpiryDate(artC, supplier, useTaxZone, taxZone,
              new Timestamp(currentOrder.getOrderDate().getTime()));
          return d;
        }
      }
      long oneWeek = 1000 * 60 * 60 * 24 * 7;
      return new Date(System.currentTimeMillis() + oneWeek);
    }

    /**
     * Returns a new price built from the supplier price's currency and amount, or null when the
     * position has no supplier price.
     */
    private PriceComplete getDefaultPrice() {
      PurchaseOrderPositionComplete p = (PurchaseOrderPositionComplete) model.getNode().getValue();
      if (p.getSupplierPrice() != null) {
        return new PriceComplete(p.getSupplierPrice().getCurrency(),
            p.getSupplierPrice().getPrice());
      }
      return null;
    }

    /**
     * Returns the article's first origin country, or null when it lists none.
     */
    private ArticleOriginComplete getDefaultOrigin() {
      PurchaseOrderPositionComplete p = (PurchaseOrderPositionComplete) model.getNode().getValue();
      return p.getArticle().getOriginCountries().isEmpty() ? null
          : p.getArticle().getOriginCountries().get(0);
    }

    /**
     * Outstanding amount is ordered minus delivered, with delivered converted to the ordered unit
     * and the result truncated to a long. For example, ordered 10 boxes and delivered 24 pieces at
     * 12 per box gives r = 2 and 8 boxes. A result of 7.5 becomes 7, over-delivery gives a
     * negative value, and a closed position with an article gives 0 in the main store unit.
     */
    private StoreQuantityComplete calculateAcceptedAmount() {
      StoreQuantityComplete orderedAmount =
          (StoreQuantityComplete) model.getNode().getChildNamed(new String[] { "quantity" }).getValue();
      StoreQuantityComplete receivedAmount =
          (StoreQuantityComplete) model.getNode().getChildNamed(new String[] { "deliveredAmount" }).getValue();
      double r = UnitConversionToolkit.convertUnit(receivedAmount.getUnit(), orderedAmount.getUnit(),
          receivedAmount.getAmount(), artC, new Timestamp(currentOrder.getOrderDate().getTime()));
      double a = orderedAmount.getAmount() - r;
      if (model.getNode().getChildNamed(new String[] { "state" }).getValue().equals(OrderStateE.CLOSED)
          && artC != null) {
        return new StoreQuantityComplete(0l, artC.getMainStoreUnit());
      }
      return new StoreQuantityComplete(Long.valueOf((long) a), orderedAmount.getUnit());
    }

    /**
     * Finds the first row of a position by scanning the table for the non-proxy row whose position
     * equals the given one; returns null when there is none.
     */
    private Table2RowPanel getTopLevel(PurchaseOrderPositionComplete pos) {
      for (Table2RowPanel p : model.getParentModel().getTable().getRows()) {
        if (!(p.getModel().getNode() instanceof ProxyNode)) {
          if (p.getModel().getNode().getValue().equals(pos)) {
            return p;
          }
        }
      }
      return null;
    }

    /**
     * Committing the price box's node first makes sure a value typed but not yet committed is
     * included. Rows without a price box return a copy of the supplier price, or an empty price.
     */
    private PriceComplete getDayPrice() {
      if (dayPrice != null) {
        @SuppressWarnings("unchecked")
        Node<PriceComplete> dayPriceNode = (Node<PriceComplete>) dayPrice.getNode();
        dayPriceNode.commitThis();
        return dayPriceNode.getValue();
      }

      PriceComplete price = getDefaultPrice();

      if (price != null) {
        return new PriceComplete(price.getCurrency(), price.getPrice());
      }
      else {
        return new PriceComplete();
      }

    }

    public Node getOrderPositionNode() {
      return model.getNode();
    }


        /**
         * Turns a ticked row into transactions: an acceptation when the accepted amount is above
         * zero, and a rejection when the rejected amount is above zero. Unticked rows and rows
         * marked not delivered return null. A ticked row with both amounts at zero returns an
         * empty list.
         */
        public List<PurchaseOrderRecipientTransactionComplete> getTransaction() {
            if (checkAll.isChecked()) {
                if (notDelivered != null && notDelivered.getSelectedItem().equals(Words.NotDelivered)) {
                    return null;
                }

                List<PurchaseOrderRecipientTransactionComplete> transactions = new ArrayList<>();
                boolean hasAmount = false;
                double amoutFromUser = 0;

                if (accepted.getValueNode().getValue() != null) {
                    if (accepted.getValueNode().getValue() instanceof Double) {
                        amoutFromUser = (double) accepted.getValueNode().getValue();
                    } else if (accepted.getValueNode().getValue() instanceof Integer) {
                        amoutFromUser = ((Integer) accepted.getValueNode().getValue()).doubleValue();
                    } else if (accepted.getValueNode().getValue() instanceof Long) {
                        amoutFromUser = ((Long) accepted.getValueNode().getValue()).doubleValue();
                    }
                    if (amoutFromUser > 0) {
                        hasAmount = true;
                    }
                }
                UnitComplete unitFromUser = null;
                if (accepted.getUnitNode().getValue() != null) {
                    unitFromUser = (UnitComplete) accepted.getUnitNode().getValue();
                }
                PurchaseOrderPositionComplete orderPosition = (PurchaseOrderPositionComplete) model.getNode().getValue();
                Timestamp validityDate = new Timestamp(orderPosition.getOrder().getOrderDate().getTime());
                if (hasAmount) {
                    List<CustomsDocumentComplete> orderDocs = null;
                    // The order-level customs documents are committed and attached to every
                    // acceptation, whichever row it comes from.
                    if (currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS) != null) {
                        currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS)
                                .commitThis();
                        orderDocs = currentRowModel.getNode()
                                .getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS).getValue();
                    } else {
                        orderDocs = new ArrayList<>();
                    }

                    PurchaseOrderAcceptationComplete aoac = new PurchaseOrderAcceptationComplete();
                    if (attachToExistingCharge != null) {
                        aoac.setAttachToExistingCharge(attachToExistingCharge.isChecked());
                    } else {
                        aoac.setAttachToExistingCharge(false);
                    }
                    if (chargeNumber != null) {
                        aoac.setChargeNumber(chargeNumber.getText());
                    }
                    // Each acceptation gets a new charge. Its packing quantities come from the
                    // supplier condition when that condition uses packing quantities, otherwise
                    // from the article at the order date, and are passed through
                    // copyPackagingQuantity.
                    aoac.setCharge(new ArticleChargeComplete());
                    aoac.getCustomsDocs().addAll(orderDocs);
                    List<PackagingQuantityComplete> conversion = null;
                    if (Boolean.TRUE.equals(orderPosition.getSupplierCondition().getUsePackingQuantity())) {
                        conversion = orderPosition.getSupplierCondition().getPackingQuantities();
                    } else {
                        conversion = UnitConversionToolkit
                                .getPackingQuantity(artC,
                                        validityDate)
                                .getPackingQuantities();
                    }
                    aoac.getCharge().setPackingQuantities(CopyTemplateToolkit.copyPackagingQuantity(conversion));
                    // The origin chosen in the origin popup takes precedence; otherwise the
                    // article's first origin country is used, or null.
                    Node<ArticleOriginComplete> articleOriginCompleteNode = model.getNode()
                            .getChildNamed(DtoFieldConstants.articleOrigin);
                    ArticleOriginComplete originComplete = null;
                    if (articleOriginCompleteNode != null) {
                        originComplete = articleOriginCompleteNode.getValue();
                    }
                    if (originComplete == null) {
                        originComplete = orderPosition.getArticle().getOriginCountries().isEmpty() ? null
                                : orderPosition.getArticle().getOriginCountries()
                                        .get(0);
                    }

                    aoac.getCharge().setOrigin(originComplete);

                    int labelCount = 0;
                    if (!isSolarCompany && articleLabelCount.getNode().getValue() != null) {
                        labelCount = (int) articleLabelCount.getNode().getValue();
                    }
                    aoac.setLabelCount(labelCount);

                    // A first row supplies its own documents and day price. A split row takes both
                    // from its first row, found through getTopLevel; without one, neither is
                    // added.
                    if (isFirst) {

                        Node docNode = model.getNode().getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS);
                        if (docNode != null) {
                            docNode.commitThis();
                        }
                        List<CustomsDocumentComplete> docs = docNode != null
                                ? (List<CustomsDocumentComplete>) docNode.getValue()
                                : new ArrayList<>();
                        aoac.getCustomsDocs().addAll(docs);

                        aoac.getCharge().setPrice(getDayPrice());

                    } else {

                        TableRowPoReceive topLevel = (TableRowPoReceive) getTopLevel(orderPosition);
                        if (topLevel != null) {
                            aoac.getCharge().setPrice(topLevel.getDayPrice());
                            topLevel.getModel().getNode().getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS)
                                    .commitThis();
                            List<CustomsDocumentComplete> docs = (List<CustomsDocumentComplete>) topLevel.getModel()
                                    .getNode()
                                    .getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS).getValue();
                            aoac.getCustomsDocs().addAll(docs);
                        }
                    }
                    StorePositionLight ps = (StorePositionLight) receivingStore.getNode().getValue();
                    aoac.setClientOId(ADTO.getNextId());
                    aoac.setDate(validityDate);
                    aoac.getCharge().setPriceUnit(orderPosition.getPriceUnit());
                    // When the position has no price unit, the ordered quantity's unit is used as
                    // the charge's price unit.
                    if (aoac.getCharge().getPriceUnit() == null) {
                        aoac.getCharge().setPriceUnit(orderPosition.getQuantity().getUnit());
                    }

                    QuantityComplete quantityFromUser = new QuantityComplete(amoutFromUser, unitFromUser);
                    // The target is the innermost unit, found by following getSubUnit from the
                    // base unit. For a chain box → pack → piece that is the piece.
                    UnitComplete targetUnit = artC.getBaseUnit();
                    while (targetUnit.getSubUnit() != null) {
                        targetUnit = targetUnit.getSubUnit();
                    }

                    double amountInBaseUnit = UnitConversionToolkit.convertUnit(quantityFromUser.getUnit(),
                            targetUnit, quantityFromUser.getQuantity().doubleValue(), artC, conversion);

                    // A converted amount within 1e-7 of a whole number is snapped to it, so
                    // 2.9999999999 becomes 3 pieces stored as a long. A value like 2.5 matches
                    // neither test and goes through UnitCalculator.convert instead.
                    double ceiledConvert = Math.ceil(amountInBaseUnit);
                    double flooredConvert = Math.floor(amountInBaseUnit);
                    if (Math.abs(ceiledConvert - amountInBaseUnit) <= 0.0000001) {
                        amountInBaseUnit = Math.ceil(amountInBaseUnit);
                        aoac.setAmount(new StoreQuantityComplete(((long) amountInBaseUnit), targetUnit));
                    } else if (Math.abs(flooredConvert - amountInBaseUnit) <= 0.0000001) {
                        amountInBaseUnit = Math.floor(amountInBaseUnit);
                        aoac.setAmount(new StoreQuantityComplete(((long) amountInBaseUnit), targetUnit));
                    } else {
                        StoreQuantityComplete convertedStoreQuantity = (StoreQuantityComplete) UnitCalculator.convert(artC,
                                conversion, new QuantityComplete(amountInBaseUnit, targetUnit));
                        aoac.setAmount(convertedStoreQuantity);
                    }

                    // Solar companies have no date chooser, so their charges carry no expiry date.
                    if (!isSolarCompany) { // do not set expiry date in Solar Management
                        Date expiry = (Date) dateChooser.getNode().getValue();
                        aoac.getCharge().setExpiryDate(expiry);
                    }
                    aoac.setDestinationPosition(ps);
                    aoac.setOrderPosition(orderPosition);
                    aoac.setUser(ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getCurrentUser());
                    // The receiving remark is attached only when one was entered.
                    if (acceptedRemark.getNode() != null && acceptedRemark.getNode().getValue() != null) {
                        aoac.setRemark((OrderPositionReceivingRemarkComplete) acceptedRemark.getNode().getValue());
                    }

                    transactions.add(aoac);
                }

                // A rejection is created only when the rejected amount, read as a long, is above
                // zero.
                hasAmount = false;
                if (rejected.getValueNode().getValue() != null) {
                    Long rejectedLong = TransactionToolkit.getLongValue(rejected.getValueNode());
                    if (rejectedLong > 0) {
                        hasAmount = true;
                    }
                }

                if (hasAmount) {
                    amoutFromUser = 0;
                    if (rejected.getValueNode().getValue() != null) {
                        if (rejected.getValueNode().getValue() instanceof Double) {
                            amoutFromUser = (double) rejected.getValueNode().getValue();
                        } else if (rejected.getValueNode().getValue() instanceof Integer) {
                            amoutFromUser = ((Integer) rejected.getValueNode().getValue()).doubleValue();
                        } else if (rejected.getValueNode().getValue() instanceof Long) {
                            amoutFromUser = ((Long) rejected.getValueNode().getValue()).doubleValue();
                        }
                        if (amoutFromUser > 0) {
                            hasAmount = true;
                        }
                    }
                    unitFromUser = null;
                    if (rejected.getUnitNode().getValue() != null) {
                        unitFromUser = (UnitComplete) rejected.getUnitNode().getValue();
                    }

                    PurchaseOrderRejectionComplete porc = new PurchaseOrderRejectionComplete();
                    List<PackagingQuantityComplete> conversion = null;
                    if (Boolean.TRUE.equals(orderPosition.getSupplierCondition().getUsePackingQuantity())) {
                        conversion = orderPosition.getSupplierCondition().getPackingQuantities();
                    } else {
                        conversion = UnitConversionToolkit
                                .getPackingQuantity(artC, validityDate)
                                .getPackingQuantities();
                    }
                    QuantityComplete quantityFromUser = new QuantityComplete(amoutFromUser, unitFromUser);
                    UnitComplete targetUnit = artC.getBaseUnit();
                    while (targetUnit.getSubUnit() != null) {
                        targetUnit = targetUnit.getSubUnit();
                    }

                    double amountInBaseUnit = UnitConversionToolkit.convertUnit(quantityFromUser.getUnit(),
                            targetUnit, quantityFromUser.getQuantity().doubleValue(), artC, conversion);
                    double ceiledConvert = Math.ceil(amountInBaseUnit);
                    double flooredConvert = Math.floor(amountInBaseUnit);
                    if (Math.abs(ceiledConvert - amountInBaseUnit) <= 0.0000001) {
                        amountInBaseUnit = Math.ceil(amountInBaseUnit);
                        porc.setAmount(new StoreQuantityComplete(((long) amountInBaseUnit), targetUnit));
                    } else if (Math.abs(flooredConvert - amountInBaseUnit) <= 0.0000001) {
                        amountInBaseUnit = Math.floor(amountInBaseUnit);
                        porc.setAmount(new StoreQuantityComplete(((long) amountInBaseUnit), targetUnit));
                    } else {
                        StoreQuantityComplete convertedStoreQuantity = UnitConversionToolkit.convertToStoreQuantity(
                                new QuantityComplete(amountInBaseUnit, targetUnit), artC, validityDate);
                        porc.setAmount(new StoreQuantityComplete(convertedStoreQuantity));
                    }

                    porc.setDate(validityDate);
                    porc.setOrderPosition(orderPosition);
                    porc.setUser(ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getCurrentUser());
                    // Its remark is required: validateLine refuses a positive rejected amount
                    // without one.
                    porc.setRemark((OrderPositionRejectionRemarkComplete) rejectedRemark.getNode().getValue());
                    transactions.add(porc);
                }

                // For allergen-relevant articles, acceptations get the active quality log
                // (haccpLog under LSG quality, otherwise haccpLog2), but only once its spot check
                // is done.
                if (!isSolarCompany && ArticleToolkit.isArticleAllergenRelevant(artC)) {
                    for (PurchaseOrderRecipientTransactionComplete transaction : transactions) {
                        if (transaction instanceof PurchaseOrderAcceptationComplete) {
                            PurchaseOrderAcceptationComplete at = (PurchaseOrderAcceptationComplete) transaction;
                            if (Boolean.TRUE.equals(settings.getUseLsgQuality())) {
                                if (Boolean.TRUE.equals(getHACCPLogEntry().spotCheckDone.getValue())) {
                                    at.setHaccpLog(getHACCPLogEntry().getDTO());
                                }
                            } else {
                                if (Boolean.TRUE.equals(getHACCPLogEntry2().spotCheckDone.getValue())) {
                                    at.setHaccpLog(getHACCPLogEntry2().getDTO());
                                }
                            }
                        }
                    }

                }
                return transactions;
            }
            return null;
        }


        /**
         * Decides whether the row may be ticked and marks failing controls for the user. A
         * not-delivered row is always accepted. A row with no positive accepted or rejected amount
         * is refused as empty. Otherwise any failed check refuses it. For example, accepted 0 with
         * 3 rejected and a remark is accepted.
         */
        private boolean validateLine() {
            boolean isInvalid = false;
            boolean isSomethingSet = false;
            if ((this.notDelivered != null) && this.notDelivered.getSelectedItem().equals(Words.NotDelivered)) {
                return true;
            }
            if (this.accepted.getValueNode().getValue() != null) {
                Long d = TransactionToolkit.getLongValue(this.accepted.getValueNode());
                boolean isNull = false;
                // A zero accepted amount marks the box invalid but is not itself an error; it only
                // does not count as something entered. A negative amount is an error.
                if (d <= 0) {
                    if (d == 0) {
                        isNull = true;
                        this.accepted.setInvalid();
                    } else {
                        this.accepted.setInvalid();
                        isInvalid = true;
                    }
                }
                if (!isNull) {
                    // A positive accepted amount needs a receiving store, and that store must not
                    // be blocked by an inventory.
                    if ((this.receivingStore.getNode() == null) || (this.receivingStore.getNode().getValue() == null)) {
                        this.receivingStore.setInvalid();
                        isInvalid = true;
                        this.receivingStore.setErrorString("No Store defined");
                    } else {
                        if (((StorePositionLight) this.receivingStore.getNode().getValue()).getStore().getBlockedByInventory()) {
                            this.receivingStore.setErrorString("Inventory in Progress on selected Store");
                            this.receivingStore.setInvalid();
                            isInvalid = true;
                        } else {
                            this.receivingStore.setValid();
                        }
                    }
                    isSomethingSet = true;
                }
                // These HACCP checks run only when an accepted value is present, for relevant
                // articles with mandatory logging. The active log's spot check must be done.
                if (!isSolarCompany && Boolean.TRUE.equals(settings.getUseHACCPLogInPurchaseOrder()) && Boolean.TRUE.equals(settings.getHaccpLogIsMandatory())) {
                    if (ArticleToolkit.isHAACPRelevant(this.artC)) {
                        if (Boolean.TRUE.equals(settings.getUseLsgQuality())) {
                            if (!Boolean.TRUE.equals(haccpLog.spotCheckDone.getValue())) {
                                if (haccpButton != null) {
                                    haccpButton.setInvalid();
                                }
                                isInvalid = true;

                            }
                        } else if (!Boolean.TRUE.equals(haccpLog2.spotCheckDone.getValue())) {
                            if (haccpButton != null) {
                                haccpButton.setInvalid();
                            }
                            isInvalid = true;
                        }
                    }
                }
                // For NoPro the charge number must be non-blank and read as an EAN-13 of category
                // CHARGE. Any parsing exception counts as invalid.
                if (this.isNoPro) {
                    if (StringUtil.isBlank(this.chargeNumber.getText())) {
                        chargeNumber.setInvalid();
                        isInvalid = true;
                    } else {
                        try {
                            GTINCategory category = BarcodeBuilder.getBuilder().getBarcodeBuilderEAN13()
                                    .readBarcodeCategoryOfEAN13(this.chargeNumber.getText());
                            if (category != GTINCategory.CHARGE) {
                                chargeNumber.setInvalid();
                                isInvalid = true;
                            }
                        } catch (Exception e) {
                            chargeNumber.setInvalid();
                            isInvalid = true;
                        }
                    }
                }
            }
            if (this.rejected.getValueNode().getValue() != null) {
                boolean isNull = false;
                Long d = TransactionToolkit.getLongValue(this.rejected.getValueNode());
                // A positive rejected amount needs a rejection remark. Zero means nothing
                // rejected, and a negative amount is an error.
                if (d > 0) {
                    this.rejected.setValid();
                } else if (d == 0) {
                    isNull = true;
                } else {
                    this.rejected.setInvalid();
                    isInvalid = true;
                }
                if (!isNull) {
                    if ((this.rejectedRemark.getNode() == null) || (this.rejectedRemark.getNode().getValue() == null)) {
                        this.rejectedRemark.setInvalid();
                        isInvalid = true;
                    } else {
                        this.rejectedRemark.setValid();
                    }
                    isSomethingSet = true;
                    isSomethingSet = true;
                }
            }
            // The expiry date must be set and strictly after the current time, for any non-solar
            // row, whatever amounts were entered.
            if (!isSolarCompany) {
                if (this.dateChooser.getNode().getValue() == null) {
                    this.dateChooser.setInvalid();
                    isInvalid = true;
                } else {
                    Date d = (Date) this.dateChooser.getNode().getValue();
                    if (!d.after(new Date(System.currentTimeMillis()))) {
                        this.dateChooser.setInvalid();
                        isInvalid = true;
                    }
                }
            }
            // The row's own customs documents follow the order-level rule: an empty id or a
            // numeric zero id is invalid, and a non-numeric id passes.
            if (!isSolarCompany && (model.getNode().getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS) != null)) {
                Iterator<Node<?>> it = model.getNode().getChildNamed(DtoFieldConstants.NEW_CUSTOMS_DOCUMENTS).getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<CustomsDocumentComplete> n = (Node<CustomsDocumentComplete>) it.next();
                    Node<String> idNode = n.getChildNamed(CustomsDocumentComplete_.customsDocumentId);
                    if ((idNode.getValue() != null) && !idNode.getValue().equals("")) {
                        String value = idNode.getValue();
                        try {
                            int no = Integer.valueOf(value);
                            if (no == 0) {
                                this.editDocuments.setInvalid();
                                isInvalid = true;
                            }
                        } catch (Exception e) {
                            // a non-numeric id is accepted
                        }
                    } else {
                        this.editDocuments.setInvalid();
                        isInvalid = true;
                    }
                }
            }
            // Under the bonded restriction, a bonded article needs a customs-relevant document on
            // the row or on the order. A non-bonded article may have none on either.
            if (!isSolarCompany && Boolean.TRUE.equals(settings.getAllowPurchaseBondedRestriction())) {
                Boolean bonded = this.artC.getBonded();
                boolean hasDocsForAllCustomsRelevant = false;

                Node docsForAllPositions = currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS);
                if (docsForAllPositions != null) {
                    Iterator it2 = docsForAllPositions.getFailSafeChildIterator();
                    while (it2.hasNext()) {
                        Node<CustomsDocumentComplete> next = (Node) it2.next();
                        CustomsDocumentTypeComplete type = next.getChildNamed(CustomsDocumentComplete_.customsDocumentType).getValue();
                        if (Boolean.TRUE.equals(type.getCustomsRelevant())) {
                            hasDocsForAllCustomsRelevant = true;
                        }
                    }
                }

                if (Boolean.TRUE.equals(bonded)) {
                    if (this.editDocuments != null) {
                        boolean hasCustomsRelevantDocs = false;
                        Iterator<Node<?>> it = this.documents.getFailSafeChildIterator();
                        while (it.hasNext()) {
                            Node<CustomsDocumentComplete> node = (Node<CustomsDocumentComplete>) it.next();
                            CustomsDocumentTypeComplete type = node.getChildNamed(CustomsDocumentComplete_.customsDocumentType).getValue();
                            if (Boolean.TRUE.equals(type.getCustomsRelevant())) {
                                hasCustomsRelevantDocs = true;
                            }
                        }
                        if (!hasCustomsRelevantDocs && !hasDocsForAllCustomsRelevant) {
                            isInvalid = true;
                            this.editDocuments.setInvalid();
                        } else {
                            this.editDocuments.setValid();
                        }
                    }
                } else {
                    if (this.editDocuments != null) {
                        boolean hasCustomsRelevantDocs = false;
                        Iterator<Node<?>> it = this.documents.getFailSafeChildIterator();
                        while (it.hasNext()) {
                            Node<CustomsDocumentComplete> node = (Node<CustomsDocumentComplete>) it.next();
                            CustomsDocumentTypeComplete type = node.getChildNamed(CustomsDocumentComplete_.customsDocumentType).getValue();
                            if (Boolean.TRUE.equals(type.getCustomsRelevant())) {
                                hasCustomsRelevantDocs = true;
                            }
                        }
                        if (!hasDocsForAllCustomsRelevant && !hasCustomsRelevantDocs) {
                            this.editDocuments.setValid();
                        } else {
                            isInvalid = true;
                            this.editDocuments.setInvalid();
                        }
                    }
                }
            }
            if (!isSomethingSet) {
                return false;
            }
            return !isInvalid;
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // When the checkbox reads unticked, every control is unlocked again. When it reads
            // ticked, the row must pass validateLine: on failure the tick is undone, on success
            // the row's editable controls are locked. Either way the focus cycle is rebuilt.
            if (source == this.checkAll) {
                if (!this.checkAll.isChecked()) {
                    checkAll(true);
                    revalidateFocusCycle();
                } else {
                    if (!validateLine()) {
                        this.checkAll.setChecked(!this.checkAll.isChecked());
                    } else {
                        checkAll(false);
                        revalidateFocusCycle();
                    }
                }
            } else if (source == this.changeStore) {
                // The current store is kept before the store popup opens, so that cancelling can
                // restore it. The popup gets the same entry type restriction as the default store.
                this.backupPos = (StorePositionLight) this.receivingStore.getNode().getValue();
                boolean restrictions = Boolean.TRUE.equals(PurchaseReceivingScreenTableBasedSubModule.this.settings.getUseStoreEntryTypeRestrictionForManualTransactions()) && !provider.isWritable(PurchaseOrderAccess.CHECKIN_TO_ANY_STORE) ;
                InnerPopupFactory.showStoreChangePopup(x, y, null, this.receivingStore.getNode(), this.changeStore, this,
                        TransactionType.PURCHASE_RECEIVE, restrictions);
            } else if (source == this.addRemoveButton) {
                if ((source instanceof AddButton)) {
                    // Adding a DTOProxyNode over the position node to the parent list produces a
                    // new split row for the same position. Deleting removes this row's node from
                    // the list.
                    ProxyNode n = new DTOProxyNode(model.getNode());
                    model.getNode().getParent().addChild(n, 0);
                } else if ((source instanceof DeleteButton)) {
                    model.getNode().getParent().removeChild(model.getNode(), 0);
                }
                table.revalidate();
                revalidateFocusCycle();
            } else if (source == this.editDocuments) {
                InnerPopupFactory.showCustomsDocumentsEditPopup(source, this.documents, null, true, x, y);
            } else if (source == this.editTransportCosts) {
                InnerPopupFactory.showTransportCostsEditPopup(source, this.transportCosts, null, true, x, y);
            } else if (source == this.editOrigin) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(null, false, false, Words.Origin);
                // The origin node is created on demand under the articleOrigin name. The combo in
                // RemarkCombo edits it, and getTransaction reads it.
                Node childNamed = this.model.getNode().getChildNamed(DtoFieldConstants.articleOrigin);
                if (childNamed == null) {
                    childNamed = new DTOProxyNode();
                    childNamed.setName(DtoFieldConstants.articleOrigin);
                    this.model.getNode().addChild(childNamed, 0);
                }
                popUp.setView(new RemarkCombo(childNamed));
                popUp.showPopUp(this.editOrigin.getX() + x, this.editOrigin.getY() + y, 200, -1, this, this, PopupType.NORMAL);
            } else if (source == this.allergenButton) {
                if (this.artC != null) {
                    InnerPopupFactory.showAllergenInfo(source, (PurchaseOrderPositionLight) this.model.getNode().getValue(),
                            this.artC, null, x, y, false);
                }
            } else if (source == this.haccpButton) {
                if (this.artC != null) {
                    InnerPopupFactory.showHACCPLog(false, null, source, this.artC, getOrderPositionNode(), null, x, y, this.haccpLog,
                            this.haccpLog2, true, (source1, xargs) -> this.haccpButton.setState(Button.ButtonState.UP));
                }
            } else if (source == this.halalButton) {
                if (this.artC != null) {
                    if (Boolean.TRUE.equals(PurchaseReceivingScreenTableBasedSubModule.this.viewSettings.getShowHalalCertification())) {
                        InnerPopupFactory.showHalalInfoCertificate(source, (PurchaseOrderPositionLight) this.model.getNode().getValue(),
                                this.artC, null, x, y, true);
                    } else {
                        InnerPopupFactory.showHalalInfoSpotCheck(source, (PurchaseOrderPositionLight) this.model.getNode().getValue(),
                                this.artC, null, x, y, false);
                    }
                }
            }
        }

        public HACCPCheckPopUpInsert.ParameterObject getHACCPLogEntry() {
            return this.haccpLog;
        }

        public OPRPCheckPopUpInsert.ParameterObject getHACCPLogEntry2() {
            return this.haccpLog2;
        }


		/**
		 * Sets every control to enabled only when isEnabled is true and the row is unticked.
		 * Passing false therefore disables the whole row regardless of the tick. The checkbox
		 * itself is not touched.
		 */
		private void checkAll(boolean isEnabled) {
			boolean isChecked = this.checkAll.isChecked();

			if (this.isFirst) {
				this.notDelivered.setEnabled(isEnabled & !isChecked);
				this.orderState.setEnabled(isEnabled & !isChecked);
				this.articleName.setEnabled(isEnabled & !isChecked);
				this.showSupplierSpecification.setVisible(isEnabled && !isChecked);
				this.ordered.setEnabled(isEnabled & !isChecked);
				this.packTable.setEnabled(isEnabled & !isChecked);
				if (this.dayPrice != null) {
					this.dayPrice.setEnabled(isEnabled & !isChecked);
				}
				this.supNo.setEnabled(isEnabled & !isChecked);
				if (this.attachToExistingCharge != null) {
					this.attachToExistingCharge.setEnabled(isEnabled & !isChecked);
				}
				if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
					this.editDocuments.setEnabled(isEnabled && !isChecked);
					this.editTransportCosts.setEnabled(isEnabled && !isChecked);
					this.editOrigin.setEnabled(isEnabled && !isChecked);
				}

				this.warningInfo.setEnabled(isEnabled && !isChecked);
				if (this.allergenButton != null) {
					this.allergenButton.setEnabled(isEnabled && !isChecked);
				}
				if (this.halalButton != null) {
					this.halalButton.setEnabled(isEnabled && !isChecked);
				}
			}

			if (this.haccpButton != null) {
				this.haccpButton.setEnabled(isEnabled && !isChecked);
			}

			if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
				this.totalPrice.setEnabled(isEnabled & !isChecked);
				this.dateChooser.setEnabled(isEnabled & !isChecked);
				this.articleLabelCount.setEnabled(isEnabled & !isChecked);
			}

			this.accepted.setEnabled(isEnabled & !isChecked);
			this.acceptedRemark.setEnabled(isEnabled & !isChecked);
			this.receivingStore.setEnabled(isEnabled & !isChecked);
			this.changeStore.setEnabled(isEnabled & !isChecked);

			this.rejected.setEnabled(isEnabled & !isChecked);
			this.addRemoveButton.setEnabled(isEnabled & !isChecked);
			this.rejectedRemark.setEnabled(isEnabled & !isChecked);

			if (this.isNoPro) {
				this.chargeNumber.setEnabled(isEnabled & !isChecked);
			}
		}

		private void revalidateFocusCycle() {
			PurchaseReceivingScreenTableBasedSubModule.this.createFocusCycle();
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// The row is enabled only when both the caller allows it and the position's unit
			// conversion is valid. The checkbox follows that value, and the other controls are
			// also disabled once ticked.
			boolean enabled = isEnabled && isConversionValid();
			boolean isChecked = this.checkAll.isChecked();

			this.checkAll.setEnabled(enabled);
			if (this.isFirst) {
				this.notDelivered.setEnabled(enabled & !isChecked);
				this.orderState.setEnabled(enabled & !isChecked);
				this.articleName.setEnabled(enabled & !isChecked);
				this.showSupplierSpecification.setEnabled(enabled && !isChecked);
				this.ordered.setEnabled(enabled & !isChecked);
				this.packTable.setEnabled(enabled & !isChecked);
				if (this.dayPrice != null) {
					this.dayPrice.setEnabled(enabled & !isChecked);
				}
				this.supNo.setEnabled(enabled & !isChecked);
				if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
					this.editDocuments.setEnabled(enabled && !isChecked);
					this.editTransportCosts.setEnabled(enabled && !isChecked);
					this.editOrigin.setEnabled(enabled && !isChecked);
				}
				if (this.allergenButton != null) {
					this.allergenButton.setEnabled(enabled && !isChecked);
				}
				if (this.halalButton != null) {
					this.halalButton.setEnabled(enabled && !isChecked);
				}
			}
			if (this.haccpButton != null) {
				this.haccpButton.setEnabled(enabled && !isChecked);
			}
			if (this.attachToExistingCharge != null) {
				this.attachToExistingCharge.setEnabled(enabled & !isChecked);
			}
			// The warning button is updated with the caller's flag, so it stays usable on a row
			// disabled only by an invalid conversion.
			updateConversionValidityInfoButton(isEnabled);

			if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
				this.totalPrice.setEnabled(enabled & !isChecked);
				this.articleLabelCount.setEnabled(enabled & !isChecked);
				this.dateChooser.setEnabled(enabled & !isChecked);
			}

			this.accepted.setEnabled(enabled & !isChecked);
			this.acceptedRemark.setEnabled(enabled & !isChecked);
			this.receivingStore.setEnabled(enabled & !isChecked);
			this.changeStore.setEnabled(enabled & !isChecked);

			this.rejected.setEnabled(enabled & !isChecked);
			this.addRemoveButton.setEnabled(enabled & !isChecked);
			this.rejectedRemark.setEnabled(enabled & !isChecked);

			if (this.isNoPro) {
				this.chargeNumber.setEnabled(enabled & !isChecked);
			}
		}

		/**
		 * For an invalid conversion the stored conversion warning text is shown in the info
		 * button, and the name, supplier number and ordered quantity are marked invalid. Otherwise
		 * they are marked valid and the button is hidden.
		 */
		private void updateConversionValidityInfoButton(boolean isEnabled) {
			boolean convertible = isConversionValid();
			if (!convertible) {
				String cause = (String) this.model.getNode()
						.getChildNamed(PurchaseOrderPositionComplete_.conversionWarnings).getValue();

				if (this.warningInfo != null) {
					this.warningInfo.setVisible(true);
					this.warningInfo.installStringViewer(cause);
				}

				this.articleName.setInvalid();
				if (this.supNo != null) {
					this.supNo.setInvalid();
				}
				this.ordered.setInvalid();
			} else {
				if (this.articleName != null) {
					this.articleName.setValid();
					if (this.supNo != null) {
						this.supNo.setValid();
					}
					this.ordered.setValid();
				}
				if (this.warningInfo != null) {
					this.warningInfo.setVisible(false);
				}
			}
			if (this.warningInfo != null) {
				this.warningInfo.setEnabled(isEnabled & !convertible);
			}
		}

		/**
		 * A missing validity value counts as invalid.
		 */
		private boolean isConversionValid() {
			return Boolean.TRUE.equals(this.model.getNode()
					.getChildNamed(PurchaseOrderPositionComplete_.orderUnitConversionValidity).getValue());
		}

		/**
		 * An unticked row offers its editable fields in tab order before the checkbox. A ticked
		 * row offers only the checkbox, which is why the focus cycle is rebuilt after every
		 * toggle.
		 */
		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusComponents = new ArrayList<Component>();

			if (!this.checkAll.isChecked()) {

				if (this.isNoPro) {
					CheckedListAdder.addToList(focusComponents, this.chargeNumber);
				}
				CheckedListAdder.addToList(focusComponents, this.accepted);
				CheckedListAdder.addToList(focusComponents, this.dateChooser);
				CheckedListAdder.addToList(focusComponents, this.articleLabelCount);
				CheckedListAdder.addToList(focusComponents, this.rejected);
				CheckedListAdder.addToList(focusComponents, this.addRemoveButton);
			}
			CheckedListAdder.addToList(focusComponents, this.checkAll);

			return focusComponents;
		}

		/**
		 * isKilled makes repeat calls return early. The row removes its node listeners before
		 * killing its controls and then drops every reference.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
				if (this.dateChooser != null && this.dateChooser.getNode() != null) {
					this.dateChooser.getNode().removeNodeListener(this.l2);
				}
				if (this.haccpLog.expiryDate != null && this.haccpLog.expiryDate != null) {
					this.haccpLog.expiryDate.removeNodeListener(this.l);
				}
				if (this.haccpLog2.expiryDate != null && this.haccpLog2.expiryDate != null) {
					this.haccpLog2.expiryDate.removeNodeListener(this.l);
				}
			}

			if (this.isFirst) {
				this.notDelivered.kill();
				this.orderState.kill();
				this.articleName.kill();
				this.showSupplierSpecification.kill();
				this.ordered.kill();
				this.packTable.kill();
				if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
					this.editDocuments.kill();
					this.editTransportCosts.kill();
					this.editOrigin.kill();
				}
				if (this.dayPrice != null) {
					this.dayPrice.getNode().getChildNamed(PriceComplete_.price).removeNodeListener(this);
					this.dayPrice.kill();
				}
				this.supNo.kill();
				this.warningInfo.kill();
				if (this.allergenButton != null) {
					this.allergenButton.kill();
				}
				if (this.halalButton != null) {
					this.halalButton.kill();
				}
			}
			if (this.haccpButton != null) {
				this.haccpButton.kill();
			}
			if (this.attachToExistingCharge != null) {
				this.attachToExistingCharge.kill();
				this.attachToExistingCharge = null;
			}

			this.receiveAmountNode.getChildNamed(StoreQuantityComplete_.amount).removeNodeListener(this);
			this.receiveAmountNode.getChildNamed(StoreQuantityComplete_.unit).removeNodeListener(this);
			if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
				this.totalPrice.kill();
				this.articleLabelCount.kill();
				this.dateChooser.kill();
			}
			this.accepted.kill();
			this.acceptedRemark.kill();
			this.receivingStore.kill();
			this.changeStore.kill();
			this.rejected.kill();
			this.rejectedRemark.kill();
			this.addRemoveButton.kill();
			this.checkAll.kill();
			if (this.isNoPro) {
				this.chargeNumber.kill();
				this.chargeNumber = null;
			}

			this.notDelivered = null;
			this.totalPrice = null;
			this.orderState = null;
			this.articleName = null;
			this.showSupplierSpecification = null;
			this.ordered = null;
			this.accepted = null;
			this.acceptedRemark = null;
			this.packTable = null;
			this.editDocuments = null;
			this.editTransportCosts = null;
			this.dayPrice = null;
			this.receivingStore = null;
			this.changeStore = null;
			this.rejected = null;
			this.rejectedRemark = null;
			this.addRemoveButton = null;
			this.checkAll = null;
			this.supNo = null;
			this.articleLabelCount = null;
			this.dateChooser = null;
			this.editOrigin = null;
			this.warningInfo = null;
			this.allergenButton = null;
			this.haccpButton = null;
			this.halalButton = null;
		}

		@Override
		public void valueChanged(Node<?> node) {
			((ViewNode) this.totalPrice.getNode()).updateValue();
			// The label count is recalculated after each amount, unit or price change.
			updateLabelCount();
		}

		// label count = accepted quantity converted to the article's main store unit
		private void updateLabelCount() {
			// Runs only with automatic label counting enabled and a known article. The accepted
			// amount is converted with the article's packaging quantities at the current time into
			// the main store unit and truncated. For example, 2 boxes of 12 pieces with pieces as
			// the main unit give 24 labels, and 2.5 pieces give 2.
			if (Boolean.TRUE.equals(PurchaseReceivingScreenTableBasedSubModule.this.settings.getAutoCalculatePurchaseLabelCount())
					&& this.artC != null) {
				Double amount = NumberUtils.getDoubleValue(this.accepted.getValueNode().getValue());
				UnitComplete unit = (UnitComplete) this.accepted.getUnitNode().getValue();
				List<? extends IPackagingQuantity> conversion = UnitCalculator.getArticlePackagingQuantities(this.artC,
						new Timestamp(System.currentTimeMillis()));
				double convert = UnitCalculator.convert(this.artC, new QuantityComplete(amount, unit), conversion,
						this.artC.getMainStoreUnit(), conversion);
				int labelCount = (int) convert;
				this.articleLabelCount.getNode().setValue(labelCount, 0L);
			}
		}

		@Override
		public void childAdded(Node<?> source, Node<?> nodeAdded) {
		}

		@Override
		public void childRemoved(Node<?> source, Node<?> nodeRemoved) {
		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>[] newChildren) {
		}

		/**
		 * Returning false tells the node framework these callbacks do not have to arrive on the
		 * Swing thread.
		 */
		@Override
		public boolean isSwingOnly() {
			return false;
		}

		/**
		 * Resets the HACCP button and, when the row now validates, ticks it and locks its editable
		 * controls.
		 */
		public void refreshQualityButton() {
			if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany && this.haccpButton != null) {
				this.haccpButton.setState(Button.ButtonState.UP);
			}
			if (validateLine()) {
				this.checkAll.setChecked(true);
				checkAll(true);
			}
		}

		public boolean isRowQualityValidForSave() {
			return validateLine();
		}

		public void updateAttachToExistingCharge() {
			this.attachToExistingCharge.setChecked(true);
		}


		/**
		 * Walks the table's column widths in the order init created them. currentW is the running
		 * x offset and i the column index, so any change to the column list in init must be
		 * mirrored here.
		 */
		private class InnerLayout extends DefaultLayout {
			@Override
			public void layoutContainer(final Container parent) {
				int gap2Remark = TableRowPoReceive.this.getInnerCellPadding();
				int i = 0;
				int currentW = 0;
				int w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// orderState
				if (TableRowPoReceive.this.isFirst) {
					// Each control is centred vertically as (row height − preferred height) / 2. A
					// 30-pixel row and a 22-pixel control give y = 4.
					TableRowPoReceive.this.orderState.setLocation(PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.orderState.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.orderState.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.orderState.getPreferredSize().getHeight());
				}
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// article name
				if (TableRowPoReceive.this.isFirst) {
					// For NoPro the article column is split into two equal parts for the name and
					// the charge number, minus the specification button and its gap. For example,
					// a width of 140 with padding 4 and inner padding 2 gives (140 − 10) / 2 = 65
					// before that subtraction.
					int tw = w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding();
					if (TableRowPoReceive.this.isNoPro) {
						tw = (w - (2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding() + PurchaseReceivingScreenTableBasedSubModule.this.table.getInnerCellPadding())) / 2;
					}
					tw -= (double) PurchaseReceivingScreenTableBasedSubModule.this.table.getInnerCellPadding() + TableRowPoReceive.this.showSupplierSpecification.getPreferredSize().getWidth();
					TableRowPoReceive.this.articleName.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.articleName.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.articleName.setSize(tw, (int) TableRowPoReceive.this.articleName.getPreferredSize().getHeight());
					int currentX = TableRowPoReceive.this.articleName.getX() + TableRowPoReceive.this.articleName.getWidth();
					if (TableRowPoReceive.this.isNoPro) {
						TableRowPoReceive.this.chargeNumber.setLocation(TableRowPoReceive.this.articleName.getX() + TableRowPoReceive.this.articleName.getWidth() + PurchaseReceivingScreenTableBasedSubModule.this.table.getInnerCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.chargeNumber.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.chargeNumber.setSize(tw, (int) TableRowPoReceive.this.chargeNumber.getPreferredSize().getHeight());
						currentX = TableRowPoReceive.this.chargeNumber.getX() + TableRowPoReceive.this.chargeNumber.getWidth();
					}
					TableRowPoReceive.this.showSupplierSpecification.setLocation(currentX + PurchaseReceivingScreenTableBasedSubModule.this.table.getInnerCellPadding(),
							(int) (TableRowPoReceive.this.articleName.getY() + (TableRowPoReceive.this.articleName.getHeight() - TableRowPoReceive.this.showSupplierSpecification.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.showSupplierSpecification.setSize(TableRowPoReceive.this.showSupplierSpecification.getPreferredSize());
				} else {
					if (TableRowPoReceive.this.isNoPro) {
						// if charge number is needed -> do layout
						TableRowPoReceive.this.chargeNumber.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.chargeNumber.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.chargeNumber.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.chargeNumber.getPreferredSize().getHeight());
					}
				}
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// supplier order no
				if (TableRowPoReceive.this.isFirst) {
					TableRowPoReceive.this.supNo.setLocation(currentW + TableRowPoReceive.this.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.supNo.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.supNo.setSize(w - 2 * TableRowPoReceive.this.getCellPadding(), (int) TableRowPoReceive.this.supNo.getPreferredSize().getHeight());
				}
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// ordered
				if (TableRowPoReceive.this.isFirst) {
					TableRowPoReceive.this.ordered.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.ordered.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.ordered.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.ordered.getPreferredSize().getHeight());
				}
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// accepted
				TableRowPoReceive.this.accepted.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.accepted.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.accepted.setSize((int) TableRowPoReceive.this.accepted.getPreferredSize().getWidth(), (int) TableRowPoReceive.this.accepted.getPreferredSize().getHeight());
				TableRowPoReceive.this.acceptedRemark.setLocation(TableRowPoReceive.this.accepted.getX() + TableRowPoReceive.this.accepted.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.acceptedRemark.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.acceptedRemark.setSize(TableRowPoReceive.this.acceptedRemark.getPreferredSize());
				if (TableRowPoReceive.this.isFirst) {
					TableRowPoReceive.this.packTable.setLocation(TableRowPoReceive.this.acceptedRemark.getX() + TableRowPoReceive.this.acceptedRemark.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.packTable.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.packTable.setSize(TableRowPoReceive.this.packTable.getPreferredSize());
					int nx = TableRowPoReceive.this.packTable.getX() + TableRowPoReceive.this.packTable.getWidth() + gap2Remark;
					if (TableRowPoReceive.this.allergenButton != null) {
						TableRowPoReceive.this.allergenButton.setLocation(nx, (int) ((parent.getHeight() - TableRowPoReceive.this.allergenButton.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.allergenButton.setSize(TableRowPoReceive.this.allergenButton.getPreferredSize());
						nx = TableRowPoReceive.this.allergenButton.getX() + TableRowPoReceive.this.allergenButton.getWidth() + gap2Remark;
					}
					if (TableRowPoReceive.this.haccpButton != null) {
						TableRowPoReceive.this.haccpButton.setLocation(nx, (int) ((parent.getHeight() - TableRowPoReceive.this.haccpButton.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.haccpButton.setSize(TableRowPoReceive.this.haccpButton.getPreferredSize());
						nx = TableRowPoReceive.this.haccpButton.getX() + TableRowPoReceive.this.haccpButton.getWidth() + gap2Remark;
					}
					if (TableRowPoReceive.this.halalButton != null) {
						TableRowPoReceive.this.halalButton.setLocation(nx, (int) ((parent.getHeight() - TableRowPoReceive.this.halalButton.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.halalButton.setSize(TableRowPoReceive.this.halalButton.getPreferredSize());
						nx = TableRowPoReceive.this.halalButton.getX() + TableRowPoReceive.this.halalButton.getWidth() + gap2Remark;
					}
					if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
						TableRowPoReceive.this.editDocuments.setLocation(nx, (int) ((parent.getHeight() - TableRowPoReceive.this.editDocuments.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.editDocuments.setSize(TableRowPoReceive.this.editDocuments.getPreferredSize());
						TableRowPoReceive.this.editTransportCosts.setLocation(TableRowPoReceive.this.editDocuments.getX() + TableRowPoReceive.this.editDocuments.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.editTransportCosts.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.editTransportCosts.setSize(TableRowPoReceive.this.editTransportCosts.getPreferredSize());
						TableRowPoReceive.this.editOrigin.setLocation(TableRowPoReceive.this.editTransportCosts.getX() + TableRowPoReceive.this.editTransportCosts.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.editOrigin.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.editOrigin.setSize(TableRowPoReceive.this.editOrigin.getPreferredSize());
					}
					TableRowPoReceive.this.warningInfo.setLocation(TableRowPoReceive.this.rejectedRemark.getX() + TableRowPoReceive.this.rejectedRemark.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.warningInfo.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.warningInfo.setSize(TableRowPoReceive.this.warningInfo.getPreferredSize());
				} else {
					// other rows: haccp warning is shifted by two button widths
					if (TableRowPoReceive.this.haccpButton != null) {
						int nx = TableRowPoReceive.this.acceptedRemark.getX() + TableRowPoReceive.this.acceptedRemark.getWidth() + gap2Remark;
						nx += 2 * TableRowPoReceive.this.haccpButton.getPreferredSize().getWidth() + 2 * gap2Remark;
						TableRowPoReceive.this.haccpButton.setLocation(nx, (int) ((parent.getHeight() - TableRowPoReceive.this.haccpButton.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.haccpButton.setSize(TableRowPoReceive.this.haccpButton.getPreferredSize());
					}
				}
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				// The order price column is stepped over only when this row has a price box.
				if (TableRowPoReceive.this.dayPrice != null) {
					if (TableRowPoReceive.this.isFirst) {
						TableRowPoReceive.this.dayPrice.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.dayPrice.getPreferredSize().getHeight()) / 2d));
						TableRowPoReceive.this.dayPrice.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.dayPrice.getPreferredSize().getHeight());
					}
					currentW += w;
					w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				}
				if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
					TableRowPoReceive.this.totalPrice.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.totalPrice.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.totalPrice.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.totalPrice.getPreferredSize().getHeight());
					currentW += w;
					w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
					TableRowPoReceive.this.dateChooser.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.dateChooser.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.dateChooser.setSize(w - 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) TableRowPoReceive.this.dateChooser.getPreferredSize().getHeight());
					currentW += w;
					w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				}
				// The store label takes the column width minus padding, one inner gap and the
				// change button, which sits right after it.
				TableRowPoReceive.this.receivingStore.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.receivingStore.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.receivingStore.setSize(
						(int) (w - (2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding() + TableRowPoReceive.this.getInnerCellPadding() + TableRowPoReceive.this.changeStore.getPreferredSize().getWidth())),
						(int) TableRowPoReceive.this.receivingStore.getPreferredSize().getHeight());
				TableRowPoReceive.this.changeStore.setLocation(TableRowPoReceive.this.receivingStore.getX() + TableRowPoReceive.this.receivingStore.getWidth() + TableRowPoReceive.this.getInnerCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.changeStore.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.changeStore.setSize(TableRowPoReceive.this.changeStore.getPreferredSize());
				// article label count
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				if (!PurchaseReceivingScreenTableBasedSubModule.this.isSolarCompany) {
					TableRowPoReceive.this.articleLabelCount.setLocation(currentW + TableRowPoReceive.this.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.articleLabelCount.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.articleLabelCount.setSize(w - 2 * TableRowPoReceive.this.getCellPadding(), (int) TableRowPoReceive.this.articleLabelCount.getPreferredSize().getHeight());
					currentW += w;
					w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				}
				// rejected
				TableRowPoReceive.this.rejected.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.rejected.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.rejected.setSize((int) TableRowPoReceive.this.rejected.getPreferredSize().getWidth(), (int) TableRowPoReceive.this.rejected.getPreferredSize().getHeight());
				TableRowPoReceive.this.rejectedRemark.setLocation(TableRowPoReceive.this.rejected.getX() + TableRowPoReceive.this.rejected.getWidth() + gap2Remark, (int) ((parent.getHeight() - TableRowPoReceive.this.rejectedRemark.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.rejectedRemark.setSize(TableRowPoReceive.this.rejectedRemark.getPreferredSize());
				// add / remove
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				TableRowPoReceive.this.addRemoveButton.setLocation(currentW + TableRowPoReceive.this.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.addRemoveButton.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.addRemoveButton.setSize(TableRowPoReceive.this.addRemoveButton.getPreferredSize());
				currentW += w;
				w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				if (TableRowPoReceive.this.attachToExistingCharge != null) {
					TableRowPoReceive.this.attachToExistingCharge.setLocation(currentW + TableRowPoReceive.this.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.attachToExistingCharge.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.attachToExistingCharge.setSize(TableRowPoReceive.this.attachToExistingCharge.getPreferredSize());
					currentW += w;
					w = TableRowPoReceive.this.model.getParentModel().getColumnWidth(i++);
				}
				// The controls start where the column walk ends. First rows put the 100-pixel
				// not-delivered combo there and the checkbox right after it. Split rows place the
				// checkbox at the right end of the next column, less its width and padding.
				TableRowPoReceive.this.setControlsX(currentW);
				if (TableRowPoReceive.this.isFirst) {
					TableRowPoReceive.this.notDelivered.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.notDelivered.getPreferredSize().getHeight()) / 2d));
					TableRowPoReceive.this.notDelivered.setSize(100, (int) TableRowPoReceive.this.notDelivered.getPreferredSize().getHeight());
					currentW = TableRowPoReceive.this.notDelivered.getX() + TableRowPoReceive.this.notDelivered.getWidth();
				} else {
					currentW += w;
					currentW -= (TableRowPoReceive.this.checkAll.getPreferredSize().getWidth() + 2 * PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding());
				}
				TableRowPoReceive.this.checkAll.setLocation(currentW + PurchaseReceivingScreenTableBasedSubModule.this.table.getCellPadding(), (int) ((parent.getHeight() - TableRowPoReceive.this.checkAll.getPreferredSize().getHeight()) / 2d));
				TableRowPoReceive.this.checkAll.setSize(TableRowPoReceive.this.checkAll.getPreferredSize());
			}
		

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }
}

        /**
         * A null xargs is the cancel signal, and the receiving store then goes back to the value
         * saved before the popup.
         */
        @Override
        public void popUpClosed(InnerPopUp2 source, Object... xargs) {
            if (xargs == null) {
                if ((this.receivingStore != null) && (this.receivingStore.getNode() != null)) {
                    this.receivingStore.getNode().setValue(this.backupPos, System.currentTimeMillis());
                }
            }
        }
}

    /**
     * Adds up what a position would reach after this save: every ticked row for it plus the amount
     * already delivered, all converted to the ordered unit at the order date. For example, with 12
     * pieces per box, 1 box and 6 pieces ticked and 12 pieces delivered give 1 + 0.5 + 1 = 2.5
     * boxes.
     */
    private QuantityComplete getReceiveAmount(final PurchaseOrderPositionComplete pos, final BasicArticleComplete art) {
        final Timestamp validity = new Timestamp(this.getOrderDate().getTime());
        final QuantityComplete q = new QuantityComplete(0.0, pos.getQuantity().getUnit());
        for (final Table2RowPanel p : this.table.getRows()) {
            final TableRowPoReceive pp = (TableRowPoReceive)p;
            if (pp.getModel().getNode().getValue().equals(pos)) {
                final QuantityComplete qq = pp.getAmount();
                if (qq != null) {
                    final double d = UnitConversionToolkit.convertUnit(qq.getUnit(), q.getUnit(), qq.getQuantity(),
                            art, validity);
                    q.setQuantity((q.getQuantity() + d));
                }
            }
        }

        final StoreQuantityComplete qq = pos.getDeliveredAmount();
        if (qq != null) {
            final double d = UnitConversionToolkit.convertUnit(qq.getUnit(), q.getUnit(), qq.getAmount(), art, validity);
            q.setQuantity((q.getQuantity() + d));
        }
        return q;
    }

    /**
     * Reloads the order after a save in state 13, doing nothing when no order is loaded. For
     * NoPro, every position's target store is set to the NoPro exchange store. When the load
     * finishes, remoteObjectLoaded starts the article download, which sets state 5 and refills the
     * table.
     */
    private void reloadOrder() {
        if (this.currentOrder != null) {
            this.currentState = PurchaseReceivingScreenTableBasedSubModule.STATE_LOAD_DATA;
            // Expects the overlay to be showing, since stateChanged is called on it directly.
            this.animationPanel.stateChanged(Words.LoadData);
            final NoProExchangeSettingsComplete noProSettings = NodeToolkit.getAffixClass(
                    NoProExchangeSettingsComplete.class).getValue();
            final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    final PurchaseOrderComplete uOrder = ServiceManagerRegistry
                            .getService(OrderServiceManager.class)
                            .getPurchaseOrderByReference(
                                    new PurchaseOrderReference(PurchaseReceivingScreenTableBasedSubModule.this.currentOrder
                                            .getId())).getValue();
                    if (CompanyUtil.isNoPro(PurchaseReceivingScreenTableBasedSubModule.this.settings)) {
                        for (final PurchaseOrderPositionComplete orderPosition : uOrder.getOrderPositions()) {
                            orderPosition.setTargetStore(new StoreReference(noProSettings.getNoProStore().getId()));
                        }
                    }
                    PurchaseReceivingScreenTableBasedSubModule.this.currentOrder = uOrder;
                    PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel.getNode().removeExistingValues();
                    PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel
                            .getNode()
                            .setValue(PurchaseReceivingScreenTableBasedSubModule.this.currentOrder, 0l);
                    PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel.getNode().updateNode();

                    Node documentScan = PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel.getNode()
                            .getChildNamed("documentScan");
                    if (documentScan == null) {
                        documentScan = new DTOProxyNode();
                        documentScan.setName("documentScan");
                        PurchaseReceivingScreenTableBasedSubModule.this.currentRowModel.getNode().addChild(
                                documentScan, 0l);
                    }
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return PurchaseReceivingScreenTableBasedSubModule.this;
                }

                @Override
                public long getID() {
                    return 0l;
                }
            };
            ThreadSafeLoader.run(run);
        }
    }

    @Override
    public void escapeKeyPressed() {
        // nothing happens
    }

    @Override
    public void saveKeyPressed() {
        // nothing happens
    }

    @Override
    public void screenSet() {
        // nothing happens
    }

    /**
     * Sets state 5 before starting the load, so that remoteObjectLoaded fills the table with the
     * result.
     */
    @Override
    public void startDataDownload() {
        // state 5: data download running
        this.currentState = 5;
        showAnimation();
        reloadOrderAndArticles();
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        // state 17: save requested, 7: order changed, 11: document saving
        if (this.currentState == 17) {
            // In state 17, any non-null xargs counts as the answer to close the order. The state
            // then moves to 11 before the save starts.
            boolean andClose = false;
            if (xargs != null) {
                andClose = true;
            }
            showAnimation();
            this.currentState = 11;
            this.doSaveDocument(andClose);
        } else if (this.currentState == 7) {
            // The table is detached from the positions before the reload, which later hands it the
            // refreshed node again.
            this.table.getModel().setNode(null);
            this.reloadOrder();
        } else if (this.currentState == 11) {
            cancelDocument();
        }

    }

    @Override
    public String getScreenTitle() {
        return PurchaseOrderAccess.TOOL_PURCHASE_RECEIVE.getDisplayName();
    }

    public Date getOrderDate() {
        return this.currentOrder.getOrderDate();
    }

    public PurchaseOrderComplete getCurrentOrder() {
        return this.currentOrder;
    }

    /**
     * Links the new position to the current order and numbers it after the existing ones. With 5
     * positions it gets sequence number 5, and it is appended to the positions node.
     */
    public void addPosition(Node positionNode) {
        positionNode.<PurchaseOrderComplete> getChildNamed("order").setValue(this.currentOrder, 0l);
        // The save sorts the positions by sequence number, so the new one is numbered after the rest.
        positionNode.<Integer> getChildNamed("sequenceNumber").setValue(
                this.currentRowModel.getNode().getChildNamed("orderPositions").getChildCount(), 0l);
        this.currentRowModel.getNode().<List<Node>> getChildNamed("orderPositions").addChild(positionNode, 0l);
    }

    /**
     * Creates the order-level customs document list on first use. It is the same node
     * validateDocument, validateLine and getTransaction read.
     */
    @SuppressWarnings("unchecked")
    public Node getCustomsNode() {
        if (this.currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS) == null) {
            List<CustomsDocumentComplete> list = new ArrayList<CustomsDocumentComplete>();
            Node<List<CustomsDocumentComplete>> nn = INodeCreator.getDefaultImpl().createNodes(list, false);
            nn.setName(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS);
            this.currentRowModel.getNode().addChild(nn, 0l);
        }
        return this.currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS);
    }

    public Node getTransportCostsNode() {
        return this.currentRowModel.getNode().getChildNamed("transportCosts");
    }

    public Node<DocumentScanComplete> getScanNode() {
        return this.currentRowModel.getNode().<DocumentScanComplete> getChildNamed("documentScan");
    }

    public RDProvider getProvider() {
        return this.provider;
    }

    /**
     * The screen's entry point: it stores the data handler first, because reloadOrderAndArticles
     * needs it, and then builds the screen with init.
     */
    @Override
    public void setRowAttributes(RowTransferObject<PurchaseOrderLight> o) {
        PurchaseOrderLight order = o.getDto();
        FakeSmartScreenTableRow<PurchaseOrderLight> rowM = o.getFakeRow();
        this.dataHandler = (PurchaseOrderModuleDataHandler) o.getDatahandler();
        init(order, rowM);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.TOOL_PURCHASE_RECEIVE);
    }

    /**
     * Popup content that picks the article origin. A combo is bound to the row's origin node and
     * filled from the affix list of origins through the ArticleOriginConverter.
     */
    private class RemarkCombo extends PopUpInsert {

        private static final long serialVersionUID = 1L;

        private ComboBox remarkCombo;

        public RemarkCombo(Node<ArticleOriginComplete> n) {
            setLayout(new RemarkComboLayout());
            Node<List<ArticleOriginComplete>> affixList = NodeToolkit.getAffixList(ArticleOriginComplete.class);
            ArticleOriginConverter viewConverter = ConverterRegistry
                    .getConverter(ArticleOriginConverter.class);
            this.remarkCombo = new ComboBox(n, affixList, (Converter) viewConverter, true);
            this.remarkCombo.setProgress(1f);
            setOpaque(false);
            setEnabled(true);
            add(this.remarkCombo);
        }

        private class RemarkComboLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                RemarkCombo.this.remarkCombo.setLocation(0, 0);
                RemarkCombo.this.remarkCombo.setSize(parent.getWidth(), (int) RemarkCombo.this.remarkCombo.getPreferredSize().getHeight());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                int h = (int) RemarkCombo.this.remarkCombo.getPreferredSize().getHeight();
                return new Dimension(0, h);
            }

        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.remarkCombo.setEnabled(isEnabled);
        }

        /**
         * Cancel yields null. Any other action yields a one-element array, and the row's
         * popUpClosed reads that non-null array as confirmation.
         */
        @Override
        public Object[] getValues(final PopupAction isOK) {
            if (isOK == PopupAction.CANCEL) {
                return null;
            }
            return new Object[1];
        }

        /**
         * A component counts as part of this popup when it or one of its parents is the combo's
         * open dropdown, so clicks inside the dropdown do not count as outside clicks.
         */
        @Override
        public boolean isInnerComponent(Component c) {
            if (this.remarkCombo.getCurrentPopUp() != null) {
                Component currentC = c;
                while (currentC != null) {
                    if (currentC.equals(this.remarkCombo.getCurrentPopUp())) {
                        return true;
                    }
                    currentC = currentC.getParent();
                }
            }
            return false;
        }

        @Override
        public boolean tryToGrabFocus() {
            this.remarkCombo.requestFocusInWindow();
            return true;
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            a.add(this.remarkCombo);
            return a;
        }

        /**
         * Enter closes the popup unless the combo has focus with its dropdown open, in which case
         * Enter goes to the dropdown.
         */
        @Override
        public boolean isClosableWithEnter() {
            if (this.remarkCombo.hasFocus()) {
                return !this.remarkCombo.isPopupVisible();
            }
            return true;
        }

    }
}
