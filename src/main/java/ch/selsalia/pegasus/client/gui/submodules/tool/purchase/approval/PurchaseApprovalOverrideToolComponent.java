/*
 * Edits the exception entries of the purchase approval settings in a table shown inside a popup.
 * When the popup is attached, the settings are loaded in the background while the table is hidden
 * behind a loading animation. The loadingSettings flag tells remoteObjectLoaded whether the
 * arriving node is those settings or something for the base class. On OK, the node is committed
 * and the table validated. The settings are then saved in the background, the cached copy is
 * refreshed, and the popup closes. Cancel just closes the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.approval;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.PurchaseApprovalOverrideTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.PurchaseApprovalSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PurchaseApprovalOverrideToolComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Takes the settings' steps as the entries it offers and edits the settings' exceptions.
     */
    private final PurchaseApprovalOverrideTable overrideTable;

    /**
     * Set once the load finishes; enterPressed reads and commits it, so OK must not be handled
     * before loading is done.
     */
    Node<PurchaseApprovalSettingsComplete> settingsNode;

    /**
     * True from the start of the load until its node arrives; it selects the branch in
     * remoteObjectLoaded and the text in getProgressText.
     */
    private boolean loadingSettings;

    public PurchaseApprovalOverrideToolComponent() {
        super(false, false);
        this.getViewContainer().setLayout(new Layout());
        this.overrideTable = new PurchaseApprovalOverrideTable();
        this.overrideTable.setProgress(1);
        this.getViewContainer().add(this.overrideTable);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Components and the OK text can only be set after the popup is known, so this runs here
        // rather than in the constructor.
        this.createComponents();
        this.popup.setOkButtonText(Words.Save);
        this.removeInheritedComponents();
        this.ensureAnimation(Words.LoadData);
        // The flag must be set before the load starts so that the node arriving in
        // remoteObjectLoaded is treated as the settings.
        this.loadingSettings = true;
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                SystemSettingsServiceManager service = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
                PurchaseApprovalSettingsComplete settings = service.getPurchaseReleaseSettings().getValue();
                // If the server has no settings yet, a new empty object with a fresh client id is
                // edited instead, and it is created on the first save.
                if (settings == null) {
                    settings = new PurchaseApprovalSettingsComplete();
                    settings.setClientOId(ADTO.getNextId());
                }
                return INodeCreator.getDefaultImpl().getNode4DTO(settings, false, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                return PurchaseApprovalOverrideToolComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        // While loading, the node is kept and fed to the table, with steps as the entries on offer
        // and exceptions as the edited rows. The flag is then cleared and the hidden components
        // are shown again. Any other node goes to the base class.
        if (this.loadingSettings) {
            this.settingsNode = node;
            this.removeAnimation(false);
            this.overrideTable.setAvailableEntriesNode(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.steps));
            this.overrideTable.setNode(this.settingsNode.getChildNamed(PurchaseApprovalSettingsComplete_.exceptions));
            this.loadingSettings = false;
            this.showInheritedComponents();
            return;
        }
        super.remoteObjectLoaded(node);
    }

    @Override
    public void showInheritedComponents() {
        super.showInheritedComponents();
        this.overrideTable.setVisible(true);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        this.overrideTable.setVisible(false);
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            this.popup.hidePopUp();
            return;
        }

        // The commit comes before validation, so the values checked and saved are those written
        // back into the settings object.
        this.settingsNode.commit(PurchaseApprovalSettingsComplete.class);
        List<ScreenValidationObject> validations = this.overrideTable.validateTable();
        // Fatal validation results stop the save and keep the popup open with an error dialog;
        // results that are not fatal do not block saving.
        if (ScreenValidationObject.isFatal(validations)) {
            InnerPopupFactory.showErrorDialog(validations, Words.UnableToSave, this);
            return;
        }

        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // Shows the progress animation, whose text is SaveData because loadingSettings is
                // false by now, and disables the editor before the service call.
                PurchaseApprovalOverrideToolComponent.this.ensureAnimation();
                PurchaseApprovalOverrideToolComponent.this.setEnabled(false);
                PurchaseApprovalSettingsComplete settings = PurchaseApprovalOverrideToolComponent.this.settingsNode.getValue();
                SystemSettingsServiceManager service = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
                // The object sent back by the server replaces the local one, and that returned
                // value is what gets wrapped in the node.
                settings = service.updateSettings(settings).getValue();
                PurchaseApprovalOverrideToolComponent.this.refreshPurchaseApprovalSettingsCache();
                return INodeCreator.getDefaultImpl().getNode4DTO(settings, false, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                // A separate loader handles the result, so a successful save only closes the popup
                // and does not go through this component's remoteObjectLoaded. A failure shows an
                // error dialog and leaves the popup open.
                return new RemoteLoader() {
                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        PurchaseApprovalOverrideToolComponent.this.popup.hidePopUp();
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        InnerPopupFactory.showErrorDialog(exception, PurchaseApprovalOverrideToolComponent.this);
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

    /**
     * Drops the node affix named for the settings class, then calls the cached settings getter, so
     * the cache does not keep the values from before the save.
     */
    final void refreshPurchaseApprovalSettingsCache() throws Exception {
        DefaultServiceManager service = ServiceManagerRegistry.getService(DefaultServiceManager.class);
        String affixName = service.getAffixNameForClass(PurchaseApprovalSettingsComplete.class);
        NodeToolkit.removeAffixNamed(affixName);
        SystemSettingsServiceManager serviceManager = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
        serviceManager.getPurchaseReleaseSettingsCached();
    }

    @Override
    protected String getFinishedText() {
        return Words.DataSaved;
    }

    @Override
    protected String getProgressText() {
        // Used as the animation text, so it reads LoadData during the first load and SaveData
        // afterwards.
        return this.loadingSettings ? Words.LoadData : Words.SaveData;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Nothing is handed back to the popup; saving happens in enterPressed.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return this.overrideTable.isInnerComponent(c);
    }

    @Override
    public String getTitleString() {
        return "Purchase Approval Overrides";
    }

    @Override
    public String getTitleValue() {
        return "";
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    private class Layout extends DefaultLayout {

        @SuppressWarnings("synthetic-access")
        @Override
        public void layoutContainer(Container parent) {
            // The table sits below the inherited components with a border gap on every side and a
            // fixed height of 320.
            int cy = layoutInheritedComponents(parent);
            PurchaseApprovalOverrideToolComponent.this.overrideTable.setLocation(PurchaseApprovalOverrideToolComponent.this.border, cy + PurchaseApprovalOverrideToolComponent.this.border);
            PurchaseApprovalOverrideToolComponent.this.overrideTable.setSize(parent.getWidth() - 2 * PurchaseApprovalOverrideToolComponent.this.border, 320);
        }

        @SuppressWarnings("synthetic-access")
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred height is the inherited height plus the table's 320 plus the top and
            // bottom borders; with a border of 10 and 40 inherited, that gives 380.
            return new Dimension(0, getInheritedComponentsHeight() + 320 + 2 * PurchaseApprovalOverrideToolComponent.this.border);
        }
    }
}
