/*
 * Builds the options popup for printing one flight's stock transactions as a report, and runs the
 * report request. The constructor wraps a StockTransactionSearchReportConfiguration, already
 * limited to the flight's id, in a node. insertElements then creates two combo boxes and three
 * check boxes, and only the bonded one is bound to that node. The job from getJob commits the
 * node, copies the chosen stylesheet, format and widget states into the configuration, asks the
 * store report service for the file and hands it to processFile. setEnabled makes which check
 * boxes are usable depend on the inherited XLS choice.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.retail.transaction;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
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
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.SearchReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.report.StockTransactionSearchReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

public class PrintRetailTransactionsComponent extends DefaultScrollablePrintPopup2<FlightLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Choices for the receipt/outgoing combo box. toString gives the translated label shown in the
	 * list, and getJob maps IN to checkin-only true, OUT to false and BOTH to null.
	 */
	public enum IN_OUT {
		IN, OUT, BOTH;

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
					// Not reached for the three constants, but Java needs a return on every path
					// of the switch.
					return "-";
			}
		}
	}

	/**
	 * Holds the report configuration. The bonded combo box is bound to a child of it, and getJob
	 * commits it before reading its value.
	 */
	private Node<StockTransactionSearchReportConfiguration> configNode;
	private TitledItem<ComboBox> bonded;
	private TitledItem<CheckBox> groupTransactions;
	private TitledItem<CheckBox> includeIrregularity;
	private TitledItem<CheckBox> includeCustomerData;
	/**
	 * Flight the report is for; it supplies the id for the search filter and the tracking number
	 * for the title.
	 */
	private Node<FlightLight> flightNode;
	private TitledItem<ComboBox> inout;

	/**
	 * Only builds the configuration node; every widget field stays null until insertElements,
	 * which is why the later methods null-check them.
	 */
	public PrintRetailTransactionsComponent(Node<FlightLight> node) {
		super(true, false, false, true, ReportTypeE.STOCK_TRANSACTION);
		this.flightNode = node;
		StockTransactionSearchReportConfiguration config =
			new StockTransactionSearchReportConfiguration(ReportTypeE.STOCK_TRANSACTION, ReportingOutputFormatE.PDF, null);

		config.setSearchConfig(new StockTransactionSearchConfiguration());
		// Limits the search to this one flight by its id; a node whose value is null makes this
		// line throw.
		config.getSearchConfig().setFlight(new FlightReference(node.getValue().getId()));

		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String s1 = s[1];
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		FilterChainConfiguration conf = new FilterChainConfiguration();
		// Saves the label of the selected bonded entry under the key bonded. insertElements must
		// have run and an item must be selected, otherwise the dereference throws.
		conf.addProperty("bonded", "" + this.bonded.getElement().getSelectedItem().toString());
		return conf;
	}

	@Override
	public void insertElements() {
		// The layout is set before the widgets exist, so its methods skip the own rows while
		// bonded is still null.
		this.getViewContainer().setLayout(new PrintRetailTransactionsComponent.Layout());
		this.createComponents();

		// Font and colour come from the look-and-feel attributes and are applied only to the
		// titles of the two combo boxes.
		Font f =
			AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

		// Bound to searchConfig.bonded inside the configuration node; it lists the BondedStateE
		// values and shows them through the registered converter.
		this.bonded =
			new TitledItem<ComboBox>(new ComboBox(this.configNode.getChildNamed(new DtoField[] {SearchReportConfiguration_.searchConfig,
				StockTransactionSearchConfiguration_.bonded}), NodeToolkit.getAffixList(BondedStateE.class), ConverterRegistry
				.getConverter(BondedStateEConverter.class)), Words.BondedOnly, TitledItem.TitledItemOrientation.NORTH);
		this.bonded.getTitle().setFont(f);
		this.bonded.getTitle().setForeground(fb);

		// Not bound to the node; its selection is read directly in getJob.
		this.inout = new TitledItem<ComboBox>(new ComboBox(), Words.ReceiptOutgoing, TitledItem.TitledItemOrientation.NORTH);
		this.inout.getElement().addItem(IN_OUT.BOTH);
		this.inout.getElement().addItem(IN_OUT.IN);
		this.inout.getElement().addItem(IN_OUT.OUT);
		this.inout.getTitle().setFont(f);
		this.inout.getTitle().setForeground(fb);

		this.groupTransactions = new TitledItem<CheckBox>(new CheckBox(), Words.GroupTransactions,
			TitledItem.TitledItemOrientation.EAST);
		this.includeIrregularity = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeIrregularity,
			TitledItem.TitledItemOrientation.EAST);
		this.includeCustomerData =
			new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData, TitledItem.TitledItemOrientation.EAST);

		// The add order matches the top-to-bottom row order that Layout uses.
		this.getViewContainer().add(this.bonded);
		this.getViewContainer().add(this.inout);
		this.getViewContainer().add(this.groupTransactions);
		this.getViewContainer().add(this.includeIrregularity);
		this.getViewContainer().add(this.includeCustomerData);

		// Runs once every widget exists, so the three check boxes get their XLS-dependent state
		// right away.
		this.setEnabled(true);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);

		// A non-null bonded stands for insertElements having run; inout is created in the same
		// method.
		if (this.bonded != null) {
			this.bonded.setEnabled(isEnabled);
			this.inout.setEnabled(isEnabled);
		}

		boolean b = isEnabled;

		// b is true only when enabled and XLS is chosen. Irregularity and customer data are
		// offered only for XLS, grouping only when enabled without XLS, for example for PDF.
		if (this.asXLS != null) {
			b = b && this.asXLS.getElement().isChecked();
		}

		// For example, enabled with XLS checked gives b true: irregularity and customer data on,
		// grouping off. Enabled with XLS unchecked turns on grouping only, and disabled turns all
		// three off.
		if (this.includeIrregularity != null) {
			this.includeIrregularity.setEnabled(b);
		}
		if (this.groupTransactions != null) {
			this.groupTransactions.setEnabled(isEnabled && !b);
		}

		if (this.includeCustomerData != null) {
			this.includeCustomerData.setEnabled(b);
		}
	}

	@Override
	public String getTitleString() {
		return Words.FlightTransactions;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		// Checks the bonded item first, then defers to the parent.
		if (this.bonded != null && this.bonded.isInnerComponent(c)) {
			return true;
		}
		return super.isInnerComponent(c);
	}

	@Override
	public String getTitleValue() {
		// The empty-string prefix turns the tracking number into text; a null number shows as the
		// word null.
		return "" + this.flightNode.getValue().getTrackingNumber();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is turned on only after the parent has stored the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[] {};
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// The guard makes repeated calls harmless. After the parent is killed, each widget is
		// killed and its field cleared, so the null checks elsewhere then treat the own widgets as
		// absent.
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
		if (this.groupTransactions != null) {
			this.groupTransactions.kill();
		}
		if (this.includeIrregularity != null) {
			this.includeIrregularity.kill();
		}
		if (this.includeCustomerData != null) {
			this.includeCustomerData.kill();
		}
		this.bonded = null;
		this.inout = null;
		this.groupTransactions = null;
		this.includeIrregularity = null;
		this.includeCustomerData = null;
	}

	/**
	 * Places the five widgets in one column below the parent's components, each at full width
	 * minus a border on both sides, with half a border between rows.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// The value from layoutInheritedComponents is used as the bottom of the inherited
			// components. With border 10 and a value of 120, y is 130 and bonded sits at 135 (130
			// + 10/2).
			int y = PrintRetailTransactionsComponent.this.layoutInheritedComponents(parent) + PrintRetailTransactionsComponent.this.border;

			// This one check covers all five rows, since insertElements creates them together and
			// kill clears them together.
			if (PrintRetailTransactionsComponent.this.bonded != null) {

				PrintRetailTransactionsComponent.this.bonded.setLocation(PrintRetailTransactionsComponent.this.border,
					y + PrintRetailTransactionsComponent.this.border / 2);
				PrintRetailTransactionsComponent.this.bonded.setSize(parent.getWidth() - 2 * PrintRetailTransactionsComponent.this.border,
					(int) PrintRetailTransactionsComponent.this.bonded.getPreferredSize().getHeight());

				// Each following row starts at the previous row's bottom plus half a border.
				PrintRetailTransactionsComponent.this.inout.setLocation(PrintRetailTransactionsComponent.this.border,
					PrintRetailTransactionsComponent.this.bonded.getY() + PrintRetailTransactionsComponent.this.bonded.getHeight()
						+ PrintRetailTransactionsComponent.this.border / 2);
				PrintRetailTransactionsComponent.this.inout.setSize(parent.getWidth() - 2 * PrintRetailTransactionsComponent.this.border,
					(int) PrintRetailTransactionsComponent.this.inout.getPreferredSize().getHeight());

				PrintRetailTransactionsComponent.this.groupTransactions.setLocation(PrintRetailTransactionsComponent.this.border,
					PrintRetailTransactionsComponent.this.inout.getY() + PrintRetailTransactionsComponent.this.inout.getHeight()
						+ PrintRetailTransactionsComponent.this.border / 2);
				PrintRetailTransactionsComponent.this.groupTransactions.setSize(parent.getWidth() - 2
					* PrintRetailTransactionsComponent.this.border, (int) PrintRetailTransactionsComponent.this.groupTransactions
					.getPreferredSize().getHeight());

				PrintRetailTransactionsComponent.this.includeIrregularity.setLocation(
					PrintRetailTransactionsComponent.this.border,
					PrintRetailTransactionsComponent.this.groupTransactions.getY()
						+ PrintRetailTransactionsComponent.this.groupTransactions.getHeight() + PrintRetailTransactionsComponent.this.border
						/ 2);
				PrintRetailTransactionsComponent.this.includeIrregularity.setSize(parent.getWidth()
					- 2 * PrintRetailTransactionsComponent.this.border, (int) PrintRetailTransactionsComponent.this.includeIrregularity
					.getPreferredSize().getHeight());

				PrintRetailTransactionsComponent.this.includeCustomerData.setLocation(
					PrintRetailTransactionsComponent.this.border,
					PrintRetailTransactionsComponent.this.includeIrregularity.getY()
						+ PrintRetailTransactionsComponent.this.includeIrregularity.getHeight() + PrintRetailTransactionsComponent.this.border
						/ 2);
				PrintRetailTransactionsComponent.this.includeCustomerData.setSize(parent.getWidth()
					- 2 * PrintRetailTransactionsComponent.this.border, (int) PrintRetailTransactionsComponent.this.includeCustomerData
					.getPreferredSize().getHeight());

			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is fixed at 250. The double heights are added with +=, which narrows to int
			// each time. With border 10 and five rows of height 20, h is the inherited height +
			// 100 + 4 × 5 + 10, that is inherited + 130.
			int h = PrintRetailTransactionsComponent.this.getInheritedComponentsHeight();
			int w = 250;

			if (PrintRetailTransactionsComponent.this.bonded != null) {
				h += PrintRetailTransactionsComponent.this.bonded.getPreferredSize().getHeight();
				h += PrintRetailTransactionsComponent.this.border / 2;
				h += PrintRetailTransactionsComponent.this.inout.getPreferredSize().getHeight();
				h += PrintRetailTransactionsComponent.this.border / 2;
				h += PrintRetailTransactionsComponent.this.groupTransactions.getPreferredSize().getHeight();
				h += PrintRetailTransactionsComponent.this.border / 2;
				h += PrintRetailTransactionsComponent.this.includeIrregularity.getPreferredSize().getHeight();
				h += PrintRetailTransactionsComponent.this.border / 2;
				h += PrintRetailTransactionsComponent.this.includeCustomerData.getPreferredSize().getHeight();
				h += PrintRetailTransactionsComponent.this.border;
			}

			return new Dimension(w, h);
		}

	}

	@Override
	public void addInheritedComponents() {
		// Shows the own widgets along with the parent's components.
		super.addInheritedComponents();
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

		if (this.includeCustomerData != null) {
			this.includeCustomerData.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		// The own widgets are hidden, not removed or killed, so their fields stay usable.
		super.removeInheritedComponents();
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

		if (this.includeCustomerData != null) {
			this.includeCustomerData.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// loadData performs the whole report request. The returned node holding true only signals
		// completion, and getID is always 0.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The selected report file becomes the stylesheet of the configuration below.
				ReportFileComplete file = PrintRetailTransactionsComponent.this.getSelectedReport();

				PrintRetailTransactionsComponent.this.configNode.commit();
				StockTransactionSearchReportConfiguration config =
					PrintRetailTransactionsComponent.this.configNode.getValue();
				config.setStylesheet(file);

				// Anything other than a checked PDF box gives XLSX, so XLS needs no separate check
				// here.
				if (PrintRetailTransactionsComponent.this.asPDF.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.PDF);
				} else {
					config.setFormat(ReportingOutputFormatE.XLSX);
				}

				if (PrintRetailTransactionsComponent.this.inout != null) {
					if (PrintRetailTransactionsComponent.this.inout.getElement().getSelectedItem() == IN_OUT.IN) {
						config.getSearchConfig().setCheckinOnly(true);
					} else if (PrintRetailTransactionsComponent.this.inout.getElement().getSelectedItem() == IN_OUT.OUT) {
						config.getSearchConfig().setCheckinOnly(false);
					} else {
						config.getSearchConfig().setCheckinOnly(null);
					}
				}

				if (PrintRetailTransactionsComponent.this.bonded != null) {
					// The bonded combo box holds nodes, so the selected item is cast to
					// Node<BondedStateE> and unwrapped. This sets the value from the current
					// selection even after the commit.
					config.getSearchConfig().setBonded(((Node<BondedStateE>) PrintRetailTransactionsComponent.this.bonded
						.getElement().getSelectedItem()).getValue());
				}

				if (PrintRetailTransactionsComponent.this.groupTransactions != null) {
					config.setGroupByType(PrintRetailTransactionsComponent.this.groupTransactions.getElement().isChecked());
				}

				if (PrintRetailTransactionsComponent.this.includeIrregularity != null) {
					config.setIncludeIrregularity(PrintRetailTransactionsComponent.this.includeIrregularity.getElement().isChecked());
				}

				if (PrintRetailTransactionsComponent.this.includeCustomerData != null) {
					config.setIncludeCustomerData(PrintRetailTransactionsComponent.this.includeCustomerData.getElement().isChecked());
				}

				// Sends the filled configuration to the store report service; the unwrapped file
				// is passed on to processFile.
				PegasusFileComplete t =
					ServiceManagerRegistry.getService(StoreReportServiceManager.class).createFlightTransactionReport(
						config).getValue();
				PrintRetailTransactionsComponent.this.processFile(t);

				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintRetailTransactionsComponent.this;
			}

			@Override
			public long getID() {
				return 0L;
			}

		};
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return this.flightNode;
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		return null;
	}

}
