/*
 * Builds a popup form that gathers options for a three-way-match invoice export and runs that
 * export through the ThreeWayMatchServiceManager. The user picks either a date period or a
 * comma-separated list of numbers, ticks which report sheets to include, and chooses a sort order.
 * The period editor and every checkbox are bound to child nodes of one configuration node created
 * in the constructor. insertElements creates the widgets, the inner Layout class stacks them
 * vertically, and setEnabled switches between the period and number inputs whenever a radio button
 * is pressed. getJob returns an executable whose loadData copies the widget state into the
 * configuration DTO, requests the export and hands the resulting file to processFile, while
 * createFilterChainConfig and updateConfiguration save and restore the dates and checkbox flags as
 * string properties.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.twm.remote.invoice;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMInvoiceExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * ThreeWayMatchLight is the row type of the inherited print popup. This component returns null
 * from getCurrentNode and createBatchJob, so its only output path is the executable built by
 * getJob.
 */
public class ThreeWayMatchPeriodInvoiceAnalysisComponent extends DefaultScrollablePrintPopup2<ThreeWayMatchLight> {
    
    private static final long                           serialVersionUID                  = 1L;
    /**
     * Holds the TWMInvoiceExportConfiguration that backs the form. The period editor and each
     * checkbox wrap the child of this node named by one of the key constants below, so each of
     * those constants must name a child that this node has.
     */
    private Node<TWMInvoiceExportConfiguration>         configNode;
    
    /**
     * Edits the start and end dates through the START_DATE and END_DATE children of configNode.
     * setEnabled turns it on only in period mode.
     */
    private TitledPeriodEditor                          periodEditor;
    
    /**
     * Free text of comma-separated numbers. It is not bound to configNode, and only getTWMNumbers
     * reads it.
     */
    private TitledItem<TextField>                       numberChooser;
    private TitledItem<CheckBox>                        useOnlyAttachedOrders;
    /**
     * Selects period mode and is checked initially in insertElements. setEnabled reads this radio,
     * not chooseNumbers, to decide which input is active.
     */
    private RadioButton                                 choosePeriod;
    /**
     * Selects number mode. getJob reads this radio, not choosePeriod, to decide whether dates or
     * numbers are sent, so the two methods agree only while exactly one radio is checked.
     */
    private RadioButton                                 chooseNumbers;
    private InfoButton                                  numberChooserInfo;
    private HorizontalSeparator                         sep1;
    
    private TitledItem<CheckBox>                        includeSummary;
    private TitledItem<CheckBox>                        includeNoSupplierInvoices;
    private TitledItem<CheckBox>                        includeNoOrderInvoices;
    private TitledItem<CheckBox>                        includeValueDifferenceInvoices;
    private TitledItem<CheckBox>                        includeAcceptedInvoices;
    private TitledItem<CheckBox>                        includeAllInvoices;
    private TitledItem<CheckBox>                        includeManuallyAcceptedInvoices;
    private TitledItem<CheckBox>                        includeSupplierOverview;
    private TitledItem<CheckBox>                        includeCanceledInvoices;
    /**
     * Offers Supplier, Date and None, added in that order. It is not bound to configNode and
     * createFilterChainConfig does not save it, so a restored configuration leaves the sort choice
     * as it was.
     */
    private TitledItem<ComboBox>                        sortBy;
    
    /**
     * Each key serves two purposes: it is the name of a configNode child that a widget wraps, and
     * it is a property name in the saved FilterChainConfiguration.
     */
    public static final String                          START_DATE                        = "startDate";
    public static final String                          END_DATE                          = "endDate";
    public static final String                          INCLUDE_SUMMARY                   = "includeSummary";
    public static final String                          INCLUDE_NO_ORDER_INVOICES         = "includeNoOrderInvoices";
    public static final String                          INCLUDE_NO_SUPPLIER_INVOICES      = "includeNoSupplierInvoices";
    public static final String                          INCLUDE_VALUE_DIFFERENCE_INVOICES = "includeValueDifferenceInvoices";
    public static final String                          INCLUDE_ACCEPTED_INVOICES         = "includeAcceptedInvoices";
    public static final String                          INCLUDE_ALL_INVOICES              = "includeAllInvoices";
    public static final String                          INCLUDE_MANUALLY_ACCEPTED_INVOICES = "includeManuallyAcceptedInvoices";
    public static final String                          INCLUDE_SUPPLIER_OVERVIEW         = "includeSupplierOverview";
    public static final String                          INCLUDE_CANCELED_INVOICES         = "includeCanceledInvoices";
    /**
     * This value differs from the field name. It is used only to look up the configNode child for
     * the checkbox, while createFilterChainConfig and updateConfiguration use the literal key
     * "useOnlyAttachedOrders" instead.
     */
    public static final String                          USE_ONLY_ATTACHED_ORDERS          = "showOnlyAttachedOrders";
    
    public ThreeWayMatchPeriodInvoiceAnalysisComponent() {
        super(false, false, false, false, null);
        // Start and end are set from the same current-time reading in milliseconds, so a fresh
        // form has an equal start and end. No widgets exist yet and every widget field stays null
        // until insertElements runs.
        TWMInvoiceExportConfiguration conf = new TWMInvoiceExportConfiguration();
        conf.setStartDate(new Date(System.currentTimeMillis()));
        conf.setEndDate(new Date(System.currentTimeMillis()));
        configNode = INodeCreator.getDefaultImpl().getNode4DTO(conf, false, false);
    }
    
    @Override
    public List<Component> getFocusComponents() {
        // Only the period editor is appended to the focus list that the superclass returns.
        List<Component> l = super.getFocusComponents();
        CheckedListAdder.addToList(l, periodEditor);
        return l;
    }
    
    @Override
    public boolean getIsPreviewAnyway() {
        // Always returns true. This matches setInnerPopUp, which enables the preview button
        // unconditionally.
        return true;
    }
    
    @Override
    public void updateConfiguration(FilterChainConfiguration configuration) {
        // Each property is a name/value pair held in s[0] and s[1]. The method restores only the
        // dates and the checkbox flags. The radio mode, number text and sort choice are never
        // written to the configuration, so they keep their current state. The checkbox fields are
        // dereferenced without a null check, so insertElements must have run first.
        for (String[] s : configuration.getProperties()) {
            String n = s[0];
            String v = s[1];
            if (n.equals(START_DATE)) {
                try {
                    // The value is expected in epoch milliseconds, as written by
                    // createFilterChainConfig. A non-numeric value such as "abc" throws
                    // NumberFormatException, and the empty catch leaves the editor on its current
                    // date.
                    long l = Long.valueOf(v);
                    periodEditor.getStartDateChooser().getNode().setValue(new Date(l), 0L);
                } catch (Exception e) {
                    
                }
                // The continue keeps a date entry from reaching the boolean parsing and the switch
                // below.
                continue;
            }
            if (n.equals(END_DATE)) {
                try {
                    long l = Long.valueOf(v);
                    periodEditor.getEndDateChooser().getNode().setValue(new Date(l), 0L);
                } catch (Exception e) {
                    
                }
                continue;
            }
            // Boolean.valueOf gives true only for "true" in any letter case. "yes", "1" or null
            // all give false, so a malformed flag unchecks its box instead of being ignored.
            Boolean b = Boolean.valueOf(v);
            // A name that matches no case is skipped silently, which is what happens to unknown
            // keys from a saved configuration.
            switch (n) {
                case INCLUDE_SUMMARY:
                    includeSummary.getElement().setChecked(b);
                    break;
                case INCLUDE_ACCEPTED_INVOICES:
                    includeAcceptedInvoices.getElement().setChecked(b);
                    break;
                case INCLUDE_NO_SUPPLIER_INVOICES:
                    includeNoSupplierInvoices.getElement().setChecked(b);
                    break;
                case INCLUDE_NO_ORDER_INVOICES:
                    includeNoOrderInvoices.getElement().setChecked(b);
                    break;
                case INCLUDE_VALUE_DIFFERENCE_INVOICES:
                    includeValueDifferenceInvoices.getElement().setChecked(b);
                    break;
                case INCLUDE_ALL_INVOICES:
                    includeAllInvoices.getElement().setChecked(b);
                    break;
                case INCLUDE_MANUALLY_ACCEPTED_INVOICES:
                    includeManuallyAcceptedInvoices.getElement().setChecked(b);
                    break;
                case INCLUDE_SUPPLIER_OVERVIEW:
                    includeSupplierOverview.getElement().setChecked(b);
                    break;
                case INCLUDE_CANCELED_INVOICES:
                    includeCanceledInvoices.getElement().setChecked(b);
                    break;
                // This literal matches the key that createFilterChainConfig writes, not the value
                // of USE_ONLY_ATTACHED_ORDERS, so changing one of these requires changing the
                // other.
                case "useOnlyAttachedOrders":
                    useOnlyAttachedOrders.getElement().setChecked(b);
                    break;
            }
        }
    }
    
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // Dates are stored as epoch-millisecond strings and flags as "true" or "false", the same
        // forms that updateConfiguration parses back. For example, a checked summary box produces
        // includeSummary=true. If getStartDate or getEndDate returns null, the getTime call
        // throws.
        FilterChainConfiguration f = new FilterChainConfiguration();
        f.addProperty(START_DATE, "" + periodEditor.getStartDate().getTime());
        f.addProperty(END_DATE, "" + periodEditor.getEndDate().getTime());
        f.addProperty(INCLUDE_SUMMARY, "" + this.includeSummary.getElement().isChecked());
        f.addProperty(INCLUDE_ACCEPTED_INVOICES, "" + this.includeAcceptedInvoices.getElement().isChecked());
        f.addProperty(INCLUDE_NO_SUPPLIER_INVOICES, "" + this.includeNoSupplierInvoices.getElement().isChecked());
        f.addProperty(INCLUDE_NO_ORDER_INVOICES, "" + this.includeNoOrderInvoices.getElement().isChecked());
        f.addProperty(INCLUDE_VALUE_DIFFERENCE_INVOICES, "" + this.includeValueDifferenceInvoices.getElement().isChecked());
        f.addProperty(INCLUDE_ALL_INVOICES, "" + this.includeAllInvoices.getElement().isChecked());
        f.addProperty(INCLUDE_MANUALLY_ACCEPTED_INVOICES, "" + this.includeManuallyAcceptedInvoices.getElement().isChecked());
        f.addProperty(INCLUDE_SUPPLIER_OVERVIEW, "" + this.includeSupplierOverview.getElement().isChecked());
        f.addProperty(INCLUDE_CANCELED_INVOICES, "" + this.includeCanceledInvoices.getElement().isChecked());
        f.addProperty("useOnlyAttachedOrders", "" + useOnlyAttachedOrders.getElement().isChecked());
        return f;
    }
    
    @Override
    public void insertElements() {
        // The layout is installed before any widget exists. Layout reads the fields directly and
        // skips each block whose widget is still null.
        this.getViewContainer().setLayout(new Layout());
        // The superclass parts are created first. Layout places them through
        // layoutInheritedComponents and starts this form's widgets below the height that call
        // returns.
        createComponents();
        // Because the editor is built on the START_DATE and END_DATE children, a date edit changes
        // configNode as well as the editor.
        periodEditor = new TitledPeriodEditor(configNode.getChildNamed(START_DATE), configNode.getChildNamed(END_DATE), true, null, (String) null);
        numberChooser = new TitledItem<TextField>(new TextField(), Words.Numbers, TitledItem.TitledItemOrientation.NORTH);
        numberChooserInfo = new InfoButton();
        numberChooserInfo.installStringViewer(Words.TwmNumberChooserInfoText);
        sep1 = new HorizontalSeparator();
        choosePeriod = new RadioButton();
        // Period mode is the default. Both radios report to this component, so every press goes
        // through buttonPressed and re-runs setEnabled.
        choosePeriod.setChecked(true);
        choosePeriod.addButtonListener(this);
        chooseNumbers = new RadioButton();
        chooseNumbers.addButtonListener(this);
        // Each checkbox wraps the configNode child with the same key, and its label sits to the
        // east of the box.
        includeSummary = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(INCLUDE_SUMMARY)), Words.IncludeSummarySheet,
                TitledItem.TitledItemOrientation.EAST);
        includeAcceptedInvoices = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(INCLUDE_ACCEPTED_INVOICES)),
                Words.IncludeAcceptedInvoicesSheet, TitledItem.TitledItemOrientation.EAST);
        includeNoSupplierInvoices = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(INCLUDE_NO_SUPPLIER_INVOICES)),
                Words.IncludeNoSupplierInvoicesSheet, TitledItem.TitledItemOrientation.EAST);
        includeNoOrderInvoices = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(INCLUDE_NO_ORDER_INVOICES)),
                Words.IncludeNoOrderInvoicesSheet, TitledItem.TitledItemOrientation.EAST);
        includeValueDifferenceInvoices = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(INCLUDE_VALUE_DIFFERENCE_INVOICES)),
                Words.IncludeValueDifferenceInvoicesSheet, TitledItem.TitledItemOrientation.EAST);
        includeAllInvoices = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(INCLUDE_ALL_INVOICES)), Words.IncludeAllInvoicesSheet,
                TitledItem.TitledItemOrientation.EAST);
        includeManuallyAcceptedInvoices = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(INCLUDE_MANUALLY_ACCEPTED_INVOICES)),
                Words.IncludeManuallyAcceptedInvoicesSheet, TitledItem.TitledItemOrientation.EAST);
        includeSupplierOverview = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(INCLUDE_SUPPLIER_OVERVIEW)), Words.IncludeSupplierSummarySheet,
                TitledItem.TitledItemOrientation.EAST);
        includeCanceledInvoices = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(INCLUDE_CANCELED_INVOICES)),
                Words.IncludeCancelledInvoicesSheet, TitledItem.TitledItemOrientation.EAST);
        // The three Words values added here are the same ones that getJob compares the selected
        // item against when it sets the sort flags.
        sortBy = new TitledItem<ComboBox>(new ComboBox(), Words.SortBy, TitledItem.TitledItemOrientation.NORTH);
        sortBy.getElement().addItem(Words.Supplier);
        sortBy.getElement().addItem(Words.Date);
        sortBy.getElement().addItem(Words.None);
        useOnlyAttachedOrders = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(USE_ONLY_ATTACHED_ORDERS)), Words.UseOnlyAttachedOrders,
                TitledItem.TitledItemOrientation.EAST);
        // The order in which widgets are added does not decide their position.
        // Layout.layoutContainer sets each location explicitly in its own order.
        getViewContainer().add(includeSummary);
        getViewContainer().add(includeAcceptedInvoices);
        getViewContainer().add(includeNoSupplierInvoices);
        getViewContainer().add(includeNoOrderInvoices);
        getViewContainer().add(includeValueDifferenceInvoices);
        getViewContainer().add(includeAllInvoices);
        getViewContainer().add(includeManuallyAcceptedInvoices);
        getViewContainer().add(includeSupplierOverview);
        getViewContainer().add(includeCanceledInvoices);
        getViewContainer().add(periodEditor);
        getViewContainer().add(sortBy);
        getViewContainer().add(numberChooserInfo);
        getViewContainer().add(numberChooser);
        getViewContainer().add(choosePeriod);
        getViewContainer().add(chooseNumbers);
        getViewContainer().add(sep1);
        getViewContainer().add(useOnlyAttachedOrders);
        // This call applies the mode rule to the new widgets. Because choosePeriod starts checked,
        // the period editor becomes enabled and the number field becomes disabled.
        setEnabled(true);
    }
    
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The superclass handling runs first. Only a radio press then re-applies the current
        // enabled state, which flips the active input between the period editor and the number
        // field.
        super.buttonPressed(source, x, y);
        if (source == chooseNumbers || source == choosePeriod) {
            setEnabled(isEnabled());
        }
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        // The period editor is enabled only when enabled is true and choosePeriod is checked, and
        // the number field only when enabled is true and choosePeriod is unchecked. All other
        // widgets follow enabled directly. For example, enabled=true in period mode turns the
        // editor on and the numbers off, while enabled=false turns both off. choosePeriod is read
        // without a null check, so this must not run before insertElements creates it.
        super.setEnabled(enabled);
        boolean p = choosePeriod.isChecked();
        if (periodEditor != null) {
            periodEditor.setEnabled(enabled && p);
        }
        if (numberChooser != null) {
            numberChooser.setEnabled(enabled && !p);
        }
        if (includeSummary != null) {
            includeSummary.setEnabled(enabled);
        }
        if (includeAcceptedInvoices != null) {
            includeAcceptedInvoices.setEnabled(enabled);
        }
        if (includeNoSupplierInvoices != null) {
            includeNoSupplierInvoices.setEnabled(enabled);
        }
        if (includeNoOrderInvoices != null) {
            includeNoOrderInvoices.setEnabled(enabled);
        }
        if (includeValueDifferenceInvoices != null) {
            includeValueDifferenceInvoices.setEnabled(enabled);
        }
        if (includeAllInvoices != null) {
            includeAllInvoices.setEnabled(enabled);
        }
        if (includeManuallyAcceptedInvoices != null) {
            includeManuallyAcceptedInvoices.setEnabled(enabled);
        }
        if (includeSupplierOverview != null) {
            includeSupplierOverview.setEnabled(enabled);
        }
        if (includeCanceledInvoices != null) {
            includeCanceledInvoices.setEnabled(enabled);
        }
        if (sortBy != null) {
            sortBy.setEnabled(enabled);
        }
        if (useOnlyAttachedOrders != null) {
            useOnlyAttachedOrders.setEnabled(enabled);
        }
    }
    
    @Override
    public String getTitleString() {
        return Words.ThreeWayMatch;
    }
    
    @Override
    public boolean isInnerComponent(Component o) {
        return super.isInnerComponent(o);
    }
    
    @Override
    public String getTitleValue() {
        return Words.Analysis;
    }
    
    @Override
    public void setInnerPopUp(InnerPopUp2 innerPopUp) {
        super.setInnerPopUp(innerPopUp);
        // The preview button is enabled as soon as the popup is attached, which fits
        // getIsPreviewAnyway returning true.
        innerPopUp.enablePreviewButton();
    }
    
    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are passed back to the popup; the export is produced by the job from getJob
        // instead.
        return new Object[0];
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }
    
    @Override
    public void kill() {
        // The isKilled guard makes a second call a no-op. Each widget is then killed and set to
        // null, and the null checks in setEnabled, Layout and the visibility methods rely on those
        // nulls. configNode is not released here.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (periodEditor != null) {
            periodEditor.kill();
        }
        periodEditor = null;
        if (includeSummary != null) {
            includeSummary.kill();
        }
        includeSummary = null;
        if (includeSupplierOverview != null) {
            includeSupplierOverview.kill();
        }
        includeSupplierOverview = null;
        if (includeAcceptedInvoices != null) {
            includeAcceptedInvoices.kill();
        }
        includeAcceptedInvoices = null;
        if (includeNoSupplierInvoices != null) {
            includeNoSupplierInvoices.kill();
        }
        includeNoSupplierInvoices = null;
        if (includeNoOrderInvoices != null) {
            includeNoOrderInvoices.kill();
        }
        includeNoOrderInvoices = null;
        if (includeValueDifferenceInvoices != null) {
            includeValueDifferenceInvoices.kill();
        }
        includeValueDifferenceInvoices = null;
        if (includeManuallyAcceptedInvoices != null) {
            includeManuallyAcceptedInvoices.kill();
        }
        includeManuallyAcceptedInvoices = null;
        if (includeAllInvoices != null) {
            includeAllInvoices.kill();
        }
        includeAllInvoices = null;
        if (includeCanceledInvoices != null) {
            includeCanceledInvoices.kill();
        }
        includeCanceledInvoices = null;
        if (sortBy != null) {
            sortBy.kill();
        }
        sortBy = null;
        
        if (numberChooser != null) {
            numberChooser.kill();
        }
        numberChooser = null;
        if (chooseNumbers != null) {
            chooseNumbers.kill();
        }
        chooseNumbers = null;
        if (choosePeriod != null) {
            choosePeriod.kill();
        }
        choosePeriod = null;
        if (numberChooserInfo != null) {
            numberChooserInfo.kill();
        }
        numberChooserInfo = null;
        if (sep1 != null) {
            sep1.kill();
        }
        sep1 = null;
        if (useOnlyAttachedOrders != null) {
            useOnlyAttachedOrders.kill();
        }
        useOnlyAttachedOrders = null;
    }
    
    /**
     * Places the widgets top to bottom. The variable y tracks the bottom edge of the last widget
     * placed, and each block runs only if its widget is non-null.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            // Placement starts one border below the area used by the inherited components.
            int y = layoutInheritedComponents(parent) + border;
            if (periodEditor != null) {
                // The editor sits to the right of the radio with a 3 px gap and reaches the right
                // border. With parent width 400, border 10 and radio width 20, x is 10+20+3 = 33
                // and the width is 400-(20+20+3) = 357, so the right edge lands at 390.
                periodEditor.setLocation((int) (border + choosePeriod.getPreferredSize().getWidth() + 3), y + border / 2);
                periodEditor.setSize(
                        (int) (parent.getWidth() - (border * 2 + choosePeriod.getPreferredSize().getWidth() + 3)),
                        (int) periodEditor.getPreferredSize().getHeight());
                // The radio sits at the left border, a fixed 31 px below the top of this row and
                // independent of the editor's height.
                choosePeriod.setLocation(border, y + 31);
                choosePeriod.setSize(choosePeriod.getPreferredSize());
                // y advances to the editor's bottom edge, not the radio's, so a radio taller than
                // that offset would overlap the next row.
                y = periodEditor.getY() + periodEditor.getHeight();
            }
            if (numberChooser != null) {
                // This row adds the info button to the width subtracted from the parent. With
                // parent 400, border 10, radio 20 and info button 16, the width is
                // 400-(20+20+3+3+16) = 338, starting at x 33.
                numberChooser.setLocation((int) (border + chooseNumbers.getPreferredSize().getWidth() + 3), y + border / 4);
                // The chooseNumbers and numberChooserInfo widgets are used without their own null
                // checks, so they must exist whenever numberChooser does.
                numberChooser.setSize((int) (parent.getWidth() - (2 * border + chooseNumbers.getPreferredSize().getWidth() + 3 + 3
                        + numberChooserInfo.getPreferredSize().getWidth())), (int) numberChooser.getPreferredSize().getHeight());
                chooseNumbers.setLocation(border, y + 27);
                chooseNumbers.setSize(chooseNumbers.getPreferredSize());
                // Continuing the example, the info button goes at x 33+338+3 = 374 and ends at
                // 390, 24 px below the top of the text field.
                numberChooserInfo.setLocation(numberChooser.getX() + numberChooser.getWidth() + 3, numberChooser.getY() + 24);
                numberChooserInfo.setSize(numberChooserInfo.getPreferredSize());
                y = numberChooser.getY() + numberChooser.getHeight();
                
            }
            if (sep1 != null) {
                // The separator spans the full parent width from x 0 and ignores the border.
                sep1.setLocation(0, y + border);
                sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());
                y = sep1.getY() + sep1.getHeight();
            }
            if (includeSummary != null) {
                // A full border gap opens each group of checkboxes, and rows within a group are
                // border/4 apart. With integer division, border 10 gives a gap of 2.
                includeSummary.setLocation(border, y + border);
                includeSummary.setSize(includeSummary.getPreferredSize());
                y = includeSummary.getY() + includeSummary.getHeight();
            }
            if (includeSupplierOverview != null) {
                includeSupplierOverview.setLocation(border, y + border / 4);
                includeSupplierOverview.setSize(includeSupplierOverview.getPreferredSize());
                y = includeSupplierOverview.getY() + includeSupplierOverview.getHeight();
            }
            // The all-invoices row starts a new group with a full border gap. The rows that follow
            // down to no-order invoices use border/4.
            if (includeAllInvoices != null) {
                includeAllInvoices.setLocation(border, y + border);
                includeAllInvoices.setSize(includeAllInvoices.getPreferredSize());
                y = includeAllInvoices.getY() + includeAllInvoices.getHeight();
            }
            if (includeAcceptedInvoices != null) {
                includeAcceptedInvoices.setLocation(border, y + border / 4);
                includeAcceptedInvoices.setSize(includeAcceptedInvoices.getPreferredSize());
                y = includeAcceptedInvoices.getY() + includeAcceptedInvoices.getHeight();
            }
            if (includeManuallyAcceptedInvoices != null) {
                includeManuallyAcceptedInvoices.setLocation(border, y + border / 4);
                includeManuallyAcceptedInvoices.setSize(includeManuallyAcceptedInvoices.getPreferredSize());
                y = includeManuallyAcceptedInvoices.getY() + includeManuallyAcceptedInvoices.getHeight();
            }
            if (includeValueDifferenceInvoices != null) {
                includeValueDifferenceInvoices.setLocation(border, y + border / 4);
                includeValueDifferenceInvoices.setSize(includeValueDifferenceInvoices.getPreferredSize());
                y = includeValueDifferenceInvoices.getY() + includeValueDifferenceInvoices.getHeight();
            }
            if (includeNoSupplierInvoices != null) {
                includeNoSupplierInvoices.setLocation(border, y + border / 4);
                includeNoSupplierInvoices.setSize(includeNoSupplierInvoices.getPreferredSize());
                y = includeNoSupplierInvoices.getY() + includeNoSupplierInvoices.getHeight();
            }
            if (includeNoOrderInvoices != null) {
                includeNoOrderInvoices.setLocation(border, y + border / 4);
                includeNoOrderInvoices.setSize(includeNoOrderInvoices.getPreferredSize());
                y = includeNoOrderInvoices.getY() + includeNoOrderInvoices.getHeight();
            }
            
            // The canceled-invoices, attached-orders and sort rows are each separated by a full
            // border gap.
            if (includeCanceledInvoices != null) {
                includeCanceledInvoices.setLocation(border, y + border);
                includeCanceledInvoices.setSize(includeCanceledInvoices.getPreferredSize());
                y = includeCanceledInvoices.getY() + includeCanceledInvoices.getHeight();
            }
            
            if (useOnlyAttachedOrders != null) {
                useOnlyAttachedOrders.setLocation(border, y + border);
                useOnlyAttachedOrders.setSize(useOnlyAttachedOrders.getPreferredSize());
                y = useOnlyAttachedOrders.getY() + useOnlyAttachedOrders.getHeight();
            }
            
            if (sortBy != null) {
                sortBy.setLocation(border, y + border);
                // The sort combo has a fixed width of 200 px whatever the parent width is.
                sortBy.setSize(200, (int) sortBy.getPreferredSize().getHeight());
                y = sortBy.getY() + sortBy.getHeight();
            }
            
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred width is a fixed 250. The height is the inherited height plus each
            // present widget's preferred height and a gap. These gaps are counted independently of
            // the offsets in layoutContainer, so a spacing change must be made in both methods.
            // For example, with border 10 a 50 px period editor adds 52.
            int h = getInheritedComponentsHeight();
            int w = 250;
            if (periodEditor != null) {
                h = (int) (h + periodEditor.getPreferredSize().getHeight());
                h = h + border / 4;
            }
            if (numberChooser != null) {
                h = (int) (h + numberChooser.getPreferredSize().getHeight());
                h = h + border;
            }
            if (sep1 != null) {
                h = (int) (h + sep1.getPreferredSize().getHeight());
                h = h + border;
            }
            if (includeSummary != null) {
                h = (int) (h + includeSummary.getPreferredSize().getHeight());
                h = h + border / 4;
            }
            if (includeSupplierOverview != null) {
                h = (int) (h + includeSupplierOverview.getPreferredSize().getHeight());
                h = h + border;
            }
            if (includeAcceptedInvoices != null) {
                h = (int) (h + includeAcceptedInvoices.getPreferredSize().getHeight());
                h = h + border / 4;
            }
            if (includeNoSupplierInvoices != null) {
                h = (int) (h + includeNoSupplierInvoices.getPreferredSize().getHeight());
                h = h + border / 4;
            }
            if (includeNoOrderInvoices != null) {
                h = (int) (h + includeNoOrderInvoices.getPreferredSize().getHeight());
                h = h + border / 4;
            }
            if (includeValueDifferenceInvoices != null) {
                h = (int) (h + includeValueDifferenceInvoices.getPreferredSize().getHeight());
                h = h + border / 4;
            }
            if (includeAllInvoices != null) {
                h = (int) (h + includeAllInvoices.getPreferredSize().getHeight());
                h = h + border / 4;
            }
            if (includeManuallyAcceptedInvoices != null) {
                h = (int) (h + includeManuallyAcceptedInvoices.getPreferredSize().getHeight());
                h = h + border / 4;
            }
            if (includeCanceledInvoices != null) {
                h = (int) (h + includeCanceledInvoices.getPreferredSize().getHeight());
                h = h + border;
            }
            if (useOnlyAttachedOrders != null) {
                h = (int) (h + useOnlyAttachedOrders.getPreferredSize().getHeight());
                h = h + border;
            }
            if (sortBy != null) {
                // For the sort combo the gap is added before its height. The final border then
                // adds a bottom margin below the last row.
                h = h + border;
                h = (int) (h + sortBy.getPreferredSize().getHeight());
            }
            h = h + border;
            return new Dimension(w, h);
        }
        
    }
    
    @Override
    public void addInheritedComponents() {
        // The superclass runs first. After that, widgets are only made visible again, never
        // re-added, so they keep their container positions.
        super.addInheritedComponents();
        if (periodEditor != null) {
            periodEditor.setVisible(true);
        }
        if (includeSummary != null) {
            includeSummary.setVisible(true);
        }
        if (includeAcceptedInvoices != null) {
            includeAcceptedInvoices.setVisible(true);
        }
        if (includeNoSupplierInvoices != null) {
            includeNoSupplierInvoices.setVisible(true);
        }
        if (includeNoOrderInvoices != null) {
            includeNoOrderInvoices.setVisible(true);
        }
        if (includeValueDifferenceInvoices != null) {
            includeValueDifferenceInvoices.setVisible(true);
        }
        if (includeAllInvoices != null) {
            includeAllInvoices.setVisible(true);
        }
        if (includeManuallyAcceptedInvoices != null) {
            includeManuallyAcceptedInvoices.setVisible(true);
        }
        if (includeSupplierOverview != null) {
            includeSupplierOverview.setVisible(true);
        }
        if (includeCanceledInvoices != null) {
            includeCanceledInvoices.setVisible(true);
        }
        if (sortBy != null) {
            sortBy.setVisible(true);
        }
        if (numberChooser != null) {
            numberChooser.setVisible(true);
        }
        if (chooseNumbers != null) {
            chooseNumbers.setVisible(true);
        }
        if (choosePeriod != null) {
            choosePeriod.setVisible(true);
        }
        if (numberChooserInfo != null) {
            numberChooserInfo.setVisible(true);
        }
        if (sep1 != null) {
            sep1.setVisible(true);
        }
        if (useOnlyAttachedOrders != null) {
            useOnlyAttachedOrders.setVisible(true);
        }
    }
    
    @Override
    public void removeInheritedComponents() {
        // This mirrors addInheritedComponents: the widgets stay in the container and are only
        // hidden, and widgets already nulled by kill are skipped.
        super.removeInheritedComponents();
        if (periodEditor != null) {
            periodEditor.setVisible(false);
        }
        if (includeSummary != null) {
            includeSummary.setVisible(false);
        }
        if (includeAcceptedInvoices != null) {
            includeAcceptedInvoices.setVisible(false);
        }
        if (includeNoSupplierInvoices != null) {
            includeNoSupplierInvoices.setVisible(false);
        }
        if (includeNoOrderInvoices != null) {
            includeNoOrderInvoices.setVisible(false);
        }
        if (includeValueDifferenceInvoices != null) {
            includeValueDifferenceInvoices.setVisible(false);
        }
        if (includeAllInvoices != null) {
            includeAllInvoices.setVisible(false);
        }
        if (includeManuallyAcceptedInvoices != null) {
            includeManuallyAcceptedInvoices.setVisible(false);
        }
        if (includeSupplierOverview != null) {
            includeSupplierOverview.setVisible(false);
        }
        if (includeCanceledInvoices != null) {
            includeCanceledInvoices.setVisible(false);
        }
        if (sortBy != null) {
            sortBy.setVisible(false);
        }
        if (numberChooser != null) {
            numberChooser.setVisible(false);
        }
        if (chooseNumbers != null) {
            chooseNumbers.setVisible(false);
        }
        if (choosePeriod != null) {
            choosePeriod.setVisible(false);
        }
        if (numberChooserInfo != null) {
            numberChooserInfo.setVisible(false);
        }
        if (sep1 != null) {
            sep1.setVisible(false);
        }
        if (useOnlyAttachedOrders != null) {
            useOnlyAttachedOrders.setVisible(false);
        }
    }
    
    @Override
    public ThreadSafeExecutable getJob() {
        // The executable is built with this component, and getInvoker returns the same component
        // as its RemoteLoader.
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // configNode is committed before its value is read. The widget states are then
                // copied onto that DTO explicitly, so the request reflects the widgets even for
                // the unbound sort and number inputs.
                configNode.commit();
                TWMInvoiceExportConfiguration config = configNode.getValue();
                
                // The mode comes from chooseNumbers. In number mode both dates are set to null, so
                // the number list and useNumbers are the only selection criteria sent.
                if (!chooseNumbers.isChecked()) {
                    config.setStartDate(periodEditor.getStartDate());
                    config.setEndDate(periodEditor.getEndDate());
                } else {
                    config.setStartDate(null);
                    config.setEndDate(null);
                }
                config.setIncludeAcceptedInvoices(includeAcceptedInvoices.getElement().isChecked());
                config.setIncludeNoSupplierInvoices(includeNoSupplierInvoices.getElement().isChecked());
                config.setIncludeNoOrderInvoices(includeNoOrderInvoices.getElement().isChecked());
                config.setIncludeValueDifferenceInvoices(includeValueDifferenceInvoices.getElement().isChecked());
                config.setIncludeAllInvoices(includeAllInvoices.getElement().isChecked());
                config.setIncludeManuallyAcceptedInvoices(includeManuallyAcceptedInvoices.getElement().isChecked());
                config.setIncludeSummary(includeSummary.getElement().isChecked());
                config.setIncludeSupplierOverview(includeSupplierOverview.getElement().isChecked());
                config.setIncludeCanceledInvoices(includeCanceledInvoices.getElement().isChecked());
                config.setShowOnlyAttachedOrders(useOnlyAttachedOrders.getElement().isChecked());
                
                // In period mode this list is empty. For example, in number mode the text "12, 15"
                // sends [12, 15] with useNumbers true and both dates null.
                config.setTwmNumbers(getTWMNumbers());
                config.setUseNumbers(chooseNumbers.isChecked());
                
                // The selected item is compared against the same Words values added to the combo
                // box in insertElements. Renaming or reordering those items means this chain must
                // change with them. Only one sort flag is set to true per run; the configuration is
                // reused, so all three are cleared first.
                config.setSortBySupplier(false);
                config.setSortByDate(false);
                config.setSortByNone(false);
                if (sortBy.getElement().getSelectedItem().equals(Words.Supplier)) {
                    config.setSortBySupplier(true);
                } else if (sortBy.getElement().getSelectedItem().equals(Words.Date)) {
                    config.setSortByDate(true);
                } else if (sortBy.getElement().getSelectedItem().equals(Words.None)) {
                    config.setSortByNone(true);
                }
                
                // The service is looked up from the registry on every run. Any exception from the
                // export call or from processFile propagates out of loadData, which declares
                // throws Exception.
                ThreeWayMatchServiceManager sm = ServiceManagerRegistry.getService(ThreeWayMatchServiceManager.class);
                PegasusFileComplete t = sm.createInvoiceSAPExport(config).getValue();
                processFile(t);
                // The returned node carries only true as a completion marker. The exported file is
                // handled by processFile, not returned.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }
            
            @Override
            public RemoteLoader getInvoker() {
                return ThreeWayMatchPeriodInvoiceAnalysisComponent.this;
            }
            
            @Override
            public long getID() {
                // Every job from this component reports the same ID, 0.
                return 0;
            }
        };
    }
    
    /**
     * Splits the text field on commas and trims each part, for example "12, 15,20" gives [12, 15,
     * 20]. Parts that do not parse as integers, such as an empty entry in "12,,15", are printed
     * and skipped rather than aborting the export. This method returns an empty list when period
     * mode is selected.
     */
    private List<Integer> getTWMNumbers() {
        List<Integer> l = new ArrayList<Integer>();
        if (chooseNumbers.isChecked()) {
            String t = numberChooser.getElement().getText();
            // An empty text splits into a single empty part, which fails to parse and leaves the
            // list empty. An out-of-range value such as "99999999999" also throws and is skipped.
            String[] s = t.split(",");
            for (String ss : s) {
                try {
                    int i = Integer.valueOf(ss.trim());
                    l.add(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return l;
    }
    
    @Override
    public Node<ThreeWayMatchLight> getCurrentNode() {
        // There is no current record node, because this popup works only through the job from
        // getJob.
        return null;
    }
    
    @Override
    public BatchJob<ThreeWayMatchLight> createBatchJob(Node<ThreeWayMatchLight> value, ThreadSafeExecutable job) {
        // No batch job is created for any value.
        return null;
    }
    
}
