/*
 * Shows a print popup for a requisition order's receive worksheet, with one extra "signed"
 * checkbox placed under the inherited print controls, and on run asks the order report service to
 * render the sheet. The checkbox is bound to the signed child of a report configuration held in a
 * node, and the job commits that node before reading the configuration, so the ticked state
 * reaches the request. The same state is saved into and restored from a filter chain configuration
 * as a "signed" property. insertElements creates the checkbox, so updateConfiguration,
 * createFilterChainConfig and setEnabled, which use it without a null check, need it to have run
 * first; kill clears it again.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.requisition.receiveworksheet;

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
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class PrintReceiveWorksheetComponent extends DefaultScrollablePrintPopup2<RequisitionOrderLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The order being printed; it supplies the popup title value and the DTO sent with the report
	 * request.
	 */
	private Node<RequisitionOrderLight> requisitionOrder;

	/**
	 * Wraps a fresh configuration made in the constructor; the checkbox edits its signed child,
	 * and the job commits and reads it.
	 */
	private Node<RequisitionOrderReportConfiguration> configNode;

	/**
	 * Null until insertElements and again after kill, which is why the layout and visibility
	 * methods check it.
	 */
	private TitledItem<CheckBox> sign;

	public PrintReceiveWorksheetComponent(Node<RequisitionOrderLight> rod) {
		super(false, false, ReportTypeE.REQUISITION_ORDER_RECEIVE);
		this.requisitionOrder = rod;
		RequisitionOrderReportConfiguration config = new RequisitionOrderReportConfiguration();
		// Wrapping the configuration in a node lets the checkbox bind to its signed field, and the
		// value is read back only after commit in the job.
		configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);

	}

	@Override
	public void insertElements() {
		// The custom layout is set before the checkbox is added, so it is positioned below the
		// inherited components.
		getViewContainer().setLayout(new Layout());
		this.sign = new TitledItem<CheckBox>(
				new CheckBox(configNode.getChildNamed(RequisitionOrderReportConfiguration_.signed)), Words.Signed,
				TitledItem.TitledItemOrientation.EAST);
		getViewContainer().add(sign);
		createComponents();

		// The copy count comes from uncached system settings; if the server call throws, the count
		// stays as it was before this method.
		try {
			SystemSettingsServiceManager ssm = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
			SystemSettingsComplete set =
					ssm.getSettingsUnCached().getValue();
			Integer defaultRequisitionOrderReceiveSheetPrintCount = set.getDefaultRequisitionOrderReceiveSheetPrintCount();
			setNumberOfCopies(defaultRequisitionOrderReceiveSheetPrintCount);
		} catch (ClientServerCallException e) {
		}
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		// Each property is a name/value pair, and only "signed" is used. Boolean.valueOf gives
		// true only for "true" in any case, so ["signed","TRUE"] ticks the box while
		// ["signed","yes"] or a null value unticks it.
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
		// Stored as the string "true" or "false", which updateConfiguration reads back.
		conf.addProperty("signed", "" + sign.getElement().isChecked());
		return conf;
	}

	@Override
	public String getTitleString() {
		return Words.OrderNo;
	}

	@Override
	public String getTitleValue() {
		// String concatenation turns the order number into text, giving "null" when the number is
		// null.
		return "" + requisitionOrder.getChildNamed(RequisitionOrderLight_.number).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Enables preview, whose state the job later reads through popup.isPreview().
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
		// Returns early so a second kill does not repeat teardown; afterwards sign is null and the
		// layout and visibility methods skip it.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (sign != null) {
			sign.kill();
		}
		this.sign = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent);

			if (sign != null) {
				// Placed half a border below the inherited components: with border 10 and
				// inherited components ending at y 120, the checkbox sits at x 10, y 125.
				sign.setLocation(border, y + border / 2);
				sign.setSize(sign.getPreferredSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is fixed at 250; height is inherited height plus a border, plus checkbox
			// height and another border, so 120 + 10 + 20 + 10 = 160. The double checkbox height
			// is truncated by the compound assignment.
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
		// Keeps the checkbox shown and hidden together with the inherited components.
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

			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete file = getSelectedReport();
				// Commit must precede getValue, or the checkbox state would not be in the
				// configuration sent to the server.
				configNode.commit();
				RequisitionOrderReportConfiguration config = configNode.getValue();
				// Adds the chosen stylesheet, the order, the preview flag and the copy count to
				// the user's signed choice; the unit is always taken from the order.
				config.setStylesheet(file);
				config.setDto(requisitionOrder.getValue());
				config.setUseUnitFromOrder(true);
				config.setPreview(popup.isPreview());
				config.setCopies(getCopies());

				OrderReportServiceManager orsm = ServiceManagerRegistry.getService(OrderReportServiceManager.class);
				// The server renders the sheet, and the returned file goes to processFile.
				PegasusFileComplete t = orsm.createRequisitionOrderReceiveSheet(config).getValue();

				processFile(t);
				// The returned node only holds true as a completion marker.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintReceiveWorksheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<RequisitionOrderLight> getCurrentNode() {
		return requisitionOrder;
	}

	@Override
	public BatchJob<RequisitionOrderLight> createBatchJob(Node<RequisitionOrderLight> value, ThreadSafeExecutable job) {
		return null;
	}

}
