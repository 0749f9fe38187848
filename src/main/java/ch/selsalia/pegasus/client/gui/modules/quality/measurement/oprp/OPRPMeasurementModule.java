/*
 * Presents OPRP measurements as a searchable, paged table screen built on ScreenTableView.
 * createFilterChain adds a name search field, a state combo box and a reset button.
 * getModuleSearchParameters turns each filter event into the remembered fields searchName and
 * boxLabel, then builds a fresh OPRPMeasurementSearchConfiguration with the current result count,
 * sort and page. The search itself runs through the registered OPRPMeasurementSearchAlgorithm, and
 * data loading goes through OPRPMeasurementModuleDataHandler. Rows cannot be deleted, and no smart
 * icons are offered.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp;

import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.OPRPMeasurementSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.OPRPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRPMeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.search.OPRPMeasurementSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class OPRPMeasurementModule extends ScreenTableView<OPRPMeasurementLight, OPRPMeasurementSearchConfiguration.OPRP_MEASUREMENT_COLUMN> implements Module {

	private static final long serialVersionUID = 1L;
	/**
	 * Filter keys that createFilterChain registers and that getModuleSearchParameters compares the
	 * event name against; the two methods must use the same strings.
	 */
	public final String FILTER_NAME = "number";
	public final String FILTER_BOX_LABEL = "boxLabel";
	private String searchName;
	/**
	 * Tri-state filter: null means all, true means box label, false means label.
	 */
	private Boolean boxLabel;

	public OPRPMeasurementModule() {
		super(OPRPMeasurementLight.class);
		// Turns off the superclass's synchronous-search flag for this screen.
		isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return OPRPMeasurementAccess.OPRPMEASUREMENT_MODULE;
	}

	@Override
	public boolean isDeletable(RowModel<OPRPMeasurementLight> model) {
		return false;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		// Returns a new, empty configuration on every call.
		return new FilterChainConfiguration();
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.addSearchField(FILTER_NAME, Words.NAME, "");
		ComboBox stateCombo = new ComboBox();
		stateCombo.addItem(Words.ALL);
		stateCombo.addItem(Words.BOX_LABEL);
		stateCombo.addItem(Words.LABEL);
		// The combo starts on ALL, which getModuleSearchParameters maps to a null boxLabel.
		stateCombo.setSelectedItem(Words.ALL);
		filterChain.addSelectionComboBox(stateCombo, 90, FILTER_BOX_LABEL, Words.STATE, Words.ALL);
		filterChain.addResetButton();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public ASearchConfiguration<OPRPMeasurementLight, OPRPMeasurementSearchConfiguration.OPRP_MEASUREMENT_COLUMN> getModuleSearchParameters(Object name,
			Object value, boolean isReset, boolean getEmptyConfig, Component source) {

		// A reset clears both remembered filters. Otherwise only the named filter changes, and the
		// other keeps its earlier value.
		if (isReset) {
			searchName = null;
			boxLabel = null;
		} else if (name != null) {
			if (name.equals(FILTER_NAME)) {
				searchName = (String) value;
			} else if (name.equals(FILTER_BOX_LABEL) && value instanceof String) {
				if (value.equals(Words.ALL)) {
					boxLabel = null;
				} else if (value.equals(Words.BOX_LABEL)) {
					boxLabel = true;
				} else if (value.equals(Words.LABEL)) {
					boxLabel = false;
				}
			}
		}

		OPRPMeasurementSearchConfiguration c = new OPRPMeasurementSearchConfiguration();
		// Each call builds a new configuration from the screen's current paging and sort fields.
		c.setNumResults(numberOfShownResults);

		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination component is one-based and the configuration is zero-based: page 3
		// becomes index 2. A search started from any other source goes back to the first page.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}

		// Guards against a current page of 0, which would give index -1; that is clamped to 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}

		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<OPRPMeasurementLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(OPRPMeasurementSearchAlgorithm.class);
	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<OPRPMeasurementLight> model) {
		try {
			// Smart screens are allowed only for a model whose node and node value are present. An
			// exception while reading them counts as not allowed.
			if (model == null || model.getNode() == null || model.getNode().getValue() == null) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return model != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.NONE;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected RowEditorFactory<OPRPMeasurementLight> getRowEditorFactory() {
		// Each row gets a message editor with an empty message. The provider is created for add or
		// edit rows before allInstalled, and the table is set as the editor's visible container.
		return model -> {
			RowEditor<OPRPMeasurementLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
			createProvider(model.isAddRow());
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new OPRPMeasurementModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// A new empty list on each call, so this module supplies no column definitions of its own.
		return new ArrayList<TableColumnInfo>();
	}
}
