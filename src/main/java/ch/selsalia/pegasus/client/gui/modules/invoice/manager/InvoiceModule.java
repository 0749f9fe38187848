/*
 * Runs the invoice overview screen: it builds the filter bar, turns each filter change into an
 * InvoiceSearchConfiguration, sets the table columns and decides per row which icons and deletion
 * are offered. Each filter value is kept in a field, so a call to getModuleSearchParameters
 * updates one criterion and then rebuilds the whole configuration from all stored ones.
 * createFilterChain creates the period editor and period type combo that getModuleSearchParameters
 * and kill later use, so it has to run before them. Which filters and columns appear depends on
 * the company settings read from SystemSettingsComplete. Editing a row opens an editor with
 * specification and comment panels, plus report and export history panels for rows that already
 * exist.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.manager;

import ch.selsalia.pegasus.client.converter.AirportConverter;
import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.InvoiceHintConverter;
import ch.selsalia.pegasus.client.converter.InvoiceTypeEConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.CommentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.HistoryPanel;
import ch.selsalia.pegasus.client.gui.modules.invoice.manager.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.InvoiceSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;
import ch.selsalia.pegasus.server.core.dtos.search.InvoiceSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.InvoiceSearchConfiguration.INVOICE_SORT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class InvoiceModule extends ScreenTableView<InvoiceLight, InvoiceSearchConfiguration.INVOICE_SORT_COLUMN> implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys are compared with == in getModuleSearchParameters; this works because the same
	 * constant object is handed to the filter chain and comes back as the name, while an equal but
	 * distinct String would match no branch.
	 */
	private static final String SEARCH_ID = "flight";

	/**
	 * The same text is used as the "dateChooser" property key in getDefaultConfiguration.
	 */
	private static final String PERIOD_ID = "dateChooser";

	private static final String CUSTOMER_ID = "customer";

	private static final String STATE_ID = "state";

	private static final String INVOICE_TYPE_ID = "invoiceTypeID";

	private static final String DELIVERY_AIRPORT = "deliveryAirport";

	/**
	 * Raw text of the number search field; it is parsed as an invoice number if possible,
	 * otherwise sent as a description.
	 */
	private String filterCriteria1;

	/**
	 * Period built from the period editor; null after a reset until the editor fires again.
	 */
	private PeriodComplete filterCriteria2;

	private CustomerLight filterCriteria3;

	private InvoiceStateE filterCriteria4;

	/**
	 * Created in createFilterChain and set to null in kill.
	 */
	private TitledPeriodEditor periodChooser;

	/**
	 * Its selection decides whether the search runs by date or by period.
	 */
	private ComboBox periodTypeChooser;

	private InvoiceTypeE filterCriteria5;

	private AirportComplete deliveryAirport;

	public InvoiceModule() {
		super(InvoiceLight.class);
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// The guard makes kill safe to call twice; a second pass would otherwise call kill on the
		// periodChooser that was already set to null.
		if (this.isKilled()) { // NOPMD
			return;
		}
		super.kill();
		this.periodChooser.kill();
		this.periodChooser = null;

	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return InvoiceAccess.MODULE_INVOICE;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The sort property is the PERIOD constant's string form followed by "<>true".
		c.addProperty("sortedColumn", String.valueOf(InvoiceSearchConfiguration.INVOICE_SORT_COLUMN.PERIOD) + "<>true");
		c.addProperty("dateChooser", FilterChainConfiguration.getDefaultSearchPeriodString());
		return c;
	}

	@Override
	protected void createFilterChain(final long id) { // NOPMD
		this.filterChain.addSearchField(InvoiceModule.SEARCH_ID, Words.HintNumber, "");
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		ComboBox stateCombo = ComboBoxFactory.getInvoiceStateComboBox(true);
		this.filterChain.addSelectionComboBox(stateCombo, 100, InvoiceModule.STATE_ID, Words.State, Words.All);
		// Solar and NoPro companies get no invoice type combo, only a wider reset button;
		// getTableColumnInfo leaves out the Type column under the same condition, so the filter
		// and the column appear together.
		if (Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType()) || CompanyUtil.isNoPro(settings)) {
			this.filterChain.setResetButtonWidth(120);
		} else {
			ComboBox b2 = ComboBoxFactory.getInvoiceTypeComboBox(true);
			this.filterChain.addSelectionComboBox(b2, 100, InvoiceModule.INVOICE_TYPE_ID, Words.Type, Words.All);
		}
		this.filterChain.addCustomerSearchField(InvoiceModule.CUSTOMER_ID);

		// The editor starts on the same default period that getDefaultConfiguration stores under
		// "dateChooser".
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		this.periodTypeChooser = ComboBoxFactory.getPeriodTypeComboBox();
		this.periodChooser = this.filterChain.addPeriodSelection(InvoiceModule.PERIOD_ID, p.getStartDate(),
				p.getEndDate(), Words.Period, false);
		this.periodChooser.setCheckBoxEnabled();
		this.periodChooser.setCommitOnFocusLost(true);
		this.periodChooser.setComboBoxWidth(100);
		// Attaching the period type combo here is what lets getModuleSearchParameters read the
		// by-date choice later.
		this.periodChooser.setComboBox(this.periodTypeChooser);
		// The delivery airport filter exists only for SCK companies, matching the Airport column
		// in getTableColumnInfo.
		if (CompanyUtil.isSCK(settings)) {
			this.filterChain.addAirportSearchField(InvoiceModule.DELIVERY_AIRPORT);
		}
		this.filterChain.addResetButton();
	}

	@SuppressWarnings("unchecked")
	@Override
	public ASearchConfiguration<InvoiceLight, INVOICE_SORT_COLUMN> getModuleSearchParameters(final Object name,
			final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {
		// Each call carries at most one changed filter as name and value, or a reset; stored
		// values of the other filters stay as they are, so every result reflects all current
		// filters at once.
		PeriodComplete p;
		boolean usePeriod;
		if (isReset) {
			this.filterCriteria1 = null;
			this.filterCriteria2 = null;
			this.filterCriteria3 = null;
			this.filterCriteria4 = null;
			this.filterCriteria5 = null;
			// A reset also unchecks the period checkbox but leaves the period type combo as it is.
			this.periodChooser.setCheckBoxChecked(false);
			this.deliveryAirport = null;
		} else if (name == InvoiceModule.SEARCH_ID) {
			this.filterCriteria1 = (String) value;
		} else if (name == InvoiceModule.PERIOD_ID) {
			// For the period key the value is the editor itself, so its start and end dates are
			// copied into a new PeriodComplete.
			TitledPeriodEditor periodEditor = (TitledPeriodEditor) value;
			p = new PeriodComplete();
			p.setStartDate(periodEditor.getStartDate());
			p.setEndDate(periodEditor.getEndDate());
			this.filterCriteria2 = p;
		} else if (name == InvoiceModule.CUSTOMER_ID) {
			// The customer field delivers either a CustomerLight or a Node wrapping one; any other
			// value, null included, clears the customer filter.
			if (value instanceof CustomerLight) {
				this.filterCriteria3 = (CustomerLight) value;
			} else if (value instanceof Node<?>) {
				this.filterCriteria3 = ((Node<CustomerLight>) value).getValue();
			} else {
				this.filterCriteria3 = null;
			}
		} else if (name == InvoiceModule.STATE_ID) {
			if (value instanceof InvoiceStateE) {
				this.filterCriteria4 = (InvoiceStateE) value;
			} else {
				this.filterCriteria4 = null;
			}
		} else if (name == InvoiceModule.INVOICE_TYPE_ID) {
			if (value instanceof InvoiceTypeE) {
				this.filterCriteria5 = (InvoiceTypeE) value;
			} else {
				this.filterCriteria5 = null;
			}
		} else if (name == InvoiceModule.DELIVERY_AIRPORT) {
			if (value instanceof AirportComplete) {
				this.deliveryAirport = (AirportComplete) value;
			} else if (value instanceof Node<?>) {
				this.deliveryAirport = ((Node<AirportComplete>) value).getValue();
			} else {
				this.deliveryAirport = null;
			}
		}

		// Only the ByDate entry turns usePeriod off, and setSearchByDate receives the inverse, so
		// ByDate gives searchByDate true.
		if (this.periodTypeChooser.getSelectedItem().equals(Words.ByDate)) { // NOPMD
			usePeriod = false;
		} else {
			usePeriod = true;
		}

		InvoiceSearchConfiguration f = new InvoiceSearchConfiguration();
		f.setCustomer(this.filterCriteria3);
		f.setPeriod(this.filterCriteria2);
		f.setState(this.filterCriteria4);
		f.setSearchByDate(!usePeriod);
		f.setInvoiceType(this.filterCriteria5);
		f.setDeliveryAirport(this.deliveryAirport);
		// Text that parses as an int becomes the number, for example "1042" sets number 1042; text
		// like "abc", " 12" or "12345678901" (too large for int) throws NumberFormatException and
		// is sent as the description.
		if (this.filterCriteria1 != null) {
			try {
				int i = Integer.valueOf(this.filterCriteria1);
				f.setNumber(i);
			} catch (NumberFormatException e) {
				f.setDescription(this.filterCriteria1);
			}
		}
		f.setNumResults(this.numberOfShownResults);

		// Without a chosen column no sort column is set, so the configuration's own default
		// applies.
		if (this.currentColumnAttribute != null) {
			f.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			f.setSortDirection(SortDirection.ASCENDING);
		} else {
			f.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination control counts from 1 and the configuration from 0, so page 3 becomes 2;
		// any other source starts again at page 0, so a changed filter does not leave the view on
		// a page past the new results.
		if (source == this.pagination) {
			f.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			// if not clicked on pagination, reset the page number
			f.setPageNumber(0);
		}
		// If the pagination reports page 0, subtracting one gives -1, which is raised to 0 here.
		if (f.getPageNumber() < 0) {
			f.setPageNumber(0);
		}

		return (ASearchConfiguration) f;
	}

	/**
	 * Only hands the loaded node to the base class.
	 */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		super.remoteObjectLoaded(node);
	}

	/**
	 * Decides per invoice whether the export, print and historic download icons are offered.
	 */
	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen, final RowModel<InvoiceLight> model) {
		// Export is hidden only for credit notes; if the row has no DTO, export stays allowed.
		if (screen.getType() == SubModuleTypeE.EXPORT) {
			InvoiceLight dto = model.getDTO(InvoiceLight.class);
			if (dto != null && dto.getState() == InvoiceStateE.CREDIT_NOTE) {
				return false;
			}
			return true;
		}
		if (screen.getInvokingName().equals(InvoiceAccess.PRINT_INVOICE.getIdentifier())) {
			return true; // always print
		}
		// Historic download needs a final state: a credit note without final data is refused
		// first, then only CLOSED, CANCELLED and CREDIT_NOTE pass, so a credit note with final
		// data and a closed invoice both return true.
		if (screen.getInvokingName().equals(InvoiceAccess.INFO_HISTORIC_INVOICE_DOWNLOAD.getIdentifier())) {
			if (model.getDTO(InvoiceLight.class).getState() == InvoiceStateE.CREDIT_NOTE
					&& model.getDTO(InvoiceLight.class).getFinalData() == null) {
				return false; // credit note yet to receive finaldata date
			}
			if (model.getDTO(InvoiceLight.class).getState() != InvoiceStateE.CLOSED
					&& model.getDTO(InvoiceLight.class).getState() != InvoiceStateE.CANCELLED
					&& model.getDTO(InvoiceLight.class).getState() != InvoiceStateE.CREDIT_NOTE) {
				return false; // only closed invoices, cancelled invoices and credit notes
			}
			return true;
		}
		// Any other screen is allowed whenever a row model exists.
		return model != null;
	}

	@Override
	public boolean isDeletable(final RowModel<InvoiceLight> model) {
		// A row can be deleted only once its node holds a value, the invoice is not CLOSED and no
		// number has been assigned; for example an open invoice with number 17 cannot be deleted.
		if (model.getNode() != null && model.getNode().getValue() != null) {
			return model.getDTO(InvoiceLight.class).getState() != InvoiceStateE.CLOSED
					&& model.getDTO(InvoiceLight.class).getNumber() == null;
		}
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<InvoiceLight> getRowEditorFactory() {
		// The factory builds a new editor per row; all panels share one RDProvider made for the
		// row's add state.
		return model1 -> {
			RowEditor<InvoiceLight> rowEditor = new MessageProvidedRowEditor<>(model1, "");
			RDProvider p = createProvider(model1.isAddRow());
			SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
			CommentDetailsPanel d2 = new CommentDetailsPanel(rowEditor, p);
			HistoryPanel reportHistory = null;
			HistoryPanel exportHistory = null;
			// History panels exist only for rows already saved; for the add row they stay null and
			// every later use is skipped under the same isAddRow check.
			if (!rowEditor.getModel().isAddRow()) {

				// The report history lists invoiceReports and allows preview, while the export
				// history lists invoiceExports without preview.
				reportHistory = new HistoryPanel(rowEditor, p) {

					@Override
					public boolean canPreview() {
						return true;
					}

					@Override
					public DtoField getAttribute() {
						return InvoiceComplete_.invoiceReports;
					}

					@Override
					public String getTitleSuffix() {
						return " " + Words.Reports;
					}
				};
				exportHistory = new HistoryPanel(rowEditor, p) {

					@Override
					public boolean canPreview() {
						return false;
					}

					@Override
					public DtoField getAttribute() {
						return InvoiceComplete_.invoiceExports;
					}

					@Override
					public String getTitleSuffix() {
						return " " + Words.Exports;
					}
				};
			}
			// c1 puts the specification panel and c2 side by side with 0.5 weight each, and c2
			// stacks the comment panel (0.2) above the report and export histories (0.4 each); for
			// the add row c2 holds only the comment panel.
			CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
			CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();

			c2.add(d2, new TableLayoutConstraint(0, 0, 1.0, 0.2)); // NOPMD
			if (!rowEditor.getModel().isAddRow()) {
				c2.add(reportHistory, new TableLayoutConstraint(0, 1, 1.0, 0.4)); // NOPMD
				c2.add(exportHistory, new TableLayoutConstraint(0, 2, 1.0, 0.4)); // NOPMD
			}
			c1.add(d1, new TableLayoutConstraint(0, 0, 0.5, 1.0)); // NOPMD
			c1.add(c2, new TableLayoutConstraint(1, 0, 0.5, 1.0)); // NOPMD

			rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0, 1.0)); // NOPMD
			// Focus order follows the layout, specification first, then comments, then both
			// histories when they exist.
			rowEditor.addToFocusQueue(d1);
			rowEditor.addToFocusQueue(d2);
			if (!rowEditor.getModel().isAddRow()) {
				rowEditor.addToFocusQueue(reportHistory);
				rowEditor.addToFocusQueue(exportHistory);
			}
			// Called only after every panel has been added and queued.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(this.getTable());
			return rowEditor;
		};
	}

	@Override
	public SearchAlgorithm<InvoiceLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(InvoiceSearchAlgorithm.class);
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler gets the current loadingId and this module.
		return new InvoiceModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// A new list is built on each call from the current settings, and list order is column
		// order.
		List<TableColumnInfo> columns = new ArrayList<>();

		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		boolean isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());
		// With tracking numbers on, the number column shows customerInvoiceNumber as text but
		// still sorts by NUMBER.
		if (Boolean.TRUE.equals(settings.getUseTrackingNoForInvoice())) {
			columns.add(new TableColumnInfo(Words.NoNumber, "", StringConverter.class,
					INVOICE_SORT_COLUMN.NUMBER, InvoiceLight_.customerInvoiceNumber,
					TableColumnInfo.numberColumnWithExpandWidth + 35, TableColumnInfo.numberColumnWithExpandWidth + 35,
					TableColumnInfo.numberColumnWithExpandWidth + 35));
		} else {
			columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
					INVOICE_SORT_COLUMN.NUMBER, InvoiceLight_.number,
					TableColumnInfo.numberColumnWithExpandWidth + 35, TableColumnInfo.numberColumnWithExpandWidth + 35,
					TableColumnInfo.numberColumnWithExpandWidth + 35));
		}
		columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class,
				INVOICE_SORT_COLUMN.STATE, InvoiceLight_.state, TableColumnInfo.state5, TableColumnInfo.state5,
				TableColumnInfo.state5));
		columns.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class,
				INVOICE_SORT_COLUMN.CUSTOMER, InvoiceLight_.customer, 80, 80, 80));
		if (CompanyUtil.isSCK(settings)) {
			// The airport column, shown only for SCK companies, has no sort column.
			columns.add(new TableColumnInfo(Words.Airport, "", AirportConverter.class, null,
					InvoiceLight_.deliveryAirport, 60, 60, 60));
		}
		columns.add(new TableColumnInfo(Words.Period, "", PeriodConverter.class,
				INVOICE_SORT_COLUMN.PERIOD, InvoiceLight_.period, TableColumnInfo.periodColumnWidth,
				TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		columns.add(new TableColumnInfo(Words.Date, "", DateConverter.class,
				INVOICE_SORT_COLUMN.DATE, InvoiceLight_.invoiceDate, TableColumnInfo.dateColumnWidth,
				TableColumnInfo.dateColumnWidth, TableColumnInfo.dateColumnWidth));

		// Type, hint and payment remark columns appear only for companies that are neither solar
		// nor NoPro, the same case in which the type filter exists.
		if (!isSolarCompany && !CompanyUtil.isNoPro(settings)) {
			columns.add(new TableColumnInfo(Words.Type, "", InvoiceTypeEConverter.class,
					INVOICE_SORT_COLUMN.TYPE, InvoiceLight_.invoiceType, 100, 100, 100));
			columns.add(new TableColumnInfo(Words.Hint, "", InvoiceHintConverter.class,
					INVOICE_SORT_COLUMN.HINT, InvoiceLight_.hint, 50, Integer.MAX_VALUE, 50));
			columns.add(new TableColumnInfo(Words.PaymentRemark, "", StringConverter.class,
					INVOICE_SORT_COLUMN.PAYMENT_REMARK, InvoiceLight_.paymentRemark, 50, Integer.MAX_VALUE, 50));
		}
		if (CompanyUtil.isNoPro(settings)) {
			// NoPro companies get a Paid column, which has no sort column and uses the single
			// width constructor.
			columns.add(new TableColumnInfo(Words.Paid, "", BooleanConverter.class, null,
					InvoiceLight_.paid, 50));

		}

		columns.add(new TableColumnInfo(Words.Description, "", StringConverter.class,
				INVOICE_SORT_COLUMN.DESCRIPTION, InvoiceLight_.description, 50, Integer.MAX_VALUE, 50));
		columns.add(new TableColumnInfo(Words.CreationDate, "", DateConverter.class,
				INVOICE_SORT_COLUMN.CREATION_DATE, InvoiceLight_.creationDate, TableColumnInfo.dateTimeColumnWidth));

		return columns;
	}
}
