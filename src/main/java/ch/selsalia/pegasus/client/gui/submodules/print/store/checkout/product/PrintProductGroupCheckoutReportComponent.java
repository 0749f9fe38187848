/*
 * Provides the popup body for printing a product stock checkout group report. insertElements adds
 * two option checkboxes and then the inherited print controls, and the private Layout stacks the
 * checkboxes below those controls. When printing runs, loadData copies the checkbox states, the
 * selected report file and the XLS/PDF choice into a ProductGroupCheckoutReportConfiguration. It
 * requests the file from the weekly plan service and hands it to processFile. Filter chains,
 * returned values and batch jobs are not used.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.product;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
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
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductGroupCheckoutReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintProductGroupCheckoutReportComponent
		extends DefaultScrollablePrintPopup2<ProductStockCheckoutGroupLight>
		implements ButtonListener {

	private static final long serialVersionUID = 1L;
	/**
	 * The group being printed: its name fills the title value and its id goes into the
	 * configuration, so getValue() must be non-null when those run.
	 */
	private Node<ProductStockCheckoutGroupLight> node;

	/**
	 * Null until insertElements creates them; Layout and loadData read them afterwards.
	 */
	private TitledItem<CheckBox> includeCharge;
	private TitledItem<CheckBox> includeExpiryDate;

	public PrintProductGroupCheckoutReportComponent(Node<ProductStockCheckoutGroupLight> node) {
		// Fixes the report type to PRODUCT_CHECKOUT_SHEET; the flags go to the base popup
		// unchanged.
		super(false, true, ReportTypeE.PRODUCT_CHECKOUT_SHEET);
		this.node = node;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// No filter chain exists here, so updateConfiguration has nothing to apply.
		return null;
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());

		this.includeCharge = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCharge, TitledItem.TitledItemOrientation.EAST);
		this.includeExpiryDate = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeExpiryDate,
				TitledItem.TitledItemOrientation.EAST);
		getViewContainer().add(this.includeCharge);
		getViewContainer().add(this.includeExpiryDate);

		// Called after the checkboxes are added; Layout places the inherited components first,
		// then these two.
		createComponents();

	}

	@Override
	public String getTitleString() {
		return Words.CheckoutGroup;
	}

	@Override
	public String getTitleValue() {
		return node.getValue().getName();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Adds the preview button to the popup the base class just stored.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Returns no values; the report is produced by the job, not by the popup result.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// With inherited components ending at 100 and border 10, includeCharge starts at 110;
			// at height 20, includeExpiryDate starts at 135.
			int y = layoutInheritedComponents(parent) + border;

			includeCharge.setLocation(border, y);
			includeCharge.setSize(includeCharge.getPreferredSize());
			y = includeCharge.getY() + includeCharge.getHeight() + border / 2;
			includeExpiryDate.setLocation(border, y);
			includeExpiryDate.setSize(includeExpiryDate.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {

			// Same sums as layoutContainer plus a bottom border, truncated to int by +=. With
			// inherited 100, border 10 and heights 20, h is 100+10+20+5+20+10 = 165, and the width
			// is fixed at 250.
			int h = getInheritedComponentsHeight();
			h += border;
			h += includeCharge.getPreferredSize().getHeight();
			h += border / 2;
			h += includeExpiryDate.getPreferredSize().getHeight();
			h += border;

			int w = 250;

			return new Dimension(w, h);
		}

	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete file = getSelectedReport();
				ProductGroupCheckoutReportConfiguration config = new ProductGroupCheckoutReportConfiguration();
				// Unlike the article report there is no grouping option; only the group id and the
				// two checkbox states are sent.
				config.setGroup(new ProductStockCheckoutGroupReference(node.getValue().getId()));
				config.setIncludeCharge(includeCharge.getElement().isChecked());
				config.setIncludeExpiryDate(includeExpiryDate.getElement().isChecked());

				config.setStylesheet(file);

				// PDF is the fallback when asXLS is absent or unchecked.
				if (asXLS != null && asXLS.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}

				// Blocks on the service result's value, then forwards the file to the inherited
				// processFile.
				PegasusFileComplete t = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
						.createProductGroupCheckoutReport(config).getValue();

				processFile(t);

				// A node holding true marks completion; the report was already handled by
				// processFile.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(Boolean.valueOf(true), 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintProductGroupCheckoutReportComponent.this;
			}

			@Override
			public long getID() {
				// All jobs from this component share id 0.
				return 0;
			}

		};

	}

	@Override
	public Node<ProductStockCheckoutGroupLight> getCurrentNode() {
		// Returns null; the component works from its node field instead.
		return null;
	}

	@Override
	public BatchJob<ProductStockCheckoutGroupLight> createBatchJob(Node<ProductStockCheckoutGroupLight> value,
			ThreadSafeExecutable job) {
		// No batch job is built for this report.
		return null;
	}

}
