/*
 * Builds a popup that lets the user pick a due date and a set of export options for one product
 * catalog, then asks the report service for the catalog's product fact sheet file. Access rights
 * read before the popup is shown set two flags that decide whether the cost checkbox and the
 * tender selector can be used. insertElements creates the controls and the inner Layout class
 * positions them; updateConfiguration and createFilterChainConfig move the checkbox states in and
 * out of a FilterChainConfiguration. getJob hands out a ProcessingLoader whose loadData reads
 * every control, builds a ProductFactSheetsReportConfiguration, calls the server and passes the
 * returned file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.factsheet.excel;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Works on the single catalog node given to the constructor, and also serves as the ButtonListener
 * registered on the cost checkbox.
 */
public class ExportProductCatalogProductFactSheetComponent extends DefaultScrollablePrintPopup2<ProductCatalogLight> implements
	ButtonListener {

    private static Logger log = LoggerFactory.getLogger(ExportProductCatalogProductFactSheetComponent.class);

    private static final long serialVersionUID = 1L;

    private TitledItem<DateChooser> dueDate;

    private HorizontalSeparator sep1;

    private TextLabel printOptionTitle;

    /**
     * The catalog being exported; its id is sent to the server and its title child supplies the
     * popup's title value.
     */
    private final Node<ProductCatalogLight> currentProduct;

    /**
     * Wraps a ProductFactSheetReportConfiguration built in the constructor; loadData commits it,
     * but the request it sends is built from the controls instead.
     */
    private final Node configNode;

    /**
     * The four man-minute checkboxes map one to one onto the setIncludeMMSheet,
     * setIncludeProductMMSheet, setIncludeGroupMMSheet and setIncludeComponentMMSheet flags in
     * loadData.
     */
    private TitledItem<CheckBox> includeManMinutes;
    private TitledItem<CheckBox> includeProductMM;
    private TitledItem<CheckBox> includeGroupMM;
    private TitledItem<CheckBox> includeComponentMM;
    
    private TitledItem<CheckBox> includeCosts;

    private TitledItem<CheckBox> includeMealPlanAndStowingListData;

    private TitledItem<ComboBox> includeTender;

    private TitledItem<CheckBox> resolveRecipesToArticles;

    private TitledItem<CheckBox> splitCostCenters;

    /**
     * Set to true by the rights loader only when the module's field rights contain
     * SHOW_PRODUCTION_COSTS; gates the cost checkbox and whether its state is sent at all.
     */
    private boolean showProductionCosts = false;

    /**
     * Set to true only when the field rights contain PRINT_EXTERNAL_COST_FACT_SHEET; without it
     * the tender selector is disabled and loadData always requests productive values.
     */
    private boolean printExternalCostFactSheet = false;

    public ExportProductCatalogProductFactSheetComponent(final Node<ProductCatalogLight> node) {
	super(false, false, false, null);
	this.currentProduct = node;
	// Scans each field right of the product catalog module for the current user and matches by
	// field name. A right that matches neither name is ignored, and duplicate entries just set the
	// same flag again.
	Runnable loadRights = new Runnable() {

	    @Override
	    public void run() {
		UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class)
			.getCurrentUser();
		ModuleAccessRightComplete moduleRight = HUDToolkit.getCurrentAccessRight(
			ProductCatalogAccess.MODULE_PRODUCT_CATALOG, user);
		for (DataFieldAccessRightComplete fieldRight : moduleRight.getFieldAccessRights()) {
		    if (fieldRight.getField().getName().equals(ProductCatalogAccess.SHOW_PRODUCTION_COSTS.getName())) {
			showProductionCosts = true;
		    } else if (fieldRight.getField().getName()
			    .equals(ProductCatalogAccess.PRINT_EXTERNAL_COST_FACT_SHEET.getName())) {
			printExternalCostFactSheet = true;
		    }
		}
	    }
	};
	// The flags this runnable sets are read by insertElements and setEnabled, so it must have run
	// before those are called; if it has not, both flags stay false and the cost and tender
	// controls start disabled.
	loadBeforeShowing(loadRights);
	// Built with a null DTO and a due date of "now". It is turned into a node once and kept for
	// the popup's lifetime.
	ProductFactSheetReportConfiguration<ProductVariantReference> config = new ProductFactSheetReportConfiguration(
		null);
	config.setDueDate(new Timestamp(System.currentTimeMillis()));
	this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    @Override
    public void insertElements() {
	// The layout is installed before the controls exist, so its null checks skip any row not
	// created yet.
	getViewContainer().setLayout(new Layout());
	createComponents();

	// Font and colour read from the look-and-feel attributes, applied only to the cost checkbox
	// title below.
	Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
		LafLoader.getLafLoader().getAttribute("default_font_size"),
		LafLoader.getLafLoader().getAttribute("default_font_type"));
	Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"default_foreground_color"));

	// DueDate sub components
	Node<Date> dNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false,
		false);
	this.dueDate = new TitledItem<DateChooser>(new DateChooser(dNode), Words.DueDate,
		TitledItemOrientation.NORTH);
	// Marks the chooser as holding a timestamp, which is why loadData accepts both a Date and a
	// Timestamp from its node.
	this.dueDate.getElement().setIsTimestamp(true);
	this.sep1 = new HorizontalSeparator();

	// Options sub components
	this.printOptionTitle = new TextLabel(WordsToolkit.toUpperCase(Words.Options));

	this.printOptionTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
		"default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
		.getAttribute("default_titled_item_font_type")));
	this.printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"default_titled_item_foreground")));

	this.includeCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCostsSalesPrice,
		TitledItemOrientation.EAST);
	this.includeCosts.setTitleFont(f);
	this.includeCosts.setTitleForeground(fb);
	
	// The cost checkbox starts checked only for users holding the production-costs right.
	this.includeCosts.getElement().setChecked(showProductionCosts);
	this.includeCosts.getElement().addButtonListener(this);

	this.includeTender = new TitledItem<ComboBox>(new ComboBox(), Words.Tender, TitledItemOrientation.NORTH);
	this.includeTender.getElement().addItem(Words.All);
	this.includeTender.getElement().addItem(Words.Tender);
	this.includeTender.getElement().addItem(Words.Productive);
	// Without the external cost right the combo is preset to Productive, matching the false that
	// loadData sends in that case.
	if (!printExternalCostFactSheet) {
	    this.includeTender.getElement().setSelectedItem(Words.Productive);
	}

	this.includeMealPlanAndStowingListData = new TitledItem<CheckBox>(new CheckBox(),
		Words.IncludeMealPlanAndStowingList, TitledItemOrientation.EAST);
	this.includeManMinutes = new TitledItem<CheckBox>(new CheckBox(),
		Words.IncludeManMinutesSheet, TitledItemOrientation.EAST);
	this.includeProductMM = new TitledItem<CheckBox>(new CheckBox(),
		Words.IncludeProductMmSheet, TitledItemOrientation.EAST);
	this.includeGroupMM = new TitledItem<CheckBox>(new CheckBox(),
		Words.IncludeGroupMmSheet, TitledItemOrientation.EAST);
	this.includeComponentMM = new TitledItem<CheckBox>(new CheckBox(),
		Words.IncludeComponentMmSheet, TitledItemOrientation.EAST);
	this.resolveRecipesToArticles = new TitledItem<CheckBox>(new CheckBox(),
		Words.ResolveRecipesToArticles, TitledItemOrientation.EAST);
	this.splitCostCenters = new TitledItem<CheckBox>(new CheckBox(), Words.SplitDepartments, TitledItemOrientation.EAST);

	// add
	getViewContainer().add(dueDate);
	getViewContainer().add(sep1);
	getViewContainer().add(printOptionTitle);
	getViewContainer().add(includeCosts);
	getViewContainer().add(includeTender);
	getViewContainer().add(includeMealPlanAndStowingListData);
	getViewContainer().add(includeManMinutes);
	getViewContainer().add(includeProductMM);
	getViewContainer().add(includeGroupMM);
	getViewContainer().add(includeComponentMM);
	getViewContainer().add(resolveRecipesToArticles);
	getViewContainer().add(splitCostCenters);

	// Applies the rights-based enabling to the freshly built controls.
	setEnabled(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
	this.sep1.setEnabled(isEnabled);
	this.printOptionTitle.setEnabled(isEnabled);
	// Even when the whole popup is enabled, the cost checkbox stays disabled unless
	// showProductionCosts is true; for example setEnabled(true) with the flag false leaves it
	// greyed out.
	this.includeCosts.setEnabled(isEnabled && this.showProductionCosts);
	// The tender selector follows the external cost fact sheet right in the same way.
	this.includeTender.setEnabled(isEnabled && this.printExternalCostFactSheet);
	this.includeMealPlanAndStowingListData.setEnabled(isEnabled);
	this.resolveRecipesToArticles.setEnabled(isEnabled);
	this.includeManMinutes.setEnabled(isEnabled);
	this.includeProductMM.setEnabled(isEnabled);
	this.includeGroupMM.setEnabled(isEnabled);
	this.includeComponentMM.setEnabled(isEnabled);
	this.splitCostCenters.setEnabled(isEnabled);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
	// Each property is a name/value pair; names are matched exactly and unknown names are ignored,
	// so a configuration missing a key leaves that checkbox as it was.
	for (String[] s : conf.getProperties()) {
	    String n = s[0];
	    String v = s[1];
	    // Boolean.valueOf gives true only for "true" ignoring case; any other string, or null,
	    // gives false, so ["costs","TRUE"] checks the box and ["costs","yes"] clears it.
	    Boolean b = Boolean.valueOf(v);
	    if (n.equals("costs")) {
		// This can check the cost box for a user without the costs right, but loadData only reads
		// it when showProductionCosts is true.
		this.includeCosts.getElement().setChecked(b);
	    }
	    if (n.equals("mp_stowing")) {
		this.includeMealPlanAndStowingListData.getElement().setChecked(b);
	    }
	    if (n.equals("resolveRecipesToArticles")) {
		this.resolveRecipesToArticles.getElement().setChecked(b);
	    }
	    if (n.equals("splitCostCenters")) {
		this.splitCostCenters.getElement().setChecked(b);
	    }
	    if (n.equals("manMinutes")) {
		this.includeManMinutes.getElement().setChecked(b);
	    }
	    if (n.equals("includeProductMM")) {
		this.includeProductMM.getElement().setChecked(b);
	    }
	    if (n.equals("includeGroupMM")) {
		this.includeGroupMM.getElement().setChecked(b);
	    }
	    if (n.equals("includeComponentMM")) {
		this.includeComponentMM.getElement().setChecked(b);
	    }
	}
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
	// Writes the same eight keys that updateConfiguration reads, storing each state as "true" or
	// "false"; the due date and the tender choice are not saved.
	FilterChainConfiguration conf = new FilterChainConfiguration();
	conf.addProperty("costs", this.includeCosts.getElement().isChecked() + "");
	conf.addProperty("mp_stowing", this.includeMealPlanAndStowingListData.getElement().isChecked() + "");
	conf.addProperty("resolveRecipesToArticles", this.resolveRecipesToArticles.getElement().isChecked() + "");
	conf.addProperty("splitCostCenters", this.splitCostCenters.getElement().isChecked() + "");
	conf.addProperty("manMinutes", this.includeManMinutes.getElement().isChecked() + "");
	conf.addProperty("includeProductMM", this.includeProductMM.getElement().isChecked() + "");
	conf.addProperty("includeGroupMM", this.includeGroupMM.getElement().isChecked() + "");
	conf.addProperty("includeComponentMM", this.includeComponentMM.getElement().isChecked() + "");
	return conf;
    }

    /**
     * Stacks the rows top to bottom below the inherited components, each one full width minus a
     * border on both sides.
     */
    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {
	    // y is the bottom edge of the last row placed; each row below starts a gap under it and
	    // moves y to its own bottom.
	    int y = layoutInheritedComponents(parent);

	    if (dueDate != null) {
		// Rows are placed half a border below the previous one, using integer division; with
		// border 10 and y 40 the due date lands at (10, 45), and with border 5 the gap is only 2.
		dueDate.setLocation(border, y + border / 2);
		dueDate.setSize(parent.getWidth() - 2 * border, (int) dueDate.getPreferredSize().getHeight());
		y = dueDate.getY() + dueDate.getHeight();
	    }
	    if (sep1 != null) {
		sep1.setLocation(0, y + border / 2);
		sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());
		y = sep1.getY() + sep1.getHeight();
	    }
	    if (printOptionTitle != null) {
		printOptionTitle.setLocation(border, y + border);
		printOptionTitle.setSize(parent.getWidth() - 2 * border,
			(int) printOptionTitle.getPreferredSize().getHeight());
		y = printOptionTitle.getY() + printOptionTitle.getHeight();
	    }
	    if (ExportProductCatalogProductFactSheetComponent.this.includeCosts != null) {
		ExportProductCatalogProductFactSheetComponent.this.includeCosts.setLocation(
			border,
			y + border / 2);
		ExportProductCatalogProductFactSheetComponent.this.includeCosts.setSize(
			parent.getWidth() - 2
				* border, (int) includeCosts
				.getPreferredSize().getHeight());
		y = ExportProductCatalogProductFactSheetComponent.this.includeCosts.getY() + includeCosts.getHeight();
	    }

	    if (includeMealPlanAndStowingListData != null){
		includeMealPlanAndStowingListData.setLocation(border, y + border/2);
		includeMealPlanAndStowingListData.setSize(parent.getWidth() - 2 * border, (int) includeMealPlanAndStowingListData.getPreferredSize().getHeight());
		y = includeMealPlanAndStowingListData.getY() + includeMealPlanAndStowingListData.getHeight();
	    }
	    
	    if (includeManMinutes != null){
		includeManMinutes.setLocation(border, y + border/2);
		includeManMinutes.setSize(parent.getWidth() - 2 * border, (int) includeManMinutes.getPreferredSize().getHeight());
		y = includeManMinutes.getY() + includeManMinutes.getHeight();
	    }
	    
	   
	    if (includeProductMM != null){
		includeProductMM.setLocation(border, y + border/2);
		includeProductMM.setSize(parent.getWidth() - 2 * border, (int) includeProductMM.getPreferredSize().getHeight());
		y = includeProductMM.getY() + includeProductMM.getHeight();
	    }
	    if (includeGroupMM != null){
		includeGroupMM.setLocation(border, y + border/2);
		includeGroupMM.setSize(parent.getWidth() - 2 * border, (int) includeGroupMM.getPreferredSize().getHeight());
		y = includeGroupMM.getY() + includeGroupMM.getHeight();
	    }
	    if (includeComponentMM != null){
		includeComponentMM.setLocation(border, y + border/2);
		includeComponentMM.setSize(parent.getWidth() - 2 * border, (int) includeComponentMM.getPreferredSize().getHeight());
		y = includeComponentMM.getY() + includeComponentMM.getHeight();
	    }
	    
	    
	    if (includeTender != null) {
		includeTender.setLocation(border, y + border / 2);
		includeTender.setSize(parent.getWidth() - 2 * border,
			(int) includeTender.getPreferredSize().getHeight());
		y = includeTender.getY() + includeTender.getHeight();
	    }
	    if (resolveRecipesToArticles != null) {
		// The last two rows get a full border gap and keep their preferred size instead of
		// stretching to the container width.
		resolveRecipesToArticles.setLocation(border, y + border);
		resolveRecipesToArticles.setSize(resolveRecipesToArticles.getPreferredSize());
		y = resolveRecipesToArticles.getY() + resolveRecipesToArticles.getHeight();
	    }
	    if (splitCostCenters != null) {
		splitCostCenters.setLocation(border, y + border);
		splitCostCenters.setSize(splitCostCenters.getPreferredSize());
		y = splitCostCenters.getY() + splitCostCenters.getHeight();
	    }
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // The preferred height adds up all the rows. The width is a fixed 250 and ignores the
	    // children.
	    int h = getInheritedComponentsHeight();
	    int w = 250;
	    // Starts with one border of padding, then adds each present row's preferred height plus a
	    // gap.
	    h += border;
	    if (dueDate != null) {
		h += dueDate.getPreferredSize().getHeight();
		h += border / 2;
	    }
	    if (sep1 != null) {
		h += sep1.getPreferredSize().getHeight();
		h += border;
	    }
	    if (printOptionTitle != null) {
		h += printOptionTitle.getPreferredSize().getHeight();
		h += border / 2;
	    }
	    if (ExportProductCatalogProductFactSheetComponent.this.includeCosts != null) {
		h += ExportProductCatalogProductFactSheetComponent.this.includeCosts.getPreferredSize().getHeight();
		h += border;
	    }
	    if (includeTender != null) {
		h += includeTender.getPreferredSize().getHeight();
		h += border;
	    }
	    if (includeMealPlanAndStowingListData != null){
		h += includeMealPlanAndStowingListData.getPreferredSize().getHeight();
		h += border;
	    }
	    if (includeManMinutes != null) {
		h += includeManMinutes.getPreferredSize().getHeight();
		h += border;
	    }
	    if (includeProductMM != null) {
		h += includeProductMM.getPreferredSize().getHeight();
		h += border;
	    }
	    if (includeGroupMM != null) {
		h += includeGroupMM.getPreferredSize().getHeight();
		h += border;
	    }
	    if (includeComponentMM != null) {
		h += includeComponentMM.getPreferredSize().getHeight();
		h += border;
	    }
	    
	    if (resolveRecipesToArticles != null) {
		h += resolveRecipesToArticles.getPreferredSize().getHeight();
		h += border;
	    }
	    if (splitCostCenters != null) {
		h += splitCostCenters.getPreferredSize().getHeight();
		h += border;
	    }

	    return new Dimension(w, h);
	}
    }

    @Override
    protected String getProgressText() {
	return Words.Export;
    }

    @Override
    public String getTitleString() {
	return Words.ProductFactSheets;
    }

    @Override
    public String getTitleValue() {
	// Reads the title child of the catalog node for display next to the title string.
	return this.currentProduct.getChildNamed(ProductCatalogLight_.title).getValue();
    }

    /**
     * Makes the popup's own rows visible again alongside the inherited ones; each row is checked
     * for null first because kill clears them.
     */
    @Override
    public void addInheritedComponents() {
	super.addInheritedComponents();
	if (dueDate != null) {
	    dueDate.setVisible(true);
	}
	if (sep1 != null) {
	    sep1.setVisible(true);
	}
	if (printOptionTitle != null) {
	    printOptionTitle.setVisible(true);
	}
	if (ExportProductCatalogProductFactSheetComponent.this.includeCosts != null) {
	    ExportProductCatalogProductFactSheetComponent.this.includeCosts.setVisible(true);
	}
	if (includeTender != null) {
	    includeTender.setVisible(true);
	}
	if (includeMealPlanAndStowingListData != null){
	    includeMealPlanAndStowingListData.setVisible(true);
	}

	if (resolveRecipesToArticles != null) {
	    resolveRecipesToArticles.setVisible(true);
	}
	if (splitCostCenters != null) {
	    splitCostCenters.setVisible(true);
	}
    }

    /**
     * Hides the popup's rows together with the inherited ones, again skipping any row already
     * cleared by kill.
     */
    @Override
    public void removeInheritedComponents() {
	super.removeInheritedComponents();
	if (dueDate != null) {
	    dueDate.setVisible(false);
	}
	if (sep1 != null) {
	    sep1.setVisible(false);
	}
	if (printOptionTitle != null) {
	    printOptionTitle.setVisible(false);
	}
	if (ExportProductCatalogProductFactSheetComponent.this.includeCosts != null) {
	    ExportProductCatalogProductFactSheetComponent.this.includeCosts.setVisible(false);
	}
	if (includeTender != null) {
	    includeTender.setVisible(false);
	}
	if (includeMealPlanAndStowingListData != null){
	    includeMealPlanAndStowingListData.setVisible(false);
	}

	if (resolveRecipesToArticles != null) {
	    resolveRecipesToArticles.setVisible(false);
	}
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
	// Returns an empty array for every action; the export result reaches the user through the job,
	// not through these values.
	Object[] o = new Object[0];
	return o;
    }

    @Override
    public void kill() {
	// A second call returns at once, so each child is killed only once.
	if (isKilled()) {
	    return;
	}
	super.kill();

	if (this.printOptionTitle != null) {
	    this.printOptionTitle.kill();
	}

	if (this.dueDate != null) {
	    this.dueDate.kill();
	}
	if (this.sep1 != null) {
	    this.sep1.kill();
	}
	if (includeCosts != null) {
	    includeCosts.kill();
	}
	if (includeTender != null) {
	    includeTender.kill();
	}
	if (includeMealPlanAndStowingListData != null){
	    includeMealPlanAndStowingListData.kill();
	}

	if (resolveRecipesToArticles != null) {
	    resolveRecipesToArticles.kill();
	}
	if (includeManMinutes != null){
	    includeManMinutes.kill();
	}
	
	if (includeProductMM != null){
	    includeProductMM.kill();
	}
	if (includeGroupMM != null){
	    includeGroupMM.kill();
	}
	if (includeComponentMM != null){
	    includeComponentMM.kill();
	}
	
	if (splitCostCenters != null) {
	    splitCostCenters.kill();
	}
	// Clearing the fields after killing them makes the layout, visibility and kill methods skip
	// these rows from now on.
	includeMealPlanAndStowingListData = null;
	includeTender = null;
	printOptionTitle = null;
	dueDate = null;
	sep1 = null;
	includeCosts = null;
	resolveRecipesToArticles = null;
	splitCostCenters = null;
	includeManMinutes = null;
	
	includeProductMM =null;
	includeGroupMM =null;
	includeComponentMM =null;
	
    }

    @Override
    public boolean isClosableWithEnter() {
	// Pressing Enter does not close this popup.
	return false;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	// Enables the preview button on the inner popup as soon as it is attached.
	ip.enablePreviewButton();
    }

    @Override
    public boolean isInnerComponent(Component c) {
	return super.isInnerComponent(c);
    }

    /**
     * The background job that runs the export; it keeps the popup as its RemoteLoader and reads
     * the popup's controls and flags directly.
     */
    private class ProcessingLoader extends ThreadSafeExecutable {

	private ExportProductCatalogProductFactSheetComponent inv;

	public ProcessingLoader(ExportProductCatalogProductFactSheetComponent r) {
	    super(r);
	    this.inv = r;
	}

	@Override
	public RemoteLoader getInvoker() {
	    return this.inv;
	}

	@Override
	public long getID() {
	    // Returns a fixed id of 0 for every instance.
	    return 0L;
	}

	@Override
	public Node<?> loadData() throws Exception {
	    log.info("Product Catalog (client): start generation");
	    // Commits the configuration node before the request is built.
	    configNode.commit();
	    Date date = null;
	    // The chooser node may hold a java.sql.Date or, since it is marked as a timestamp, a
	    // Timestamp, which is converted through its milliseconds; any other value, null included,
	    // falls back to the current time.
	    if (dueDate.getElement().getNode().getValue() instanceof Date) {
		date = ((Date) dueDate.getElement().getNode().getValue());
	    } else if (dueDate.getElement().getNode().getValue() instanceof Timestamp) {
		date = new Date(((Timestamp) dueDate.getElement().getNode().getValue()).getTime());
	    } else {
		date = new Date(System.currentTimeMillis());
	    }
	    List<ProductCatalogReference> catalogs = new ArrayList<ProductCatalogReference>();
	    // The list holds exactly one reference, the id of the catalog this popup was opened for.
	    catalogs.add(new ProductCatalogReference(currentProduct.getValue().getId()));
	    boolean showCosts = false;
	    // Without the production-costs right, costs are never requested, whatever the checkbox
	    // holds.
	    if (showProductionCosts) {
		showCosts = includeCosts.getElement().isChecked();
	    }
	    boolean includeMP_STW = false;
	    // The null checks here and below make these flags default to false if the row no longer
	    // exists.
	    if (includeMealPlanAndStowingListData != null){
		includeMP_STW = includeMealPlanAndStowingListData.getElement().isChecked();
	    }
	    
	    boolean manMinutes = includeManMinutes.getElement().isChecked();
	    boolean includeProductMMSheet = includeProductMM.getElement().isChecked();
	    boolean includeGroupMMSheet = includeGroupMM.getElement().isChecked();
	    boolean includeComponentMMSheet = includeComponentMM.getElement().isChecked();
	    
	    // null means both tendered and productive values
	    Boolean showTender = false;
	    if (!printExternalCostFactSheet) {
		showTender = false;
	    } else if (includeTender.getElement().getSelectedItem().equals(Words.All)) {
		showTender = null;
	    } else if (includeTender.getElement().getSelectedItem().equals(Words.Tender)) {
		showTender = true;
	    } else if (includeTender.getElement().getSelectedItem().equals(Words.Productive)) {
		showTender = false;
	    }

	    boolean resolveRecipes = resolveRecipesToArticles != null ? resolveRecipesToArticles.getElement().isChecked() : false;


	    boolean splitDepartments = splitCostCenters != null ? splitCostCenters.getElement().isChecked() : false;
	    // Carries every option read above plus a reference to the same catalog as the DTO; the
	    // catalog also goes in the list passed separately to the service.
	    ProductFactSheetsReportConfiguration<ProductCatalogReference> configuration = new ProductFactSheetsReportConfiguration<ProductCatalogReference>();
	    configuration.setDueDate(date);
	    configuration.setIncludeCosts(showCosts);
	    configuration.setIncludeMpAndStwUsage(includeMP_STW);
	    configuration.setResolveRecipesToArticles(resolveRecipes);
	    configuration.setIncludeMMSheet(manMinutes);
	    configuration.setShowProductComponentDepartmentsSeperately(splitDepartments);
	    configuration.setIncludeProductMMSheet(includeProductMMSheet);
	    configuration.setIncludeGroupMMSheet(includeGroupMMSheet);
	    configuration.setIncludeComponentMMSheet(includeComponentMMSheet);
	    configuration.setShowTender(showTender);
	    configuration.setDto(new ProductCatalogReference(currentProduct.getValue().getId()));
	    log.info("Product Catalog (client): send request to server");
	    // A blocking server call that runs on the job's thread and returns the generated file
	    // wrapped in a node.
	    PegasusFileComplete t = ServiceManagerRegistry
		    .getService(ProductReportServiceManager.class).createProductFactSheetExportForCatalogs(
		    new ListWrapper<ProductCatalogReference>(catalogs), configuration).getValue();
	    log.info("Product Catalog (client): report received, send it to desktop");
	    // Passes the received file on for delivery to the desktop.
	    processFile(t);
	    // A node holding true marks the job as done; the export itself has already been delivered
	    // by processFile.
	    Node<Boolean> b = new Node<Boolean>();
	    b.setValue(true, 0);
	    log.info("Product Catalog (client): all done");
	    return b;
	}
    }

    @Override
    public ThreadSafeExecutable getJob() {
	// Each call creates a new loader bound to this popup.
	return new ProcessingLoader(this);
    }

    @Override
    public Node<ProductCatalogLight> getCurrentNode() {
	return this.currentProduct;
    }

    @Override
    public BatchJob<ProductCatalogLight> createBatchJob(Node<ProductCatalogLight> value, ThreadSafeExecutable job) {
	// No batch job is built for this export; the method returns null whatever the arguments are.
	return null;
    }

}
