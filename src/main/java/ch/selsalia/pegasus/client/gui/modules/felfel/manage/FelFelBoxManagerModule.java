/*
 * Builds a paged, sortable table screen of reusable boxes that can be filtered by QR code or name,
 * by check-in state and by booking period. Each filter change calls getModuleSearchParameters,
 * which stores the changed value in one of three criterion fields and then builds a new search
 * configuration from all three. Earlier filters therefore stay in force until a reset clears them.
 * getSearchAlgorithm supplies the registry's remote search algorithm, getModuleDataHandler
 * supplies the loader for rows, and each row opens in an editor holding a single details panel.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel.manage;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.FelFelQRCodeConverter;
import ch.selsalia.pegasus.client.converter.FelFelReusableStateConverter;
import ch.selsalia.pegasus.client.gui.modules.felfel.manage.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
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
import ch.selsalia.pegasus.client.search.impls.remote.FelFelSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxManagerAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FelFelSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class FelFelBoxManagerModule
		extends
		ScreenTableView<FelFelReusableBoxComplete, FelFelSearchConfiguration.FELFEL_COLUMN>
		implements
		ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;

	/**
	 * These keys are registered with the filter chain in createFilterChain.
	 * getModuleSearchParameters matches them by reference with ==, so the name passed back must be
	 * this same constant object.
	 */
	private static final String FILTER_QR_CODE = "qrcode_filter";
	private static final String FILTER_CHECKIN = "checkin_filter";
	private static final String FILTER_DATE = "date_filter";

	/**
	 * Current filter criteria, copied into every new configuration. Null is the state after a
	 * reset and, for check-in, after any choice other than yes or no.
	 */
	private String searchQRCodeCriteria = null;
	private Boolean searchCheckinCriteria = null;
	private PeriodComplete searchDateCriteria = null;

	/**
	 * Created in createFilterChain, which also enables its checkbox.
	 */
	private TitledPeriodEditor periodeditor = null;

	public FelFelBoxManagerModule() {
		super(FelFelReusableBoxComplete.class);
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Returns early when the screen is already killed, so repeated calls do not run the base
		// teardown a second time.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return FelFelBoxManagerAccess.MODULE_FELFEL_BOX_MANAGER;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		c.addProperty("sortedColumn", String.valueOf(SupplierSearchConfiguration.SUPPLIER_COLUMN.NUMBER)
				+ "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.addSearchField(FILTER_QR_CODE, Words.NumberOrName, "");
		// The "All" entry maps to a null check-in criterion, because getModuleSearchParameters
		// turns only Words.Yes and Words.NoAnswer into true and false.
		ComboBox yesNo = ComboBoxFactory.getYesNoComboBox(true);
		filterChain.addSelectionComboBox(yesNo, FILTER_CHECKIN, Words.Checkin,
				Words.All);
		// The period editor opens on the default search period and shows an enabled checkbox.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		periodeditor = filterChain.addPeriodSelection(FILTER_DATE,
				p.getStartDate(), p.getEndDate(), "", true);
		periodeditor.setCheckBoxEnabled();
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<FelFelReusableBoxComplete, FelFelSearchConfiguration.FELFEL_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig,
			Component source) {
		// A reset clears all three criteria, so the configuration built below carries no filters.
		if (isReset) {
			searchQRCodeCriteria = null;
			searchCheckinCriteria = null;
			searchDateCriteria = null;
		} else if (name == FILTER_QR_CODE) {
			searchQRCodeCriteria = (String) value;
		} else if (name == FILTER_CHECKIN) {
			// The selected label maps to a Boolean: Words.Yes gives true, Words.NoAnswer gives
			// false, and anything else, such as Words.All, gives null.
			if (value.equals(Words.Yes)) {
				searchCheckinCriteria = true;
			} else if (value.equals(Words.NoAnswer)) {
				searchCheckinCriteria = false;
			} else {
				searchCheckinCriteria = null;
			}
		} else if (name == FILTER_DATE) {
			// For the date filter the event value is the editor itself. Its two dates are copied
			// into a new PeriodComplete, so the stored criterion does not refer to the editor.
			TitledPeriodEditor ed = (TitledPeriodEditor) value;
			PeriodComplete per = new PeriodComplete();
			per.setStartDate(ed.getStartDate());
			per.setEndDate(ed.getEndDate());
			searchDateCriteria = per;
		}

		FelFelSearchConfiguration c = new FelFelSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setQrCode(searchQRCodeCriteria);
		c.setDate(searchDateCriteria);
		c.setCheckin(searchCheckinCriteria);
		// Results are limited to the current user's location.
		c.getLocations().add(
				ServiceManagerRegistry
						.getService(UserServiceManager.class)
						.getCurrentLocation().getValue());

		// A sort column is set only after a column has been chosen. Otherwise the configuration
		// keeps its own default.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination control counts from 1 and the configuration counts from 0, so page 3
		// becomes 2. An event from any other source restarts at the first page.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Guards against a current page of 0, which would give -1 above.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<FelFelReusableBoxComplete> getSearchAlgorithm() {
		return SearchAlgorithmRegistry
				.getSearchAlgorithm(FelFelSearchAlgorithm.class);
	}

	/**
	 * Undo and redo do nothing on this screen.
	 */
	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	/**
	 * Every smart screen is allowed for every row.
	 */
	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
			RowModel<FelFelReusableBoxComplete> model) {
		return true;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.NONE;
	}

	@Override
	protected RowEditorFactory<FelFelReusableBoxComplete> getRowEditorFactory() {
		return new RowEditorFactory<FelFelReusableBoxComplete>() {

			@Override
			public RowEditor<FelFelReusableBoxComplete> getRowEditor(
					RowModel<FelFelReusableBoxComplete> model) {

				// The editor asks "Continue anyway?" before saving, and orderErrors(true) is
				// switched on for it.
				RowEditor<FelFelReusableBoxComplete> rowEditor = new MessageProvidedRowEditor<FelFelReusableBoxComplete>(
						model, "Continue anyway?");
				((MessageProvidedRowEditor<FelFelReusableBoxComplete>) rowEditor)
						.orderErrors(true);
				// The provider is created from the add-row flag, so a new row and an existing row
				// can get different providers.
				RDProvider p = createProvider(model.isAddRow());
				SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(
						rowEditor, p);
				// The details panel takes the single cell at 0,0 with weights of 1.0, so it fills
				// the editor.
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
				rowEditor.addToFocusQueue(d1);
				// Called only after the panel has been added and placed in the focus queue.
				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(getTable());
				return rowEditor;
			}

		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler gets the current loadingId and this view.
		return new FelFelBoxManagerModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// There are three columns. Each one ties a header, a display converter, the sort column
		// sent in the search configuration and the metamodel attribute. The QR code column is
		// twice the expandable number width, check-in has a fixed width of 60, and the date column
		// uses the date-time width for all three width arguments.
		List<TableColumnInfo> info = new ArrayList<>();
		info.add(new TableColumnInfo(Words.QRCode, "",
				FelFelQRCodeConverter.class,
				FelFelSearchConfiguration.FELFEL_COLUMN.QR_CODE,
				FelFelReusableBoxComplete_.qrCode, TableColumnInfo.numberColumnWithExpandWidth*2));
		info.add(new TableColumnInfo(Words.Checkin, "",
				FelFelReusableStateConverter.class, FelFelSearchConfiguration.FELFEL_COLUMN.CHECKIN,
				FelFelReusableBoxComplete_.checkin,60));
		info.add(new TableColumnInfo(Words.Date, "",
				DateTimeConverter.class, FelFelSearchConfiguration.FELFEL_COLUMN.DATE,
				FelFelReusableBoxComplete_.bookingDate, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
		return info;
	}

}
