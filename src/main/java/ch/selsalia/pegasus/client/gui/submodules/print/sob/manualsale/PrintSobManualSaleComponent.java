/*
 * Builds the popup that prints the sales-on-board manual sales sheet for a flight node in a chosen
 * currency. insertElements installs Layout, runs createComponents and then adds a currency combo
 * box listing CurrencyComplete entries. getJob returns a job whose loadData reads the chosen
 * currency and selected report and builds a PDF delivery-slip configuration of type
 * SOB_MANUAL_SALES for the flight's id. It requests the file from the flight report service and
 * passes it to processFile. No settings are saved to or restored from filter-chain configurations.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.manualsale;

import ch.selsalia.pegasus.client.converter.CurrencyConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.report.DeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.SOBDeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintSobManualSaleComponent extends DefaultScrollablePrintPopup2<FlightLight> {
	private static final long serialVersionUID = 1L;
	/**
	 * Flight node given by the opening tool; it supplies the title, the flight id for the report
	 * and the current node.
	 */
	private Node<FlightLight> node;
	/**
	 * Created in insertElements and set to null by kill.
	 */
	private TitledItem<ComboBox> currency;

	public PrintSobManualSaleComponent(Node<FlightLight> node) {
		super(false, false, ReportTypeE.SOB_MANUAL_SALES);
		this.node = node;
	}

	@Override
	public List<Component> getFocusComponents() {
		return super.getFocusComponents();
	}

	/**
	 * Saved configurations are not applied here, and createFilterChainConfig returns null.
	 */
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
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values are returned; the job reads the currency and report directly.
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// A repeated kill returns here, so super.kill and the combo box's kill run only once.
		if (isKilled()) {
			return;
		}

		super.kill();

		if (currency != null) {
			currency.kill();
		}

		// Clearing the field makes layout skip the combo box after disposal.
		currency = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// The combo box starts where the inherited components end, at x = border. It has a
			// fixed width of 150 and its preferred height.
			int y = PrintSobManualSaleComponent.this.layoutInheritedComponents(parent);

			if (currency != null) {
				currency.setLocation(PrintSobManualSaleComponent.this.border, y);
				currency.setSize(150, (int) currency.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred height is the inherited height plus one border plus the combo box's
			// preferred height. For example, 200 + 5 + 24 = 229. The width is 0, and the compound
			// assignment truncates the double height to int.
			int h = PrintSobManualSaleComponent.this.getInheritedComponentsHeight();
			h += PrintSobManualSaleComponent.this.border;
			if (currency != null) {
				h += currency.getPreferredSize().getHeight();
			}

			return new Dimension(0, h);
		}

	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The selected entry is the value of the combo box's node, cast to the currency
				// DTO.
				CurrencyComplete cur = (CurrencyComplete) currency.getElement().getNode().getValue();
				ReportFileComplete file = getSelectedReport();
				SOBDeliverySlipReportConfiguration config = new SOBDeliverySlipReportConfiguration(
						ReportTypeE.SOB_MANUAL_SALES, ReportingOutputFormatE.PDF, file);
				// Asks the report to use CATIT product numbers.
				config.setUseCATITProductNo(true);
				// Only the flight's id is sent, wrapped in a FlightReference.
				config.setDto(new FlightReference(node.getValue().getId()));
				config.setCurrency(cur);

				// The configuration is passed as a DeliverySlipReportConfiguration together with
				// an empty ListWrapper. The returned value is cast to the file DTO.
				PegasusFileComplete pegasusFile = (PegasusFileComplete) ServiceManagerRegistry.getService(
						FlightReportServiceManager.class).createFlightDeliverySlipReport(
						(DeliverySlipReportConfiguration) config, new ListWrapper())
						.getValue();
				processFile(pegasusFile);

				// The job result only signals completion: a Node with true at index 0.
				Node<Boolean> result = new Node<Boolean>();
				result.setValue(Boolean.valueOf(true), 0);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintSobManualSaleComponent.this;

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
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> selectedNode, ThreadSafeExecutable r4exec) {
		return null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// The combo box is shown and hidden together with the inherited components, so
		// insertElements must have run before either method is called.
		currency.setVisible(true);
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		currency.setVisible(false);
	}

	@Override
	public void insertElements() {
		// The layout is installed before createComponents, and the combo box is added last, so it
		// sits after the inherited components.
		this.getViewContainer().setLayout(new Layout());
		this.createComponents();
		currency = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), NodeToolkit
				.getAffixList(CurrencyComplete.class), ConverterRegistry.getConverter(CurrencyConverter.class)),
				Words.Currency, TitledItem.TitledItemOrientation.NORTH);
		this.getViewContainer().add(currency);
	}

}
