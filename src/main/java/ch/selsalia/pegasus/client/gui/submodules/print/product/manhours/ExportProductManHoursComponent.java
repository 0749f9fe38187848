/*
 * Popup component that exports a product's man-hours, with the inherited report controls above a
 * ProductManHourExportConfigurationPanel. When run, it puts the current product in a one-element
 * list and sends it with the panel's configuration to createProductManMinutes on the product
 * report service. The returned file goes to processFile. The panel is created only in
 * insertElements, so every other use of the config field checks for null.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.manhours;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.ProductManHourExportConfigurationPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.report.ProductManHourReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportProductManHoursComponent extends
		DefaultScrollablePrintPopup2<ProductComplete> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Product to export: its current variant name is the title value, and its value is the single
	 * entry sent to the service.
	 */
	private final Node<ProductComplete> currentProduct;

	/**
	 * Null until insertElements runs, and null again after kill.
	 */
	private ProductManHourExportConfigurationPanel config;

	public ExportProductManHoursComponent(Node<ProductComplete> node) {
		super(false, false, false, false, ReportTypeE.PRODUCT);
		this.currentProduct = node;
	}

	@Override
	public void insertElements() {
		this.getViewContainer().setLayout(new Layout());
		this.createComponents();
		AttributesConverter.getFont4String(LafLoader.getLafLoader()
				.getAttribute("default_font"), LafLoader.getLafLoader()
				.getAttribute("default_font_size"), LafLoader.getLafLoader()
				.getAttribute("default_font_type"));
		AttributesConverter.getColor4String(LafLoader
				.getLafLoader().getAttribute("default_foreground_color"));
		// The panel is created only after the inherited components exist, then added to the view,
		// where Layout places it.
		this.config = new ProductManHourExportConfigurationPanel();
		this.getViewContainer().add(this.config);
		this.setEnabled(true);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			Boolean.valueOf(v);
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	protected String getProgressText() {
		return Words.Export;
	}

	@Override
	public String getTitleString() {
		return Words.ManHours;
	}

	@Override
	public String getTitleValue() {
		// Title value is the current variant's name, read through currentVariant then name and
		// cast to String.
		return (String) this.currentProduct.getChildNamed(new DtoField[]{ProductComplete_.currentVariant, ProductVariantLight_.name}).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// An empty array: no values are returned for any popup action.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// The early return keeps a second kill from repeating the superclass disposal. The null
		// check below also covers a component killed before insertElements created the panel.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.config != null) {
			this.config.kill();
		}
		this.config = null;
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// Places the panel half a border below the inherited controls, at its preferred height
			// and full width minus a border on each side. Example: border 10 and y 100 put it at y
			// 105, with width equal to the parent width minus 20.
			int y = layoutInheritedComponents(parent);
			if (config != null) {
				config.setLocation(border, y + border / 2);
				config.setSize(parent.getWidth() - 2 * border,
						(int) config.getPreferredSize().getHeight());
				y = config.getY() + config.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Matches layoutContainer: half a border above the panel, its preferred height, then a
			// full border below; width is fixed at 250.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border / 2;
			if (config != null) {
				h += config.getPreferredSize().getHeight();
				h += border;
			}
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		// Panel visibility follows the inherited components and is skipped while the panel does
		// not exist yet or after it has been killed.
		super.addInheritedComponents();
		if (this.config != null) {
			this.config.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.config != null) {
			this.config.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {

		ThreadSafeExecutable job = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				// The configuration is taken from the panel when the job runs, so it reflects the
				// choices made up to that moment.
				ProductManHourReportConfiguration cc = ExportProductManHoursComponent.this.config
						.createConfig();
				// The service takes a list, so the single product goes into a one-element list,
				// which is then wrapped in a ListWrapper.
				List<ProductReference> catalogs = new ArrayList<ProductReference>();
				catalogs.add(ExportProductManHoursComponent.this.currentProduct
						.getValue());
				PegasusFileComplete file = ServiceManagerRegistry.getService(
						ProductReportServiceManager.class).createProductManMinutes(
						new ListWrapper<ProductReference>(catalogs), cc).getValue();

				processFile(file);
				// A Node holding true is the job's result once the file has been processed.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ExportProductManHoursComponent.this;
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
		return this.currentProduct;
	}

	@Override
	public BatchJob<ProductComplete> createBatchJob(
			Node<ProductComplete> value, ThreadSafeExecutable job) {
		return null;
	}
}
