/*
 * Builds a print popup for a stock check-in group report. The user sets three options with check
 * boxes: group articles, include charge number and include expiry date. insertElements adds the
 * boxes to the view container and then calls createComponents for the inherited report controls.
 * The inner layout stacks the inherited controls first and the boxes after them. When the job
 * runs, it copies the box states, the group id, the selected stylesheet and the XLSX-or-PDF choice
 * into a new ArticleGroupCheckinReportConfiguration. It then asks the store report service for the
 * report and passes the file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.sheet.article;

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
import ch.selsalia.pegasus.server.core.dtos.report.ArticleGroupCheckinReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintArticleGroupCheckInReportComponent extends
		DefaultScrollablePrintPopup2<StockCheckinGroupLight> implements
		ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Group whose name titles the popup and whose id is sent to the report service.
	 */
	private Node<StockCheckinGroupLight> node;
	/**
	 * The three boxes are null until insertElements runs. The layout and the job use them without
	 * checks, so both depend on insertElements having run first.
	 */
	private TitledItem<CheckBox> groupArticle;
	private TitledItem<CheckBox> includeChargeNo;
	private TitledItem<CheckBox> includeMHD;

	public PrintArticleGroupCheckInReportComponent(
			Node<StockCheckinGroupLight> node) {
		super(false, true, ReportTypeE.GROUP_CHECKIN_SHEET);
		this.node = node;

	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {

	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public void insertElements() {
		this.getViewContainer().setLayout(
				new PrintArticleGroupCheckInReportComponent.Layout());

		groupArticle = new TitledItem<CheckBox>(new CheckBox(),
				Words.GroupArticles, TitledItem.TitledItemOrientation.EAST);
		includeChargeNo = new TitledItem<CheckBox>(new CheckBox(),
				Words.IncludeCharge, TitledItem.TitledItemOrientation.EAST);
		includeMHD = new TitledItem<CheckBox>(new CheckBox(),
				Words.IncludeExpiryDate, TitledItem.TitledItemOrientation.EAST);

		// The boxes go into the container before createComponents adds the inherited controls.
		// Their on-screen position comes from Layout, not from the order in which they are added.
		getViewContainer().add(groupArticle);
		getViewContainer().add(includeChargeNo);
		getViewContainer().add(includeMHD);
		createComponents();
	}

	@Override
	protected String getProgressText() {
		// Progress text joins the two words with a single space.
		return Words.Print + " " + Words.GroupCheckinSheet;
	}

	@Override
	public String getTitleString() {
		return Words.CheckinGroup;
	}

	@Override
	public String getTitleValue() {
		return this.node.getValue().getName();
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

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent);
			// The boxes are stacked with half a border between them. For example, if the inherited
			// controls end at 100, the border is 10 and each box is 20 high, the boxes land at y
			// 110, 135 and 160.
			y += border;

			groupArticle.setLocation(border, y);
			// Each box keeps its preferred size instead of stretching to the container width.
			groupArticle.setSize(groupArticle.getPreferredSize());
			y = groupArticle.getY() + groupArticle.getHeight() + border / 2;

			includeChargeNo.setLocation(border, y);
			includeChargeNo.setSize(includeChargeNo.getPreferredSize());
			y = includeChargeNo.getY() + includeChargeNo.getHeight() + border
					/ 2;

			includeMHD.setLocation(border, y);
			includeMHD.setSize(includeMHD.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height is the inherited height plus a border, the three box heights, two
			// half-borders and a closing border. With the numbers above, that is the inherited
			// height plus 90; width stays 250.
			int h = getInheritedComponentsHeight();
			h += border;
			h += groupArticle.getPreferredSize().getHeight();
			h += border / 2;
			h += includeChargeNo.getPreferredSize().getHeight();
			h += border / 2;
			h += includeMHD.getPreferredSize().getHeight();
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

				ArticleGroupCheckinReportConfiguration config = new ArticleGroupCheckinReportConfiguration();
				// The box states are read when the job runs, so the settings at the moment of
				// print or preview are the ones used.
				config.setGroupArticle(groupArticle.getElement().isChecked());
				// Only the group id is sent, wrapped in a reference.
				config.setGroup(new StockCheckinGroupReference(node.getValue()
						.getId()));
				config.setIncludeCharge(includeChargeNo.getElement()
						.isChecked());
				config.setIncludeExpiryDate(includeMHD.getElement()
						.isChecked());

				config.setStylesheet(file);
				// asXLS comes from the base popup; when it is absent or unchecked, the format
				// falls back to PDF.
				if (asXLS != null && asXLS.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}

				StoreReportServiceManager storeReportManager = ServiceManagerRegistry
						.getService(StoreReportServiceManager.class);
				// The value of the service's returned node is cast to a file and handed to
				// processFile.
				PegasusFileComplete t = storeReportManager
						.createStockGroupCheckinReport(config).getValue();

				processFile(t);

				// The node holding true only marks completion; the file itself was already
				// processed.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintArticleGroupCheckInReportComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<StockCheckinGroupLight> getCurrentNode() {
		return null;
	}

	@Override
	public BatchJob<StockCheckinGroupLight> createBatchJob(Node<StockCheckinGroupLight> value, ThreadSafeExecutable loadJobInGui) {
		return null;
	}
}
