/*
 * Builds and runs a popup that produces inventory worksheets for every store of one inventory, as
 * PDF or XLSX. The constructor prepares a StockReportConfiguration node, insertElements creates
 * the option controls, and the inner Layout stacks them below the components inherited from the
 * print popup. enterPressed asks for a target folder when saving to disk, and getJob's loadData
 * later reads that folder and all option controls into the configuration before calling the report
 * service. kill disposes and nulls the controls, which is why the layout code null-checks each
 * one.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details.utils;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryStoreComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.io.File;

public class PrintAllWorksheetsPopup extends DefaultScrollablePrintPopup2<InventoryLight> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Inventory this popup reports on; if its value is already an InventoryComplete, loadData uses
	 * it directly instead of fetching it from the server.
	 */
	private Node<InventoryLight> currentInventory;

	/**
	 * Wraps the report configuration; loadData commits it, then overwrites sort, filter, store and
	 * format fields from the controls on every run.
	 */
	private Node<StockReportConfiguration> configNode;

	/**
	 * Option controls, created in insertElements and set to null by kill; Layout and
	 * preferredLayoutSize skip any that are null.
	 */
	private TitledItem<ComboBox> bondedState;
	private TitledItem<CheckBox> includeCustomer;
	private TitledItem<ComboBox> sortBy;
	private TitledItem<SearchTextField2<CustomerLight>> customerSearchField;
	private TitledItem<CheckBox> includeAmountColumn;
	private TitledItem<CheckBox> includeZeroStock;
	private TitledItem<CheckBox> includeConversion;
	private TitledItem<CheckBox> saveToDisk;

	/**
	 * Folder chosen in enterPressed and read by loadData only when saveToDisk is checked; it keeps
	 * its last value between actions.
	 */
	private File selectedTarget;

	public PrintAllWorksheetsPopup(final Node<InventoryLight> node) {
		super(false, true, ReportTypeE.INVENTORY_WORKSHEETS);
		this.currentInventory = node;
		// PDF is only the starting format, because loadData sets the format again from the XLS
		// checkbox before each request.
		final StockReportConfiguration config = new StockReportConfiguration();
		config.setFormat(ReportingOutputFormatE.PDF);
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);

	}

	@Override
	public void insertElements() {
		// The custom Layout is installed before the inherited components are created, so
		// layoutInheritedComponents positions them and the options go below.
		this.getViewContainer().setLayout(new Layout());
		this.createComponents();

		this.includeCustomer = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData, TitledItem.TitledItemOrientation.EAST);
		// The search field's node value is read in loadData and cast to CustomerReference for the
		// configuration's customer.
		this.customerSearchField = new TitledItem<SearchTextField2<CustomerLight>>(SearchTextField2Factory.getCustomerSearchField(true, new DTOProxyNode()), Words.Customer, TitledItem.TitledItemOrientation.NORTH);

		this.includeAmountColumn = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAmountColumn, TitledItem.TitledItemOrientation.EAST);
		this.includeZeroStock = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeZeroStockItems, TitledItem.TitledItemOrientation.EAST);
		this.includeConversion = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeArticleConversion, TitledItem.TitledItemOrientation.EAST);
		this.saveToDisk = new TitledItem<CheckBox>(new CheckBox(), Words.SaveToDisk, TitledItem.TitledItemOrientation.EAST);

		this.bondedState = new TitledItem<ComboBox>(new ComboBox(), Words.Bonded, TitledItem.TitledItemOrientation.NORTH);
		// loadData casts the selected item back to BondedStateE, so only constants of that enum
		// may be added to this combo box.
		this.bondedState.getElement().addItem(BondedStateE.ALL);
		this.bondedState.getElement().addItem(BondedStateE.NOT_BONDED);
		this.bondedState.getElement().addItem(BondedStateE.ONLY_BONDED);

		// Entries are Words strings; loadData compares the selected one by equals against these
		// same constants to set the three sort flags, so a new entry without a matching flag there
		// leaves all three false.
		this.sortBy = new TitledItem<ComboBox>(new ComboBox(), Words.SortBy, TitledItem.TitledItemOrientation.NORTH);
		this.sortBy.getElement().addItem(Words.CustomerArticleNumber);
		this.sortBy.getElement().addItem(Words.ArticleNumber);
		this.sortBy.getElement().addItem(Words.ArticleName);

		// The order of these add calls does not decide placement; Layout.layoutContainer sets
		// every position explicitly.
		this.getViewContainer().add(this.includeConversion);
		this.getViewContainer().add(this.includeZeroStock);
		this.getViewContainer().add(this.includeAmountColumn);
		this.getViewContainer().add(this.customerSearchField);
		this.getViewContainer().add(this.includeCustomer);
		this.getViewContainer().add(this.bondedState);
		this.getViewContainer().add(this.sortBy);
		this.getViewContainer().add(this.saveToDisk);
	}

	/**
	 * Nothing to apply: options go straight into the StockReportConfiguration in loadData rather
	 * than through a filter chain, which is also why createFilterChainConfig returns an empty one.
	 */
	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {

	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public void enterPressed(final PopupAction isOK) {

		// The target folder is asked for only on preview or foreground OK before the print ran.
		// For any other action, and for Close after it, the previous selectedTarget is kept.
		if (!this.printed && ((isOK == PopupAction.PREVIEW) || (isOK == PopupAction.OK_FOREGROUND))) {
			// Without saveToDisk the report goes to processFile in loadData, so no folder is
			// needed.
			if (this.saveToDisk.getElement().isChecked()) {
				// ask for the target folder; cancelling aborts the action
				this.selectedTarget = FileChooserUtil.saveFileToFolder();
				// Returning before super.enterPressed means a cancelled chooser cancels the whole
				// action, not just the save.
				if (this.selectedTarget == null) {
					return;
				}
				// If the chooser returns a file rather than a folder, its parent is used; picking
				// reports/a.pdf gives the folder reports.
				if (!this.selectedTarget.isDirectory()) {
					this.selectedTarget = this.selectedTarget.getParentFile();
				}
			}
		}

		// The inherited handling runs the action itself, which leads to the job from getJob for
		// preview and print.
		super.enterPressed(isOK);
	}

	@Override
	public String getTitleString() {
		return Words.Inventory;
	}

	@Override
	public String getTitleValue() {
		// Shows the inventory number in the title, or "-" when the number child holds null.
		if (this.currentInventory.getChildNamed(InventoryLight_.number).getValue() == null) {
			return "-";
		} else {
			return "" + this.currentInventory.getChildNamed(InventoryLight_.number).getValue();
		}
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Preview must be enabled here, since enterPressed asks for the folder on PREVIEW as well
		// as on OK_FOREGROUND.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// The popup returns no values; its output is the file produced by the job.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		// Enter does not close the popup, so the user must use its buttons.
		return false;
	}

	@Override
	public void kill() {
		// Guard makes repeated kill calls harmless.
		if (this.isKilled()) {
			return;
		}
		// The inherited parts are killed first, then each option control is killed and set to null
		// so the layout code skips it.
		super.kill();

		if (this.bondedState != null) {
			this.bondedState.kill();
		}
		if (this.sortBy != null) {
			this.sortBy.kill();
		}
		if (this.includeCustomer != null) {
			this.includeCustomer.kill();
		}
		this.includeCustomer = null;
		if (this.customerSearchField != null) {
			this.customerSearchField.kill();
		}
		this.customerSearchField = null;
		if (this.includeAmountColumn != null) {
			this.includeAmountColumn.kill();
		}
		this.includeAmountColumn = null;
		if (this.includeConversion != null) {
			this.includeConversion.kill();
		}
		this.includeConversion = null;
		if (this.includeZeroStock != null) {
			this.includeZeroStock.kill();
		}
		if (this.saveToDisk != null) {
			this.saveToDisk.kill();
		}
		this.saveToDisk = null;
		this.includeZeroStock = null;
		this.sortBy = null;
		this.bondedState = null;

	}

	/**
	 * Stacks the option controls vertically from the y that layoutInheritedComponents returns,
	 * separating them by border. With border 5 and inherited y 100, bondedState goes to y 105; if
	 * it is 20 high the next control starts at 130. The two combo boxes are fixed at 120 px wide,
	 * and the others span the width minus a border on each side.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			int y = PrintAllWorksheetsPopup.this.layoutInheritedComponents(parent);
			if (PrintAllWorksheetsPopup.this.bondedState != null) {
				// Only the first option gets an extra border above it; each later control starts
				// at the y already advanced past the previous one's border.
				PrintAllWorksheetsPopup.this.bondedState.setLocation(PrintAllWorksheetsPopup.this.border, y + PrintAllWorksheetsPopup.this.border);
				PrintAllWorksheetsPopup.this.bondedState.setSize(120, (int) PrintAllWorksheetsPopup.this.bondedState.getPreferredSize().getHeight());
				y = PrintAllWorksheetsPopup.this.bondedState.getY() + PrintAllWorksheetsPopup.this.bondedState.getHeight() + PrintAllWorksheetsPopup.this.border;
			}

			if (PrintAllWorksheetsPopup.this.includeCustomer != null) {
				PrintAllWorksheetsPopup.this.includeCustomer.setLocation(PrintAllWorksheetsPopup.this.border, y);
				PrintAllWorksheetsPopup.this.includeCustomer.setSize(parent.getWidth() - (2 * PrintAllWorksheetsPopup.this.border), (int) PrintAllWorksheetsPopup.this.includeCustomer.getPreferredSize().getHeight());
				y = PrintAllWorksheetsPopup.this.includeCustomer.getY() + PrintAllWorksheetsPopup.this.includeCustomer.getHeight() + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.sortBy != null) {
				PrintAllWorksheetsPopup.this.sortBy.setLocation(PrintAllWorksheetsPopup.this.border, y);
				PrintAllWorksheetsPopup.this.sortBy.setSize(120, (int) PrintAllWorksheetsPopup.this.sortBy.getPreferredSize().getHeight());
				y = PrintAllWorksheetsPopup.this.sortBy.getY() + PrintAllWorksheetsPopup.this.sortBy.getHeight() + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.customerSearchField != null) {
				PrintAllWorksheetsPopup.this.customerSearchField.setLocation(PrintAllWorksheetsPopup.this.border, y);
				PrintAllWorksheetsPopup.this.customerSearchField.setSize(parent.getWidth() - (2 * PrintAllWorksheetsPopup.this.border), (int) PrintAllWorksheetsPopup.this.customerSearchField.getPreferredSize().getHeight());
				y = PrintAllWorksheetsPopup.this.customerSearchField.getY() + PrintAllWorksheetsPopup.this.customerSearchField.getHeight() + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.includeAmountColumn != null) {
				PrintAllWorksheetsPopup.this.includeAmountColumn.setLocation(PrintAllWorksheetsPopup.this.border, y);
				PrintAllWorksheetsPopup.this.includeAmountColumn.setSize(parent.getWidth() - (2 * PrintAllWorksheetsPopup.this.border), (int) PrintAllWorksheetsPopup.this.includeAmountColumn.getPreferredSize().getHeight());
				y = PrintAllWorksheetsPopup.this.includeAmountColumn.getY() + PrintAllWorksheetsPopup.this.includeAmountColumn.getHeight() + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.includeZeroStock != null) {
				PrintAllWorksheetsPopup.this.includeZeroStock.setLocation(PrintAllWorksheetsPopup.this.border, y);
				PrintAllWorksheetsPopup.this.includeZeroStock.setSize(parent.getWidth() - (2 * PrintAllWorksheetsPopup.this.border), (int) PrintAllWorksheetsPopup.this.includeZeroStock.getPreferredSize().getHeight());
				y = PrintAllWorksheetsPopup.this.includeZeroStock.getY() + PrintAllWorksheetsPopup.this.includeZeroStock.getHeight() + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.includeConversion != null) {
				PrintAllWorksheetsPopup.this.includeConversion.setLocation(PrintAllWorksheetsPopup.this.border, y);
				PrintAllWorksheetsPopup.this.includeConversion.setSize(parent.getWidth() - (2 * PrintAllWorksheetsPopup.this.border), (int) PrintAllWorksheetsPopup.this.includeConversion.getPreferredSize().getHeight());
				y = PrintAllWorksheetsPopup.this.includeConversion.getY() + PrintAllWorksheetsPopup.this.includeConversion.getHeight() + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.saveToDisk != null) {
				PrintAllWorksheetsPopup.this.saveToDisk.setLocation(PrintAllWorksheetsPopup.this.border, y);
				PrintAllWorksheetsPopup.this.saveToDisk.setSize(parent.getWidth() - (2 * PrintAllWorksheetsPopup.this.border), (int) PrintAllWorksheetsPopup.this.saveToDisk.getPreferredSize().getHeight());
				y = PrintAllWorksheetsPopup.this.saveToDisk.getY() + PrintAllWorksheetsPopup.this.saveToDisk.getHeight() + PrintAllWorksheetsPopup.this.border;
			}

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Height mirrors layoutContainer: inherited height plus a border, then each present
			// control's preferred height plus a border.
			int h = PrintAllWorksheetsPopup.this.getInheritedComponentsHeight();
			h = h + PrintAllWorksheetsPopup.this.border;
			// While the animation exists the size covers only it and the inherited components, and
			// the option heights are not added.
			if (PrintAllWorksheetsPopup.this.animation != null) {
				h = (int) (h + PrintAllWorksheetsPopup.this.animation.getPreferredSize().getHeight());
				h = h + PrintAllWorksheetsPopup.this.border;
				return new Dimension((int) ((PrintAllWorksheetsPopup.this.border * 2) + PrintAllWorksheetsPopup.this.animation.getPreferredSize().getWidth()), h);
			}
			if (PrintAllWorksheetsPopup.this.bondedState != null) {
				h = (int) (h + PrintAllWorksheetsPopup.this.bondedState.getPreferredSize().getHeight());
				h = h + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.includeCustomer != null) {
				h = (int) (h + PrintAllWorksheetsPopup.this.includeCustomer.getPreferredSize().getHeight());
				h = h + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.sortBy != null) {
				h = (int) (h + PrintAllWorksheetsPopup.this.sortBy.getPreferredSize().getHeight());
				h = h + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.customerSearchField != null) {
				h = (int) (h + PrintAllWorksheetsPopup.this.customerSearchField.getPreferredSize().getHeight());
				h = h + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.includeAmountColumn != null) {
				h = (int) (h + PrintAllWorksheetsPopup.this.includeAmountColumn.getPreferredSize().getHeight());
				h = h + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.includeZeroStock != null) {
				h = (int) (h + PrintAllWorksheetsPopup.this.includeZeroStock.getPreferredSize().getHeight());
				h = h + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.includeConversion != null) {
				h = (int) (h + PrintAllWorksheetsPopup.this.includeConversion.getPreferredSize().getHeight());
				h = h + PrintAllWorksheetsPopup.this.border;
			}
			if (PrintAllWorksheetsPopup.this.saveToDisk != null) {
				h = (int) (h + PrintAllWorksheetsPopup.this.saveToDisk.getPreferredSize().getHeight());
				h = h + PrintAllWorksheetsPopup.this.border;
			}

			// Width 0 means only the height is contributed here.
			return new Dimension(0, h);
		}

	}

	/**
	 * Shows every option control together with the inherited components; it dereferences each
	 * field, so it must run after insertElements and before kill.
	 */
	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		this.bondedState.setVisible(true);
		this.sortBy.setVisible(true);
		this.includeCustomer.setVisible(true);
		this.customerSearchField.setVisible(true);
		this.includeAmountColumn.setVisible(true);
		this.includeZeroStock.setVisible(true);
		this.includeConversion.setVisible(true);
		this.saveToDisk.setVisible(true);
	}

	/**
	 * Hides every option control together with the inherited components, under the same ordering
	 * rule as addInheritedComponents.
	 */
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		this.bondedState.setVisible(false);
		this.sortBy.setVisible(false);
		this.includeCustomer.setVisible(false);
		this.customerSearchField.setVisible(false);
		this.includeAmountColumn.setVisible(false);
		this.includeZeroStock.setVisible(false);
		this.includeConversion.setVisible(false);
		this.saveToDisk.setVisible(false);
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// The job reports to this popup as its invoker; loadData builds the configuration and
		// requests the report.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The report chosen in the inherited popup is set as the stylesheet below.
				ReportFileComplete file = PrintAllWorksheetsPopup.this.getSelectedReport();
				// Commit comes before getValue so the configuration object read below is the
				// committed one.
				PrintAllWorksheetsPopup.this.configNode.commit();

				InventoryComplete invComp;
				// Uses the complete inventory already in the node if present, otherwise loads it
				// by id from the inventory service to get its store list.
				if (PrintAllWorksheetsPopup.this.currentInventory.getValue(InventoryComplete.class) != null) {
					invComp = PrintAllWorksheetsPopup.this.currentInventory.getValue(InventoryComplete.class);
				} else {
					invComp = ServiceManagerRegistry.getService(InventoryServiceManager.class).get(new InventoryReference(PrintAllWorksheetsPopup.this.currentInventory.getValue().getId()))
							.getValue();
				}
				StockReportConfiguration config = PrintAllWorksheetsPopup.this.configNode.getValue();
				config.setTitle2(Words.InventoryWorkSheet);
				config.setPrintAllStores(true);
				config.setStylesheet(file);
				// Exactly one of the three sort flags is set true, matching the entry selected in
				// sortBy.
				config.setSortByCustomerNumber(PrintAllWorksheetsPopup.this.sortBy.getElement().getSelectedItem().equals(Words.CustomerArticleNumber));
				config.setSortByArticleNumber(PrintAllWorksheetsPopup.this.sortBy.getElement().getSelectedItem().equals(Words.ArticleNumber));
				config.setSortByArticleName(PrintAllWorksheetsPopup.this.sortBy.getElement().getSelectedItem().equals(Words.ArticleName));
				config.setCustomer((CustomerReference) PrintAllWorksheetsPopup.this.customerSearchField.getElement().getNode().getValue());
				config.setIncludeCustomerData(PrintAllWorksheetsPopup.this.includeCustomer.getElement().isChecked());
				config.setIncludeAmount(PrintAllWorksheetsPopup.this.includeAmountColumn.getElement().isChecked());
				config.setIncludeZeroStockItems(PrintAllWorksheetsPopup.this.includeZeroStock.getElement().isChecked());
				config.setIncludeArticleConversion(PrintAllWorksheetsPopup.this.includeConversion.getElement().isChecked());
				config.setBonded((BondedStateE) PrintAllWorksheetsPopup.this.bondedState.getElement().getSelectedItem());
				boolean xlsExport = false;

				// asXLS belongs to the inherited popup and may be null; then, or when it is
				// unchecked, the format is PDF.
				if (PrintAllWorksheetsPopup.this.asXLS != null) {
					if (PrintAllWorksheetsPopup.this.asXLS.getElement().isChecked()) {
						xlsExport = true;
					}
				}

				if (xlsExport) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}
				// Saving to disk makes one request per store: the included store list is cleared
				// and refilled with just that store on each pass, and each result is written into
				// selectedTarget.
				if (PrintAllWorksheetsPopup.this.saveToDisk.getElement().isChecked()) {
					// one file per store, written into the chosen folder
					for (InventoryStoreComplete store : invComp.getStores()) {
						config.getIncludedStores().clear();
						// The store's light form supplies the name for the file, while the request
						// itself only needs its id; a store named Main exported as XLSX gives
						// Main.xlsx.
						StoreLight storeLight = (StoreLight) store.getStore();
						final String fileName = storeLight.getName() + "." + (xlsExport ? "xlsx" : "pdf");
						config.getIncludedStores().add(new StoreReference(store.getStore().getId()));
						PegasusFileComplete t = ServiceManagerRegistry.getService(StoreReportServiceManager.class).createInventoryWorkSheet(config).getValue();
						PrintPopupToolkit.downloadFileToFolder(t, PrintAllWorksheetsPopup.this.selectedTarget, fileName);
					}
				} else {
					// Otherwise one request covers all stores of the inventory, and the single
					// file goes to processFile for preview or printing.
					config.getIncludedStores().clear();
					for (InventoryStoreComplete store : invComp.getStores()) {
						config.getIncludedStores().add(new StoreReference(store.getStore().getId()));
					}
					PegasusFileComplete t = ServiceManagerRegistry.getService(StoreReportServiceManager.class).createInventoryWorkSheet(config).getValue();
					PrintAllWorksheetsPopup.this.processFile(t);
				}

				// The returned node only holds true; the report output has already been handled
				// above.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintAllWorksheetsPopup.this;
			}

			@Override
			public long getID() {
				// Every job from this popup uses id 0.
				return 0;
			}
		};
	}

	@Override
	public Node<InventoryLight> getCurrentNode() {
		// Returns the inventory node passed to the constructor.
		return this.currentInventory;
	}

	@Override
	public BatchJob<InventoryLight> createBatchJob(final Node<InventoryLight> value, final ThreadSafeExecutable job) {
		// Returns null, so this popup offers no batch job.
		return null;
	}

}
