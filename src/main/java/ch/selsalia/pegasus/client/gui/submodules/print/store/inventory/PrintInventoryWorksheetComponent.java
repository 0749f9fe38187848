/*
 * Builds the option panel for printing one store's inventory worksheet and turns it into a server
 * report request. The constructor seeds a StockReportConfiguration node with PDF output.
 * insertElements creates the widgets, most bound to children of that node, so their edits land in
 * the configuration once loadData commits it. updateConfiguration and createFilterChainConfig save
 * and restore five checkbox states under fixed keys, the inner Layout stacks the widgets
 * vertically, and kill releases them. The job fills in store, stylesheet, format and sort flags,
 * calls the store report service and passes the returned file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.inventory;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

/**
 * The widget fields are null until insertElements creates them, and the layout checks bonded for
 * null to tell whether that has happened.
 */
public class PrintInventoryWorksheetComponent extends DefaultScrollablePrintPopup2<StoreLight> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Combo box bound to the configuration's bonded child, listing the BondedStateE affix list
	 * through its registered converter.
	 */
	private TitledItem<ComboBox> bonded;

	/**
	 * Store whose worksheet is printed: its name fills the title, and its id becomes the single
	 * included store of the request.
	 */
	private Node<StoreLight> node;

	/**
	 * Checkbox bound to includeCustomerData; it starts checked and setEnabled keeps it disabled,
	 * so the user cannot change it.
	 */
	private TitledItem<CheckBox> printCustomerNo;

	private TitledItem<SearchTextField2<CustomerLight>> customerSearchField;

	/**
	 * Unbound combo box whose selected label picks one of the three sort flags in loadData.
	 */
	private TitledItem<ComboBox> sortBy;

	/**
	 * These four checkboxes are bound to include flags of the configuration, and their states are
	 * also saved and restored by the filter-chain methods.
	 */
	private TitledItem<CheckBox> includeAmount;

	private TitledItem<CheckBox> includeZeroStockItems;

	private TitledItem<CheckBox> includeArticleConversion;

	private TitledItem<CheckBox> includeCustomerArticleNumber;

	/**
	 * Configuration edited by the bound widgets; loadData reads its value only after commit.
	 */
	private Node<StockReportConfiguration> configNode;

	/**
	 * The super call names INVENTORY_WORKSHEETS as the report type. PDF is only the starting
	 * format, since loadData sets the format again on each run from the Excel checkbox.
	 */
	public PrintInventoryWorksheetComponent(final Node<StoreLight> node) {
		super(false, true, true, ReportTypeE.INVENTORY_WORKSHEETS);
		this.node = node;
		StockReportConfiguration config = new StockReportConfiguration();
		config.setFormat(ReportingOutputFormatE.PDF);
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	/**
	 * Each property is a name/value pair, and a name matching one of the five keys written by
	 * createFilterChainConfig loads its value into that checkbox; other names are ignored. The
	 * checkboxes are dereferenced, so insertElements must have run.
	 */
	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			if (n.equals("print_as_excel")) {
				this.asXLS.getElement().loadState(v, "print_as_excel");
			} else if (n.equals("include_amount")) {
				this.includeAmount.getElement().loadState(v, "include_amount");
			} else if (n.equals("include_zero_stock_items")) {
				this.includeZeroStockItems.getElement().loadState(v, "include_zero_stock_items");
			} else if (n.equals("include_conversion")) {
				this.includeArticleConversion.getElement().loadState(v, "include_conversion");
			} else if (n.equals("include_customer_article_number")) {
				this.includeCustomerArticleNumber.getElement().loadState(v, "include_customer_article_number");
			}
		}
	}

	/**
	 * Stores each checkbox state as the string true or false under the key updateConfiguration
	 * reads; for example, an unchecked amount box becomes include_amount=false. Sort order, bonded
	 * state and customer are not saved.
	 */
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		FilterChainConfiguration conf = new FilterChainConfiguration();
		conf.addProperty("print_as_excel", "" + this.asXLS.getElement().isChecked());
		conf.addProperty("include_amount", "" + this.includeAmount.getElement().isChecked());
		conf.addProperty("include_zero_stock_items", "" + this.includeZeroStockItems.getElement().isChecked());
		conf.addProperty("include_conversion", "" + this.includeArticleConversion.getElement().isChecked());
		conf.addProperty("include_customer_article_number", "" + this.includeCustomerArticleNumber.getElement().isChecked());
		return conf;
	}

	/**
	 * Passes the flag to the inherited controls and to each option widget, except printCustomerNo,
	 * which is disabled whatever the flag. It dereferences the widgets, so it needs insertElements
	 * to have created them.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.bonded.setEnabled(isEnabled);
		this.printCustomerNo.setEnabled(false);
		this.customerSearchField.setEnabled(isEnabled);
		this.sortBy.setEnabled(isEnabled);
		this.includeAmount.setEnabled(isEnabled);
		this.includeZeroStockItems.setEnabled(isEnabled);
		this.includeArticleConversion.setEnabled(isEnabled);
		this.includeCustomerArticleNumber.setEnabled(isEnabled);

	}

	/**
	 * Hides each option widget after the inherited ones; the widgets stay in the container.
	 */
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		this.bonded.setVisible(false);
		this.printCustomerNo.setVisible(false);
		this.customerSearchField.setVisible(false);
		this.sortBy.setVisible(false);
		this.includeAmount.setVisible(false);
		this.includeZeroStockItems.setVisible(false);
		this.includeArticleConversion.setVisible(false);
		this.includeCustomerArticleNumber.setVisible(false);
	}

	/**
	 * Returns at once on a second call. Otherwise it kills the inherited part and each widget that
	 * exists, skipping any still null because insertElements never ran, and then nulls the widget
	 * fields listed below.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.bonded != null) {
			this.bonded.kill();
		}
		if (this.printCustomerNo != null) {
			this.printCustomerNo.kill();
		}
		if (this.customerSearchField != null) {
			this.customerSearchField.kill();
		}
		if (this.sortBy != null) {
			this.sortBy.kill();
		}
		if (this.includeAmount != null) {
			this.includeAmount.kill();
		}
		if (this.includeZeroStockItems != null) {
			this.includeZeroStockItems.kill();
		}
		if (this.includeArticleConversion != null) {
			this.includeArticleConversion.kill();
		}
		if (this.includeCustomerArticleNumber != null) {
			this.includeCustomerArticleNumber.kill();
		}
		this.includeArticleConversion = null;
		this.bonded = null;
		this.printCustomerNo = null;
		this.customerSearchField = null;
		this.sortBy = null;
		this.includeZeroStockItems = null;
		this.includeCustomerArticleNumber = null;
	}

	/**
	 * The custom Layout is installed before createComponents. Layout places each widget
	 * explicitly, so the order of the add calls below does not decide where a widget appears.
	 */
	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();

		this.printCustomerNo = new TitledItem<CheckBox>(new CheckBox(this.configNode.getChildNamed(StockReportConfiguration_.includeCustomerData)),
				Words.IncludeCustomerData, TitledItemOrientation.EAST);
		// Customer data is on by default, and because setEnabled keeps the box disabled, it stays
		// on.
		this.printCustomerNo.getElement().setChecked(true);

		this.bonded = new TitledItem<ComboBox>(new ComboBox(this.configNode.getChildNamed(StockReportConfiguration_.bonded),
				NodeToolkit.getAffixList(BondedStateE.class), ConverterRegistry.getConverter(BondedStateEConverter.class)), Words.Bonded,
				TitledItemOrientation.NORTH);

		this.customerSearchField = new TitledItem<SearchTextField2<CustomerLight>>(SearchTextField2Factory.getCustomerSearchField(true,
				this.configNode.getChildNamed(StockReportConfiguration_.customer)), Words.Customer, TitledItemOrientation.NORTH);
		this.customerSearchField.setProgress(1);

		// sortBy has no node binding. loadData compares its selection with these three Words
		// labels, so a label added here also needs a branch there.
		this.sortBy = new TitledItem<ComboBox>(new ComboBox(), Words.SortBy, TitledItemOrientation.WEST);

		this.sortBy.getElement().addItem(Words.ArticleNumber);
		this.sortBy.getElement().addItem(Words.ArticleName);
		this.sortBy.getElement().addItem(Words.CustomerArticleNumber);
		this.sortBy.setIgnorePrefWidth(true);

		this.includeAmount = new TitledItem<CheckBox>(new CheckBox(this.configNode.getChildNamed(StockReportConfiguration_.includeAmount)),
				Words.IncludeAmountColumn, TitledItemOrientation.EAST);
		this.includeZeroStockItems = new TitledItem<CheckBox>(
				new CheckBox(this.configNode.getChildNamed(StockReportConfiguration_.includeZeroStockItems)), Words.IncludeZeroStockItems,
				TitledItemOrientation.EAST);

		this.includeArticleConversion = new TitledItem<CheckBox>(
				new CheckBox(this.configNode.getChildNamed(StockReportConfiguration_.includeArticleConversion)), Words.IncludeArticleConversion,
				TitledItemOrientation.EAST);
		this.includeCustomerArticleNumber = new TitledItem<CheckBox>(
				new CheckBox(this.configNode.getChildNamed(StockReportConfiguration_.includeCustomerArticleNumber)),
				Words.IncludeCustomerArticleNumber, TitledItemOrientation.EAST);

		getViewContainer().add(this.printCustomerNo);
		getViewContainer().add(this.bonded);
		getViewContainer().add(this.customerSearchField);
		getViewContainer().add(this.sortBy);
		getViewContainer().add(this.includeAmount);
		getViewContainer().add(this.includeZeroStockItems);
		getViewContainer().add(this.includeArticleConversion);
		getViewContainer().add(this.includeCustomerArticleNumber);
		// Reapplies the current enabled state so the new widgets match it, leaving the
		// customer-data box disabled.
		setEnabled(isEnabled());
	}

	@Override
	public String getTitleString() {
		return Words.Store;
	}

	/**
	 * Reads the store name from the node passed to the constructor, so that node must hold a
	 * value.
	 */
	@Override
	public String getTitleValue() {
		return this.node.getValue().getName();
	}

	/**
	 * Returns an empty array whatever the action; the report comes from the job, not from popup
	 * values.
	 */
	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];

	}

	/**
	 * Enter does not close this popup.
	 */
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * Enables the preview button as soon as the popup is attached.
	 */
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	/**
	 * Places the widgets one under another at the left border, below the inherited components. Top
	 * to bottom they are bonded, customer data, sort, customer search and the four include
	 * checkboxes; preferredLayoutSize adds the same gaps so the popup is tall enough.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// layoutInheritedComponents returns the y below the inherited controls, and one border
			// gap is added before the first option.
			int y = layoutInheritedComponents(parent) + PrintInventoryWorksheetComponent.this.border;

			// bonded is null before insertElements and after kill, so nothing is placed then; the
			// other widgets are used unchecked whenever bonded exists.
			if (PrintInventoryWorksheetComponent.this.bonded != null) {
				PrintInventoryWorksheetComponent.this.bonded.setLocation(PrintInventoryWorksheetComponent.this.border, y);
				// bonded gets a fixed width of 150 pixels and its preferred height.
				PrintInventoryWorksheetComponent.this.bonded.setSize(150, (int) PrintInventoryWorksheetComponent.this.bonded.getPreferredSize()
						.getHeight());

				PrintInventoryWorksheetComponent.this.printCustomerNo
						.setLocation(PrintInventoryWorksheetComponent.this.border, PrintInventoryWorksheetComponent.this.bonded.getY()
								+ PrintInventoryWorksheetComponent.this.bonded.getHeight() + PrintInventoryWorksheetComponent.this.border);
				PrintInventoryWorksheetComponent.this.printCustomerNo.setSize(PrintInventoryWorksheetComponent.this.printCustomerNo
						.getPreferredSize());

				// The sort combo sits only half a border below the checkbox above it and spans the
				// parent width minus a border on each side; for example, a 250 pixel parent with a
				// border of 10 gives it a width of 230.
				PrintInventoryWorksheetComponent.this.sortBy.setLocation(PrintInventoryWorksheetComponent.this.border,
						PrintInventoryWorksheetComponent.this.printCustomerNo.getY() + PrintInventoryWorksheetComponent.this.printCustomerNo.getHeight()
								+ PrintInventoryWorksheetComponent.this.border / 2);
				PrintInventoryWorksheetComponent.this.sortBy.setSize(parent.getWidth() - 2 * PrintInventoryWorksheetComponent.this.border,
						(int) PrintInventoryWorksheetComponent.this.sortBy.getPreferredSize().getHeight());

				// The customer search field also spans the full inner width.
				PrintInventoryWorksheetComponent.this.customerSearchField.setLocation(PrintInventoryWorksheetComponent.this.border,
						PrintInventoryWorksheetComponent.this.sortBy.getY() + PrintInventoryWorksheetComponent.this.sortBy.getHeight()
								+ PrintInventoryWorksheetComponent.this.border);
				PrintInventoryWorksheetComponent.this.customerSearchField.setSize(parent.getWidth() - 2
						* PrintInventoryWorksheetComponent.this.border,
						(int) PrintInventoryWorksheetComponent.this.customerSearchField.getPreferredSize().getHeight());

				// The four include checkboxes follow one border apart, each at its preferred size.
				PrintInventoryWorksheetComponent.this.includeAmount.setLocation(PrintInventoryWorksheetComponent.this.border,
						PrintInventoryWorksheetComponent.this.customerSearchField.getY() + PrintInventoryWorksheetComponent.this.customerSearchField
								.getHeight() + PrintInventoryWorksheetComponent.this.border);
				PrintInventoryWorksheetComponent.this.includeAmount.setSize(PrintInventoryWorksheetComponent.this.includeAmount.getPreferredSize());

				PrintInventoryWorksheetComponent.this.includeZeroStockItems.setLocation(PrintInventoryWorksheetComponent.this.border,
						PrintInventoryWorksheetComponent.this.includeAmount.getY() + PrintInventoryWorksheetComponent.this.includeAmount.getHeight()
								+ PrintInventoryWorksheetComponent.this.border);
				PrintInventoryWorksheetComponent.this.includeZeroStockItems.setSize(PrintInventoryWorksheetComponent.this.includeZeroStockItems
						.getPreferredSize());

				PrintInventoryWorksheetComponent.this.includeArticleConversion.setLocation(PrintInventoryWorksheetComponent.this.border,
						PrintInventoryWorksheetComponent.this.includeZeroStockItems.getY() + PrintInventoryWorksheetComponent.this.includeZeroStockItems
								.getHeight() + PrintInventoryWorksheetComponent.this.border);
				PrintInventoryWorksheetComponent.this.includeArticleConversion
						.setSize(PrintInventoryWorksheetComponent.this.includeArticleConversion.getPreferredSize());

				PrintInventoryWorksheetComponent.this.includeCustomerArticleNumber.setLocation(PrintInventoryWorksheetComponent.this.border,
						PrintInventoryWorksheetComponent.this.includeArticleConversion.getY()
								+ PrintInventoryWorksheetComponent.this.includeArticleConversion.getHeight() + PrintInventoryWorksheetComponent.this.border);
				PrintInventoryWorksheetComponent.this.includeCustomerArticleNumber
						.setSize(PrintInventoryWorksheetComponent.this.includeCustomerArticleNumber.getPreferredSize());

			}
		}

		/**
		 * Adds the inherited height, the eight widget heights, eight full borders and one half
		 * border, the last full border acting as a bottom margin; the width is fixed at 250. For
		 * example, with inherited height 100, widget heights of 25 and a border of 5: 100 + 200 +
		 * 40 + 2 = 342, since 5 / 2 truncates to 2.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			int w = 250;
			if (PrintInventoryWorksheetComponent.this.bonded != null) {
				h += PrintInventoryWorksheetComponent.this.border;
				// h is an int, so each double preferred height is truncated by the compound
				// assignment's implicit cast.
				h += PrintInventoryWorksheetComponent.this.bonded.getPreferredSize().getHeight();

				h += PrintInventoryWorksheetComponent.this.border;
				h += PrintInventoryWorksheetComponent.this.printCustomerNo.getPreferredSize().getHeight();

				h += PrintInventoryWorksheetComponent.this.border / 2;
				h += PrintInventoryWorksheetComponent.this.sortBy.getPreferredSize().getHeight();

				h += PrintInventoryWorksheetComponent.this.border;
				h += PrintInventoryWorksheetComponent.this.customerSearchField.getPreferredSize().getHeight();

				h += PrintInventoryWorksheetComponent.this.border;
				h += PrintInventoryWorksheetComponent.this.includeAmount.getPreferredSize().getHeight();

				h += PrintInventoryWorksheetComponent.this.border;
				h += PrintInventoryWorksheetComponent.this.includeZeroStockItems.getPreferredSize().getHeight();

				h += PrintInventoryWorksheetComponent.this.border;
				h += PrintInventoryWorksheetComponent.this.includeArticleConversion.getPreferredSize().getHeight();

				h += PrintInventoryWorksheetComponent.this.border;
				h += PrintInventoryWorksheetComponent.this.includeCustomerArticleNumber.getPreferredSize().getHeight();

				h += PrintInventoryWorksheetComponent.this.border;
			}
			return new Dimension(w, h);
		}

	}

	/**
	 * Returns null whatever node the component was built with.
	 */
	@Override
	public Node<StoreLight> getCurrentNode() {
		return null;
	}

	/**
	 * Each call returns a new job. The job reads the widgets, so they must exist when it runs.
	 */
	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The report picked in the inherited selector becomes the stylesheet.
				ReportFileComplete file = getSelectedReport();
				// commit writes the bound widgets' edits into the configuration before its value
				// is read.
				PrintInventoryWorksheetComponent.this.configNode.commit();
				StockReportConfiguration config = PrintInventoryWorksheetComponent.this.configNode.getValue();
				// The included-stores list is cleared first, so a second run of this job names
				// the store once.
				config.getIncludedStores().clear();
				// The store is sent by id only, wrapped in a StoreReference.
				config.getIncludedStores().add(new StoreReference(PrintInventoryWorksheetComponent.this.node.getValue().getId()));
				config.setStylesheet(file);
				config.setTitle2(Words.InventoryWorkSheet);

				// asXLS is null-checked. A checked box gives XLSX and anything else gives PDF, so
				// the format is set afresh on every run.
				if ((PrintInventoryWorksheetComponent.this.asXLS != null) && PrintInventoryWorksheetComponent.this.asXLS.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}
				// The selected label sets exactly one of the three sort flags to true. If the
				// label matches none of them, the flags keep their previous values.
				if (PrintInventoryWorksheetComponent.this.sortBy.getElement().getSelectedItem().equals(Words.ArticleName)) {
					config.setSortByArticleName(true);
					config.setSortByArticleNumber(false);
					config.setSortByCustomerNumber(false);
				} else if (PrintInventoryWorksheetComponent.this.sortBy.getElement().getSelectedItem().equals(Words.ArticleNumber)) {
					config.setSortByArticleName(false);
					config.setSortByArticleNumber(true);
					config.setSortByCustomerNumber(false);
				} else if (PrintInventoryWorksheetComponent.this.sortBy.getElement().getSelectedItem().equals(Words.CustomerArticleNumber)) {
					config.setSortByArticleName(false);
					config.setSortByArticleNumber(false);
					config.setSortByCustomerNumber(true);
				}
				// The service result's value is the generated file, which processFile from the
				// base popup then handles.
				PegasusFileComplete t = ServiceManagerRegistry.getService(StoreReportServiceManager.class)
						.createInventoryWorkSheet(config).getValue();
				processFile(t);
				// The returned node carries only true to mark success, because the file has
				// already been handled.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The component itself is the RemoteLoader behind this job.
				return PrintInventoryWorksheetComponent.this;
			}

			@Override
			public long getID() {
				// Every job from this component reports the ID 0.
				return 0;
			}
		};

	}

	/**
	 * A null batch job is returned for any store and job passed in.
	 */
	@Override
	public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
		// nothing to do here
		return null;
	}
}
