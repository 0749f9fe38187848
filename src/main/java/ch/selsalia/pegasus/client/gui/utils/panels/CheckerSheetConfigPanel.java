/*
 * Builds a checkbox panel for choosing which checker sheets to print and with which options. It
 * copies those choices into a FlightAnalysisCheckerSheetsConfiguration, to and from a
 * FilterChainConfiguration of name/value strings, and checks them before printing. The checked
 * flags are the only real state: the constructor sets their defaults, and every other method reads
 * or writes those same flags. Parent checkboxes call buttonPressed, which reruns setEnabled so
 * sub-options are enabled only while their parent is checked. The inner Layout stacks items at
 * absolute positions, and its preferred size adds up the same heights and gaps.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisCheckerSheetsConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel is its own ButtonListener: the table, label and forecast checkboxes and the five table
 * variants register it, so a press in any of those groups lands in buttonPressed.
 * updateConfiguration and createFilterChainConfig share one set of property names.
 */
public class CheckerSheetConfigPanel extends ConfigPanel implements Focusable, ButtonListener, UIStateLoadable {

    private static final long  serialVersionUID = 1L;
    /**
     * Base spacing unit in pixels for both layoutContainer and preferredLayoutSize. Gaps use
     * integer division, so with the value 10 they become border/2 = 5, border/4 = 2 and border/8 =
     * 1; any value below 8 makes the border/8 gaps 0.
     */
    protected int              border           = 10;

    /**
     * Heading above the choices and the only item not wrapped in TitledItem<CheckBox>, so no
     * configuration or validation method reads it; setEnabled still toggles it, and its null test
     * gates the whole layout.
     */
    private TextLabel          sheetSelection   = new TextLabel(Words.Selection);
    private TitledItem<CheckBox> overviewSheet;
    private TitledItem<CheckBox> mealRatioSheet;

    /**
     * Master switch for the products-by-equipment table; the five variant checkboxes below and all
     * ten split options are enabled only while it is checked.
     */
    private TitledItem<CheckBox> productByEquipmentSheet;
    /**
     * Five variants of the table. Each one pairs with one class-split and one galley-split option
     * in the next two groups, matched by the name prefix, and each split is enabled only while its
     * variant and the master are both checked.
     */
    private TitledItem<CheckBox> productByEquipmentAll;
    private TitledItem<CheckBox> productByEquipmentMealPlanOnly;
    private TitledItem<CheckBox> productByEquipmentMealPlanWithMealType;
    private TitledItem<CheckBox> productByEquipmentMealPlanWithoutMealType;
    private TitledItem<CheckBox> productByEquipmentStandardOnly;

    /**
     * Class-split options, one per variant in the same order; they are drawn as a second column on
     * the same rows as their variants.
     */
    private TitledItem<CheckBox> productByEquipmentAll_ClassSplit;
    private TitledItem<CheckBox> productByEquipmentMealPlanOnly_ClassSplit;
    private TitledItem<CheckBox> productByEquipmentMealPlanWithMealType_ClassSplit;
    private TitledItem<CheckBox> productByEquipmentMealPlanWithoutMealType_ClassSplit;
    private TitledItem<CheckBox> productByEquipmentStandardOnly_ClassSplit;

    /**
     * Galley-split options, one per variant, drawn as a third column to the right of the
     * class-split column.
     */
    private TitledItem<CheckBox> productByEquipmentAll_splitByGalley;
    private TitledItem<CheckBox> productByEquipmentMealPlanOnly_splitByGalley;
    private TitledItem<CheckBox> productByEquipmentMealPlanWithMealType_splitByGalley;
    private TitledItem<CheckBox> productByEquipmentMealPlanWithoutMealType_splitByGalley;
    private TitledItem<CheckBox> productByEquipmentStandardOnly_splitByGalley;

    /**
     * includeGalleyMap is a sub-option of labelSheet and is enabled only while labelSheet is
     * checked.
     */
    private TitledItem<CheckBox> labelSheet;
    private TitledItem<CheckBox> includeGalleyMap;

    /**
     * deliverySlip, equipmentChecker and productForecast count as sheets in validateBeforePrint;
     * includeAllDepartments is a sub-option of productForecast and does not.
     */
    private TitledItem<CheckBox> deliverySlip;
    private TitledItem<CheckBox> equipmentChecker;
    private TitledItem<CheckBox> productForecast;
    private TitledItem<CheckBox> includeAllDepartments;

    /**
     * Content filters rather than sheets. validateBeforePrint requires includeMeals or
     * includeStandards to be checked; includeArticles alone does not satisfy that rule.
     */
    private TitledItem<CheckBox> includeMeals;
    private TitledItem<CheckBox> includeStandards;
    private TitledItem<CheckBox> includeArticles;
	/**
	 * Holds the configuration last passed to updateConfiguration or built by
	 * createFilterChainConfig; both methods overwrite it.
	 */
	FilterChainConfiguration conf;

    /**
     * Creates every checkbox with its label on the EAST side and sets the defaults. All seven
     * sheet switches, the All variant with both its splits, and the meals, standards and articles
     * filters start checked. includeAllDepartments is set unchecked, and the other variants, their
     * splits and includeGalleyMap keep the CheckBox's own initial state. setEnabled is not called
     * here, so dependent enabled states are first computed when setEnabled or a registered press
     * runs.
     */
    public CheckerSheetConfigPanel() {
        overviewSheet = new TitledItem<CheckBox>(new CheckBox(), Words.Overview, TitledItemOrientation.EAST);
        overviewSheet.getElement().setChecked(true);

        equipmentChecker = new TitledItem<CheckBox>(new CheckBox(), Words.EquipmentChecker,
                TitledItemOrientation.EAST);
        equipmentChecker.getElement().setChecked(true);

        mealRatioSheet = new TitledItem<CheckBox>(new CheckBox(), Words.MealRatioSheet, TitledItemOrientation.EAST);
        mealRatioSheet.getElement().setChecked(true);

        productForecast = new TitledItem<CheckBox>(new CheckBox(), Words.KitchenForecast, TitledItemOrientation.EAST);
        productForecast.getElement().setChecked(true);
        // Registered so that toggling the forecast reruns setEnabled and switches
        // includeAllDepartments on or off.
        productForecast.getElement().addButtonListener(this);

        includeAllDepartments = new TitledItem<CheckBox>(new CheckBox(), Words.AllDepartments,
                TitledItemOrientation.EAST);
        includeAllDepartments.getElement().setChecked(false);

        labelSheet = new TitledItem<CheckBox>(new CheckBox(), Words.Labels, TitledItemOrientation.EAST);
        labelSheet.getElement().setChecked(true);
        // The listener keeps includeGalleyMap's enabled state in step with this checkbox.
        labelSheet.getElement().addButtonListener(this);
        includeGalleyMap = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeGalleyMap, TitledItemOrientation.EAST);
        deliverySlip = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeDeliverySlip, TitledItemOrientation.EAST);
        deliverySlip.getElement().setChecked(true);
        productByEquipmentSheet = new TitledItem<CheckBox>(new CheckBox(), Words.ProductsToEquipmentTable,
                TitledItemOrientation.EAST);
        productByEquipmentSheet.getElement().setChecked(true);
        // Toggling the table master re-evaluates all five variants and their ten split options
        // through buttonPressed.
        productByEquipmentSheet.getElement().addButtonListener(this);
        productByEquipmentAll = new TitledItem<CheckBox>(new CheckBox(), Words.All, TitledItemOrientation.EAST);
        productByEquipmentAll.getElement().setChecked(true);
        productByEquipmentMealPlanOnly = new TitledItem<CheckBox>(new CheckBox(), Words.MealsOnly,
                TitledItemOrientation.EAST);
        productByEquipmentMealPlanWithMealType = new TitledItem<CheckBox>(new CheckBox(), Words.MealsWithMealTypeOnly,
                TitledItemOrientation.EAST);
        productByEquipmentMealPlanWithoutMealType = new TitledItem<CheckBox>(new CheckBox(),
                Words.MealsWithoutMealTypeOnly, TitledItemOrientation.EAST);

        productByEquipmentStandardOnly = new TitledItem<CheckBox>(new CheckBox(), Words.StandardsOnly,
                TitledItemOrientation.EAST);
        // Each variant registers the panel as well, because its own checked state decides whether
        // its two split options are enabled.
        productByEquipmentAll.getElement().addButtonListener(this);
        productByEquipmentMealPlanOnly.getElement().addButtonListener(this);
        productByEquipmentMealPlanWithMealType.getElement().addButtonListener(this);
        productByEquipmentMealPlanWithoutMealType.getElement().addButtonListener(this);
        productByEquipmentStandardOnly.getElement().addButtonListener(this);
        productByEquipmentAll_ClassSplit = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByClass,
                TitledItemOrientation.EAST);
        productByEquipmentAll_ClassSplit.getElement().setChecked(true);
        productByEquipmentMealPlanOnly_ClassSplit = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByClass,
                TitledItemOrientation.EAST);
        productByEquipmentMealPlanWithMealType_ClassSplit = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByClass,
                TitledItemOrientation.EAST);
        productByEquipmentMealPlanWithoutMealType_ClassSplit = new TitledItem<CheckBox>(new CheckBox(),
                Words.SplitByClass, TitledItemOrientation.EAST);
        productByEquipmentStandardOnly_ClassSplit = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByClass,
                TitledItemOrientation.EAST);
        productByEquipmentAll_splitByGalley = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByGalley,
                TitledItemOrientation.EAST);
        productByEquipmentAll_splitByGalley.getElement().setChecked(true);
        productByEquipmentMealPlanOnly_splitByGalley = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByGalley,
                TitledItemOrientation.EAST);
        productByEquipmentMealPlanWithMealType_splitByGalley = new TitledItem<CheckBox>(new CheckBox(),
                Words.SplitByGalley, TitledItemOrientation.EAST);
        productByEquipmentMealPlanWithoutMealType_splitByGalley = new TitledItem<CheckBox>(new CheckBox(),
                Words.SplitByGalley, TitledItemOrientation.EAST);
        productByEquipmentStandardOnly_splitByGalley = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByGalley,
                TitledItemOrientation.EAST);
        // With these three checked and the sheet switches on, validateBeforePrint returns an empty
        // list for the default state.
        includeMeals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMeals, TitledItemOrientation.EAST);
        includeMeals.getElement().setChecked(true);
        includeStandards = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStandard, TitledItemOrientation.EAST);
        includeStandards.getElement().setChecked(true);
        includeArticles = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeArticle, TitledItemOrientation.EAST);
        includeArticles.getElement().setChecked(true);

        // Layout positions items straight from the fields. The add calls below only make the items
        // children of this panel, so their order does not decide where anything is drawn.
        setLayout(new Layout());

        // getFocusComponents builds its own list, so this add order also does not set the focus
        // order.
        add(sheetSelection);
        add(mealRatioSheet);
        add(overviewSheet);
        add(equipmentChecker);
        add(productForecast);
        add(includeAllDepartments);
        add(productByEquipmentSheet);
        add(productByEquipmentAll);
        add(productByEquipmentMealPlanOnly);
        add(productByEquipmentMealPlanWithMealType);
        add(productByEquipmentMealPlanWithoutMealType);
        add(productByEquipmentStandardOnly);
        add(productByEquipmentAll_ClassSplit);
        add(productByEquipmentMealPlanOnly_ClassSplit);
        add(productByEquipmentMealPlanWithMealType_ClassSplit);
        add(productByEquipmentMealPlanWithoutMealType_ClassSplit);
        add(productByEquipmentStandardOnly_ClassSplit);
        add(productByEquipmentAll_splitByGalley);
        add(productByEquipmentMealPlanOnly_splitByGalley);
        add(productByEquipmentMealPlanWithMealType_splitByGalley);
        add(productByEquipmentMealPlanWithoutMealType_splitByGalley);
        add(productByEquipmentStandardOnly_splitByGalley);
        add(labelSheet);
        add(includeGalleyMap);
        add(deliverySlip);
        add(includeMeals);
        add(includeStandards);
        add(includeArticles);
    }

    /**
     * Applies the flag to the panel, then derives each child's state from its parent checkbox, so
     * passing true does not enable everything. For example, if the table master is checked, All is
     * checked and MealsOnly is unchecked, All's two splits are enabled while MealsOnly's two are
     * disabled. Disabling a child leaves its checked flag as it was.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        mealRatioSheet.setEnabled(isEnabled);
        sheetSelection.setEnabled(isEnabled);
        overviewSheet.setEnabled(isEnabled);
        equipmentChecker.setEnabled(isEnabled);
        productForecast.setEnabled(isEnabled);
        // The department choice only matters for the forecast sheet, so it follows productForecast
        // as well as the panel flag.
        includeAllDepartments.setEnabled(isEnabled && productForecast.getElement().isChecked());

        productByEquipmentSheet.setEnabled(isEnabled);
        // One combined gate for the whole table group, used by the five variants and by all ten
        // split options.
        boolean productByEquipment = productByEquipmentSheet.getElement().isChecked() && isEnabled;
        productByEquipmentAll.setEnabled(productByEquipment);
        productByEquipmentMealPlanOnly.setEnabled(productByEquipment);
        productByEquipmentMealPlanWithMealType.setEnabled(productByEquipment);
        productByEquipmentMealPlanWithoutMealType.setEnabled(productByEquipment);
        productByEquipmentStandardOnly.setEnabled(productByEquipment);

        // Each class split needs both the table master and its own variant; the galley splits
        // below use the same pair of conditions.
        productByEquipmentAll_ClassSplit.setEnabled(productByEquipment
                && productByEquipmentAll.getElement().isChecked());
        productByEquipmentMealPlanOnly_ClassSplit.setEnabled(productByEquipment
                && productByEquipmentMealPlanOnly.getElement().isChecked());
        productByEquipmentMealPlanWithMealType_ClassSplit.setEnabled(productByEquipment
                && productByEquipmentMealPlanWithMealType.getElement().isChecked());
        productByEquipmentMealPlanWithoutMealType_ClassSplit.setEnabled(productByEquipment
                && productByEquipmentMealPlanWithoutMealType.getElement().isChecked());
        productByEquipmentStandardOnly_ClassSplit.setEnabled(productByEquipment
                && productByEquipmentStandardOnly.getElement().isChecked());

        productByEquipmentAll_splitByGalley.setEnabled(productByEquipment
                && productByEquipmentAll.getElement().isChecked());
        productByEquipmentMealPlanOnly_splitByGalley.setEnabled(productByEquipment
                && productByEquipmentMealPlanOnly.getElement().isChecked());
        productByEquipmentMealPlanWithMealType_splitByGalley.setEnabled(productByEquipment
                && productByEquipmentMealPlanWithMealType.getElement().isChecked());
        productByEquipmentMealPlanWithoutMealType_splitByGalley.setEnabled(productByEquipment
                && productByEquipmentMealPlanWithoutMealType.getElement().isChecked());
        productByEquipmentStandardOnly_splitByGalley.setEnabled(productByEquipment
                && productByEquipmentStandardOnly.getElement().isChecked());
        labelSheet.setEnabled(isEnabled);

        // The galley map follows the label sheet's checked state.
        includeGalleyMap.setEnabled(labelSheet.getElement().isChecked() && isEnabled);

        deliverySlip.setEnabled(isEnabled);
        includeMeals.setEnabled(isEnabled);
        includeStandards.setEnabled(isEnabled);
        includeArticles.setEnabled(isEnabled);

    }

    /**
     * Ignores which box was pressed and where. It reapplies the panel's current enabled flag,
     * which recomputes every dependent child from the present checked states in one full pass.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        setEnabled(isEnabled());
    }

    /**
     * Collects the checkbox items through CheckedListAdder in the order listed. This puts the
     * forecast and department boxes right after the meal ratio box, not where they appear on
     * screen. sheetSelection is left out.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<>();
        CheckedListAdder.addToList(components, overviewSheet);
        CheckedListAdder.addToList(components, equipmentChecker);
        CheckedListAdder.addToList(components, mealRatioSheet);
        CheckedListAdder.addToList(components, productForecast);
        CheckedListAdder.addToList(components, includeAllDepartments);
        CheckedListAdder.addToList(components, productByEquipmentSheet);
        CheckedListAdder.addToList(components, productByEquipmentAll);
        CheckedListAdder.addToList(components, productByEquipmentMealPlanOnly);
        CheckedListAdder.addToList(components, productByEquipmentMealPlanWithMealType);
        CheckedListAdder.addToList(components, productByEquipmentMealPlanWithoutMealType);
        CheckedListAdder.addToList(components, productByEquipmentStandardOnly);
        CheckedListAdder.addToList(components, productByEquipmentAll_ClassSplit);
        CheckedListAdder.addToList(components, productByEquipmentMealPlanOnly_ClassSplit);
        CheckedListAdder.addToList(components, productByEquipmentMealPlanWithMealType_ClassSplit);
        CheckedListAdder.addToList(components, productByEquipmentMealPlanWithoutMealType_ClassSplit);
        CheckedListAdder.addToList(components, productByEquipmentStandardOnly_ClassSplit);
        CheckedListAdder.addToList(components, productByEquipmentAll_splitByGalley);
        CheckedListAdder.addToList(components, productByEquipmentMealPlanOnly_splitByGalley);
        CheckedListAdder.addToList(components, productByEquipmentMealPlanWithMealType_splitByGalley);
        CheckedListAdder.addToList(components, productByEquipmentMealPlanWithoutMealType_splitByGalley);
        CheckedListAdder.addToList(components, productByEquipmentStandardOnly_splitByGalley);
        CheckedListAdder.addToList(components, labelSheet);
        CheckedListAdder.addToList(components, includeGalleyMap);
        CheckedListAdder.addToList(components, deliverySlip);
        CheckedListAdder.addToList(components, includeMeals);
        CheckedListAdder.addToList(components, includeStandards);
        CheckedListAdder.addToList(components, includeArticles);
        return components;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    /**
     * Returns null, so no child is offered as the select delegate.
     */
    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    /**
     * Initial focus goes to the meal ratio checkbox, which is third in the getFocusComponents
     * list.
     */
    @Override
    public void requestFocusInWindowNow() {
        mealRatioSheet.requestFocusInWindowNow();
    }

    /**
     * Absolute-position layout bound to the outer panel's fields; it ignores the parent argument
     * and gives each item its preferred size. layoutContainer and preferredLayoutSize must list
     * the same rows and gaps, or the reported height will not match the drawn rows.
     */
    private class Layout extends DefaultLayout {

        public Layout() {
            super();
        }

        @Override
        public void layoutContainer(Container parent) {
            // All placement is skipped while sheetSelection is null; the same test in
            // preferredLayoutSize then adds only the trailing border.
            if (sheetSelection != null) {
                sheetSelection.setLocation(border, 0);
                sheetSelection.setSize(sheetSelection.getPreferredSize());

                // Each row's y is the previous row's bottom plus a gap, so these statements must
                // stay in top-to-bottom order. A row moved above the one it reads would use that
                // row's bounds from the last layout pass. With border 10 and a heading 15 pixels
                // high, overviewSheet lands at y = 0 + 15 + 5 = 20.
                overviewSheet.setLocation(border, sheetSelection.getY() + sheetSelection.getHeight() + border / 2);
                overviewSheet.setSize(overviewSheet.getPreferredSize());

                equipmentChecker
                        .setLocation(border, overviewSheet.getY() + overviewSheet.getHeight() + border / 4);
                equipmentChecker.setSize(equipmentChecker.getPreferredSize());

                mealRatioSheet.setLocation(border, equipmentChecker.getY()
                        + equipmentChecker.getHeight() + border / 4);
                mealRatioSheet.setSize(mealRatioSheet.getPreferredSize());

                productByEquipmentSheet
                        .setLocation(border, mealRatioSheet.getY() + mealRatioSheet.getHeight() + border / 4);
                productByEquipmentSheet.setSize(productByEquipmentSheet.getPreferredSize());

                // Variants are indented to x = 2 * border (20 with the value 10) and spaced
                // border/8 apart, which is 1 pixel.
                productByEquipmentAll.setLocation(border * 2, productByEquipmentSheet.getY()
                        + productByEquipmentSheet.getHeight() + border / 8);
                productByEquipmentAll.setSize(productByEquipmentAll.getPreferredSize());

                productByEquipmentMealPlanOnly.setLocation(border * 2,
                        productByEquipmentAll.getY() + productByEquipmentAll.getHeight() + border / 8);
                productByEquipmentMealPlanOnly.setSize(productByEquipmentMealPlanOnly.getPreferredSize());

                productByEquipmentMealPlanWithMealType.setLocation(border * 2,
                        productByEquipmentMealPlanOnly.getY() + productByEquipmentMealPlanOnly.getHeight() + border / 8);
                productByEquipmentMealPlanWithMealType.setSize(productByEquipmentMealPlanWithMealType
                        .getPreferredSize());

                productByEquipmentMealPlanWithoutMealType.setLocation(border * 2,
                        productByEquipmentMealPlanWithMealType.getY() + productByEquipmentMealPlanWithMealType.getHeight() + border / 8);
                productByEquipmentMealPlanWithoutMealType.setSize(productByEquipmentMealPlanWithoutMealType
                        .getPreferredSize());

                productByEquipmentStandardOnly.setLocation(border * 2,
                        productByEquipmentMealPlanWithoutMealType.getY() + productByEquipmentMealPlanWithoutMealType.getHeight() + border / 8);
                productByEquipmentStandardOnly.setSize(productByEquipmentStandardOnly.getPreferredSize());

                // Every class-split item takes its x from the MealsWithoutMealType variant's right
                // edge plus 5, so the whole column lines up; its y copies its own variant's row.
                // If that variant sits at x 20 with width 180, the column starts at 205. All five
                // variants must be placed before this point.
                productByEquipmentAll_ClassSplit.setLocation(productByEquipmentMealPlanWithoutMealType.getX()
                        + productByEquipmentMealPlanWithoutMealType.getWidth() + 5, productByEquipmentAll.getY());
                productByEquipmentAll_ClassSplit.setSize(productByEquipmentAll_ClassSplit.getPreferredSize());

                productByEquipmentMealPlanOnly_ClassSplit.setLocation(productByEquipmentMealPlanWithoutMealType
                        .getX()
                        + productByEquipmentMealPlanWithoutMealType.getWidth() + 5, productByEquipmentMealPlanOnly
                        .getY());
                productByEquipmentMealPlanOnly_ClassSplit.setSize(productByEquipmentMealPlanOnly_ClassSplit
                        .getPreferredSize());

                productByEquipmentMealPlanWithMealType_ClassSplit.setLocation(productByEquipmentMealPlanWithoutMealType
                        .getX()
                        + productByEquipmentMealPlanWithoutMealType.getWidth() + 5, productByEquipmentMealPlanWithMealType
                        .getY());
                productByEquipmentMealPlanWithMealType_ClassSplit.setSize(productByEquipmentMealPlanWithMealType_ClassSplit
                        .getPreferredSize());

                productByEquipmentMealPlanWithoutMealType_ClassSplit.setLocation(productByEquipmentMealPlanWithoutMealType
                        .getX()
                        + productByEquipmentMealPlanWithoutMealType.getWidth() + 5, productByEquipmentMealPlanWithoutMealType
                        .getY());
                productByEquipmentMealPlanWithoutMealType_ClassSplit.setSize(productByEquipmentMealPlanWithoutMealType_ClassSplit
                        .getPreferredSize());

                productByEquipmentStandardOnly_ClassSplit.setLocation(productByEquipmentMealPlanWithoutMealType
                        .getX()
                        + productByEquipmentMealPlanWithoutMealType.getWidth() + 5, productByEquipmentStandardOnly
                        .getY());
                productByEquipmentStandardOnly_ClassSplit.setSize(productByEquipmentStandardOnly_ClassSplit
                        .getPreferredSize());

                // The galley column starts 5 pixels right of the class-split item on the
                // MealsWithoutMealType row, so that item must already be sized; each galley item
                // reuses its variant's y.
                productByEquipmentAll_splitByGalley.setLocation(productByEquipmentMealPlanWithoutMealType_ClassSplit.getX()
                        + productByEquipmentMealPlanWithoutMealType_ClassSplit.getWidth() + 5,
                        productByEquipmentAll
                                .getY());
                productByEquipmentAll_splitByGalley.setSize(productByEquipmentAll_splitByGalley
                        .getPreferredSize());

                productByEquipmentMealPlanOnly_splitByGalley.setLocation(productByEquipmentMealPlanWithoutMealType_ClassSplit.getX()
                        + productByEquipmentMealPlanWithoutMealType_ClassSplit.getWidth() + 5,
                        productByEquipmentMealPlanOnly.getY());
                productByEquipmentMealPlanOnly_splitByGalley.setSize(productByEquipmentMealPlanOnly_splitByGalley
                        .getPreferredSize());

                productByEquipmentMealPlanWithMealType_splitByGalley
                        .setLocation(productByEquipmentMealPlanWithoutMealType_ClassSplit.getX()
                                + productByEquipmentMealPlanWithoutMealType_ClassSplit.getWidth() + 5,
                                productByEquipmentMealPlanWithMealType
                                        .getY());
                productByEquipmentMealPlanWithMealType_splitByGalley
                        .setSize(productByEquipmentMealPlanWithMealType_splitByGalley
                                .getPreferredSize());

                productByEquipmentMealPlanWithoutMealType_splitByGalley
                        .setLocation(productByEquipmentMealPlanWithoutMealType_ClassSplit.getX()
                                + productByEquipmentMealPlanWithoutMealType_ClassSplit.getWidth() + 5,
                                productByEquipmentMealPlanWithoutMealType
                                        .getY());
                productByEquipmentMealPlanWithoutMealType_splitByGalley
                        .setSize(productByEquipmentMealPlanWithoutMealType_splitByGalley
                                .getPreferredSize());

                productByEquipmentStandardOnly_splitByGalley
                        .setLocation(productByEquipmentMealPlanWithoutMealType_ClassSplit.getX()
                                + productByEquipmentMealPlanWithoutMealType_ClassSplit.getWidth() + 5,
                                productByEquipmentStandardOnly
                                        .getY());
                productByEquipmentStandardOnly_splitByGalley
                        .setSize(productByEquipmentStandardOnly_splitByGalley
                                .getPreferredSize());

                // The label sheet returns to the left column below the last variant row; the two
                // split columns add no height of their own.
                labelSheet.setLocation(
                        border,
                        productByEquipmentStandardOnly.getY() + productByEquipmentStandardOnly.getHeight() + border
                                / 4);
                labelSheet.setSize(labelSheet.getPreferredSize());

                // The galley map is indented like the variants and sits border/8 below the label
                // sheet.
                includeGalleyMap.setLocation(2 * border, labelSheet.getY() + labelSheet.getHeight() + border / 8);
                includeGalleyMap.setSize(includeGalleyMap.getPreferredSize());

                deliverySlip.setLocation(border, includeGalleyMap.getY() + includeGalleyMap.getHeight()
                        + border / 4);
                deliverySlip.setSize(deliverySlip.getPreferredSize());

                // On screen the forecast comes after the delivery slip, though it is added and
                // focused earlier.
                productForecast.setLocation(border, deliverySlip.getY() + deliverySlip.getHeight() + border / 4);
                productForecast.setSize(productForecast.getPreferredSize());

                // This indented row uses a border/4 gap rather than the border/8 of the other
                // indented rows; preferredLayoutSize adds the same border/4.
                includeAllDepartments.setLocation(2 * border,
                        productForecast.getY() + productForecast.getHeight() + border / 4);
                includeAllDepartments.setSize(includeAllDepartments.getPreferredSize());

                // A full border gap separates the content filters from the sheet choices.
                includeMeals.setLocation(border, includeAllDepartments.getY() + includeAllDepartments.getHeight()
                        + border);
                includeMeals.setSize(includeMeals.getPreferredSize());

                includeStandards.setLocation(border, includeMeals.getY() + includeMeals.getHeight() + border / 4);
                includeStandards.setSize(includeStandards.getPreferredSize());

                includeArticles.setLocation(border, includeStandards.getY() + includeStandards.getHeight() + border
                        / 4);
                includeArticles.setSize(includeArticles.getPreferredSize());

            }
        }

        /**
         * Adds up the left-column heights and gaps in the same order as layoutContainer and leaves
         * out the split columns, because they share rows with their variants. getHeight returns a
         * double, and each compound += truncates the running sum back to int.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = 0;
            // Width is fixed at 250 pixels and does not grow with label text or with the two split
            // columns.
            int w = 250;
            if (sheetSelection != null) {
                // Counts a full border before the heading here and another after the last row at
                // the end.
                h += border;
                h += sheetSelection.getPreferredSize().getHeight();
                h += border / 2;
                h += overviewSheet.getPreferredSize().getHeight();
                h += border / 4;
                h += equipmentChecker.getPreferredSize().getHeight();
                h += border / 4;
                h += mealRatioSheet.getPreferredSize().getHeight();
                h += border / 4;
                h += productByEquipmentSheet.getPreferredSize().getHeight();
                h += border / 4;
                h += productByEquipmentAll.getPreferredSize().getHeight();
                h += border / 8;
                h += productByEquipmentMealPlanOnly.getPreferredSize().getHeight();
                h += border / 8;
                h += productByEquipmentMealPlanWithMealType.getPreferredSize().getHeight();
                h += border / 8;
                h += productByEquipmentMealPlanWithoutMealType.getPreferredSize().getHeight();
                h += border / 8;
                h += productByEquipmentStandardOnly.getPreferredSize().getHeight();
                h += border / 4;
                h += labelSheet.getPreferredSize().getHeight();
                h += border / 8;
                h += includeGalleyMap.getPreferredSize().getHeight();
                h += border / 4;
                h += deliverySlip.getPreferredSize().getHeight();
                h += border / 4;
                h += productForecast.getPreferredSize().getHeight();
                h += border / 4;
                h += includeAllDepartments.getPreferredSize().getHeight();
                h += border;
                h += includeMeals.getPreferredSize().getHeight();
                h += border / 4;
                h += includeStandards.getPreferredSize().getHeight();
                h += border / 4;
                h += includeArticles.getPreferredSize().getHeight();
            }
            // This trailing border is added even when sheetSelection is null, so with the value 10
            // the smallest result is 250 by 10.
            h += border;
            return new Dimension(w, h);
        }
    }

    /**
     * Returns null. loadState, getID, shouldPersist and setShouldPersist likewise return null or
     * false or do nothing, so the selections leave the panel only through the filter-chain and
     * report-configuration methods.
     */
    @Override
    public String getPersistString() {
        return null;
    }

    @Override
    public void loadState(String state, String id) {
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public boolean shouldPersist() {
        return false;
    }

    @Override
    public void setShouldPersist(boolean isPersisting) {
    }

    /**
     * Validate meals or standards are included.
     * Validate a sheet is selected.
     * 
     * @return the validation results, empty if everything is valid.
     */
    public List<ScreenValidationObject> validateBeforePrint() {
        // Every failed rule is collected rather than stopping at the first, so the list holds
        // zero, one or two FATAL entries.
        List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
        // With only includeArticles checked and every sheet off, both this entry and the sheet
        // entry are added.
        if (!includeStandards.getElement().isChecked() && !includeMeals.getElement().isChecked()) {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureMealsOrStandardsAreSelected));
        }
        // Only the seven top-level sheet switches count. A checked variant, split or sub-option
        // does not select a sheet by itself, and flags are read whether or not the item is
        // enabled.
        boolean isSheetSelected = false;
        if (overviewSheet.getElement().isChecked()) {
            isSheetSelected = true;
        }
        if (equipmentChecker.getElement().isChecked()) {
            isSheetSelected = true;
        }
        if (productByEquipmentSheet.getElement().isChecked()) {
            isSheetSelected = true;
        }
        if (labelSheet.getElement().isChecked()) {
            isSheetSelected = true;
        }
        if (deliverySlip.getElement().isChecked()) {
            isSheetSelected = true;
        }
        if (productForecast.getElement().isChecked()) {
            isSheetSelected = true;
        }
        if (mealRatioSheet.getElement().isChecked()) {
            isSheetSelected = true;
        }
        if (!isSheetSelected) {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureAtleastOneSheetIsSelected));
        }
        return validations;
    }

    /**
     * Updates ReportConfiguration with selection.
     * 
     * @param config
     *            the configuration to update.
     */
    public void fillReportConfiguration(FlightAnalysisCheckerSheetsConfiguration config) {
        // Copies each checked flag as it stands, whether or not setEnabled has disabled the item;
        // includeAllDepartments below is the one flag masked by its parent.
        config.setIncludeOverviewSheet(overviewSheet.getElement().isChecked());
        config.setIncludeProductSheet(productByEquipmentSheet.getElement().isChecked());
        config.setIncludeProductsAll(productByEquipmentAll.getElement().isChecked());
        config.setIncludeProductsMealsOnly(productByEquipmentMealPlanOnly.getElement().isChecked());
        config.setIncludeProductsMealsWithMealTypeOnly(productByEquipmentMealPlanWithMealType.getElement()
                .isChecked());
        config.setIncludeProductsMealsWithoutMealTypeOnly(productByEquipmentMealPlanWithoutMealType.getElement()
                .isChecked());
        config.setIncludeProductsStandardsOnly(productByEquipmentStandardOnly.getElement().isChecked());

        config.setIncludeProductsAll_splitByClass(productByEquipmentAll_ClassSplit.getElement().isChecked());
        config.setIncludeProductsMealsOnly_splitByClass(productByEquipmentMealPlanOnly_ClassSplit.getElement()
                .isChecked());
        config.setIncludeProductsMealsWithMealTypeOnly_splitByClass(productByEquipmentMealPlanWithMealType_ClassSplit
                .getElement().isChecked());
        config.setIncludeProductsMealsWithoutMealTypeOnly_splitByClass(productByEquipmentMealPlanWithoutMealType_ClassSplit
                .getElement().isChecked());
        config.setIncludeProductsStandardsOnly_splitByClass(productByEquipmentStandardOnly_ClassSplit.getElement()
                .isChecked());

        config.setIncludeProductsAll_splitByGalley(productByEquipmentAll_splitByGalley.getElement()
                .isChecked());
        config.setIncludeProductsMealsOnly_splitByGalley(productByEquipmentMealPlanOnly_splitByGalley.getElement()
                .isChecked());
        config.setIncludeProductsMealsWithMealTypeOnly_splitByGalley(productByEquipmentMealPlanWithMealType_splitByGalley
                .getElement().isChecked());
        config.setIncludeProductsMealsWithoutMealTypeOnly_splitByGalley(productByEquipmentMealPlanWithoutMealType_splitByGalley
                .getElement().isChecked());
        config.setIncludeProductsStandardsOnly_splitByGalley(productByEquipmentStandardOnly_splitByGalley
                .getElement().isChecked());
        config.setIncludeLabelSheet(labelSheet.getElement().isChecked());
        config.setIncludeMeals(includeMeals.getElement().isChecked());
        config.setIncludeStandards(includeStandards.getElement().isChecked());
        config.setIncludeGalleyMap(includeGalleyMap.getElement().isChecked());
        config.setIncludeDeliverySlip(deliverySlip.getElement().isChecked());
        config.setIncludeKitchenForecast(productForecast.getElement().isChecked());
        // A checked includeAllDepartments is sent as true only while the forecast is also checked;
        // with the forecast off it is sent as false.
        config.setIncludeAllDepartments(productForecast.getElement().isChecked()
                && includeAllDepartments.getElement().isChecked());
        config.setIncludeEquipmentChecker(equipmentChecker.getElement().isChecked());
        config.setIncludeArticles(includeArticles.getElement().isChecked());
        // The meal ratio checkbox maps to the meals-by-type-and-ratio setting, matching the
        // mealsByType key used by the filter-chain methods.
        config.setIncludeMealsByTypeAndRatio(mealRatioSheet.getElement().isChecked());
    }

	/**
	 * Applies a saved configuration by walking its name/value pairs and checking or unchecking the
	 * matching box. Keys are the ones createFilterChainConfig writes, and each pair needs at least
	 * two entries, since index 1 is read without a check.
	 */
	@Override
	public void updateConfiguration(FilterChainConfiguration config) {
		this.conf = config;
		// Only checked flags change in this loop; the enabled states of dependent items are not
		// recomputed here.
		for(String[] property : this.conf.getProperties()) {
			String name = property[0];
			String value = property[1];
			// Boolean.valueOf treats only "true", in any letter case, as true; any other text,
			// including null, unchecks the box.
			Boolean checked = Boolean.valueOf(value);
			// A name that matches no case is skipped, so unknown keys leave every box as it was.
			// If a name appears twice, the later pair wins. A null name throws, because switching
			// on a null String raises NullPointerException.
			switch(name){
			case("overview"):
				overviewSheet.getElement().setChecked(checked);
				break;
			case("equipment_checker"):
				equipmentChecker.getElement().setChecked(checked);
				break;
			case("matrix"):
				productByEquipmentSheet.getElement().setChecked(checked);
				break;
			case("mealsByType"):
				mealRatioSheet.getElement().setChecked(checked);
				break;
			case("matrix_all"):
				productByEquipmentAll.getElement().setChecked(checked);
				break;
			case("matrix_all_class"):
				productByEquipmentAll_ClassSplit.getElement().setChecked(checked);
				break;
			case("matrix_all_galley"):
				productByEquipmentAll_splitByGalley.getElement().setChecked(checked);
				break;
			case("matrix_mp"):
				productByEquipmentMealPlanOnly.getElement().setChecked(checked);
				break;
			case("matrix_mp_class"):
				productByEquipmentMealPlanOnly_ClassSplit.getElement().setChecked(checked);
				break;
			case("matrix_mp_galley"):
				productByEquipmentMealPlanOnly_splitByGalley.getElement().setChecked(checked);
				break;
			case("matrix_mpwithmt"):
				productByEquipmentMealPlanWithMealType.getElement().setChecked(checked);
				break;
			case("matrix_mpwithmt_class"):
				productByEquipmentMealPlanWithMealType_ClassSplit.getElement().setChecked(checked);
				break;
			case("matrix_mpwithmt_galley"):
				productByEquipmentMealPlanWithMealType_splitByGalley.getElement().setChecked(checked);
				break;
			case("matrix_mpohnemt"):
				productByEquipmentMealPlanWithoutMealType.getElement().setChecked(checked);
				break;
			case("matrix_mpohnemt_class"):
				productByEquipmentMealPlanWithoutMealType_ClassSplit.getElement().setChecked(checked);
				break;
			case("matrix_mpohnemt_galley"):
				productByEquipmentMealPlanWithoutMealType_splitByGalley.getElement().setChecked(checked);
				break;
			case("matrix_std"):
				productByEquipmentStandardOnly.getElement().setChecked(checked);
				break;
			case("matrix_std_class"):
				productByEquipmentStandardOnly_ClassSplit.getElement().setChecked(checked);
				break;
			case("matrix_std_galley"):
				productByEquipmentStandardOnly_splitByGalley.getElement().setChecked(checked);
				break;
			case("label"):
				labelSheet.getElement().setChecked(checked);
				break;
			case("label_galley"):
				includeGalleyMap.getElement().setChecked(checked);
				break;
			case("deliveryslip"):
				deliverySlip.getElement().setChecked(checked);
				break;
			case("kitchenforecast"):
				productForecast.getElement().setChecked(checked);
				break;
			case("includeAllDepartments"):
				includeAllDepartments.getElement().setChecked(checked);
				break;
			case("meals"):
				includeMeals.getElement().setChecked(checked);
				break;
			case("std"):
				includeStandards.getElement().setChecked(checked);
				break;
			case("articles"):
				includeArticles.getElement().setChecked(checked);
				break;
			}
		}
	}
    
    /**
     * Writes one string pair per checkbox, 27 in all, using the keys updateConfiguration reads, so
     * passing the result back restores every box. The concatenation yields "true" or "false",
     * which Boolean.valueOf parses back to the same value.
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        conf.addProperty("overview", ""+overviewSheet.getElement().isChecked());
        conf.addProperty("equipment_checker", ""+equipmentChecker.getElement().isChecked());
        conf.addProperty("mealsByType", ""+mealRatioSheet.getElement().isChecked());
        conf.addProperty("matrix", ""+productByEquipmentSheet.getElement().isChecked());
        conf.addProperty("matrix_all", ""+productByEquipmentAll.getElement().isChecked());
        conf.addProperty("matrix_all_class", ""+productByEquipmentAll_ClassSplit.getElement().isChecked());
        conf.addProperty("matrix_all_galley", ""+productByEquipmentAll_splitByGalley.getElement().isChecked());
        conf.addProperty("matrix_mp", ""+productByEquipmentMealPlanOnly.getElement().isChecked());
        conf.addProperty("matrix_mp_class", ""+productByEquipmentMealPlanOnly_ClassSplit.getElement().isChecked());
        conf.addProperty("matrix_mp_galley", ""+productByEquipmentMealPlanOnly_splitByGalley.getElement().isChecked());
        conf.addProperty("matrix_mpwithmt", ""+productByEquipmentMealPlanWithMealType.getElement().isChecked());
        conf.addProperty("matrix_mpwithmt_class", ""+productByEquipmentMealPlanWithMealType_ClassSplit.getElement().isChecked());
        conf.addProperty("matrix_mpwithmt_galley", ""+productByEquipmentMealPlanWithMealType_splitByGalley.getElement().isChecked());
        conf.addProperty("matrix_mpohnemt", ""+productByEquipmentMealPlanWithoutMealType.getElement().isChecked());
        conf.addProperty("matrix_mpohnemt_class", ""+productByEquipmentMealPlanWithoutMealType_ClassSplit.getElement().isChecked());
        conf.addProperty("matrix_mpohnemt_galley", ""+productByEquipmentMealPlanWithoutMealType_splitByGalley.getElement().isChecked());
        conf.addProperty("matrix_std", ""+productByEquipmentStandardOnly.getElement().isChecked());
        conf.addProperty("matrix_std_class", ""+productByEquipmentStandardOnly_ClassSplit.getElement().isChecked());
        conf.addProperty("matrix_std_galley", ""+productByEquipmentStandardOnly_splitByGalley.getElement().isChecked());
        conf.addProperty("label", ""+labelSheet.getElement().isChecked());
        conf.addProperty("label_galley", ""+includeGalleyMap.getElement().isChecked());
        conf.addProperty("deliveryslip", ""+deliverySlip.getElement().isChecked());
        conf.addProperty("kitchenforecast", ""+productForecast.getElement().isChecked());
        // Stored raw rather than masked by the forecast flag as in fillReportConfiguration, so a
        // round trip keeps this box's own state.
        conf.addProperty("includeAllDepartments", ""+includeAllDepartments.getElement().isChecked());
        conf.addProperty("meals", ""+includeMeals.getElement().isChecked());
        conf.addProperty("std", ""+includeStandards.getElement().isChecked());
        conf.addProperty("articles", ""+includeArticles.getElement().isChecked());
        // The local variable shadows the field of the same name, so this line is what replaces the
        // held configuration with the new one.
        this.conf = conf;
        return conf;
    }
}
