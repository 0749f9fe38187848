/*
 * Shows the document scans of one purchase order and lets a user with the scan-change field right
 * attach more PDF files. initDataNode starts loadScans, then adds a Choose button for each
 * matching field right of the purchase module. loadScans gathers the scans under the default scan
 * path and those stored on the order's check-in groups, and its RemoteLoader fills the inherited
 * documentTable with them. Picked files are kept in manualScans and added again whenever a load
 * replaces the table node.
 */
package ch.selsalia.pegasus.client.gui.utils.panels.documentscan;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class PurchsaeDocumentScanPanel extends DocumentScanPanel<PurchaseOrderLight> {

	/**
	 * Scan nodes added by the Choose button, created on the first pick and re-added after each
	 * finished load.
	 */
	private List<Node<DocumentScanComplete>> manualScans;

	public PurchsaeDocumentScanPanel(final SystemSettingsComplete settings, DocumentScanTypeE type) {
		super(settings, type);
	}

	public PurchsaeDocumentScanPanel(final SystemSettingsComplete settings, DocumentScanTypeE type, Node<PurchaseOrderLight> orderNode) {
		super(settings, type, orderNode);
	}

	@Override
	public void initDataNode(final DocumentScanTypeE type,
		final Node<PurchaseOrderLight> orderNode) {

		showAnimation("Load Scans");
		loadScans();
		UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
		ModuleAccessRightComplete poAccess = HUDToolkit.getCurrentAccessRight(PurchaseOrderAccess.MODULE_PURCHASE, currentUser);
		// A Choose button is created and added for each field right whose name matches
		// CHANGE_SCAN_DOCUMENT; with no match the panel only shows scans.
		for (DataFieldAccessRightComplete fieldAccess : poAccess.getFieldAccessRights()) {
			if (fieldAccess.getField().getName().equals(PurchaseOrderAccess.CHANGE_SCAN_DOCUMENT.getName())) {
				chooseFile = new TextButton(Words.Choose);
				chooseFile.addButtonListener((Button source, int btn, int clicks) -> {
					File manuallySelectedFile = FileChooserUtil.loadFile();
					if (manuallySelectedFile != null) {
						// The copy is placed beside the picked file and named after the order
						// number: order 5678 and /data/scan.pdf give /data/from Purchase 5678.pdf,
						// replacing any file of that name.
						File newFile = new File(manuallySelectedFile.getParentFile().getAbsolutePath() + File.separator + "from Purchase "
							+ orderNode.getValue(PurchaseOrderLight.class).getNumber() + ".pdf");
						try {
							FileUtils.copyFile(manuallySelectedFile, newFile);
						} catch (IOException e) {
							e.printStackTrace();
							// On a failed copy the picked file is used as is, so the scan still
							// appears.
							newFile = manuallySelectedFile;
						}
						DocumentScanComplete scan = new DocumentScanComplete();
						scan.setClientOId(ADTO.getNextId());
						PegasusFileComplete pdf = new PegasusFileComplete();
						pdf.setLocalFile(newFile);
						pdf.setCategory(FileCategoryE.DOCUMENT);
						pdf.setFileName(newFile.getName());
						scan.setCreationDate(new Timestamp(System.currentTimeMillis()));
						scan.setFileData(pdf);
						scan.setType(type);
						// The node is kept in manualScans before it is shown, so a pick made while
						// loadScans runs still reaches the table later.
						Node<DocumentScanComplete> docNode = INodeCreator.getDefaultImpl().getNode4DTO(scan, true, false);
						if (manualScans == null) {
							manualScans = new ArrayList<>();
						}
						manualScans.add(docNode);
						// The root node is checked too, since the model may exist before loadScans
						// has set its node; the scan is then added when the load completes.
						if (documentTable != null && documentTable.getModel() != null && documentTable.getModel().getNode() != null) {
							// With a loaded root node the scan is added at once and its row
							// selected.
							documentTable.getModel().getNode().addChild(docNode, 0l);
							Table2RowPanel panel = documentTable.getRowPanel4Node(docNode);
							documentTable.getModel().selectRow(panel, false, true, MouseEvent.BUTTON3);
						}
					}
				});
				add(chooseFile);
			}
		}

	}

	/**
	 * loadData runs through ThreadSafeLoader and builds the scan node; the RemoteLoader from
	 * getInvoker takes the result or a ClientException.
	 */
	@Override
	public void loadScans() {
		ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				List<DocumentScanComplete> documentScan = DocumentScanToolkit.findDocumentScan(getDefaultDocumentScanPath(), type);
				if (orderNode != null) {
					// Walks the order node's checkinGroups children; each one is cast to a
					// receiving group node and its documentScan child read, so an order without
					// stored scans adds nothing beyond the default path list.
					Iterator<Node<?>> it = orderNode.getChildNamed(PurchaseOrderComplete_.checkinGroups).getFailSafeChildIterator();
					while (it.hasNext()) {
						Node<PurchaseOrderReceivingGroupComplete> group = (Node<PurchaseOrderReceivingGroupComplete>) it.next();
						DocumentScanComplete doc = group.getChildNamed(PurchaseOrderReceivingGroupComplete_.documentScan)
							.getValue();
						if (doc != null && doc.getFileData() != null) {
							// Every stored scan with file data is downloaded and copied beside the
							// download as from Purchase <number>.pdf using the order number,
							// whichever group it came from; a failed copy throws out of loadData.
							File file = FileTransferUtil.download(doc.getFileData());
							PurchaseOrderLight value = orderNode.getValue(PurchaseOrderLight.class);
							File newFile = new File(file.getParentFile().getAbsolutePath() + File.separator + "from Purchase " + value.getNumber()
								+ ".pdf");
							FileUtils.copyFile(file, newFile);

							// Each downloaded scan becomes a new DocumentScanComplete with a fresh
							// client id and the local copy, appended after the default path scans.
							DocumentScanComplete scan = new DocumentScanComplete();
							scan.setClientOId(ADTO.getNextId());
							PegasusFileComplete pdf = new PegasusFileComplete();
							pdf.setLocalFile(newFile);
							pdf.setCategory(FileCategoryE.DOCUMENT);
							pdf.setFileName(newFile.getName());
							scan.setCreationDate(new Timestamp(System.currentTimeMillis()));
							scan.setFileData(pdf);
							scan.setType(type);
							documentScan.add(scan);
						}
					}
				}
				// The combined list becomes one node, the value remoteObjectLoaded later sets on
				// the table.
				Node<List<DocumentScanComplete>> nodes = INodeCreator.getDefaultImpl().createNodes(documentScan, false);
				return nodes;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						hideAnimation();
						documentTable.fadeIn();
						preview.fadeIn();
						// Replaces the table content with the loaded scans; scans added manually
						// are added to it again.
						documentTable.getModel().setNode(node);
						if (manualScans != null && documentTable.getModel().getNode() != null) {
							for (Node<DocumentScanComplete> manualScan : manualScans) {
								documentTable.getModel().getNode().addChild(manualScan, 0l);
							}
						}
					}

					@Override
					public void errorOccurred(ClientException exception) {
						// An error stops the animation and shows a popup over this panel without
						// touching the table.
						hideAnimation();
						InnerPopupFactory.showErrorDialog(exception, PurchsaeDocumentScanPanel.this);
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
}
