/*
 * Builds the option form for printing the kitchen daily-ops sheet and runs the print job that asks
 * the server for it. The constructor only stores the date and the withTime flag. insertElements
 * then creates every widget and installs the inner Layout, so it must run before any other method
 * here reads a field. withTime never changes, and it decides whether a one-day chooser or a
 * date-time period chooser exists; every method branches on it so that only the created one is
 * touched. getJob reads the widgets into a FlightSearchConfiguration, gets a PDF report from
 * FlightReportServiceManager and passes the returned file to processFile; kill then releases every
 * widget and nulls its field.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.kitchenops;

import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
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
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * T only carries through to the inherited popup, getCurrentNode and the FlightPrintBatch built in
 * createBatchJob; nothing in this class reads a flight of type T.
 */
public class PrintKitchenDailyOpsComponent<T extends IFlightReference> extends DefaultScrollablePrintPopup2<T> {
    
    private static final long serialVersionUID = 1L;
    /**
     * Bold heading label placed above the six option checkboxes.
     */
    protected TextLabel options;
    protected TitledItem<CheckBox> includePlannedFlights;
    protected TitledItem<CheckBox> groupOutboundMeals;
    protected TitledItem<CheckBox> hideFromToNSDS;
    protected TitledItem<CheckBox> useChronology;
    protected TitledItem<CheckBox> addSpaces;
    protected TitledItem<CheckBox> includeAdditionals;
    
    /**
     * Exactly one of these two choosers is created, chosen by withTime; the other stays null for
     * the whole life of the popup.
     */
    protected TitledItem<DateChooserPopup> dateChooser;
    protected TitledDateTimePeriodChooser dateTimeChooser;
    
    protected TitledItem<SearchComboBox> customer;
    protected TitledItem<ComboBox> category;
    /**
     * Starting date for whichever chooser is built; it is read only in insertElements, so changing
     * it afterwards has no effect on the widgets.
     */
    protected Date selectedDate;
    
    /**
     * Search field whose selected airport goes into the search configuration as the delivery
     * airport.
     */
    private TitledItem<SearchTextField2<AirportComplete>> deliveryAirport;
    
    /**
     * Fixed at construction; it chooses the chooser type, the branch in every visibility, focus,
     * kill and layout method, and the last argument of the report call.
     */
    private final boolean withTime;
    
    /**
     * Stores its inputs but creates no widgets, so every widget field is null until insertElements
     * has run.
     */
    public PrintKitchenDailyOpsComponent(Date date, boolean withTime) {
        super(true, true, false, false, ReportTypeE.KITCHEN_DAILY_OPS);
        this.selectedDate = date;
        this.withTime = withTime;
    }
    
    @Override
    public void insertElements() {
        // Runs the inherited component setup before this subclass adds its own widgets to the view
        // container.
        createComponents();
        // tf and tfc style the options heading with the titled-item font type; f and fb use the
        // plain font type and are applied to every item title below, all read from LafLoader
        // attributes.
        Font tf = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
        	"default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
        	LafLoader.getLafLoader().getAttribute("default_titled_item_font_type"));
        Color tfc = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
        	"default_titled_item_foreground"));
        Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
        	LafLoader.getLafLoader().getAttribute("default_font_size"),
        	LafLoader.getLafLoader().getAttribute("default_font_type"));
        Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
        	"default_foreground_color"));
        
        // Each widget is wrapped in a TitledItem; NORTH puts the title above the field, while the
        // checkboxes below use EAST so their label sits to the right of the box.
        this.deliveryAirport = new TitledItem<SearchTextField2<AirportComplete>>(
        	SearchTextField2Factory.getAirportSearchField(true, new DTOProxyNode()), Words.DeliveryAirport,
        	TitledItem.TitledItemOrientation.NORTH);
        this.deliveryAirport.setTitleFont(f);
        this.deliveryAirport.setTitleForeground(fb);
        this.options = new TextLabel(Words.Options);
        this.options.setFont(tf);
        this.options.setForeground(tfc);
        this.includePlannedFlights = new TitledItem<CheckBox>(new CheckBox(), Words.IncludePlannedFlights,
        	TitledItem.TitledItemOrientation.EAST);
        this.includePlannedFlights.setTitleFont(f);
        this.includePlannedFlights.setTitleForeground(fb);
        this.groupOutboundMeals = new TitledItem<CheckBox>(new CheckBox(), Words.GroupMeals, TitledItem.TitledItemOrientation.EAST);
        this.groupOutboundMeals.setTitleFont(f);
        this.groupOutboundMeals.setTitleForeground(fb);
        this.hideFromToNSDS = new TitledItem<CheckBox>(new CheckBox(), Words.HideFlightsFormNsDs, TitledItem.TitledItemOrientation.EAST);
        this.hideFromToNSDS.setTitleFont(f);
        this.hideFromToNSDS.setTitleForeground(fb);
        this.useChronology = new TitledItem<CheckBox>(new CheckBox(), Words.ShowFlightsChrono, TitledItem.TitledItemOrientation.EAST);
        this.useChronology.setTitleFont(f);
        this.useChronology.setTitleForeground(fb);
        this.addSpaces = new TitledItem<CheckBox>(new CheckBox(), Words.AddAdditionalSpace, TitledItem.TitledItemOrientation.EAST);
        this.addSpaces.setTitleFont(f);
        this.addSpaces.setTitleForeground(fb);
        this.includeAdditionals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAdditionals, TitledItem.TitledItemOrientation.EAST);
        this.includeAdditionals.setTitleFont(f);
        this.includeAdditionals.setTitleForeground(fb);
        
        if (this.withTime) {
            // preset the period to one full day starting at midnight of the selected date
            java.util.Calendar cal = TimeUtil.createCalendar();
            // The span comes from Calendar.add on the date field, not from a fixed 86,400,000 ms,
            // so a day with a daylight-saving change still ends at the next midnight (for example
            // 00:00 of day D to 00:00 of day D+1, 23 or 25 hours long).
            cal.setTime(TimeUtil.getDateWithMidnightTime(this.selectedDate));
            Timestamp s = new Timestamp(cal.getTimeInMillis());
            cal.add(java.util.Calendar.DATE, 1);
            Timestamp e = new Timestamp(cal.getTimeInMillis());
            this.dateTimeChooser = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(
            	new TimestampPeriodComplete(s, e), false, false));
            // The order in which children are added does not matter for placement, because Layout
            // positions each widget through its field, not by child index.
            this.getViewContainer().add(this.dateTimeChooser);
        } else {
            // Day mode uses a plain date popup preset to the selected date; getJob later turns its
            // calendar into a one-day period.
            this.dateChooser = new TitledItem<DateChooserPopup>(new DateChooserPopup(this.selectedDate), Words.OpsDate,
            	TitledItem.TitledItemOrientation.NORTH);
            this.dateChooser.getElement().enableSkin(true);
            this.getViewContainer().add(this.dateChooser);
        }
        
        this.customer = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getCustomerSearchField(true, new DTOProxyNode()),
        	Words.Customer, TitledItem.TitledItemOrientation.NORTH);
        // The category combo lists the affix list for FlightCategoryComplete and shows each entry
        // through the registered FlightCategoryConverter.
        this.category = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), NodeToolkit
        	.getAffixList(FlightCategoryComplete.class), ConverterRegistry.getConverter(FlightCategoryConverter.class),
        	true), Words.Category, TitledItem.TitledItemOrientation.NORTH);
        
        // The custom Layout has to be installed before the widgets are positioned; it replaces any
        // layout the base class set on the view container.
        this.getViewContainer().setLayout(new Layout());
        
        this.getViewContainer().add(this.options);
        this.getViewContainer().add(this.includePlannedFlights);
        this.getViewContainer().add(this.groupOutboundMeals);
        this.getViewContainer().add(this.hideFromToNSDS);
        this.getViewContainer().add(this.useChronology);
        this.getViewContainer().add(this.customer);
        this.getViewContainer().add(this.addSpaces);
        this.getViewContainer().add(this.includeAdditionals);
        this.getViewContainer().add(this.category);
        this.getViewContainer().add(this.deliveryAirport);
        
    }
    
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    
    }
    
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }
    
    /**
     * Shows the base components first, then every widget of this form; the date branch is needed
     * because the chooser not chosen by withTime is null.
     */
    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        this.options.setVisible(true);
        this.customer.setVisible(true);
        if (this.withTime) {
            this.dateTimeChooser.setVisible(true);
        } else {
            this.dateChooser.setVisible(true);
        }
        this.groupOutboundMeals.setVisible(true);
        this.hideFromToNSDS.setVisible(true);
        this.useChronology.setVisible(true);
        this.includePlannedFlights.setVisible(true);
        this.addSpaces.setVisible(true);
        this.includeAdditionals.setVisible(true);
        this.category.setVisible(true);
        this.deliveryAirport.setVisible(true);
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
    protected String getProgressText() {
        return Words.PrintKitchenOps;
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return true;
    }
    
    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[3];
    }
    
    /**
     * Adds this form's widgets to the base focus list in this order: checkboxes, customer,
     * category, the active date chooser, then delivery airport; changing the sequence here changes
     * the order of the returned list.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.includePlannedFlights);
        CheckedListAdder.addToList(focusList, this.groupOutboundMeals);
        CheckedListAdder.addToList(focusList, this.hideFromToNSDS);
        CheckedListAdder.addToList(focusList, this.useChronology);
        CheckedListAdder.addToList(focusList, this.addSpaces);
        CheckedListAdder.addToList(focusList, this.includeAdditionals);
        CheckedListAdder.addToList(focusList, this.customer);
        CheckedListAdder.addToList(focusList, this.category);
        if (this.withTime) {
            CheckedListAdder.addToList(focusList, this.dateTimeChooser);
        } else {
            CheckedListAdder.addToList(focusList, this.dateChooser);
        }
        CheckedListAdder.addToList(focusList, this.deliveryAirport);
        return focusList;
    }
    
    /**
     * The early return matters because every field is nulled below, so a second call would
     * otherwise dereference null widgets.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        // The base popup is killed before the widgets of this form, then each widget is killed and
        // its field cleared.
        super.kill();
        this.options.kill();
        this.options = null;
        this.includePlannedFlights.kill();
        this.includePlannedFlights = null;
        this.groupOutboundMeals.kill();
        this.groupOutboundMeals = null;
        this.hideFromToNSDS.kill();
        this.hideFromToNSDS = null;
        this.deliveryAirport.kill();
        this.deliveryAirport = null;
        this.useChronology.kill();
        this.useChronology = null;
        this.addSpaces.kill();
        this.addSpaces = null;
        this.includeAdditionals.kill();
        this.includeAdditionals = null;
        if (this.withTime) {
            this.dateTimeChooser.kill();
            this.dateTimeChooser = null;
        } else {
            this.dateChooser.kill();
            this.dateChooser = null;
        }
        this.customer.kill();
        this.customer = null;
        this.category.kill();
        this.category = null;
    }
    
    /**
     * Checks the three widgets that have their own selection lists, returning true on the first
     * that claims the component and otherwise deferring to the base class; the null checks keep
     * this usable after kill has cleared the fields.
     */
    @Override
    public boolean isInnerComponent(Component c) {
        if (this.customer != null) {
            boolean innerComponent = this.customer.isInnerComponent(c);
            if (innerComponent) {
                return true;
            }
        }
        if (this.deliveryAirport != null) {
            boolean innerComponent = this.deliveryAirport.isInnerComponent(c);
            if (innerComponent) {
                return true;
            }
        }
        if (this.category != null) {
            boolean innerComponent = this.category.isInnerComponent(c);
            if (innerComponent) {
                return true;
            }
        }
        return super.isInnerComponent(c);
    }
    
    /**
     * Mirror of addInheritedComponents: hides the base components and then each widget of this
     * form, again touching only the chooser chosen by withTime.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        this.options.setVisible(false);
        this.includePlannedFlights.setVisible(false);
        this.groupOutboundMeals.setVisible(false);
        this.hideFromToNSDS.setVisible(false);
        this.useChronology.setVisible(false);
        this.addSpaces.setVisible(false);
        this.includeAdditionals.setVisible(false);
        this.deliveryAirport.setVisible(false);
        if (this.withTime) {
            this.dateTimeChooser.setVisible(false);
        } else {
            this.dateChooser.setVisible(false);
        }
        this.customer.setVisible(false);
        this.category.setVisible(false);
    }
    
    /**
     * Stacks all widgets in one column at x = border below the inherited components, with a full
     * border between groups and half a border between items inside a group.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height starts from what the inherited components need; while an animation is shown,
            // the form is ignored and the preferred size is the animation size plus one border on
            // each side.
            int h = PrintKitchenDailyOpsComponent.this.getInheritedComponentsHeight();
            if (PrintKitchenDailyOpsComponent.this.animation != null) {
                return new Dimension((int) PrintKitchenDailyOpsComponent.this.animation.getPreferredSize().getWidth() + 2
                	* PrintKitchenDailyOpsComponent.this.border, (int) (PrintKitchenDailyOpsComponent.this.animation
                	.getPreferredSize().getHeight() + 2 * PrintKitchenDailyOpsComponent.this.border));
            }
            // Sums the options group: heading, a full border, then six checkboxes separated by
            // border / 2. With border 10, a heading of 16 and checkboxes of 20 this gives 16 + 10
            // + 6 * 20 + 5 * 5 = 171.
            h += (int) PrintKitchenDailyOpsComponent.this.options.getPreferredSize().getHeight();
            h += PrintKitchenDailyOpsComponent.this.border;
            h += (int) PrintKitchenDailyOpsComponent.this.includePlannedFlights.getPreferredSize().getHeight();
            h += PrintKitchenDailyOpsComponent.this.border / 2;
            h += (int) PrintKitchenDailyOpsComponent.this.groupOutboundMeals.getPreferredSize().getHeight();
            h += PrintKitchenDailyOpsComponent.this.border / 2;
            h += (int) PrintKitchenDailyOpsComponent.this.hideFromToNSDS.getPreferredSize().getHeight();
            h += PrintKitchenDailyOpsComponent.this.border / 2;
            h += (int) PrintKitchenDailyOpsComponent.this.useChronology.getPreferredSize().getHeight();
            h += PrintKitchenDailyOpsComponent.this.border / 2;
            h += (int) PrintKitchenDailyOpsComponent.this.addSpaces.getPreferredSize().getHeight();
            h += PrintKitchenDailyOpsComponent.this.border / 2;
            h += (int) PrintKitchenDailyOpsComponent.this.includeAdditionals.getPreferredSize().getHeight();
            
            // Then a full border, the active date chooser, a full border, customer, category and
            // delivery airport with half borders between them, and a closing border.
            h += PrintKitchenDailyOpsComponent.this.border;
            if (PrintKitchenDailyOpsComponent.this.withTime) {
                h += (int) PrintKitchenDailyOpsComponent.this.dateTimeChooser.getPreferredSize().getHeight();
            } else {
                h += (int) PrintKitchenDailyOpsComponent.this.dateChooser.getPreferredSize().getHeight();
            }
            h += PrintKitchenDailyOpsComponent.this.border;
            h += (int) PrintKitchenDailyOpsComponent.this.customer.getPreferredSize().getHeight();
            h += PrintKitchenDailyOpsComponent.this.border / 2;
            h += (int) PrintKitchenDailyOpsComponent.this.category.getPreferredSize().getHeight();
            h += PrintKitchenDailyOpsComponent.this.border / 2;
            h += (int) PrintKitchenDailyOpsComponent.this.deliveryAirport.getPreferredSize().getHeight();
            h += PrintKitchenDailyOpsComponent.this.border;
            // Width 0 leaves the horizontal size to the parent; the stretched fields take their
            // width from the parent at layout time.
            return new Dimension(0, h);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents positions the base components and returns the y where this
            // form may start.
            int h = PrintKitchenDailyOpsComponent.this.layoutInheritedComponents(parent);
            h += PrintKitchenDailyOpsComponent.this.border;
            PrintKitchenDailyOpsComponent.this.options.setLocation(PrintKitchenDailyOpsComponent.this.border, h);
            PrintKitchenDailyOpsComponent.this.options.setSize(PrintKitchenDailyOpsComponent.this.options
            	.getPreferredSize());
            // Each checkbox is placed half a border below the bottom of the previous one, read
            // from its already set location and size, so these calls must stay in this order.
            PrintKitchenDailyOpsComponent.this.includePlannedFlights.setLocation(PrintKitchenDailyOpsComponent.this.border,
            	PrintKitchenDailyOpsComponent.this.options.getY() + PrintKitchenDailyOpsComponent.this.options.getHeight()
            	+ PrintKitchenDailyOpsComponent.this.border);
            PrintKitchenDailyOpsComponent.this.includePlannedFlights
            	.setSize(PrintKitchenDailyOpsComponent.this.includePlannedFlights.getPreferredSize());
            PrintKitchenDailyOpsComponent.this.groupOutboundMeals.setLocation(PrintKitchenDailyOpsComponent.this.border,
            	PrintKitchenDailyOpsComponent.this.includePlannedFlights.getY() + PrintKitchenDailyOpsComponent.this.includePlannedFlights
            		.getHeight() + PrintKitchenDailyOpsComponent.this.border / 2);
            PrintKitchenDailyOpsComponent.this.groupOutboundMeals
            	.setSize(PrintKitchenDailyOpsComponent.this.groupOutboundMeals.getPreferredSize());
            PrintKitchenDailyOpsComponent.this.hideFromToNSDS.setLocation(PrintKitchenDailyOpsComponent.this.border,
            	PrintKitchenDailyOpsComponent.this.groupOutboundMeals.getY() + PrintKitchenDailyOpsComponent.this.groupOutboundMeals
            		.getHeight() + PrintKitchenDailyOpsComponent.this.border / 2);
            PrintKitchenDailyOpsComponent.this.hideFromToNSDS
            	.setSize(PrintKitchenDailyOpsComponent.this.hideFromToNSDS.getPreferredSize());
            int y = PrintKitchenDailyOpsComponent.this.hideFromToNSDS.getY() + PrintKitchenDailyOpsComponent.this.hideFromToNSDS
            	.getHeight() + PrintKitchenDailyOpsComponent.this.border;
            PrintKitchenDailyOpsComponent.this.useChronology.setLocation(PrintKitchenDailyOpsComponent.this.border,
            	PrintKitchenDailyOpsComponent.this.hideFromToNSDS.getY() + PrintKitchenDailyOpsComponent.this.hideFromToNSDS
            		.getHeight() + PrintKitchenDailyOpsComponent.this.border / 2);
            PrintKitchenDailyOpsComponent.this.useChronology
            	.setSize(PrintKitchenDailyOpsComponent.this.useChronology.getPreferredSize());
            PrintKitchenDailyOpsComponent.this.addSpaces.setLocation(PrintKitchenDailyOpsComponent.this.border,
            	PrintKitchenDailyOpsComponent.this.useChronology.getY() + PrintKitchenDailyOpsComponent.this.useChronology
            		.getHeight() + PrintKitchenDailyOpsComponent.this.border / 2);
            PrintKitchenDailyOpsComponent.this.addSpaces.setSize(PrintKitchenDailyOpsComponent.this.addSpaces
            	.getPreferredSize());
            PrintKitchenDailyOpsComponent.this.includeAdditionals.setLocation(PrintKitchenDailyOpsComponent.this.border,
            	PrintKitchenDailyOpsComponent.this.addSpaces.getY() + PrintKitchenDailyOpsComponent.this.addSpaces.getHeight()
            		+ PrintKitchenDailyOpsComponent.this.border / 2);
            PrintKitchenDailyOpsComponent.this.includeAdditionals.setSize(PrintKitchenDailyOpsComponent.this.includeAdditionals
            	.getPreferredSize());
            // y now points one full border below the last checkbox, where the active date chooser
            // starts.
            y = PrintKitchenDailyOpsComponent.this.includeAdditionals.getY()
            	+ PrintKitchenDailyOpsComponent.this.includeAdditionals.getHeight() + PrintKitchenDailyOpsComponent.this.border;
            if (PrintKitchenDailyOpsComponent.this.withTime) {
                PrintKitchenDailyOpsComponent.this.dateTimeChooser.setLocation(PrintKitchenDailyOpsComponent.this.border,
                	y);
                PrintKitchenDailyOpsComponent.this.dateTimeChooser.setSize(PrintKitchenDailyOpsComponent.this.dateTimeChooser
                	.getPreferredSize());
                // The chooser height is a double, and the compound assignment truncates it back
                // into the int y.
                y += PrintKitchenDailyOpsComponent.this.dateTimeChooser.getPreferredSize().getHeight();
            } else {
                PrintKitchenDailyOpsComponent.this.dateChooser.setLocation(PrintKitchenDailyOpsComponent.this.border, y);
                PrintKitchenDailyOpsComponent.this.dateChooser.setSize(PrintKitchenDailyOpsComponent.this.dateChooser
                	.getPreferredSize());
                y += PrintKitchenDailyOpsComponent.this.dateChooser.getPreferredSize().getHeight();
            }
            // The airport field goes half a border below the chooser and is stretched to the
            // parent width minus both borders; with a parent 400 wide and border 10 it is 380
            // wide.
            PrintKitchenDailyOpsComponent.this.deliveryAirport.setLocation(PrintKitchenDailyOpsComponent.this.border, y
            	+ PrintKitchenDailyOpsComponent.this.border / 2);
            PrintKitchenDailyOpsComponent.this.deliveryAirport.setSize(parent.getWidth() - 2
            	* PrintKitchenDailyOpsComponent.this.border, (int) PrintKitchenDailyOpsComponent.this.deliveryAirport
            	.getPreferredSize().getHeight());
            y = PrintKitchenDailyOpsComponent.this.deliveryAirport.getY() + PrintKitchenDailyOpsComponent.this.deliveryAirport.getHeight();
            // The customer goes one full border below the airport and the category half a border
            // below the customer, both stretched like the airport field.
            PrintKitchenDailyOpsComponent.this.customer.setLocation(PrintKitchenDailyOpsComponent.this.border, y
            	+ PrintKitchenDailyOpsComponent.this.border);
            PrintKitchenDailyOpsComponent.this.customer.setSize(parent.getWidth() - 2 * PrintKitchenDailyOpsComponent.this.border,
            	(int) PrintKitchenDailyOpsComponent.this.customer.getPreferredSize().getHeight());
            y = PrintKitchenDailyOpsComponent.this.customer.getY() + PrintKitchenDailyOpsComponent.this.customer.getHeight();
            PrintKitchenDailyOpsComponent.this.category.setLocation(PrintKitchenDailyOpsComponent.this.border, y
            	+ PrintKitchenDailyOpsComponent.this.border / 2);
            PrintKitchenDailyOpsComponent.this.category.setSize(parent.getWidth() - 2 * PrintKitchenDailyOpsComponent.this.border,
            	(int) PrintKitchenDailyOpsComponent.this.category.getPreferredSize().getHeight());
        }
    }
    
    /**
     * The returned job reads the widget values when loadData runs, so it must run before kill
     * clears the fields.
     */
    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            
            @Override
            public Node<?> loadData() throws Exception {
                // Each checkbox state is captured once here, and the captured values are what go
                // into the search configuration and the report call.
                boolean ipF = PrintKitchenDailyOpsComponent.this.includePlannedFlights.getElement().isChecked();
                boolean groupMeals = PrintKitchenDailyOpsComponent.this.groupOutboundMeals.getElement().isChecked();
                boolean hideNSDS = PrintKitchenDailyOpsComponent.this.hideFromToNSDS.getElement().isChecked();
                boolean isChronological = PrintKitchenDailyOpsComponent.this.useChronology.getElement().isChecked();
                boolean includeAdd = PrintKitchenDailyOpsComponent.this.includeAdditionals.getElement().isChecked();
                
                FlightCategoryComplete cat = (FlightCategoryComplete) PrintKitchenDailyOpsComponent.this.category.getElement()
                	.getNode().getValue();
                boolean isAddSpaces = PrintKitchenDailyOpsComponent.this.addSpaces.getElement().isChecked();
                
                FlightSearchConfiguration f = new FlightSearchConfiguration();
                f.setCategory(cat);
                if (PrintKitchenDailyOpsComponent.this.withTime) {
                    f.setDayTimePeriod(PrintKitchenDailyOpsComponent.this.dateTimeChooser.getTimePeriod());
                } else {
                    // In day mode start and end are the same instant, giving a period of exactly
                    // one date.
                    java.util.Calendar cal = PrintKitchenDailyOpsComponent.this.dateChooser.getElement().getSelectedDate();
                    PeriodComplete p = new PeriodComplete(new Date(cal.getTimeInMillis()), new Date(cal.getTimeInMillis()));
                    f.setDayPeriod(p);
                }
                f.setCustomer((CustomerLight) PrintKitchenDailyOpsComponent.this.customer.getElement().getNode().getValue());
                // With planned flights unchecked the search is restricted through
                // setOnlyOpenFlights(true); when checked the flag keeps its default.
                if (!ipF) {
                    f.setOnlyOpenFlights(true);
                }
                f.setDeliveryAirport(PrintKitchenDailyOpsComponent.this.deliveryAirport.getElement().getNode()
                	.getValue());
                // The result count is set to Integer.MAX_VALUE so the search is not capped, and
                // flights are sorted by planned arrival.
                f.setNumResults(Integer.MAX_VALUE);
                f.setSortColumn(FlightSearchConfiguration.FLIGHT_COLUMN.PLANNED_ARRIVAL);
                
                // The report chosen in the base popup goes into a FLIGHT search report
                // configuration with PDF output, even though the popup itself was built with the
                // KITCHEN_DAILY_OPS report type.
                ReportFileComplete file = PrintKitchenDailyOpsComponent.this.getSelectedReport();
                SearchReportConfiguration<FlightSearchConfiguration> sc = new SearchReportConfiguration<FlightSearchConfiguration>(
                	ReportTypeE.FLIGHT, ReportingOutputFormatE.PDF, file);
                sc.setSearchConfig(f);
                sc.setTitle(Words.DailyOps);
                // The service arguments are positional: group meals, hide NS/DS, chronological, a
                // fixed false, include additionals, a fixed null, the PAX_BASED sheet type, add
                // spaces, and finally true only in day mode; getValue() unwraps the returned file.
                PegasusFileComplete t = ServiceManagerRegistry
                	.getService(FlightReportServiceManager.class).createFlightDailyOpsReport(sc, groupMeals, hideNSDS,
                	isChronological, false, includeAdd, null, DailyOpsSheetTypeE.PAX_BASED, isAddSpaces,
                	!PrintKitchenDailyOpsComponent.this.withTime).getValue();
                // The report reaches the user through processFile; the returned node only holds
                // Boolean.TRUE and carries no report data.
                PrintKitchenDailyOpsComponent.this.processFile(t);
                Node<Boolean> returnValue = new Node<Boolean>();
                returnValue.setValue(Boolean.TRUE, 0L);
                
                return returnValue;
            }
            
            // The popup itself is the RemoteLoader on whose behalf this job runs.
            @Override
            public RemoteLoader getInvoker() {
                return PrintKitchenDailyOpsComponent.this;
            }
            
            // Every job from this popup reports the same constant id 0.
            @Override
            public long getID() {
                return 0L;
            }
            
        };
    }
    
    @Override
    public Node<T> getCurrentNode() {
        return null;
    }
    
    /**
     * Wraps the given job and node in a FlightPrintBatch together with the popup's print processor
     * and a fixed false flag.
     */
    @Override
    public BatchJob<T> createBatchJob(Node<T> value, ThreadSafeExecutable job) {
        return new FlightPrintBatch<T>(job, value, this.getPrintProcessor(), false);
    }
    
}
