/*
 * Shows four report groupings (by customer, date, haul type and category) as top-level check
 * boxes, each followed by indented check boxes that split that grouping by a second dimension, and
 * turns their checked states into a FlightStatisticsReportConfiguration. setEnabled keeps the rule
 * that a split box is usable only while the panel is enabled and its group box is checked. The
 * panel listens to the four group boxes and re-runs setEnabled whenever one is pressed. The inner
 * Layout stacks all ten items vertically, and the UIStateLoadable methods keep no state.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightStatisticsReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FlightStatisticsConfigPanel extends JPanelFadable implements Focusable, ButtonListener, UIStateLoadable {

    private static final long serialVersionUID = 1L;

    /**
     * Fields come in four groups: a show* box followed by the split* boxes that depend on it, in
     * the same order they are added, laid out and offered for focus.
     */
    private TitledItem<CheckBox> showByCustomer = new TitledItem<CheckBox>(new CheckBox(), Words.ShowByCustomer,
            TitledItemOrientation.EAST);

    private TitledItem<CheckBox> splitByHaulTypeCust = new TitledItem<CheckBox>(new CheckBox(), Words.SplitHaultype,
            TitledItemOrientation.EAST);

    private TitledItem<CheckBox> splitByCategoryCust = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByCategory,
            TitledItemOrientation.EAST);

    private TitledItem<CheckBox> showByDate = new TitledItem<CheckBox>(new CheckBox(), Words.ShowByDate,
            TitledItemOrientation.EAST);

    private TitledItem<CheckBox> splitByHaulTypeDate = new TitledItem<CheckBox>(new CheckBox(), Words.SplitHaultype,
            TitledItemOrientation.EAST);

    private TitledItem<CheckBox> splitByCategoryDate = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByCategory,
            TitledItemOrientation.EAST);

    private TitledItem<CheckBox> showByHaul = new TitledItem<CheckBox>(new CheckBox(), Words.ShowByHaulType,
            TitledItemOrientation.EAST);

    private TitledItem<CheckBox> splitByCategoryHaul = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByCategory,
            TitledItemOrientation.EAST);

    private TitledItem<CheckBox> showByCategory = new TitledItem<CheckBox>(new CheckBox(), Words.ShowCategory,
            TitledItemOrientation.EAST);

    private TitledItem<CheckBox> splitByHaulCategory = new TitledItem<CheckBox>(new CheckBox(), Words.SplitHaultype,
            TitledItemOrientation.EAST);

    public FlightStatisticsConfigPanel() {
        // Defaults: all four group boxes and both customer splits start checked, while the date,
        // haul and category splits start unchecked.
        showByCustomer.getElement().setChecked(true);
        splitByHaulTypeCust.getElement().setChecked(true);
        splitByCategoryCust.getElement().setChecked(true);
        showByDate.getElement().setChecked(true);
        showByHaul.getElement().setChecked(true);
        showByCategory.getElement().setChecked(true);

        // Only the group boxes get this listener, because only their state changes whether other
        // boxes are enabled.
        showByCustomer.getElement().addButtonListener(this);
        showByDate.getElement().addButtonListener(this);
        showByHaul.getElement().addButtonListener(this);
        showByCategory.getElement().addButtonListener(this);

        // Layout positions the items through these fields directly, so each one must also be added
        // here to be shown.
        setLayout(new Layout());
        add(showByCustomer);
        add(splitByHaulTypeCust);
        add(splitByCategoryCust);
        add(showByDate);
        add(splitByHaulTypeDate);
        add(splitByCategoryDate);
        add(showByHaul);
        add(splitByCategoryHaul);
        add(showByCategory);
        add(splitByHaulCategory);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The superclass call runs first, so the panel's own enabled flag is set before the
        // children are updated.
        super.setEnabled(enabled);

        // Each flag needs both the group box checked and the panel enabled. For example, with
        // enabled true and showByDate unchecked, isDate is false, so both date split boxes are
        // disabled while showByDate itself stays enabled. A disabled split box keeps its checked
        // state, and the isBy… getters still report it.
        boolean isCustomer = showByCustomer.getElement().isChecked() && enabled;
        boolean isDate = showByDate.getElement().isChecked() && enabled;
        boolean isHaul = showByHaul.getElement().isChecked() && enabled;
        boolean isCat = showByCategory.getElement().isChecked() && enabled;

        showByCustomer.setEnabled(enabled);
        splitByHaulTypeCust.setEnabled(isCustomer);
        splitByCategoryCust.setEnabled(isCustomer);
        showByDate.setEnabled(enabled);
        splitByHaulTypeDate.setEnabled(isDate);
        splitByCategoryDate.setEnabled(isDate);
        showByHaul.setEnabled(enabled);
        splitByCategoryHaul.setEnabled(isHaul);
        showByCategory.setEnabled(enabled);
        splitByHaulCategory.setEnabled(isCat);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Passing isEnabled() leaves the panel's enabled state as it is and only recomputes which
        // split boxes are usable after a group box was toggled.
        setEnabled(isEnabled());
    }

    @Override
    public List<Component> getFocusComponents() {
        // Items are listed in the same top-to-bottom order in which Layout places them.
        List<Component> a = new ArrayList<Component>();

        CheckedListAdder.addToList(a, showByCustomer);
        CheckedListAdder.addToList(a, splitByHaulTypeCust);
        CheckedListAdder.addToList(a, splitByCategoryCust);
        CheckedListAdder.addToList(a, showByDate);
        CheckedListAdder.addToList(a, splitByHaulTypeDate);
        CheckedListAdder.addToList(a, splitByCategoryDate);
        CheckedListAdder.addToList(a, showByHaul);
        CheckedListAdder.addToList(a, splitByCategoryHaul);
        CheckedListAdder.addToList(a, showByCategory);
        CheckedListAdder.addToList(a, splitByHaulCategory);

        return a;
    }

    /**
     * No visible container is tracked, and no selection delegate is offered.
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the topmost box, the customer group check box.
        showByCustomer.requestFocusInWindowNow();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is built from the customer group's item heights for every group: three items
            // for the customer and date groups and two for the haul and category groups, with a
            // 5-pixel gap after each group. With every item 20 high, h =
            // (60+5)+(60+5)+(40+5)+(40+5) = 220. It matches layoutContainer only while all items
            // share the customer items' heights.
            int border = 5;
            int h = 0;
            h += showByCustomer.getPreferredSize().getHeight();
            h += splitByHaulTypeCust.getPreferredSize().getHeight();
            h += splitByCategoryCust.getPreferredSize().getHeight();
            h += border;
            h += showByCustomer.getPreferredSize().getHeight();
            h += splitByHaulTypeCust.getPreferredSize().getHeight();
            h += splitByCategoryCust.getPreferredSize().getHeight();
            h += border;
            h += showByCustomer.getPreferredSize().getHeight();
            h += splitByHaulTypeCust.getPreferredSize().getHeight();
            h += border;
            h += showByCustomer.getPreferredSize().getHeight();
            h += splitByHaulTypeCust.getPreferredSize().getHeight();
            h += border;

            // Width is the preferred width of splitByCategoryHaul plus the 5-pixel indent that
            // split boxes get.
            return new Dimension((int) (border + splitByCategoryHaul.getPreferredSize().getWidth()), h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Each item gets its preferred size, and each item's y is the bottom of the item
            // placed before it, so the placement order below is required. Group boxes sit at x =
            // 0, and split boxes are indented by border.
            int border = 5;
            int t = 0;
            showByCustomer.setLocation(0, t);
            showByCustomer.setSize(showByCustomer.getPreferredSize());
            splitByHaulTypeCust.setLocation(border, showByCustomer.getY() + showByCustomer.getHeight());
            splitByHaulTypeCust.setSize(splitByHaulTypeCust.getPreferredSize());
            splitByCategoryCust.setLocation(border, splitByHaulTypeCust.getY() + splitByHaulTypeCust.getHeight());
            splitByCategoryCust.setSize(splitByCategoryCust.getPreferredSize());
            // Each group after the first starts border pixels below the previous group; with
            // 20-high items, showByDate lands at y = 65.
            showByDate.setLocation(0, splitByCategoryCust.getY() + splitByCategoryCust.getHeight() + border);
            showByDate.setSize(showByDate.getPreferredSize());
            splitByHaulTypeDate.setLocation(border, showByDate.getY() + showByDate.getHeight());
            splitByHaulTypeDate.setSize(splitByHaulTypeDate.getPreferredSize());
            splitByCategoryDate.setLocation(border, splitByHaulTypeDate.getY() + splitByHaulTypeDate.getHeight());
            splitByCategoryDate.setSize(splitByCategoryDate.getPreferredSize());
            showByHaul.setLocation(0, splitByCategoryDate.getY() + splitByCategoryDate.getHeight() + border);
            showByHaul.setSize(showByHaul.getPreferredSize());
            splitByCategoryHaul.setLocation(border, showByHaul.getY() + showByHaul.getHeight());
            splitByCategoryHaul.setSize(splitByCategoryHaul.getPreferredSize());
            showByCategory.setLocation(0, splitByCategoryHaul.getY() + splitByCategoryHaul.getHeight() + border);
            showByCategory.setSize(showByCategory.getPreferredSize());
            splitByHaulCategory.setLocation(border, showByCategory.getY() + showByCategory.getHeight());
            splitByHaulCategory.setSize(splitByHaulCategory.getPreferredSize());
        }
    }

    /**
     * These getters read the checked state directly, whether or not the box is currently enabled.
     */
    public boolean isByCustomer() {
        return showByCustomer.getElement().isChecked();
    }

    public boolean isByCustomerAndHaul() {
        return splitByHaulTypeCust.getElement().isChecked();
    }

    public boolean isByCustomerAndCategory() {
        return splitByCategoryCust.getElement().isChecked();
    }

    public boolean isByDate() {
        return showByDate.getElement().isChecked();
    }

    public boolean isByDateAndHaul() {
        return splitByHaulTypeDate.getElement().isChecked();
    }

    public boolean isByDateAndCategory() {
        return splitByCategoryDate.getElement().isChecked();
    }

    public boolean isByHaul() {
        return showByHaul.getElement().isChecked();
    }

    public boolean isByHaulAndCategory() {
        return splitByCategoryHaul.getElement().isChecked();
    }

    public boolean isByCategory() {
        return showByCategory.getElement().isChecked();
    }

    public boolean isByCategoryAndHaul() {
        return splitByHaulCategory.getElement().isChecked();
    }

    public FlightStatisticsReportConfiguration createConfiguration() {
        // A new configuration is built on each call, with one setter per check box, so later
        // changes in the panel do not reach an object that was already returned.
        FlightStatisticsReportConfiguration config = new FlightStatisticsReportConfiguration();
        config.setShowByCustomer(isByCustomer());
        config.setShowByCustomerSplitByCategory(isByCustomerAndCategory());
        config.setShowByCustomerSplitByHaulType(isByCustomerAndHaul());
        config.setShowByDate(isByDate());
        config.setShowByDateSplitByHaulType(isByDateAndHaul());
        config.setShowByDateSplitByCategory(isByDateAndCategory());
        config.setShowByHaulType(isByHaul());
        config.setShowByHaulTypeSplitByCategory(isByHaulAndCategory());
        config.setShowByCategory(isByCategory());
        config.setShowByCategorySplitByHaulType(isByCategoryAndHaul());
        return config;
    }

    /**
     * getID, getPersistString and loadState carry no state, and shouldPersist always returns
     * false, so nothing in this panel is saved or restored.
     */
    @Override
    public String getID() {
        return null;
    }

    @Override
    public boolean shouldPersist() {
        return false;
    }

    @Override
    public String getPersistString() {
        return null;
    }

    @Override
    public void loadState(String state, String id) {
    }

    @Override
    public void setShouldPersist(boolean isPersisting) {
    }
}
