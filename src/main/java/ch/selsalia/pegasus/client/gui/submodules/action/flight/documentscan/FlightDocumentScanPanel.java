/*
 * Lists the document scans for a flight. initDataNode shows a loading animation and calls
 * loadScans. loadScans has ThreadSafeLoader run a task that searches the default scan path for
 * scans of the panel's type and turns them into nodes. The task's RemoteLoader then either fills
 * the document table and fades in the table and preview, or hides the animation and shows an error
 * dialog over this panel.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.documentscan;

import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanToolkit;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.List;

/**
 * Document scan panel of a flight's delivery slip: lists the scans found in the settings' default
 * scan path of the scan type (the dispatch path for delivery slips).
 */
public class FlightDocumentScanPanel extends DocumentScanPanel<FlightLight> {

    private static final long serialVersionUID = 1L;

    public FlightDocumentScanPanel(SystemSettingsComplete settings, DocumentScanTypeE type) {
        super(settings, type);
    }

    @Override
    public void initDataNode(DocumentScanTypeE type, Node<FlightLight> orderNode) {
        // The flight node passed in is never read; the scans shown depend only on the default scan
        // path and the scan type.
        showAnimation("Load Scans");
        loadScans();
    }

    @Override
    public void loadScans() {
        ThreadSafeLoader.run(new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // The search sits in loadData, the part ThreadSafeLoader executes; the panel's
                // components are touched only afterwards in the RemoteLoader callbacks.
                List<DocumentScanComplete> scans = DocumentScanToolkit.findDocumentScan(getDefaultDocumentScanPath(), type);
                return INodeCreator.getDefaultImpl().createNodes(scans, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // The animation is hidden in both callbacks, so it ends whether the load
                        // succeeds or fails.
                        hideAnimation();
                        documentTable.fadeIn();
                        preview.fadeIn();
                        // The model receives the scan nodes only after both views have started to
                        // fade in.
                        documentTable.getModel().setNode(node);
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        hideAnimation();
                        // The panel itself is the parent of the error dialog.
                        InnerPopupFactory.showErrorDialog(exception, FlightDocumentScanPanel.this);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        });
    }
}
