/*
 * Shows a print popup for the check-in sheet of one product stock check-in group and produces that
 * report on request. The constructor stores the group node, and insertElements installs the inner
 * layout before the inherited components are created. getJob returns an asynchronous job that
 * builds a report configuration from the group id, the chosen stylesheet and the output format,
 * asks the weekly plan service for the file and passes it to processFile. The stored node is read
 * by both the title and the job, so it must carry a group value before the popup is shown.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.sheet.product;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductGroupCheckinReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintProductGroupCheckInReportComponent extends DefaultScrollablePrintPopup2<ProductStockCheckinGroupLight>
		implements
			ButtonListener {

	private static final long serialVersionUID = 1L;
	/**
	 * The group being printed; set once in the constructor, its name feeds the popup title and its
	 * id feeds the report request.
	 */
	private Node<ProductStockCheckinGroupLight> node;

	public PrintProductGroupCheckInReportComponent(final Node<ProductStockCheckinGroupLight> node) {
		// Binds the popup to the product check-in sheet report type; the two flags are passed
		// through to the base print popup unchanged.
		super(false, true, ReportTypeE.PRODUCT_CHECKIN_SHEET);
		this.node = node;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void insertElements() {
		// The layout is installed before createComponents adds the inherited components that it
		// later positions and measures.
		getViewContainer().setLayout(new Layout());
		createComponents();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getProgressText() {
		return Words.Print + " " + Words.GroupCheckinSheet;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTitleString() {
		return Words.CheckinGroup;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTitleValue() {
		// Requires the node to hold a group value, since the name is read from it with no null
		// check.
		return this.node.getValue().getName();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled only after the base class has attached the inner popup.
		ip.enablePreviewButton();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] getValues(final PopupAction isOK) {
		return new Object[0];
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter does not close this popup, so the user has to trigger printing or closing
		// explicitly.
		return false;
	}

	private class Layout extends DefaultLayout {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void layoutContainer(final Container parent) {
			int y = layoutInheritedComponents(parent) + PrintProductGroupCheckInReportComponent.this.border;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Preferred height is the inherited components' height plus one border; for example
			// 200 plus a border of 10 gives 210, always at the fixed width of 250.
			int h = getInheritedComponentsHeight();
			h += PrintProductGroupCheckInReportComponent.this.border;

			int w = 250;
			return new Dimension(w, h);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public Node<?> loadData() throws Exception {
				// The stylesheet is the report the user selected in the base popup's report list.
				final ReportFileComplete file = getSelectedReport();
				ProductGroupCheckinReportConfiguration config = new ProductGroupCheckinReportConfiguration();
				// Only the group id is sent, wrapped in a reference object rather than the whole
				// light DTO.
				config.setGroup(new ProductStockCheckinGroupReference(PrintProductGroupCheckInReportComponent.this.node
						.getValue().getId()));
				config.setStylesheet(file);
				// XLSX is chosen only when the spreadsheet checkbox exists and is ticked, so a
				// popup without that option always requests PDF.
				if (PrintProductGroupCheckInReportComponent.this.asXLS != null
						&& PrintProductGroupCheckInReportComponent.this.asXLS.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}

				// Runs the server call on the job's thread; getValue unwraps the returned file
				// before it is handed to the base class through processFile.
				PegasusFileComplete t = ServiceManagerRegistry
						.getService(WeeklyPlanServiceManager.class)
						.createProductGroupCheckinReport(config).getValue();
				processFile(t);
				// A node holding true is returned as the job's completion result once the file has
				// been processed.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public RemoteLoader getInvoker() {
				// Reports the job's loading back to this popup as its invoker.
				return PrintProductGroupCheckInReportComponent.this;
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public long getID() {
				return 0;
			}

		};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node<ProductStockCheckinGroupLight> getCurrentNode() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BatchJob<ProductStockCheckinGroupLight> createBatchJob(final Node<ProductStockCheckinGroupLight> value,
			final ThreadSafeExecutable job) {
		return null;
	}

}
