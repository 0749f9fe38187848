/*
 * Shows the document scans for one stock movement group and lets a user with the right access
 * attach more PDF files. initDataNode starts loadScans and then, if the user holds the scan-change
 * field right in either of two movement modules, adds a Choose button. loadScans gathers the scans
 * found under the default scan path plus the group's own stored scan, builds one node from them
 * and hands it to a RemoteLoader that fills the inherited documentTable. Files picked with the
 * button are kept in manualScans, so they survive the table being refilled when a load finishes.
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
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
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
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AGroupMovementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementCBAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class MovementDocumentScanPanel extends DocumentScanPanel<StockMovementGroupLight> {

	/**
	 * Scan nodes added through the Choose button, created on the first pick; remoteObjectLoaded
	 * adds each of them again after replacing the table node, so a pick made before or during a
	 * load is not lost.
	 */
	private List<Node<DocumentScanComplete>> manualScans;

	public MovementDocumentScanPanel(SystemSettingsComplete settings, DocumentScanTypeE type, Node<StockMovementGroupLight> orderNode) {
		super(settings, type, orderNode);
	}

	@Override
	public void initDataNode(final DocumentScanTypeE type,
		final Node<StockMovementGroupLight> orderNode) {
		showAnimation("Load Scans");
		loadScans();
		UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
		// Access is granted if either module lists a field right named like CHANGE_SCAN_DOCUMENT;
		// a match in the first loop is enough, and the second loop can only set the flag, never
		// clear it.
		boolean hasAccess = false;
		ModuleAccessRightComplete poAccess = HUDToolkit.getCurrentAccessRight(GroupMovementCBAccess.MODULE_MOVEMENT_GROUP_CB, currentUser);
		ModuleAccessRightComplete poAccess2 = HUDToolkit.getCurrentAccessRight(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB, currentUser);
		for (DataFieldAccessRightComplete fieldAccess : poAccess.getFieldAccessRights()) {
			if (fieldAccess.getField().getName().equals(AGroupMovementAccess.CHANGE_SCAN_DOCUMENT.getName())) {
				hasAccess = true;
			}
		}
		for (DataFieldAccessRightComplete fieldAccess : poAccess2.getFieldAccessRights()) {
			if (fieldAccess.getField().getName().equals(AGroupMovementAccess.CHANGE_SCAN_DOCUMENT.getName())) {
				hasAccess = true;
			}
		}
		// Without access no button is created and the panel only shows scans.
		if (hasAccess) {
			chooseFile = new TextButton(Words.Choose);
			chooseFile.addButtonListener((Button source, int btn, int clicks) -> {
				File manuallySelectedFile = FileChooserUtil.loadFile();
				if (manuallySelectedFile != null) {
					// The copy sits next to the picked file and is named after the group number,
					// so for a group numbered 1234 a pick of /data/scan.pdf gives /data/from
					// Movement 1234.pdf; an existing file of that name is overwritten by
					// FileUtils.copyFile.
					File newFile = new File(manuallySelectedFile.getParentFile().getAbsolutePath() + File.separator + "from Movement "
						+ orderNode.getValue(StockMovementGroupLight.class).getNumber() + ".pdf");
					try {
						FileUtils.copyFile(manuallySelectedFile, newFile);
					} catch (IOException e) {
						e.printStackTrace();
						// If the copy fails the picked file itself is used, so the scan is still
						// added under its own name.
						newFile = manuallySelectedFile;
					}

					DocumentScanComplete scan = new DocumentScanComplete();
					// Each new scan takes a fresh client id from ADTO.getNextId, the same step
					// loadData uses for the stored scan.
					scan.setClientOId(ADTO.getNextId());
					PegasusFileComplete pdf = new PegasusFileComplete();
					pdf.setLocalFile(newFile);
					pdf.setCategory(FileCategoryE.DOCUMENT);
					pdf.setFileName(newFile.getName());
					scan.setCreationDate(new Timestamp(System.currentTimeMillis()));
					scan.setFileData(pdf);
					scan.setType(type);
					Node<DocumentScanComplete> docNode = INodeCreator.getDefaultImpl().getNode4DTO(scan, true, false);
					if (manualScans == null) {
						manualScans = new ArrayList<>();
					}
					manualScans.add(docNode);
					// Without a loaded table node there is nothing to attach to yet; the new scan
					// is kept in manualScans and added when the load completes.
					if (documentTable != null && documentTable.getModel() != null && documentTable.getModel().getNode() != null) {
						// With a loaded root node the scan joins it at once and its row is then
						// looked up and selected.
						documentTable.getModel().getNode().addChild(docNode, 0l);
						Table2RowPanel panel = documentTable.getRowPanel4Node(docNode);
						documentTable.getModel().selectRow(panel, false, true, MouseEvent.BUTTON3);
					}
				}
			});
			add(chooseFile);
		}
	}

	/**
	 * Hands an executable to ThreadSafeLoader: loadData builds the scan node, and the RemoteLoader
	 * from getInvoker receives it in remoteObjectLoaded or a ClientException in errorOccurred.
	 */
	@Override
	public void loadScans() {
		ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				// Scans found under the default scan path for this type come first; the group's
				// stored scan is appended after them.
				List<DocumentScanComplete> documentScan = DocumentScanToolkit.findDocumentScan(getDefaultDocumentScanPath(), type);
				if (orderNode != null) {
					// When the node yields no complete DTO, the group is fetched by the light
					// DTO's id; setValue stores it in the node, so later loads skip the service
					// call.
					StockMovementGroupComplete complete = orderNode.getValue(StockMovementGroupComplete.class);
					if (complete == null) {
						StockMovementGroupLight light = orderNode.getValue(StockMovementGroupLight.class);
						complete = ServiceManagerRegistry.getService(StoreServiceManager.class)
							.getStockMovementGroup(new StockMovementGroupReference(light.getId())).getValue();
						orderNode.setValue(complete, 0l);
					}
					DocumentScanComplete doc = complete.getDocumentScan();
					if (doc != null && doc.getFileData() != null) {
						// The stored file is downloaded and copied beside the download under the
						// same from Movement name a manual pick gets; unlike the button, a failed
						// copy here throws out of loadData.
						File file = FileTransferUtil.download(doc.getFileData());
						File newFile = new File(file.getParentFile().getAbsolutePath() + File.separator + "from Movement "
							+ complete.getNumber() + ".pdf");
						FileUtils.copyFile(file, newFile);

						// The stored scan is wrapped in a new DocumentScanComplete with a new
						// client id and the local copy as its file, rather than added as is.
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
						// The new node replaces the table's whole content; scans added manually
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
						// On error the animation is stopped and the error is shown in a popup over
						// this panel; the table is not changed.
						hideAnimation();
						InnerPopupFactory.showErrorDialog(exception, MovementDocumentScanPanel.this);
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
