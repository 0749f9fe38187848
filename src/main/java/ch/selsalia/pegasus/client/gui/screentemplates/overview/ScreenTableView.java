package ch.selsalia.pegasus.client.gui.screentemplates.overview;

import ch.selsalia.pegasus.client.ApplicationSettingsLoader;
import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.enums.DeleteStateE;
import ch.selsalia.pegasus.client.gui.hud.ConnectionToOutside;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.RowSmartScreen;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.AnalysisSubModuleProvider;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.DtoSubModuleProvider;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.RowSubModuleProvider;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.toolbar.ScreenToolView;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChain;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainListener;
import ch.selsalia.pegasus.client.gui.utils.pagination.PaginationPanel;
import ch.selsalia.pegasus.client.gui.utils.pagination.PaginationPanelListener;
import ch.selsalia.pegasus.client.gui.utils.panels.FrameIconBar;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.ScreenMessagePanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO_;
import ch.selsalia.pegasus.server.core.dtos.system.IDeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.general.IUniversal;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

/**
 * The implementation for the views with big tables. Additionally it can register a {@link FilterChain}. <br>
 * It manages the connection between the {@link Node}, that are received from the remote server and the values in the graphical {@link Table} via a
 * {@link TableModel}. <br>
 * Subclasses provide {@link #getModuleDataHandler()} to interact with the Server and {@link #getTableColumnInfo()}
 * to describe the columns.
 * 
 * @see ScreenTableAddRow
 * @see RowFactory
 * @see TableModel
 * @see TableColumnInfo
 * @see Table
 * @see FilterChain
 * @see InnerPopUp2
 * @see PaginationPanel
 * 
 * @param <T> Root class
 * @param <E> Enum of root class
 */
public abstract class ScreenTableView<T extends IUniversal, E extends Enum<E>> extends TitledScreenInsert<T>
		implements RowSubModuleProvider<T>, DtoSubModuleProvider<T>, AnalysisSubModuleProvider<T>, AttributeListener, FilterChainListener,
		RemoteLoader, ConnectionToOutside<T, E>, PaginationPanelListener, InnerPopUpListener2 {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Table displaying the results.
	 */
	Table<T, E> table;
	
	/**
	 * Filterchain to filter the results on the server. <br>
	 */
	protected FilterChain filterChain;
	
	/**
	 * Icons that get displayed over the table right by the main title of the panel.
	 */
	protected FrameIconBar otherTitleThing;
	
	/**
	 * pagination tool loacted at the bottom of the result.
	 */
	protected PaginationPanel pagination;
	
	protected TextLabel subTitle;
	
	private Boolean deletedState;
	/**
	 * The icons that should be displayed in the title bar.
	 */
	protected int titleIconsConfiguration = 6545;
	
	/**
	 * The margins of the different components towards each other.
	 */
	protected int vertical_gap_to_title, vertical_gap_to_screenTitle, vertical_gap_to_chain_Title, vertical_gap_to_filterChain, vertical_gap_to_tableTitle;

	protected ScreenToolView tools;

	boolean firstLoadingDone;

	protected E currentColumnAttribute;

	protected boolean isAsc;

	/**
	 * Attribute to save the column sorted and the sorting value of a specific screen.
	 */
	protected static final String sortedColumnAttName = "sortedColumn";
	
	/**
	 * In case, there was another search in progress
	 */
	ASearchConfiguration<T, E> lastSearch;

	protected boolean isSynchronSearch = false;
	/**
	 * The numer of results should be loaded with the first load, and on the following loadings.
	 */
	protected int numberOfShownResults = 10;
	
	/**
	 * SHouln't be used, but a pattern for saving and saving other results.
	 */
	protected SearchResult<T> currentResult;
	
	/**
	 * In Case, a validation error occured, the screen is locked, but the spinning wheel is stopped, by displayign this panel
	 */
	private ScreenMessagePanel screenMessage;
	
	/**
	 * Has the screen been installed, and the {@link #setMainFrame(MainFrame)} method been called at one time?
	 */
	protected boolean isInstalled = false;
	/**
	 * The id. of the data loader thread remains the same, and checks for each load, that it has been loaded by the thread it self.
	 */
	protected long loadingId;
	/**
	 * Is the table loading new data
	 */
	protected boolean isLoadingData;
	/**
	 * Should the screen have a filter chain?
	 */
	protected boolean hasFilterChain;

	/**
	 * Is the screen in the initial loading and setting process?
	 */
	protected boolean isInit = false;

	/**
	 * Has the screen been loaded yet?
	 */
	protected boolean notYetLoaded = true;
	
	/**
	 * Should the configuration be saved?
	 */
	protected boolean dontSaveConfig;
	
	protected boolean errorIsShown;

	/**
	 * Key in the {@link FilterChain} of the filter for the deleted state.
	 */
	private static final String FILTER_DELETE = "delete_filter";
	
	/**
	 * Type of the root elements in this table.
	 */
	private final Class<T> type;
	
	protected TableModel<T, E> tableModel;
	
	/**
	 * 
	 * @param type class of the root Nodes in this table.
	 */
	public ScreenTableView(Class<T> type) {
		this(type, true);
	}
	
	/**
	 * 
	 * @param type class of the root Nodes in this table.
	 * @param withFilterChain should the screen have a filterchain.
	 */
	public ScreenTableView(Class<T> type, boolean withFilterChain) {
		this.type = type;
		isInit = true;
		firstLoadingDone = false;
		// Multiplies the title bar icon code by 13 for printable screens; with the default 6545
		// this gives 85085. configureHUDButtons passes the value to the title bar.
		if (isPrintable()) {
			titleIconsConfiguration *= 13;
		}
		hasFilterChain = withFilterChain;
		// The creation time serves as this screen's loading id. It is handed to createFilterChain
		// so loads can be matched to this instance.
		loadingId = System.currentTimeMillis();
		// The page size comes from the application setting "number_of_shown_results" and replaces
		// the default of 10 set in the field.
		numberOfShownResults = AttributesConverter.getInteger4String(ApplicationSettingsLoader.getLoader().getAttribute(
			"number_of_shown_results"));
	}
	
	@Override
	public RDProvider getCurrentProvider() {
		return new RDProvider(getCurrentAccessRight(getInvoker()), false);
	}
	
	@Override
	public String getOverriddenModuleRights() {
		return null;
	}

	public FilterChain getFilterChain() {
		return filterChain;
	}
	
	/**
	 * Return the {@link SearchAlgorithm} belonging to this type of search.
	 * @return Returns the {@link SearchAlgorithm} belonging to this type of search.
	 */
	public abstract SearchAlgorithm<T> getSearchAlgorithm();
	
	/**
	 * 
	 * @return The search configuration specific to this table view.
	 */
	public ASearchConfiguration<T, E> getSearchConfiguration() {
		return getSearchAlgorithm().getSearchConfiguration();
	}

	@Override
	public int getPageNumber() {
		// pagination starts with 1
		int page = pagination.getCurrentPage() - 1;
		if (page < 0) {
			// can't happen, but better be secure then crying afterwards.
			page = 0;
		}
		return page;
	}
	
	/**
	 * Get the row as the first row in this table.
	 * @param clazz
	 * @return
	 */
	public ScreenTableAddRow<T> createNewAddRow(DefaultSkins clazz) {
		return new ScreenTableAddRow<T>(WordsToolkit.toCapitalLetter(Words.AddNew), (Skin1Field) clazz.createDynamicSkin());
	}

	/**
	 * 
	 * @return True, if the current user has add rights in this table.
	 */
	public boolean hasAddAccess() {
		String name = getInvoker().getIdentifier();
		for (ModuleAccessRightComplete r : ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
			.getModules()) {
			if (r.getModule().getInvokingName().equals(name)) {
				for (DataAccessRightComplete rr : r.getAccessRights()) {
					if (rr.getDataAccessRight().getAccessRight() == DataRightsE.ADD) {
						return true;
					}
					
				}
				
			}
			
		}
		return false;
	}
	
	protected void installToolBar() {
		tools = new ScreenToolView(this);
		tools.setEnabled(isEnabled());
		add(tools);
	}
	
	@Override
	public ASearchConfiguration<T, ?> getFilteredSearchConfiguration() {
		return getSearchParameters(null, null, false, false, filterChain);
	}
	
	@Override
	public ASearchConfiguration<T, E> getEmptySearchConfiguration() {
		return getSearchConfiguration();
	}
	
	public void setSubTitle(TextLabel label) {
		subTitle = label;
		add(label);
	}

	@Override
	public RowTransferObject<T> getRowTransferObject() {
		if (table.getModel().getSelectedRow() == null) {
			return null;
		}
		return getRowAttributes(table.getModel().getSelectedRow());
	}

	/**
	 * Used in the {@link #getRowTransferObject()} method.
	 * 
	 * @param model
	 * @return
	 */
	public RowTransferObject<T> getRowAttributes(RowModel<T> model) {
		boolean mysticBoolean = true;
		return new RowTransferObject<T>(model.getDTO(), new FakeSmartScreenTableRow<T>(model), model.getParentModel().getDataHandler(),
			mysticBoolean, model, this);
	}
	
	@Override
	public TransferObject<T> getDtoTransferObject() {
		if (table.getModel().getSelectedRow() == null) {
			return null;
		}
		return new TransferObject<T>(table.getModel().getSelectedRow().getDTO(), this);
	}
	
	public T reloadDTO(T dto) throws ClientServerCallException {
		return dto;
	}

	public boolean isPrintable() {
		return true;
	}
	
	/**
	 * Encodes the sorted column as "<attribute><>" plus the reversed flag, for example
	 * "NAME<>true". It returns null when the sorted index has no column info.
	 */
	protected String getSortedColumnValue() {
		int i = table.getModel().getHeaderModel().getView().getSortedRow();
		TableColumnInfo info = table.getModel().getColumnInfo(i);
		if (info != null) {
			Enum<?> emo = table.getModel().getColumnInfo(i).getColumnAttribute();
			return (emo.toString() + "<>" + table.getModel().getColumnInfo(i).isReversedSorting());
		}
		return null;
	}
	
	/**
	 * Reverses getSortedColumnValue. When the flag part is missing, a[1] throws and is ignored, so
	 * sorting falls back to false. Every column whose attribute text matches gets the sort set.
	 */
	protected void updateSortedColumn(String tb) {
		String[] a = tb.split("<>");
		String t = a[0];
		boolean asc = false;
		try {
			asc = Boolean.valueOf(a[1]);
		} catch (Exception e) {}
		for (TableColumnInfo info : table.getModel().getColumnInfos()) {
			if (info.getColumnAttribute() != null && info.getColumnAttribute().toString().equals(t)) {
				table.getModel().getHeaderModel().getView().setTableSortAttribute(info.getColumnAttribute(), asc);
			}
		}
	}

	public abstract FilterChainConfiguration getDefaultConfiguration();
	
	/**
	 * Loading the configuration of the filter chain from the server.
	 */
	public void loadConfiguration() {
		isInit = true;
		if (filterChain != null) {
			FilterChainConfiguration c = FilterChainConfiguration.loadConfiguration(HUDToolkit.getInvokerNameForTopScreenClass(this.getClass().getName()),
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
				ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
				ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
			if (c == null) {
				c = getDefaultConfiguration();
			}
			if (c != null) {
				for (String[] e : c.getProperties()) {
					switch (e[0]) {
					case "pageNumber":
						pagination.updateElement(e[0], e[1]);
						break;
					case sortedColumnAttName:
						updateSortedColumn(e[1]);
						break;
					default:
						filterChain.updateElement(e[0], e[1]);
					}

				}
			}
		}
		// Clearing both flags afterwards is what allows later filter changes to start real
		// searches.
		notYetLoaded = false;
		isInit = false;
	}
	
	/**
	 * get the current configuration.
	 * 
	 * @return
	 */
	public FilterChainConfiguration getCurrentConfiguration() {
		FilterChainConfiguration f = filterChain.getCurrentConfiguration();
		f.addProperty("pageNumber", "" + pagination.getCurrentPage());
		String ss = getSortedColumnValue();
		if(ss != null) {
			f.addProperty(sortedColumnAttName, ss);
		}
		
		return f;
	}
	
	/**
	 * Screens without a filter chain store nothing. The key is the invoker name of the top screen
	 * class together with the user, server and customer code, the same key loadConfiguration
	 * reads.
	 */
	public void saveConfiguration() {
		if (filterChain == null) {
			return;
		}
		String t = HUDToolkit.getInvokerNameForTopScreenClass(this.getClass().getName());
		FilterChainConfiguration.saveConfiguration(t,
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), getCurrentConfiguration(),
				ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
	}
	
	/**
	 * Runs the search off the UI thread through ThreadSafeLoader; the table is disabled first via
	 * setLoadData(true) so no edits can be made against rows that are about to be replaced.
	 */
	final void doSearch(final ASearchConfiguration<T, E> o, final Component source) {
		
		if (source instanceof SearchTextField) {
			((SearchTextField) source).startAnimation();
		}
		setLoadData(true);
		
		ThreadSafeExecutable run = new ScreenTableViewClosure(this, this, o, source);
		
		ThreadSafeLoader.run(run);
		
	}

	protected void showScreenMessage(String msg) {
		if (screenMessage == null) {
			screenMessage = new ScreenMessagePanel(msg);
		} else {
			screenMessage.setText(msg);
		}
		add(screenMessage, 0);
		screenMessage.fadeIn();
		validate();
	}
	
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		errorIsShown = false;
	}

	/**
	 * Set additional icons at the screen title bar of this screen.
	 * @param com
	 */
	public void setTitleComponent(FrameIconBar com) {
		this.otherTitleThing = com;
		add(otherTitleThing);
		otherTitleThing.fadeIn();
	}
	
	public FrameIconBar getTitleComponent() {
		return otherTitleThing;
	}
	
	/**
	 * kill() is idempotent. Parts are nulled after being killed so late callbacks can detect a
	 * dead screen, as remoteObjectLoaded does by checking the table. tableModel is killed without
	 * a null check, so it must have been created, which setMainFrame does.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		
		if (table != null) {
			table.kill();
			table = null;
		}
		if (filterChain != null) {
			filterChain.kill();
			filterChain = null;
		}
		if (otherTitleThing != null) {
			otherTitleThing.kill();
			otherTitleThing = null;
		}
		if (screenMessage != null) {
			screenMessage.kill();
			screenMessage = null;

		}

		if (pagination != null) {
			pagination.kill();
			pagination = null;
		}

		if (subTitle != null) {
			subTitle.kill();
		}
		subTitle = null;
		if (tools != null) {
			tools.kill();
		}
		tools = null;
		currentColumnAttribute = null;
		lastSearch = null;
		currentResult = null;
		tableModel.kill();
		tableModel = null;
	}
	
	/**
	 * 
	 * @return all Icons this table can display in it's smartscreen.
	 */
	protected abstract Table.SmartIconConfiguration getPossibleSmartIcons();
	
	/**
	 * 
	 * @return The {@link RowEditorFactory} for the specific module.
	 */
	protected abstract RowEditorFactory<T> getRowEditorFactory();
	
	/**
	 * @see #createNewAddRow(DefaultSkins)
	 * @return the Row with which the user is able to add new Objects.
	 */
	protected RowPanel<T> getNewAddRow() {
		return createNewAddRow(DefaultSkins.ModuleAddIcon);
	}
	
	/**
	 * 
	 * @return The {@link IDataHandler} for the specific module.
	 */
	protected abstract IDataHandler getModuleDataHandler();
	
	/**
	 * 
	 * @return The information about the columns in this table.
	 */
	protected abstract List<TableColumnInfo> getTableColumnInfo();

	/**
	 * The table, model and components are built only on the first call; later calls only update
	 * the main frame. RowSmartScreen instances do not start the initial download here.
	 */
	@Override
	public void setMainFrame(final MainFrame mainFrame) {
		super.setMainFrame(mainFrame);
		
		if (!isInstalled) {
			isInstalled = true;
			table = new Table<T, E>(this);
			
			RowFactory<T, E> rowFactory = getRowFactory();
			tableModel = getTableModel(rowFactory);

			// Runs after the model exists and before smart icons and components are added, so
			// subclasses can configure the table first.
			setAdditionalConfiguration();
			
			table.setPossibleSmartIcons(getPossibleSmartIcons());
			
			table.setEnabled(false);
			addThings2Screen();
			// The screen stays disabled with the loading animation until remoteObjectLoaded or
			// errorOccurred.
			setLoadingData(true);
			if (!(this instanceof RowSmartScreen)) {
				startDownload();
			}
		}
		
	}

	protected TableModel<T, E> getTableModel(RowFactory<T, E> rowFactory) {
		return new TableModel<T, E>(table, this, rowFactory, getModuleDataHandler(), hasAddAccess(), getTableColumnInfo());
	}

	/**
	 * Every row model gets its expandability from isRowExpandable and the module's editor factory.
	 */
	protected RowFactory<T, E> getRowFactory() {
		RowFactory<T, E> rowFactory = new RowFactory<T, E>() {
			
			@Override
			public RowPanel<T> getAddRow(RowModel<T> model) {
				return getNewAddRow();
			}
			
			@Override
			public RowModel<T> getRowModel(TableModel<T, ?> tableModel, boolean isHeader, Node<T> node) {
				RowModel<T> model = new RowModel<T>(tableModel, isHeader, node);
				model.setExpandable(isRowExpandable(node));
				model.setRowEditorFactory(getRowEditorFactory());
				return model;
			}
		};
		return rowFactory;
	}
	
	/**
	 * 
	 * @param node
	 * @return True, if the Row Represented by this node should be expandable.
	 */
	public boolean isRowExpandable(Node<T> node) {
		return true;
	}
	
	protected void setAdditionalConfiguration() {};
	
	/**
	 * Download all rows from the current search configuration.
	 */
	protected void startDownload() {
		table.getModel().addRemoteLoaderListener(this);
		table.getModel().loadData();
	}
	
	/**
	 * Method to create all the filters for the filterchains.
	 * 
	 * @param loadingId The Identifier for the loading of this object, who ever wants to check this.
	 */
	protected abstract void createFilterChain(long loadingId);

	@Override
	public void filterValueChanged(Object name, Object value, boolean isReset, Component source) {
		if (getSearchAlgorithm() != null) {
			// The synchronous path blocks the calling thread on the search and merges the result
			// straight into the table's root node. On any search failure nn stays null and the
			// collected messages are shown in a dialog.
			if (isSynchronSearch) {
				ASearchConfiguration<T, E> o = getSearchParameters(name, value, isReset, false, source);
				// While the screen is initialising or has not loaded yet, filter events only build
				// parameters, which updates deletedState; no request is sent.
				if (!isInit && !notYetLoaded) {
					ViewNode nn = null;
					List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
					try {
						nn = getSearchAlgorithm().search(o);
					} catch (SearchException e) {
						rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getEmbeddedException().getMessage()));
					} catch (ClientServerCallException e) {
						rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage()));
					}
					if (nn != null) {
						List retVAlue = (List) nn.getValue();
						getSearchAlgorithm().mergeValues(table.getModel().getNode(), retVAlue);
					} else {
						InnerPopupFactory.showErrorDialog(rets, "Enable to search", this);
					}
				}
			} else {// default search
				// The default path merges into the table model's root node, so it returns quietly
				// until the table, model and root node exist, for example before the first
				// download or after kill().
				if (table == null || table.getModel() == null || table.getModel().getNode() == null) {
					return;
				}
				ASearchConfiguration<T, E> o = getSearchParameters(name, value, isReset, false, source);
				// Getting new nodes from the server.
				if (!isInit && !notYetLoaded) {
					// Only one search runs at a time. If one is still in progress, this
					// configuration is parked in lastSearch, and a later change overwrites it, so
					// only the newest pending search survives.
					if (ThreadSafeLoader.isOperationFinished()) {
						lastSearch = null;
						doSearch(o, source);
					} else {
						lastSearch = o;
					}
				}
			}
		}
	}
	/**
	 * 
	 * Function to create the search parameters for this module.
	 * 
	 * @param name the name of the filter, that changed it's value.
	 * @param value the value, to which the filter changed.
	 * @param isReset was this filter chain reset completely (not via reset button, but via change in configuration)?
	 * @param getEmptyConfig is this search an empty search (for the number of results)?
	 * @return the search configuration for the current modules
	 */
	public abstract ASearchConfiguration<T,E> getModuleSearchParameters(Object name, Object value, boolean  isReset, boolean getEmptyConfig, Component source);
	/**
	 * 
	 * Function to create the search parameters.
	 * 
	 * @param name the name of the filter, that changed it's value.
	 * @param value the value, to which the filter changed.
	 * @param isReset was this filter chain reset completely (not via reset button, but via change in configuration)?
	 * @param getEmptyConfig is this search an empty search (for the number of results)?
	 * @return the search configuration
	 */
	public ASearchConfiguration<T, E> getSearchParameters(Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		
		// A full reset returns the deleted state to "not deleted" before any delete-filter value
		// in the same call is applied.
		if (isReset) {
			deletedState = false;
		}

		// Compared by reference with the constant key, so only a name passed as this same String
		// instance selects the delete filter. An equal string built elsewhere does not match.
		if (name == FILTER_DELETE) {
			// Maps the combo value to the deleted flag: ALL or anything unknown becomes null (no
			// restriction), DELETED becomes true, NOT_DELETED becomes false. A null value here
			// throws a NullPointerException from the switch.
			switch ((DeleteStateE) value) {
			case ALL:
				deletedState = null;
				break;
			case DELETED:
				deletedState = true;
				break;
			case NOT_DELETED:
				deletedState = false;
				break;
			default:
				deletedState = null;
				break;
			}
		}

		ASearchConfiguration<T, E> o = getModuleSearchParameters(name, value, isReset, getEmptyConfig, source);

		// Empty configurations are used to count all results, so they ignore the deleted state
		// entirely.
		if (getEmptyConfig) {
			o.setIsDeleted(null);
		} else {
			o.setIsDeleted(deletedState);
		}

		return o;
	}
	
	/**
	 * @param isEnabled Enable all components in this view.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		if (hasFilterChain && filterChain != null) {
			filterChain.setEnabled(isEnabled);
		}
		if (otherTitleThing != null) {
			otherTitleThing.setEnabled(isEnabled);
		}
		if (tools != null) {
			tools.setEnabled(isEnabled);
		}
		if (table != null) {
			table.setEnabled(isEnabled);
		}
		
		if ((this.getSmartButton1() != null)) {
			this.getSmartButton1().setEnabled(isEnabled);
		}
		if (this.getSmartButton2() != null) {
			this.getSmartButton2().setEnabled(isEnabled);
		}
		if (getMainFrame() != null) {
			if (getMainFrame().getTitleBar() != null) {
				getMainFrame().getTitleBar().setEnabled(isEnabled);
			}
		}
		if (pagination != null) {
			pagination.setEnabled(isEnabled);
		}
	}
	
	/**
	 * Loading only disables the table and HUD buttons. Finishing re-enables the whole view through
	 * setEnabled(true).
	 */
	public void setLoadData(boolean isLoading) {
		if (isLoading) {
			table.setEnabled(false);
			if(getMainFrame() != null ){
				if(getMainFrame().getTitleBar()!=null){
					getMainFrame().getTitleBar().setHUDButtonsEnabled(false, 7735);
				}
			}
		} else {
			setEnabled(true);
			if(getMainFrame() != null ){
				if(getMainFrame().getTitleBar()!=null){
					getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 7735);
				}
			}
		}
	}

	/**
	 * Requires the table, and the filter chain when hasFilterChain is set, to exist already.
	 */
	public void setLoadingData(boolean isLoadingData) {
		if (isLoadingData) {
			setEnabled(false);
			table.activateDataLoadingAnimation(null, null, null);
			if (hasFilterChain) {
				filterChain.activateDataLoadingAnimation(null, null, null);
			}
		} else {
			table.deactivateDataLoadingAnimation();
			if (hasFilterChain) {
				filterChain.deactivateDataLoadingAnimation();
			}
		}
		this.isLoadingData = isLoadingData;
	}
	
	public boolean isLoadingData() {
		return isLoadingData;
	}

	@Override
	public void stopAnimationsImmediately() {
		table.stopAnimationImmediately();
		if (hasFilterChain) {
			filterChain.stopAnimationImmediately();
		}
	}

	public LoadingAnimation startAnimation(String t) {
		setEnabled(false);
		return table.setLoadingAnimationText(t);
	}

	public void hideAnimation() {
		setEnabled(true);
		table.hideAnimation();
	}
	
	/**
	 * The filter chain must exist before attributeChanged sizes it and before createFilterChain
	 * fills it. The delete filter and the focus cycle are added only after the subclass filters
	 * exist.
	 */
	protected void addThings2Screen() {
		setLayout(new TableViewLayout());
		if (hasFilterChain) {
			filterChain = new FilterChain(this.getClass());
			filterChain.addFilterChainListener(this);
		}
		attributeChanged("All attributes changed");
		
		createFilterChain(loadingId);
		
		if (hasFilterChain) {
			if (showDeletedComboBox()) {
				filterChain.addDeleteFilter(FILTER_DELETE);
			}
			filterChain.createFocusCycle();
		}
		
		pagination = new PaginationPanel();
		pagination.addPaginationListener(this);
		add(table);
		add(pagination);
		if (hasFilterChain) {
			add(filterChain);
		}
		
	}
	/**
	 * The deleted combo box is offered only for root types derived from ADeletableDTO.
	 */
	protected boolean showDeletedComboBox() {
		return ADeletableDTO.class.isAssignableFrom(type);
	}
	
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		
		paintChildren(g2);
	}
	
	/**
	 * The full-reset event reloads the filter chain height and all vertical gaps from the layout
	 * attributes. setSize is then called with the current size so the screen lays itself out
	 * again.
	 */
	@Override
	public void attributeChanged(String attributeName) {
		if ("All attributes changed".equals(attributeName)) {
			
			if (hasFilterChain) {
				filterChain.setSize(filterChain.getWidth(), AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"screen_filter_chain_height")));
			}
			
			this.vertical_gap_to_chain_Title = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"screen_vertical_border_to_chaintitle"));
			this.vertical_gap_to_filterChain = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"screen_vertical_border_to_filter_chain"));
			this.vertical_gap_to_screenTitle = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"screen_vertical_border_to_screentitle"));
			this.vertical_gap_to_tableTitle = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"screen_vertical_border_to_tabletitle"));
			this.vertical_gap_to_title = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"screen_vertical_border_to_apptitle"));
		}
		setSize(getWidth(), getHeight());
		
	}
	public class TableViewLayout extends DefaultLayout {
		
		/**
		 * Stacks the parts top to bottom: title, icon bar, filter chain, subtitle and table. The
		 * table takes all remaining height minus the pagination bar and, when present, the toolbar
		 * plus a 10 px gap; pagination is right-aligned below the table and the toolbar sits under
		 * it.
		 */
		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth();
			int h = parent.getHeight();
			int currentY = 0;
			// TITLE
			currentY += layoutTitle(parent);

			if (otherTitleThing != null) {
				otherTitleThing.setLocation(0, currentY + 10);
				otherTitleThing.setSize(w, (int) otherTitleThing.getPreferredSize().getHeight());
				currentY += vertical_gap_to_screenTitle + otherTitleThing.getHeight();

			}
			if (hasFilterChain) {
				currentY += vertical_gap_to_screenTitle;
				filterChain.setLocation(0, currentY);
				Dimension d = filterChain.getLayout().preferredLayoutSize(ScreenTableView.this);
				filterChain.setSize(w, (int) d.getHeight());
				currentY += filterChain.getHeight();
			}
			currentY += vertical_gap_to_filterChain;
			int toolGap = 0;
			
			if (tools != null) {				
				toolGap += (int) tools.getPreferredSize().getHeight();
				toolGap += 10;
			}
			if (subTitle != null) {
				subTitle.setLocation(5, currentY);
				subTitle.setSize(parent.getWidth() - 10, (int) subTitle.getPreferredSize().getHeight());
				currentY += subTitle.getHeight();
				currentY += vertical_gap_to_filterChain;
			}
			getTable().setLocation(0, currentY);
			getTable().setSize(w, (int) (h - (getTable().getY() + pagination.getPreferredSize().getHeight() + toolGap)));
			
			if (screenMessage != null) {
				screenMessage.setLocation(0, currentY);
				// The message panel covers exactly the table area, so a locked screen shows the
				// message instead of the rows.
				screenMessage.setSize(getTable().getSize());
			}

			pagination.setLocation((int) (getTable().getX() + getTable().getWidth() - pagination.getPreferredSize().getWidth()), getTable().getY()
				+ getTable().getHeight());
			pagination.setSize(pagination.getPreferredSize());
			if (tools != null) {
				tools.setLocation(getTable().getX(), pagination.getY() + pagination.getHeight() + 10);
				tools.setSize(getTable().getWidth(), (int) tools.getPreferredSize().getHeight());
			}
			
		}
		
		/**
		 * Returns null; sizes are set in layoutContainer only.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			
			return null;
		}
	}
	
	@Override
	public void configureHUDButtons(boolean isEnabled) {
		getMainFrame().getTitleBar().setHUDButtonsEnabled(isEnabled, titleIconsConfiguration);
	}

	/**
	 * Called after the initial table load. It restores the saved configuration and then runs the
	 * first real search. Without a search algorithm, notYetLoaded is set back to true, so filter
	 * changes never trigger server searches.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		if (notYetLoaded) {
			notYetLoaded = false;
			lastSearch = null;
		}
		
		isInit = false;
		
		if (table == null) {
			// screen is dead already ...
			return;
		}
		
		if (hasFilterChain) {
			filterChain.deactivateDataLoadingAnimation();
		}
		
		if (getSearchAlgorithm() != null) {
			lastSearch = null;
			if (filterChain != null) {
				
			}
			loadConfiguration();
			ASearchConfiguration<T, E> o = getSearchParameters(null, null, false, false, pagination);
			
			doSearch(o, this);

		} else {
			notYetLoaded = true;
			configureHUDButtons(true);
		}
	}

	@Override
	public void errorOccurred(ClientException exception) {
		setEnabled(true);
		hideAnimation();
		setCursor(Cursor.getDefaultCursor());
		InnerPopupFactory.showErrorDialog(exception, "Error occurred", this);
	}
	
	@Override
	public void redo() {
		
	}
	
	@Override
	public void undo() {
		
	}
	
	public void commitSent() {
		
	}
	
	/**
	 * Escape cancels the expanded row only once its data is loaded; otherwise it does nothing.
	 */
	@Override
	public void escapeKeyPressed() {
		if (table.getModel().getExpandedModel() != null && table.getModel().getExpandedModel().isLoaded()) {
			RowModel<T> m = table.getModel().getExpandedModel();
			m.cancelRow();
			return;
		}
	}
	
	@Override
	public void saveKeyPressed() {
		// In case, the mouse cursor has been somewhere outside.
		if (table.getModel().getExpandedModel() == null) {
			return;
		}
		RowModel<T> m = table.getModel().getExpandedModel();
		m.saveRow();
		
	}

	@Override
	public void screenSet() {
		super.screenSet();
		table.setReady(true);
		table.configureSmartScreenButtonOnRows();
	};

	/**
	 * Stores the sort column and direction, then starts a search exactly like a filter change.
	 */
	@Override
	public void sortColumn(E att, boolean isAsc) {
		currentColumnAttribute = att;
		this.isAsc = isAsc;
		filterValueChanged(null, null, false, filterChain);
	}
	
	@Override
	public Object getValidationAttributes(RowPanel<T> p) {
		return null;
	}
	
	/**
	 * A page change re-runs the current search; getPageNumber reads the new page from the
	 * pagination panel.
	 */
	@Override
	public void pageChanged(PaginationPanel source, int currentPage) {
		filterValueChanged(null, null, false, source);
		
	}
	
	@Override
	public final String getScreenTitle() {
		
		return new AppModulesUtils().getModuleDisplayName(getInvoker());
	}
	
	public abstract AccessDefinitionComplete getInvoker();
	
	public void reloadData() {
		doSearch(getSearchParameters(null, null, false, false, pagination), this);
	}
	
	public void showMessage(List<ScreenValidationObject> res) {
		if (res == null || res.isEmpty()) {
			return;
		}
		InnerPopupFactory.showErrorDialog(res, "Unable to open all Flights, please review Flights:", this);
	}
	
	public boolean isExpanded() {
		if (table.getModel().getExpandedModel() != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public ASearchConfiguration<T, E> getCurrentSearchConfig() {
		return getSearchParameters(null, null, false, false, this);
	}

	/**
	 * A row is deletable only when its DTO is IDeletableDTO and the node has an isDeleted child
	 * that is false. If that child's value is null, unboxing throws. isRestorable is the mirror
	 * case, and the same null risk applies.
	 */
	@Override
	public boolean isDeletable(RowModel<T> model) {
		if (model != null && model.getNode() != null) {
			if (model.getNode().getValue() instanceof IDeletableDTO) {
				Node<Boolean> n = model.getNode().getChildNamed(ADeletableDTO_.isDeleted);
				if (n != null) {
					Boolean b = (Boolean) model.getNode().getValueForNamed(ADeletableDTO_.isDeleted);
					return !b;
				}
			}
		}
		return false;
	}

	@Override
	public boolean isRestorable(RowModel<T> model) {
		if (model != null && model.getNode() != null) {
			if (model.getNode().getValue() instanceof IDeletableDTO) {
				Node<Boolean> n = model.getNode().getChildNamed(ADeletableDTO_.isDeleted);
				if (n != null) {
					Boolean b = (Boolean) model.getNode().getValueForNamed(ADeletableDTO_.isDeleted);
					return b;
				}
			}
		}
		return false;
	}
	
	public void commitingFinished() {
		
	}

	public Table<T, E> getTable() {
		return table;
	}

	public void setTable(Table<T, E> table) {
		this.table = table;
	}

	public RDProvider createProvider(boolean isAddRow) {
		return new RDProvider(getCurrentAccessRight(getInvoker()), isAddRow);
	}
	
}
