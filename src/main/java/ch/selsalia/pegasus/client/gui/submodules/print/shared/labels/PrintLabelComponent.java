/*
 * Abstract print popup for flight-related labels that adds a block of print options below the
 * inherited print controls: two label-type check boxes, two filter check boxes, and a department
 * (cost center) combo box and a label-colour combo box. The constructor queues a load of the
 * cached cost centers and colours before the popup is shown, and insertElements then creates and
 * styles the option widgets that the inner Layout stacks under the inherited components. The check
 * box states round-trip through FilterChainConfiguration as string properties, and getConfig
 * copies all selections into a StowingListReportConfiguration. kill releases the widgets and sets
 * them to null, which is why layout and show/hide code test printOptionTitle before touching the
 * options.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.shared.labels;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.impl.FlightPrintBatch;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.IFlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.report.StowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses bind T to a flight reference type; createBatchJob wraps every print job in a
 * FlightPrintBatch for that type.
 */
public abstract class PrintLabelComponent<T extends IFlightReference> extends DefaultScrollablePrintPopup2<T> {

    /**
     * Stacks the option rows vertically below the inherited components. Each row spans the parent
     * width less one border on each side. A full border goes before the title, before the
     * department row and after the last row, and half a border (integer division) goes between the
     * other rows.
     */
    private class Layout extends DefaultLayout {

        /**
         * {@inheritDoc}
         */
        @Override
        public void layoutContainer(final Container parent) {
            // layoutInheritedComponents returns the y position where the inherited components end,
            // so the option block starts one border below it.
            int y = layoutInheritedComponents(parent);
            // printOptionTitle is null before insertElements and after kill, and in both cases
            // only the inherited components are placed. insertElements creates all option widgets
            // in one run and kill clears them together, so checking the title stands for all of
            // them.
            if (printOptionTitle != null) {

                printOptionTitle.setLocation(border, y + border);
                printOptionTitle.setSize(parent.getWidth() - 2 * border,
                        (int) printOptionTitle.getPreferredSize().getHeight());

                includeRegularLabels.setLocation(border, printOptionTitle.getY() + printOptionTitle.getHeight()
                        + border / 2);
                includeRegularLabels.setSize(parent.getWidth() - 2 * border,
                        (int) includeRegularLabels.getPreferredSize().getHeight());

                includeSPMLLabels.setLocation(border, includeRegularLabels.getY() + includeRegularLabels.getHeight()
                        + border / 2);
                includeSPMLLabels.setSize(parent.getWidth() - 2 * border,
                        (int) includeSPMLLabels.getPreferredSize().getHeight());

                differentOnly.setLocation(border,
                        includeSPMLLabels.getY() + includeSPMLLabels.getHeight() + border / 2);
                // The width is taken from the row's own x, which was just set to border, so it
                // matches the other rows; for example, a parent 400 wide with border 10 gives 380.
                differentOnly.setSize(parent.getWidth() - 2 * differentOnly.getX(),
                        (int) differentOnly.getPreferredSize().getHeight());

                withContentOnly.setLocation(border,
                        differentOnly.getY() + differentOnly.getHeight() + border / 2);
                withContentOnly.setSize(parent.getWidth() - 2 * withContentOnly.getX(),
                        (int) withContentOnly.getPreferredSize().getHeight());

                department.setLocation(border, withContentOnly.getY() + withContentOnly.getHeight() + border);
                department.setSize(parent.getWidth() - 2 * border,
                        (int) department.getPreferredSize().getHeight());

                colors.setLocation(border, department.getY() + department.getHeight() + border / 2);
                colors.setSize(parent.getWidth() - 2 * border,
                        (int) colors.getPreferredSize().getHeight());

            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Sums the same gaps and preferred heights that layoutContainer uses, plus one closing
            // border. With border 10 the gaps add 10 + 5 + 5 + 5 + 5 + 10 + 5 + 10 = 55 on top of
            // the seven preferred heights.
            int h = getInheritedComponentsHeight();
            if (printOptionTitle != null) {
                h += border;
                h += printOptionTitle.getPreferredSize().getHeight();

                h += border / 2;
                h += includeRegularLabels.getPreferredSize().getHeight();

                h += border / 2;
                h += includeSPMLLabels.getPreferredSize().getHeight();

                h += border / 2;
                h += differentOnly.getPreferredSize().getHeight();

                h += border / 2;
                h += withContentOnly.getPreferredSize().getHeight();

                h += border;
                h += department.getPreferredSize().getHeight();

                h += border / 2;
                h += colors.getPreferredSize().getHeight();

                h += border;
            }
            // The width is only twice the border; the rows get their actual width from the parent
            // in layoutContainer.
            return new Dimension(2 * border, h);
        }

    }

    private static final long serialVersionUID = 1L;

    /**
     * Option widgets are created in insertElements and set to null in kill; between those two
     * calls they are non-null.
     */
    protected TextLabel printOptionTitle;
    protected TitledItem<CheckBox> includeRegularLabels;
    protected TitledItem<CheckBox> includeSPMLLabels;
    protected TitledItem<CheckBox> differentOnly;
    protected TitledItem<CheckBox> withContentOnly;
    protected TitledItem<ComboBox> department;
    protected TitledItem<ComboBox> colors;

    /**
     * These keys are shared by createFilterChainConfig and updateConfiguration. Renaming one means
     * a configuration written with the old key no longer sets that check box.
     */
    private static final String REGULAR_CONFIG_NAME = "regular";
    private static final String SPML_CONFIG_NAME = "spml";
    private static final String DIFF_ONLY_CONFIG_NAME = "diffOnly";
    private static final String WITH_CONTENT_ONLY = "withContentOnly";

    public PrintLabelComponent() {
        super(true, true, false, false, null);
        // Calls getAllCached for cost centers and colours and ignores the returned lists. A failed
        // server call shows an error dialog on this popup and is not rethrown, so showing the
        // popup goes ahead.
        Runnable r = () -> {
            try {
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CostCenterComplete.class);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(ColorComplete.class);
            } catch (ClientServerCallException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        };
        loadBeforeShowing(r);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Component> getFocusComponents() {
        // Appends the option widgets to the inherited focus order in this sequence: the four check
        // boxes, then department, then colour.
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, includeRegularLabels);
        CheckedListAdder.addToList(focusList, includeSPMLLabels);
        CheckedListAdder.addToList(focusList, differentOnly);
        CheckedListAdder.addToList(focusList, withContentOnly);
        CheckedListAdder.addToList(focusList, department);
        CheckedListAdder.addToList(focusList, colors);
        return focusList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void insertElements() {
        // The layout is installed before any option widget exists; until printOptionTitle is
        // assigned below, Layout places only the inherited components.
        getViewContainer().setLayout(new Layout());
        createComponents();

        printOptionTitle = new TextLabel(Words.Options);
        // The title uses the titled-item font and foreground attributes, while the rows below
        // share the default font and foreground read into f and fb.
        printOptionTitle.setFont(AttributesConverter
                .getFont4String(LafLoader.getLafLoader().getAttribute(
                        "default_font"), LafLoader.getLafLoader()
                                .getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
        printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("default_titled_item_foreground")));

        department = new TitledItem<>(
                new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(CostCenterComplete.class), ConverterRegistry
                        .getConverter(CostCenterConverter.class), true, true),
                WordsToolkit.toCapitalLetter(Words.Department), TitledItem.TitledItemOrientation.NORTH);

        colors = new TitledItem<>(
                new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(ColorComplete.class), ConverterRegistry
                        .getConverter(ColorConverter.class), true, true),
                WordsToolkit.toCapitalLetter(Words.LabelColor), TitledItem.TitledItemOrientation.NORTH);

        Font f = AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        Color fb = AttributesConverter.getColor4String(
                LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        this.department.getTitle().setForeground(fb);
        this.department.getTitle().setFont(f);
        this.colors.getTitle().setForeground(fb);
        this.colors.getTitle().setFont(f);

        includeRegularLabels = new TitledItem<>(new CheckBox(), Words.IncludeRegularLabels,
                TitledItem.TitledItemOrientation.EAST);
        includeRegularLabels.getTitle().setForeground(fb);
        includeRegularLabels.getTitle().setFont(f);
        // Only regular labels start checked, so a freshly built popup passes the label-type
        // warning in validateBeforePrint.
        includeRegularLabels.getElement().setChecked(true);

        includeSPMLLabels = new TitledItem<>(new CheckBox(), Words.IncludeSpmlLabels,
                TitledItem.TitledItemOrientation.EAST);
        includeSPMLLabels.getTitle().setForeground(fb);
        includeSPMLLabels.getTitle().setFont(f);

        differentOnly = new TitledItem<>(new CheckBox(), Words.DifferentOnly,
                TitledItem.TitledItemOrientation.EAST);
        differentOnly.getTitle().setFont(f);
        differentOnly.getTitle().setForeground(fb);

        withContentOnly = new TitledItem<>(new CheckBox(), Words.HideEmptyLabels,
                TitledItem.TitledItemOrientation.EAST);
        withContentOnly.getTitle().setFont(f);
        withContentOnly.getTitle().setForeground(fb);

        // The order of adding only sets the container's child order; positions come entirely from
        // Layout.
        getViewContainer().add(printOptionTitle);
        getViewContainer().add(department);
        getViewContainer().add(colors);
        getViewContainer().add(includeRegularLabels);
        getViewContainer().add(includeSPMLLabels);
        getViewContainer().add(differentOnly);
        getViewContainer().add(withContentOnly);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
        // Each property is read as a key/value pair, and unknown keys are ignored. Boolean.valueOf
        // returns true only for "true" in any letter case, so any other value, including null,
        // unchecks the box. Department and colour are not read from the configuration.
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            Boolean b = Boolean.valueOf(v);
            switch (n) {
            case REGULAR_CONFIG_NAME :
                includeRegularLabels.getElement().setChecked(b);
                break;
            case SPML_CONFIG_NAME :
                includeSPMLLabels.getElement().setChecked(b);
                break;
            case DIFF_ONLY_CONFIG_NAME :
                differentOnly.getElement().setChecked(b);
                break;
            case WITH_CONTENT_ONLY :
                withContentOnly.getElement().setChecked(b);
                break;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Stores each check box state as the string "true" or "false", which updateConfiguration
        // parses back; the combo box selections are not stored.
        conf.addProperty(REGULAR_CONFIG_NAME, "" + includeRegularLabels.getElement().isChecked());
        conf.addProperty(SPML_CONFIG_NAME, "" + includeSPMLLabels.getElement().isChecked());
        conf.addProperty(DIFF_ONLY_CONFIG_NAME, "" + differentOnly.getElement().isChecked());
        conf.addProperty(WITH_CONTENT_ONLY, "" + withContentOnly.getElement().isChecked());
        return conf;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
        return Words.Labels;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // After the inherited setup, the preview button is enabled on the hosting popup.
        ip.enablePreviewButton();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Slot 0 is left null and slot 1 carries the current node, whichever action closed the
        // popup.
        Object[] o = new Object[2];
        o[1] = getCurrentNode();
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isInnerComponent(final Component c) {
        // Besides the inherited rule, a component also counts as inner when it, or any of its
        // ancestors, is the open popup of the department or colour combo box. Walking up getParent
        // covers clicks deep inside that dropdown, and the null checks cover the period before
        // insertElements and after kill.
        boolean b = super.isInnerComponent(c);
        if (b)
            return b;
        if (department != null && department.getElement().getCurrentPopUp() != null)
            for (Component currentC = c; currentC != null; currentC = currentC.getParent()) {
                if (currentC.equals(department.getElement().getCurrentPopUp()))
                    return true;
            }
        if (colors != null && colors.getElement().getCurrentPopUp() != null)
            for (Component currentC = c; currentC != null; currentC = currentC.getParent()) {
                if (currentC.equals(colors.getElement().getCurrentPopUp()))
                    return true;
            }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // A second call returns at once. Otherwise each option widget is killed after the
        // inherited teardown, and every reference is cleared so that later layout, show and hide
        // calls skip the options.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (printOptionTitle != null)
            printOptionTitle.kill();
        if (department != null)
            department.kill();
        if (colors != null)
            colors.kill();
        if (includeRegularLabels != null)
            includeRegularLabels.kill();
        if (includeSPMLLabels != null)
            includeSPMLLabels.kill();
        if (differentOnly != null)
            differentOnly.kill();
        if (withContentOnly != null)
            withContentOnly.kill();
        department = null;
        colors = null;
        printOptionTitle = null;
        includeRegularLabels = null;
        includeSPMLLabels = null;
        differentOnly = null;
        withContentOnly = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        // Before insertElements or after kill the option widgets do not exist, so only the
        // inherited components are shown.
        if (printOptionTitle == null)
            return;
        printOptionTitle.setVisible(true);
        department.setVisible(true);
        colors.setVisible(true);
        includeRegularLabels.setVisible(true);
        includeSPMLLabels.setVisible(true);
        differentOnly.setVisible(true);
        withContentOnly.setVisible(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Mirrors addInheritedComponents: the options are only hidden, not removed, so Layout
        // still positions them.
        if (printOptionTitle == null)
            return;
        printOptionTitle.setVisible(false);
        department.setVisible(false);
        colors.setVisible(false);
        includeRegularLabels.setVisible(false);
        includeSPMLLabels.setVisible(false);
        differentOnly.setVisible(false);
        withContentOnly.setVisible(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        List<ScreenValidationObject> l = new ArrayList<>();
        // The check boxes are read without null checks, so this must run after insertElements and
        // before kill. Having both label types unchecked yields a warning, which is listed ahead
        // of the inherited results; a null list from super adds nothing.
        if (!includeRegularLabels.getElement().isChecked() && !includeSPMLLabels.getElement().isChecked()) {
            l.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.EnsureLabelType));
        }
        List<ScreenValidationObject> a = super.validateBeforePrint();
        if (a != null) {
            l.addAll(a);
        }
        return l;
    }

    public void getConfig(final StowingListReportConfiguration config) {
        // A selection that is not a Node, for example when nothing is selected, clears the
        // department in config; otherwise the cost center inside the node is copied.
        if (department.getElement().getSelectedItem() instanceof Node) {
            Node<CostCenterComplete> d = (Node) department.getElement().getSelectedItem();
            config.setDepartment(d.getValue());
        } else {
            config.setDepartment(null);
        }
        // The colour follows the same rule: no Node selection gives null, otherwise the node's
        // ColorComplete is used.
        if (colors.getElement().getSelectedItem() instanceof Node) {
            Node<ColorComplete> c = (Node) colors.getElement().getSelectedItem();
            config.setLabelColor(c.getValue());
        } else {
            config.setLabelColor(null);
        }

        // The four check boxes map one-to-one onto config flags and always overwrite them, so
        // earlier values in config do not survive.
        if (includeRegularLabels.getElement().isChecked()) {
            config.setRegularLabel(true);
        } else {
            config.setRegularLabel(false);
        }

        if (includeSPMLLabels.getElement().isChecked()) {
            config.setSpmlLabel(true);
        } else {
            config.setSpmlLabel(false);
        }

        if (differentOnly.getElement().isChecked()) {
            config.setDifferentOnly(true);
        } else {
            config.setDifferentOnly(false);
        }
        if (withContentOnly.getElement().isChecked()) {
            config.setLabelWithContents(true);
        } else {
            config.setLabelWithContents(false);
        }
    }

    @Override
    public BatchJob<T> createBatchJob(final Node<T> value, final ThreadSafeExecutable job) {
        // Wraps the job and the node in a FlightPrintBatch that uses this popup's print processor,
        // passing false as the last argument.
        return new FlightPrintBatch<>(job, value, getPrintProcessor(), false);
    }

}
