/*
 * Lists stowing list templates in a paged, sortable table and lets users filter, delete and edit
 * them. Each filter change reaches getModuleSearchParameters on its own. That method stores the
 * value in a field and builds a complete StowingListTemplateSearchConfiguration from all stored
 * criteria plus the current sort column, direction and page. The registered
 * StowingListTemplateSearchAlgorithm runs that configuration, and StowingListModuleDataHandler
 * supplies the rows whose columns getTableColumnInfo defines. The row editor factory builds one
 * set of detail panels for a new row and a larger set for an existing one, while deletion and the
 * meal plan specification screen depend on the row's current variant.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist;

import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.InverseBooleanConverter;
import ch.selsalia.pegasus.client.converter.LogTimeConverter;
import ch.selsalia.pegasus.client.converter.MealPlanConfigurationConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.HandlingCostDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.AircraftDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.BaseDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.GalleyLoadingDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.LegsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.MealPlanDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.RemarkDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.SpecificationVariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.StowingListToFlightScheduleConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.VariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.VariantMessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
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
import ch.selsalia.pegasus.client.search.impls.remote.StowingListTemplateSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;
import ch.selsalia.pegasus.server.core.dtos.search.AStowingListTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.TrolleyScanSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Modules wird zur uebersicht und Administration der StowingListStencils benutzt
 *
 */
public class StowingListModule
		extends
		ScreenTableView<StowingListTemplateLight, AStowingListTemplateSearchConfiguration.STOWING_LIST_TEMPLATE_COLUMN>
		implements ch.selsalia.pegasus.client.gui.modules.Module {

	/**
	 * serial version uid
	 */
	private static final long			serialVersionUID			= 1L;
	/**
	 * These keys register the fields in createFilterChain and come back as the name argument of
	 * getModuleSearchParameters, so both places must use the same constants.
	 */
	private static final String	FILTER_NAME									= "number_filter";
	private static final String	FILTER_CUSTOMER							= "customer_filter";
	private static final String	FILTER_PERIOD								= "period_filter";
	private static final String	FILTER_STATE								= "state_filter";
	private static final String	FILTER_WARNINGS							= "has_warnings_filter";

	private boolean allLoaded = false;

	/*
	 * Temporary variables that store the search Criteria during the filtering
	 * process.
	 */
	private String searchCriteria1;
	private CustomerReference searchCriteria2;
	private PeriodComplete searchCriteria3;
	private ModificationStateE searchCriteria4;
	/**
	 * True or false selects by warnings, while null is passed on to the configuration as it is; it
	 * holds the last warnings choice between calls like the other criteria.
	 */
	private Boolean hasWarningsCriteria;

	/**
	 * Constructor
	 */
	public StowingListModule() {
		// Tells the base table view which DTO class its rows hold.
		super(StowingListTemplateLight.class);
		// Set after the super call, so this value replaces whatever the base constructor left in
		// the inherited isSynchronSearch flag.
		isSynchronSearch = false;
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.Module#getInvoker()
	 */
	@Override
	public AccessDefinitionComplete getInvoker() {
		return StowingListAccess.MODULE_STOWING_LIST;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Initial sort property: the name of the NAME column followed by the literal "<>true",
		// stored under the key sortedColumn.
		c.addProperty("sortedColumn", String.valueOf(StowingListSearchConfiguration.STOWING_LIST_COLUMN.NAME) + "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		// Each field is registered under one of the FILTER_ keys, and its changes later arrive in
		// getModuleSearchParameters under that same key.
		filterChain.addSearchField(FILTER_NAME, Words.NumberOrName, "");
		filterChain.addCustomerSearchField(FILTER_CUSTOMER);
		filterChain.addModificationStateComboBox(FILTER_STATE);
		// Yes/no box with Words.All as its extra choice; getModuleSearchParameters maps Words.Yes
		// to true, Words.NoAnswer to false and anything else, such as the all choice, to null.
		ComboBox yesNo = ComboBoxFactory.getYesNoComboBox(true);
		filterChain.addSelectionComboBox(yesNo, FILTER_WARNINGS, Words.HasWarnings, Words.All);

		// Both ends of the period start as today's date, taken from the current system time.
		TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD, new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()), "", true);
		periodEditor.setCheckBoxEnabled();
		filterChain.addResetButton();

	}

	/**
	 * Handles one filter event at a time: only the criterion named by the event changes, then a
	 * new configuration is built from all five stored criteria. Earlier filter choices therefore
	 * stay in effect until a reset clears them.
	 */
	@Override
	public ASearchConfiguration<StowingListTemplateLight, AStowingListTemplateSearchConfiguration.STOWING_LIST_TEMPLATE_COLUMN> getModuleSearchParameters(Object name,
			Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears all five criteria, so the configuration built below carries no filter
		// values, only sort and page.
		if (isReset) {
			searchCriteria1 = null;
			searchCriteria2 = null;
			searchCriteria3 = null;
			searchCriteria4 = null;
			hasWarningsCriteria = null;
		} else if (name == FILTER_NAME) {
			searchCriteria1 = (String) value;
		} else if (name == FILTER_CUSTOMER) {
			// The customer may arrive wrapped in a Node or as a bare CustomerReference; any other
			// value, null included, clears the criterion.
			if (value instanceof Node) {
				searchCriteria2 = ((Node<CustomerReference>) value).getValue();
			} else if (value instanceof CustomerReference) {
				searchCriteria2 = (CustomerReference) value;
			} else {
				searchCriteria2 = null;
			}
		} else if (name == FILTER_WARNINGS) {
			if (Words.Yes.equals(value)) {
				hasWarningsCriteria = true;
			} else if (Words.NoAnswer.equals(value)) {
				hasWarningsCriteria = false;
			} else {
				hasWarningsCriteria = null;
			}
		} else if (name == FILTER_PERIOD) {
			// The period accepts a Node, a bare PeriodComplete or the editor itself, whose current
			// period is read; anything else clears the criterion.
			if (value instanceof Node) {
				searchCriteria3 = ((Node<PeriodComplete>) value).getValue();
			} else if (value instanceof PeriodComplete) {
				searchCriteria3 = (PeriodComplete) value;
			} else if (value instanceof TitledPeriodEditor) {
				searchCriteria3 = ((TitledPeriodEditor) value).getPeriod();
			} else {
				searchCriteria3 = null;
			}
		} else if (name == FILTER_STATE) {
			// The state may come wrapped in a Node or as the enum value itself; otherwise the
			// state criterion is cleared.
			if (value instanceof Node) {
				searchCriteria4 = ((Node<ModificationStateE>) value).getValue();
			} else if (value instanceof ModificationStateE) {
				searchCriteria4 = (ModificationStateE) value;
			} else {
				searchCriteria4 = null;
			}
		}
		StowingListTemplateSearchConfiguration c = new StowingListTemplateSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setName(searchCriteria1);
		c.setCustomer(searchCriteria2);
		c.setPeriod(searchCriteria3);
		c.setState(searchCriteria4);
		c.setHasWarnings(hasWarningsCriteria);

		// The stored text is trimmed only for parsing. For example, " 42 " sets number 42 and
		// clears the name, while "A320" throws NumberFormatException and is kept as the name
		// "A320" with no number. A null criterion skips this block and leaves the name null.
		String v = searchCriteria1;
		if (v != null) {
			// try to extract number
			try {
				Integer a = Integer.valueOf(v.trim());
				c.setNumber(a);
				c.setName(null);
			} catch (NumberFormatException e) {
				// not an int, rather the search string
				c.setNumber(null);
				c.setName(v);
			}
		}
		// The sort column is set only after the user has chosen one; otherwise the configuration
		// keeps what it was created with.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination pages are one-based and the configuration's page number is zero-based, so
		// current page 3 becomes page 2; any other event source restarts at page 0.
		if (source == this.pagination) {
				c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Clamps a negative result, such as the -1 that pagination page 0 would give, back to the
		// first page.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		// The raw cast bridges the concrete configuration type to the generic return type.
		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Marks that at least one remote object has arrived, before the base class handles the
		// node.
		if (!allLoaded) {
			allLoaded = true;
		}
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<StowingListTemplateLight> getSearchAlgorithm() {
		// Searches run through the instance the registry holds for
		// StowingListTemplateSearchAlgorithm.
		return SearchAlgorithmRegistry.getSearchAlgorithm(StowingListTemplateSearchAlgorithm.class);
	}

	/**
	 * Undo and redo are accepted but do nothing in this module.
	 */
	@Override
	public void redo() {
		// Do nothing
	}

	@Override
	public void undo() {
		// Do nothing
	}

	@Override
	public RowTransferObject<StowingListTemplateLight> getRowAttributes(RowModel<StowingListTemplateLight> model) {
		// The row is wrapped together with its DTO, a FakeSmartScreenTableRow around the model,
		// and the data handler of the model's parent.
		return new RowTransferObject<StowingListTemplateLight>(model.getDTO(StowingListTemplateLight.class),
				new FakeSmartScreenTableRow<StowingListTemplateLight>(model), model.getParentModel().getDataHandler(), false, model, this);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<StowingListTemplateLight> model) {
		// Only the meal plan specification tool is restricted; the screen name is lowercased
		// before the comparison, so it matches only a lowercase identifier. A null model falls
		// through to the final branch, so every screen is allowed then.
		if (screen.getInvokingName().toLowerCase()
				.equals(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION.getIdentifier()) && model != null) {
			MealPlanConfigurationComplete n = null;
			// The tool is shown only for a loaded row whose current variant has a meal plan; a
			// missing value, variant or meal plan hides it.
			if (model.getNode().getValue() != null
					&& model.getDTO().getCurrentVariant() != null) {
				n = model.getDTO().getCurrentVariant().getMealplan();
				if (n != null) {
					// do show screen
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public boolean isDeletable(RowModel<StowingListTemplateLight> model) {
		// The base rule must hold, and the current variant must be in DRAFT state; the null checks
		// short-circuit, so getState is read only on a loaded row with a variant.
		return super.isDeletable(model)
				&& model.getNode().getValue() != null
				&& model.getDTO().getCurrentVariant() != null
				&& model.getDTO().getCurrentVariant().getState() == ModificationStateE.DRAFT;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<StowingListTemplateLight> getRowEditorFactory() {
		// A fresh editor is built each time a row is opened, with errors ordered and
		// Words.UnableToSave as its message.
		return (model -> {
			VariantMessageProvidedRowEditor<StowingListTemplateLight> rowEditor = new VariantMessageProvidedRowEditor<
					StowingListTemplateLight>(model, Words.UnableToSave);

			rowEditor.orderErrors(true);

			SubModuleAccessRightComplete a = getAccessRightForSubModule(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION
					.getIdentifier());

			// The provider is made per row, knowing whether it is an add row, and gets the meal
			// plan specification right added, so every panel built with p sees that right.
			RDProvider p = createProvider(model.isAddRow());
			p.getAdditionalSubModuleRights().add(a);

			// Only the add-row branch creates a template panel; in the existing-row branch
			// template stays null, so the legs, meal plan and aircraft panels there receive null.
			TemplateDetailsPanel template = null;
			// New rows get, in order, template with base, specification with legs, meal plan,
			// aircraft and remark; the legs, meal plan and aircraft panels receive the template
			// panel.
			if (rowEditor.getModel().isAddRow()) {

				// *****************************
				// Template and Base
				// *****************************
				template = new TemplateDetailsPanel(rowEditor, p);
				BaseDetailsPanel base = new BaseDetailsPanel(rowEditor, p);
				CombinedDetailsParagraph cc1 = new CombinedDetailsParagraph();
				cc1.add(template, new TableLayoutConstraint(0, 0, 0.5, 1));
				cc1.add(base, new TableLayoutConstraint(1, 0, 0.5, 1));
				rowEditor.add(cc1, new TableLayoutConstraint(0, 0, 1, 1));

				// *****************************
				// Specification
				// *****************************
				SpecificationVariantDetailsPanel variantDetailsPanel = new SpecificationVariantDetailsPanel(
						rowEditor, p);
				LegsDetailsPanel legsDetailsPanel = new LegsDetailsPanel(
						rowEditor, template, p);

				cc1 = new CombinedDetailsParagraph();
				cc1.add(variantDetailsPanel, new TableLayoutConstraint(0, 0, 0.5, 1));
				cc1.add(legsDetailsPanel, new TableLayoutConstraint(1, 0, 0.5, 1));
				rowEditor.add(cc1, new TableLayoutConstraint(0, 1, 1, 1));

				// *****************************
				// Details
				// *****************************
				MealPlanDetailsPanel mealPlanDetailsPanel = new MealPlanDetailsPanel(
						rowEditor, p, template);
				rowEditor.add(mealPlanDetailsPanel, new TableLayoutConstraint(0, 2, 1, 1));

				// *****************************
				// Details
				// *****************************
				AircraftDetailsPanel aircraftDetailsPanel = new AircraftDetailsPanel(rowEditor, p, template);
				rowEditor.add(aircraftDetailsPanel, new TableLayoutConstraint(0, 3, 1, 1));

				// *****************************
				// Remark
				// *****************************
				RemarkDetailsPanel remarkDetailsPanel = new RemarkDetailsPanel(rowEditor, p);
				rowEditor.add(remarkDetailsPanel, new TableLayoutConstraint(0, 4, 1, 1));

				// Focus moves from template to aircraft; the specification and remark panels are
				// not queued for new rows.
				rowEditor.addToFocusQueue(template);
				rowEditor.addToFocusQueue(base);
				rowEditor.addToFocusQueue(legsDetailsPanel);
				rowEditor.addToFocusQueue(mealPlanDetailsPanel);
				rowEditor.addToFocusQueue(aircraftDetailsPanel);
			} else {

				// *****************************
				// Variant and Base
				// *****************************
				VariantDetailsPanel variantList = new VariantDetailsPanel(rowEditor, p);
				BaseDetailsPanel base = new BaseDetailsPanel(rowEditor, p);
				GalleyLoadingDetailsPanel galleyLoadingTable = null;
				// Boolean.TRUE.equals treats a null flag as off, so the galley loading panel
				// exists only when trolley scanning is set to true.
				TrolleyScanSettingsComplete trolleyConfig = NodeToolkit.getAffixClass(
						TrolleyScanSettingsComplete.class).getValue();
				if (Boolean.TRUE.equals(trolleyConfig.getUseTrolleyScan())) {
					galleyLoadingTable = new GalleyLoadingDetailsPanel(
							rowEditor, p);
				}
				// Only existing rows register a variant list as the editor's variant panel.
				rowEditor.setVariantPanel(variantList);

				// Existing rows get, in order, variants with base, legs with mapping,
				// specification with handling cost, meal plan, aircraft, remark and, if present,
				// galley loading.
				CombinedDetailsParagraph cc1 = new CombinedDetailsParagraph();
				cc1.add(variantList, new TableLayoutConstraint(0, 0, 0.5, 1));
				cc1.add(base, new TableLayoutConstraint(1, 0, 0.5, 1));
				rowEditor.add(cc1, new TableLayoutConstraint(0, 0, 1, 1));

				// *****************************
				// Legs and Mapping
				// *****************************
				LegsDetailsPanel legsDetailsPanel = new LegsDetailsPanel(
						rowEditor, template, p);
				StowingListToFlightScheduleConfigurationDetailsPanel mappingPanel = new StowingListToFlightScheduleConfigurationDetailsPanel(
						rowEditor, p);

				cc1 = new CombinedDetailsParagraph();
				cc1.add(legsDetailsPanel, new TableLayoutConstraint(0, 0, 0.5, 1));
				cc1.add(mappingPanel, new TableLayoutConstraint(1, 0, 0.5, 1));
				rowEditor.add(cc1, new TableLayoutConstraint(0, 1, 1, 1));

				// *****************************
				// Specification
				// *****************************
				SpecificationVariantDetailsPanel variantDetailsPanel = new SpecificationVariantDetailsPanel(
						rowEditor, p);
				HandlingCostDetailsPanel<StowingListTemplateLight> handlingCostDetailsPanel = new HandlingCostDetailsPanel<StowingListTemplateLight>(
						rowEditor, p, true, false);

				cc1 = new CombinedDetailsParagraph();
				cc1.add(variantDetailsPanel, new TableLayoutConstraint(0, 0, 0.5, 1));
				cc1.add(handlingCostDetailsPanel, new TableLayoutConstraint(1, 0, 0.5, 1));
				rowEditor.add(cc1, new TableLayoutConstraint(0, 2, 1, 1));

				// *****************************
				// Details
				// *****************************
				MealPlanDetailsPanel mealPlanDetailsPanel = new MealPlanDetailsPanel(
						rowEditor, p, template);
				rowEditor.add(mealPlanDetailsPanel, new TableLayoutConstraint(0, 3, 1, 1));

				// *****************************
				// Details
				// *****************************
				AircraftDetailsPanel aircraftDetailsPanel = new AircraftDetailsPanel(rowEditor, p, template);
				rowEditor.add(aircraftDetailsPanel, new TableLayoutConstraint(0, 4, 1, 1));

				// *****************************
				// Remark
				// *****************************
				RemarkDetailsPanel remarkDetailsPanel = new RemarkDetailsPanel(rowEditor, p);
				rowEditor.add(remarkDetailsPanel, new TableLayoutConstraint(0, 5, 1, 1));

				// *****************************
				// GalleyLoadingInformation
				// *****************************
				if (galleyLoadingTable != null) {
					// The galley loading panel takes the last slot, after remark, and only when it
					// was created above.
					rowEditor.add(galleyLoadingTable, new TableLayoutConstraint(0, 6, 1, 1));
				}

				// The focus order follows the layout, with the galley loading panel queued last
				// when it exists.
				rowEditor.addToFocusQueue(variantList);
				rowEditor.addToFocusQueue(base);
				rowEditor.addToFocusQueue(legsDetailsPanel);
				rowEditor.addToFocusQueue(mappingPanel);
				rowEditor.addToFocusQueue(variantDetailsPanel);
				rowEditor.addToFocusQueue(handlingCostDetailsPanel);
				rowEditor.addToFocusQueue(mealPlanDetailsPanel);
				rowEditor.addToFocusQueue(aircraftDetailsPanel);
				rowEditor.addToFocusQueue(remarkDetailsPanel);

				if (galleyLoadingTable != null) {
					rowEditor.addToFocusQueue(galleyLoadingTable);
				}

			}
			// Runs once all panels are added and queued, in both branches.
			rowEditor.allInstalled();

			// The table is set as the editor's visible container.
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		});
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// Each call creates a new data handler bound to the current loadingId and this module.
		return new StowingListModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		// Columns appear in the order they are added. Properties beginning with "#currentVariant-"
		// read a field of the row's current variant, and the rest read template fields.
		info.add(new TableColumnInfo(Words.NoNumber, "",
				IntegerConverter.class, AStowingListTemplateSearchConfiguration.STOWING_LIST_TEMPLATE_COLUMN.NUMBER,
				StowingListTemplateComplete_.number, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
		// The validation column has no sort column, and its InverseBooleanConverter shows the
		// opposite of the variant's hasWarnings flag.
		info.add(new TableColumnInfo(Words.Validation, "",
				InverseBooleanConverter.class, null, "#currentVariant-" + StowingListTemplateVariantLight_.hasWarnings.getName(),
				TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith));
		info.add(new TableColumnInfo(Words.EmptyString, "",
				DefaultObject2ObjectConverter.class, AStowingListTemplateSearchConfiguration.STOWING_LIST_TEMPLATE_COLUMN.STATE,
				"#currentVariant-" + StowingListTemplateVariantLight_.state.getName(), TableColumnInfo.state2,
				TableColumnInfo.state2, TableColumnInfo.state2));
		// Name and Mealplan pass 100 or 150 together with Integer.MAX_VALUE, while the other
		// columns repeat one width constant three times.
		info.add(new TableColumnInfo(Words.Name, "",
				StringConverter.class, AStowingListTemplateSearchConfiguration.STOWING_LIST_TEMPLATE_COLUMN.NAME,
				"#currentVariant-" + StowingListTemplateVariantLight_.name.getName(), 100, Integer.MAX_VALUE, 100));
		info.add(new TableColumnInfo(Words.Customer, "",
				CustomerCodeConverter.class, AStowingListTemplateSearchConfiguration.STOWING_LIST_TEMPLATE_COLUMN.CUSTOMER,
				StowingListTemplateComplete_.customer, TableColumnInfo.customerCodeWidth,
				TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth));
		// The meal plan column binds to the whole current variant rather than a single field, and
		// that object goes to MealPlanConfigurationConverter.
		info.add(new TableColumnInfo(Words.Mealplan, "",
				MealPlanConfigurationConverter.class, AStowingListTemplateSearchConfiguration.STOWING_LIST_TEMPLATE_COLUMN.MEALPLAN,
				"currentVariant", 150, Integer.MAX_VALUE, 150));
		info.add(new TableColumnInfo(Words.Period, "",
				PeriodConverter.class, AStowingListTemplateSearchConfiguration.STOWING_LIST_TEMPLATE_COLUMN.PERIOD, StowingListTemplateComplete_.period,
				TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		info.add(new TableColumnInfo(Words.LastUpdate, "",
				LogTimeConverter.class, AStowingListTemplateSearchConfiguration.STOWING_LIST_TEMPLATE_COLUMN.LAST_UPDATE,
				StowingListTemplateComplete_.log, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
		return info;
	}

}
