/*
 * Builds the options popup for an ABC-analysis report over stores and runs that report. The
 * constructor wraps a fresh ABCAnalysisReportConfiguration in a node tree, and insertElements
 * binds most widgets to child nodes of it; a few checkboxes and the category chooser stay unbound
 * and are read by hand. When printing, getJob commits the node, copies the unbound choices and the
 * output format into the configuration, calls StoreReportServiceManager and passes the returned
 * file to processFile. insertElements must run before setEnabled, the layout, the filter-chain
 * methods or the job can use the widgets; kill tears them down and sets them back to null.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.abc;

import ch.selsalia.pegasus.client.converter.ArticleReportTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.TitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tables.StoreSearchTable;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ABCAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ABCAnalysisReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * Typed on StoreLight by its parent class. The popup edits one report configuration held in
 * configNode, not a single store node.
 */
public class PrintABCStoreComponent
	extends DefaultScrollablePrintPopup2<StoreLight>
	implements ButtonListener {

	private static final long			serialVersionUID	= 1L;

	private TextLabel					storeSection;

	private StoreSearchTable			stores;

	/**
	 * Bound to the useStoreSearch child of configNode, so ticking it writes straight into the
	 * configuration.
	 */
	private TitledItem<CheckBox>		includeAllStores;

	/**
	 * Bound to the type child. It is also the field that setEnabled and Layout test for null, to
	 * tell whether the widgets exist yet.
	 */
	private TitledItem<ComboBox>		typeBox;

	private HorizontalSeparator			sep1;

	/**
	 * Bound to the period child. It is the only widget that validateBeforePrint checks.
	 */
	private TitledPeriodEditor			period;

	private TextLabel					articleSection;

	private TitledItem<SearchTextField2>	customerSearch;

	private TitledItem<CheckBox>			customerOwned;

	/**
	 * Bound to its own DTOProxyNode rather than to configNode. getJob reads the selected category
	 * and turns it and its parents into up to three category references.
	 */
	private TitledCategoryChooser		categories;

	private TitledItem<SearchTextField2>	supplier;

	/**
	 * Not bound to any node. getJob copies its state into the article configuration's inUse flag.
	 * The filter chain saves it under the key "active".
	 */
	private TitledItem<CheckBox>			includeInuseOnly;

	/**
	 * Not bound to any node, and checked by default. It decides whether the article filters below
	 * are enabled and whether getJob replaces the article configuration. The filter chain saves it
	 * under the key "all".
	 */
	private TitledItem<CheckBox>			includeAllArticles;

	private TitledItem<CheckBox>			includeOverflow;

	private TitledItem<CheckBox>			includeZeroValue;

	/**
	 * Root node for the report configuration. Every bound widget edits one of its children, and
	 * getJob commits it before reading the value.
	 */
	private Node						configNode;

	@SuppressWarnings({ "unchecked", })
	public PrintABCStoreComponent() {
		super(false, true, false, ReportTypeE.ABC_ANALYSIS);

		// The empty article and store search configurations give the nested paths used in
		// insertElements, such as articleConfig.customer, non-null parents to start from.
		ABCAnalysisReportConfiguration config = new ABCAnalysisReportConfiguration();
		config.setArticleConfig(new BasicArticleSearchConfiguration());
		config.setStoreConfig(new StoreSearchConfiguration());
		// Both ends of the default period are the current date, so a new popup starts with a
		// one-day range.
		config.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(
				System.currentTimeMillis())));

		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	/*
	 * FILTERCHAIN
	 */

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		// Each property is a name/value pair. Names other than "all" and "active" are ignored.
		// Boolean.valueOf yields true only for "true" in any letter case; any other text, or null,
		// clears the checkbox. The checkboxes must already exist, so insertElements has to run
		// first.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			Boolean b = Boolean.valueOf(v);
			if (n.equals("all"))
				this.includeAllArticles.getElement().setChecked(b);
			else if (n.equals("active")) {

				this.includeInuseOnly.getElement().setChecked(b);
			}
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Concatenating "" with a boolean gives "true" or "false", which updateConfiguration reads
		// back with Boolean.valueOf, so the two methods round-trip.
		FilterChainConfiguration conf = new FilterChainConfiguration();
		conf.addProperty("all", "" + this.includeAllArticles.getElement().isChecked());
		conf.addProperty("active", "" + this.includeInuseOnly.getElement().isChecked());

		return conf;
	}

	/**
	 * inserts all GUI Components
	 */
	@Override
	public void insertElements() {
		// The custom Layout is installed before any widget is added, so every child is placed by
		// explicit coordinates.
		this.getViewContainer().setLayout(new Layout());
		// Runs the inherited component creation before this class builds its own widgets.
		this.createComponents();
		AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_color"));

		// The combo edits the type child. Its entries are the affix list of ArticleReportTypeE,
		// shown through ArticleReportTypeConverter.
		this.typeBox = new TitledItem<ComboBox>(new ComboBox(
				this.configNode.getChildNamed(ABCAnalysisReportConfiguration_.type), NodeToolkit
				.getAffixList(ArticleReportTypeE.class), ConverterRegistry.getConverter(ArticleReportTypeConverter.class)), Words.Type, TitledItem.TitledItemOrientation.NORTH);
		this.storeSection = new TextLabel(Words.ChooseStores);
		this.stores = new StoreSearchTable();
		this.stores.setNode(this.configNode.getChildNamed(ABCAnalysisReportConfiguration_.stores));
		// The checkbox writes straight to the useStoreSearch child of configNode.
		this.includeAllStores = new TitledItem<CheckBox>(new CheckBox(this.configNode.getChildNamed
				(ABCAnalysisReportConfiguration_.useStoreSearch)), Words.UseAllStores, TitledItem
				.TitledItemOrientation.EAST);
		this.sep1 = new HorizontalSeparator();

		this.articleSection = new TextLabel(Words.ChooseArticles);

		// The field is first built on a throwaway DTOProxyNode and then rebound. The two-element
		// DtoField path walks from configNode into articleConfig and then to its customer child.
		this.customerSearch = new TitledItem<SearchTextField2>(SearchTextField2Factory
				.getCustomerSearchField(true, new DTOProxyNode()), Words.Customer, TitledItem
				.TitledItemOrientation.NORTH);
		this.customerSearch.getElement().setNode(this.configNode.getChildNamed(new DtoField[] { ABCAnalysisReportConfiguration_.articleConfig, BasicArticleSearchConfiguration_.customer }));
		this.customerOwned = new TitledItem<CheckBox>(new CheckBox(this.configNode.getChildNamed
				(new DtoField[] { ABCAnalysisReportConfiguration_.articleConfig,
						BasicArticleSearchConfiguration_.customerOwned })), Words.CustomerOwnedOnly,
				TitledItem.TitledItemOrientation.EAST);
		// The chooser gets a standalone DTOProxyNode, so its selection never reaches configNode;
		// getJob reads it out through categories.getNode().
		this.categories = new TitledCategoryChooser(new DTOProxyNode(), NodeToolkit
				.getAffixList(ArticleCategoryComplete.class), TitledCategoryChooser
				.getTypeForSettings(TitledCategoryChooser.CATEGORY_TYPE.ARTICLE), true);
		this.categories.setProgress(1.0f);

		this.supplier = new TitledItem<SearchTextField2>(SearchTextField2Factory
				.getSupplierSearchField(true, new DTOProxyNode()), Words.Supplier, TitledItem
				.TitledItemOrientation.NORTH);
		// Rebound like customerSearch, here to articleConfig.supplier.
		this.supplier.getElement().setNode(this.configNode.getChildNamed(new DtoField[] { ABCAnalysisReportConfiguration_.articleConfig, BasicArticleSearchConfiguration_.supplier }));

		this.includeAllArticles = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllArticles,
				TitledItem.TitledItemOrientation.EAST);
		// Checked by default, so the article filters start disabled once setEnabled runs. This
		// object is registered as a listener for changes.
		this.includeAllArticles.getElement().setChecked(true);
		this.includeAllArticles.getElement().addButtonListener(this);
		this.includeInuseOnly = new TitledItem<CheckBox>(new CheckBox(), Words.ActiveArticlesOnly,
				TitledItem.TitledItemOrientation.EAST);
		this.includeZeroValue = new TitledItem<CheckBox>(new CheckBox(this.configNode.getChildNamed
				(ABCAnalysisReportConfiguration_.includeZeroValue)), Words.IncludeZeroValue,
				TitledItem.TitledItemOrientation.EAST);
		this.includeOverflow = new TitledItem<CheckBox>(new CheckBox(this.configNode.getChildNamed
				(ABCAnalysisReportConfiguration_.includeOverflow)), Words.IncludeOverflow,
				TitledItem.TitledItemOrientation.EAST);

		this.period = new TitledPeriodEditor(
				this.configNode.getChildNamed(ABCAnalysisReportConfiguration_.period), true, null);

		// Screen positions come from Layout, not from this adding order. For example, period is
		// added after articleSection and is also placed right below it.
		this.getViewContainer().add(this.typeBox);
		this.getViewContainer().add(this.storeSection);
		this.getViewContainer().add(this.stores);
		this.getViewContainer().add(this.includeAllStores);
		this.getViewContainer().add(this.sep1);
		this.getViewContainer().add(this.articleSection);
		this.getViewContainer().add(this.period);

		this.getViewContainer().add(this.customerSearch);
		this.getViewContainer().add(this.customerOwned);
		this.getViewContainer().add(this.categories);
		this.getViewContainer().add(this.supplier);
		this.getViewContainer().add(this.includeAllArticles);
		this.getViewContainer().add(this.includeZeroValue);
		this.getViewContainer().add(this.includeOverflow);
		this.getViewContainer().add(this.includeInuseOnly);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The parent is enabled first. The null test on typeBox skips the own widgets before
		// insertElements has run and after kill has cleared them.
		super.setEnabled(isEnabled);
		if (this.typeBox != null) {
			this.typeBox.setEnabled(isEnabled);
			this.storeSection.setEnabled(isEnabled);
			this.stores.setEnabled(isEnabled);
			this.includeAllStores.setEnabled(isEnabled);
			this.sep1.setEnabled(isEnabled);
			this.articleSection.setEnabled(isEnabled);

			this.period.setEnabled(isEnabled);

			this.includeAllArticles.setEnabled(isEnabled);
			// The article filters are enabled only when the popup is enabled and "all articles" is
			// unticked. For example, enabled with the box ticked gives false, which disables
			// customer, customerOwned, categories, supplier, zero value and overflow.
			boolean b = isEnabled && !this.includeAllArticles.getElement().isChecked();
			// The in-use checkbox follows the popup's state alone, whatever "all articles" is set
			// to.
			this.includeInuseOnly.setEnabled(isEnabled);
			this.customerSearch.setEnabled(b);
			this.customerOwned.setEnabled(b);
			this.categories.setEnabled(b);
			this.supplier.setEnabled(b);
			this.includeZeroValue.setEnabled(b);
			this.includeOverflow.setEnabled(b);
		}
	}

	@Override
	public String getTitleString() {
		return Words.Reporting;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		// The category chooser decides for itself which components belong to it.
		if (this.categories != null && this.categories.isInnerComponent(c)) {
			return true;
		}
		// While the type combo shows a popup, a component counts as inner if it or any ancestor is
		// that popup. For example, a cell inside the popup list climbs parent by parent until it
		// reaches the popup and returns true. A component with no such ancestor reaches null and
		// falls through to the parent check.
		if (this.typeBox != null && this.typeBox.getElement().getCurrentPopUp() != null) {
			Component currentC = c;
			while (currentC != null) {
				if (currentC.equals(this.typeBox.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		return super.isInnerComponent(c);
	}

	@Override
	public String getTitleValue() {
		return Words.AbcAnalysis;
	}

	@Override
	public Node<StoreLight> getCurrentNode() {
		return null;
	}

	@Override
	public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		// The parent stores the inner popup first; then the preview button is switched on for this
		// report.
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
		// The guard turns a repeated kill into a no-op.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		// Each widget is null-checked because kill may run without insertElements ever having run.
		if (this.storeSection != null) {
			this.storeSection.kill();
		}
		if (this.stores != null) {
			this.stores.kill();
		}
		if (this.includeAllStores != null) {
			this.includeAllStores.kill();
		}
		if (this.sep1 != null) {
			this.sep1.kill();
		}
		if (this.articleSection != null) {
			this.articleSection.kill();
		}
		if (this.customerSearch != null) {
			this.customerSearch.kill();
		}
		if (this.customerOwned != null) {
			this.customerOwned.kill();
		}
		if (this.categories != null) {
			this.categories.kill();
		}
		if (this.supplier != null) {
			this.supplier.kill();
		}
		if (this.includeAllArticles != null) {
			this.includeAllArticles.kill();
		}
		if (this.includeOverflow != null) {
			this.includeOverflow.kill();
		}
		if (this.includeZeroValue != null) {
			this.includeZeroValue.kill();
		}
		if (this.typeBox != null) {
			this.typeBox.kill();
		}
		if (this.includeInuseOnly != null) {
			this.includeInuseOnly.kill();
		}
		if (this.period != null) {
			this.period.kill();
		}

		// Clearing the references makes the null checks in setEnabled, Layout and the show/hide
		// methods skip these widgets after kill.
		this.storeSection = null;
		this.stores = null;
		this.includeInuseOnly = null;
		this.includeAllStores = null;
		this.sep1 = null;
		this.articleSection = null;
		this.customerSearch = null;
		this.customerOwned = null;
		this.categories = null;
		this.supplier = null;
		this.includeAllArticles = null;
		this.includeOverflow = null;
		this.includeZeroValue = null;
		this.typeBox = null;

		this.period = null;

	}

	/**
	 * Stacks the widgets vertically below the inherited components. Each widget sits at x = border
	 * and has the parent's width minus twice the border; the separator alone spans the full width
	 * from x = 0. Gaps are border, border / 2 or a fixed 3 pixels. For example, with border 10 and
	 * a parent 400 wide, each widget is 380 wide at x 10, and a half gap is 5. With border 9,
	 * integer division makes a half gap 4.
	 */
	private class Layout
		extends
			DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Layout starts one border below whatever the parent class has placed.
			int y = PrintABCStoreComponent.this.layoutInheritedComponents(parent) + PrintABCStoreComponent.this.border;
			// Every own widget is created in insertElements and cleared in kill together with
			// typeBox, so this one test guards all of them.
			if (PrintABCStoreComponent.this.typeBox != null) {
				PrintABCStoreComponent.this.typeBox.setLocation(PrintABCStoreComponent.this.border, y);
				PrintABCStoreComponent.this.typeBox.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.typeBox
						.getPreferredSize().getHeight());
				PrintABCStoreComponent.this.storeSection.setLocation(PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.typeBox.getY() + PrintABCStoreComponent.this.typeBox
								.getHeight() + PrintABCStoreComponent.this.border);
				PrintABCStoreComponent.this.storeSection.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.storeSection
						.getPreferredSize().getHeight());
				PrintABCStoreComponent.this.stores.setLocation(PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.storeSection.getY()
								+ PrintABCStoreComponent.this.storeSection.getHeight()
								+ (PrintABCStoreComponent.this.border / 2));
				// The store table always gets a fixed height of 200 rather than its preferred
				// height.
				PrintABCStoreComponent.this.stores.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, 200);
				PrintABCStoreComponent.this.includeAllStores.setLocation(PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.stores.getY()
								+ PrintABCStoreComponent.this.stores.getHeight()
								+ (PrintABCStoreComponent.this.border / 2));
				PrintABCStoreComponent.this.includeAllStores.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.includeAllStores
						.getPreferredSize().getHeight());
				// The separator starts at x = 0 and takes the full parent width, unlike the
				// bordered widgets.
				PrintABCStoreComponent.this.sep1.setLocation(0,
						PrintABCStoreComponent.this.includeAllStores.getY()
								+ PrintABCStoreComponent.this.includeAllStores.getHeight()
								+ (PrintABCStoreComponent.this.border / 2));
				PrintABCStoreComponent.this.sep1.setSize(parent.getWidth(), (int) PrintABCStoreComponent.this.sep1
						.getPreferredSize().getHeight());
				PrintABCStoreComponent.this.articleSection.setLocation(PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.sep1.getY() + PrintABCStoreComponent.this.sep1.getHeight()
								+ PrintABCStoreComponent.this.border);
				PrintABCStoreComponent.this.articleSection.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.articleSection
						.getPreferredSize().getHeight());
				PrintABCStoreComponent.this.period.setLocation(PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.articleSection.getY()
								+ PrintABCStoreComponent.this.articleSection.getHeight()
								+ PrintABCStoreComponent.this.border);
				PrintABCStoreComponent.this.period.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.period
						.getPreferredSize().getHeight());

				PrintABCStoreComponent.this.includeAllArticles.setLocation(
						PrintABCStoreComponent.this.border, PrintABCStoreComponent.this.period.getY()
								+ PrintABCStoreComponent.this.period.getHeight()
								+ PrintABCStoreComponent.this.border);
				PrintABCStoreComponent.this.includeAllArticles.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.includeAllArticles
						.getPreferredSize().getHeight());
				PrintABCStoreComponent.this.includeInuseOnly.setLocation(
						PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.includeAllArticles.getY()
								+ PrintABCStoreComponent.this.includeAllArticles.getHeight()
								+ (PrintABCStoreComponent.this.border / 2));
				PrintABCStoreComponent.this.includeInuseOnly.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.includeInuseOnly
						.getPreferredSize().getHeight());
				PrintABCStoreComponent.this.customerSearch.setLocation(
						PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.includeInuseOnly.getY()
								+ PrintABCStoreComponent.this.includeInuseOnly.getHeight()
								+ PrintABCStoreComponent.this.border);
				PrintABCStoreComponent.this.customerSearch.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.customerSearch
						.getPreferredSize().getHeight());
				// The checkbox sits a fixed 3 pixels below the customer field, independent of the
				// border.
				PrintABCStoreComponent.this.customerOwned.setLocation(PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.customerSearch.getY()
								+ PrintABCStoreComponent.this.customerSearch.getHeight() + 3);
				PrintABCStoreComponent.this.customerOwned.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.customerOwned
						.getPreferredSize().getHeight());
				PrintABCStoreComponent.this.categories.setLocation(PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.customerOwned.getY()
								+ PrintABCStoreComponent.this.customerOwned.getHeight()
								+ (PrintABCStoreComponent.this.border / 2));
				PrintABCStoreComponent.this.categories.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.categories
						.getPreferredSize().getHeight());
				PrintABCStoreComponent.this.supplier.setLocation(PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.categories.getY()
								+ PrintABCStoreComponent.this.categories.getHeight()
								+ (PrintABCStoreComponent.this.border / 2));
				PrintABCStoreComponent.this.supplier.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.supplier
						.getPreferredSize().getHeight());
				PrintABCStoreComponent.this.includeOverflow.setLocation(PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.supplier.getY() + PrintABCStoreComponent.this.supplier
								.getHeight() + PrintABCStoreComponent.this.border);
				PrintABCStoreComponent.this.includeOverflow.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.includeOverflow
						.getPreferredSize().getHeight());
				PrintABCStoreComponent.this.includeZeroValue.setLocation(PrintABCStoreComponent.this.border,
						PrintABCStoreComponent.this.includeOverflow.getY()
								+ PrintABCStoreComponent.this.includeOverflow.getHeight()
								+ (PrintABCStoreComponent.this.border / 2));
				PrintABCStoreComponent.this.includeZeroValue.setSize(parent.getWidth() - 2
						* PrintABCStoreComponent.this.border, (int) PrintABCStoreComponent.this.includeZeroValue
						.getPreferredSize().getHeight());
			}
		}

		/**
		 * Width is a fixed 250. Height starts from the inherited components and adds each widget's
		 * preferred height and the gaps, in the same top-to-bottom order used by layoutContainer.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = PrintABCStoreComponent.this.getInheritedComponentsHeight();
			int w = 250;

			if (PrintABCStoreComponent.this.typeBox != null) {
				// getPreferredSize().getHeight() is a double. The compound += casts each sum back
				// to int, so any fraction is dropped at each step. For example, h = 100 plus 20.7
				// gives 120.
				h += PrintABCStoreComponent.this.typeBox.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border;
				h += PrintABCStoreComponent.this.storeSection.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border / 2;
				// The fixed 200 matches the height that layoutContainer gives the store table.
				h += 200;
				h += 3;
				h += PrintABCStoreComponent.this.includeAllStores.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border / 2;
				h += PrintABCStoreComponent.this.sep1.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border;
				h += PrintABCStoreComponent.this.articleSection.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border;
				h += PrintABCStoreComponent.this.period.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border;
				h += PrintABCStoreComponent.this.includeAllArticles.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border / 2;
				h += PrintABCStoreComponent.this.includeInuseOnly.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border;
				h += PrintABCStoreComponent.this.customerSearch.getPreferredSize().getHeight();
				h += 3;
				h += PrintABCStoreComponent.this.customerOwned.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border / 2;
				h += PrintABCStoreComponent.this.categories.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border / 2;
				h += PrintABCStoreComponent.this.supplier.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border;
				h += PrintABCStoreComponent.this.includeOverflow.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border / 2;
				h += PrintABCStoreComponent.this.includeZeroValue.getPreferredSize().getHeight();
				h += PrintABCStoreComponent.this.border;
			}

			return new Dimension(w, h);
		}
	}

	/**
	 * called whenever this GUI Component appears; shows all GUI Components.
	 */
	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();

		// Each widget is null-checked, so showing the popup before insertElements or after kill
		// only affects the inherited components.
		if (this.storeSection != null) {
			this.storeSection.setVisible(true);
		}
		if (this.stores != null) {
			this.stores.setVisible(true);
		}
		if (this.includeAllStores != null) {
			this.includeAllStores.setVisible(true);
		}
		if (this.sep1 != null) {
			this.sep1.setVisible(true);
		}
		if (this.articleSection != null) {
			this.articleSection.setVisible(true);
		}
		if (this.customerSearch != null) {
			this.customerSearch.setVisible(true);
		}
		if (this.customerOwned != null) {
			this.customerOwned.setVisible(true);
		}
		if (this.categories != null) {
			this.categories.setVisible(true);
		}
		if (this.includeInuseOnly != null) {
			this.includeInuseOnly.setVisible(true);
		}
		if (this.supplier != null) {
			this.supplier.setVisible(true);
		}
		if (this.includeAllArticles != null) {
			this.includeAllArticles.setVisible(true);
		}
		if (this.includeOverflow != null) {
			this.includeOverflow.setVisible(true);
		}
		if (this.includeZeroValue != null) {
			this.includeZeroValue.setVisible(true);
		}
		if (this.typeBox != null) {
			this.typeBox.setVisible(true);
		}
		if (this.period != null) {
			this.period.setVisible(true);
		}
	}

	/**
	 * hides all GUI Components.
	 */
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();

		// Mirrors addInheritedComponents: the parent's components are hidden first, then each own
		// widget that exists.
		if (this.storeSection != null) {
			this.storeSection.setVisible(false);
		}
		if (this.stores != null) {
			this.stores.setVisible(false);
		}
		if (this.includeAllStores != null) {
			this.includeAllStores.setVisible(false);
		}
		if (this.sep1 != null) {
			this.sep1.setVisible(false);
		}
		if (this.includeInuseOnly != null) {
			this.includeInuseOnly.setVisible(false);
		}
		if (this.articleSection != null) {
			this.articleSection.setVisible(false);
		}
		if (this.customerSearch != null) {
			this.customerSearch.setVisible(false);
		}
		if (this.customerOwned != null) {
			this.customerOwned.setVisible(false);
		}
		if (this.categories != null) {
			this.categories.setVisible(false);
		}
		if (this.supplier != null) {
			this.supplier.setVisible(false);
		}
		if (this.includeAllArticles != null) {
			this.includeAllArticles.setVisible(false);
		}
		if (this.includeOverflow != null) {
			this.includeOverflow.setVisible(false);
		}
		if (this.includeZeroValue != null) {
			this.includeZeroValue.setVisible(false);
		}
		if (this.typeBox != null) {
			this.typeBox.setVisible(false);
		}
		if (this.period != null) {
			this.period.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// The returned executable is bound to this popup, and loadData does the whole report run.
		// getInvoker hands back the popup as the remote loader.
		return new ThreadSafeExecutable(this) {
			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// The chosen report file becomes the configuration's stylesheet further down.
				ReportFileComplete file = PrintABCStoreComponent.this.getSelectedReport();
				// The node is committed before its value is read, so the configuration object
				// reflects the node's current state.
				PrintABCStoreComponent.this.configNode.commit();
				ABCAnalysisReportConfiguration config = (ABCAnalysisReportConfiguration) PrintABCStoreComponent.this.configNode
						.getValue();
				config.setStylesheet(file);
				// asXLS is a checkbox owned by the parent class. Checked selects XLSX; any other
				// state selects PDF.
				if (PrintABCStoreComponent.this.asXLS.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				}
				else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}

				config.setAllArticles(PrintABCStoreComponent.this.includeAllArticles.getElement().isChecked());
				// With all articles ticked, the article configuration is replaced by an empty one.
				// Any customer, customer-owned or supplier value edited through the bound fields
				// is dropped.
				if (PrintABCStoreComponent.this.includeAllArticles.getElement().isChecked()) {
					config.setArticleConfig(new BasicArticleSearchConfiguration());
				}
				else {
					// The selected category and up to two parent levels fill three references. For
					// example, category C with parent B and grandparent A gives ownership C,
					// temperature B and attribute3 A. If C has no parent, only ownership is set.
					// With nothing selected, none of the three is set.
					ArticleCategoryLight l = (ArticleCategoryLight) PrintABCStoreComponent.this.categories
							.getNode().getValue();
					if (l != null) {
						config.getArticleConfig().setOwnershipCategory(
								new ArticleCategoryReference(l.getId()));
						if (l.getParent() != null) {
							config.getArticleConfig().setTemperatureCategory(
									new ArticleCategoryReference(l.getParent().getId()));
							if (l.getParent().getParent() != null) {
								config.getArticleConfig().setAttribute3Category(
										new ArticleCategoryReference(l.getParent().getParent().getId()));
							}
						}
					}
				}
				// This runs after the branch, so the in-use flag lands on whichever article
				// configuration is now in place, including a freshly replaced one.
				config.getArticleConfig().setInUse(PrintABCStoreComponent.this.includeInuseOnly.getElement().isChecked());

				// The validity timestamp is the moment the job runs, not a date taken from the
				// period editor.
				Timestamp validityDate = new Timestamp(System.currentTimeMillis());
				// The service returns a wrapper; getValue unwraps the generated file, which
				// processFile then handles.
				PegasusFileComplete t = ServiceManagerRegistry.getService(StoreReportServiceManager.class)
						.createABCAnalysisReport(config, new TimestampWrapper(validityDate)).getValue();
				PrintABCStoreComponent.this.processFile(t);
				// The job returns a Boolean node set to true as its result; the report itself
				// leaves through processFile.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintABCStoreComponent.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		return this.period.validateContent();
	}

}
