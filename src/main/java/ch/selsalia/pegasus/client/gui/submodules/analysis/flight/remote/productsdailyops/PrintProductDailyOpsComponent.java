/*
 * Builds a popup that collects options for a product-based daily operations report, then asks the
 * flight report service to produce that report and hands the file on. `insertElements` creates the
 * widgets and the inner `Layout` stacks them vertically. Depending on `withTime`, the widgets
 * include either a single-date chooser or a date-time period chooser. `updateConfiguration` and
 * `createFilterChainConfig` round-trip the five checkbox states as string properties. `getJob`
 * returns an executable whose `loadData` reads every widget, fills a `FlightSearchConfiguration`,
 * calls the service and passes the resulting file to `processFile`. `insertElements` must run
 * before the show, hide, focus and layout methods, because they dereference widget fields that are
 * only assigned there.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.productsdailyops;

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
import java.util.Calendar;
import java.util.List;

/**
 * Popup whose type parameter is only passed through to the superclass and to the batch job; the
 * report itself is built from the widget values, not from a current node.
 */
public class PrintProductDailyOpsComponent<T extends IFlightReference> extends DefaultScrollablePrintPopup2<T> {

	private static final long serialVersionUID = 1L;

	protected TextLabel options;

	protected TitledItem<CheckBox> includePlannedFlights;

	protected TitledItem<CheckBox> showAllProducts;
	
	protected TitledItem<CheckBox> hideFromToNSDS;

	protected TitledItem<CheckBox> useChronology;
	
	protected TitledItem<CheckBox> showAllClasses;

	protected TitledItem<DateChooserPopup> dateChooser;

	protected TitledDateTimePeriodChooser dateTimeChooser;

	protected TitledItem<SearchComboBox> customer;

	protected TitledItem<ComboBox> category;

	private TitledItem<SearchTextField2<AirportComplete>> deliveryAirport;

	/**
	 * Initial date for whichever chooser is created; it is only read in `insertElements` and is
	 * not updated when the user picks another date.
	 */
	protected Date selectedDate;

	/**
	 * Selects which of `dateChooser` and `dateTimeChooser` is created; the other stays null, so
	 * every method that touches a chooser branches on this flag instead of null-checking.
	 */
	private final boolean withTime;

	public PrintProductDailyOpsComponent(Date date, boolean withTime) {
		// The report type given here is `PRODUCT_DAILY_OPS`, while the search sent by the job is
		// typed as `FLIGHT`.
		super(true, true, false, false, ReportTypeE.PRODUCT_DAILY_OPS);
		this.selectedDate = date;
		this.withTime = withTime;
	}

	@Override
	public void insertElements() {
		// Lets the superclass build its own parts before this class adds its widgets to the view
		// container.
		createComponents();
		// Two font/colour pairs are derived from the look-and-feel: `tf`/`tfc` use the titled-item
		// font type for the "Options" heading, while `f`/`fb` use the default font type for the
		// checkbox and airport titles. Customer and category keep their own styling.
		Font tf = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_titled_item_font_type"));
		Color tfc = AttributesConverter.getColor4String(
				LafLoader.getLafLoader().getAttribute("default_titled_item_foreground"));
		Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		Color fb = AttributesConverter
				.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

		// The airport search field gets a fresh `DTOProxyNode`; the job later reads the chosen
		// airport from that node's value.
		this.deliveryAirport = new TitledItem<SearchTextField2<AirportComplete>>(
				SearchTextField2Factory.getAirportSearchField(true, new DTOProxyNode()), Words.DeliveryAirport,
				TitledItemOrientation.NORTH);
		this.deliveryAirport.setTitleFont(f);
		this.deliveryAirport.setTitleForeground(fb);

		this.options = new TextLabel(Words.Options);
		this.options.setFont(tf);
		this.options.setForeground(tfc);
		this.includePlannedFlights = new TitledItem<CheckBox>(new CheckBox(), Words.IncludePlannedFlights,
				TitledItemOrientation.EAST);
		this.includePlannedFlights.setTitleFont(f);
		this.includePlannedFlights.setTitleForeground(fb);
		this.showAllProducts = new TitledItem<CheckBox>(new CheckBox(), Words.ShowAllProducts, TitledItemOrientation.EAST);
		this.showAllProducts.setTitleFont(f);
		this.showAllProducts.setTitleForeground(fb);
		this.hideFromToNSDS = new TitledItem<CheckBox>(new CheckBox(), Words.HideFlightsFormNsDs, TitledItemOrientation.EAST);
		this.hideFromToNSDS.setTitleFont(f);
		this.hideFromToNSDS.setTitleForeground(fb);
		this.useChronology = new TitledItem<CheckBox>(new CheckBox(), Words.ShowFlightsChrono, TitledItemOrientation.EAST);
		this.useChronology.setTitleFont(f);
		this.useChronology.setTitleForeground(fb);
		this.showAllClasses = new TitledItem<CheckBox>(new CheckBox(), Words.ShowAllClasses, TitledItemOrientation.EAST);
		this.showAllClasses.setTitleFont(f);
		this.showAllClasses.setTitleForeground(fb);
		if (this.withTime) {
			Calendar cal = TimeUtil.createCalendar();
			cal.setTime(TimeUtil.getDateWithMidnightTime(this.selectedDate));
			// The period starts at midnight of the selected date. The end is
			// the same instant one calendar day later. For example, a start on the 5th at 00:00:00
			// gives an end on the 6th at 00:00:00.
			Timestamp s = new Timestamp(cal.getTimeInMillis());
			// `Calendar.add` on `DAY_OF_MONTH` carries into the next month and year, so a start of
			// 31 December 00:00 gives an end of 1 January 00:00.
			cal.add(Calendar.DAY_OF_MONTH, 1);
			Timestamp e = new Timestamp(cal.getTimeInMillis());
			// The period is wrapped in a node by the default node creator so the chooser edits
			// that node; the job reads it back with `getTimePeriod`.
			this.dateTimeChooser = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl()
					.getNode4DTO(new TimestampPeriodComplete(s, e), false, false));
			// Adding the chooser before `setLayout` is harmless, because `Layout` positions each
			// child through its field, not by container index.
			this.getViewContainer().add(this.dateTimeChooser);
		} else {
			this.dateChooser = new TitledItem<DateChooserPopup>(new DateChooserPopup(this.selectedDate), Words.OpsDate,
					TitledItemOrientation.NORTH);
			this.dateChooser.getElement().enableSkin(true);
			this.getViewContainer().add(this.dateChooser);
		}

		this.customer = new TitledItem<SearchComboBox>(
				SearchComboBoxFactory.getCustomerSearchField(true, new DTOProxyNode()), Words.Customer,
				TitledItemOrientation.NORTH);
		// The category combo lists the `FlightCategoryComplete` entries from `NodeToolkit` and
		// displays them through the registered `FlightCategoryConverter`.
		this.category = new TitledItem<ComboBox>(
				new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(FlightCategoryComplete.class),
						(ConverterRegistry.getConverter(FlightCategoryConverter.class)), true),
				Words.Category, TitledItemOrientation.NORTH);

		// Installs the inner `Layout`, which reads the widget fields directly, so those fields
		// must be assigned before any layout pass.
		this.getViewContainer().setLayout(new Layout());
		this.getViewContainer().add(this.options);
		this.getViewContainer().add(this.includePlannedFlights);
		this.getViewContainer().add(this.showAllProducts);
		this.getViewContainer().add(this.hideFromToNSDS);
		this.getViewContainer().add(this.useChronology);
		this.getViewContainer().add(this.customer);
		this.getViewContainer().add(this.category);
		this.getViewContainer().add(this.showAllClasses);
		this.getViewContainer().add(this.deliveryAirport);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		// Each property is a `[name, value]` pair. Names that match no case are ignored, and only
		// the five checkboxes are restored; customer, category, airport and date keep their
		// current values.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			// `Boolean.valueOf` yields true only for "true" in any letter case. Anything else,
			// including null, gives false and never null, so unboxing in `setChecked` cannot fail.
			Boolean b = Boolean.valueOf(v);
			switch (n) {
			case "include_planned":
				this.includePlannedFlights.getElement().setChecked(b);
				break;
			case "show_all_products":
				this.showAllProducts.getElement().setChecked(b);
				break;
			case "hideNSDS":
				this.hideFromToNSDS.getElement().setChecked(b);
				break;
			case "use_chronology":
				this.useChronology.getElement().setChecked(b);
				break;
			case "show_all_classes":
				this.showAllClasses.getElement().setChecked(b);
				break;
			}
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Writes the same five keys the switch in `updateConfiguration` reads. `"" + boolean`
		// yields "true" or "false", which parses straight back, so renaming a key here requires
		// renaming its case there.
		FilterChainConfiguration conf = new FilterChainConfiguration();
		conf.addProperty("include_planned", "" + this.includePlannedFlights.getElement().isChecked());
		conf.addProperty("show_all_products", "" + this.showAllProducts.getElement().isChecked());
		conf.addProperty("hideNSDS", "" + this.hideFromToNSDS.getElement().isChecked());
		conf.addProperty("use_chronology", "" + this.useChronology.getElement().isChecked());
		conf.addProperty("show_all_classes", "" + this.showAllClasses.getElement().isChecked());
		return conf;
	}

	@Override
	public void addInheritedComponents() {
		// Makes every own widget visible after the superclass's components; only the chooser that
		// `withTime` created is touched.
		super.addInheritedComponents();
		this.options.setVisible(true);
		this.customer.setVisible(true);
		if (this.withTime) {
			this.dateTimeChooser.setVisible(true);
		} else {
			this.dateChooser.setVisible(true);
		}
		this.showAllProducts.setVisible(true);
		this.hideFromToNSDS.setVisible(true);
		this.useChronology.setVisible(true);
		this.includePlannedFlights.setVisible(true);
		this.showAllClasses.setVisible(true);
		this.category.setVisible(true);
		this.deliveryAirport.setVisible(true);

	}

	@Override
	public String getTitleString() {
		return Words.DailyOpsByProduct;
	}

	@Override
	public String getTitleValue() {
		return Words.AllFlights;
	}

	@Override
	public boolean isClosableWithEnter() {
		return true;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Returns three null slots whatever the popup action; the report is produced by the job,
		// not from these values.
		return new Object[3];
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus order is the five checkboxes, customer, category, the date chooser, then the
		// airport. This differs from the on-screen order in `layoutContainer`.
		List<Component> focusList = super.getFocusComponents();
		CheckedListAdder.addToList(focusList, this.includePlannedFlights);
		CheckedListAdder.addToList(focusList, this.showAllProducts);
		CheckedListAdder.addToList(focusList, this.hideFromToNSDS);
		CheckedListAdder.addToList(focusList, this.useChronology);
		CheckedListAdder.addToList(focusList, this.showAllClasses);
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

	@Override
	public boolean isInnerComponent(Component c) {
		// Asks the customer, airport and category widgets first; each is null-checked, so the call
		// also works before `insertElements` or after `kill`.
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

	@Override
	public void kill() {
		// Returns at once on a second call, so `kill` runs its cleanup only once.
		if (this.isKilled()) {
			return;
		}
		// The superclass is killed first; then each widget is killed if present and its field set
		// to null.
		super.kill();
		if (this.options != null) {
			this.options.kill();
		}
		this.options = null;
		if (this.includePlannedFlights != null) {
			this.includePlannedFlights.kill();
		}
		this.includePlannedFlights = null;
		if (this.showAllProducts != null) {
			this.showAllProducts.kill();
		}
		this.showAllProducts = null;
		if (this.showAllClasses != null) {
			this.showAllClasses.kill();
		}
		this.showAllClasses = null;
		if (this.deliveryAirport != null) {
			this.deliveryAirport.kill();
		}
		this.deliveryAirport = null;
		if (this.hideFromToNSDS != null) {
			this.hideFromToNSDS.kill();
		}
		this.hideFromToNSDS = null;
		if (this.useChronology != null) {
			this.useChronology.kill();
		}
		this.useChronology = null;
		// Only the chooser that exists for this `withTime` value is released; the other field was
		// never assigned.
		if (this.withTime) {
			if (this.dateTimeChooser != null) {
				this.dateTimeChooser.kill();
			}
			this.dateTimeChooser = null;
		} else {
			if (this.dateChooser != null) {
				this.dateChooser.kill();
			}
			this.dateChooser = null;
		}

		if (this.customer != null) {
			this.customer.kill();
		}
		this.customer = null;
		if (this.category != null) {
			this.category.kill();
		}
		this.category = null;
	}

	@Override
	public void removeInheritedComponents() {
		// Mirror of `addInheritedComponents`; it dereferences every widget without null checks, so
		// it must not run after `kill`.
		super.removeInheritedComponents();
		this.options.setVisible(false);
		this.includePlannedFlights.setVisible(false);
		this.showAllProducts.setVisible(false);
		this.hideFromToNSDS.setVisible(false);
		this.useChronology.setVisible(false);
		this.showAllClasses.setVisible(false);
		this.category.setVisible(false);
		this.deliveryAirport.setVisible(false);
		if (this.withTime) {
			this.dateTimeChooser.setVisible(false);
		} else {
			this.dateChooser.setVisible(false);
		}
		this.customer.setVisible(false);
	}

	/**
	 * Stacks the widgets top to bottom at x = `border`, below the components laid out by the
	 * superclass.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// While `animation` is set, the preferred size is just the animation plus `border` on
			// each side. Example: a 100x40 animation with `border` 10 gives 120x60.
			int h = getInheritedComponentsHeight();
			if (animation != null) {
				return new Dimension((int) animation.getPreferredSize().getWidth() + (2 * border),
						(int) (animation.getPreferredSize().getHeight() + (2 * border)));
			}
			// Each compound `+=` of a double height into the int `h` truncates per step. Gaps are
			// `border` around groups and `border / 2` between related rows; with `border` 7 the
			// half gap is 3 by integer division.
			h += options.getPreferredSize().getHeight();
			h += border;
			h += includePlannedFlights.getPreferredSize().getHeight();
			h += border / 2;
			h += showAllProducts.getPreferredSize().getHeight();
			h += border / 2;
			h += hideFromToNSDS.getPreferredSize().getHeight();
			h += border / 2;
			h += useChronology.getPreferredSize().getHeight();
			h += border / 2;
			h += showAllClasses.getPreferredSize().getHeight();
			h += border;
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

			// Width 0 leaves the horizontal size to the parent; only the height is requested.
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Starts from the bottom edge the superclass returns after placing its own components.
			int h = layoutInheritedComponents(parent);
			h += border;
			options.setLocation(border, h);
			options.setSize(options.getPreferredSize());

			// Each row is placed from the previous row's actual y and height, so a taller checkbox
			// pushes everything below it down.
			includePlannedFlights.setLocation(border, options.getY() + options.getHeight() + border);
			includePlannedFlights.setSize(includePlannedFlights.getPreferredSize());
			showAllProducts.setLocation(border, includePlannedFlights.getY() + includePlannedFlights.getHeight() + (border / 2));
			showAllProducts.setSize(showAllProducts.getPreferredSize());
			
			hideFromToNSDS.setLocation(border, showAllProducts.getY() + showAllProducts.getHeight() + (border / 2));
			hideFromToNSDS.setSize(hideFromToNSDS.getPreferredSize());
			
			useChronology.setLocation(border, hideFromToNSDS.getY() + hideFromToNSDS.getHeight() + (border / 2));
			useChronology.setSize(useChronology.getPreferredSize());
			
			// `y` tracks the bottom of the last placed row; from here on, positions are computed
			// from it.
			int y = useChronology.getY() + useChronology.getHeight();
			showAllClasses.setLocation(border, y + (border / 2));
			showAllClasses.setSize(showAllClasses.getPreferredSize());
			
			y = showAllClasses.getY() + showAllClasses.getHeight() + border;
			if (withTime) {
				dateTimeChooser.setLocation(border, y);
				dateTimeChooser.setSize(dateTimeChooser.getPreferredSize());
				// The chooser's preferred height, a double, is truncated into `y` by the compound
				// assignment.
				y += dateTimeChooser.getPreferredSize().getHeight();
			} else {
				dateChooser.setLocation(border, y);
				dateChooser.setSize(dateChooser.getPreferredSize());
				y += dateChooser.getPreferredSize().getHeight();
			}

			// Here the delivery airport sits directly under the date chooser, followed by customer
			// and then category, an order unlike the height sum in `preferredLayoutSize`.
			deliveryAirport.setLocation(border, y + (border / 2));
			// The search and combo fields span the parent width minus `border` on each side; the
			// checkboxes keep their preferred width.
			deliveryAirport.setSize(parent.getWidth() - 2 * border,
					(int) deliveryAirport.getPreferredSize().getHeight());
			y = deliveryAirport.getY() + deliveryAirport.getHeight();

			customer.setLocation(border, y + border);
			customer.setSize(parent.getWidth() - 2 * border, (int) customer.getPreferredSize().getHeight());
			y = customer.getY() + customer.getHeight() + (border / 2);
			category.setLocation(border, y);
			category.setSize(parent.getWidth() - 2 * border, (int) category.getPreferredSize().getHeight());

		}

	}

	@Override
	public ThreadSafeExecutable getJob() {
		// The executable is built around this popup; `getInvoker` returns the same instance.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Widget states are read when the job runs, not when it is created, so the values
				// at execution time are used. `isAddSpaces` is always false.
				boolean ipF = includePlannedFlights.getElement().isChecked();
				boolean groupMeals = showAllProducts.getElement().isChecked();
				boolean hideNSDS = hideFromToNSDS.getElement().isChecked();
				boolean isChronological = useChronology.getElement().isChecked();
				boolean isAddSpaces = false;
				boolean showAllClass = showAllClasses.getElement().isChecked();

				FlightCategoryComplete cat = (FlightCategoryComplete) category.getElement().getNode().getValue();
				FlightSearchConfiguration f = new FlightSearchConfiguration();
				f.setCategory(cat);
				// With a time period, the chooser's period is sent as is. Otherwise the single
				// selected day is used as both start and end, e.g. 5th to 5th.
				if (withTime) {
					f.setDayTimePeriod(dateTimeChooser.getTimePeriod());
				} else {
					Calendar a = dateChooser.getElement().getSelectedDate();
					PeriodComplete p = new PeriodComplete(new Date(a.getTimeInMillis()), new Date(a.getTimeInMillis()));
					f.setDayPeriod(p);
				}
				f.setCustomer((CustomerLight) customer.getElement().getNode().getValue());
				// An unchecked "include planned flights" restricts the search to open flights;
				// checking it leaves that flag at its default.
				if (!ipF) {
					f.setOnlyOpenFlights(true);
				}
				f.setDeliveryAirport(deliveryAirport.getElement().getNode().getValue());

				// `Integer.MAX_VALUE` keeps the result count from being capped; rows are sorted by
				// planned arrival.
				f.setNumResults(Integer.MAX_VALUE);
				f.setSortColumn(FlightSearchConfiguration.FLIGHT_COLUMN.PLANNED_ARRIVAL);

				ReportFileComplete file = getSelectedReport();
				// The output format and the report template come from the superclass's current
				// selections.
				SearchReportConfiguration<FlightSearchConfiguration> sc = new SearchReportConfiguration<>(
						ReportTypeE.FLIGHT, getOutputFormat(), file);
				sc.setSearchConfig(f);
				sc.setTitle(Words.DailyOpsByProduct);
				// Passes the checkbox flags, the product-based sheet type and `isAddSpaces`. The
				// last argument is true exactly when a single date rather than a time period was
				// chosen.
				PegasusFileComplete t = ServiceManagerRegistry
						.getService(FlightReportServiceManager.class)
						.createFlightDailyOpsReport(sc, groupMeals, hideNSDS, isChronological, showAllClass, false, null,
								DailyOpsSheetTypeE.PRODUCT_BASED,
								isAddSpaces, !withTime).getValue();
				// The superclass handles the returned file; the node holding true only signals
				// that loading finished.
				processFile(t);
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintProductDailyOpsComponent.this;
			}

			@Override
			public long getID() {
				// Always returns the same ID, 0.
				return 0;
			}
		};
	}

	@Override
	public Node<T> getCurrentNode() {
		// Returns null because the popup has no current node; the batch job receives whatever node
		// its caller passes.
		return null;
	}

	@Override
	public BatchJob<T> createBatchJob(Node<T> value, ThreadSafeExecutable job) {
		// Wraps the job in a flight print batch using the superclass's print processor.
		return new FlightPrintBatch<>(job, value, getPrintProcessor(), false);
	}

}
