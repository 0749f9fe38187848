/*
 * Builds the print dialog for a requisition-order receive worksheet, starting from a purchase
 * order node. A "signed" checkbox is bound to a freshly created report configuration node, and the
 * copy count is preset from uncached system settings. When the job from getJob runs, it commits
 * that configuration and fills in the selected stylesheet, the order's generated requisition, the
 * preview flag and the copy count. It then asks the order report service for the sheet and hands
 * the returned file to processFile. The checkbox state is saved to, and restored from, a filter
 * chain property named "signed".
 */
package ch.selsalia.pegasus.client.gui.submodules.print.purchase.rqreceice;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class PrintRqReceiveWorksheetComponent extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Purchase order this dialog prints for; it is read for the title value and in the print job,
	 * and returned by getCurrentNode.
	 */
	private Node<PurchaseOrderLight> requisitionOrder;

	/**
	 * Wraps a new, empty report configuration created in the constructor; the checkbox edits its
	 * signed child and the print job completes the rest of it.
	 */
	private Node<RequisitionOrderReportConfiguration> configNode;

	/**
	 * Stays null until insertElements runs and is set back to null by kill, which is why the
	 * layout and visibility methods check it for null.
	 */
	private TitledItem<CheckBox> sign;

	public PrintRqReceiveWorksheetComponent(Node<PurchaseOrderLight> node) {
		super(false, false, ReportTypeE.REQUISITION_ORDER_RECEIVE);
		this.requisitionOrder = node;
		RequisitionOrderReportConfiguration config = new RequisitionOrderReportConfiguration();
		configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());

		// The checkbox is bound to the signed field of configNode, so ticking it changes the
		// configuration the print job later reads.
		sign = new TitledItem<CheckBox>(new CheckBox(configNode
				.getChildNamed(RequisitionOrderReportConfiguration_.signed)), Words.Signed,
				TitledItem.TitledItemOrientation.EAST);
		getViewContainer().add(sign);

		createComponents();

		// If the settings call throws ClientServerCallException, the copy count keeps whatever
		// value the base print popup already holds.
		try {
			SystemSettingsComplete settings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.getSettingsUnCached().getValue();
			Integer defaultRequisitionOrderReceiveSheetPrintCount = settings
					.getDefaultRequisitionOrderReceiveSheetPrintCount();
			setNumberOfCopies(defaultRequisitionOrderReceiveSheetPrintCount);
		}
		catch (ClientServerCallException e) {
			// Ignore
		}

	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		// Each property is a name/value pair and only "signed" is applied; Boolean.valueOf yields
		// false for anything but a case-insensitive "true", including null, and sign must already
		// exist, so insertElements has to run first.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			Boolean b = Boolean.valueOf(v);
			if (n.equals("signed")) {
				sign.getElement().setChecked(b);
			}

		}

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		sign.setEnabled(isEnabled);
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		FilterChainConfiguration conf = new FilterChainConfiguration();
		// Stored as the string "true" or "false", which is exactly what updateConfiguration parses
		// back.
		conf.addProperty("signed", "" + sign.getElement().isChecked());

		return conf;
	}

	@Override
	public String getTitleString() {
		return Words.OrderNo;
	}

	@Override
	public String getTitleValue() {
		// Shows the number of the requisition generated from this order, reached through
		// generatedRequisition then number; concatenating with "" turns a null number into the
		// text "null".
		return "" + requisitionOrder.getChildNamed(new DtoField[] { PurchaseOrderLight_.generatedRequisition, RequisitionOrderLight_.number }).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button's state reaches the report through config.setPreview in the print
		// job.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// A second call returns here, so the checkbox is killed only once.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.sign != null) {
			this.sign.kill();
		}
		this.sign = null;
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// The checkbox sits at the left inset border and half a border below the inherited
			// components, e.g. with those ending at y 120 and border 10 its top is at 125.
			int y = layoutInheritedComponents(parent);

			if (sign != null) {
				sign.setLocation(border, y + (border / 2));
				sign.setSize(sign.getPreferredSize());

			}

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is fixed at 250; height is the inherited height plus one border, plus the
			// checkbox height and another border when the checkbox exists.
			int h = getInheritedComponentsHeight();
			int w = 250;

			h += border;
			if (sign != null) {
				h += sign.getPreferredSize().getHeight();
				h += border;
			}

			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		// The checkbox follows the visibility of the inherited components, here and in
		// removeInheritedComponents.
		super.addInheritedComponents();
		if (sign != null) {
			sign.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (sign != null) {
			sign.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@SuppressWarnings("rawtypes")
			@Override
			public Node<?> loadData() throws Exception {
				// The configuration node is committed before its value is read, so edits made
				// through the bound checkbox are part of the object whose other fields are set
				// next.
				ReportFileComplete file = getSelectedReport();
				configNode.commit();
				RequisitionOrderReportConfiguration config = configNode.getValue();
				config.setStylesheet(file);
				// The sheet is built for the requisition generated from the purchase order, not
				// for the order itself, and always uses the unit from the order.
				config.setDto(requisitionOrder.getValue().getGeneratedRequisition());
				config.setUseUnitFromOrder(true);
				config.setPreview(popup.isPreview());
				config.setCopies(getCopies());
				PegasusFileComplete t = ServiceManagerRegistry.getService(OrderReportServiceManager.class)
						.createRequisitionOrderReceiveSheet(config).getValue();
				// The returned node only holds true as the job's result; the printed output comes
				// from processFile.
				processFile(t);
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintRqReceiveWorksheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
	}

	@Override
	public Node<PurchaseOrderLight> getCurrentNode() {
		return requisitionOrder;
	}

	@Override
	public BatchJob<PurchaseOrderLight> createBatchJob(Node<PurchaseOrderLight> value, ThreadSafeExecutable job) {
		// No batch printing is offered for this sheet: null is returned for every input.
		return null;
	}

}
