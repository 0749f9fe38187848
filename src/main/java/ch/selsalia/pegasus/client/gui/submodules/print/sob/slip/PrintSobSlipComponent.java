/*
 * Builds the popup that prints the sales-on-board delivery slip for the flight held in a node.
 * insertElements must run before anything else touches the checkbox: it sets the inner Layout,
 * adds the show-customer-product-number checkbox and then calls createComponents. setEnabled, the
 * add and remove hooks for inherited components, and the layout all use that field without a null
 * check. getJob builds a PDF slip configuration from the selected report, the flight's id and the
 * inverted checkbox state, then passes the file returned by the flight report service to
 * processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.slip;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.DeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.SOBDeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintSobSlipComponent extends DefaultScrollablePrintPopup2<FlightLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Node holding the flight; its value supplies the title code and the id sent to the report
	 * service, and getCurrentNode returns it unchanged.
	 */
	private Node<FlightLight> node;

	private TitledItem<CheckBox> showCustomerProductNo;

	public PrintSobSlipComponent(Node<FlightLight> node) {
		super(false, false, ReportTypeE.SOB_DELIVERYSLIP);
		this.node = node;
	}

	@Override
	public List<Component> getFocusComponents() {
		return super.getFocusComponents();
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {

	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public String getTitleString() {
		return Words.Flight;
	}

	@Override
	public String getTitleValue() {
		return node.getValue().getOutboundCode();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 innerPopUp) {
		super.setInnerPopUp(innerPopUp);
		innerPopUp.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// The guard makes kill idempotent; the checkbox is killed after the base class, and then
		// the field is cleared.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (showCustomerProductNo != null) {
			showCustomerProductNo.kill();
		}
		showCustomerProductNo = null;
	}

	private class Layout extends DefaultLayout {


		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent);

			// Placed one border below the y returned for the inherited components, at the left
			// border and at its preferred size.
			showCustomerProductNo.setLocation(border, y + border);
			showCustomerProductNo.setSize(showCustomerProductNo.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred height is the inherited components' height plus one border and the
			// checkbox height; a width of 0 adds no width demand of its own.
			int h = getInheritedComponentsHeight();
			h += border;
			h += showCustomerProductNo.getPreferredSize().height;
			return new Dimension(0, h);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				ReportFileComplete file = getSelectedReport();
				SOBDeliverySlipReportConfiguration config = new SOBDeliverySlipReportConfiguration(ReportTypeE.SOB_DELIVERYSLIP,
						ReportingOutputFormatE.PDF, file);
				// Only the flight id is sent, wrapped in a FlightReference, not the whole flight
				// DTO.
				config.setDto(new FlightReference(node.getValue().getId()));

				// The flag is inverted: ticking show customer product number gives
				// setUseCATITProductNo(false), and leaving it unticked gives true.
				config.setUseCATITProductNo(!showCustomerProductNo.getElement().isChecked());

				// The configuration is passed as its DeliverySlipReportConfiguration type,
				// together with an empty ListWrapper.
				PegasusFileComplete reportFile = (PegasusFileComplete) ServiceManagerRegistry.getService(FlightReportServiceManager.class).createFlightDeliverySlipReport((DeliverySlipReportConfiguration) config,
						new ListWrapper<>()).getValue();

				processFile(reportFile);
				// The Boolean node only marks completion, since processFile has already consumed
				// the file.
				Node<Boolean> result = new Node<>();
				result.setValue(true, 0);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintSobSlipComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		return run;
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return node;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		showCustomerProductNo.setEnabled(isEnabled);
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// The checkbox is shown and hidden together with the inherited components, so the view
		// toggles as one unit.
		showCustomerProductNo.setVisible(true);
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		showCustomerProductNo.setVisible(false);
	}

	@Override
	public void insertElements() {
		// The layout and the checkbox are set up before createComponents, so the checkbox already
		// exists when the inherited components are built.
		getViewContainer().setLayout(new Layout());

		showCustomerProductNo = new TitledItem<>(new CheckBox(), Words.ShowCustomerProductNumber,
				TitledItem.TitledItemOrientation.EAST);
		getViewContainer().add(showCustomerProductNo);

		createComponents();
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		return null;
	}

}
