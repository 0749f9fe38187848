/*
 * Runs an invoice import for a three-way match in the background while the popup shows a loading
 * animation. The constructor stores both nodes, sets the layout, shows the animation and starts
 * the import at once, so creating the insert starts the work. loadData runs through
 * ThreadSafeLoader and returns the match node. Success then goes to remoteObjectLoaded and failure
 * to errorOccurred, and both hide the animation and close the popup. The insert offers no focus
 * components and no values, and Enter does not close it.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.utils;

import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.ThreeWayMatchToolkit;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.importer.SAPImporterLSGFC;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.List;

/**
 * Imports the invoices of the match's uploaded SAP sheet: the invoices are read, mapped to
 * suppliers, matched to purchase orders of the match's order search period, and written into the
 * match node. The popup closes itself when the import ends; an error is shown in a dialog.
 */
public class ImportInvoiceDataPopupInsert extends LoadablePopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * fileNode is only read, for the download; matchNode is both read and changed.
     */
    private final Node<PegasusFileComplete> fileNode;
    private final Node<ThreeWayMatchComplete> matchNode;

    public ImportInvoiceDataPopupInsert(Node<PegasusFileComplete> fileNode, Node<ThreeWayMatchComplete> matchNode) {
        this.fileNode = fileNode;
        this.matchNode = matchNode;
        setLayout(new Layout());
        // The animation is shown before the import starts so it is visible for the whole run; each
        // completion path hides it.
        showAnimation(Words.ImportData);
        startImport();
    }

    private void startImport() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The downloaded file is parsed by SAPImporterLSGFC into the invoice list used by
                // every later step.
                File file = FileTransferUtil.download(fileNode.getValue());
                List<TWMInvoiceImportComplete> invoices = new SAPImporterLSGFC().getInvoices(file);
                SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                // Suppliers are built from the invoices using the system settings, and their order
                // numbers are resolved for the period taken from matchNode.
                List<TWMSupplierComplete> suppliers = ThreeWayMatchToolkit.createSupplierMapping(invoices, settings);
                ThreeWayMatchToolkit.resolveOrderNumbers(suppliers, ThreeWayMatchToolkit.createPeriod(matchNode));
                // The node is committed before its value is read, so pending edits in the node are
                // part of the match that receives the invoices.
                matchNode.commit(ThreeWayMatchComplete.class);
                ThreeWayMatchComplete match = matchNode.getValue(ThreeWayMatchComplete.class);
                // addAll appends to whatever the match already holds, so importing the same sheet
                // twice adds its invoices and suppliers again.
                match.getInvoices().addAll(invoices);
                match.getSuppliers().addAll(suppliers);
                // Volumes and states are recomputed only after both lists are filled, since they
                // are derived from the match's contents.
                ThreeWayMatchToolkit.updateSupplierVolume(match);
                ThreeWayMatchToolkit.updateTWMStates(match);
                return matchNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Returns this insert, whose remoteObjectLoaded and errorOccurred are the
                // RemoteLoader callbacks for the result.
                return ImportInvoiceDataPopupInsert.this;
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
        // The node is refilled on the Swing thread so the details panels see the new invoices.
        ThreeWayMatchComplete match = matchNode.getValue(ThreeWayMatchComplete.class);
        // Old values are cleared before the match is set back, so the node then holds only the
        // updated match, and updateNode refreshes it.
        matchNode.removeExistingValues();
        matchNode.setValue(match, 0);
        matchNode.updateNode();
        hideAnimation();
        popup.hidePopUp();
    }

    @Override
    public void errorOccurred(ClientException exception) {
        hideAnimation();
        // The error dialog is opened with this insert as its parent before the popup is closed.
        InnerPopupFactory.showErrorDialog(exception, this);
        popup.hidePopUp();
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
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
    public boolean isInnerComponent(Component c) {
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // A fixed 400 by 200 size gives room for the animation, which is the only thing laid
            // out.
            return new Dimension(400, 200);
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutAnimation(parent);
        }
    }
}
