/*
 * Offers a popup that exports product fact sheets for a single meal plan. It builds a vertical
 * stack of option controls, restores and saves their states as filter-chain properties, and on
 * execution turns them into a report configuration sent to the product report service. Two
 * permission flags, read from the user's meal-plan module rights by a loader handed to
 * loadBeforeShowing, limit the cost checkbox and the tender selector both in setEnabled and when
 * the job reads the options. The controls exist only once insertElements has run, and kill
 * releases them and sets them to null.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.mealplan.factsheets;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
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
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;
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

public class ExportMealPlanProductFactSheetComponent extends DefaultScrollablePrintPopup2<MealPlanLight> implements
	ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Places the option controls in one column below whatever the inherited components use, and
     * reports a fixed-width preferred size for that column.
     */
    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {
	    // y is a running bottom edge: each control is placed a gap below the previous one and then
	    // moves y to its own bottom. With border 10, inherited height 100 and a 40px date chooser,
	    // dueDate sits at y 105 and y becomes 145, so sep1 sits at 150.
	    int y = layoutInheritedComponents(parent);
	    if (dueDate != null) {
		// Each block is guarded by a null check because kill sets these fields to null, so a
		// layout pass after kill skips them instead of failing.
		dueDate.setLocation(border, y + border / 2);
		dueDate.setSize(parent.getWidth() - 2 * border, (int) dueDate.getPreferredSize().getHeight());
		y = dueDate.getY() + dueDate.getHeight();
	    }
	    if (sep1 != null) {
		// The separator starts at x 0 and spans the full parent width, unlike the other controls,
		// which are inset by border on both sides.
		sep1.setLocation(0, y + border / 2);
		sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());
		y = sep1.getY() + sep1.getHeight();
	    }
	    if (printOptionTitle != null) {
		printOptionTitle.setLocation(border, y + border);
		printOptionTitle.setSize(parent.getWidth() - 2 * border, (int) printOptionTitle.getPreferredSize()
			.getHeight());
		y = printOptionTitle.getY() + printOptionTitle.getHeight();
	    }
	    if (includeCosts != null) {
		includeCosts.setLocation(border, y + border / 2);
		includeCosts.setSize(parent.getWidth() - 2 * border, (int) includeCosts.getPreferredSize().getHeight());
		y = includeCosts.getY() + includeCosts.getHeight();
	    }
	    if (includeMealPlanAndStowingListData != null) {
		includeMealPlanAndStowingListData.setLocation(border, y + border / 2);
		includeMealPlanAndStowingListData.setSize(parent.getWidth() - 2 * border,
			(int) includeMealPlanAndStowingListData.getPreferredSize().getHeight());
		y = includeMealPlanAndStowingListData.getY() + includeMealPlanAndStowingListData.getHeight();
	    }
	    if (includeManMinutes != null) {
		includeManMinutes.setLocation(border, y + border / 2);
		includeManMinutes.setSize(parent.getWidth() - 2 * border,
			(int) includeManMinutes.getPreferredSize().getHeight());
		y = includeManMinutes.getY() + includeManMinutes.getHeight();
	    }
	    if (includeProductMM != null) {
		includeProductMM.setLocation(border, y + border / 2);
		includeProductMM.setSize(parent.getWidth() - 2 * border,
			(int) includeProductMM.getPreferredSize().getHeight());
		y = includeProductMM.getY() + includeProductMM.getHeight();
	    }
	    if (includeGroupMM != null) {
		includeGroupMM.setLocation(border, y + border / 2);
		includeGroupMM.setSize(parent.getWidth() - 2 * border,
			(int) includeGroupMM.getPreferredSize().getHeight());
		y = includeGroupMM.getY() + includeGroupMM.getHeight();
	    }
	    if (includeComponentMM != null) {
		includeComponentMM.setLocation(border, y + border / 2);
		includeComponentMM.setSize(parent.getWidth() - 2 * border,
			(int) includeComponentMM.getPreferredSize().getHeight());
		y = includeComponentMM.getY() + includeComponentMM.getHeight();
	    }
	    if (includeTender != null) {
		includeTender.setLocation(border, y + border / 2);
		includeTender.setSize(parent.getWidth() - 2 * border,
			(int) includeTender.getPreferredSize().getHeight());
		y = includeTender.getY() + includeTender.getHeight();
	    }
	    if (resolveRecipesToArticles != null) {
		// These last two checkboxes get a full border gap and keep their preferred width instead
		// of being stretched to the parent width.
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
	    // The height sum counts dueDate, sep1, printOptionTitle, includeCosts, includeTender,
	    // includeMealPlanAndStowingListData, resolveRecipesToArticles, the four man-minute boxes
	    // and splitCostCenters, so it covers the stack that layoutContainer places.
	    int h = getInheritedComponentsHeight();
	    // Only the height depends on the controls; the width stays at 250 whatever they prefer.
	    int w = 250; // default width: 250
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
	    if (includeCosts != null) {
		h += includeCosts.getPreferredSize().getHeight();
		h += border;
	    }
	    if (includeTender != null) {
		h += includeTender.getPreferredSize().getHeight();
		h += border;
	    }
	    if (includeMealPlanAndStowingListData != null) {
		h += includeMealPlanAndStowingListData.getPreferredSize().getHeight();
		h += border;
	    }
	    if (resolveRecipesToArticles != null) {
		h += resolveRecipesToArticles.getPreferredSize().getHeight();
		h += border;
	    }
	    if (includeManMinutes != null) {
		h += includeManMinutes.getPreferredSize().getHeight();
		h += border / 2;
	    }
	    if (includeProductMM != null) {
		h += includeProductMM.getPreferredSize().getHeight();
		h += border / 2;
	    }
	    if (includeGroupMM != null) {
		h += includeGroupMM.getPreferredSize().getHeight();
		h += border / 2;
	    }
	    if (includeComponentMM != null) {
		h += includeComponentMM.getPreferredSize().getHeight();
		h += border / 2;
	    }
	    if (splitCostCenters != null) {
		h += splitCostCenters.getPreferredSize().getHeight();
		h += border;
	    }
	    return new Dimension(w, h);
	}

    }

    /**
     * Holds the meal plan being exported: its value is the only entry in the list sent to the
     * service, and its name child gives the title value.
     */
    private final Node<MealPlanLight> currentProduct;

    /**
     * Node wrapping a fact-sheet configuration that is stamped with the construction time;
     * loadData commits it before building the request.
     */
    private final Node configNode;

    private TitledItem<DateChooser> dueDate;

    private HorizontalSeparator sep1;

    private TextLabel printOptionTitle;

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
     * Set to true by the constructor's loader when the user's meal-plan rights contain the
     * show-production-costs field; nothing resets it to false.
     */
    private boolean showProductionCosts = false;

    /**
     * Set to true by the loader when the print-external-cost-fact-sheet right is present; it
     * decides whether the tender selector is usable and whether its choice is read.
     */
    private boolean printExternalCostFactSheet = false;

    public ExportMealPlanProductFactSheetComponent(Node<MealPlanLight> node) {
	super(false, false, false, null);
	this.currentProduct = node;

	// Scans every field access right of the meal-plan module for the current user and matches on
	// field name, so each flag reflects only whether a matching entry exists.
	Runnable r = () -> {
	    UserServiceManager userService = ServiceManagerRegistry.getService(UserServiceManager.class);
	    UserComplete user = userService.getCurrentUser();
	    ModuleAccessRightComplete r1 = HUDToolkit.getCurrentAccessRight(MealPlanAccess.MODULE_MEAL_PLAN, user);
	    for (DataFieldAccessRightComplete a : r1.getFieldAccessRights()) {
		if (a.getField().getName().equals(MealPlanAccess.SHOW_PRODUCTION_COSTS.getName())) {
		    showProductionCosts = true;
		} else if (a.getField().getName().equals(MealPlanAccess.PRINT_EXTERNAL_COST_FACT_SHEET.getName())) {
		    printExternalCostFactSheet = true;
		}
	    }
	};
	// The flags are used during insertElements (the cost box's initial check and the tender
	// default), so those defaults are only right if this loader has run first.
	loadBeforeShowing(r);

	// The configuration gets a null argument and the current time as due date.
	ProductFactSheetReportConfiguration<ProductVariantReference> config = new ProductFactSheetReportConfiguration<ProductVariantReference>(
		null);
	config.setDueDate(new Timestamp(System.currentTimeMillis()));
	configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    @Override
    public void addInheritedComponents() {
	// Shows the option controls again after the superclass restores its own; the null checks allow
	// for controls that were never built or were already released by kill.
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
	if (includeCosts != null) {
	    includeCosts.setVisible(true);
	}
	if (includeTender != null) {
	    includeTender.setVisible(true);
	}
	if (includeMealPlanAndStowingListData != null) {
	    includeMealPlanAndStowingListData.setVisible(true);
	}
	if (resolveRecipesToArticles != null) {
	    resolveRecipesToArticles.setVisible(true);
	}
	if (splitCostCenters != null) {
	    splitCostCenters.setVisible(true);
	}

    }

    @Override
    public boolean isClosableWithEnter() {
	// Returns false, so pressing Enter does not close this popup.
	return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
	return super.isInnerComponent(c);
    }

    @Override
    public void insertElements() {
	// The custom layout is installed before any control exists; since it skips null fields, a
	// layout pass at this point does no harm.
	getViewContainer().setLayout(new ExportMealPlanProductFactSheetComponent.Layout());
	createComponents();

	// Font and colour for the checkbox titles come from the look-and-feel default font attributes.
	Font f = AttributesConverter.getFont4String(
		LafLoader.getLafLoader().getAttribute("default_font"),
		LafLoader.getLafLoader().getAttribute("default_font_size"),
		LafLoader.getLafLoader().getAttribute("default_font_type"));
	Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"default_foreground_color"));

	// The chooser starts on today as a java.sql.Date, but it is switched to timestamp mode below,
	// so later its node may hold a Timestamp instead; loadData deals with both.
	Node<Date> dNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false,
		false);
	dueDate = new TitledItem<DateChooser>(new DateChooser(dNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
	dueDate.getElement().setIsTimestamp(true);

	sep1 = new HorizontalSeparator();

	// Section heading text, upper-cased and styled with the titled-item font type and foreground.
	printOptionTitle = new TextLabel(WordsToolkit.toUpperCase(Words.Options));
	printOptionTitle.setFont(AttributesConverter.getFont4String(
		LafLoader.getLafLoader().getAttribute("default_font"),
		LafLoader.getLafLoader().getAttribute("default_font_size"),
		LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
	printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"default_titled_item_foreground")));

	includeCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCostsSalesPrice,
		TitledItem.TitledItemOrientation.EAST);
	includeCosts.setTitleFont(f);
	includeCosts.setTitleForeground(fb);
	// Initially checked only if the cost right was already found; setEnabled also disables the box
	// without that right.
	includeCosts.getElement().setChecked(showProductionCosts);
	includeCosts.getElement().addButtonListener(this);

	includeTender = new TitledItem<>(new ComboBox(), Words.Tender, TitledItem.TitledItemOrientation.NORTH);
	// The three entries map to the tri-state tender filter in loadData: All to null, Tender to
	// true, Productive to false.
	includeTender.getElement().addItem(Words.All);
	includeTender.getElement().addItem(Words.Tender);
	includeTender.getElement().addItem(Words.Productive);
	// Without the external-cost right the selector is forced to Productive, which matches the
	// false value loadData uses in that case anyway.
	if (!printExternalCostFactSheet) {
	    includeTender.getElement().setSelectedItem(Words.Productive);
	}

	includeMealPlanAndStowingListData = new TitledItem<CheckBox>(new CheckBox(),
		Words.IncludeMealPlanAndStowingList, TitledItem.TitledItemOrientation.EAST);

	includeManMinutes = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeManMinutesSheet,
		TitledItem.TitledItemOrientation.EAST);

	includeProductMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeProductMmSheet,
		TitledItem.TitledItemOrientation.EAST);

	includeGroupMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeGroupMmSheet,
		TitledItem.TitledItemOrientation.EAST);

	includeComponentMM = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeComponentMmSheet,
		TitledItem.TitledItemOrientation.EAST);

	resolveRecipesToArticles = new TitledItem<CheckBox>(new CheckBox(), Words.ResolveRecipesToArticles,
		TitledItem.TitledItemOrientation.EAST);

	splitCostCenters = new TitledItem<CheckBox>(new CheckBox(), Words.SplitDepartments,
		TitledItem.TitledItemOrientation.EAST);

	// Order of adding has no effect on placement, since the layout positions each field
	// explicitly.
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

	// Must run after all controls are created, because setEnabled dereferences each of them
	// without a null check.
	setEnabled(true);
    }

    @Override
    public void kill() {
	// Guard makes kill idempotent: a second call returns before releasing children that are
	// already null.
	if (isKilled()) {
	    return;
	}
	super.kill();
	if (printOptionTitle != null) {
	    printOptionTitle.kill();
	}
	if (dueDate != null) {
	    dueDate.kill();
	}
	if (sep1 != null) {
	    sep1.kill();
	}
	if (includeCosts != null) {
	    includeCosts.kill();
	}
	if (includeTender != null) {
	    includeTender.kill();
	}
	if (includeMealPlanAndStowingListData != null) {
	    includeMealPlanAndStowingListData.kill();
	}
	if (resolveRecipesToArticles != null) {
	    resolveRecipesToArticles.kill();
	}
	if (includeManMinutes != null) {
	    includeManMinutes.kill();
	}
	if (includeProductMM != null) {
	    includeProductMM.kill();
	}
	if (includeGroupMM != null) {
	    includeGroupMM.kill();
	}
	if (includeComponentMM != null) {
	    includeComponentMM.kill();
	}
	if (splitCostCenters != null) {
	    splitCostCenters.kill();
	}

	// Clearing the fields after killing them lets the null-guarded methods and the layout skip the
	// released controls.
	includeMealPlanAndStowingListData = null;
	includeTender = null;

	printOptionTitle = null;
	dueDate = null;
	sep1 = null;
	includeCosts = null;
	resolveRecipesToArticles = null;
	splitCostCenters = null;
	includeManMinutes = null;
	includeProductMM = null;
	includeGroupMM = null;
	includeComponentMM = null;

    }

    @Override
    public void removeInheritedComponents() {
	// Hides the option controls along with the superclass's inherited components, mirroring
	// addInheritedComponents.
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
	if (includeCosts != null) {
	    includeCosts.setVisible(false);
	}
	if (includeTender != null) {
	    includeTender.setVisible(false);
	}
	if (includeMealPlanAndStowingListData != null) {
	    includeMealPlanAndStowingListData.setVisible(false);
	}
	if (resolveRecipesToArticles != null) {
	    resolveRecipesToArticles.setVisible(false);
	}

    }

    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
	sep1.setEnabled(isEnabled);
	dueDate.setEnabled(isEnabled);
	printOptionTitle.setEnabled(isEnabled);
	// Permission-gated controls stay disabled without the matching right even when the popup is
	// enabled: with isEnabled true and no cost right, includeCosts ends up disabled.
	includeCosts.setEnabled(isEnabled && showProductionCosts);
	includeTender.setEnabled(isEnabled && printExternalCostFactSheet);
	includeMealPlanAndStowingListData.setEnabled(isEnabled);
	resolveRecipesToArticles.setEnabled(isEnabled);
	includeManMinutes.setEnabled(isEnabled);
	includeProductMM.setEnabled(isEnabled);
	includeGroupMM.setEnabled(isEnabled);
	includeComponentMM.setEnabled(isEnabled);
	splitCostCenters.setEnabled(isEnabled);
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
	// Returns an empty array; the export result is delivered by processFile inside the job, not
	// through popup values.
	Object[] o = new Object[] {};
	return o;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	// Turns on the inner popup's preview button as soon as the popup is attached.
	ip.enablePreviewButton();
    }

    /**
     * Restores checkbox states from saved name/value pairs, using the same keys that
     * createFilterChainConfig writes; unknown keys are ignored and the tender selection and due
     * date are not restored.
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
	for (String[] s : conf.getProperties()) {
	    String n = s[0];
	    String v = s[1];

	    // Boolean.valueOf yields true only for "true" in any letter case; any other text,
	    // including null, gives false.
	    Boolean b = Boolean.valueOf(v);
	    if (n.equals("costs")) {
		// The cost box is restored even without the cost right, but loadData reads it only when
		// showProductionCosts is set.
		includeCosts.getElement().setChecked(b);
	    }
	    if (n.equals("mp_stowing")) {
	        includeMealPlanAndStowingListData.getElement().setChecked(b);
	    }
	    if (n.equals("resolveRecipesToArticles")) {
	        resolveRecipesToArticles.getElement().setChecked(b);
	    }
	    if (n.equals("splitCostCenters")) {
	        splitCostCenters.getElement().setChecked(b);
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
	FilterChainConfiguration conf = new FilterChainConfiguration();

	conf.addProperty("costs", "" + includeCosts.getElement().isChecked());
	conf.addProperty("mp_stowing", "" + includeMealPlanAndStowingListData.getElement().isChecked());
	conf.addProperty("resolveRecipesToArticles", "" + resolveRecipesToArticles.getElement().isChecked());
	conf.addProperty("splitCostCenters", "" + splitCostCenters.getElement().isChecked());
    conf.addProperty("manMinutes", "" + includeManMinutes.getElement().isChecked());
	conf.addProperty("includeProductMM", "" + includeProductMM.getElement().isChecked());
	conf.addProperty("includeGroupMM", "" + includeGroupMM.getElement().isChecked());
	conf.addProperty("includeComponentMM", "" + includeComponentMM.getElement().isChecked());

	return conf;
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
	// The title value is the meal plan's name, read from the name child of the node passed in.
	return currentProduct.getChildNamed(MealPlanLight_.name).getValue();
    }

    @Override
    public ThreadSafeExecutable getJob() {
	// Builds the export job that reads the options, calls the report service and hands the
	// returned file to processFile.
	return new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		configNode.commit();
		Date date = null;
		// The check is against java.sql.Date; a Timestamp is not a java.sql.Date, so
		// timestamp-mode values fall to the next branch and are converted from their milliseconds.
		// Any other value falls back to now.
		if (dueDate.getElement().getNode().getValue() instanceof Date) {
		    date = (Date) dueDate.getElement().getNode().getValue();
		} else if (dueDate.getElement().getNode().getValue() instanceof Timestamp) {
		    date = new Date(((Timestamp) dueDate.getElement().getNode().getValue()).getTime());
		} else {
		    date = new Date(System.currentTimeMillis());
		}

		// The service takes a list, and here it always holds just this one meal plan.
		List<MealPlanLight> catalogs = new ArrayList<>();
		catalogs.add(currentProduct.getValue());
		boolean showCosts = false;
		// Costs are requested only when the user has the cost right and the box is checked;
		// without the right they are off whatever the box shows.
		if (showProductionCosts) {
		    showCosts = includeCosts.getElement().isChecked();
		}

        boolean includeMPandStwStuff = false;
        // Null-guarded read; the man-minute boxes below are read without a guard and need the
        // controls to be alive.
        if (includeMealPlanAndStowingListData != null) {
            includeMPandStwStuff = includeMealPlanAndStowingListData.getElement().isChecked();
        }

        boolean includeManMinutes = ExportMealPlanProductFactSheetComponent.this.includeManMinutes.getElement().isChecked();

		boolean includeProductMM = ExportMealPlanProductFactSheetComponent.this.includeProductMM.getElement().isChecked();
		boolean includeGroupMM = ExportMealPlanProductFactSheetComponent.this.includeGroupMM.getElement().isChecked();
		boolean includeComponentMM = ExportMealPlanProductFactSheetComponent.this.includeComponentMM.getElement().isChecked();

		// null means all products, true only tender, false only productive
		Boolean showTender = false;
		// Without the external-cost right the filter is always false, meaning productive only.
		// With it, "All" gives null, so no filter; a selection that matches none of the three
		// keeps the default false.
		if(!printExternalCostFactSheet) {
		    showTender = false;
		} else {
		    if(includeTender.getElement().getSelectedItem().equals(Words.All)) {
		        showTender = null;
		    } else if(includeTender.getElement().getSelectedItem().equals(Words.Tender)) {
		        showTender = true;
		    } else if(includeTender.getElement().getSelectedItem().equals(Words.Productive)) {
		        showTender = false;
		    }
		}

		// Null-guarded like the stowing-list box: a missing control counts as unchecked.
		boolean resolveRecipes = (resolveRecipesToArticles != null)? resolveRecipesToArticles.getElement().isChecked() : false;
		boolean splitDepartments = (splitCostCenters != null)? splitCostCenters.getElement().isChecked() : false;

		// Assembles the request; splitDepartments feeds the setting that shows product component
		// departments separately.
		ProductFactSheetsReportConfiguration configuration = new ProductFactSheetsReportConfiguration();
		configuration.setDueDate(date);
		configuration.setIncludeCosts(showCosts);
		configuration.setIncludeMpAndStwUsage(includeMPandStwStuff);
		configuration.setResolveRecipesToArticles(resolveRecipes);
		configuration.setIncludeMMSheet(includeManMinutes);
		configuration.setShowProductComponentDepartmentsSeperately(splitDepartments);

		configuration.setIncludeProductMMSheet(includeProductMM);
		configuration.setIncludeGroupMMSheet(includeGroupMM);
		configuration.setIncludeComponentMMSheet(includeComponentMM);


		configuration.setShowTender(showTender);

		// The service returns an optional wrapper; its value, the file or null, is passed straight
		// to processFile.
		OptionalWrapper<PegasusFileComplete> t = ServiceManagerRegistry.getService(ProductReportServiceManager.class)
			.createProductFactSheetExportForMealPlan(new ListWrapper<MealPlanLight>(catalogs), configuration);

		processFile(t.getValue());
		// The returned Boolean node set to true only tells the caller that the job completed; the
		// exported file was already handled above.
		Node<Boolean> b = new Node<Boolean>();
		b.setValue(true, 0);
		return b;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		// The job reports this popup as its invoker.
		return ExportMealPlanProductFactSheetComponent.this;
	    }

	    @Override
	    public long getID() {
		// Every job from this component uses the same id, 0.
		return 0;
	    }

	};
    }

    @Override
    public Node<MealPlanLight> getCurrentNode() {
	// Returns the same meal plan node that the constructor received.
	return currentProduct;
    }

    @Override
    public BatchJob<MealPlanLight> createBatchJob(Node<MealPlanLight> value, ThreadSafeExecutable job) {
	// Returns null, so this component produces no batch job.
	return null;
    }
}
