/*
 * Collects the options for a daily-ops flight report and turns them into a remote request for a
 * PDF. insertElements builds the widgets, addInheritedComponents and removeInheritedComponents
 * show or hide them, and the inner Layout places them under the base popup's own components. The
 * withTime flag, fixed in the constructor, decides whether a single day picker or a date-time
 * period chooser exists, and every method that touches the date widget branches on it.
 * createFilterChainConfig and updateConfiguration save and restore the checkbox states as
 * name/value strings. getJob reads all widget values in loadData, asks FlightReportServiceManager
 * for the report, and passes the returned file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.dailyops;

import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.impl.FlightPrintBatch;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserPopup;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.DailyOpsSheetTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.IFlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.SearchReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration.FLIGHT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

/**
 * The type parameter T is bounded by IFlightReference and is only passed through to the base
 * popup, the batch job and getCurrentNode.
 */
public class PrintDailyOpsComponent<T extends IFlightReference> extends DefaultScrollablePrintPopup2<T> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Heading label placed above the checkbox group; kill also uses it as the marker for whether
     * the widgets were ever built.
     */
    protected TextLabel options;
    
    /**
     * The checked state of each option is read in loadData when the report is requested and saved
     * under a fixed key in createFilterChainConfig.
     */
    protected TitledItem<CheckBox> includePlannedFlights;
    protected TitledItem<CheckBox> groupOutboundMeals;
    protected TitledItem<CheckBox> hideFromToNSDS;
    protected TitledItem<CheckBox> useChronology;
    protected TitledItem<CheckBox> addSpaces;
    protected TitledItem<CheckBox> includeAdditional;
    
    /**
     * Only one of these two choosers is created, chosen by withTime, and the other stays null, so
     * every access must test withTime first.
     */
    protected TitledItem<DateChooserPopup> dateChooser;
    protected TitledDateTimePeriodChooser dateTimeChooser;
    
    protected TitledItem<SearchComboBox> customer;
    
    protected TitledItem<ComboBox> category;
    private TitledItem<SearchTextField2<AirportComplete>> deliveryAirport;
    
    /**
     * Seeds the date widget in insertElements; changing this field afterwards does not move a
     * widget that has already been built.
     */
    protected Date selectedDate;
    
    /**
     * Final and set once in the constructor, so the choice of date widget cannot change during the
     * popup's life.
     */
    private final boolean withTime;
    
    
    /**
     * Widgets are not created here but in insertElements, so the fields stay null until that runs;
     * the constructor flags and ReportTypeE.FLIGHT go to the base popup unchanged.
     */
    public PrintDailyOpsComponent(Date selectedDate, boolean withTime) {
        super(true, true, false, false, ReportTypeE.FLIGHT);
        this.selectedDate = selectedDate;
        this.withTime = withTime;
    }
    
    @Override
    public void insertElements() {
        // The base popup's components are created before this subclass builds its own widgets.
        createComponents();
        // tf and tfc style the options heading like a titled-item title; f and fb, the plain
        // default font and colour, are applied to the checkbox titles and the delivery-airport
        // title.
        Font tf = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
                "default_font"), LafLoader.getLafLoader().getAttribute(
                "default_font_size"), LafLoader.getLafLoader().getAttribute(
                "default_titled_item_font_type"));
        Color tfc = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_titled_item_foreground"));
        
        Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
                "default_font"), LafLoader.getLafLoader().getAttribute(
                "default_font_size"), LafLoader.getLafLoader().getAttribute(
                "default_font_type"));
        Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color"));
        
        options = new TextLabel(Words.Options);
        options.setFont(tf);
        options.setForeground(tfc);
        
        deliveryAirport = new TitledItem<>(
                SearchTextField2Factory.getAirportSearchField(true, new DTOProxyNode()), Words.DeliveryAirport,
                TitledItemOrientation.NORTH);
        deliveryAirport.setTitleFont(f);
        deliveryAirport.setTitleForeground(fb);
        
        includePlannedFlights = new TitledItem<>(new CheckBox(), Words.IncludePlannedFlights,
                TitledItemOrientation.EAST);
        includePlannedFlights.setTitleFont(f);
        includePlannedFlights.setTitleForeground(fb);
        groupOutboundMeals = new TitledItem<>(new CheckBox(), Words.GroupMeals, TitledItemOrientation.EAST);
        groupOutboundMeals.setTitleFont(f);
        groupOutboundMeals.setTitleForeground(fb);
        hideFromToNSDS = new TitledItem<>(new CheckBox(), Words.HideFlightsFormNsDs, TitledItemOrientation.EAST);
        hideFromToNSDS.setTitleFont(f);
        hideFromToNSDS.setTitleForeground(fb);
        useChronology = new TitledItem<>(new CheckBox(), Words.ShowFlightsChrono, TitledItemOrientation.EAST);
        useChronology.setTitleFont(f);
        useChronology.setTitleForeground(fb);
        
        addSpaces = new TitledItem<>(new CheckBox(), Words.AddAdditionalSpace, TitledItemOrientation.EAST);
        addSpaces.setTitleFont(f);
        addSpaces.setTitleForeground(fb);
        
        includeAdditional = new TitledItem<>(new CheckBox(), Words.IncludeAdditionals, TitledItemOrientation.EAST);
        includeAdditional.setTitleFont(f);
        includeAdditional.setTitleForeground(fb);
        
        // In period mode the chooser starts at midnight of the selected day and ends at the next
        // midnight. Adding one calendar day, rather than a fixed number of milliseconds, keeps the
        // end on midnight in the calendar's zone.
        if (withTime) {
            Calendar cal = TimeUtil.createCalendar();
            // The start is exactly midnight of the selected day.
            cal.setTime(TimeUtil.getDateWithMidnightTime(selectedDate));
            java.sql.Timestamp s = new Timestamp(cal.getTimeInMillis());
            cal.add(Calendar.DATE, 1);
            java.sql.Timestamp e = new Timestamp(cal.getTimeInMillis());
            dateTimeChooser = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                    new TimestampPeriodComplete(s, e), false, false));
            // The chooser is added to the container as soon as it is built; the other widgets are
            // added together further down.
            getViewContainer().add(dateTimeChooser);
        } else {
            // In day-only mode the picker starts on selectedDate, and loadData later reads its
            // chosen day as a one-day period.
            dateChooser = new TitledItem<>(new DateChooserPopup(selectedDate), Words.OpsDate, TitledItemOrientation.NORTH);
            dateChooser.getElement().enableSkin(true);
            getViewContainer().add(dateChooser);
        }
        
        customer = new TitledItem<>(SearchComboBoxFactory.getCustomerSearchField(true, new DTOProxyNode()),
                Words.Customer, TitledItemOrientation.NORTH);
        // The category choices come from the cached FlightCategoryComplete list and are shown
        // through the registered FlightCategoryConverter.
        category = new TitledItem<>(new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(
                FlightCategoryComplete.class), ConverterRegistry
                .getConverter(FlightCategoryConverter.class), true), Words.Category, TitledItemOrientation.NORTH);
        
        // The order of these add calls does not decide on-screen position, because the Layout
        // installed below sets every location explicitly.
        getViewContainer().add(options);
        getViewContainer().add(includePlannedFlights);
        getViewContainer().add(groupOutboundMeals);
        getViewContainer().add(hideFromToNSDS);
        getViewContainer().add(useChronology);
        getViewContainer().add(addSpaces);
        getViewContainer().add(customer);
        getViewContainer().add(includeAdditional);
        getViewContainer().add(category);
        getViewContainer().add(deliveryAirport);
        getViewContainer().setLayout(new Layout());
        
    }
    
    @Override
    public String getPreferredSelection() {
        // The default report is chosen by company setting. The FCP check runs first, so a setting
        // that passes both checks gets the outbound plan; any other company falls back to the base
        // popup's choice.
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();
        boolean isLSGFC = CompanyUtil.isFCP(s);
        if (isLSGFC) {
            return Words.DailyOpsPlanOutbound;
        }
        boolean isSCK = CompanyUtil.isSCK(s);
        if (isSCK) {
            return Words.DailyOpsPlanFlights;
        }
        return super.getPreferredSelection();
    }
    
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        // Each property is a [name, value] pair. Boolean.valueOf gives true only for "true",
        // ignoring case, so any other value, including null, unchecks the box. Unknown names are
        // ignored, and only the checkboxes are restored: date, customer, category and airport are
        // not part of the saved configuration.
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            Boolean b = Boolean.valueOf(v);
            switch (n) {
                case "include_planned":
                    includePlannedFlights.getElement().setChecked(b);
                    break;
                case "group_outbound_meals":
                    groupOutboundMeals.getElement().setChecked(b);
                    break;
                case "hideNSDS":
                    hideFromToNSDS.getElement().setChecked(b);
                    break;
                case "use_chronology":
                    useChronology.getElement().setChecked(b);
                    break;
                case "includeAdditional":
                    includeAdditional.getElement().setChecked(b);
                    break;
                case "addSpaces":
                    addSpaces.getElement().setChecked(b);
                    break;
                default:
                    break;
            }
        }
    }
    
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Concatenating with "" writes each boolean as "true" or "false", which is exactly what
        // updateConfiguration parses back; the keys here must stay identical to the case labels
        // there.
        conf.addProperty("include_planned", "" + includePlannedFlights.getElement().isChecked());
        conf.addProperty("group_outbound_meals", "" + groupOutboundMeals.getElement().isChecked());
        conf.addProperty("hideNSDS", "" + hideFromToNSDS.getElement().isChecked());
        conf.addProperty("use_chronology", "" + useChronology.getElement().isChecked());
        conf.addProperty("addSpaces", "" + addSpaces.getElement().isChecked());
        conf.addProperty("includeAdditional", "" + includeAdditional.getElement().isChecked());
        return conf;
    }
    
    @Override
    public void addInheritedComponents() {
        // The base components are shown first, then every widget of this popup, including
        // whichever date widget withTime selected.
        super.addInheritedComponents();
        options.setVisible(true);
        customer.setVisible(true);
        if (withTime) {
            dateTimeChooser.setVisible(true);
        } else {
            dateChooser.setVisible(true);
        }
        groupOutboundMeals.setVisible(true);
        hideFromToNSDS.setVisible(true);
        useChronology.setVisible(true);
        includePlannedFlights.setVisible(true);
        addSpaces.setVisible(true);
        includeAdditional.setVisible(true);
        category.setVisible(true);
        deliveryAirport.setVisible(true);
    }
    
    @Override
    public String getTitleString() {
        return Words.DailyOps;
    }
    
    @Override
    public String getTitleValue() {
        return Words.AllFlights;
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return true;
    }
    
    /**
     * Returns an array of three null entries whatever PopupAction is passed; the report itself is
     * produced by getJob, not by this method.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[3];
    }
    
    @Override
    public List<Component> getFocusComponents() {
        // The base popup's focus components come first, then these widgets in the order listed,
        // which is not the top-to-bottom order that Layout uses.
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, includePlannedFlights);
        CheckedListAdder.addToList(focusList, groupOutboundMeals);
        CheckedListAdder.addToList(focusList, hideFromToNSDS);
        CheckedListAdder.addToList(focusList, useChronology);
        CheckedListAdder.addToList(focusList, addSpaces);
        CheckedListAdder.addToList(focusList, includeAdditional);
        CheckedListAdder.addToList(focusList, customer);
        if (withTime) {
            CheckedListAdder.addToList(focusList, dateTimeChooser);
        } else {
            CheckedListAdder.addToList(focusList, dateChooser);
        }
        CheckedListAdder.addToList(focusList, category);
        CheckedListAdder.addToList(focusList, deliveryAirport);
        
        return focusList;
    }
    
    @Override
    public void kill() {
        // Calling kill a second time returns at once. The options null check covers a popup killed
        // before insertElements ran, when none of the widgets exist.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (options != null) {
            options.kill();
            options = null;
            includePlannedFlights.kill();
            includePlannedFlights = null;
            groupOutboundMeals.kill();
            groupOutboundMeals = null;
            hideFromToNSDS.kill();
            hideFromToNSDS = null;
            useChronology.kill();
            useChronology = null;
            deliveryAirport.kill();
            deliveryAirport = null;
            
            // Only the date widget that withTime created is killed, because the other one was
            // never built.
            if (withTime) {
                dateTimeChooser.kill();
                dateTimeChooser = null;
            } else {
                dateChooser.kill();
                dateChooser = null;
            }
            
            customer.kill();
            customer = null;
            addSpaces.kill();
            addSpaces = null;
            includeAdditional.kill();
            includeAdditional = null;
            category.kill();
            category = null;
        }
    }
    
    @Override
    public boolean isInnerComponent(Component c) {
        // The customer, delivery-airport and category items are each checked for owning c before
        // the base popup is asked. The null guards let this run after kill has cleared the fields.
        if (customer != null) {
            boolean innerComponent = customer.isInnerComponent(c);
            if (innerComponent) {
                return true;
            }
        }
        if (deliveryAirport != null) {
            boolean innerComponent = deliveryAirport.isInnerComponent(c);
            if (innerComponent) {
                return true;
            }
        }
        if (category != null) {
            boolean innerComponent = category.isInnerComponent(c);
            if (innerComponent) {
                return true;
            }
        }
        return super.isInnerComponent(c);
    }
    
    @Override
    public void removeInheritedComponents() {
        // The widgets are only hidden and stay in the container, so addInheritedComponents can
        // show them again without rebuilding them.
        super.removeInheritedComponents();
        options.setVisible(false);
        includePlannedFlights.setVisible(false);
        groupOutboundMeals.setVisible(false);
        hideFromToNSDS.setVisible(false);
        useChronology.setVisible(false);
        addSpaces.setVisible(false);
        deliveryAirport.setVisible(false);
        includeAdditional.setVisible(false);
        category.setVisible(false);
        if (withTime) {
            dateTimeChooser.setVisible(false);
        } else {
            dateChooser.setVisible(false);
        }
        customer.setVisible(false);
    }
    
    /**
     * Stacks this popup's widgets vertically below the base popup's components.
     * preferredLayoutSize and layoutContainer each list the widgets on their own, so adding or
     * removing a widget means changing both methods.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // When the base popup's animation is set, the preferred size becomes the animation's
            // size plus one border on each side, and the form below is ignored.
            int h = getInheritedComponentsHeight();
            if (animation != null) {
                return new Dimension((int) animation.getPreferredSize().getWidth() + 2 * border,
                        (int) (animation.getPreferredSize().getHeight() + 2 * border));
            }
            // Item heights are added with spacing. For example, with border 9 the gap after the
            // heading and after the last checkbox is 9, while gaps between checkboxes are 9 / 2 =
            // 4 because of integer division.
            h += options.getPreferredSize().getHeight();
            h += border;
            h += includePlannedFlights.getPreferredSize().getHeight();
            h += border / 2;
            h += groupOutboundMeals.getPreferredSize().getHeight();
            h += border / 2;
            h += hideFromToNSDS.getPreferredSize().getHeight();
            h += border / 2;
            h += useChronology.getPreferredSize().getHeight();
            h += border / 2;
            h += addSpaces.getPreferredSize().getHeight();
            h += border / 2;
            h += includeAdditional.getPreferredSize().getHeight();
            h += border;
            
            // Only the date widget that exists contributes its height.
            if (withTime) {
                h += dateTimeChooser.getPreferredSize().getHeight();
            } else {
                h += dateChooser.getPreferredSize().getHeight();
            }
            
            h += border;
            h += customer.getPreferredSize().getHeight();
            h += border / 2;
            h += category.getPreferredSize().getHeight();
            h += border / 2;
            h += deliveryAirport.getPreferredSize().getHeight();
            h += border;
            
            // The width of 0 leaves the popup's width to the surrounding layout; only the height
            // is requested.
            return new Dimension(0, h);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents places the base components and returns the y position
            // below them, where this form starts after one border.
            int h = layoutInheritedComponents(parent);
            h += border;
            options.setLocation(border, h);
            options.setSize(options.getPreferredSize());
            
            // Each checkbox is placed from the previous widget's actual y and height, so a taller
            // checkbox pushes every later widget down.
            includePlannedFlights.setLocation(border, options.getY() + options.getHeight() + border);
            includePlannedFlights.setSize(includePlannedFlights.getPreferredSize());
            groupOutboundMeals.setLocation(border, includePlannedFlights.getY()
                    + includePlannedFlights.getHeight() + border / 2);
            groupOutboundMeals.setSize(groupOutboundMeals.getPreferredSize());
            hideFromToNSDS.setLocation(border,
                    groupOutboundMeals.getY() + groupOutboundMeals.getHeight() + border / 2);
            hideFromToNSDS.setSize(hideFromToNSDS.getPreferredSize());
            useChronology.setLocation(border,
                    hideFromToNSDS.getY() + hideFromToNSDS.getHeight() + border / 2);
            useChronology.setSize(useChronology.getPreferredSize());
            addSpaces.setLocation(border,
                    useChronology.getY() + useChronology.getHeight() + border / 2);
            addSpaces.setSize(addSpaces.getPreferredSize());
            
            includeAdditional.setLocation(border,
                    addSpaces.getY() + addSpaces.getHeight() + border / 2);
            includeAdditional.setSize(includeAdditional.getPreferredSize());
            
            // y is the running top edge for the lower part of the form, starting one full border
            // below the last checkbox.
            int y = includeAdditional.getY() + includeAdditional.getHeight() + border;
            
            if (withTime) {
                dateTimeChooser.setLocation(border, y);
                dateTimeChooser.setSize(dateTimeChooser.getPreferredSize());
                // y advances by the chooser's preferred height, which equals the size just set.
                y += dateTimeChooser.getPreferredSize().getHeight();
            } else {
                dateChooser.setLocation(border, y);
                dateChooser.setSize(dateChooser.getPreferredSize());
                y += dateChooser.getPreferredSize().getHeight();
            }
            
            // The airport, customer and category fields are stretched to the parent width minus a
            // border on each side, so a 400-pixel parent with border 8 gives them a width of 384.
            // Checkboxes and date widgets keep their preferred width.
            deliveryAirport.setLocation(border, y + border / 2);
            deliveryAirport.setSize(parent.getWidth() - 2 * border, (int) deliveryAirport.getPreferredSize()
                    .getHeight());
            
            y = deliveryAirport.getY() + deliveryAirport.getHeight();
            customer.setLocation(border, y + border);
            customer.setSize(parent.getWidth() - 2 * border, (int) customer.getPreferredSize().getHeight());
            
            y = customer.getY() + customer.getHeight();
            
            category.setLocation(border, y + border / 2);
            category.setSize(parent.getWidth() - 2 * border, (int) category.getPreferredSize().getHeight());
        }
    }
    
    @Override
    public ThreadSafeExecutable getJob() {
        // The executable is given this popup; loadData does the remote work and reports success
        // through the returned node.
        return new ThreadSafeExecutable(this) {
            
            @Override
            public Node<?> loadData() throws Exception {
                // All options are read before any remote call, so the request uses the widget
                // states as they were when the job started.
                boolean ipF = includePlannedFlights.getElement().isChecked();
                boolean groupMeals = groupOutboundMeals.getElement().isChecked();
                boolean hideNSDS = hideFromToNSDS.getElement().isChecked();
                boolean isChronological = useChronology.getElement().isChecked();
                boolean addSpa = addSpaces.getElement().isChecked();
                boolean inclAdditional = includeAdditional.getElement().isChecked();
                // The category node holds a FlightCategoryComplete; the cast and setCategory pass
                // through whatever value the node holds.
                FlightCategoryComplete flightCat = (FlightCategoryComplete) category.getElement().getNode()
                        .getValue();
                FlightSearchConfiguration f = new FlightSearchConfiguration();
                f.setCategory(flightCat);
                // Period mode passes the chooser's timestamp span. Day mode builds a
                // PeriodComplete whose start and end are the same selected day, which makes it a
                // one-day range.
                if (withTime) {
                    f.setDayTimePeriod(dateTimeChooser.getTimePeriod());
                } else {
                    Calendar cal = dateChooser.getElement().getSelectedDate();
                    PeriodComplete p = new PeriodComplete(new Date(cal.getTimeInMillis()), new Date(cal
                            .getTimeInMillis()));
                    f.setDayPeriod(p);
                }
                f.setCustomer((CustomerLight) customer.getElement().getNode().getValue());
                // When planned flights are not wanted, the search is limited to open flights. When
                // they are wanted, the configuration's own default is left in place.
                if (!ipF) {
                    f.setOnlyOpenFlights(true);
                }
                
                f.setDeliveryAirport(deliveryAirport.getElement().getNode().getValue());
                // Integer.MAX_VALUE removes any practical limit on how many flights are returned;
                // results are sorted by planned arrival.
                f.setNumResults(Integer.MAX_VALUE);
                f.setSortColumn(FLIGHT_COLUMN.PLANNED_ARRIVAL);
                // The report template comes from the base popup's current selection, and the
                // output is always requested as PDF.
                ReportFileComplete file = getSelectedReport();
                SearchReportConfiguration<FlightSearchConfiguration> sc = new SearchReportConfiguration<FlightSearchConfiguration>(
                        ReportTypeE.FLIGHT, ReportingOutputFormatE.PDF, file);
                sc.setSearchConfig(f);
                sc.setTitle(Words.DailyOps);
                Class<FlightReportServiceManager> serviceClass = FlightReportServiceManager.class;
                FlightReportServiceManager remoteService = ServiceManagerRegistry.getService(serviceClass);
                // The checkbox values are passed by position, so the argument order must match the
                // service signature. The last argument, !withTime, is true exactly when the
                // day-only picker is in use.
                PegasusFileComplete report = remoteService.createFlightDailyOpsReport(sc, groupMeals, hideNSDS,
                        isChronological, false, inclAdditional, null, DailyOpsSheetTypeE.PAX_BASED, addSpa,
                        !withTime).getValue();
                // processFile receives the returned report file, and a Node holding true is then
                // returned as the job's result.
                processFile(report);
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0L);
                return b;
            }
            
            @Override
            public RemoteLoader getInvoker() {
                // The invoker is the enclosing popup, so remote-loading callbacks go back to this
                // component.
                return PrintDailyOpsComponent.this;
            }
            
            @Override
            public long getID() {
                // The ID is the constant 0 for every job this popup creates.
                return 0;
            }
        };
    }
    
    @Override
    public Node<T> getCurrentNode() {
        // The popup has no current node, so callers receive null.
        return null;
    }
    
    @Override
    public BatchJob<T> createBatchJob(Node<T> value, ThreadSafeExecutable job) {
        // Wraps the job and the value together with the base popup's print processor in a
        // FlightPrintBatch; the final false is passed to it as given.
        return new FlightPrintBatch<>(job, value, getPrintProcessor(), false);
    }
    
}
