/*
 * Popup component that prints a product fact sheet, with the inherited report-selection controls
 * above a ProductFactSheetConfigurationPanel. When run, it builds a print configuration from that
 * panel and the selected report, asks the product report service for the current product's fact
 * sheet, and hands the returned file to processFile. Enable state, filter-chain settings,
 * visibility and disposal are all forwarded to the config panel. isReportAllowed can narrow the
 * report choices per user.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.factsheet.pdf;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;

public class PrintProductFactSheetComponent extends
		DefaultScrollablePrintPopup2<ProductComplete> implements
		ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the fact-sheet options. It is created in the constructor, so it exists before
	 * insertElements runs, and only kill sets it to null.
	 */
	private ProductFactSheetConfigurationPanel configPanel;

	/**
	 * Product being printed: its id identifies it in the service call, and its current variant
	 * name becomes the title value.
	 */
	private Node<ProductComplete> node;

	public PrintProductFactSheetComponent(Node<ProductComplete> node) {
		super(false, false, ReportTypeE.PRODUCT);
		this.node = node;
		this.configPanel = new ProductFactSheetConfigurationPanel(this, node);
	}

	@Override
	public void insertElements() {
		// createComponents builds the inherited controls, then configPanel builds its own children
		// before it is added to the view container and everything is enabled.
		this.getViewContainer().setLayout(
				new Layout());
		this.createComponents();
		this.configPanel.createComponents();
		this.getViewContainer().add(this.configPanel);
		this.setEnabled(true);
	}

	@Override
	public boolean isReportAllowed(ReportFileComplete reportFile) {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(
				SystemSettingsComplete.class).getValue();
		if (CompanyUtil.isFPB(settings)) {
			UserServiceManager userService = ServiceManagerRegistry
					.getService(UserServiceManager.class);
			UserComplete user = userService.getCurrentUser();
			// restaurant users only get the reports marked for them
			if (Boolean.TRUE.equals(user.getRestaurantUser())) {
				// A restaurant user sees a report only if its description contains "Sample Venue".
				// A null restaurant flag counts as not a restaurant user because of
				// Boolean.TRUE.equals, so the superclass decides for that user.
				if (reportFile.getDescription().contains("Sample Venue")) {
					return true;
				} else {
					return false;
				}
			} else {
				return super.isReportAllowed(reportFile);
			}
		} else {
			return super.isReportAllowed(reportFile);
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.configPanel.setEnabled(isEnabled);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		this.configPanel.updateConfiguration(conf);
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return configPanel.createFilterChainConfig();
	}

	@Override
	protected String getProgressText() {
		return Words.Print;
	}

	@Override
	public String getTitleString() {
		return WordsToolkit.toUpperCase(Words.ProductFactSheet);
	}

	@Override
	public String getTitleValue() {
		return (String) this.node.getChildNamed(new DtoField[]{ProductComplete_.currentVariant,
				ProductVariantLight_.name}).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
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
	public void kill() {
		// Makes kill idempotent: configPanel is null after the first call, so a second pass would
		// fail on configPanel.kill().
		if (isKilled()) {
			return;
		}
		super.kill();
		this.configPanel.kill();
		configPanel = null;
	}

	/**
	 * Stacks configPanel under the inherited report controls and gives it all the remaining
	 * height.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent);
			if (configPanel != null) {
				// Example: with border 10, inherited height y 100 and a 400-pixel parent, the
				// panel starts at 110 and is 400 - (20 + 100) = 280 tall. It ends at 390, leaving
				// one border below.
				configPanel.setLocation(border, y + border);
				configPanel
						.setSize(
								parent.getWidth() - 2 * border,
								(parent.getHeight() - ((2 * border) + y)));
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred width is fixed at 250. Height is the inherited controls plus the panel's
			// preferred height, with one border above and one below it.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border;
			if (configPanel != null) {
				h += configPanel.getPreferredSize().getHeight();
				h += border;
			}
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		configPanel.showComponents();
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		configPanel.hideComponents();
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
		// The superclass handles the press first; re-applying the current enabled state then
		// pushes any change it made on to configPanel.
		this.setEnabled(this.isEnabled());
	}

	@Override
	public ThreadSafeExecutable getJob() {

		// The job sends the product id and the panel's configuration for the selected report to
		// the product report service. It passes the returned file to processFile and yields a Node
		// holding true.
		ThreadSafeExecutable job = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Only the product id is sent; a new reference is built from it rather than
				// passing the full product.
				ProductReference productRef = new ProductReference(node
						.getValue().getId());

				ProductFactSheetReportConfiguration<ProductVariantReference> config = PrintProductFactSheetComponent.this.configPanel
						.createPrintConfiguration(PrintProductFactSheetComponent.this.getSelectedReport());

				PegasusFileComplete file = ServiceManagerRegistry.getService(
						ProductReportServiceManager.class).getProductFactSheet(
						productRef, config).getValue();
				processFile(file);
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintProductFactSheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};

		return job;
	}

	@Override
	public Node<ProductComplete> getCurrentNode() {
		return this.node;
	}

	@Override
	public BatchJob<ProductComplete> createBatchJob(
			Node<ProductComplete> value, ThreadSafeExecutable job) {
		return null;
	}
}
