/*
 * Builds a settings panel that edits the barcode part of the system settings through titled
 * checkboxes and text fields, grouped under section headings inside one scrollable viewport.
 * insertElements creates the widgets and sets isInserted. loadData fetches the system settings
 * node in a ThreadSafeExecutable job, and remoteObjectLoaded passes it to setNode, which binds
 * each widget to one child of the barcode settings node. saveIt commits that tree, sends only the
 * barcode settings to the settings service and writes the returned copy back into the same node.
 * The node field and the inherited isInserted flag are the shared state; the members that touch
 * widgets check isInserted first, so widgets are bound only if insertElements ran before the load
 * arrived. The inner Layout stacks the rows in one column, and Layout2 stretches the scroll pane
 * over the whole panel.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.textfield.PasswordTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.system.BarcodeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.BarcodeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen position of every widget comes only from Layout.layoutContainer, not from the field order
 * here or from the order of the add calls in insertElements.
 */
public class SettingsBarCodeConfig extends DefaultDataInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Root system settings node from the last LOAD. setNode stores it even when no widgets exist
     * yet, getNode returns it, and saveIt reads it. It stays null until the first load arrives, so
     * saveIt needs a completed load first.
     */
    private Node<SystemSettingsComplete> node;

    /**
     * Outer container. Its viewport holds every other widget and uses Layout, while the panel
     * itself positions only this pane, through Layout2.
     */
    private ScrollableBackground scrollPane;

    /**
     * The title labels and the separators sep1 to sep6 are display only. They are never bound to a
     * node and are not in the focus list, but kill and setEnabled still handle them.
     */
    private TextLabel titlePurchaseQualityReceive;

    private HorizontalSeparator sep1;

    private TextLabel titleRequisitionReceive;

    private HorizontalSeparator sep2;

    private TextLabel titleRequisitionCreator;

    private HorizontalSeparator sep3;

    private TextLabel titleRequisitionDeliver;

    private HorizontalSeparator sep4;

    private TextLabel titleGeneral;

    /**
     * Integer-typed text field (TextFieldType.INT), bound in setNode to the child
     * requisitionCreatorThresholdMinutes, whose name differs from this field's name.
     */
    private TitledItem<TextField> requisitionCreatorThresholdOrderMinutes;

    private TextLabel titleDeployment;

    private HorizontalSeparator sep5;

    /**
     * Mobile deployment group. User, base URL and the resolve-server list are plain text fields,
     * the port is INT-typed, and the password uses PasswordTextField. setNode binds them to the
     * mobileDeploy* children and to masterResolveServers.
     */
    private TitledItem<TextField> deployUser;

    private TitledItem<PasswordTextField> deployPassword;

    private TitledItem<TextField> deployBaseUrl;

    private TitledItem<TextField> deployBaseUrlPort;

    private TitledItem<TextField> masterResolveServers;

    private TextLabel titleFileGateway;

    private HorizontalSeparator sep6;

    /**
     * File gateway group. Port and retries are INT-typed text fields. The password and folder
     * fields bind to the children fileGateWayPassword and fileGateWayFolder, spelled with a
     * capital W unlike these field names.
     */
    private TitledItem<TextField> fileGatewayUser;

    private TitledItem<PasswordTextField> fileGatewayPassword;

    private TitledItem<TextField> fileGatewayBaseUrl;

    private TitledItem<TextField> fileGatewayBaseUrlPort;

    private TitledItem<TextField> fileGatewayDefaultRetries;

    private TitledItem<TextField> fileGatewayBaseFolder;

    /**
     * Three probe permissions, bound to the children laserProbeForPurchaseQualityAllowed,
     * punctureProbeForPurchaseQualityAllowed and manuallyProbeForPurchaseQualityAllowed. On screen
     * they sit in the purchase quality section, although insertElements adds them next to the
     * general items.
     */
    private TitledItem<CheckBox> allowLaserProbePurchaseQuality;

    private TitledItem<CheckBox> allowPunctureProbePurchaseQuality;

    private TitledItem<CheckBox> allowManuallyProbePurchaseQuality;

    private TitledItem<CheckBox> useUserStoreAccessRights;

    private TitledItem<CheckBox> closeOrderWithAllDeliveredForOpenPositions;

    private TitledItem<CheckBox> createNewRequisitionForOpenPositions;

    private TitledItem<CheckBox> showDepartmentInPurchaseReceiveMobileApp;

    /**
     * Bound to the child useCustomsDocuments. The next three checkboxes bind to useLabelCount,
     * useDayPrice and usePurchaseQualityBulkCheck.
     */
    private TitledItem<CheckBox> useCustomDocumentsInPurchaseQuality;

    private TitledItem<CheckBox> useLabelCountInPurchaseQuality;

    private TitledItem<CheckBox> useDayPriceInPurchaseQuality;

    private TitledItem<CheckBox> usePurchaseQualityBulkCheck;
    
    private TitledItem<CheckBox> useArticleEanCode;

    private TitledItem<TextField> requisitionCreatorDefaultRequiredDays;

    /**
     * Text field typed TextFieldType.DAYTIME rather than INT, unlike the days field above it.
     */
    private TitledItem<TextField> requisitionCreatorDefaultRequiredTime;

    private TitledItem<TextField> requisitionCreatorNotificationAddresses;

    private TitledItem<CheckBox> requisitionCreatorSendNotification;

    /**
     * Bound to the child useRemoteChargeBarcode.
     */
    private TitledItem<CheckBox> useRemoteCharge;

    private TitledItem<CheckBox> useCamForPurchaseQualityReceive;

    private TitledItem<CheckBox> scanDeliverySlipForPurchaseOrderAtStart;

    /**
     * Bound to the child allowedDeliverySlipSkip, which does not share this field's name.
     */
    private TitledItem<CheckBox> canSkipDeliverySlipForPurchaseOrderQuality;

    private TitledItem<CheckBox> useProductRecipeCharges;
    
    private TitledItem<CheckBox> showChargeNumbers;

    /**
     * Installs only Layout2 here. The widgets and the viewport's Layout are created later in
     * insertElements, so until then Layout2 runs only layoutAnimation and positions nothing.
     */
    public SettingsBarCodeConfig(AbstractDataInsertModule parent) {
        super(parent);
        setLayout(new Layout2());
    }

    @Override
    public void insertElements() {
        // Every widget below is created before anything is added or isInserted is set. Other
        // members dereference all of these fields once isInserted is true.
        scrollPane = new ScrollableBackground(false);

        titleDeployment = new TextLabel("Mobile App Deployment");
        sep5 = new HorizontalSeparator();
        // Text inputs use TitledItemOrientation.NORTH and checkboxes use EAST throughout. Layout
        // sizes each TitledItem to its preferred size, so the chosen orientation shapes the row
        // height.
        deployUser = new TitledItem<TextField>(new TextField(), Words.DeployUser, TitledItemOrientation.NORTH);
        deployPassword = new TitledItem<PasswordTextField>(new PasswordTextField(), Words.DeployPassword,
                TitledItemOrientation.NORTH);
        deployBaseUrl = new TitledItem<TextField>(new TextField(), Words.DeployBaseUrl, TitledItemOrientation.NORTH);
        // INT typing is used for every port, retry count, minute count and day count field in this
        // panel.
        deployBaseUrlPort = new TitledItem<TextField>(new TextField(null, TextFieldType.INT), Words.DeployBaseUrlPort,
                TitledItemOrientation.NORTH);
        masterResolveServers = new TitledItem<TextField>(new TextField(), Words.MasterDnsServers,
                TitledItemOrientation.NORTH);

        useCustomDocumentsInPurchaseQuality = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseCustomsDocumentsInPurchaseQualityApp, TitledItemOrientation.EAST);
        useLabelCountInPurchaseQuality = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseLabelCountInPurchaseQualityApp, TitledItemOrientation.EAST);
        useDayPriceInPurchaseQuality = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseDayPriceInPurchaseQualityApp, TitledItemOrientation.EAST);
        usePurchaseQualityBulkCheck = new TitledItem<CheckBox>(new CheckBox(),
                Words.UsePurchaseQualityBulkCheck, TitledItemOrientation.EAST);

        useCamForPurchaseQualityReceive = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseCamForPurchaseDeliverySlipInPurchaseQualityReceiveApp, TitledItemOrientation.EAST);
        scanDeliverySlipForPurchaseOrderAtStart = new TitledItem<CheckBox>(new CheckBox(),
                Words.PurchaseQualityReceiveCaptureDeliverySlipAtStart, TitledItemOrientation.EAST);
        canSkipDeliverySlipForPurchaseOrderQuality = new TitledItem<CheckBox>(new CheckBox(),
                Words.CanSkipDeliverySlipScan, TitledItemOrientation.EAST);
        useProductRecipeCharges = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseProductRecipeCharges, TitledItemOrientation.EAST);
        showChargeNumbers = new TitledItem<CheckBox>(new CheckBox(),
                Words.ShowChargeNumbers, TitledItemOrientation.EAST);
        
        useUserStoreAccessRights = new TitledItem<CheckBox>(new CheckBox(), Words.UseUserStoreAccessRights,
                TitledItemOrientation.EAST);
        closeOrderWithAllDeliveredForOpenPositions = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseCloseOrderWithAllDeliveredForOpenPositions, TitledItemOrientation.EAST);
        createNewRequisitionForOpenPositions = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseCreateNewRqForOpenPositions, TitledItemOrientation.EAST);
        showDepartmentInPurchaseReceiveMobileApp = new TitledItem<CheckBox>(new CheckBox(),
                Words.ShowDepartmentInPurchaseRqreceiveApp, TitledItemOrientation.EAST);
        useArticleEanCode = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseEanCodeFromArticle, TitledItemOrientation.EAST);

        requisitionCreatorThresholdOrderMinutes = new TitledItem<TextField>(
                new TextField(null, TextFieldType.INT),
                Words.RequisitionCreatorOrderThresholdMinutes, TitledItemOrientation.NORTH);
        requisitionCreatorDefaultRequiredDays = new TitledItem<TextField>(
                new TextField(null, TextFieldType.INT),
                Words.RequisitionCreatorDefaultRequiredDays, TitledItemOrientation.NORTH);
        // DAYTIME typing makes this field differ from the INT-typed requisition creator fields
        // around it.
        requisitionCreatorDefaultRequiredTime = new TitledItem<TextField>(
                new TextField(null, TextFieldType.DAYTIME),
                Words.RequisitionCreatorDefaultRequiredTime, TitledItemOrientation.NORTH);
        requisitionCreatorNotificationAddresses = new TitledItem<TextField>(new TextField(null),
                Words.RequisitionCreatorNotificationAddresses, TitledItemOrientation.NORTH);
        requisitionCreatorSendNotification = new TitledItem<CheckBox>(new CheckBox(null),
                Words.RequisitionCreatorSendNotification, TitledItemOrientation.EAST);
        useRemoteCharge = new TitledItem<CheckBox>(new CheckBox(null),
                Words.UseRemoteChargeBarcode, TitledItemOrientation.EAST);

        allowLaserProbePurchaseQuality = new TitledItem<CheckBox>(new CheckBox(), Words.AllowLaserProbe,
                TitledItemOrientation.EAST);
        allowPunctureProbePurchaseQuality = new TitledItem<CheckBox>(new CheckBox(), Words.AllowPunctureProbe,
                TitledItemOrientation.EAST);
        allowManuallyProbePurchaseQuality = new TitledItem<CheckBox>(new CheckBox(), Words.AllowManuallyProbe,
                TitledItemOrientation.EAST);

        // The file gateway heading is paired with sep6 here. Layout draws sep6 above this heading
        // and uses sep5 to close the gateway block.
        titleFileGateway = new TextLabel("File Upload Gateway");
        sep6 = new HorizontalSeparator();
        fileGatewayUser = new TitledItem<TextField>(new TextField(), Words.FileGatewayUser,
                TitledItemOrientation.NORTH);
        fileGatewayPassword = new TitledItem<PasswordTextField>(new PasswordTextField(),
                Words.FileGatewayPassword, TitledItemOrientation.NORTH);
        fileGatewayBaseUrl = new TitledItem<TextField>(new TextField(), Words.FileGatewayUrl,
                TitledItemOrientation.NORTH);
        fileGatewayBaseUrlPort = new TitledItem<TextField>(new TextField(null, TextFieldType.INT), Words.FileGatewayPort,
                TitledItemOrientation.NORTH);
        fileGatewayDefaultRetries = new TitledItem<TextField>(new TextField(null, TextFieldType.INT),
                Words.FileGatewayDefaultRetries, TitledItemOrientation.NORTH);

        fileGatewayBaseFolder = new TitledItem<TextField>(new TextField(),
                Words.FileGatewayDefaultFoder,
                TitledItemOrientation.NORTH);

        // Headings that are not created with their own group. Layout decides which rows appear
        // under each one; this code does not.
        titlePurchaseQualityReceive = new TextLabel("Purchase Quality/Receive");
        sep1 = new HorizontalSeparator();
        titleRequisitionReceive = new TextLabel("Requisition Receive");
        sep2 = new HorizontalSeparator();
        titleRequisitionCreator = new TextLabel("Requisition Creator");
        sep3 = new HorizontalSeparator();
        titleRequisitionDeliver = new TextLabel("Requisition Deliver");
        sep4 = new HorizontalSeparator();
        titleGeneral = new TextLabel("General");

        // Layout positions every child of the viewport absolutely. The add sequence below only
        // sets Swing's child order, not where a row appears; for example, titleGeneral is added
        // late but is placed at the top.
        scrollPane.getViewPort().setLayout(new Layout());
        scrollPane.getViewPort().add(closeOrderWithAllDeliveredForOpenPositions);
        scrollPane.getViewPort().add(createNewRequisitionForOpenPositions);
        scrollPane.getViewPort().add(showDepartmentInPurchaseReceiveMobileApp);
        scrollPane.getViewPort().add(useArticleEanCode);

        scrollPane.getViewPort().add(useCustomDocumentsInPurchaseQuality);
        scrollPane.getViewPort().add(useLabelCountInPurchaseQuality);
        scrollPane.getViewPort().add(useDayPriceInPurchaseQuality);
        scrollPane.getViewPort().add(usePurchaseQualityBulkCheck);

        scrollPane.getViewPort().add(useCamForPurchaseQualityReceive);
        scrollPane.getViewPort().add(scanDeliverySlipForPurchaseOrderAtStart);
        scrollPane.getViewPort().add(canSkipDeliverySlipForPurchaseOrderQuality);
        scrollPane.getViewPort().add(useProductRecipeCharges);
        scrollPane.getViewPort().add(showChargeNumbers);

        scrollPane.getViewPort().add(titleFileGateway);
        scrollPane.getViewPort().add(sep6);
        scrollPane.getViewPort().add(fileGatewayUser);
        scrollPane.getViewPort().add(fileGatewayPassword);
        scrollPane.getViewPort().add(fileGatewayBaseUrl);
        scrollPane.getViewPort().add(fileGatewayBaseUrlPort);
        scrollPane.getViewPort().add(fileGatewayDefaultRetries);
        scrollPane.getViewPort().add(fileGatewayBaseFolder);
        
        // Headings and separators are added without rows between them. Their visual grouping with
        // the checkboxes comes entirely from the coordinate chain in Layout.layoutContainer.
        scrollPane.getViewPort().add(titlePurchaseQualityReceive);
        scrollPane.getViewPort().add(sep1);

        scrollPane.getViewPort().add(titleRequisitionReceive);
        scrollPane.getViewPort().add(sep2);

        scrollPane.getViewPort().add(titleRequisitionCreator);
        scrollPane.getViewPort().add(sep3);

        scrollPane.getViewPort().add(titleRequisitionDeliver);
        scrollPane.getViewPort().add(sep4);

        scrollPane.getViewPort().add(titleGeneral);
        scrollPane.getViewPort().add(useUserStoreAccessRights);
        scrollPane.getViewPort().add(requisitionCreatorThresholdOrderMinutes);
        scrollPane.getViewPort().add(requisitionCreatorDefaultRequiredDays);
        scrollPane.getViewPort().add(requisitionCreatorDefaultRequiredTime);
        scrollPane.getViewPort().add(requisitionCreatorNotificationAddresses);
        scrollPane.getViewPort().add(requisitionCreatorSendNotification);
        scrollPane.getViewPort().add(allowLaserProbePurchaseQuality);
        scrollPane.getViewPort().add(allowPunctureProbePurchaseQuality);
        scrollPane.getViewPort().add(allowManuallyProbePurchaseQuality);
        scrollPane.getViewPort().add(useRemoteCharge);

        scrollPane.getViewPort().add(titleDeployment);
        scrollPane.getViewPort().add(sep5);
        scrollPane.getViewPort().add(deployUser);
        scrollPane.getViewPort().add(deployPassword);
        scrollPane.getViewPort().add(deployBaseUrl);
        scrollPane.getViewPort().add(deployBaseUrlPort);
        scrollPane.getViewPort().add(masterResolveServers);

        // Only the scroll pane is a direct child of the panel, and Layout2 sizes it.
        add(scrollPane);
        // Set last, after every widget field is assigned and added. Layout, setEnabled, setNode
        // and kill test this flag and then use all the fields without null checks.
        isInserted = true;

    }

    @Override
    public String getInsertName() {
        // Fixed display name for this insert panel; it is not localised through Words, unlike the
        // item titles.
        return "Settings Barcode";
    }

    @Override
    public Node getNode() {
        // Returns the raw node from the last LOAD. It is null before any load, and it is the same
        // object that saveIt later refills in place.
        return node;
    }

    @Override
    public void kill() {
        // A second kill returns at once, so the children are not killed twice.
        if (isKilled()) {
            return;
        }
        // The superclass is killed before the children, and before their fields are dropped below.
        super.kill();
        // The widgets exist only after insertElements. Without this check every field is still
        // null and each kill call would throw.
        if (isInserted) {
            createNewRequisitionForOpenPositions.kill();
            useCustomDocumentsInPurchaseQuality.kill();
            useLabelCountInPurchaseQuality.kill();
            useDayPriceInPurchaseQuality.kill();
            usePurchaseQualityBulkCheck.kill();
            useCamForPurchaseQualityReceive.kill();
            scanDeliverySlipForPurchaseOrderAtStart.kill();
            canSkipDeliverySlipForPurchaseOrderQuality.kill();
            useProductRecipeCharges.kill();
            showChargeNumbers.kill();
            closeOrderWithAllDeliveredForOpenPositions.kill();

            titleDeployment.kill();
            sep5.kill();
            deployUser.kill();
            deployPassword.kill();
            deployBaseUrl.kill();
            deployBaseUrlPort.kill();
            masterResolveServers.kill();

            titleFileGateway.kill();
            sep6.kill();
            fileGatewayUser.kill();
            fileGatewayPassword.kill();
            fileGatewayBaseUrl.kill();
            fileGatewayBaseUrlPort.kill();
            fileGatewayDefaultRetries.kill();
            fileGatewayBaseFolder.kill();
            
            showDepartmentInPurchaseReceiveMobileApp.kill();
            useUserStoreAccessRights.kill();
            useArticleEanCode.kill();
            requisitionCreatorThresholdOrderMinutes.kill();
            requisitionCreatorDefaultRequiredDays.kill();
            requisitionCreatorDefaultRequiredTime.kill();
            requisitionCreatorNotificationAddresses.kill();
            requisitionCreatorSendNotification.kill();
            useRemoteCharge.kill();
            titlePurchaseQualityReceive.kill();
            sep1.kill();
            titleRequisitionReceive.kill();
            sep2.kill();
            titleRequisitionCreator.kill();
            sep3.kill();
            titleRequisitionDeliver.kill();
            sep4.kill();
            titleGeneral.kill();
            allowLaserProbePurchaseQuality.kill();
            allowPunctureProbePurchaseQuality.kill();
            allowManuallyProbePurchaseQuality.kill();

        }
        // The fields are cleared whether or not widgets were inserted; assigning null to fields
        // that were never set is harmless. isInserted and node are not reset here, so nothing
        // should lay out, enable or rebind this panel after kill.
        titleFileGateway = null;
        sep6 = null;
        fileGatewayUser = null;
        fileGatewayPassword = null;
        fileGatewayBaseUrl = null;
        fileGatewayBaseUrlPort = null;
        fileGatewayDefaultRetries = null;
        fileGatewayBaseFolder = null;
        
        titleDeployment = null;
        sep5 = null;
        deployUser = null;
        deployPassword = null;
        deployBaseUrl = null;
        deployBaseUrlPort = null;
        masterResolveServers = null;
        useCustomDocumentsInPurchaseQuality = null;
        useLabelCountInPurchaseQuality = null;
        useDayPriceInPurchaseQuality = null;
        usePurchaseQualityBulkCheck = null;
        useCamForPurchaseQualityReceive = null;
        scanDeliverySlipForPurchaseOrderAtStart = null;
        canSkipDeliverySlipForPurchaseOrderQuality = null;
        useProductRecipeCharges = null;
        showChargeNumbers = null;

        createNewRequisitionForOpenPositions = null;
        closeOrderWithAllDeliveredForOpenPositions = null;
        showDepartmentInPurchaseReceiveMobileApp = null;
        useUserStoreAccessRights = null;
        useArticleEanCode = null;
        requisitionCreatorThresholdOrderMinutes = null;
        requisitionCreatorDefaultRequiredDays = null;
        requisitionCreatorDefaultRequiredTime = null;
        requisitionCreatorNotificationAddresses = null;
        requisitionCreatorSendNotification = null;
        useRemoteCharge = null;
        allowLaserProbePurchaseQuality = null;
        allowPunctureProbePurchaseQuality = null;
        allowManuallyProbePurchaseQuality = null;
        titlePurchaseQualityReceive = null;
        sep1 = null;
        titleRequisitionReceive = null;
        sep2 = null;
        titleRequisitionCreator = null;
        sep3 = null;
        titleRequisitionDeliver = null;
        sep4 = null;
        titleGeneral = null;

    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // The superclass is updated first. The children are only updated after insertion, so a
        // call made earlier affects the panel alone and is not replayed on widgets created later.
        super.setEnabled(isEnabled);
        // Headings and separators are toggled too, so the whole panel looks disabled, not just the
        // inputs.
        if (isInserted) {
            useCustomDocumentsInPurchaseQuality.setEnabled(isEnabled);
            useLabelCountInPurchaseQuality.setEnabled(isEnabled);
            useDayPriceInPurchaseQuality.setEnabled(isEnabled);
            usePurchaseQualityBulkCheck.setEnabled(isEnabled);
            useCamForPurchaseQualityReceive.setEnabled(isEnabled);
            scanDeliverySlipForPurchaseOrderAtStart.setEnabled(isEnabled);
            canSkipDeliverySlipForPurchaseOrderQuality.setEnabled(isEnabled);
            useProductRecipeCharges.setEnabled(isEnabled);
            showChargeNumbers.setEnabled(isEnabled);
            closeOrderWithAllDeliveredForOpenPositions.setEnabled(isEnabled);
            createNewRequisitionForOpenPositions.setEnabled(isEnabled);
            showDepartmentInPurchaseReceiveMobileApp.setEnabled(isEnabled);
            useUserStoreAccessRights.setEnabled(isEnabled);
            titleDeployment.setEnabled(isEnabled);
            sep5.setEnabled(isEnabled);
            deployUser.setEnabled(isEnabled);
            deployPassword.setEnabled(isEnabled);
            deployBaseUrl.setEnabled(isEnabled);
            deployBaseUrlPort.setEnabled(isEnabled);
            masterResolveServers.setEnabled(isEnabled);
            titleFileGateway.setEnabled(isEnabled);
            sep6.setEnabled(isEnabled);
            fileGatewayUser.setEnabled(isEnabled);
            fileGatewayPassword.setEnabled(isEnabled);
            fileGatewayBaseUrl.setEnabled(isEnabled);
            fileGatewayBaseUrlPort.setEnabled(isEnabled);
            fileGatewayDefaultRetries.setEnabled(isEnabled);
            fileGatewayBaseFolder.setEnabled(isEnabled);
            useArticleEanCode.setEnabled(isEnabled);
            requisitionCreatorThresholdOrderMinutes.setEnabled(isEnabled);
            requisitionCreatorDefaultRequiredDays.setEnabled(isEnabled);
            requisitionCreatorDefaultRequiredTime.setEnabled(isEnabled);
            requisitionCreatorNotificationAddresses.setEnabled(isEnabled);
            requisitionCreatorSendNotification.setEnabled(isEnabled);
            useRemoteCharge.setEnabled(isEnabled);
            titlePurchaseQualityReceive.setEnabled(isEnabled);
            sep1.setEnabled(isEnabled);
            titleRequisitionReceive.setEnabled(isEnabled);
            sep2.setEnabled(isEnabled);
            titleRequisitionCreator.setEnabled(isEnabled);
            sep3.setEnabled(isEnabled);
            titleRequisitionDeliver.setEnabled(isEnabled);
            sep4.setEnabled(isEnabled);
            titleGeneral.setEnabled(isEnabled);
            allowLaserProbePurchaseQuality.setEnabled(isEnabled);
            allowPunctureProbePurchaseQuality.setEnabled(isEnabled);
            allowManuallyProbePurchaseQuality.setEnabled(isEnabled);

        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // Before insertion this returns null rather than an empty list, so callers must handle
        // null.
        if (isInserted) {
            // The list follows the order of the addToList calls below, which differs from the
            // screen order. For example, the deployment fields come right after the EAN checkbox
            // here, while the requisition deliver checkboxes come last both here and on screen.
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, useUserStoreAccessRights);
            CheckedListAdder.addToList(focusList, useArticleEanCode);
            CheckedListAdder.addToList(focusList, deployUser);
            CheckedListAdder.addToList(focusList, deployPassword);
            CheckedListAdder.addToList(focusList, deployBaseUrl);
            CheckedListAdder.addToList(focusList, deployBaseUrlPort);
            CheckedListAdder.addToList(focusList, masterResolveServers);
            CheckedListAdder.addToList(focusList, fileGatewayUser);
            CheckedListAdder.addToList(focusList, fileGatewayPassword);
            CheckedListAdder.addToList(focusList, fileGatewayBaseUrl);
            CheckedListAdder.addToList(focusList, fileGatewayBaseFolder);
            CheckedListAdder.addToList(focusList, fileGatewayBaseUrlPort);
            CheckedListAdder.addToList(focusList, fileGatewayDefaultRetries);
            CheckedListAdder.addToList(focusList, useCustomDocumentsInPurchaseQuality);
            CheckedListAdder.addToList(focusList, useLabelCountInPurchaseQuality);
            CheckedListAdder.addToList(focusList, useDayPriceInPurchaseQuality);
            CheckedListAdder.addToList(focusList, usePurchaseQualityBulkCheck);
            CheckedListAdder.addToList(focusList, useCamForPurchaseQualityReceive);
            CheckedListAdder.addToList(focusList, scanDeliverySlipForPurchaseOrderAtStart);
            CheckedListAdder.addToList(focusList, canSkipDeliverySlipForPurchaseOrderQuality);
            CheckedListAdder.addToList(focusList, useProductRecipeCharges);
            CheckedListAdder.addToList(focusList, showChargeNumbers);
            CheckedListAdder.addToList(focusList, useRemoteCharge);
            CheckedListAdder.addToList(focusList, allowLaserProbePurchaseQuality);
            CheckedListAdder.addToList(focusList, allowPunctureProbePurchaseQuality);
            CheckedListAdder.addToList(focusList, allowManuallyProbePurchaseQuality);
            CheckedListAdder.addToList(focusList, showDepartmentInPurchaseReceiveMobileApp);
            CheckedListAdder.addToList(focusList, requisitionCreatorThresholdOrderMinutes);
            CheckedListAdder.addToList(focusList, requisitionCreatorDefaultRequiredDays);
            CheckedListAdder.addToList(focusList, requisitionCreatorDefaultRequiredTime);
            CheckedListAdder.addToList(focusList, requisitionCreatorSendNotification);
            CheckedListAdder.addToList(focusList, requisitionCreatorNotificationAddresses);
            CheckedListAdder.addToList(focusList, closeOrderWithAllDeliveredForOpenPositions);
            CheckedListAdder.addToList(focusList, createNewRequisitionForOpenPositions);
            return focusList;
        } else {
            return null;
        }
    }

    /**
     * Intentionally empty override; the given container is ignored.
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
        // The body is empty in both branches, so this panel never moves focus itself.
        if (isInserted) {
        }
    }

    @Override
    public void saveIt() {
        // The superclass save step runs first, on the calling thread. The work below is packaged
        // as a ThreadSafeExecutable and started through ThreadSafeLoader.run.
        super.saveIt();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Uses the metamodel constant to reach the barcode settings child of the root
                // system settings node.
                Node<BarcodeSettingsComplete> barCodeNode = node.getChildNamed(SystemSettingsComplete_.barCodeSettings);
                // The barcode child is committed before its value is read, and the root is
                // committed afterwards. value is therefore taken from the child after its own
                // commit.
                barCodeNode.commitThis(BarcodeSettingsComplete.class);
                BarcodeSettingsComplete value = barCodeNode.getValue();
                node.commitThis(SystemSettingsComplete.class);
                SystemSettingsComplete s = node.getValue(SystemSettingsComplete.class);
                // Attaches the same barcode object to the root's SystemSettingsComplete, so the
                // root object holds what is sent to the service.
                s.setBarCodeSettings(value);
                // Only the barcode settings go to updateSettings, not the whole system settings.
                // If the service throws, the exception leaves loadData after both commits but
                // before the node is refilled.
                value = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class)
                                .updateSettings(value).getValue();
                // The copy returned by the service replaces the sent one inside s.
                s.setBarCodeSettings(value);
                // The node is cleared and refilled from s at index 0, then updateNode runs. The
                // widgets keep pointing into this same node tree; no new node is handed back.
                node.removeExistingValues();
                node.setValue(s, 0);
                node.updateNode();
                // Returns null rather than a node. The result of the save lives in the refilled
                // node, not in a value passed back from the job.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names this panel as the RemoteLoader for the job.
                return SettingsBarCodeConfig.this;
            }

            @Override
            public long getID() {
                // Both the save job and the load job return the constant 0 here.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadData() {
        // The superclass load step runs first. The fetch below is then queued through
        // ThreadSafeLoader like the save.
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Calls getSettingsUnCached. The node it returns is the job's result, and
                // remoteObjectLoaded receives a Node of the same shape.
                return ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class)
                                .getSettingsUnCached();
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsBarCodeConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The superclass always sees the node. Only when currentState is LOAD is it stored and
        // bound; in any other state the widgets keep their current bindings.
        super.remoteObjectLoaded(node);
        if (currentState == LoadingState.LOAD) {
            setNode(node);
        }
    }

    @SuppressWarnings("unchecked")
    private void setNode(Node<?> node) {
        this.node = (Node<SystemSettingsComplete>) node;
        // The node is kept even when no widgets exist, but the widgets are not bound. Nothing here
        // binds them later, so a node that arrives before insertElements leaves the widgets
        // unbound until another LOAD.
        if (!isInserted) {
            return;
        }
        Node<BarcodeSettingsComplete> barSettings = this.node
                .getChildNamed(SystemSettingsComplete_.barCodeSettings);
        // If the system settings carry no barcode settings yet, a fresh BarcodeSettingsComplete
        // with a new client id from ADTO.getNextId is placed at index 0. Every getChildNamed call
        // below then has a value to bind to, and saveIt has an object to send.
        if (barSettings.getValue() == null) {
            BarcodeSettingsComplete settingsComplete = new BarcodeSettingsComplete();
            settingsComplete.setClientOId(ADTO.getNextId());
            barSettings.setValue(settingsComplete, 0);
        }
        // Each widget is bound by handing its inner element the matching child node of
        // barSettings. Several child names differ from the field names, so when adding a setting,
        // match it by the BarcodeSettingsComplete_ constant, not by the widget's name.
        closeOrderWithAllDeliveredForOpenPositions.getElement()
                .setNode(barSettings
                        .getChildNamed(BarcodeSettingsComplete_.closeOrderWithAllDeliveredForOpenPositions));

        createNewRequisitionForOpenPositions.getElement()
                .setNode(barSettings
                        .getChildNamed(BarcodeSettingsComplete_.createNewRequisitionForOpenPositions));

        showDepartmentInPurchaseReceiveMobileApp.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.showDepartmentInPurchaseReceiveMobileApp));
        useUserStoreAccessRights.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.useUserStoreAccessRights));
        useArticleEanCode.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.useArticleEanCode));
        // The customs documents checkbox binds to useCustomsDocuments, and the next two bind to
        // the shorter names useLabelCount and useDayPrice.
        useCustomDocumentsInPurchaseQuality.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.useCustomsDocuments));
        useLabelCountInPurchaseQuality.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.useLabelCount));
        useDayPriceInPurchaseQuality.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.useDayPrice));
        usePurchaseQualityBulkCheck.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.usePurchaseQualityBulkCheck));

        useCamForPurchaseQualityReceive.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.useCamForPurchaseQualityReceive));
        scanDeliverySlipForPurchaseOrderAtStart.getElement()
                .setNode(
                        barSettings.getChildNamed(BarcodeSettingsComplete_.scanDeliverySlipForPurchaseOrderAtStart));
        // This checkbox binds to allowedDeliverySlipSkip, not to a child named after the field.
        canSkipDeliverySlipForPurchaseOrderQuality.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.allowedDeliverySlipSkip));
        useProductRecipeCharges.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.useProductRecipeCharges));
        showChargeNumbers.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.showChargeNumbers));

        // The threshold field binds to requisitionCreatorThresholdMinutes, without "Order" in the
        // child name.
        requisitionCreatorThresholdOrderMinutes.getElement()
                .setNode(
                        barSettings.getChildNamed(BarcodeSettingsComplete_.requisitionCreatorThresholdMinutes));
        requisitionCreatorDefaultRequiredDays.getElement()
                .setNode(
                        barSettings.getChildNamed(BarcodeSettingsComplete_.requisitionCreatorDefaultRequiredDays));
        requisitionCreatorDefaultRequiredTime.getElement()
                .setNode(
                        barSettings.getChildNamed(BarcodeSettingsComplete_.requisitionCreatorDefaultRequiredTime));
        requisitionCreatorNotificationAddresses.getElement()
                .setNode(
                        barSettings
                                .getChildNamed(BarcodeSettingsComplete_.requisitionCreatorNotificationAddresses));
        requisitionCreatorSendNotification.getElement()
                .setNode(
                        barSettings.getChildNamed(BarcodeSettingsComplete_.requisitionCreatorSendNotification));
        // Binds to useRemoteChargeBarcode.
        useRemoteCharge.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.useRemoteChargeBarcode));

        allowLaserProbePurchaseQuality.getElement()
                .setNode(
                        barSettings.getChildNamed(BarcodeSettingsComplete_.laserProbeForPurchaseQualityAllowed));
        allowPunctureProbePurchaseQuality.getElement()
                .setNode(
                        barSettings
                                .getChildNamed(BarcodeSettingsComplete_.punctureProbeForPurchaseQualityAllowed));
        allowManuallyProbePurchaseQuality.getElement()
                .setNode(
                        barSettings
                                .getChildNamed(BarcodeSettingsComplete_.manuallyProbeForPurchaseQualityAllowed));
        // The deployment fields bind to the children prefixed mobileDeploy, plus
        // masterResolveServers.
        deployUser.getElement().setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.mobileDeployUser));
        deployPassword.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.mobileDeployPassword));
        deployBaseUrl.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.mobileDeployBaseUrl));
        deployBaseUrlPort.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.mobileDeployBaseUrlPort));
        masterResolveServers.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.masterResolveServers));
        fileGatewayUser.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.fileGatewayUser));
        // The password and folder children use the fileGateWay spelling, with a capital W.
        fileGatewayPassword.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.fileGateWayPassword));
        fileGatewayBaseUrl.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.fileGatewayBaseUrl));
        fileGatewayBaseUrlPort.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.fileGatewayBaseUrlPort));
        fileGatewayDefaultRetries.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.fileGatewayDefaultRetries));
        fileGatewayBaseFolder.getElement()
                .setNode(barSettings.getChildNamed(BarcodeSettingsComplete_.fileGateWayFolder));
    }

    /**
     * Stacks every viewport child in one column at x = 10. Each row's y is the bottom of the row
     * above plus a 10 pixel gap.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height starts with one 10 pixel gap and adds each component's preferred height plus
            // a gap. The width stays 0. h is an int and getHeight is a double, so each += narrows
            // the sum back to int. For example, h = 10 plus a label of 18.0 plus 10 gives 38.
            int border = 10;
            int h = border;
            // Before insertion the preferred size is 0 by 10, the first gap alone.
            if (isInserted) {
                h += titlePurchaseQualityReceive.getPreferredSize().getHeight() + border;
                h += sep1.getPreferredSize().getHeight() + border;

                h += titleRequisitionReceive.getPreferredSize().getHeight() + border;
                h += sep2.getPreferredSize().getHeight() + border;

                h += titleRequisitionCreator.getPreferredSize().getHeight() + border;
                h += sep3.getPreferredSize().getHeight() + border;

                h += titleRequisitionDeliver.getPreferredSize().getHeight() + border;
                h += sep4.getPreferredSize().getHeight() + border;

                h += titleGeneral.getPreferredSize().getHeight() + border;
                h += titleDeployment.getPreferredSize().getHeight() + border;
                h += sep5.getPreferredSize().getHeight() + border;
                h += deployUser.getPreferredSize().getHeight() + border;
                h += deployPassword.getPreferredSize().getHeight() + border;
                h += deployBaseUrl.getPreferredSize().getHeight() + border;
                h += deployBaseUrlPort.getPreferredSize().getHeight() + border;
                h += masterResolveServers.getPreferredSize().getHeight() + border;
                
                h += titleFileGateway.getPreferredSize().getHeight() + border;
                h += sep6.getPreferredSize().getHeight() + border;
                h += fileGatewayUser.getPreferredSize().getHeight() + border;
                h += fileGatewayPassword.getPreferredSize().getHeight() + border;
                h += fileGatewayBaseUrl.getPreferredSize().getHeight() + border;
                h += fileGatewayBaseFolder.getPreferredSize().getHeight() + border;
                h += fileGatewayBaseUrlPort.getPreferredSize().getHeight() + border;
                h += fileGatewayDefaultRetries.getPreferredSize().getHeight() + border;

                h += allowLaserProbePurchaseQuality.getPreferredSize().getHeight() + border;
                h += allowPunctureProbePurchaseQuality.getPreferredSize().getHeight() + border;
                h += allowManuallyProbePurchaseQuality.getPreferredSize().getHeight() + border;

                // From here the height and the gap are added in separate statements, with the same
                // 10 pixel step as above.
                h += useUserStoreAccessRights.getPreferredSize().getHeight();
                h += border;
                h += requisitionCreatorThresholdOrderMinutes.getPreferredSize().getHeight();
                h += border;
                h += requisitionCreatorDefaultRequiredDays.getPreferredSize().getHeight();
                h += border;
                h += requisitionCreatorDefaultRequiredTime.getPreferredSize().getHeight();
                h += border;
                h += requisitionCreatorSendNotification.getPreferredSize().getHeight();
                h += border;
                h += requisitionCreatorNotificationAddresses.getPreferredSize().getHeight();
                h += border;
                h += closeOrderWithAllDeliveredForOpenPositions.getPreferredSize().getHeight();
                h += border;
                h += createNewRequisitionForOpenPositions.getPreferredSize().getHeight();
                h += border;
                h += showDepartmentInPurchaseReceiveMobileApp.getPreferredSize().getHeight();
                h += border;
                h += useArticleEanCode.getPreferredSize().getHeight() + border;
                h += border;
                h += useCustomDocumentsInPurchaseQuality.getPreferredSize().getHeight();
                h += border;
                h += useLabelCountInPurchaseQuality.getPreferredSize().getHeight();
                h += border;
                h += useDayPriceInPurchaseQuality.getPreferredSize().getHeight();
                h += border;
                h += usePurchaseQualityBulkCheck.getPreferredSize().getHeight();
                h += border;
                h += useCamForPurchaseQualityReceive.getPreferredSize().getHeight();
                h += border;
                h += scanDeliverySlipForPurchaseOrderAtStart.getPreferredSize().getHeight();
                h += border;
                h += canSkipDeliverySlipForPurchaseOrderQuality.getPreferredSize().getHeight();
                h += border;
                h += useProductRecipeCharges.getPreferredSize().getHeight();
                h += border;
                h += showChargeNumbers.getPreferredSize().getHeight();
                h += border;
                h += useRemoteCharge.getPreferredSize().getHeight();
                // Every component placed by layoutContainer appears in this sum. A new row must be
                // added both here and in layoutContainer, or the scroll height will not match the
                // column.
                h += border;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Only the separators use this width; every other row is given its preferred size. A
            // 600 pixel wide viewport gives 560 pixel separators from x = 10 to 570.
            int w = parent.getWidth() - 40;
            int border = 10;
            if (isInserted) {
                // The chain must run top to bottom with setSize before the next setLocation. Each
                // row reads getY and getHeight of the one above, and an unsized row would report
                // height 0. Example: titleGeneral at y 10 with height 20 puts
                // useUserStoreAccessRights at 10 + 20 + 10 = 40.
                titleGeneral.setLocation(border, border);
                titleGeneral.setSize(titleGeneral.getPreferredSize());

                useUserStoreAccessRights.setLocation(border, titleGeneral.getY() + titleGeneral.getHeight() + border);
                useUserStoreAccessRights.setSize(useUserStoreAccessRights.getPreferredSize());

                useArticleEanCode.setLocation(border, useUserStoreAccessRights.getY() + useUserStoreAccessRights.getHeight()
                        + border);
                useArticleEanCode.setSize(useArticleEanCode.getPreferredSize());

                // sep1 closes the General block on screen, even though insertElements paired it
                // with the purchase quality heading.
                sep1.setLocation(border, useArticleEanCode.getY() + useArticleEanCode.getHeight() + border);
                sep1.setSize(w, (int) sep1.getPreferredSize().getHeight());

                // Deployment block: heading, then user, password, base URL, port and resolve
                // servers.
                titleDeployment.setLocation(border, sep1.getY() + sep1.getHeight() + border);
                titleDeployment.setSize(titleDeployment.getPreferredSize());
                deployUser.setLocation(border, titleDeployment.getY() + titleDeployment.getHeight() + border);
                deployUser.setSize(deployUser.getPreferredSize());
                deployPassword.setLocation(border, deployUser.getY() + deployUser.getHeight() + border);
                deployPassword.setSize(deployPassword.getPreferredSize());
                deployBaseUrl.setLocation(border, deployPassword.getY() + deployPassword.getHeight() + border);
                deployBaseUrl.setSize(deployBaseUrl.getPreferredSize());
                deployBaseUrlPort.setLocation(border, deployBaseUrl.getY() + deployBaseUrl.getHeight() + border);
                deployBaseUrlPort.setSize(deployBaseUrlPort.getPreferredSize());
                masterResolveServers.setLocation(border, deployBaseUrlPort.getY() + deployBaseUrlPort.getHeight() + border);
                masterResolveServers.setSize(masterResolveServers.getPreferredSize());
                
                // sep6 sits above the file gateway heading. In this block the folder row is placed
                // before the port and retries rows.
                sep6.setLocation(border, masterResolveServers.getY() + masterResolveServers.getHeight() + border);
                sep6.setSize(w, (int) sep6.getPreferredSize().getHeight());
                titleFileGateway.setLocation(border, sep6.getY() + sep6.getHeight() + border);
                titleFileGateway.setSize(titleFileGateway.getPreferredSize());
                fileGatewayUser.setLocation(border, titleFileGateway.getY() + titleFileGateway.getHeight() + border);
                fileGatewayUser.setSize(fileGatewayUser.getPreferredSize());
                fileGatewayPassword.setLocation(border, fileGatewayUser.getY() + fileGatewayUser.getHeight() + border);
                fileGatewayPassword.setSize(fileGatewayPassword.getPreferredSize());
                fileGatewayBaseUrl.setLocation(border, fileGatewayPassword.getY()
                        + fileGatewayPassword.getHeight() + border);
                fileGatewayBaseUrl.setSize(fileGatewayBaseUrl.getPreferredSize());
                fileGatewayBaseFolder.setLocation(border, fileGatewayBaseUrl.getY()
                        + fileGatewayBaseUrl.getHeight() + border);
                fileGatewayBaseFolder.setSize(fileGatewayBaseFolder.getPreferredSize());
                fileGatewayBaseUrlPort.setLocation(border, fileGatewayBaseFolder.getY()
                        + fileGatewayBaseFolder.getHeight() + border);
                fileGatewayBaseUrlPort.setSize(fileGatewayBaseUrlPort.getPreferredSize());
                fileGatewayDefaultRetries.setLocation(border, fileGatewayBaseUrlPort.getY()
                        + fileGatewayBaseUrlPort.getHeight() + border);
                fileGatewayDefaultRetries.setSize(fileGatewayDefaultRetries.getPreferredSize());

                // sep5 closes the file gateway block and opens the purchase quality block.
                sep5.setLocation(border, fileGatewayDefaultRetries.getY()
                        + fileGatewayDefaultRetries.getHeight() + border);
                sep5.setSize(w, (int) sep5.getPreferredSize().getHeight());

                // The purchase quality section shows the document, label, price and bulk
                // checkboxes, the delivery slip and charge rows, useRemoteCharge and the three
                // probe permissions.
                titlePurchaseQualityReceive.setLocation(border, sep5.getY() + sep5.getHeight() + border);
                titlePurchaseQualityReceive.setSize(titlePurchaseQualityReceive.getPreferredSize());
                useCustomDocumentsInPurchaseQuality.setLocation(border, titlePurchaseQualityReceive.getY()
                        + titlePurchaseQualityReceive.getHeight() + border);
                useCustomDocumentsInPurchaseQuality.setSize(useCustomDocumentsInPurchaseQuality.getPreferredSize());
                useLabelCountInPurchaseQuality.setLocation(border, useCustomDocumentsInPurchaseQuality.getY()
                        + useCustomDocumentsInPurchaseQuality.getHeight() + border);
                useLabelCountInPurchaseQuality.setSize(useLabelCountInPurchaseQuality.getPreferredSize());
                useDayPriceInPurchaseQuality.setLocation(border, useLabelCountInPurchaseQuality.getY()
                        + useLabelCountInPurchaseQuality.getHeight() + border);
                useDayPriceInPurchaseQuality.setSize(useDayPriceInPurchaseQuality.getPreferredSize());
                usePurchaseQualityBulkCheck.setLocation(border, useDayPriceInPurchaseQuality.getY()
                        + useDayPriceInPurchaseQuality.getHeight() + border);
                usePurchaseQualityBulkCheck.setSize(usePurchaseQualityBulkCheck.getPreferredSize());

                useCamForPurchaseQualityReceive.setLocation(border, usePurchaseQualityBulkCheck.getY()
                        + usePurchaseQualityBulkCheck.getHeight() + border);
                useCamForPurchaseQualityReceive.setSize(useCamForPurchaseQualityReceive.getPreferredSize());

                scanDeliverySlipForPurchaseOrderAtStart.setLocation(border, useCamForPurchaseQualityReceive.getY()
                        + useCamForPurchaseQualityReceive.getHeight() + border);
                scanDeliverySlipForPurchaseOrderAtStart.setSize(scanDeliverySlipForPurchaseOrderAtStart
                        .getPreferredSize());

                canSkipDeliverySlipForPurchaseOrderQuality.setLocation(border, scanDeliverySlipForPurchaseOrderAtStart.getY()
                        + scanDeliverySlipForPurchaseOrderAtStart.getHeight() + border);
                canSkipDeliverySlipForPurchaseOrderQuality.setSize(canSkipDeliverySlipForPurchaseOrderQuality
                        .getPreferredSize());

                useProductRecipeCharges.setLocation(border, canSkipDeliverySlipForPurchaseOrderQuality.getY()
                        + canSkipDeliverySlipForPurchaseOrderQuality.getHeight() + border);
                useProductRecipeCharges.setSize(useProductRecipeCharges.getPreferredSize());
                
                showChargeNumbers.setLocation(border, useProductRecipeCharges.getY()
                        + useProductRecipeCharges.getHeight() + border);
                showChargeNumbers.setSize(showChargeNumbers.getPreferredSize());

                useRemoteCharge.setLocation(border, showChargeNumbers.getY()
                        + showChargeNumbers.getHeight() + border);
                useRemoteCharge.setSize(useRemoteCharge.getPreferredSize());

                allowLaserProbePurchaseQuality.setLocation(border, useRemoteCharge.getY() + useRemoteCharge.getHeight()
                        + border);
                allowLaserProbePurchaseQuality.setSize(allowLaserProbePurchaseQuality.getPreferredSize());

                allowPunctureProbePurchaseQuality.setLocation(border, allowLaserProbePurchaseQuality.getY()
                        + allowLaserProbePurchaseQuality.getHeight() + border);
                allowPunctureProbePurchaseQuality.setSize(allowPunctureProbePurchaseQuality.getPreferredSize());

                allowManuallyProbePurchaseQuality.setLocation(border, allowPunctureProbePurchaseQuality.getY()
                        + allowPunctureProbePurchaseQuality.getHeight() + border);
                allowManuallyProbePurchaseQuality.setSize(allowManuallyProbePurchaseQuality.getPreferredSize());

                // sep2 opens the requisition receive section, which holds only the department
                // checkbox.
                sep2.setLocation(border, allowManuallyProbePurchaseQuality.getY()
                        + allowManuallyProbePurchaseQuality.getHeight() + border);
                sep2.setSize(w, (int) sep2.getPreferredSize().getHeight());
                titleRequisitionReceive.setLocation(border, sep2.getY() + sep2.getHeight() + border);
                titleRequisitionReceive.setSize(titleRequisitionReceive.getPreferredSize());

                showDepartmentInPurchaseReceiveMobileApp.setLocation(border, titleRequisitionReceive.getY() + titleRequisitionReceive.getHeight() + border);
                showDepartmentInPurchaseReceiveMobileApp.setSize(showDepartmentInPurchaseReceiveMobileApp.getPreferredSize());

                // sep3 opens the requisition creator section: threshold, required days, required
                // time, then the notification checkbox above the address field.
                sep3.setLocation(border, showDepartmentInPurchaseReceiveMobileApp.getY()
                        + showDepartmentInPurchaseReceiveMobileApp.getHeight() + border);
                sep3.setSize(w, (int) sep3.getPreferredSize().getHeight());
                titleRequisitionCreator.setLocation(border, sep3.getY() + sep3.getHeight() + border);
                titleRequisitionCreator.setSize(titleRequisitionCreator.getPreferredSize());

                requisitionCreatorThresholdOrderMinutes.setLocation(border, titleRequisitionCreator.getY() + titleRequisitionCreator.getHeight() + border);
                requisitionCreatorThresholdOrderMinutes.setSize(requisitionCreatorThresholdOrderMinutes.getPreferredSize());

                requisitionCreatorDefaultRequiredDays.setLocation(border, requisitionCreatorThresholdOrderMinutes.getY()
                        + requisitionCreatorThresholdOrderMinutes.getHeight() + border);
                requisitionCreatorDefaultRequiredDays.setSize(requisitionCreatorDefaultRequiredDays.getPreferredSize());

                requisitionCreatorDefaultRequiredTime.setLocation(border, requisitionCreatorDefaultRequiredDays.getY()
                        + requisitionCreatorDefaultRequiredDays.getHeight() + border);
                requisitionCreatorDefaultRequiredTime.setSize(requisitionCreatorDefaultRequiredTime.getPreferredSize());

                requisitionCreatorSendNotification.setLocation(border, requisitionCreatorDefaultRequiredTime.getY()
                        + requisitionCreatorDefaultRequiredTime.getHeight() + border);
                requisitionCreatorSendNotification.setSize(requisitionCreatorSendNotification.getPreferredSize());

                requisitionCreatorNotificationAddresses.setLocation(border, requisitionCreatorSendNotification.getY()
                        + requisitionCreatorSendNotification.getHeight() + border);
                requisitionCreatorNotificationAddresses.setSize(requisitionCreatorNotificationAddresses
                        .getPreferredSize());

                // sep4 opens the requisition deliver section. Its two checkboxes are the last rows
                // in the column.
                sep4.setLocation(border, requisitionCreatorNotificationAddresses.getY()
                        + requisitionCreatorNotificationAddresses.getHeight() + border);
                sep4.setSize(w, (int) sep4.getPreferredSize().getHeight());
                titleRequisitionDeliver.setLocation(border, sep4.getY() + sep4.getHeight() + border);
                titleRequisitionDeliver.setSize(titleRequisitionDeliver.getPreferredSize());

                closeOrderWithAllDeliveredForOpenPositions.setLocation(border, titleRequisitionDeliver.getY()
                        + titleRequisitionDeliver.getHeight() + border);
                closeOrderWithAllDeliveredForOpenPositions.setSize(closeOrderWithAllDeliveredForOpenPositions
                        .getPreferredSize());

                createNewRequisitionForOpenPositions.setLocation(border, closeOrderWithAllDeliveredForOpenPositions.getY()
                        + closeOrderWithAllDeliveredForOpenPositions.getHeight() + border);
                createNewRequisitionForOpenPositions.setSize(createNewRequisitionForOpenPositions.getPreferredSize());

            }
        }
    }

    /**
     * Lays out the panel itself. Its only managed child is the scroll pane, with a 1 pixel inset
     * on every side.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred size 0 by 0, so the panel's size is set entirely by its container.
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(Container parent) {
            // layoutAnimation runs on every pass, before the isInserted check, so it also runs
            // while the panel has no widgets.
            layoutAnimation(parent);
            if (isInserted) {
                // A 1 pixel inset on each side: an 800 by 600 panel gets a 798 by 598 scroll pane
                // at (1, 1).
                scrollPane.setLocation(1, 1);
                scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
            }
        }
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        // Always returns a new empty list, so this panel reports no validation problems before a
        // save.
        return new ArrayList<ScreenValidationObject>();
    }

}
