/*
 * Shows transfer records of type MigrosDataComplete in a searchable, paginated table with a name
 * filter, a period filter, a type filter and four yes/no filters. Each filter event calls
 * getModuleSearchParameters, which updates only the matching criterion field and keeps the others.
 * It then builds a fresh MigrosTransferSearchConfiguration from all criteria plus the current sort
 * and page. Searches go through the registered MigrosTransferSearchAlgorithm and a
 * MigrosTransferModuleDataHandler. Row editing opens an import panel for the add row and a
 * specification panel for existing rows. isSmartScreenAllowed enables the resolve, order-avis,
 * close-invoice and cancel-invoice actions from each record's type and flags. createFilterChain
 * must run before any date filtering, because the period editor it stores is read there and is
 * also killed with the module.
 */
package ch.selsalia.pegasus.client.gui.modules.migros;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.MigrosDataTypeEConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.migros.details.AddImportDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.migros.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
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
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.MigrosTransferSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MigrosAccess;
import ch.selsalia.pegasus.server.core.dtos.search.MigrosTransferSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.MigrosTransferSearchConfiguration.MIGROS_TRANSFER_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class MigrosTransferModule extends
										 ScreenTableView<MigrosDataComplete, MIGROS_TRANSFER_COLUMN> {

	private static final long				serialVersionUID	= 1L;

	/**
	 * Filter keys registered in createFilterChain and matched by reference in
	 * getModuleSearchParameters.
	 */
	private static final String				FILTER_NAME			= "name_filter";

	private static final String				FILTER_DATE			= "date_filter";

	private static final String				FILTER_VALIDITY		= "validity_filter";

	private static final String				FILTER_TRANSFER_TYPE = "type_filter";

	private static final String				FILTER_PROCESSED	= "processed_filter";

	private static final String				FILTER_INVOICE_SENT	= "invoice_sent_filter";

	private static final String				FILTER_ORDER_AVIS	= "order_avis_filter";

	/**
	 * Current search criteria, kept between calls so that each filter event changes only its own
	 * entry; null means the filter is not applied, and all of them are cleared on reset.
	 */
	private String							searchCriteriaName	= null;

	private PeriodComplete					filterCriteriaPeriod;

	private Boolean							filterCriteriaValidity;

	private MigrosDataTypeE					filterCriteriaType;

	private Boolean							filterCriteriaProcessed;

	private Boolean							invoiceSent;

	private Boolean							orderAvisSent;

	/**
	 * Period editor created by createFilterChain; its dates are read whenever the date filter
	 * fires, and it is killed and released in kill.
	 */
	private TitledPeriodEditor				p;

	public MigrosTransferModule() {
		super(MigrosDataComplete.class);
		// Switches the inherited search flag to non-synchronous searching for this module.
		isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return MigrosAccess.MODULE_MIGROS_TRANSFER;
	}

	@Override
	public void kill() {
		// Returning early on a repeated call keeps the period editor from being killed a second
		// time after it has been set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.p.kill();
		this.p = null;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Sets the default sort to the PERIOD column, the same sort key the creation-date column
		// declares in getTableColumnInfo.
		c.addProperty("sortedColumn",
				MIGROS_TRANSFER_COLUMN.PERIOD.toString() + "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.setSearchTextField2Width(200);
		filterChain.addSearchField(FILTER_NAME, Words.Name, "");
		// Both bounds of the period selection start at the current date.
		p = filterChain
				.addPeriodSelection(FILTER_DATE, new Date(System.currentTimeMillis()),
						new Date(System.currentTimeMillis()), "", true);
		p.setCheckBoxEnabled();
		// The type combo lists All first, then every MigrosDataTypeE value; All is translated to a
		// null type criterion when the search configuration is built.
		ComboBox types = new ComboBox();
		types.addItem(Words.All);
		for (MigrosDataTypeE value : MigrosDataTypeE.values()) {
			types.addItem(value);
		}
		filterChain.addSelectionComboBox(types, FILTER_TRANSFER_TYPE, "Type", Words.All);

		// Each yes/no combo is 100 wide and defaults to All, which maps to a null criterion, so a
		// fresh screen applies none of these filters.
		ComboBox validityCombo = ComboBoxFactory.getYesNoComboBox(true);
		filterChain.addSelectionComboBox(validityCombo, 100, FILTER_VALIDITY, "Validity",
				Words.All);
		ComboBox processedCombo = ComboBoxFactory.getYesNoComboBox(true);
		filterChain.addSelectionComboBox(processedCombo, 100, FILTER_PROCESSED, "Processed",
				Words.All);

		ComboBox invoiceCombo = ComboBoxFactory.getYesNoComboBox(true);
		filterChain.addSelectionComboBox(invoiceCombo, 100, FILTER_INVOICE_SENT, "Invoice Sent",
				Words.All);
		ComboBox orderAvisCombo = ComboBoxFactory.getYesNoComboBox(true);
		filterChain.addSelectionComboBox(orderAvisCombo, 100, FILTER_ORDER_AVIS, "Order Avis Sent",
				Words.All);

		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<MigrosDataComplete, MIGROS_TRANSFER_COLUMN> getModuleSearchParameters(
																									Object name,
																									Object value,
																									boolean isReset,
																									boolean emptyConfig,
																									Component source) {
		// A reset clears every criterion, so the configuration built below carries no filters at
		// all.
		if (isReset) {
			searchCriteriaName = null;
			filterCriteriaPeriod = null;
			filterCriteriaType = null;
			filterCriteriaValidity = null;
			filterCriteriaProcessed = null;
			invoiceSent = null;
			orderAvisSent = null;
		} else if (name == FILTER_NAME) {
			searchCriteriaName = (String) value;
		} else if (name == FILTER_DATE) {
			// The period is taken from the stored editor rather than from value, so it reflects
			// both currently selected dates.
			PeriodComplete per = new PeriodComplete(p.getStartDate(), p.getEndDate());
			filterCriteriaPeriod = per;
		} else if (name == FILTER_VALIDITY) {
			// Any value other than All or Yes, including null, sets the criterion to false.
			if (Words.All.equals(value)) {
				filterCriteriaValidity = null;
			} else if (Words.Yes.equals(value)) {
				filterCriteriaValidity = true;
			} else {
				filterCriteriaValidity = false;
			}
		} else if (name == FILTER_PROCESSED) {
			if (Words.All.equals(value)) {
				filterCriteriaProcessed = null;
			} else if (Words.Yes.equals(value)) {
				filterCriteriaProcessed = true;
			} else {
				filterCriteriaProcessed = false;
			}
		} else if (name == FILTER_TRANSFER_TYPE) {
			// Any value that is not All is cast to MigrosDataTypeE, matching the items the type
			// combo was filled with.
			if (Words.All.equals(value)) {
				filterCriteriaType = null;
			} else {
				filterCriteriaType = (MigrosDataTypeE) value;
			}
		} else if (name == FILTER_INVOICE_SENT) {
			if (Words.All.equals(value)) {
				invoiceSent = null;
			} else if (Words.Yes.equals(value)) {
				invoiceSent = true;
			} else {
				invoiceSent = false;
			}
		} else if (name == FILTER_ORDER_AVIS) {
			if (Words.All.equals(value)) {
				orderAvisSent = null;
			} else if (Words.Yes.equals(value)) {
				orderAvisSent = true;
			} else {
				orderAvisSent = false;
			}
		}

		// A new configuration is built on every call from all stored criteria, not only the one
		// that just changed.
		MigrosTransferSearchConfiguration c = new MigrosTransferSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		// The name search text is sent as the configuration's order number.
		c.setOrderNumber(searchCriteriaName);
		c.setPeriod(filterCriteriaPeriod);
		c.setValidity(filterCriteriaValidity);
		c.setProcessed(filterCriteriaProcessed);
		c.setDataType(filterCriteriaType);
		c.setOrderAvisGenerated(orderAvisSent);
		c.setInvoiceSent(invoiceSent);

		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination pages are 1-based while the configuration is 0-based, so page 3 becomes 2.
		// Any other event source restarts at page 0. A current page of 0 would give -1, which the
		// following check clamps back to 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	protected RowEditorFactory<MigrosDataComplete> getRowEditorFactory() {
		return (model) -> {
			// The add row gets an AddImportDetailsPanel and every existing row a
			// SpecificationDetailsPanel; the rights provider is created with the same add-row
			// flag.
			RowEditor<MigrosDataComplete> rowEditor = new MessageProvidedRowEditor<>(model, "");

			RDProvider p = createProvider(model.isAddRow());
			DefaultDetailsPanel<MigrosDataComplete> panel = null;
			if (rowEditor.getModel().isAddRow()) {
				panel = new AddImportDetailsPanel(rowEditor, p);
			} else {
				panel = new SpecificationDetailsPanel(rowEditor, p);
			}
			// The panel is added and queued for focus before allInstalled is called, and only then
			// is the table set as the visible container.
			rowEditor.add(panel, new TableLayoutConstraint(0, 0, 1.0, 0.0));
			rowEditor.addToFocusQueue(panel);
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new MigrosTransferModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Only the creation-date column carries a sort key (PERIOD); the other columns pass null.
		columns.add(new TableColumnInfo(Words.Valid, "", BooleanConverter.class, null,
				MigrosDataComplete_.validity, TableColumnInfo.state2WithExpandWidth));
		columns.add(new TableColumnInfo(Words.Processed, "", BooleanConverter.class, null,
				MigrosDataComplete_.processed, TableColumnInfo.checkColumnWith));
		columns.add(new TableColumnInfo(Words.Type, "", MigrosDataTypeEConverter.class, null,
				MigrosDataComplete_.dataType, 105));
		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, null,
				MigrosDataComplete_.name, 120, Integer.MAX_VALUE, 120));
		columns.add(new TableColumnInfo(Words.CreationDate, "", DateTimeConverter.class,
				MIGROS_TRANSFER_COLUMN.PERIOD, MigrosDataComplete_.creationTime,
				TableColumnInfo.dateTimeColumnWidth));
		return columns;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<MigrosDataComplete> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(MigrosTransferSearchAlgorithm.class);
	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {

	}

	@Override
	public boolean isAnalysisModuleAllowed(SubModuleAccessRightComplete subModule) {
		return super.isAnalysisModuleAllowed(subModule);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
			RowModel<MigrosDataComplete> model) {
		// With no model or no DTO, every screen is allowed. Otherwise the four listed actions are
		// gated on the DTO's type and flags, and a null flag counts as not TRUE.
		if (model != null && model.getDTO(MigrosDataComplete.class) != null) {
			MigrosDataComplete dto = model.getDTO(MigrosDataComplete.class);
			// Resolve is offered for a credit note until it is processed, and for any other type
			// until it is valid. For example, an Invoice with validity null is resolvable, while a
			// CreditNote with processed TRUE is not.
			if (screen.getInvokingName().equals(MigrosAccess.ACTION_RESOLVE.getIdentifier())) {
				if (dto.getDataType() == MigrosDataTypeE.CreditNote) {
					if (!Boolean.TRUE.equals(dto.getProcessed())) {
						return true;
					}
				} else {
					if (!Boolean.TRUE.equals(dto.getValidity())) {
						return true;
					}
				}
				return false;
			} else if (screen.getInvokingName().equals(
					MigrosAccess.ACTION_SEND_ORDER_AVIS.getIdentifier())) {
				// Sending an order avis is allowed only for orders not yet processed.
				if (dto.getDataType() == MigrosDataTypeE.Order
						&& !Boolean.TRUE.equals(dto.getProcessed())) {
					return true;
				}
				return false;
			} else if (screen.getInvokingName().equals(
					MigrosAccess.ACTION_CLOSE_INVOICE.getIdentifier())) {
				// Closing is allowed only for invoices not yet processed.
				if (dto.getDataType() == MigrosDataTypeE.Invoice
						&& !Boolean.TRUE.equals(dto.getProcessed())) {
					return true;
				}
				return false;
			} else if (screen.getInvokingName().equals(
					MigrosAccess.ACTION_CANCEL_INVOICE.getIdentifier())) {
				// Cancelling needs an invoice that is already processed and has no credit note
				// generated yet.
				if (dto.getDataType() == MigrosDataTypeE.Invoice
						&& Boolean.TRUE.equals(dto.getProcessed())
						&& !Boolean.TRUE.equals(dto.getCreditNoteGenerated())) {
					return true;
				}
				return false;
			}
		}
		// Screens other than the four checked actions are always allowed.
		return true;
	}

}
