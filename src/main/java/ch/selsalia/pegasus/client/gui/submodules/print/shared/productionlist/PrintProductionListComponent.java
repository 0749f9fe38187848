/*
 * Builds the option panel of a flight production-list print popup: an "Options" heading, an info
 * note, two check boxes (include articles, sort by meal plan), and an optional date chooser and
 * pax table. The date chooser and pax table stay null unless subclass code assigns them.
 * insertElements creates the panel and the inner Layout stacks it vertically below the inherited
 * components. The panel is shown and hidden together with those components and torn down in kill.
 * Check-box states round-trip through a FilterChainConfiguration and reach the print action
 * through getValues; printing runs as a FlightPrintBatch.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.shared.productionlist;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.impl.FlightPrintBatch;
import ch.selsalia.pegasus.client.gui.submodules.print.flight.TitleConverter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserPopup;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.PaxLegTable;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.IFlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * Generic over the flight reference being printed; concrete subclasses supply createComponents and
 * decide whether dateChooser and paxCount exist.
 */
public abstract class PrintProductionListComponent<T extends IFlightReference> extends DefaultScrollablePrintPopup2<T> {

    private static final long serialVersionUID = 1L;

    private TextLabel options;

    protected TitledItem<CheckBox> includeArticles;

    protected TitledItem<CheckBox> sortByMealPlan;

    protected MultiLineTextLabel infoLabel;

    protected TitledItem<DateChooserPopup> dateChooser;

    protected TitledItem<PaxLegTable> paxCount;

    /**
     * Taken from the transfer object at construction and used only to build the title value.
     */
    protected T dto;

    protected PeriodComplete period;

    public PrintProductionListComponent(final TransferObject<T> transferObject, final PeriodComplete period) {
        // The report type is fixed to PRODUCTION_FLIGHT; the boolean flags are passed to the
        // superclass unchanged.
        super(true, false, false, false, ReportTypeE.PRODUCTION_FLIGHT);
        this.period = period;
        this.dto = transferObject.getDto();
    }

    @Override
    public void insertElements() {

        // The custom Layout positions every child itself with setLocation/setSize, so the order of
        // the add calls below does not decide where anything appears.
        this.getViewContainer().setLayout(new Layout());
        // Runs before the null checks on dateChooser and paxCount further down, so anything it
        // assigns to them is added to the view.
        this.createComponents();
        // The heading uses the look-and-feel's titled-item font and colour, while the check-box
        // titles and info label share the plain default font and foreground read into f and fb.
        this.options = new TextLabel(Words.Options);
        this.options.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
        this.options.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("default_titled_item_foreground")));

        final Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));

        final Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color"));

        this.infoLabel = new MultiLineTextLabel(
                "<html>* Be aware of<ul><li>Articles show their Label Name, if none is defined, Article's Name is shown</li></ul></html>");
        this.infoLabel.setForeground(fb);
        this.infoLabel.setFont(f);

        this.includeArticles = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeArticle,
                TitledItem.TitledItemOrientation.EAST);
        // Articles are included by default, while meal-plan sorting starts unchecked; a stored
        // configuration can override both through updateConfiguration.
        this.includeArticles.getElement().setChecked(true);
        this.includeArticles.getTitle().setForeground(fb);
        this.includeArticles.getTitle().setFont(f);

        this.sortByMealPlan = new TitledItem<CheckBox>(new CheckBox(), Words.SortByMealplan,
                TitledItem.TitledItemOrientation.EAST);
        this.sortByMealPlan.getTitle().setForeground(fb);
        this.sortByMealPlan.getTitle().setFont(f);

        if (this.dateChooser != null) {
            this.getViewContainer().add(this.dateChooser);
        }
        this.getViewContainer().add(this.options);
        this.getViewContainer().add(this.infoLabel);
        this.getViewContainer().add(this.includeArticles);
        this.getViewContainer().add(this.sortByMealPlan);
        if (this.paxCount != null) {
            this.getViewContainer().add(this.paxCount);
        }
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
        // Each property is read as a name/value pair from elements 0 and 1. Boolean.valueOf yields
        // true only for "true" in any case, so any other value unchecks the box. Names other than
        // "overview" and "mealplan" are ignored.
        for (final String[] s : conf.getProperties()) {
            final String n = s[0];
            final String v = s[1];
            final Boolean b = Boolean.valueOf(v);
            // The key "overview" drives the include-articles box; the names differ, so both this
            // method and createFilterChainConfig must keep the same key.
            if (n.equals("overview")) {
                this.includeArticles.getElement().setChecked(b);
            } else if (n.equals("mealplan")) {
                this.sortByMealPlan.getElement().setChecked(b);
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        final FilterChainConfiguration conf = new FilterChainConfiguration();
        // String concatenation stores the boolean as "true" or "false", which updateConfiguration
        // parses back with Boolean.valueOf.
        conf.addProperty("overview", "" + this.includeArticles.getElement().isChecked());
        conf.addProperty("mealplan", "" + this.sortByMealPlan.getElement().isChecked());
        return conf;
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (this.dateChooser != null) {
            this.dateChooser.setVisible(true);
        }
        // Assumes insertElements has already created these fields; only dateChooser and paxCount
        // are checked for null.
        this.options.setVisible(true);
        this.infoLabel.setVisible(true);
        this.includeArticles.setVisible(true);
        this.sortByMealPlan.setVisible(true);
        if (this.paxCount != null) {
            this.paxCount.setVisible(true);
        }
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // Delegates the title text for the flight to the registered TitleConverter; the second
        // argument is passed as null.
        return ConverterRegistry.getConverter(TitleConverter.class).convert(this.dto, null);
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Slot layout: 0 the selected date (null without a date chooser), 1 always true, 2 include
        // articles, 3 sort by meal plan, 4 the pax table's map (null without a pax table). The
        // isOK argument is not consulted.
        final Object[] o = new Object[5];
        if (this.dateChooser != null) {
            o[0] = this.dateChooser.getElement().getSelectedDate();
        }
        o[1] = true;
        o[2] = this.includeArticles.getElement().isChecked();
        o[3] = this.sortByMealPlan.getElement().isChecked();
        if (this.paxCount != null) {
            o[4] = this.paxCount.getElement().getMap();
        }
        return o;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Appends to the inherited focus order: include articles, meal plan, then date chooser and
        // pax table. The date chooser therefore comes after the check boxes even though it is laid
        // out below the info label.
        final List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.includeArticles);
        CheckedListAdder.addToList(focusList, this.sortByMealPlan);
        if (this.dateChooser != null) {
            CheckedListAdder.addToList(focusList, this.dateChooser);
        }
        if (this.paxCount != null) {
            CheckedListAdder.addToList(focusList, this.paxCount);
        }
        return focusList;
    }

    @Override
    public void kill() {
        // Returns early on a repeated call, because the first call nulls the fields that the code
        // below dereferences.
        if (this.isKilled()) {
            return;
        }
        // The superclass is torn down first, then each option component is killed and its
        // reference cleared.
        super.kill();

        if (this.dateChooser != null) {
            this.dateChooser.kill();
        }
        this.dateChooser = null;
        this.includeArticles.kill();
        this.includeArticles = null;
        this.infoLabel.kill();
        this.infoLabel = null;
        this.sortByMealPlan.kill();
        this.sortByMealPlan = null;
        if (this.paxCount != null) {
            this.paxCount.kill();
        }
        this.paxCount = null;
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.dateChooser != null) {
            this.dateChooser.setVisible(false);
        }
        this.options.setVisible(false);
        this.includeArticles.setVisible(false);
        this.infoLabel.setVisible(false);
        this.sortByMealPlan.setVisible(false);
        if (this.paxCount != null) {
            this.paxCount.setVisible(false);
        }
    }

    /**
     * Stacks the option components in one column below the inherited components, each offset by
     * border from the left edge.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Sums heights in the same order and with the same gaps as layoutContainer. Example
            // with border 10, heading 16, each check box 20, info label 40 and no optional parts:
            // inherited + 10 + 16 + 5 + 20 + 5 + 20 + 10 + 40 + 10 = inherited + 136. The width of
            // 0 leaves sizing to the container.
            int h = getInheritedComponentsHeight();

            // Before insertElements has run, options is null and only the inherited height is
            // reported.
            if (PrintProductionListComponent.this.options != null) {
                h += PrintProductionListComponent.this.border;
                h += PrintProductionListComponent.this.options.getPreferredSize().getHeight();
                h += PrintProductionListComponent.this.border / 2;

                h += PrintProductionListComponent.this.includeArticles.getPreferredSize().getHeight();
                h += PrintProductionListComponent.this.border / 2;
                h += PrintProductionListComponent.this.sortByMealPlan.getPreferredSize().getHeight();
                h += PrintProductionListComponent.this.border;
                h += PrintProductionListComponent.this.infoLabel.getPreferredSize().getHeight();
                h += PrintProductionListComponent.this.border;

                if (PrintProductionListComponent.this.dateChooser != null) {
                    h += PrintProductionListComponent.this.dateChooser.getPreferredSize().getHeight();
                    h += PrintProductionListComponent.this.border;
                }
                if (PrintProductionListComponent.this.paxCount != null) {
                    h += PrintProductionListComponent.this.paxCount.getPreferredSize().getHeight();
                    h += PrintProductionListComponent.this.border;
                }
            }

            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Returns the y position just below the inherited components; the options panel
            // continues from there.
            int h = PrintProductionListComponent.this.layoutInheritedComponents(parent);

            // This top gap is added even when options is null, though nothing is then placed.
            h += PrintProductionListComponent.this.border;
            if (PrintProductionListComponent.this.options != null) {
                PrintProductionListComponent.this.options.setLocation(PrintProductionListComponent.this.border, h);
                PrintProductionListComponent.this.options.setSize(PrintProductionListComponent.this.options
                        .getPreferredSize());

                h += PrintProductionListComponent.this.options.getHeight() + PrintProductionListComponent.this.border
                        / 2;

                PrintProductionListComponent.this.includeArticles.setLocation(
                        PrintProductionListComponent.this.border, h);
                // Check boxes span the parent width minus border on each side, at their preferred
                // height.
                PrintProductionListComponent.this.includeArticles.setSize(
                        parent.getWidth() - 2 * PrintProductionListComponent.this.border,
                        (int) PrintProductionListComponent.this.includeArticles.getPreferredSize().getHeight());
                h += PrintProductionListComponent.this.includeArticles.getHeight()
                        + PrintProductionListComponent.this.border / 2;

                PrintProductionListComponent.this.sortByMealPlan.setLocation(
                        PrintProductionListComponent.this.border, h);
                PrintProductionListComponent.this.sortByMealPlan.setSize(
                        parent.getWidth() - 2 * PrintProductionListComponent.this.border,
                        (int) PrintProductionListComponent.this.sortByMealPlan.getPreferredSize().getHeight());
                h += PrintProductionListComponent.this.sortByMealPlan.getHeight()
                        + PrintProductionListComponent.this.border;

                PrintProductionListComponent.this.infoLabel.setLocation(PrintProductionListComponent.this.border, h);
                // The width subtracts twice infoLabel's x, which was just set to border, so the
                // label spans the same width as the check boxes.
                PrintProductionListComponent.this.infoLabel.setSize(
                        parent.getWidth() - 2 * PrintProductionListComponent.this.infoLabel.getX(),
                        (int) PrintProductionListComponent.this.infoLabel.getPreferredSize().getHeight());
                h += PrintProductionListComponent.this.infoLabel.getHeight() + PrintProductionListComponent.this.border;

                // The date chooser keeps its preferred size rather than stretching to the parent
                // width.
                if (PrintProductionListComponent.this.dateChooser != null) {
                    PrintProductionListComponent.this.dateChooser
                            .setLocation(PrintProductionListComponent.this.border, h);
                    PrintProductionListComponent.this.dateChooser
                            .setSize(PrintProductionListComponent.this.dateChooser.getPreferredSize());
                    h += PrintProductionListComponent.this.dateChooser.getHeight()
                            + PrintProductionListComponent.this.border;
                }
                if (PrintProductionListComponent.this.paxCount != null) {
                    PrintProductionListComponent.this.paxCount
                            .setLocation(PrintProductionListComponent.this.border, h);
                    // The pax table is the last item, so h is not advanced after it.
                    PrintProductionListComponent.this.paxCount.setSize(parent.getWidth() - 2
                            * PrintProductionListComponent.this.border, (int) PrintProductionListComponent.this.paxCount
                            .getPreferredSize().getHeight());
                }
            }
        }
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        // Pax-table errors come first, then the superclass's checks; null results from either are
        // skipped, so the returned list is never null, only possibly empty.
        List<ScreenValidationObject> l = new ArrayList<ScreenValidationObject>();
        if (this.paxCount != null) {
            List<ScreenValidationObject> b = this.paxCount.getElement().validatePaxTable();
            if (b != null) {
                l.addAll(b);
            }
        }
        List<ScreenValidationObject> a = super.validateBeforePrint();
        if (a != null) {
            l.addAll(a);
        }
        return l;
    }

    @Override
    public BatchJob<T> createBatchJob(Node<T> value, ThreadSafeExecutable job) {
        // Wraps the given node and this popup's print processor in a flight print batch that runs
        // the supplied executable; the last flag is passed as false.
        return new FlightPrintBatch<T>(job, value, getPrintProcessor(), false);
    }
}
