/*
 * Popup that gathers options for a stock-transaction report on a single article and asks the store
 * report service to produce it. The constructor wraps a search-report configuration DTO in a node.
 * insertElements then builds the controls, binding the period chooser and the bonded combo box to
 * children of that node. setEnabled keeps the option check boxes consistent with each other and
 * with the inherited XLS option. The job from getJob copies every control's state into the DTO,
 * requests the report and passes the returned file to processFile. Controls are null before
 * insertElements and after kill, so most methods null-check them.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.transactions;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.SearchReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.report.StockTransactionSearchReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.StockTransactionSearchReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class PrintArticleTransactionsComponent extends DefaultScrollablePrintPopup2<BasicArticleLight> {

	/**
	 * Choice for the receipt/outgoing combo box; loadData maps IN to a check-in-only flag of true,
	 * OUT to false and BOTH to null.
	 */
	public enum IN_OUT {
		IN, OUT, BOTH;

		/**
		 * The label shown in the combo box comes from this translated text, so toString is part of
		 * the UI, not debugging output.
		 */
		@Override
		public String toString() {
			switch (this) {
				case IN:
					return Words.Receipt;
				case OUT:
					return Words.Outgoing;
				case BOTH:
					return Words.Both;
				default:
					return "-";
			}
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Node around the report configuration DTO; the period chooser and bonded combo box are bound
	 * to its children, and loadData reads the DTO back from it.
	 */
	private Node<StockTransactionSearchReportConfiguration> configNode;

	private TitledDateTimePeriodChooser period;

	private TitledItem<ComboBox> bonded;

	private TitledItem<CheckBox> groupTransactions;

	private TitledItem<CheckBox> includeIrregularity;

	private TitledItem<CheckBox> includeHistoryIrregularity;

	private TitledItem<CheckBox> includeCustomerData;

	/**
	 * The article the report is about; it supplies the title text and is returned as the current
	 * node.
	 */
	private Node<BasicArticleLight> articleNode;

	private TitledItem<ComboBox> inout;

	public PrintArticleTransactionsComponent(Node<BasicArticleLight> node) {
		// Passes the report type to the inherited print popup, which uses it for the
		// report/stylesheet selection this class reads through getSelectedReport.
		super(true, false, false, true, false, ReportTypeE.STOCK_TRANSACTION);
		articleNode = node;
		// Starts as a PDF stock-transaction report; loadData later overwrites format, stylesheet,
		// period and the search flags before sending it.
		StockTransactionSearchReportConfiguration config =
				new StockTransactionSearchReportConfiguration(ReportTypeE.STOCK_TRANSACTION, ReportingOutputFormatE.PDF,
						null);
		config.setSearchConfig(new StockTransactionSearchConfiguration());
		// Only the article id is carried into the search, as a reference, not the whole article
		// object.
		config.getSearchConfig().setArticle(new
				BasicArticleReference(node.getValue().getId()));
		// Start and end both default to the current instant, so the initial period is essentially
		// empty until the user changes it.
		config.setPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(System
				.currentTimeMillis())));
		// Creates the node tree from the DTO so that child nodes can be looked up by DTO field in
		// insertElements.
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		// Each property is a name/value pair; only startDate and endDate are applied, other names
		// such as bonded are skipped.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			if (n.equals("startDate")) {
				// The value is parsed as epoch milliseconds, matching what createFilterChainConfig
				// writes. A value that Long.valueOf cannot parse is ignored and the chooser keeps
				// its date. So is the NullPointerException raised when period has not been created
				// yet.
				try {
					long l = Long.valueOf(v);
					this.period.getStartTimeChooser().getDateChooser().getNode().setValue(new Timestamp(l), 0);
				} catch (Exception e) {
				}
				continue;
			}
			if (n.equals("endDate")) {
				try {
					long l = Long.valueOf(v);
					this.period.getEndTimeChooser().getDateChooser().getNode().setValue(new Timestamp(l), 0);
				} catch (Exception e) {
				}
				continue;
			}
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Stores the bonded selection as its display text and both period ends as epoch
		// milliseconds in decimal, e.g. a start time of 5000 ms becomes the string "5000".
		FilterChainConfiguration conf = new FilterChainConfiguration();
		conf.addProperty("bonded", "" + this.bonded.getElement().getSelectedItem().toString() + "");
		conf.addProperty("startDate", this.period.getTimePeriod().getStartTime().getTime() + "");
		conf.addProperty("endDate", this.period.getTimePeriod().getEndTime().getTime() + "");
		return conf;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Appends this popup's controls after the inherited ones, in the same top-to-bottom order
		// used by the layout.
		List<Component> focusList = super.getFocusComponents();
		CheckedListAdder.addToList(focusList, this.period);
		CheckedListAdder.addToList(focusList, this.bonded);
		CheckedListAdder.addToList(focusList, this.inout);
		CheckedListAdder.addToList(focusList, this.groupTransactions);
		CheckedListAdder.addToList(focusList, this.includeIrregularity);
		CheckedListAdder.addToList(focusList, this.includeHistoryIrregularity);
		CheckedListAdder.addToList(focusList, this.includeCustomerData);
		return focusList;
	}

	@Override
	public void insertElements() {
		// The layout is set before the controls exist; its methods check period for null and skip
		// positioning until the controls are created.
		this.getViewContainer().setLayout(new Layout());
		// Inherited controls are created first. setEnabled at the end depends on the inherited
		// asXLS option if it exists.
		createComponents();
		Font f =
				AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader
						.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
						"default_font_type"));
		Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_color"));
		Node<Date> start = new Node<>();
		start.setValue(new Date(System.currentTimeMillis()), 0);
		Node<Date> end = new Node<>();
		end.setValue(new Date(System.currentTimeMillis()), 0);
		// Bound to the configuration's period child node, so the chooser edits the DTO's period
		// directly.
		this.period =
				new TitledDateTimePeriodChooser(
						this.configNode.getChildNamed(StockTransactionSearchReportConfiguration_.period));

		// Bound to the bonded field of the nested search configuration. The items come from the
		// BondedStateE affix list, and loadData casts the selected item to a Node holding a
		// BondedStateE.
		this.bonded =
				new TitledItem<>(new ComboBox(this.configNode.getChildNamed(new DtoField[] {
						SearchReportConfiguration_.searchConfig, StockTransactionSearchConfiguration_.bonded }),
						NodeToolkit.getAffixList(BondedStateE.class),
						ConverterRegistry.getConverter(BondedStateEConverter.class)), Words.BondedOnly,
						TitledItem.TitledItemOrientation.NORTH);
		this.bonded.getTitle().setFont(f);
		this.bonded.getTitle().setForeground(fb);

		// Not bound to the configuration; loadData translates its selection into the check-in-only
		// flag by hand.
		this.inout = new TitledItem<>(new ComboBox(), Words.ReceiptOutgoing, TitledItem.TitledItemOrientation.NORTH);
		// BOTH is added first, so it is the initial selection.
		this.inout.getElement().addItem(IN_OUT.BOTH);
		this.inout.getElement().addItem(IN_OUT.IN);
		this.inout.getElement().addItem(IN_OUT.OUT);
		this.inout.getTitle().setFont(f);
		this.inout.getTitle().setForeground(fb);

		this.groupTransactions = new TitledItem<>(new CheckBox(), Words.GroupTransactions, TitledItem.TitledItemOrientation.EAST);

		this.includeIrregularity = new TitledItem<>(new CheckBox(), Words.IncludeIrregularity, TitledItem.TitledItemOrientation.EAST);
		// The popup registers itself as a listener on the irregularity check box, which ties the
		// history option to it.
		this.includeIrregularity.getElement().addButtonListener(this);

		this.includeHistoryIrregularity =
				new TitledItem<>(new CheckBox(), Words.IncludeHistoryIrregularity, TitledItem.TitledItemOrientation.EAST);
		// Starts disabled; setEnabled only enables it while the irregularity option is checked.
		this.includeHistoryIrregularity.getElement().setEnabled(false);

		this.includeCustomerData =
				new TitledItem<>(new CheckBox(), Words.IncludeCustomerData, TitledItem.TitledItemOrientation.EAST);

		// Add order matches the layout and focus order, but positions come only from
		// Layout.layoutContainer.
		this.getViewContainer().add(this.period);
		this.getViewContainer().add(this.bonded);
		this.getViewContainer().add(this.inout);
		this.getViewContainer().add(this.groupTransactions);
		this.getViewContainer().add(this.includeIrregularity);
		this.getViewContainer().add(this.includeHistoryIrregularity);
		this.getViewContainer().add(this.includeCustomerData);
		this.setEnabled(true);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// period, bonded and inout are always created together in insertElements and cleared
		// together in kill, so checking bonded alone is enough.
		if (this.bonded != null) {
			this.bonded.setEnabled(isEnabled);
			this.inout.setEnabled(isEnabled);
			this.period.setEnabled(isEnabled);
		}
		// Irregularity and customer-data options are enabled only when the popup is enabled and,
		// if the XLS option exists, it is checked; grouping is enabled only when the popup is
		// enabled and the XLS option is absent or unchecked.
		boolean b = isEnabled;
		// Example: popup enabled with the XLS option present but unchecked gives b false, so the
		// irregularity and customer-data boxes are disabled while grouping stays enabled.
		if (this.asXLS != null) {
			b &= this.asXLS.getElement().isChecked();
		}
		if (this.includeIrregularity != null) {
			this.includeIrregularity.setEnabled(b);
		}
		if (this.includeHistoryIrregularity != null) {
			// When the history box is disabled it is also unchecked, so loadData never sends a
			// stale true for it.
			if (b && this.includeIrregularity != null && this.includeIrregularity.getElement().isChecked()) {
				this.includeHistoryIrregularity.setEnabled(b);
			} else {
				this.includeHistoryIrregularity.getElement().setChecked(false);
				this.includeHistoryIrregularity.setEnabled(false);
			}
		}
		if (this.groupTransactions != null) {
			// Follows the popup state; where the XLS option exists, grouping and the irregularity
			// or customer-data options are never enabled together.
			this.groupTransactions.setEnabled(isEnabled && (this.asXLS == null || !this.asXLS.getElement().isChecked()));
		}
		if (this.includeCustomerData != null) {
			this.includeCustomerData.setEnabled(b);
		}
	}

	@Override
	public String getTitleString() {
		return Words.ArticleTransactions;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		// Only the bonded combo box is consulted here; the other controls fall through to the
		// inherited check.
		if (this.bonded != null && this.bonded.isInnerComponent(c)) {
			return true;
		}
		return super.isInnerComponent(c);
	}

	@Override
	public String getTitleValue() {
		// Joins article number and name, e.g. number 1042 and name "Bolt" give "1042 - Bolt".
		return this.articleNode.getValue().getNumber() + " - " + this.articleNode.getValue().getName();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled after the superclass has attached the popup, since ip is
		// only fully set up from that point.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		// Enter does not close this popup.
		return false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Controls are stacked below the inherited components, each starting at the left
			// border, spanning the width minus both borders and using its own preferred height.
			int y = layoutInheritedComponents(parent) + PrintArticleTransactionsComponent.this.border;
			// Checking period alone is enough because all seven controls are created together in
			// insertElements and cleared together in kill.
			if (PrintArticleTransactionsComponent.this.period != null) {

				PrintArticleTransactionsComponent.this.period.setLocation(PrintArticleTransactionsComponent.this.border,
						y + PrintArticleTransactionsComponent.this.border / 2);
				PrintArticleTransactionsComponent.this.period.setSize((parent.getWidth() - 2
						* PrintArticleTransactionsComponent.this.border), (int) PrintArticleTransactionsComponent.this.period
						.getPreferredSize().getHeight());

				// Each following control is placed below the previous one's actual bounds plus
				// half a border. Integer division makes that gap 2 for a border of 5.
				PrintArticleTransactionsComponent.this.bonded.setLocation(PrintArticleTransactionsComponent.this.border,
						PrintArticleTransactionsComponent.this.period.getY() + PrintArticleTransactionsComponent.this.period.getHeight()
								+ PrintArticleTransactionsComponent.this.border / 2);
				PrintArticleTransactionsComponent.this.bonded.setSize((parent.getWidth() - 2
						* PrintArticleTransactionsComponent.this.border), (int) PrintArticleTransactionsComponent.this.bonded
						.getPreferredSize().getHeight());

				PrintArticleTransactionsComponent.this.inout.setLocation(PrintArticleTransactionsComponent.this.border,
						PrintArticleTransactionsComponent.this.bonded.getY() + PrintArticleTransactionsComponent.this.bonded.getHeight()
								+ PrintArticleTransactionsComponent.this.border / 2);
				PrintArticleTransactionsComponent.this.inout.setSize((parent.getWidth() - 2
						* PrintArticleTransactionsComponent.this.border), (int) PrintArticleTransactionsComponent.this.inout
						.getPreferredSize().getHeight());

				PrintArticleTransactionsComponent.this.groupTransactions.setLocation(
						PrintArticleTransactionsComponent.this.border, PrintArticleTransactionsComponent.this.inout.getY()
								+ PrintArticleTransactionsComponent.this.inout.getHeight() + PrintArticleTransactionsComponent.this.border / 2);
				PrintArticleTransactionsComponent.this.groupTransactions.setSize((parent.getWidth() - 2
						* PrintArticleTransactionsComponent.this.border), (int) PrintArticleTransactionsComponent.this.groupTransactions
						.getPreferredSize().getHeight());

				PrintArticleTransactionsComponent.this.includeIrregularity.setLocation(
						PrintArticleTransactionsComponent.this.border, PrintArticleTransactionsComponent.this.groupTransactions.getY()
								+ PrintArticleTransactionsComponent.this.groupTransactions.getHeight()
								+ PrintArticleTransactionsComponent.this.border / 2);
				PrintArticleTransactionsComponent.this.includeIrregularity.setSize((parent.getWidth() - 2
						* PrintArticleTransactionsComponent.this.border), (int) PrintArticleTransactionsComponent.this.includeIrregularity
						.getPreferredSize().getHeight());

				PrintArticleTransactionsComponent.this.includeHistoryIrregularity.setLocation(
						PrintArticleTransactionsComponent.this.border,
						PrintArticleTransactionsComponent.this.includeIrregularity.getY()
								+ PrintArticleTransactionsComponent.this.includeIrregularity.getHeight()
								+ PrintArticleTransactionsComponent.this.border / 2);
				PrintArticleTransactionsComponent.this.includeHistoryIrregularity.setSize((parent.getWidth() - 2
						* PrintArticleTransactionsComponent.this.border), (int) PrintArticleTransactionsComponent.this.includeHistoryIrregularity
						.getPreferredSize().getHeight());

				PrintArticleTransactionsComponent.this.includeCustomerData.setLocation(
						PrintArticleTransactionsComponent.this.border,
						PrintArticleTransactionsComponent.this.includeHistoryIrregularity.getY()
								+ PrintArticleTransactionsComponent.this.includeHistoryIrregularity.getHeight()
								+ PrintArticleTransactionsComponent.this.border / 2);
				PrintArticleTransactionsComponent.this.includeCustomerData.setSize((parent.getWidth() - 2
						* PrintArticleTransactionsComponent.this.border), (int) PrintArticleTransactionsComponent.this.includeCustomerData
						.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			// Width is fixed at 250 whatever the controls prefer.
			int w = 250;
			if (PrintArticleTransactionsComponent.this.period != null) {
				// h is an int, so each compound addition of a double preferred height is truncated
				// back to int.
				h += PrintArticleTransactionsComponent.this.period.getPreferredSize().getHeight();
				h += PrintArticleTransactionsComponent.this.border / 2;
				h += PrintArticleTransactionsComponent.this.bonded.getPreferredSize().getHeight();
				h += PrintArticleTransactionsComponent.this.border / 2;
				h += PrintArticleTransactionsComponent.this.inout.getPreferredSize().getHeight();
				h += PrintArticleTransactionsComponent.this.border / 2;
				h += PrintArticleTransactionsComponent.this.groupTransactions.getPreferredSize().getHeight();
				h += PrintArticleTransactionsComponent.this.border / 2;
				h += PrintArticleTransactionsComponent.this.includeIrregularity.getPreferredSize().getHeight();
				h += PrintArticleTransactionsComponent.this.border / 2;
				h += PrintArticleTransactionsComponent.this.includeHistoryIrregularity.getPreferredSize().getHeight();
				h += PrintArticleTransactionsComponent.this.border / 2;
				h += PrintArticleTransactionsComponent.this.includeCustomerData.getPreferredSize().getHeight();
				// Height is the sum of the seven preferred heights, six half-border gaps and one
				// full border. For example, with border 10 and each height 20 it is the inherited
				// height plus 140, 30 and 10.
				h += PrintArticleTransactionsComponent.this.border;
			}
			return new Dimension(w, h);
		}

	}

	@Override
	public void kill() {
		// A second kill returns at once, so controls are not killed twice.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.period != null) {
			this.period.kill();
		}
		if (this.bonded != null) {
			this.bonded.kill();
		}
		if (this.inout != null) {
			this.inout.kill();
		}
		if (this.groupTransactions != null) {
			this.groupTransactions.kill();
		}
		if (this.includeIrregularity != null) {
			this.includeIrregularity.kill();
		}
		if (this.includeHistoryIrregularity != null) {
			this.includeHistoryIrregularity.kill();
		}
		if (this.includeCustomerData != null) {
			this.includeCustomerData.kill();
		}
		// Nulling the fields makes the null checks in setEnabled, layout and visibility methods
		// skip the dead controls.
		this.period = null;
		this.bonded = null;
		this.inout = null;
		this.groupTransactions = null;
		this.includeIrregularity = null;
		this.includeHistoryIrregularity = null;
		this.includeCustomerData = null;
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (this.period != null) {
			// Visibility follows the inherited components; controls not yet created are skipped.
			this.period.setVisible(true);
		}
		if (this.bonded != null) {
			this.bonded.setVisible(true);
		}
		if (this.inout != null) {
			this.inout.setVisible(true);
		}
		if (this.groupTransactions != null) {
			this.groupTransactions.setVisible(true);
		}
		if (this.includeIrregularity != null) {
			this.includeIrregularity.setVisible(true);
		}
		if (this.includeHistoryIrregularity != null) {
			this.includeHistoryIrregularity.setVisible(true);
		}
		if (this.includeCustomerData != null) {
			this.includeCustomerData.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		// Hides this popup's controls together with the inherited ones, without killing them.
		if (this.period != null) {
			this.period.setVisible(false);
		}
		if (this.bonded != null) {
			this.bonded.setVisible(false);
		}
		if (this.inout != null) {
			this.inout.setVisible(false);
		}
		if (this.groupTransactions != null) {
			this.groupTransactions.setVisible(false);
		}
		if (this.includeIrregularity != null) {
			this.includeIrregularity.setVisible(false);
		}
		if (this.includeHistoryIrregularity != null) {
			this.includeHistoryIrregularity.setVisible(false);
		}
		if (this.includeCustomerData != null) {
			this.includeCustomerData.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The selected stylesheet is read first. commit is then called before getValue,
				// because the period chooser and bonded combo box are bound to children of this
				// node.
				ReportFileComplete file = getSelectedReport();
				PrintArticleTransactionsComponent.this.configNode.commit();
				StockTransactionSearchReportConfiguration config =
						PrintArticleTransactionsComponent.this.configNode
								.getValue();
				config.setStylesheet(file);
				// The format is set to XLSX here whatever format the constructor set.
				config.setFormat(ReportingOutputFormatE.XLSX);
				if (PrintArticleTransactionsComponent.this.inout != null) {
					// The combo box holds IN_OUT constants, so identity comparison selects the
					// branch.
					if (PrintArticleTransactionsComponent.this.inout.getElement().getSelectedItem() == IN_OUT.IN) {
						config.getSearchConfig().setCheckinOnly(true);
					} else if (PrintArticleTransactionsComponent.this.inout.getElement().getSelectedItem() == IN_OUT.OUT) {
						config.getSearchConfig().setCheckinOnly(false);
					} else {
						config.getSearchConfig().setCheckinOnly(null);
					}
				}
				// Every run asks the search to include all transactions.
				config.getSearchConfig().setIncludeAllTransactions(true);
				if (PrintArticleTransactionsComponent.this.bonded != null) {
					// The selected item is a node wrapping the enum value, not the enum itself.
					config.getSearchConfig()
							.setBonded((BondedStateE) ((Node<?>) PrintArticleTransactionsComponent.this.bonded.getElement()
									.getSelectedItem()).getValue());
				}
				if (PrintArticleTransactionsComponent.this.groupTransactions != null) {
					config.setGroupByType(PrintArticleTransactionsComponent.this.groupTransactions.getElement()
							.isChecked());
				}
				if (PrintArticleTransactionsComponent.this.includeIrregularity != null) {
					config.setIncludeIrregularity(PrintArticleTransactionsComponent.this.includeIrregularity
							.getElement().isChecked());
				}
				if (PrintArticleTransactionsComponent.this.includeHistoryIrregularity != null) {
					config.setIncludeHistoryIrregularity(PrintArticleTransactionsComponent.this.includeHistoryIrregularity
							.getElement().isChecked());
				}
				if (PrintArticleTransactionsComponent.this.includeCustomerData != null) {
					config.setIncludeCustomerData(PrintArticleTransactionsComponent.this.includeCustomerData.getElement()
							.isChecked());
				}
				// The period is taken straight from the chooser, overwriting what the committed
				// node held.
				config.setPeriod(PrintArticleTransactionsComponent.this.period.getTimePeriod());
				// Sends the filled configuration to the store report service and unwraps the
				// returned file node before passing it on.
				PegasusFileComplete t =
						ServiceManagerRegistry.getService(StoreReportServiceManager.class)
								.createFlightTransactionReport(config).getValue();
				PrintArticleTransactionsComponent.this.processFile(t);
				// The returned node only signals that the report was created; it carries no report
				// data.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The popup itself is the invoker, so loading is tied to this component.
				return PrintArticleTransactionsComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<BasicArticleLight> getCurrentNode() {
		// Returns the same node passed to the constructor.
		return this.articleNode;
	}

	@Override
	public BatchJob<BasicArticleLight> createBatchJob(Node<BasicArticleLight> value, ThreadSafeExecutable job) {
		return null;
	}

}
