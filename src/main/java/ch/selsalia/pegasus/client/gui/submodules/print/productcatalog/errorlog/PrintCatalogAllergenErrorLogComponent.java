/*
 * Builds the popup content for printing a catalog's allergen error log. It places a due-date
 * chooser below the inherited print controls and supplies a job that asks the flight report
 * service for the log as a PDF. The catalog node passed in is kept and read twice: for the title
 * value and, when the job runs, for the catalog id. The due date is also read from the chooser's
 * node when the job runs, so the last date picked is the one sent. Selecting the report, the
 * preview button and handling the file go through superclass methods.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.errorlog;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;

public class PrintCatalogAllergenErrorLogComponent extends DefaultScrollablePrintPopup2<ProductCatalogLight> {

	private static final long serialVersionUID = 1L;

	private Node<ProductCatalogLight> currentCatalog;

	private TitledItem<DateChooser> dueDate;

	public PrintCatalogAllergenErrorLogComponent(Node<ProductCatalogLight> node) {
		super(false, false, ReportTypeE.FLIGHT_ALLERGEN_ERROR_LOG);
		this.currentCatalog = node;
	}

	@Override
	public void insertElements() {
		// The chooser starts on today: a java.sql.Date for the current time, wrapped in a node.
		// loadData later casts the node's value back to java.sql.Date.
		this.dueDate = new TitledItem<DateChooser>(
				new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new java.sql.Date(System.currentTimeMillis()),
						false, false)), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);

		// The due date must exist before this layout can run, because both layout methods read it.
		// The inherited components are created next, and the chooser is added last.
		this.getViewContainer().setLayout(new Layout());
		this.createComponents();
		getViewContainer().add(this.dueDate);
	}

	@Override
	public String getTitleString() {
		return Words.Catalog;
	}

	@Override
	public String getTitleValue() {
		// Falls back to "-" while the node holds no catalog.
		if (this.currentCatalog.getValue() != null) {
			return this.currentCatalog.getValue().getTitle();
		}
		return "-";
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Besides the superclass setup, this popup also enables the preview button.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values are returned for any action, because the job reads its inputs straight from
		// the components.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter does not close this popup.
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// layoutInheritedComponents places the superclass components and returns the y where
			// they end. The chooser goes one border below that, at the left border, with its
			// preferred size.
			int y = PrintCatalogAllergenErrorLogComponent.this.layoutInheritedComponents(parent);
			// due date chooser below the inherited components
			PrintCatalogAllergenErrorLogComponent.this.dueDate
					.setLocation(PrintCatalogAllergenErrorLogComponent.this.border,
							y + PrintCatalogAllergenErrorLogComponent.this.border);
			PrintCatalogAllergenErrorLogComponent.this.dueDate
					.setSize(PrintCatalogAllergenErrorLogComponent.this.dueDate.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			// The width is fixed at 250. The height adds a border above and below the chooser to
			// the inherited height. For example, inherited 100, border 10 and a chooser 40 high
			// give 100 + 10 + 40 + 10 = 160. The compound += truncates the double from getHeight.
			int w = 250;
			h += PrintCatalogAllergenErrorLogComponent.this.border;
			h += PrintCatalogAllergenErrorLogComponent.this.dueDate.getPreferredSize().getHeight();
			h += PrintCatalogAllergenErrorLogComponent.this.border;
			return new Dimension(w, h);
		}

	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete styleSheet = getSelectedReport();
				// The output is always PDF, and the style sheet is the report selected in the
				// popup.
				ReportingOutputFormatE outputFormatE = ReportingOutputFormatE.PDF;

				ProductCatalogLight catalog = PrintCatalogAllergenErrorLogComponent.this.currentCatalog.getValue();

				// Sends only a reference built from the catalog id, plus the due date wrapped in a
				// DateWrapper. getValue unwraps the file from the returned node.
				PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class)
						.generateCatalogAllergenErrorLogReport(new ProductCatalogReference(catalog.getId()),
								new DateWrapper((Date) PrintCatalogAllergenErrorLogComponent.this.dueDate.getElement()
										.getNode().getValue()),
								outputFormatE, styleSheet).getValue();

				// The generated file goes to processFile, and a node holding true is returned as
				// the job's result.
				PrintCatalogAllergenErrorLogComponent.this.processFile(t);
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// This component is the RemoteLoader that the job reports to.
				return PrintCatalogAllergenErrorLogComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<ProductCatalogLight> getCurrentNode() {
		return this.currentCatalog;
	}

	@Override
	public BatchJob<ProductCatalogLight> createBatchJob(Node<ProductCatalogLight> value,
			ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Each call returns a new, empty configuration.
		return new FilterChainConfiguration();
	}
}
