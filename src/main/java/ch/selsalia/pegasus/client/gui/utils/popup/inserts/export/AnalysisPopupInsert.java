/*
 * Builds the scrollable settings panel of an export popup. The user picks the data to export
 * (current page, filtered results, everything, or a list of numbers), the output format, a report
 * stylesheet, and extra options that subclasses add through addOptionItems during construction.
 * These choices are wrapped as named items and stored per runtime class, user, server and customer
 * through FilterChainConfiguration. They are restored at construction and saved by
 * writeConfigurationValues. Subclasses do the export in doProcessData, which startPrinting calls,
 * and read the chosen scope through getIterator or getSearchConfiguration. Stylesheets load off
 * the UI path via loadReportTypes, while the widgets are hidden and the popup buttons are
 * disabled.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.RadioButtonAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration.SearchType;
import ch.selsalia.pegasus.server.core.general.IUniversal;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.MealCycleToolkit;
import ch.selsalia.utils.ExcelRow;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AnalysisPopupInsert<T extends IUniversal> extends ExcelExportPopupInsert implements
		ButtonListener {

	Logger log = LoggerFactory.getLogger(AnalysisPopupInsert.class);

	private static final long serialVersionUID = 1L;
	protected AnalysisSmartExternalOpenTool<T> externalOpenTool;
	/**
	 * Counts calls to updateItemCount. It appears in the progress text against itemsSum, the total
	 * that getIterator sets for the chosen scope.
	 */
	private int itemsExported;
	private long itemsSum;
	private ScrollPane scrollPane;
	/**
	 * Panel inside the scroll pane that serves as the view container. Every section and option
	 * item is added to it, and the Layout class positions them.
	 */
	private JPanel viewPort;
	/**
	 * Wraps the scope and format radio buttons as named items so their checked state is saved and
	 * restored. The names given at registration are the stored keys.
	 */
	final List<AnalysisItem<?>> headerItems = new ArrayList<AnalysisItem<?>>();
	/**
	 * Subclass option items added through addOptionsItem. They are placed below the Options title,
	 * persisted with their sub items, and are the only entries in the focus list.
	 */
	private final List<AnalysisItem<?>> customItems = new ArrayList<AnalysisItem<?>>();
	private TextLabel printTitle;
	private TextLabel printFormatTitle;
	private TextLabel styleSheetTitle;
	private TextLabel optionsTitle;
	private HorizontalSeparator separator;

	private RadioButtonBox exportSelectionBox;

	protected JPanel customPane;
	protected TitledItem<RadioButton> exportAll;
	public TitledItem<RadioButton> exportCurrent;
	protected TitledItem<RadioButton> exportFiltered;
	/**
	 * When false, the constructor adds no scope title, numbers choice or separator, and the
	 * custom-item height and layout skip the separator.
	 */
	private boolean isDataToExportChoosable = true;

	/**
	 * Becomes true only when a constructor gets a non-null report type. That report type also
	 * makes loadReportTypes fetch stylesheets.
	 */
	private boolean isReportTypeChoosable = false;
	ReportTypeE reportType;
	protected RadioButtonBox reportTypeBox;
	protected boolean reportTypesLoaded = false;

	/**
	 * Tasks that loadReportTypesNow runs before the stylesheets are fetched. A non-empty list
	 * alone makes loadReportTypes take the asynchronous loading path.
	 */
	private final List<Runnable> loadBeforeShowing = new ArrayList<Runnable>();

	private boolean isExportFormatChoosable = false;
	private RadioButtonBox exportFormatSelectionBox;
	protected TitledItem<RadioButton> pdfRadioButton;
	protected TitledItem<RadioButton> excelRadioButton;
	protected TitledItem<RadioButton> csvRadioButton;

	/**
	 * The numbers choice, its text field and its info button exist only when withNumbers and
	 * isDataToExportChoosable are both true. The table and expand icon also need createTable to
	 * return non-null.
	 */
	protected TitledItem<RadioButton> numbers;
	protected TextField numberField;
	protected InfoButton numberInfo;
	protected ExpandIcon expandIcon;
	protected Table2 table;

	/**
	 * Gives a scope choice with no format choice, no numbers choice and no report type.
	 */
	public AnalysisPopupInsert(AnalysisSmartExternalOpenTool<T> externalOpenTool) {
		this(externalOpenTool, false);
	}

	public AnalysisPopupInsert(AnalysisSmartExternalOpenTool<T> externalOpenTool, boolean isExportFormatChoosable,
		boolean withNumbers, ReportTypeE reportType) {
		this(externalOpenTool, isExportFormatChoosable, withNumbers, reportType, true);
	}

	public AnalysisPopupInsert(AnalysisSmartExternalOpenTool<T> externalOpenTool, boolean isExportFormatChoosable) {
		this(externalOpenTool, isExportFormatChoosable, false, null, true);
	}

	public AnalysisPopupInsert(AnalysisSmartExternalOpenTool<T> externalOpenTool, boolean isExportFormatChoosable,
		ReportTypeE reportType) {
		this(externalOpenTool, isExportFormatChoosable, false, reportType, true);
	}

	/**
	 * Order matters. The widgets are created and added to the view container first, then
	 * addOptionItems fills customItems, then the header items are registered, and only then are
	 * the saved values applied. This way both lists are complete when the values are matched by
	 * name.
	 */
	public AnalysisPopupInsert(AnalysisSmartExternalOpenTool<T> externalOpenTool, boolean isExportFormatChoosable,
		boolean withNumbers, ReportTypeE reportType, boolean isDataToExportChoosable) {
		super(true);
		this.externalOpenTool = externalOpenTool;
		this.isExportFormatChoosable = isExportFormatChoosable;
		this.isDataToExportChoosable = isDataToExportChoosable;
		if (reportType != null) {
			this.isReportTypeChoosable = true;
			this.reportType = reportType;
		}
		scrollPane = new ScrollPane();
		scrollPane.installDefaultColor();
		// The view panel's focus hooks are empty, so focus handling comes from this insert's own
		// getFocusComponents and not from the panel.
		viewPort = new DefaultPanel() {

			private static final long serialVersionUID = 1L;

			@Override
			public void setVisibleContainer(VisibleContainer pane) {

			}

			@Override
			public void requestFocusInWindowNow() {

			}

			@Override
			public List<Component> getFocusComponents() {
				return null;
			}
		};
		scrollPane.setViewportView(viewPort);
		scrollPane.setVisible(true);
		viewPort.setVisible(true);
		add(scrollPane);
		// Two layouts work together: InnerLayout stretches the scroll pane over this insert, and
		// Layout stacks the sections inside the scrolled panel.
		setLayout(new InnerLayout());
		setViewContainer(viewPort);

		getViewContainer().setLayout(new Layout());

		printTitle = new TextLabel(getTitleText());
		customPane = new JPanel();
		customPane.setOpaque(false);

		exportSelectionBox = new RadioButtonBox();

		// The stylesheet box starts empty here, and getSelectedReport reads whatever radio buttons
		// are later put into it.
		if (isReportTypeChoosable) {
			styleSheetTitle = new TextLabel(getStyleSheetText());
			reportTypeBox = new RadioButtonBox();
		}

		// chooseExportFormat and the include methods are overridable and are read during
		// construction, so overrides must not depend on subclass fields set in the subclass
		// constructor. The default checked format is PDF when PDF is offered, otherwise Excel.
		if (chooseExportFormat()) {
			printFormatTitle = new TextLabel(getFormatText());
			exportFormatSelectionBox = new RadioButtonBox();
			if (includePDFExportFormat()) {
				pdfRadioButton = new TitledItem<RadioButton>(new RadioButton(), Words.PrintAsPdf,
					TitledItemOrientation.EAST);
			}
			excelRadioButton = new TitledItem<RadioButton>(new RadioButton(), Words.PrintAsExcel,
				TitledItemOrientation.EAST);
			if (includePDFExportFormat()) {
				pdfRadioButton.getElement().setChecked(true);
			} else {
				excelRadioButton.getElement().setChecked(true);
			}
			if (includeCSVExportFormat()) {
				csvRadioButton = new TitledItem<RadioButton>(new RadioButton(), Words.PrintAsCsv,
					TitledItemOrientation.EAST);
			}
			if (includePDFExportFormat()) {
				exportFormatSelectionBox.addBox(pdfRadioButton, pdfRadioButton.getElement());
			}
			exportFormatSelectionBox.addBox(excelRadioButton, excelRadioButton.getElement());
			if (includeCSVExportFormat()) {
				exportFormatSelectionBox.addBox(csvRadioButton, csvRadioButton.getElement());
			}
		}

		getViewContainer().setLayout(new Layout());

		// The current-page radio starts checked, so exactly one scope is selected before any
		// click. exportAll exists only when canExportAll is true.
		if (useSearch()) {
			exportCurrent = new TitledItem<RadioButton>(new RadioButton(), getExportCurrentText(),
				TitledItemOrientation.EAST);
			exportFiltered = new TitledItem<RadioButton>(new RadioButton(), getExportFilteredText(),
				TitledItemOrientation.EAST);
			if (canExportAll()) {
				exportAll = new TitledItem<RadioButton>(new RadioButton(), getExportAllText(), TitledItemOrientation.EAST);
			}

			exportCurrent.getElement().addButtonListener(this);
			exportFiltered.getElement().addButtonListener(this);
			if (isDataToExportChoosable && canExportAll()) {
				exportAll.getElement().addButtonListener(this);
			}
			exportCurrent.getElement().setChecked(true);
		}

		if (isDataToExportChoosable) {
			getViewContainer().add(printTitle);
			if (useSearch()) {
				exportSelectionBox.addBox(exportCurrent, exportCurrent.getElement());
				exportSelectionBox.addBox(exportFiltered, exportFiltered.getElement());
				if (canExportAll()) {
					exportSelectionBox.addBox(exportAll, exportAll.getElement());
				}
			}
			// The numbers radio shares exportSelectionBox with the scope radios. Its field, info
			// button, table and icon start disabled, and buttonPressed enables them only while
			// this radio is the source.
			if (withNumbers) {
				numbers = new TitledItem<RadioButton>(new RadioButton(), Words.ExportByNumber,
					TitledItemOrientation.EAST);
				numbers.getElement().addButtonListener(this);
				exportSelectionBox.addBox(numbers, numbers.getElement());

				numberField = new TextField();
				numberField.getFader().setPermanent(true);
				getViewContainer().add(numberField);
				numberInfo = new InfoButton();
				numberInfo.getFader().setPermanent(true);
				numberInfo.installStringViewer(ProductToolkit.getStringRangeDescription());
				getViewContainer().add(numberInfo);
				/*
				 * Table
				 */
				table = createTable();
				// The table starts fully faded out and sized to the number field's height, so the
				// field is what shows. The expand icon switches to the table through showTable.
				if (table != null) {
					expandIcon = new ExpandIcon();
					expandIcon.addButtonListener(this);
					table.getFader().setPermanent(true);
					table.getFader().setMetaParent(getViewContainer()); // damit bei metapermanent auch fader
																															// erhalten bleibt!
					table.getFader().setProgress(0);
					table.setSize(0, (int) numberField.getPreferredSize().getHeight());
					table.setEnabled(false);
					expandIcon.setEnabled(false);
					getViewContainer().add(table);
					getViewContainer().add(expandIcon);
				}

				numberField.setEnabled(false);
				numberInfo.setEnabled(false);
			}
		}

		// The selection box is added even when the scope is not choosable. It then stays empty but
		// still counts in the preferred height.
		getViewContainer().add(exportSelectionBox);

		if (chooseExportFormat()) {
			getViewContainer().add(printFormatTitle);
			getViewContainer().add(exportFormatSelectionBox);
		}
		if (isReportTypeChoosable) {
			getViewContainer().add(styleSheetTitle);
			getViewContainer().add(reportTypeBox);
		}

		separator = new HorizontalSeparator();

		// The separator is only added when the scope is choosable. getCustomItemHeight and
		// layoutCustomItems check the same flag before counting or placing it.
		if (isDataToExportChoosable) {
			getViewContainer().add(separator);
		}
		optionsTitle = new TextLabel(Words.Options);
		getViewContainer().add(optionsTitle);
		// Items that the subclass adds here through addOptionsItem are already in customItems when
		// loadConfigurationValues runs below, so they get their stored values.
		addOptionItems();

		// These string names are the stored keys. Renaming one means values saved under the old
		// name are no longer restored.
		if (useSearch()) {
			headerItems.add(new RadioButtonAnalysisItem(exportCurrent, "exportCurrent"));
			headerItems.add(new RadioButtonAnalysisItem(exportFiltered, "exportFiltered"));
			if (canExportAll()) {
				headerItems.add(new RadioButtonAnalysisItem(exportAll, "exportAll"));
			}
		}

		// A non-null format box is equivalent to chooseExportFormat() having been true earlier in
		// this constructor.
		if (exportFormatSelectionBox != null) {
			if (includePDFExportFormat()) {
				headerItems.add(new RadioButtonAnalysisItem(pdfRadioButton, "pdfRadioButton"));
			}
			headerItems.add(new RadioButtonAnalysisItem(excelRadioButton, "excelRadioButton"));
			if (includeCSVExportFormat()) {
				headerItems.add(new RadioButtonAnalysisItem(csvRadioButton, "csvRadioButton"));
			}
		}

		loadConfigurationValues();
		setEnabled(isEnabled());
	}

	/**
	 * Returns the live list, not a copy. Tasks must be added before loadReportTypes is called to
	 * be taken into account.
	 */
	public List<Runnable> getLoadBeforeShowing() {
		return loadBeforeShowing;
	}

	/**
	 * CSV is off and PDF is on by default. Both methods must keep returning the same value,
	 * because the radio buttons exist only when they were true at construction.
	 */
	protected boolean includeCSVExportFormat() {
		return false;
	}

	protected boolean includePDFExportFormat() {
		return true;
	}

	public abstract void addOptionItems();

	public boolean loadDataBeforeShowing() {
		return false;
	}

	/**
	 * When this returns false the scope radios are never created. getIterator,
	 * getSearchConfiguration and getDescription read exportCurrent, so they need this to be true.
	 */
	public boolean useSearch() {
		return true;
	}

	/**
	 * The storage key begins with the runtime class's simple name, so each subclass keeps its own
	 * saved settings, further separated by current user, server name and customer code.
	 */
	protected final void loadConfigurationValues() {
		FilterChainConfiguration config = FilterChainConfiguration.loadConfiguration(this.getClass().getSimpleName(),
			ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
			ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
			ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
		// A missing saved configuration becomes an empty one, and applying it changes no item.
		if (config == null) {
			config = new FilterChainConfiguration();
		}
		if (config != null) {
			updateConfiguration(config);
		}
	}

	/**
	 * Stores the snapshot from createFilterChainConfig under the same four keys that
	 * loadConfigurationValues reads.
	 */
	public final void writeConfigurationValues() {
		FilterChainConfiguration.saveConfiguration(this.getClass().getSimpleName(),
			ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), createFilterChainConfig(),
			ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
			ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
	}

	/**
	 * Each saved pair is matched by name against custom items, their sub items and header items,
	 * and a match gets the stored string. Multi-valued items receive the whole configuration once
	 * per saved pair. With three saved pairs that is three calls, and with none it is never
	 * called.
	 */
	public final void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] property : conf.getProperties()) {
			String name = property[0];
			String value = property[1];
			for (AnalysisItem<?> item : customItems) {
				if (item.getMultiValues() != null) {
					item.updateMultiValues(conf);
				}
				if (item.getName().equals(name)) {
					item.updatePersistValue(value);
				}
				if (item.getSubItem() != null && item.getSubItem().getName().equals(name)) {
					item.getSubItem().updatePersistValue(value);
				}
			}
			for (AnalysisItem<?> item : headerItems) {
				if (item.getName().equals(name)) {
					item.updatePersistValue(value);
				}
			}
		}
	}

	/**
	 * Custom items come first and header items last. When an item returns a multi-value
	 * configuration, the properties built so far are copied into it, that object replaces the one
	 * built so far, and later items add onto it.
	 */
	public final FilterChainConfiguration createFilterChainConfig() {
		FilterChainConfiguration conf = new FilterChainConfiguration();
		for (AnalysisItem<?> item : customItems) {
			if (item.getMultiValues() != null) {
				FilterChainConfiguration multiPersistValue = item.getMultiPersistValue();
				if (multiPersistValue != null) {
					// Example: custom item A stores "x" and multi-valued item B returns M. conf
					// holds A=x, that pair is copied into M, M becomes conf, and B's own value and
					// the header values are then added to M.
					for (String[] property : conf.getProperties()) {
						multiPersistValue.addProperty(property[0], property[1]);
					}
					conf = multiPersistValue;
				}
			}
			// A sub item's value is written before its parent's value. Null values are skipped and
			// everything else is stored via toString.
			if (item.getSubItem() != null) {
				Object persistValue = item.getSubItem().getPersistValue();
				if (persistValue != null) {
					conf.addProperty(item.getSubItem().getName(), persistValue.toString());
				}
			}

			Object persistValue = item.getPersistValue();
			if (persistValue != null) {
				conf.addProperty(item.getName(), persistValue.toString());
			}
		}
		for (AnalysisItem<?> item : headerItems) {
			Object persistValue = item.getPersistValue();
			if (persistValue != null) {
				conf.addProperty(item.getName(), persistValue.toString());
			}
		}
		return conf;
	}

	public String getExportAllText() {
		return Words.ExportAll;
	}

	public String getExportFilteredText() {
		return Words.ExportFiltered;
	}

	public String getExportCurrentText() {
		return Words.ExportCurrent;
	}

	public String getTitleText() {
		return Words.SelectDataToExport;
	}

	public String getFormatText() {
		return Words.SelectFormatToExport;
	}

	public String getStyleSheetText() {
		return Words.SelectStylesheet;
	}

	/**
	 * Must give the same answer on every call. exportAll is only created when this was true at
	 * construction, and every later use of exportAll is guarded by this method.
	 */
	public boolean canExportAll() {
		return true;
	}

	/**
	 * Called only when the numbers choice is built. A non-null table adds the expand icon and the
	 * switch between field and table.
	 */
	public Table2 createTable() {
		return null;
	}

	/**
	 * After the popup is attached, the preview button is enabled and the focus cycle is built from
	 * the current components.
	 */
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
		ip.createFocusCycle();
	}

	/**
	 * Adds the item and its sub item to the view container so they are shown. Items added after
	 * construction get stored values only when loadConfigurationValues runs again, as
	 * loadReportTypes does when nothing needs loading.
	 */
	public void addOptionsItem(AnalysisItem<?> ti) {
		customItems.add(ti);
		getViewContainer().add(ti.getElement());
		if (ti.getSubItem() != null) {
			getViewContainer().add(ti.getSubItem().getElement());
		}
		revalidate();
	}

	/**
	 * A click on the expand icon switches between table and number field. Any other click comes
	 * from a scope or numbers radio and enables the number widgets only when the source is the
	 * numbers radio, so picking another scope disables them again.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (expandIcon != null & expandIcon == source) {
			if (!expandIcon.isExpanded()) {
				hideTable();
			} else {
				showTable();
			}
		} else if (numbers != null) {
			boolean isNumbers = false;
			if (numbers.getElement() == source) {
				isNumbers = true;
			}
			numberField.setEnabled(isNumbers);
			numberInfo.setEnabled(isNumbers);
			if (expandIcon != null) {
				expandIcon.setEnabled(isNumbers);
			}
			if (table != null) {
				table.setEnabled(isNumbers);
			}
		}
	}

	/**
	 * Fades the table in and animates it to 250 pixels high while the field and info button fade
	 * out. Layout sizes the table section from the table's current height, so the content below
	 * moves down with it.
	 */
	private void showTable() {
		if (table != null) {
			table.fadeIn();
			table.setSizeSmooth(table.getWidth(), 250);
			numberField.fadeOut(false);
			numberInfo.fadeOut(false);
		}
	}

	/**
	 * Shrinks the table back to the field's height and fades the field and info button in again.
	 */
	private void hideTable() {
		if (table != null) {
			table.fadeOut(false);
			table.setSizeSmooth(table.getWidth(), (int) numberField.getPreferredSize().getHeight());
			numberField.fadeIn();
			numberInfo.fadeIn();
		}
	}

	/**
	 * Only custom items and sub items that implement Focusable are included. Header radios and
	 * number widgets stay out of the focus cycle.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusComponents = new ArrayList<Component>();
		for (AnalysisItem<?> item : customItems) {
			if (item instanceof Focusable) {
				CheckedListAdder.addToList(focusComponents, item);
			}
			if (item.getSubItem() != null && item.getSubItem() instanceof Focusable) {
				CheckedListAdder.addToList(focusComponents, item.getSubItem());
			}
		}
		return focusComponents;
	}

	public String getSheetName() {
		return "1";
	}

	/**
	 * Builds the progress text from the prefix and both counters. With a total of 30, the third
	 * call shows "<prefix> 3 of 30 Items".
	 */
	public void updateItemCount() {
		itemsExported++;
		animation.stateChanged(getPrefixText() + " " + itemsExported + " of " + itemsSum + " Items");
	}

	/**
	 * The scope checks run in a fixed order: current, filtered, all. Current fetches at most 30
	 * results from the open tool's page and totals the list size. Filtered resets the filtered
	 * configuration to page 0 and iterates the whole result. All iterates from the empty
	 * configuration. The numbers choice, or no checked radio, returns null, and the caller must
	 * handle that.
	 */
	public Iterator<T> getIterator() throws ServiceException {
		if (exportCurrent.getElement().isChecked()) {
			ASearchConfiguration<T, ?> sc = externalOpenTool.getFilteredConfig();
			SearchResultIterator<T> sri = new SearchResultIterator<T>(sc, externalOpenTool.getPageNumber());
			List<T> list = sri.next(30);
			itemsSum = list.size();
			return list.iterator();
		} else if (exportFiltered.getElement().isChecked()) {
			ASearchConfiguration<T, ?> sc = externalOpenTool.getFilteredConfig();
			sc.setPageNumber(0);
			SearchResultIterator<T> sri = new SearchResultIterator<T>(sc);
			itemsSum = sri.getSize();
			return sri.iterator();
		} else if (canExportAll() && exportAll.getElement().isChecked()) {
			SearchResultIterator<T> sri = new SearchResultIterator<T>(externalOpenTool.getEmptyConfig());
			itemsSum = sri.getSize();
			return sri.iterator();
		} else if (numbers != null && numbers.getElement().isChecked()) {
			return null;
		}
		return null;
	}

	/**
	 * Same scope order as getIterator, but returns a configuration for the export to run. The
	 * current page gets the Page type with 30 results, while filtered and all start at page 0 with
	 * Integer.MAX_VALUE results. Otherwise it returns null.
	 */
	public ASearchConfiguration<T, ?> getSearchConfiguration() {
		if (exportCurrent.getElement().isChecked()) {
			ASearchConfiguration<T, ?> sc = externalOpenTool.getFilteredConfig();
			sc.setPageNumber(externalOpenTool.getPageNumber());
			sc.setSearchtype(SearchType.Page);
			sc.setNumResults(30);
			return sc;
		} else if (exportFiltered.getElement().isChecked()) {
			ASearchConfiguration<T, ?> sc = externalOpenTool.getFilteredConfig();
			sc.setSearchtype(SearchType.Filtered);
			sc.setPageNumber(0);
			sc.setNumResults(Integer.MAX_VALUE);
			return sc;
		} else if (canExportAll() && exportAll.getElement().isChecked()) {
			ASearchConfiguration<T, ?> sc = externalOpenTool.getEmptyConfig();
			sc.setSearchtype(SearchType.Full);
			sc.setPageNumber(0);
			sc.setNumResults(Integer.MAX_VALUE);
			return sc;
		}
		return null;
	}

	/**
	 * Does the export itself. startPrinting calls it after the base class has done its own start.
	 */
	public abstract void doProcessData();

	@Override
	protected void startPrinting() {
		super.startPrinting();
		doProcessData();
	}

	/**
	 * Rows come out as the description rows followed by the header row, which is empty unless
	 * getHeaderRow is overridden.
	 */
	@Deprecated
	public List<ExcelRow> getInfoRows() {
		ArrayList<ExcelRow> rows = new ArrayList<ExcelRow>();
		rows.addAll(getDescription());
		rows.add(getHeaderRow());
		return rows;
	}

	/**
	 * Hides every widget this class created, so a loading animation can take the space. The null
	 * and visibility guards match the conditions under which each widget was created.
	 */
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (useSearch()) {
			if (isDataToExportChoosable && canExportAll()) {
				exportAll.setVisible(false);
			}
			exportCurrent.setVisible(false);
			exportFiltered.setVisible(false);
		}
		if (isReportTypeChoosable) {
			styleSheetTitle.setVisible(false);
			reportTypeBox.setVisible(false);
		}
		if (chooseExportFormat()) {
			if (includePDFExportFormat()) {
				pdfRadioButton.setVisible(false);
			}
			excelRadioButton.setVisible(false);
			printFormatTitle.setVisible(false);
			if (includeCSVExportFormat()) {
				csvRadioButton.setVisible(false);
			}
		}
		if (numbers != null) {
			numbers.setVisible(false);
			numberField.setVisible(false);
			numberInfo.setVisible(false);
		}
		if (table != null) {
			table.setVisible(false);
		}
		if (expandIcon != null) {
			expandIcon.setVisible(false);
		}
		printTitle.setVisible(false);
		optionsTitle.setVisible(false);
		separator.setVisible(false);
		for (AnalysisItem<?> custom : customItems) {
			if (custom != null) {
				custom.getElement().setVisible(false);
			}
			if (custom.getSubItem() != null) {
				custom.getSubItem().getElement().setVisible(false);
			}
		}
	}

	/**
	 * Shows again what removeInheritedComponents hid, using the same creation conditions for the
	 * optional widgets.
	 */
	public void addInheritedComponents() {
		if (useSearch()) {
			if (isDataToExportChoosable && canExportAll()) {
				exportAll.setVisible(true);
			}
			exportCurrent.setVisible(true);
			exportFiltered.setVisible(true);
		}
		if (isReportTypeChoosable) {
			styleSheetTitle.setVisible(true);
			reportTypeBox.setVisible(true);
		}
		if (chooseExportFormat()) {
			if (includePDFExportFormat()) {
				pdfRadioButton.setVisible(true);
			}
			excelRadioButton.setVisible(true);
			printFormatTitle.setVisible(true);
			if (includeCSVExportFormat()) {
				csvRadioButton.setVisible(true);
			}
		}
		if (numbers != null) {
			numbers.setVisible(true);
			numberField.setVisible(true);
			numberInfo.setVisible(true);
		}
		if (table != null) {
			table.setVisible(true);
		}
		if (expandIcon != null) {
			expandIcon.setVisible(true);
		}
		printTitle.setVisible(true);
		optionsTitle.setVisible(true);
		separator.setVisible(true);
		for (AnalysisItem<?> custom : customItems) {
			if (custom != null) {
				custom.getElement().setVisible(true);
				if (custom.getSubItem() != null) {
					custom.getSubItem().getElement().setVisible(true);
				}
			}
		}
	}

	@Override
	protected int getInheritedComponentsHeight() {
		int h = super.getInheritedComponentsHeight();
		return h;
	}

	/**
	 * Must match what layoutCustomItems uses. Example with border 5, separator 2, title 20 and one
	 * 25-pixel item without a sub item: 2+5+20+5+25+5 = 62. With no custom items it returns 0.
	 * Every item is counted, including those that layoutCustomItems leaves in place.
	 */
	public int getCustomItemHeight() {
		int h = 0;
		if (customItems.size() > 0) {
			if (isDataToExportChoosable) {
				h += separator.getPreferredSize().getHeight();
				h += border;
			}
			h += optionsTitle.getPreferredSize().getHeight();
			h += border;
			for (AnalysisItem<?> custom : customItems) {
				h += custom.getElement().getPreferredSize().getHeight();
				h += border;
				if (custom.getSubItem() != null) {
					h += custom.getSubItem().getElement().getPreferredSize().getHeight();
					h += border;
				}
			}
		}
		return h;
	}

	/**
	 * Places the separator, the Options title and each item from y = h down, each followed by one
	 * border, and returns the next free y.
	 */
	public int layoutCustomItems(Container parent, int h, int width) {
		int nextY = h;
		if (customItems.size() > 0) {
			if (isDataToExportChoosable) {
				separator.setLocation(border, nextY);
				separator.setSize(parent.getWidth() - 2 * border, (int) separator.getPreferredSize().getHeight());
				nextY = separator.getY() + separator.getHeight() + border;
			}

			optionsTitle.setLocation(border, nextY);
			optionsTitle.setSize(parent.getWidth() - 2 * border, (int) optionsTitle.getPreferredSize().getHeight());
			nextY = optionsTitle.getY() + optionsTitle.getHeight() + border;
			for (AnalysisItem<?> custom : customItems) {
				boolean layout = true;
				// An item is left at its old bounds when its element, or its sub item's element,
				// is Fadable and the fader's isFaded() returns false.
				if (custom.getElement() instanceof Fadable) {
					if (!((Fadable) custom.getElement()).getFader().isFaded()) {
						layout = false;
					}
				}
				if (custom.getSubItem() != null) {
					if (custom.getSubItem().getElement() instanceof Fadable) {
						// Checks the fader of the sub item itself.
						if (!((Fadable) custom.getSubItem().getElement()).getFader().isFaded()) {
							layout = false;
						}
					}
				}
				if (layout) {
					custom.getElement().setLocation(border, nextY);
					int height = (int) custom.getElement().getPreferredSize().getHeight();
					// A grow-height item takes the rest of the parent's height. Example: parent
					// 400 high and nextY 150 gives 250. Items after it start at the parent's
					// bottom edge.
					if (custom.isGrowHeight()) {
						height = parent.getHeight() - nextY;
					}
					custom.getElement().setSize(parent.getWidth() - 2 * border, height);
					nextY = custom.getElement().getY() + custom.getElement().getHeight() + border;
					if (custom.getSubItem() != null) {
						// The sub item is indented to 3 * border and starts one border higher,
						// with no gap under its parent. Example with border 5: the parent ends at
						// y 100, so nextY is 105 and the sub item sits at (15, 100).
						custom.getSubItem().getElement().setLocation(3 * border, nextY - border);
						custom.getSubItem().getElement()
							.setSize(parent.getWidth() - 2 * border, (int) custom.getSubItem().getElement().getPreferredSize().getHeight());
						nextY = custom.getSubItem().getElement().getY() + custom.getSubItem().getElement().getHeight() + border;
					}
				}
			}
		}
		return nextY;
	}

	private class Layout extends DefaultLayout {

		/**
		 * A visible, non-empty message replaces the whole form, and the size then fits only the
		 * message plus a border on each side.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			/*
			 * Message overrides
			 */
			if (msg != null && msg.isVisible() && msg.getText() != null && !msg.getText().isEmpty()) {
				Dimension dim = msg.getPreferredSize();
				return new Dimension(dim.width + 2 * border, 2 * border + dim.height);
			}
			// Heights are summed in the order that layoutContainer places the sections. The format
			// and stylesheet sections each add an extra border before their title.
			int h = 0;
			h += border;
			h += printTitle.getPreferredSize().getHeight();
			h += border;
			h += exportSelectionBox.getPreferredSize().getHeight();
			h += border;
			if (chooseExportFormat()) {
				h += border;
				h += printFormatTitle.getPreferredSize().getHeight();
				h += border;
				// The height counts the format box.
				h += exportFormatSelectionBox.getPreferredSize().getHeight();
				h += border;
			}
			if (isReportTypeChoosable) {
				h += border;
				h += styleSheetTitle.getPreferredSize().getHeight();
				h += border;
				h += reportTypeBox.getPreferredSize().getHeight();
				h += border;
			}
			// Uses the table's current height, not its preferred height, so the preferred size
			// follows the grow and shrink animation.
			if (table != null) {
				h += table.getHeight();
				h += border;
			} else if (numberField != null) {
				h += numberField.getPreferredSize().getHeight();
				h += border;
			}
			h += getCustomItemHeight();
			// Width follows the widest selection box.
			int w = (int) (exportSelectionBox.getPreferredSize().getWidth() + 2 * border);
			// Width comes from the widest radio box plus two borders. Titles and custom items do
			// not widen the panel.
			if (chooseExportFormat()) {
				w = Math.max(w, (int) (exportFormatSelectionBox.getPreferredSize().getWidth() + 2 * border));
			}
			return new Dimension(w, h);
		}

		/**
		 * Starts below whatever the base class places through layoutInheritedComponents.
		 */
		@Override
		public void layoutContainer(Container parent) {
			int h = layoutInheritedComponents(parent);
			printTitle.setLocation(border, h + border);
			printTitle.setSize(parent.getWidth() - 2 * border, (int) printTitle.getPreferredSize().getHeight());
			exportSelectionBox.setLocation(border, printTitle.getY() + printTitle.getHeight() + border);
			exportSelectionBox.setSize(parent.getWidth() - 2 * border,
				(int) exportSelectionBox.getPreferredSize().getHeight());
			int nextY = exportSelectionBox.getY() + exportSelectionBox.getHeight() + border;
			// With an icon, the field moves right of it. Example: box 300 wide, info 16, border 5,
			// icon 16 gives the field x 26 and width 300 - (3+16+5+16) = 260. The icon sits 6
			// pixels and the info button 2 pixels above the field's bottom edge.
			if (numberField != null) {
				if (expandIcon != null) {
					numberField.setLocation((int) (border + expandIcon.getPreferredSize().getWidth() + border), nextY);
					numberField.setSize(
						(int) (exportSelectionBox.getWidth()
							- (3 + numberInfo.getPreferredSize().getWidth() + border + expandIcon.getPreferredSize()
								.getWidth())), (int) numberField.getPreferredSize().getHeight());
					expandIcon.setLocation(border,
						(int) (numberField.getY() + numberField.getHeight() - expandIcon.getPreferredSize().getHeight() - 6));
					expandIcon.setSize(expandIcon.getPreferredSize());
				} else {
					numberField.setLocation(border, nextY);
					numberField.setSize(
						(int) (exportSelectionBox.getWidth() - (3 + numberInfo.getPreferredSize().getWidth())),
						(int) numberField.getPreferredSize().getHeight());
				}
				numberInfo.setLocation(numberField.getX() + numberField.getWidth() + 3,
					(int) (numberField.getY() + numberField.getHeight() - numberInfo.getPreferredSize().getHeight() - 2));
				numberInfo.setSize(numberInfo.getPreferredSize());
				// The table takes the field's position and width and covers it, and the next
				// section starts below the table's current height.
				if (table != null) {
					table.setSize(numberField.getWidth(), table.getHeight());
					table.setLocation(numberField.getX(), numberField.getY());
					nextY = table.getY() + table.getHeight() + border;
				} else {
					nextY = numberField.getY() + numberField.getHeight() + border;
				}
			}
			if (chooseExportFormat()) {
				// The format section is placed below nextY, so it follows the number field or
				// table when both are present.
				printFormatTitle.setLocation(border, nextY);
				printFormatTitle.setSize(parent.getWidth() - 2 * border,
					(int) printFormatTitle.getPreferredSize().getHeight());
				exportFormatSelectionBox.setLocation(border,
					printFormatTitle.getY() + printFormatTitle.getHeight() + border);
				exportFormatSelectionBox.setSize(parent.getWidth() - 2 * border,
					(int) exportFormatSelectionBox.getPreferredSize().getHeight());
				nextY = exportFormatSelectionBox.getY() + exportFormatSelectionBox.getHeight() + border;
			}
			// With a format section, the stylesheet section follows the format box. Without one,
			// it is anchored directly below the scope selection box.
			if (isReportTypeChoosable && chooseExportFormat()) {
				styleSheetTitle.setLocation(border, exportFormatSelectionBox.getY() + exportFormatSelectionBox.getHeight()
					+ border);
				styleSheetTitle.setSize(parent.getWidth() - 2 * border,
					(int) styleSheetTitle.getPreferredSize().getHeight());
				reportTypeBox.setLocation(border, styleSheetTitle.getY() + styleSheetTitle.getHeight() + border);
				reportTypeBox.setSize(parent.getWidth() - 2 * border, (int) reportTypeBox.getPreferredSize().getHeight());
				nextY = reportTypeBox.getY() + reportTypeBox.getHeight() + border;
			} else if (isReportTypeChoosable && !chooseExportFormat()) {
				styleSheetTitle.setLocation(border, exportSelectionBox.getY() + exportSelectionBox.getHeight() + border);
				styleSheetTitle.setSize(parent.getWidth() - 2 * border,
					(int) styleSheetTitle.getPreferredSize().getHeight());
				reportTypeBox.setLocation(border, styleSheetTitle.getY() + styleSheetTitle.getHeight() + border);
				reportTypeBox.setSize(parent.getWidth() - 2 * border, (int) reportTypeBox.getPreferredSize().getHeight());
				nextY = reportTypeBox.getY() + reportTypeBox.getHeight() + border;
			}
			layoutCustomItems(parent, nextY, parent.getWidth());
		}

	}

	/**
	 * Only stretches the scroll pane. The fixed 350x500 preferred size means taller content
	 * scrolls inside it.
	 */
	private class InnerLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			scrollPane.setLocation(0, 0);
			scrollPane.setSize(parent.getSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(350, 500);
		}

	}

	/**
	 * These overrides give fixed answers: no second separator, no title string or value, no focus
	 * grab, no closing on Enter, and no values for any popup action.
	 */
	@Override
	public boolean withSecondSeparator() {
		return false;
	}

	@Override
	public String getTitleString() {
		return null;
	}

	@Override
	public String getTitleValue() {
		return null;
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	/**
	 * The scope row is added to the list before its cell is filled, which works because the list
	 * holds the row object. If no scope radio is checked, the text stays "Export ".
	 */
	@Deprecated
	public List<ExcelRow> getDescription() {
		List<ExcelRow> rows = new ArrayList<ExcelRow>();
		ExcelRow creationDate = new ExcelRow(null);
		Converter c = ConverterRegistry.getConverter(DateTimeConverter.class);
		creationDate
			.addCell("Creation date: " + c.convert(new Timestamp(System.currentTimeMillis()), null), new String[0]);
		rows.add(creationDate);
		ExcelRow exportSelection = new ExcelRow(null);
		String export = "Export ";
		if (exportCurrent.getElement().isChecked()) {
			export += "selected page";
		} else if (exportFiltered.getElement().isChecked()) {
			export += "filtered content";
		} else if (canExportAll() && exportAll.getElement().isChecked()) {
			export += "all";
		}
		rows.add(exportSelection);
		exportSelection.addCell(export, new String[0]);
		return rows;
	}

	/**
	 * Parses the field text with MealCycleToolkit. The accepted format is the range description
	 * that the info button shows.
	 */
	public List<Integer> getNumbers() {
		String t = numberField.getText();
		return MealCycleToolkit.getIntegerForString(t);
	}

	@Deprecated
	protected ExcelRow getHeaderRow() {
		return new ExcelRow();
	}

	/**
	 * Checks the field only when the numbers radio is selected and the table is not expanded, that
	 * is, while the text field is the input. Text that parses to no numbers is a fatal error.
	 */
	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		List<ScreenValidationObject> validationResults = new ArrayList<ScreenValidationObject>();
		if (numbers != null && numbers.getElement().isChecked() && (expandIcon == null || !expandIcon.isExpanded())) {
			String t = numberField.getText();
			List<Integer> counts = MealCycleToolkit.getIntegerForString(t);
			if (counts.isEmpty()) {
				validationResults.add(new ScreenValidationObject(ValidationStateE.FATAL, "Add atleast one number"));
			}
		}
		return validationResults;
	}

	public String getPrefixText() {
		return Words.Exporting;
	}

	public boolean chooseExportFormat() {
		return isExportFormatChoosable;
	}

	/**
	 * PDF takes precedence, then Excel, then CSV. When no format choice exists, or no format radio
	 * is checked, the result is XLSX.
	 */
	public ReportingOutputFormatE getReportFormatType() {
		if (chooseExportFormat()) {
			if (includePDFExportFormat() && pdfRadioButton.getElement().isChecked()) {
				return ReportingOutputFormatE.PDF;
			} else if (excelRadioButton.getElement().isChecked()) {
				return ReportingOutputFormatE.XLSX;
			} else if (includeCSVExportFormat() && csvRadioButton.getElement().isChecked()) {
				return ReportingOutputFormatE.CSV;
			}
		}
		return ReportingOutputFormatE.XLSX;
	}

	/**
	 * Falls back to any button when none is selected, so a filled box always yields a report.
	 * Every button put in the box must be a ReportSelection for the cast to succeed. With no box
	 * or no buttons the result is null.
	 */
	protected ReportFileComplete getSelectedReport() {
		RadioButton b = null;
		if (reportTypeBox != null) {
			if (reportTypeBox.getSelectedButton() == null) {
				b = reportTypeBox.getAnyButton();
			} else {
				b = reportTypeBox.getSelectedButton();
			}
		}
		if (b != null) {
			return ((DefaultScrollablePrintPopup2.ReportSelection) b).getUserObject();
		}
		return null;
	}

	/**
	 * With a report type or queued tasks, it hides the widgets, shows the loading animation and
	 * disables the popup buttons before handing this insert to the loader. Otherwise it marks the
	 * types as loaded and applies the stored values again, which also covers items added since
	 * construction.
	 */
	public void loadReportTypes() {
		if (reportType != null || (loadBeforeShowing != null && !loadBeforeShowing.isEmpty())) {
			removeInheritedComponents();
			ensureAnimation("Loading Report Data");
			if (popup != null) {
				popup.enableCancelButton(false);
				popup.enableOKButton(false);
				popup.enablePreviewButton(false);
			}
			ThreadSafeExecutable run = new AnalysisPopupInsertClosure2(this, this);
			ThreadSafeLoader.run(run);
		} else {
			reportTypesLoaded = true;
			loadConfigurationValues();
		}
	}

	/**
	 * The queued tasks run first, in insertion order, on whichever thread calls this. Without a
	 * report type only those tasks run and an empty Node is returned.
	 */
	protected Node<?> loadReportTypesNow() throws ClientGetFromServerException {
		for (Runnable runnable : loadBeforeShowing) {
			runnable.run();
		}
		if (reportType != null) {
			SearchResult<ReportFileComplete> searchResult = ServiceManagerRegistry.getService(
				DefaultServiceManager.class).getReportStyleSheet(reportType);
			List<ReportFileComplete> results = searchResult.getResults();
			// Sorts the stylesheets by description in natural ascending order.
			Collections.sort(results, Ordering.natural().onResultOf(new Function<ReportFileComplete, String>() {

				@Override
				public String apply(ReportFileComplete input) {
					return input.getDescription();
				}
			}));

			List<ReportConfigurationComplete> reportConfig = ServiceManagerRegistry
				.getService(MasterDataServiceManager.class).getReportConfiguration(reportType).getList();
			if (reportConfig != null) {
				for (ReportConfigurationComplete rc : reportConfig) {
					switch (rc.getType()) {
						// When defaults are not to be shown, the entries with a null id are
						// dropped. With hideReport set, every entry whose description equals the
						// origin report name is dropped as well.
						case HIDE_DEFAULT:
							if (!rc.getShowDefault()) {
								Iterator<ReportFileComplete> it = results.iterator();
								while (it.hasNext()) {
									if (it.next().getId() == null) {
										it.remove();
									}
								}
							}
							if (rc.getHideReport()) {
								Iterator<ReportFileComplete> it = results.iterator();
								while (it.hasNext()) {
									ReportFileComplete report = it.next();
									if (report.getDescription().equals(rc.getOriginReportName())) {
										it.remove();
									}
								}
							}
							break;
						// Drops the origin-named entries only when showReport is false and the
						// user's current location equals the rule's location. In any other
						// location the list stays unchanged.
						case REPLACE_IN_LOCATION:
							Iterator<ReportFileComplete> it = results.iterator();
							LocationComplete location = ServiceManagerRegistry
								.getService(UserServiceManager.class).getCurrentLocation().getValue();
							if (!rc.getShowReport() && location.equals(rc.getLocation())) {
								while (it.hasNext()) {
									ReportFileComplete rfc = it.next();
									if (rfc.getDescription().equals(rc.getOriginReportName())) {
										it.remove();
									}
								}
							}
							break;
						default:
							break;

					}
				}
			}

			// The filtered, sorted list becomes the node's value, paired with 0.
			ListNode<List<ReportFileComplete>, ReportFileComplete> listNode = new ListNode<List<ReportFileComplete>, ReportFileComplete>();
			listNode.setValue(results, 0l);
			return listNode;
		}
		return new Node<Object>();
	}

	/**
	 * PDF gives ".pdf". Every other case, including no format choice, gives ".xlsx".
	 */
	@Override
	@Deprecated
	public String getFileEnding() {
		if (chooseExportFormat()) {
			if (getReportFormatType().equals(ReportingOutputFormatE.PDF)) {
				return ".pdf";
			} else if (getReportFormatType().equals(ReportingOutputFormatE.XLSX)) {
				return ".xlsx";
			}
		}
		return ".xlsx";
	}
}
