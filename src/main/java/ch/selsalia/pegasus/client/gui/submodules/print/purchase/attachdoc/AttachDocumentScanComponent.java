/*
 * Popup that attaches a scanned document to a purchase order and saves the order. Before it is
 * shown, the order is fetched in full from the order service and replaces the node's value, so the
 * title and the scan panel read complete data. createComponents puts a document scan panel bound
 * to that node below the inherited print components, laid out by the inner Layout class. The job
 * from getJob fetches the order again, uploads a new local scan, attaches it to a receiving group,
 * moves the local file and saves the order. kill releases the panel, after which layout and
 * visibility calls skip it.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.purchase.attachdoc;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanToolkit;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.PurchsaeDocumentScanPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.List;

/**
 * the popup component to attach document scans
 */
public class AttachDocumentScanComponent extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	/** the document panel */
	private DocumentScanPanel documentPanel;

	/** the current node */
	private Node<PurchaseOrderLight> currentNode;

	/**
	 * @param currentNode
	 *            the current node
	 */
	public AttachDocumentScanComponent(final Node<PurchaseOrderLight> currentNode) {
		super(false, false, false, false, ReportTypeE.PURCHASE_ORDER);
		this.currentNode = currentNode;
		// Runs before the popup shows; if the service call fails, it is rethrown unchecked with
		// only the exception message kept.
		this.loadBeforeShowing(() -> {
			PurchaseOrderLight current = currentNode.getValue();
			try {
				OptionalWrapper<PurchaseOrderComplete> complete =
						ServiceManagerRegistry.getService(OrderServiceManager.class).getPurchaseOrder(
								new PurchaseOrderReference(current.getId()));
				// Old values are cleared first so the node holds only the complete order after
				// setValue.
				currentNode.removeExistingValues();
				currentNode.setValue(complete.getValue(), 0);
				currentNode.updateNode();
			} catch (ClientServerCallException e) {
				throw new IllegalStateException(e.getMessage());
			}
		});

	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
		for (String[] property : conf.getProperties()) {
			String name = property[0];
			String value = property[1];
			Boolean bool = Boolean.valueOf(value);
			if (name.equals("costs")) {
			}
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public String getTitleString() {
		return Words.AttachDocumentScan;
	}

	@Override
	public String getTitleValue() {
		// Returns an empty title when the node, its number child or that child's value is null;
		// otherwise "" + value turns any value type into text, e.g. number 4711 gives "4711".
		if (currentNode == null || currentNode.getChildNamed(PurchaseOrderLight_.number) == null
				|| currentNode.getChildNamed(PurchaseOrderLight_.number).getValue() == null) {
			return "";
		}
		return "" + currentNode.getChildNamed(PurchaseOrderLight_.number).getValue();
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// The panel is null before createComponents and after kill, so both visibility toggles
		// check for it.
		if (this.documentPanel != null) {
			this.documentPanel.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.documentPanel != null) {
			this.documentPanel.setVisible(false);
		}
	}

	@Override
	public void createComponents() {
		super.createComponents();
		getViewContainer().setLayout(new Layout());
		this.documentPanel = new PurchsaeDocumentScanPanel(
				NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue(),
				DocumentScanTypeE.PURCHASE_ORDER);
		// Binds the scan panel to the same order node that the pre-show loader filled with the
		// complete order.
		this.documentPanel.setOrderNode(this.currentNode);
		getViewContainer().add(this.documentPanel);
		validate();
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// layoutInheritedComponents returns the y position just below the inherited
			// components.
			int y = layoutInheritedComponents(parent);
			if (AttachDocumentScanComponent.this.documentPanel != null) {
				// Example: y 120, border 10, parent height 600 puts the panel at y 130 with height
				// 600 - 140 = 460, leaving one border below it.
				AttachDocumentScanComponent.this.documentPanel.setLocation(0, y + AttachDocumentScanComponent.this.border);
				AttachDocumentScanComponent.this.documentPanel.setSize(parent.getWidth(),
						parent.getHeight() - (y + 2 * AttachDocumentScanComponent.this.border));
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// While an animation is set, its size wins over the computed one.
			if (AttachDocumentScanComponent.this.animation != null) {
				return AttachDocumentScanComponent.this.animation.getPreferredSize();
			}
			int h = getInheritedComponentsHeight();
			h += AttachDocumentScanComponent.this.border;
			// Reserves 200 pixels for the scan panel between two borders, e.g. inherited height
			// 120 and border 10 give a preferred size of 100 x 340.
			h += 200;
			h += AttachDocumentScanComponent.this.border;
			return new Dimension(100, h);
		}

	}

	@Override
	public List<Component> getFocusComponents() {
		return super.getFocusComponents();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// The popup hands back no values; the saving is done by the job from getJob.
		return new Object[] {};
	}

	@Override
	public void kill() {
		// Makes kill safe to call twice; nulling the panel afterwards makes later layout and
		// visibility calls skip it.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.documentPanel != null) {
			this.documentPanel.kill();
		}
		this.documentPanel = null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				PurchaseOrderLight order = AttachDocumentScanComponent.this.currentNode.getValue(PurchaseOrderLight.class);
				// The order is fetched again here, and this copy, not the node value, is the one
				// modified and saved.
				OptionalWrapper<PurchaseOrderComplete> orderComplete =
						ServiceManagerRegistry.getService(OrderServiceManager.class).getPurchaseOrder(
								new PurchaseOrderReference(order.getId()));

				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

				// Needs createComponents to have run, since the panel is only created there.
				Node<DocumentScanComplete> document = AttachDocumentScanComponent.this.documentPanel.getDocument();
				DocumentScanComplete doc = document.getValue();
				// Only a scan whose file data has no id yet, meaning not yet uploaded, is
				// processed; otherwise the order is saved unchanged.
				if (doc != null && doc.getFileData() != null && doc.getFileData().getId() == null) {
					try {
						doc.setDescription("Purchase " + order.getNumber());
						// The local file is captured before the upload because setFileData then
						// replaces the file data with the uploaded one; text extraction and the
						// move still need the local file.
						File localFile = doc.getFileData().getLocalFile();
						PegasusFileComplete uploadedFile = FileTransferUtil.upload(doc.getFileData());
						doc.setFileData(uploadedFile);
						doc.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
						String rawTextFromPDF = DocumentScanToolkit.readRawTextFromPDF(localFile);
						doc.setContentAsText(rawTextFromPDF);
						// If no group qualifies, the scan is uploaded and its file moved, but it
						// is attached to no group.
						boolean foundScan = false;
						// attach the scan to the first mobile generated checkin group without a scan
						for (PurchaseOrderReceivingGroupComplete checkinGroup : orderComplete.getValue().getCheckinGroups()) {
							// Boolean.TRUE.equals treats a null flag as not mobile generated.
							if (Boolean.TRUE.equals(checkinGroup.getMobileGeneratedGroup())) {
								if (!foundScan && checkinGroup.getDocumentScan() == null) {
									checkinGroup.setDocumentScan(doc);
									foundScan = true;
								}
							}
						}
						String fileName = "Purchase-" + order.getNumber();
						// E.g. order number 123 gives the name "Purchase-123"; the settings and
						// the order date are passed along with the local file.
						DocumentScanToolkit.moveScannedFile(settings, localFile, order.getOrderDate(), fileName);
					} catch (Exception e1) {
						// The error is shown but not rethrown, so the order is still saved, and
						// steps done before the failure, such as the upload, stay in effect.
						InnerPopupFactory.showErrorDialog("Something went wrong with the PDF file (order should be saved correctly): "
								+ e1.getMessage(), AttachDocumentScanComponent.this);
					}
				}
				// Runs whether or not a new scan was processed.
				ServiceManagerRegistry.getService(OrderServiceManager.class).updatePurchaseOrder(orderComplete.getValue());

				// A node holding true is returned as the job's result.
				Node<Boolean> result = new Node<>();
				result.setValue(true, 0);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return AttachDocumentScanComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<PurchaseOrderLight> getCurrentNode() {
		return this.currentNode;
	}

	@Override
	public BatchJob<PurchaseOrderLight> createBatchJob(final Node<PurchaseOrderLight> value, final ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public void insertElements() {
		// Inserting elements only builds the components.
		createComponents();
	}

}
