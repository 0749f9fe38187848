/*
 * Builds the options panel of a print popup for loading-sheet reports on a flight reference of
 * type T, offering two checkboxes, department and label color combo boxes, an info note, and an
 * optional date chooser and pax table. insertElements creates the widgets and installs the inner
 * Layout, which stacks them below the inherited print components, while
 * add/removeInheritedComponents toggle their visibility and kill releases them. The checkbox
 * states round-trip through a FilterChainConfiguration under the keys "overview" and "empty", and
 * getConfig copies all four choices into a LoadingSheetReportConfiguration. Before printing, pax
 * table errors are collected ahead of the inherited checks, and createBatchJob wraps each job in a
 * FlightPrintBatch.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.shared.loadingsheet;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserPopup;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.PaxLegTable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.IFlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.LoadingSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * @param <T> The Reference Type
 */
public abstract class PrintLoadingSheetReportComponent<T extends IFlightReference> extends
        DefaultScrollablePrintPopup2<T> {

    private static final long serialVersionUID = 1L;

    /**
     * Section header above the option widgets; it uses the titled-item font and foreground so it
     * looks like the other titles rather than like body text.
     */
    private TextLabel options;

    private TitledItem<CheckBox> includeArticles;

    private TitledItem<CheckBox> includeEmptyEquipments;

    private MultiLineTextLabel infoLabel;

    /**
     * Never assigned in this class, so it stays null unless set elsewhere; every method that
     * touches it checks for null first and then skips it in focus order, visibility, layout,
     * height and cleanup.
     */
    protected TitledItem<DateChooserPopup> dateChooser;

    /**
     * Same null rule as dateChooser; when present it is laid out directly below the date chooser
     * (or the info label) and its own validation runs before printing.
     */
    protected TitledItem<PaxLegTable> paxCount;

    private TitledItem<ComboBox> labelColor;

    private TitledItem<ComboBox> department;

    /**
     * The flight reference taken from the transfer object; getTitleValue converts it into the
     * popup's title text.
     */
    protected T dto;

    /**
     * Kept from the constructor as given; nothing in this class reads it back.
     */
    protected PeriodComplete period;

    public PrintLoadingSheetReportComponent(final TransferObject<T> trans, final boolean includeDatePicker,
            final PeriodComplete period) {
        // Fixes the report type to LOADINGSHEET for the inherited print machinery.
        super(true, false, false, false, ReportTypeE.LOADINGSHEET);
        this.period = period;
        this.dto = trans.getDto();
    }

    @Override
    public List<Component> getFocusComponents() {
        // Starts from the inherited focus order and appends this panel's widgets after it, so
        // tabbing reaches the checkboxes, department, label color, then the optional date and pax
        // widgets.
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.includeArticles);
        CheckedListAdder.addToList(focusList, this.includeEmptyEquipments);
        CheckedListAdder.addToList(focusList, this.department);
        CheckedListAdder.addToList(focusList, this.labelColor);
        if (this.dateChooser != null) {
            CheckedListAdder.addToList(focusList, this.dateChooser);
        }
        if (this.paxCount != null) {
            CheckedListAdder.addToList(focusList, this.paxCount);
        }
        return focusList;
    }

    @Override
    public void addInheritedComponents() {
        // Shows the inherited components first, then this panel's widgets; the optional date
        // chooser and pax table are only touched when they exist.
        super.addInheritedComponents();
        this.options.setVisible(true);
        this.includeArticles.setVisible(true);
        this.department.setVisible(true);
        this.labelColor.setVisible(true);
        if (this.dateChooser != null) {
            this.dateChooser.setVisible(true);
        }
        if (this.paxCount != null) {
            this.paxCount.setVisible(true);
        }
        this.includeEmptyEquipments.setVisible(true);
    }

    @Override
    public void insertElements() {
        // The custom Layout must be installed before the widgets are added, because it positions
        // every child by absolute coordinates rather than relying on the container's default
        // layout.
        this.getViewContainer().setLayout(new Layout());

        this.options = new TextLabel(Words.Options);
        // The header takes the titled-item font type, while the font built below uses the default
        // font type for the info note and checkbox captions, so the header stands out from them.
        this.options.setFont(AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
        this.options.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_titled_item_foreground")));

        Font font = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        Color foreground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color"));

        // HTML markup lets the single label render the bulleted note on several lines.
        this.infoLabel = new MultiLineTextLabel(
                "<html>* Be aware of<ul><li>Articles show their Label Name, if none is defined, Article's Name is shown</li></ul></html>");
        // EAST orientation places the caption to the right of the checkbox; the combo boxes below
        // use NORTH so their caption sits above them.
        this.includeArticles = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeArticles,
                TitledItem.TitledItemOrientation.EAST);
        this.includeEmptyEquipments = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeEmptyEquipments,
                TitledItem.TitledItemOrientation.EAST);
        this.infoLabel.setForeground(foreground);
        this.infoLabel.setFont(font);
        this.includeArticles.getTitle().setForeground(foreground);
        this.includeArticles.getTitle().setFont(font);
        this.includeEmptyEquipments.getTitle().setForeground(foreground);
        this.includeEmptyEquipments.getTitle().setFont(font);

        // Each combo box lists the entries of the affix list for its DTO class and shows them
        // through the registered converter; the selection is later read via getNode().getValue()
        // in getConfig.
        this.department = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), NodeToolkit
                .getAffixList(CostCenterComplete.class), ConverterRegistry.getConverter(CostCenterConverter.class),
                true), Words.Department, TitledItem.TitledItemOrientation.NORTH);
        this.labelColor = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), NodeToolkit
                .getAffixList(ColorComplete.class), ConverterRegistry.getConverter(ColorConverter.class),
                true), Words.LabelColor, TitledItem.TitledItemOrientation.NORTH);

        // Adding order here only fixes child membership; the visual order comes from the Layout,
        // which places the info label after the combo boxes.
        this.getViewContainer().add(this.options);
        this.getViewContainer().add(this.infoLabel);
        this.getViewContainer().add(this.includeArticles);
        this.getViewContainer().add(this.includeEmptyEquipments);
        this.getViewContainer().add(this.department);
        this.getViewContainer().add(this.labelColor);

        // Runs only after every field above is set, so anything it triggers can rely on the
        // widgets existing.
        this.createComponents();
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
        // Each property is a name/value pair in elements 0 and 1; unknown names are ignored, so a
        // configuration from another report leaves the checkboxes untouched.
        for (String[] property : conf.getProperties()) {
            String name = property[0];
            String value = property[1];
            // Boolean.valueOf gives true only for "true" in any letter case and false for anything
            // else, including null; for example {"empty", "TRUE"} checks includeEmptyEquipments
            // while {"empty", "yes"} unchecks it.
            Boolean flag = Boolean.valueOf(value);
            if (name.equals("overview")) {
                this.includeArticles.getElement().setChecked(flag);
            } else if (name.equals("empty")) {
                this.includeEmptyEquipments.getElement().setChecked(flag);
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // String concatenation of a boolean yields "true" or "false", which updateConfiguration
        // parses back, so the keys and values here must stay in step with that method.
        conf.addProperty("overview", "" + this.includeArticles.getElement().isChecked());
        conf.addProperty("empty", "" + this.includeEmptyEquipments.getElement().isChecked());
        return conf;
    }

    @Override
    public void removeInheritedComponents() {
        // Hides this panel's widgets, including the info label, along with the inherited ones; the
        // optional widgets are hidden only if they exist.
        super.removeInheritedComponents();
        this.options.setVisible(false);
        this.infoLabel.setVisible(false);
        this.includeArticles.setVisible(false);
        this.includeEmptyEquipments.setVisible(false);
        this.department.setVisible(false);
        this.labelColor.setVisible(false);
        if (this.dateChooser != null) {
            this.dateChooser.setVisible(false);
        }
        if (this.paxCount != null) {
            this.paxCount.setVisible(false);
        }
        super.removeInheritedComponents();
    }

    @Override
    public void kill() {
        // Makes repeated calls a no-op, so the field nulling below cannot be reached a second time
        // and fail on null fields.
        if (this.isKilled()) {
            return;
        }
        // The inherited cleanup runs first, then each owned widget is killed and its reference
        // dropped; isInnerComponent null-checks department and labelColor, so it still answers
        // after this has run.
        super.kill();
        this.options.kill();
        this.options = null;
        this.infoLabel.kill();
        this.infoLabel = null;
        this.includeArticles.kill();
        this.includeArticles = null;
        this.includeEmptyEquipments.kill();
        this.includeEmptyEquipments = null;
        this.department.kill();
        this.department = null;
        this.labelColor.kill();
        this.labelColor = null;
        // The optional widgets are killed only if present, but both references are cleared either
        // way.
        if (this.dateChooser != null) {
            this.dateChooser.kill();
        }
        this.dateChooser = null;
        if (this.paxCount != null) {
            this.paxCount.kill();
        }
        this.paxCount = null;
    }

    @Override
    public String getTitleString() {
        return Words.LoadingSheet;
    }

    @Override
    public String getTitleValue() {
        // Title text is produced by the registered TitleConverter from the stored reference, with
        // null passed as the second argument.
        return ConverterRegistry.getConverter(TitleConverter.class).convert(this.dto, null);
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Called after the inherited setup, so the preview button is enabled on the inner popup
        // this panel has just been attached to.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // This popup hands back no values on close; the report settings travel through getConfig
        // and the filter chain configuration instead.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(final Component component) {
        // A component counts as inner if the inherited check accepts it, or if it or any of its
        // ancestors is the currently open popup of the department or label color combo box.
        if (super.isInnerComponent(component)) {
            return true;
        }
        if (this.department != null && this.department.getElement().getCurrentPopUp() != null) {
            Component currentC = component;
            // Walks up the parent chain; for example a list item inside the department dropdown
            // reaches the popup after a few getParent steps and returns true, while a component
            // outside it ends at a null parent and falls through.
            while (currentC != null) {
                if (currentC.equals(this.department.getElement().getCurrentPopUp())) {
                    return true;
                }
                currentC = currentC.getParent();
            }
        }
        if (this.labelColor != null && this.labelColor.getElement().getCurrentPopUp() != null) {
            Component currentC = component;
            while (currentC != null) {
                if (currentC.equals(this.labelColor.getElement().getCurrentPopUp())) {
                    return true;
                }
                currentC = currentC.getParent();
            }
        }
        return false;
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            // Absolute layout: each widget's y is derived from the bottom of the one above plus a
            // gap of either border or border/2. With border 10 and inherited components ending at
            // 100, the options header sits at 110 and includeArticles sits at the header's bottom
            // plus 5.
            int y = PrintLoadingSheetReportComponent.this.layoutInheritedComponents(parent);
            y += PrintLoadingSheetReportComponent.this.border;
            PrintLoadingSheetReportComponent.this.options.setLocation(PrintLoadingSheetReportComponent.this.border, y);
            PrintLoadingSheetReportComponent.this.options.setSize(PrintLoadingSheetReportComponent.this.options
                    .getPreferredSize());
            PrintLoadingSheetReportComponent.this.includeArticles
                    .setLocation(
                            PrintLoadingSheetReportComponent.this.border,
                            PrintLoadingSheetReportComponent.this.options.getY()
                                    + PrintLoadingSheetReportComponent.this.options.getHeight()
                                    + PrintLoadingSheetReportComponent.this.border / 2);
            // Stretches the row to the full width minus a border on each side, with its preferred
            // height.
            PrintLoadingSheetReportComponent.this.includeArticles.setSize(parent.getWidth() - 2
                    * PrintLoadingSheetReportComponent.this.border, (int) PrintLoadingSheetReportComponent.this.includeArticles
                    .getPreferredSize().getHeight());
            PrintLoadingSheetReportComponent.this.includeEmptyEquipments
            .setLocation(
                    PrintLoadingSheetReportComponent.this.border,
                    PrintLoadingSheetReportComponent.this.includeArticles.getY()
                    + PrintLoadingSheetReportComponent.this.includeArticles.getHeight()
                    + PrintLoadingSheetReportComponent.this.border / 2);
            PrintLoadingSheetReportComponent.this.includeEmptyEquipments.setSize(parent.getWidth() - 2
                    * PrintLoadingSheetReportComponent.this.border,
                    (int) PrintLoadingSheetReportComponent.this.includeEmptyEquipments.getPreferredSize().getHeight());
            // A full border gap, rather than border/2, separates the checkbox group from the combo
            // box group.
            PrintLoadingSheetReportComponent.this.department
                    .setLocation(
                            PrintLoadingSheetReportComponent.this.border,
                            PrintLoadingSheetReportComponent.this.includeEmptyEquipments.getY()
                                    + PrintLoadingSheetReportComponent.this.includeEmptyEquipments.getHeight()
                                    + PrintLoadingSheetReportComponent.this.border);
            PrintLoadingSheetReportComponent.this.department.setSize(parent.getWidth() - 2
                    * PrintLoadingSheetReportComponent.this.border, (int) PrintLoadingSheetReportComponent.this.department
                    .getPreferredSize().getHeight());
            PrintLoadingSheetReportComponent.this.labelColor.setLocation(PrintLoadingSheetReportComponent.this.border,
                    PrintLoadingSheetReportComponent.this.department.getY()
                            + PrintLoadingSheetReportComponent.this.department.getHeight()
                            + PrintLoadingSheetReportComponent.this.border / 2);
            PrintLoadingSheetReportComponent.this.labelColor.setSize(parent.getWidth() - 2
                    * PrintLoadingSheetReportComponent.this.border, (int) PrintLoadingSheetReportComponent.this.labelColor
                    .getPreferredSize().getHeight());
            // The info note comes after the combo boxes even though it was added to the container
            // second.
            PrintLoadingSheetReportComponent.this.infoLabel.setLocation(PrintLoadingSheetReportComponent.this.border,
                    PrintLoadingSheetReportComponent.this.labelColor.getY()
                            + PrintLoadingSheetReportComponent.this.labelColor.getHeight()
                            + PrintLoadingSheetReportComponent.this.border);
            // Width uses twice the label's own x, which was just set to border, so it matches the
            // other rows' width.
            PrintLoadingSheetReportComponent.this.infoLabel.setSize(parent.getWidth() - 2
                    * PrintLoadingSheetReportComponent.this.infoLabel.getX(), (int) PrintLoadingSheetReportComponent.this.infoLabel
                    .getPreferredSize().getHeight());

            // Resets y to just below the info label plus a border, as the starting point for the
            // optional widgets.
            y = PrintLoadingSheetReportComponent.this.infoLabel.getY()
                    + PrintLoadingSheetReportComponent.this.infoLabel.getHeight()
                    + PrintLoadingSheetReportComponent.this.border;
            if (PrintLoadingSheetReportComponent.this.dateChooser != null) {
                // The date chooser keeps its preferred size instead of being stretched to the full
                // width like the other rows.
                PrintLoadingSheetReportComponent.this.dateChooser
                        .setLocation(PrintLoadingSheetReportComponent.this.border, y);
                PrintLoadingSheetReportComponent.this.dateChooser
                        .setSize(PrintLoadingSheetReportComponent.this.dateChooser.getPreferredSize());
                // y is moved to the bottom of the date chooser so the pax table follows it.
                // Without a date chooser, y stays just below the info label.
                y = PrintLoadingSheetReportComponent.this.dateChooser.getY()
                        + PrintLoadingSheetReportComponent.this.dateChooser.getHeight();

            }
            // Placed at y with no extra gap, so it directly abuts the date chooser when one
            // exists.
            if (PrintLoadingSheetReportComponent.this.paxCount != null) {
                PrintLoadingSheetReportComponent.this.paxCount.setLocation(PrintLoadingSheetReportComponent.this.border,
                        y);
                PrintLoadingSheetReportComponent.this.paxCount.setSize(parent.getWidth() - 2
                        * PrintLoadingSheetReportComponent.this.border, (int) PrintLoadingSheetReportComponent.this.paxCount
                        .getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Sums the same stack of preferred heights and gaps that layoutContainer uses; each +=
            // on the int truncates the double height back to an int.
            int h = PrintLoadingSheetReportComponent.this.getInheritedComponentsHeight()
                    + PrintLoadingSheetReportComponent.this.border;
            h += PrintLoadingSheetReportComponent.this.options.getPreferredSize().getHeight();
            h += PrintLoadingSheetReportComponent.this.border / 2;
            h += PrintLoadingSheetReportComponent.this.includeArticles.getPreferredSize().getHeight();
            h += PrintLoadingSheetReportComponent.this.border / 2;
            h += PrintLoadingSheetReportComponent.this.includeEmptyEquipments.getPreferredSize().getHeight();
            h += PrintLoadingSheetReportComponent.this.border;
            h += PrintLoadingSheetReportComponent.this.department.getPreferredSize().getHeight();
            h += PrintLoadingSheetReportComponent.this.border / 2;
            h += PrintLoadingSheetReportComponent.this.labelColor.getPreferredSize().getHeight();
            h += PrintLoadingSheetReportComponent.this.border / 2;

            h += PrintLoadingSheetReportComponent.this.infoLabel.getPreferredSize().getHeight();
            h += PrintLoadingSheetReportComponent.this.border;

            // Optional widgets add their height plus a border only when present, so the popup
            // shrinks when they are absent.
            if (PrintLoadingSheetReportComponent.this.dateChooser != null) {
                h += PrintLoadingSheetReportComponent.this.dateChooser.getPreferredSize().getHeight();
                h += PrintLoadingSheetReportComponent.this.border;
            }

            if (PrintLoadingSheetReportComponent.this.paxCount != null) {
                h += PrintLoadingSheetReportComponent.this.paxCount.getPreferredSize().getHeight();
                h += PrintLoadingSheetReportComponent.this.border;
            }

            // Width 0 leaves the width to the parent, since layoutContainer stretches rows to
            // whatever width the parent has.
            return new Dimension(0, h);
        }
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        // Pax table problems are listed before the inherited ones; null results from either source
        // are skipped, so with no problems the list is empty rather than null.
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
        if (this.paxCount != null) {
            List<ScreenValidationObject> paxResult = this.paxCount.getElement().validatePaxTable();
            if (paxResult != null) {
                result.addAll(paxResult);
            }
        }
        List<ScreenValidationObject> superResult = super.validateBeforePrint();
        if (superResult != null) {
            result.addAll(superResult);
        }
        return result;
    }

    /**
     * Copies the current choices into the caller's configuration object instead of returning a new
     * one.
     */
    public void getConfig(final LoadingSheetReportConfiguration<?, ?> config) {
        config.setIncludeArticles(this.includeArticles.getElement().isChecked());
        config.setIncludeEmptyEquipments(this.includeEmptyEquipments.getElement().isChecked());
        ((LoadingSheetReportConfiguration) config)
                .setDepartment((CostCenterComplete) this.department.getElement().getNode().getValue());
        ((LoadingSheetReportConfiguration) config)
                .setLabelColor((ColorComplete) this.labelColor.getElement().getNode().getValue());
    }

    @Override
    public BatchJob<T> createBatchJob(final Node<T> value, final ThreadSafeExecutable job) {
        // Wraps the node and the thread-safe job in a FlightPrintBatch that uses this popup's
        // print processor, with its boolean flag set to false.
        return new FlightPrintBatch<>(job, value, this.getPrintProcessor(), false);
    }

}
