/*
 * Shows the catering service schedules of one meal plan as a filterable, sortable table and builds
 * the expandable row editor used to add or change a schedule. The meal plan node in currentNode
 * drives everything: it feeds the leg filter, it is handed to the data handler on each download,
 * and its acceptance state blocks deleting and smart screens. Filter changes arrive in
 * getModuleSearchParameters, which keeps the last leg, type, class and name and turns them into a
 * search configuration. Loaded results flow back through remoteObjectLoaded, which branches on
 * currentState, feeds the client-side search algorithm and refills the three filter combos. After
 * each reload the table is sorted by leg on the client.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec;

import ch.selsalia.pegasus.client.ScreenViewProvider;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.InverseBooleanConverter;
import ch.selsalia.pegasus.client.converter.LegListStringConverter2;
import ch.selsalia.pegasus.client.converter.LegNumberConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.ServiceTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.hud.HistoryObject;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.RowSmartScreen;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.CatalogDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.LoadingGroupsDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.MealTypeConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.PartsDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.RotationConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.RotationDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.ServiceSpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.StrategyTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.SubstitutionsDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.VariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.utils.ClassComparator;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.utils.LegComparator;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.utils.MealPlanTableModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.utils.TypeComparator;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.gui.table.VariantMessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.FrameIconBar;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.impls.remote.CateringServiceSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CateringServiceAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ACateringServiceScheduleSearchConfiguration.CATERING_SERVICE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.CateringServiceScheduleSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class MealPlanSpecificationSubModule<T extends IDTO>
        extends ScreenTableView<CateringServiceScheduleComplete, CATERING_SERVICE_COLUMN>
        implements RowSmartScreen<T>, Module
{

    private static final long serialVersionUID = 1L;

    /**
     * Filter key for the leg combo. getModuleSearchParameters checks incoming filter names against
     * this constant and the ones below.
     */
    private static final String FILTER_LEG = "filter_leg";

    private static final String FILTER_TYPE = "filter_type";

    private static final String FILTER_CLASS = "filter_class";

    /**
     * Filter key for the name search field added first in createFilterChain.
     */
    private static final String FILTER_FREE_TEXT = "filter_free_text";

    private static final String FILTER_DELETED = "filter_deleted";

    /**
     * Client-side sort keys attached to table columns; getModuleSearchParameters never sends them
     * to the server. Only LEG, TYPE and CLASS have comparators in sortColumn.
     */
    private enum LOCAL_SORT
    {
        LEG,
        TYPE,
        CLASS,
        SERVICE_ID,
        VALIDITY;
    }

    /**
     * Last chosen leg filter. It stays set across calls until the leg filter changes again or a
     * reset clears it.
     */
    private MealplanTemplateLegComplete leg;

    private CateringServiceTypeComplete type;

    private CabinClassComplete cabinClass;

    private String freeText;

    private Boolean deletedState;

    /**
     * Decides how remoteObjectLoaded treats a result. It starts as STATE_LOADING, and
     * startDataDownload switches it to STATE_RELOAD_DATA unless it is STATE_LEAVING.
     */
    private int currentState = STATE_LOADING;

    private ComboBox legCombo;

    private ComboBox typeCombo;

    private ComboBox classCombo;

    protected FrameIconBar iconBar;

    protected TextLabel titleLabel;

    private static final int STATE_SAVING_WITH_CLOSE = 3;

    private static final int STATE_SAVING_WITHOUT_CLOSE = 5;

    private static final int STATE_LOADING = 7;

    private static final int STATE_LEAVING = 11;

    private static final int STATE_RELOAD_DATA = 12;

    /**
     * Meal plan node whose schedules are shown. remoteObjectLoaded reads its legs child, and
     * isDeletable and isSmartScreenAllowed read its value as a MealPlanLight.
     */
    protected Node currentNode;

    /**
     * Holds every loaded schedule as a node so searches can run on the client. remoteObjectLoaded
     * replaces its contents on each load.
     */
    private CateringServiceSearchAlgorithm algorithm = new CateringServiceSearchAlgorithm();

    public MealPlanSpecificationSubModule()
    {
        super(CateringServiceScheduleComplete.class, true);
    }

    /**
     * Reports the catering service module identifier, which matches the definition returned by
     * getInvoker.
     */
    @Override
    public String getOverriddenModuleRights()
    {
        return CateringServiceAccess.MODULE_CATERING_SERVICE.getIdentifier();
    }

    @Override
    public AccessDefinitionComplete getInvoker()
    {
        return CateringServiceAccess.MODULE_CATERING_SERVICE;
    }

    /**
     * Returns at once when already killed, so a second call does not kill the icon bar or title
     * label twice. The references are then cleared so the screen holds none of them.
     */
    @Override
    public void kill()
    {
        if (isKilled())
        {
            return;
        }
        super.kill();
        if (this.iconBar != null)
        {
            this.iconBar.kill();
        }
        this.iconBar = null;
        if (this.titleLabel != null)
        {
            this.titleLabel.kill();
        }
        this.titleLabel = null;
        this.currentNode = null;
    }

    @Override
    public boolean isPrintable()
    {
        return false;
    }

    /**
     * Default filter state sorts on the leg key, ascending; the property value here is the text
     * "LEG<>true".
     */
    @Override
    public FilterChainConfiguration getDefaultConfiguration()
    {
        FilterChainConfiguration c = new FilterChainConfiguration();
        c.addProperty("sortedColumn", LOCAL_SORT.LEG + "<>true");
        return c;
    }

    @Override
    public void configureHUDButtons(boolean isEnabled)
    {

    }

    /**
     * Turns off the frame's HUD buttons as soon as this screen is set.
     */
    @Override
    public void screenSet()
    {
        super.frame.getTitleBar().setHUDButtonsEnabled(false, 19635);
    }

    /**
     * Passes the enabled state on to the icon bar, so a busy screen also blocks its icons.
     */
    @Override
    public void setEnabled(boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        if (this.iconBar != null)
        {
            this.iconBar.setEnabled(isEnabled);
        }
    }

    /**
     * Order of these calls is the order the filters appear in. Each combo starts empty and is
     * filled in remoteObjectLoaded once data has arrived.
     */
    @Override
    protected void createFilterChain(long id)
    {
        this.filterChain.addSearchField(FILTER_FREE_TEXT, Words.Name, "");
        this.legCombo = new ComboBox(null, null,
                ConverterRegistry.getConverter(LegNumberConverter.class));
        this.filterChain.addSelectionComboBox(this.legCombo,
                FILTER_LEG,
                Words.Leg,
                Words.All);
        this.typeCombo = new ComboBox(null, null,
                ConverterRegistry.getConverter(ServiceTypeConverter.class));
        this.filterChain.addSelectionComboBox(this.typeCombo,
                FILTER_TYPE,
                Words.Type,
                Words.All);
        this.classCombo = new ComboBox(null, null,
                ConverterRegistry.getConverter(CabinClassConverter.class));
        this.filterChain.addSelectionComboBox(this.classCombo,
                FILTER_CLASS,
                Words.CabinClass,
                Words.All);
        this.filterChain.addResetButton();
    }

    /**
     * Server errors and validation failures come first, whatever the state: the dialog is shown
     * and the screen is re-enabled. Otherwise currentState picks the branch. Saving with close
     * leaves for the previous screen, saving without close just re-enables, and loading or
     * reloading rebuilds the search data and filter combos.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node)
    {
        boolean wasError = false;
        if (node != null && node.getValue() instanceof ClientServerCallException)
        {
            InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
            wasError = true;
        }
        else if (node != null && node.getValue() instanceof ScreenValidationObject)
        {
            InnerPopupFactory.showErrorDialog(
                    ScreenValidationObject.createList((ScreenValidationObject) node.getValue()),
                    "Unable to save Meal Plan", this);
            wasError = true;
        }
        else if (node != null && node.getValue() instanceof ScreenValidationList)
        {
            InnerPopupFactory.showErrorDialog((ScreenValidationList) node.getValue(), "Unable to save Meal Plan", this);
            wasError = true;
        }

        if (wasError)
        {
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            hideAnimation();
            setEnabled(true);
        }
        else if (this.currentState == STATE_SAVING_WITH_CLOSE || this.currentState == STATE_SAVING_WITHOUT_CLOSE)
        {
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            if (this.currentState == STATE_SAVING_WITH_CLOSE)
            {
                cancelMealPlan();
            }
            else
            {
                hideAnimation();
                setEnabled(true);
            }
        }
        else if (this.currentState == STATE_LOADING)
        {
            // The result value must be a list of complete schedules here; each one is wrapped in a
            // node so the search algorithm can hold it.
            super.remoteObjectLoaded(node);
            List<CateringServiceScheduleComplete> values = (List<CateringServiceScheduleComplete>) node.getValue();
            List<Node<CateringServiceScheduleComplete>> nodes = new ArrayList<>();
            for (CateringServiceScheduleComplete value : values)
            {
                Node<CateringServiceScheduleComplete> vnode = INodeCreator
                        .getDefaultImpl()
                        .getNode4DTO(value, true, false);
                nodes.add(vnode);
            }
            this.algorithm.setAllValues(nodes);
            // Type and class choices come from globally cached affix lists, while leg choices come
            // from the current meal plan. currentNode must therefore be set before the first load.
            this.typeCombo.refreshPossibleValues(NodeToolkit.getAffixList(CateringServiceTypeComplete.class));
            this.classCombo.refreshPossibleValues(NodeToolkit.getAffixList(CabinClassComplete.class));
            this.legCombo.refreshPossibleValues(this.currentNode.getChildNamed(MealPlanLight_.legs));
            // "All" is appended after each refresh and then selected, so each load shows every
            // combo unfiltered.
            this.typeCombo.addItem(Words.All);
            this.classCombo.addItem(Words.All);
            this.legCombo.addItem(Words.All);
            this.typeCombo.setSelectedItem(Words.All);
            this.classCombo.setSelectedItem(Words.All);
            this.legCombo.setSelectedItem(Words.All);
        }
        else if (this.currentState == STATE_RELOAD_DATA)
        {
            // Same rebuild as the first load: the algorithm's values and the combo contents are
            // replaced, and each combo falls back to "All".
            super.remoteObjectLoaded(node);
            List<CateringServiceScheduleComplete> values = (List<CateringServiceScheduleComplete>) node.getValue();
            List<Node<CateringServiceScheduleComplete>> nodes = new ArrayList<>();
            for (CateringServiceScheduleComplete value : values)
            {
                Node<CateringServiceScheduleComplete> vnode = INodeCreator
                        .getDefaultImpl()
                        .getNode4DTO(value, true, false);
                nodes.add(vnode);
            }
            this.algorithm.setAllValues(nodes);
            this.typeCombo.refreshPossibleValues(NodeToolkit.getAffixList(CateringServiceTypeComplete.class));
            this.classCombo.refreshPossibleValues(NodeToolkit.getAffixList(CabinClassComplete.class));
            this.legCombo.refreshPossibleValues(this.currentNode.getChildNamed(MealPlanLight_.legs));
            this.typeCombo.addItem(Words.All);
            this.classCombo.addItem(Words.All);
            this.legCombo.addItem(Words.All);
            this.typeCombo.setSelectedItem(Words.All);
            this.classCombo.setSelectedItem(Words.All);
            this.legCombo.setSelectedItem(Words.All);
        }
    }

    protected void saveButtonPressed()
    {

    }

    /**
     * Going back discards the current screen state and shows the previous screen.
     */
    protected void backButtonPressed()
    {
        cancelMealPlan();
    }

    /**
     * Looks up the last history entry and rebuilds its screen. If no screen can be built, the
     * current one stays visible.
     */
    protected void cancelMealPlan()
    {
        HistoryObject h = ScreenViewProvider.getPreviousScreen();
        Screen screen = (Screen) ScreenViewProvider.forName(h, getMainFrame());
        if (screen != null)
        {
            getMainFrame().showScreen(screen, null);
        }
    }

    /**
     * Maps a client sort key to a row comparator and installs it on the table. VALIDITY and
     * SERVICE_ID get no comparator, so for them, or when no table exists yet, the current order is
     * kept.
     */
    public void sortColumn(LOCAL_SORT att, boolean isAsc)
    {
        Comparator<RowPanel> comp = null;
        if (att == LOCAL_SORT.CLASS)
        {
            comp = new ClassComparator(isAsc);
        }
        else if (att == LOCAL_SORT.LEG)
        {
            comp = new LegComparator(isAsc);
        }
        else if (att == LOCAL_SORT.TYPE)
        {
            comp = new TypeComparator(isAsc);
        }
        if (comp != null)
        {
            if (getTable() != null)
            {
                getTable().setCurrentComparator(comp);
            }
        }
    }

    /**
     * Handles one filter change per call. A reset clears leg, type, class and name; otherwise only
     * the filter named by name is updated and the others keep their last value. The stored filters
     * plus sort and page state are then turned into a new schedule search configuration.
     */
    @Override
    public ASearchConfiguration<CateringServiceScheduleComplete, CATERING_SERVICE_COLUMN> getModuleSearchParameters(
                                                                                                                    Object name,
                                                                                                                    Object value,
                                                                                                                    boolean isReset,
                                                                                                                    boolean getEmptyConfig,
                                                                                                                    Component source)
    {
        if (isReset)
        {
            this.leg = null;
            this.type = null;
            this.cabinClass = null;
            this.freeText = null;
        }
        else
        {
            // Combo values may come as a node, which is unwrapped, or as the DTO itself. Anything
            // else, such as the "All" entry, clears that filter.
            if (name == FILTER_LEG)
            {
                if (value instanceof Node)
                {
                    this.leg = (MealplanTemplateLegComplete) ((Node) value).getValue();
                }
                else if (value instanceof MealplanTemplateLegComplete)
                {
                    this.leg = (MealplanTemplateLegComplete) value;
                }
                else
                {
                    this.leg = null;
                }
            }
            else if (name == FILTER_TYPE)
            {
                if (value instanceof Node)
                {
                    this.type = (CateringServiceTypeComplete) ((Node) value).getValue();
                }
                else if (value instanceof CateringServiceTypeComplete)
                {
                    this.type = (CateringServiceTypeComplete) value;
                }
                else
                {
                    this.type = null;
                }
            }
            else if (name == FILTER_CLASS)
            {
                if (value instanceof Node)
                {
                    this.cabinClass = (CabinClassComplete) ((Node) value).getValue();
                }
                else if (value instanceof CabinClassComplete)
                {
                    this.cabinClass = (CabinClassComplete) value;
                }
                else
                {
                    this.cabinClass = null;
                }
            }
            else if (name == FILTER_FREE_TEXT)
            {
                // Any non-String value clears the name filter; null is then passed to
                // setSearchName.
                if (value instanceof String)
                {
                    this.freeText = (String) value;
                }
                else
                {
                    this.freeText = null;
                }
            }
        }

        // The page size comes from the table's number of shown results.
        CateringServiceScheduleSearchConfiguration c = new CateringServiceScheduleSearchConfiguration();
        c.setNumResults(this.numberOfShownResults);

        // Only one leg can be chosen, so the legs list gets at most this single entry.
        if (this.leg != null)
        {
            c.getLegs().add(this.leg);
        }
        if (this.type != null)
        {
            c.setServiceType(this.type);
        }
        if (this.cabinClass != null)
        {
            c.setCabinClass(this.cabinClass);
        }
        c.setSearchName(this.freeText);

        // The table sorts by LOCAL_SORT keys on the client; only a server column is handed on.
        if (this.currentColumnAttribute instanceof CATERING_SERVICE_COLUMN)
        {
            c.setSortColumn(this.currentColumnAttribute);
        }
        if (this.isAsc)
        {
            c.setSortDirection(SortDirection.ASCENDING);
        }
        else
        {
            c.setSortDirection(SortDirection.DESCENDING);
        }

        // Only a request from the pagination control keeps its page; any filter or sort change
        // restarts at the first page. The control counts from one and the configuration from zero,
        // so page 3 becomes 2. A reading of 0 would give -1, which the next check raises to 0.
        if (source == this.pagination)
        {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        }
        else
        {
            c.setPageNumber(0);
        }
        if (c.getPageNumber() < 0)
        {
            c.setPageNumber(0);
        }

        return c;
    }

    /**
     * Switches to reload mode unless the screen is leaving. The data handler gets the current node
     * and reloads with it. This assumes the table model's handler is a
     * MealPlanSpecificationDataHandler, which getTableModel provides.
     */
    @Override
    public void startDataDownload()
    {
        if (this.currentState != STATE_LEAVING)
        {
            this.currentState = STATE_RELOAD_DATA;
            ((MealPlanSpecificationDataHandler) getTable().getModel().getDataHandler())
                    .setCurrentNode(this.currentNode);
            ((MealPlanSpecificationDataHandler) getTable().getModel().getDataHandler())
                    .reloadData(this.currentNode,
                            new RemoteLoader()
                            {

                                // On success the loading animation is stopped and the rows are
                                // sorted by leg, ascending. The screen is then enabled again.
                                @Override
                                public void remoteObjectLoaded(Node<?> node)
                                {
                                    if (MealPlanSpecificationSubModule.this.getTable() != null)
                                    {
                                        MealPlanSpecificationSubModule.this.getTable().deactivateDataLoadingAnimation();
                                        if (!MealPlanSpecificationSubModule.this.getTable().allDownloaded())
                                        {
                                        }
                                    }
                                    MealPlanSpecificationSubModule.this.sortColumn(LOCAL_SORT.LEG, true);
                                    MealPlanSpecificationSubModule.this.setEnabled(true);
                                }

                                // On failure the error is shown and the animation stopped. The
                                // screen is re-enabled so the user is not left locked out.
                                @Override
                                public void errorOccurred(ClientException exception)
                                {
                                    InnerPopupFactory.showErrorDialog(exception, MealPlanSpecificationSubModule.this);
                                    if (MealPlanSpecificationSubModule.this.getTable() != null)
                                    {
                                        MealPlanSpecificationSubModule.this.getTable().deactivateDataLoadingAnimation();
                                    }
                                    MealPlanSpecificationSubModule.this.setEnabled(true);
                                }
                            },
                            getTable().getLoadingAnimation(),
                            false);
        }
    }

    @Override
    public abstract void setRowAttributes(RowTransferObject<T> rowObject);

    @Override
    public SearchAlgorithm<CateringServiceScheduleComplete> getSearchAlgorithm()
    {
        return this.algorithm;
    }

    /**
     * A schedule cannot be deleted if it equals any entry of the globally cached
     * "referencedServices" list, or if the meal plan is accepted. A schedule already flagged as
     * deleted cannot be deleted either. Example: an unreferenced, not deleted schedule in a plan
     * that is not accepted returns true.
     */
    @Override
    public boolean isDeletable(RowModel<CateringServiceScheduleComplete> model)
    {
        boolean couldBeDeleted = true;
        @SuppressWarnings("unchecked")
        Node<List<CateringServiceScheduleReference>> dsNode = NodeToolkit
                .getAffixNamed("referencedServices");
        for (CateringServiceScheduleReference schedule : dsNode.getValue())
        {
            if (model.getNode().getValue().equals(schedule))
            {
                couldBeDeleted = false;
            }
        }

        if (couldBeDeleted)
        {
            if (this.currentNode != null)
            {
                MealPlanLight mp = (MealPlanLight) this.currentNode.getValue();
                if (mp.getState() == ModificationStateE.ACCEPTED)
                {
                    return false;
                }
            }
        }
        return couldBeDeleted
                && !((CateringServiceScheduleComplete) model.getNode()
                        .getValue(CateringServiceScheduleComplete.class))
                                .getIsDeleted();
    }

    /**
     * Smart screens are refused for every row once the meal plan is accepted. Without a current
     * node they are allowed.
     */
    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
            RowModel<CateringServiceScheduleComplete> model)
    {
        if (this.currentNode != null)
        {
            MealPlanLight mp = (MealPlanLight) this.currentNode.getValue();
            if (mp.getState() == ModificationStateE.ACCEPTED)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasAddAccess()
    {
        return true;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons()
    {
        return Table.SmartIconConfiguration.ONE;
    }

    /**
     * Builds a new editor for each opened row. The panels share the editor and, where passed, the
     * meal plan node. The rotation panels are chained: rotation details get the configuration
     * panel and the parts panel, and the configuration panel gets the strategy panel.
     */
    @Override
    protected RowEditorFactory<CateringServiceScheduleComplete> getRowEditorFactory()
    {
        return model -> {

            RowEditor<CateringServiceScheduleComplete> rowEditor = new VariantMessageProvidedRowEditor<CateringServiceScheduleComplete>(
                    model,
                    "");
            // Rights for the editor come from the current user's access to the catering service
            // module, with the row's deleted flag applied afterwards.
            RDProvider rdProvider = new RDProvider(
                    HUDToolkit.getCurrentAccessRight(CateringServiceAccess.MODULE_CATERING_SERVICE,
                            ServiceManagerRegistry
                                    .getService(UserServiceManager.class).getCurrentUser()),
                    model.isAddRow());
            rdProvider.setDeleted(model.getDTO(CateringServiceScheduleComplete.class).getIsDeleted());

            // When committing, light rotation and loading group reference objects are handled as
            // their complete types.
            rowEditor.putCommitClassMapping(CateringServiceRotationLight.class, CateringServiceRotationComplete.class);
            rowEditor.putCommitClassMapping(ALoadingGroupReference.class, LoadingGroupTemplateComplete.class);

            ServiceSpecificationDetailsPanel serviceDetails = new ServiceSpecificationDetailsPanel<>(rowEditor,
                    this.currentNode);
            LoadingGroupsDetailsPanel loadingGroupsDetails = new LoadingGroupsDetailsPanel<>(rowEditor, this.currentNode);
            CatalogDetailsPanel catalogs = new CatalogDetailsPanel<>(rowEditor, null, this.currentNode);
            StrategyTableDetailsPanel strategyDetails = new StrategyTableDetailsPanel(rowEditor);
            RotationConfigurationDetailsPanel rotationConfigDetails = new RotationConfigurationDetailsPanel<>(
                    rowEditor,
                    strategyDetails);
            RotationDetailsPanel rotationDetails = new RotationDetailsPanel<>(rowEditor, rotationConfigDetails,
                    this.currentNode);
            SubstitutionsDetailsPanel substitutionsDetails = new SubstitutionsDetailsPanel(rowEditor);
            MealTypeConfigurationDetailsPanel mealTypeDetails = new MealTypeConfigurationDetailsPanel<>(rowEditor);
            PartsDetailsPanel partsDetails = new PartsDetailsPanel<>(rowEditor, this.currentNode, rdProvider);

            rotationDetails.setPartPanel(partsDetails);

            CombinedDetailsParagraph rotationParagraph = new CombinedDetailsParagraph();
            rotationParagraph.add(rotationConfigDetails, new TableLayoutConstraint(0, 0, 0.5, 1.0));
            rotationParagraph.add(rotationDetails, new TableLayoutConstraint(1, 0, 0.5, 1.0));

            CombinedDetailsParagraph strategyParagraph = new CombinedDetailsParagraph();
            strategyParagraph.add(strategyDetails, new TableLayoutConstraint(0, 0, 0.5, 1.0));
            strategyParagraph.add(substitutionsDetails, new TableLayoutConstraint(1, 0, 0.5, 1.0));

            // New rows put a template panel in the top layout row and first in the focus queue,
            // which moves every later block one row down. Existing rows instead share the top row
            // three ways (0.33, 0.34, 0.33) between variants, service data and loading groups.
            if (rowEditor.getModel().isAddRow())
            {
                TemplateDetailsPanel template = new TemplateDetailsPanel(rowEditor);
                rowEditor.addToFocusQueue(template);
                rowEditor.add(template, new TableLayoutConstraint(0, 0, 1d, 0));

                CombinedDetailsParagraph servicesParagraph = new CombinedDetailsParagraph();
                servicesParagraph.add(serviceDetails, new TableLayoutConstraint(0, 0, 0.5, 1.0));
                servicesParagraph.add(loadingGroupsDetails, new TableLayoutConstraint(1, 0, 0.5, 1.0));

                rowEditor.add(servicesParagraph, new TableLayoutConstraint(0, 1, 1d, 0));
                rowEditor.add(catalogs, new TableLayoutConstraint(0, 2, 1d, 0));
                rowEditor.add(rotationParagraph, new TableLayoutConstraint(0, 3, 1d, 0));
                rowEditor.add(strategyParagraph, new TableLayoutConstraint(0, 4, 1d, 0));
                rowEditor.add(mealTypeDetails, new TableLayoutConstraint(0, 5, 1d, 0));
                rowEditor.add(partsDetails, new TableLayoutConstraint(0, 6, 1d, 0));
            }
            else
            {
                VariantDetailsPanel variantDetails = new VariantDetailsPanel<>(rowEditor, rdProvider);
                ((VariantMessageProvidedRowEditor) rowEditor).setVariantPanel(variantDetails);

                CombinedDetailsParagraph servicesParagraph = new CombinedDetailsParagraph();
                servicesParagraph.add(variantDetails, new TableLayoutConstraint(0, 0, 0.33, 1.0));
                servicesParagraph.add(serviceDetails, new TableLayoutConstraint(1, 0, 0.34, 1.0));
                servicesParagraph.add(loadingGroupsDetails, new TableLayoutConstraint(2, 0, 0.33, 1.0));

                rowEditor.add(servicesParagraph, new TableLayoutConstraint(0, 0, 1d, 0));
                rowEditor.add(catalogs, new TableLayoutConstraint(0, 1, 1d, 0));
                rowEditor.add(rotationParagraph, new TableLayoutConstraint(0, 2, 1d, 0));
                rowEditor.add(strategyParagraph, new TableLayoutConstraint(0, 3, 1d, 0));
                rowEditor.add(mealTypeDetails, new TableLayoutConstraint(0, 4, 1d, 0));
                rowEditor.add(partsDetails, new TableLayoutConstraint(0, 5, 1d, 0));
            }

            // Focus queue order after the optional template panel. The loading groups and variant
            // panels are laid out but not queued.
            rowEditor.addToFocusQueue(serviceDetails);
            rowEditor.addToFocusQueue(rotationConfigDetails);
            rowEditor.addToFocusQueue(rotationDetails);
            rowEditor.addToFocusQueue(catalogs);
            rowEditor.addToFocusQueue(strategyDetails);
            rowEditor.addToFocusQueue(substitutionsDetails);
            rowEditor.addToFocusQueue(mealTypeDetails);
            rowEditor.addToFocusQueue(partsDetails);
            // Called only after every panel is added and queued; the editor is then bound to the
            // table as its visible container.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    /**
     * New rows use the meal plan icon, the same as the row factory's add row.
     */
    @Override
    protected RowPanel<CateringServiceScheduleComplete> getNewAddRow()
    {
        return createNewAddRow(DefaultSkins.MealPlanIcon);
    }

    /**
     * Returns a new handler each call, separate from the one placed in the table model.
     */
    @Override
    protected IDataHandler getModuleDataHandler()
    {
        return new MealPlanSpecificationDataHandler(this.loadingId);
    }

    /**
     * Validation reads hasWarnings through an inverting converter and has no sort key. Legs, type,
     * class and validity each carry a LOCAL_SORT key, so sorting them stays on the client.
     */
    @Override
    protected List<TableColumnInfo> getTableColumnInfo()
    {
        List<TableColumnInfo> info = new ArrayList<>();
        info.add(new TableColumnInfo(Words.Validation, "", InverseBooleanConverter.class, null,
                CateringServiceScheduleComplete_.hasWarnings, TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
        info.add(new TableColumnInfo(Words.Legs, "", LegListStringConverter2.class, LOCAL_SORT.LEG, "legs", 35,
                Integer.MAX_VALUE, 70));
        info.add(new TableColumnInfo(Words.Type, "", ServiceTypeConverter.class, LOCAL_SORT.TYPE, "type", 30,
                Integer.MAX_VALUE, 60));
        info.add(new TableColumnInfo(Words.CabinClassShort, "", CabinClassConverter.class, LOCAL_SORT.CLASS,
                "cabinClass", 25, Integer.MAX_VALUE, 45));
        info.add(new TableColumnInfo(Words.Validity, "", PeriodConverter.class, LOCAL_SORT.VALIDITY, "period",
                TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth,
                TableColumnInfo.periodColumnWidth));
        return info;
    }

    /**
     * Marks the leg column as sorted ascending, matching the default filter configuration and the
     * sort done after each reload.
     */
    @Override
    protected void setAdditionalConfiguration()
    {
        getTable().setSortedRow(LOCAL_SORT.LEG, true);
    }

    /**
     * Every row model gets a fresh editor factory from getRowEditorFactory. The add row ignores
     * its model and uses the meal plan icon.
     */
    @Override
    protected RowFactory<CateringServiceScheduleComplete, CATERING_SERVICE_COLUMN> getRowFactory()
    {
        return new RowFactory<CateringServiceScheduleComplete, CATERING_SERVICE_COLUMN>()
        {

            @Override
            public RowPanel<CateringServiceScheduleComplete> getAddRow(
                    RowModel<CateringServiceScheduleComplete> model)
            {
                return createNewAddRow(DefaultSkins.MealPlanIcon);
            }

            @SuppressWarnings("unchecked")
            @Override
            public RowModel<CateringServiceScheduleComplete> getRowModel(
                    TableModel<CateringServiceScheduleComplete, ?> tableModel,
                    boolean isHeader, Node<CateringServiceScheduleComplete> node)
            {
                RowModel<CateringServiceScheduleComplete> model = new RowModel<>(tableModel, isHeader, node);
                model.setRowEditorFactory(getRowEditorFactory());
                return model;
            }

        };
    }

    /**
     * The table model receives its own data handler, which startDataDownload later casts and
     * reloads. It also gets add access from hasAddAccess and the column list from
     * getTableColumnInfo.
     */
    @Override
    protected TableModel<CateringServiceScheduleComplete, CATERING_SERVICE_COLUMN> getTableModel(
                                                                                                 RowFactory<CateringServiceScheduleComplete, CATERING_SERVICE_COLUMN> rowFactory)
    {
        return new MealPlanTableModel(getTable(),
                this,
                rowFactory,
                new MealPlanSpecificationDataHandler(this.loadingId),
                hasAddAccess(),
                false,
                getTableColumnInfo());

    }

}
