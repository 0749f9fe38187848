/*
 * Provides the popup body for printing a stock checkout group report. insertElements adds three
 * option checkboxes and then the inherited print controls, and a private Layout stacks the
 * checkboxes beneath those controls. When the user runs the print, getJob's loadData reads the
 * checkbox states, the selected report file and the XLS/PDF choice into an
 * ArticleGroupCheckoutReportConfiguration. It asks the store report service for the file and
 * passes the result to processFile. Filter chains, returned values and batch jobs are not used;
 * those overrides return null, an empty array or do nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkout.article;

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
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleGroupCheckoutReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintArticleGroupCheckoutReportComponent extends DefaultScrollablePrintPopup2<StockCheckoutGroupLight>
		implements ButtonListener {

	private static final long serialVersionUID = 1L;
	/**
	 * The group being printed: its name is the title value and its id goes into the report
	 * configuration, so getValue() must be non-null whenever either is read.
	 */
	private Node<StockCheckoutGroupLight> node;

	/**
	 * Option checkboxes are null until insertElements runs; Layout and loadData both read them, so
	 * they depend on it having been called first.
	 */
	private TitledItem<CheckBox> groupArticle;
	private TitledItem<CheckBox> includeCharge;
	private TitledItem<CheckBox> includeExpiryDate;

	public PrintArticleGroupCheckoutReportComponent(Node<StockCheckoutGroupLight> node) {
		// Fixes the report type to GROUP_CHECKOUT_SHEET; the two flags go to the base popup as
		// they stand.
		super(false, true, ReportTypeE.GROUP_CHECKOUT_SHEET);
		this.node = node;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// No filter chain is built, which matches the empty updateConfiguration above.
		return null;
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());

		this.groupArticle = new TitledItem<CheckBox>(new CheckBox(), Words.GroupArticlesConvertWithArticleConversion,
				TitledItem.TitledItemOrientation.EAST);
		this.includeCharge = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCharge, TitledItem.TitledItemOrientation.EAST);
		this.includeExpiryDate = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeExpiryDate,
				TitledItem.TitledItemOrientation.EAST);
		getViewContainer().add(this.groupArticle);
		getViewContainer().add(this.includeCharge);
		getViewContainer().add(this.includeExpiryDate);

		// Runs after the checkboxes are added, so the inherited print components are created and
		// laid out through layoutInheritedComponents ahead of the checkboxes.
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
		// Enables the preview button on top of whatever the base popup set up.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Nothing is handed back through the popup; the report is produced by the job from getJob
		// instead.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Each checkbox sits at the left border at its preferred size, with half a border
			// between rows. With inherited components ending at 100, border 10 and checkbox
			// heights 20, the rows start at 110, 135 and 160.
			int y = layoutInheritedComponents(parent) + border;

			groupArticle.setLocation(border, y);
			groupArticle.setSize(groupArticle.getPreferredSize());
			y = groupArticle.getY() + groupArticle.getHeight() + border / 2;

			includeCharge.setLocation(border, y);
			includeCharge.setSize(includeCharge.getPreferredSize());
			y = includeCharge.getY() + includeCharge.getHeight() + border / 2;
			includeExpiryDate.setLocation(border, y);
			includeExpiryDate.setSize(includeExpiryDate.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {

			// Mirrors layoutContainer and adds a full border at the bottom; compound += on an int
			// truncates each double height. With inherited height 100, border 10 and heights 20, h
			// is 100+10+20+5+20+5+20+10 = 190, and the width is always 250.
			int h = getInheritedComponentsHeight();
			h += border;
			h += groupArticle.getPreferredSize().getHeight();
			h += border / 2;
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
				// The configuration carries the group by id only, plus the three checkbox states
				// read at run time.
				ArticleGroupCheckoutReportConfiguration config = new ArticleGroupCheckoutReportConfiguration();
				config.setGroupArticle(groupArticle.getElement().isChecked());
				config.setGroup(new StockCheckoutGroupReference(node.getValue().getId()));
				config.setIncludeCharge(includeCharge.getElement().isChecked());
				config.setIncludeExpiryDate(includeExpiryDate.getElement().isChecked());

				config.setStylesheet(file);

				// asXLS can be null, and then PDF is used; XLSX is chosen only when that radio
				// button exists and is checked.
				if (asXLS != null && asXLS.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}

				// Waits on the service result's value and forwards the returned file to
				// processFile for the inherited handling.
				PegasusFileComplete t = ServiceManagerRegistry.getService(StoreReportServiceManager.class)
						.createStockGroupCheckoutReport(config).getValue();

				processFile(t);

				// The returned node holds only true as a completion marker; the report itself has
				// already gone through processFile.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(Boolean.valueOf(true), 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintArticleGroupCheckoutReportComponent.this;
			}

			@Override
			public long getID() {
				// Every job from this component reports the same id, 0.
				return 0;
			}

		};

	}

	@Override
	public Node<StockCheckoutGroupLight> getCurrentNode() {
		// Returns null even though the component holds its own node; loadData reads the field
		// directly.
		return null;
	}

	@Override
	public BatchJob<StockCheckoutGroupLight> createBatchJob(Node<StockCheckoutGroupLight> value, ThreadSafeExecutable job) {
		// No batch job is created; printing runs only through getJob.
		return null;
	}

}
