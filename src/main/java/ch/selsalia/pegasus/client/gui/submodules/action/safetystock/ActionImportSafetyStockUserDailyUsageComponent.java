/*
 * Popup body that uploads a user daily usage file and imports it into the safety stock of a table
 * row. The constructor wraps a new PegasusFileComplete, with a fresh client id and IMPORT
 * category, in a node for a FileChooserPanel and adds it under a title to a view container with a
 * custom Layout. startPrinting checks that a local file is chosen. It then, in a
 * ThreadSafeExecutable, uploads the file, calls importUserDailyUsage with a reference to the
 * safety stock's id and puts the result into the popup's node. remoteObjectLoaded copies the
 * loaded value into the row's node and refreshes the table cells. kill releases the chooser and
 * all references once.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.safetystock;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.safetystock.SafetyStockServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ActionImportSafetyStockUserDailyUsageComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the row's safety stock; it is read for the title and by loadData, which replaces its
     * values with the import result.
     */
    private Node<SafetyStockLight> node;

    private RowModel<SafetyStockLight> rowModel;

    private TitledItem<FileChooserPanel> fileChooser;

    public ActionImportSafetyStockUserDailyUsageComponent(Node<SafetyStockLight> node,
            RowModel<SafetyStockLight> rowModel) {
        super(false, false);
        this.node = node;
        this.rowModel = rowModel;
        // The custom layout is set before any child is added, so the chooser is placed by Layout.
        getViewContainer().setLayout(new Layout());
        createComponents();
        PegasusFileComplete file = new PegasusFileComplete();
        // The file gets a new client-side id from ADTO.getNextId.
        file.setClientOId(ADTO.getNextId());
        file.setCategory(FileCategoryE.IMPORT);
        FileChooserPanel fileChooserPanel = new FileChooserPanel(false, Words.Choose, "", false);
        fileChooserPanel.setNode(
                INodeCreator.getDefaultImpl().getNode4DTO(file, false, false));
        this.fileChooser = new TitledItem<FileChooserPanel>(fileChooserPanel, Words.UploadFile,
                TitledItem.TitledItemOrientation.NORTH);
        getViewContainer().add(this.fileChooser);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
        return Words.Import;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleValue() {
        // With a name value of Main this yields Words.UserDailyUsage followed by " - Main".
        return Words.UserDailyUsage + " - " + node.getChildNamed(SafetyStockLight_.name).getValue();
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // No print configuration is supplied for this popup.
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The inherited focus list is copied so the chooser is added to the copy, not to the list
        // super returned.
        List<Component> focusList = new ArrayList<Component>(super.getFocusComponents());
        CheckedListAdder.addToList(focusList, this.fileChooser);
        return focusList;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The popup returns no values for any PopupAction.
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Checked for null because kill sets fileChooser to null.
        if (this.fileChooser != null) {
            this.fileChooser.setVisible(false);
        }
    }

    @Override
    protected String getProgressText() {
        return Words.Import;
    }

    @Override
    protected void startPrinting() {
        // The chosen file is the value of the chooser's node, the object built in the constructor
        // or whatever the panel placed there.
        PegasusFileComplete selectedFile = this.fileChooser.getElement().getNode().getValue();
        // When no file or no local file is set, an error dialog is shown and the method returns
        // before super.startPrinting, so no task is started.
        if (selectedFile == null || selectedFile.getLocalFile() == null) {
            InnerPopupFactory.showErrorDialog(Words.NoFileSelected, this);
            return;
        }
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                SafetyStockLight safetyStock = node.getValue(SafetyStockLight.class);
                // The category is set to IMPORT again on the object actually uploaded, whatever
                // the chooser's node now holds.
                selectedFile.setCategory(FileCategoryE.IMPORT);
                // The upload is made with an empty array, so no transfer listeners are passed.
                PegasusFileComplete uploadedFile = FileTransferUtil.upload(selectedFile, new FileTransferListener[] {});
                SafetyStockComplete importedSafetyStock = ServiceManagerRegistry
                        .getService(SafetyStockServiceManager.class)
                        .importUserDailyUsage(new SafetyStockReference(safetyStock.getId()), uploadedFile).getValue();
                // Old node values are removed before the imported SafetyStockComplete is stored at
                // 0L, then updateNode is called on the node before it is returned.
                node.removeExistingValues();
                node.setValue(importedSafetyStock, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionImportSafetyStockUserDailyUsageComponent.this;
            }

            @Override
            public long getID() {
                // Every run of this task reports the fixed ID 0.
                return 0;
            }

        };
        ThreadSafeLoader.run(run);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        // Writes the loaded value into the row model's node so the table row shows the imported
        // safety stock, then the view's cells are refreshed.
        this.rowModel.getNode().setValue(node.getValue(), 0L);
        this.rowModel.getView().refreshCells();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // A second call returns at once, so the chooser is killed only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.fileChooser != null) {
            this.fileChooser.kill();
        }
        // References are cleared after killing, which is why removeInheritedComponents and
        // preferredLayoutSize test fileChooser for null.
        this.fileChooser = null;
        this.node = null;
        this.rowModel = null;
    }

    /**
     * Stacks the chooser under the inherited components with a border gap and a fixed preferred
     * width.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the inherited height, plus a border and the chooser's height when it
            // exists, plus two borders. With 100, a border of 5 and a chooser of 40 this gives 100
            // + 5 + 40 + 10 = 155, and the preferred size is 450 by 155.
            int h = ActionImportSafetyStockUserDailyUsageComponent.this.getInheritedComponentsHeight();
            if (ActionImportSafetyStockUserDailyUsageComponent.this.fileChooser != null) {
                h += ActionImportSafetyStockUserDailyUsageComponent.this.border;
                // The double height is added through +=, which casts the sum back to int.
                h += ActionImportSafetyStockUserDailyUsageComponent.this.fileChooser.getPreferredSize().getHeight();
            }
            h += ActionImportSafetyStockUserDailyUsageComponent.this.border
                    + ActionImportSafetyStockUserDailyUsageComponent.this.border;
            return new Dimension(450, h);
        }

        @Override
        public void layoutContainer(Container parent) {

            // The value returned by layoutInheritedComponents is used as the y for the chooser,
            // one border below it.
            int y = ActionImportSafetyStockUserDailyUsageComponent.this.layoutInheritedComponents(parent)
                    + ActionImportSafetyStockUserDailyUsageComponent.this.border;

            ActionImportSafetyStockUserDailyUsageComponent.this.fileChooser.setLocation(
                    ActionImportSafetyStockUserDailyUsageComponent.this.border, y);
            // The chooser fills the width minus a border on each side, e.g. 450 - 2 * 5 = 440, at
            // its preferred height.
            ActionImportSafetyStockUserDailyUsageComponent.this.fileChooser
                    .setSize(parent.getWidth()
                            - (2 * ActionImportSafetyStockUserDailyUsageComponent.this.border),
                            (int) ActionImportSafetyStockUserDailyUsageComponent.this.fileChooser.getPreferredSize()
                                    .getHeight());

        }

    }
}
