/*
 * Builds a popup that collects filter settings for one store's stock-transaction report and
 * produces that report on a job thread. The constructor prepares a report configuration node tied
 * to the chosen store. insertElements creates the controls, and the bonded combo is bound directly
 * into that configuration node. The inner Layout stacks the controls below the inherited ones.
 * getJob reads every control back into the configuration, asks the store report service for the
 * file and hands the file to processFile. kill tears the controls down and nulls them, so every
 * other method checks the fields for null before using them.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.transaction;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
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
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Timestamp;

public class PrintStoreTransactionsComponent extends DefaultScrollablePrintPopup2<StoreLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to the searchConfig/bonded child of configNode, so its selection reaches the
	 * configuration when the node is committed; it is also read explicitly in getJob.
	 */
	private TitledItem<ComboBox> bonded;

	private TitledDateTimePeriodChooser period;

	/**
	 * Created in the constructor, before any control exists, so insertElements can bind the bonded
	 * combo to one of its children.
	 */
	private Node<StockTransactionSearchReportConfiguration> configNode;

	private TitledItem<CheckBox> groupTransactions;

	/**
	 * Supplies the store id for the search filter and the store code shown as the title value.
	 */
	private Node<StoreLight> storeNode;

	/**
	 * Holds IN_OUT values, which getJob maps to the search configuration's checkinOnly flag.
	 */
	private TitledItem<ComboBox> inout;

	/**
	 * Holds Words entries that getJob compares with equals to decide showFlightOnly.
	 */
	private TitledItem<ComboBox> type;

	private TitledItem<CheckBox> includeCustomerData;

	/**
	 * The node must already hold a value, because its id is read at once. The PDF format and null
	 * stylesheet set here are both replaced in getJob.
	 */
	public PrintStoreTransactionsComponent(final Node<StoreLight> node) {
		super(false, true, false, ReportTypeE.STOCK_TRANSACTION);
		this.storeNode = node;
		final StockTransactionSearchReportConfiguration config = new StockTransactionSearchReportConfiguration(
				ReportTypeE.STOCK_TRANSACTION, ReportingOutputFormatE.PDF, null);
		// The search configuration has to exist before the next line casts it and sets the store
		// reference.
		config.setSearchConfig(new StockTransactionSearchConfiguration());
		config.getSearchConfig().setStore(new StoreReference(node.getValue().getId()));
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
		for (final String[] property : conf.getProperties()) {
			final String name = property[0];
			final String value = property[1];
		}
	}

	/**
	 * Writes the bonded combo's selected item text under the key "bonded". This needs
	 * insertElements to have run, because with bonded still null this throws.
	 */
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		final FilterChainConfiguration conf = new FilterChainConfiguration();
		conf.addProperty("bonded", "" + this.bonded.getElement().getSelectedItem().toString());
		return conf;
	}

	@Override
	public void insertElements() {
		// The custom Layout is installed before any control is added. It positions controls by
		// field, not by the order they were added.
		this.getViewContainer().setLayout(new Layout());
		this.createComponents();

		final Font font = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader
				.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type"));
		final Color foreground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_color"));

		// The combo's choices come from the BondedStateE affix list and are displayed through the
		// registered converter. Its selection is stored in configNode at searchConfig then bonded.
		this.bonded = new TitledItem<>(new ComboBox(this.configNode.getChildNamed(new DtoField[] { SearchReportConfiguration_.searchConfig,
				StockTransactionSearchConfiguration_.bonded }), NodeToolkit.getAffixList(BondedStateE.class),
				ConverterRegistry.getConverter(BondedStateEConverter.class)), "Bonded only",
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.bonded.getTitle().setFont(font);
		this.bonded.getTitle().setForeground(foreground);

		this.inout = new TitledItem<>(new ComboBox(), Words.RECEIPT_OUTGOING,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.inout.getElement().addItem(IN_OUT.BOTH);
		this.inout.getElement().addItem(IN_OUT.IN);
		this.inout.getElement().addItem(IN_OUT.OUT);
		this.inout.getTitle().setFont(font);
		this.inout.getTitle().setForeground(foreground);

		this.type = new TitledItem<>(new ComboBox(), Words.TYPE, ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.NORTH);
		this.type.getElement().addItem(Words.ALL);
		this.type.getElement().addItem(Words.FLIGHT);
		this.type.getElement().addItem(Words.SCM);
		this.type.getTitle().setFont(font);
		this.type.getTitle().setForeground(foreground);

		// The period starts as a zero-length span, with both ends set to the current time.
		this.period = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(
				new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(System.currentTimeMillis())),
				false, false));
		this.period.setTitleText(Words.PERIOD, " ");

		this.groupTransactions = new TitledItem<>(new CheckBox(), Words.GROUP_TRANSACTIONS,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);
		this.includeCustomerData = new TitledItem<>(new CheckBox(), Words.INCLUDE_CUSTOMER_DATA,
				ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation.EAST);

		getViewContainer().add(period);
		getViewContainer().add(bonded);
		getViewContainer().add(inout);
		getViewContainer().add(type);
		getViewContainer().add(groupTransactions);
		getViewContainer().add(includeCustomerData);
	}

	/**
	 * Display labels for the receipt/outgoing filter. getJob compares the selection by identity
	 * against IN and OUT, so BOTH, or any other item, sets checkinOnly to null.
	 */
	public enum IN_OUT {

		IN, OUT, BOTH;

		@Override
		public String toString() {
			switch (this) {
				case BOTH:
					return "Both";
				case IN:
					return "Receipt";
				case OUT:
					return "Outgoing";
				default:
					return "-";
			}
		};

	}

	/**
	 * The bonded null check also guards inout and type, because all three are created together in
	 * insertElements. inout and type are set disabled whatever isEnabled is.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.bonded != null) {
			this.bonded.setEnabled(isEnabled);
			this.inout.setEnabled(false);
			this.type.setEnabled(false);
		}
		if (this.period != null) {
			this.period.setEnabled(isEnabled);
		}
		if (this.groupTransactions != null) {
			this.groupTransactions.setEnabled(isEnabled);
		}
		if (this.includeCustomerData != null) {
			this.includeCustomerData.setEnabled(isEnabled);
		}
	}

	@Override
	public String getTitleString() {
		return Words.TRANSACTIONS;
	}

	/**
	 * Only the bonded combo is asked here, which covers its own inner parts; every other component
	 * is left to the superclass check.
	 */
	@Override
	public boolean isInnerComponent(final Component c) {
		if (this.bonded != null && this.bonded.isInnerComponent(c)) {
			return true;
		}
		return super.isInnerComponent(c);
	}

	/**
	 * Reads the store code from the node given to the constructor, so that node must still hold a
	 * value.
	 */
	@Override
	public String getTitleValue() {
		return this.storeNode.getValue().getCode();
	}

	/**
	 * The superclass registers the popup first; only then is the preview button enabled on it.
	 */
	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * The isKilled guard makes a second call do nothing. The fields are nulled afterwards, so the
	 * layout, setEnabled and getJob null checks skip the released controls.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.bonded != null) {
			this.bonded.kill();
		}
		if (this.inout != null) {
			this.inout.kill();
		}
		if (this.type != null) {
			this.type.kill();
		}
		if (this.period != null) {
			this.period.kill();
		}
		if (this.groupTransactions != null) {
			this.groupTransactions.kill();
		}
		if (this.includeCustomerData != null) {
			this.includeCustomerData.kill();
		}
		this.bonded = null;
		this.inout = null;
		this.period = null;
		this.groupTransactions = null;
		this.type = null;
		this.includeCustomerData = null;
	}

	/**
	 * Lays out one vertical column: period, then bonded, then inout and type side by side, then
	 * the two checkboxes. Each row is separated by half a border.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// Starts one full border below whatever height the inherited components used.
			int y = layoutInheritedComponents(parent) + PrintStoreTransactionsComponent.this.border;
			if (PrintStoreTransactionsComponent.this.period != null) {
				PrintStoreTransactionsComponent.this.period.setLocation(PrintStoreTransactionsComponent.this.border, y);
				PrintStoreTransactionsComponent.this.period.setSize(parent.getWidth() - 2
						* PrintStoreTransactionsComponent.this.border, (int) PrintStoreTransactionsComponent.this.period
						.getPreferredSize().getHeight());
				y = PrintStoreTransactionsComponent.this.period.getY() + PrintStoreTransactionsComponent.this.period.getHeight();
			}
			// Everything below the period depends on this single check, because bonded, inout,
			// type and both checkboxes are created and killed together.
			if (PrintStoreTransactionsComponent.this.bonded != null) {
				PrintStoreTransactionsComponent.this.bonded.setLocation(PrintStoreTransactionsComponent.this.border, y
						+ PrintStoreTransactionsComponent.this.border / 2);
				PrintStoreTransactionsComponent.this.bonded.setSize(parent.getWidth() - 2
						* PrintStoreTransactionsComponent.this.border, (int) PrintStoreTransactionsComponent.this.bonded
						.getPreferredSize().getHeight());
				PrintStoreTransactionsComponent.this.inout.setLocation(PrintStoreTransactionsComponent.this.border,
						PrintStoreTransactionsComponent.this.bonded.getY() + PrintStoreTransactionsComponent.this.bonded.getHeight()
								+ PrintStoreTransactionsComponent.this.border / 2);
				// inout and type split the row after three borders are removed. With width 400 and
				// border 10, each is (400 - 30) / 2 = 185 wide, inout sits at x 10 and type at x
				// 10 + 185 + 10 = 205, which leaves a 10 right margin.
				PrintStoreTransactionsComponent.this.inout.setSize((parent.getWidth() - 3
						* PrintStoreTransactionsComponent.this.border) / 2, (int) PrintStoreTransactionsComponent.this.inout
						.getPreferredSize().getHeight());
				PrintStoreTransactionsComponent.this.type.setLocation(PrintStoreTransactionsComponent.this.inout.getX()
						+ PrintStoreTransactionsComponent.this.inout.getWidth() + PrintStoreTransactionsComponent.this.border,
						PrintStoreTransactionsComponent.this.inout.getY());
				PrintStoreTransactionsComponent.this.type.setSize((parent.getWidth() - 3
						* PrintStoreTransactionsComponent.this.border) / 2, (int) PrintStoreTransactionsComponent.this.type
						.getPreferredSize().getHeight());
				PrintStoreTransactionsComponent.this.groupTransactions.setLocation(PrintStoreTransactionsComponent.this.border,
						PrintStoreTransactionsComponent.this.inout.getY() + PrintStoreTransactionsComponent.this.inout.getHeight()
								+ PrintStoreTransactionsComponent.this.border / 2);
				PrintStoreTransactionsComponent.this.groupTransactions.setSize(parent.getWidth() - 2
						* PrintStoreTransactionsComponent.this.border, (int) PrintStoreTransactionsComponent.this.groupTransactions
						.getPreferredSize().getHeight());

				PrintStoreTransactionsComponent.this.includeCustomerData.setLocation(PrintStoreTransactionsComponent.this.border,
						PrintStoreTransactionsComponent.this.groupTransactions.getY()
								+ PrintStoreTransactionsComponent.this.groupTransactions.getHeight()
								+ PrintStoreTransactionsComponent.this.border / 2);
				PrintStoreTransactionsComponent.this.includeCustomerData.setSize(parent.getWidth() - 2
						* PrintStoreTransactionsComponent.this.border,
						(int) PrintStoreTransactionsComponent.this.includeCustomerData.getPreferredSize().getHeight());
			}

		}

		/**
		 * The width is fixed at 250. The height adds each row's preferred height plus half-border
		 * gaps and a final border. type is not counted because it shares its row with inout. The
		 * period height is counted only inside the bonded check.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int h = getInheritedComponentsHeight();
			final int w = 250;
			if (PrintStoreTransactionsComponent.this.bonded != null) {
				h += PrintStoreTransactionsComponent.this.period.getPreferredSize().getHeight();
				h += PrintStoreTransactionsComponent.this.border / 2;
				h += PrintStoreTransactionsComponent.this.bonded.getPreferredSize().getHeight();
				h += PrintStoreTransactionsComponent.this.border / 2;
				h += PrintStoreTransactionsComponent.this.inout.getPreferredSize().getHeight();
				h += PrintStoreTransactionsComponent.this.border / 2;
				h += PrintStoreTransactionsComponent.this.groupTransactions.getPreferredSize().getHeight();
				h += PrintStoreTransactionsComponent.this.border / 2;
				h += PrintStoreTransactionsComponent.this.includeCustomerData.getPreferredSize().getHeight();
				h += PrintStoreTransactionsComponent.this.border;

			}
			return new Dimension(w, h);
		}
	}

	/**
	 * Makes the controls visible again after the superclass adds its own components; null fields
	 * from kill are skipped.
	 */
	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (this.period != null) {
			this.period.setVisible(true);
		}
		if (this.bonded != null) {
			this.bonded.setVisible(true);
		}
		if (this.inout != null) {
			this.inout.setVisible(true);
		}
		if (this.type != null) {
			this.type.setVisible(true);
		}
		if (this.groupTransactions != null) {
			this.groupTransactions.setVisible(true);
		}
		if (this.includeCustomerData != null) {
			this.includeCustomerData.setVisible(true);
		}

	}

	/**
	 * Hides the controls rather than removing them, so a later addInheritedComponents can show the
	 * same instances again.
	 */
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.period != null) {
			this.period.setVisible(false);
		}
		if (this.bonded != null) {
			this.bonded.setVisible(false);
		}
		if (this.inout != null) {
			this.inout.setVisible(false);
		}
		if (this.type != null) {
			this.type.setVisible(false);
		}
		if (this.groupTransactions != null) {
			this.groupTransactions.setVisible(false);
		}
		if (this.includeCustomerData != null) {
			this.includeCustomerData.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// Runs off the UI thread. Its result node is used only to signal success; the report
		// itself goes through processFile.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				final ReportFileComplete file = getSelectedReport();
				// Committing pushes pending UI edits, including the bound bonded selection, into
				// the configuration value before it is read.
				PrintStoreTransactionsComponent.this.configNode.commit();
				final StockTransactionSearchReportConfiguration config = PrintStoreTransactionsComponent.this.configNode.getValue();
				config.setStylesheet(file);
				// The output format is always XLSX here, replacing the PDF chosen in the
				// constructor.
				config.setFormat(ReportingOutputFormatE.XLSX);

				if (PrintStoreTransactionsComponent.this.inout != null) {
					if (PrintStoreTransactionsComponent.this.inout.getElement().getSelectedItem() == IN_OUT.IN) {
						config.getSearchConfig().setCheckinOnly(true);
					} else if (PrintStoreTransactionsComponent.this.inout.getElement().getSelectedItem() == IN_OUT.OUT) {
						config.getSearchConfig().setCheckinOnly(false);
					} else {
						config.getSearchConfig().setCheckinOnly(null);
					}
				}

				// The bonded combo's items are Nodes wrapping BondedStateE values, so the selected
				// item is unwrapped before being set.
				if (PrintStoreTransactionsComponent.this.bonded != null) {
					config.getSearchConfig().setBonded((BondedStateE) ((Node) PrintStoreTransactionsComponent.this.bonded
							.getElement().getSelectedItem()).getValue());
				}

				if (PrintStoreTransactionsComponent.this.period != null) {
					config.getSearchConfig()
							.setTimestampPeriod(PrintStoreTransactionsComponent.this.period.getTimePeriod());
				}
				if (PrintStoreTransactionsComponent.this.groupTransactions != null) {
					config.setGroupByType(PrintStoreTransactionsComponent.this.groupTransactions.getElement().isChecked());
				}
				if (PrintStoreTransactionsComponent.this.includeCustomerData != null) {
					config.setIncludeCustomerData(PrintStoreTransactionsComponent.this.includeCustomerData.getElement().isChecked());
				}
				// Words.ALL gives null, meaning no restriction, and Words.FLIGHT gives true. A
				// selection equal to Words.SCM gives false. Any other selection leaves
				// showFlightOnly as it was.
				if (PrintStoreTransactionsComponent.this.type != null) {
					if (PrintStoreTransactionsComponent.this.type.getElement().getSelectedItem().equals(Words.ALL)) {
						config.setShowFlightOnly(null);
					} else {
						if (PrintStoreTransactionsComponent.this.type.getElement().getSelectedItem().equals(Words.FLIGHT)) {
							config.setShowFlightOnly(true);
						} else {
							if (PrintStoreTransactionsComponent.this.type.getElement().getSelectedItem().equals(Words.SCM)) {
								config.setShowFlightOnly(false);
							}
						}
					}
				}

				// The service returns a node, and its value is cast to the file that processFile
				// then handles.
				final PegasusFileComplete pegasusFile = ServiceManagerRegistry
						.getService(StoreReportServiceManager.class).createStoreTransactionReport(config).getValue();

				PrintStoreTransactionsComponent.this.processFile(pegasusFile);

				// A fixed true value, which only tells the caller the job finished.
				final Node<Boolean> result = new Node<>();
				result.setValue(true, 0);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintStoreTransactionsComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<StoreLight> getCurrentNode() {
		return this.storeNode;
	}

	@Override
	public BatchJob<StoreLight> createBatchJob(final Node<StoreLight> value, final ThreadSafeExecutable job) {
		return null;
	}
}
