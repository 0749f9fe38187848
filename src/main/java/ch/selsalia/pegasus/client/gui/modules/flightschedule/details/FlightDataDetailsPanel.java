/*
 * Edits the flight data of one flight schedule node, switching between a transit layout (inbound
 * code and STA, then outbound code and STD) and a return layout (outbound code and STD, then
 * return code, STA, a day offset and a worked example). setNode binds each widget to a child of
 * the node, fills a missing flight type from the system settings, and listens on the flight type
 * so that showType can fade widgets in or out and record currentType. currentType then drives the
 * inner layout, the preferred size, the focus order and validateParagraph. A second listener on
 * std, sta, returnDay and flightType rebuilds the example text through getSTA. kill removes both
 * kinds of listener and releases every widget.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details;

import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.FlightTypesConverter;
import ch.selsalia.pegasus.client.converter.HaulTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDNumericStepper;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox.BoxSearchTypes;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2.SearchTypes;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalTime;

/**
 * The panel is itself the NodeListener registered on the flight type child; valueChanged is the
 * only change callback with a body.
 */
public class FlightDataDetailsPanel extends StateDependantDetailsPanel<FlightScheduleLight> implements NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Flight type chooser with an empty title oriented east; the inner layout stretches it across
	 * the full width minus the borders.
	 */
	private TitledItem<RDComboBox> flightType;

	/**
	 * Shown only for TRANSIT. It is bound to the same inboundCode child as returnCode, so
	 * switching type keeps the entered code.
	 */
	private TitledItem<RDTextField> inbound;

	/**
	 * Shown only for TRANSIT. It is bound to the same sta child as returnSTA.
	 */
	private TitledItem<RDTextField> inSTA;

	private HorizontalSeparator sep1;

	/**
	 * Shown in both layouts: first row for RETURN, below sep1 for TRANSIT.
	 */
	private TitledItem<RDTextField> outbound;

	private TitledItem<RDTextField> outSTD;

	private HorizontalSeparator sep2;

	/**
	 * Shown only for RETURN. It edits the inboundCode child, the same value inbound edits for
	 * TRANSIT.
	 */
	private TitledItem<RDTextField> returnCode;

	/**
	 * Shown only for RETURN. It shares the sta child with inSTA.
	 */
	private TitledItem<RDTextField> returnSTA;

	/**
	 * Day offset stored in returnDay; the minimum is 0, and showType resets it to 0 when the type
	 * becomes TRANSIT.
	 */
	private TitledItem<RDNumericStepper> returnDays;

	/**
	 * Plain label drawn beside returnDays, bottom-aligned with it by the layout.
	 */
	private TextLabel days;

	/**
	 * Time field placed under the type-specific block in both layouts.
	 */
	private TitledItem<RDTextField> kitchenReadyTime;

	/**
	 * HTML text built by updateExampleText showing the resulting STD and STA timestamps.
	 */
	private MultiLineTextLabel example;

	private TitledItem<RDSearchComboBox> labelSearch;

	private TitledItem<RDSearchComboBox> sealLabelSearch;

	private TitledItem<RDSearchComboBox> spmlLabelSearch;

	private TitledItem<RDSearchComboBox> deliverySlipSearch;

	private TitledItem<RDTextField> defaultGate;

	private TitledItem<RDComboBox> haulType;

	private TitledItem<RDComboBox> category;

	/**
	 * Created only when restaurant delivery is enabled, otherwise null. Every use checks for null
	 * except getFocusComponents, which hands it to CheckedListAdder as is.
	 */
	private TitledItem<RDSearchTextField2<RestaurantComplete>> restaurant;

	private TitledItem<RDTextField> shortCode;

	/**
	 * Type whose widgets are currently faded in; null until showType receives a non-null type.
	 * validateParagraph sets it to RETURN if it is still null.
	 */
	private FlightTypeE currentType = null;

	/**
	 * Kept in a field so kill can remove the same instance that setNode registered on four
	 * children.
	 */
	private NodeListener exampleNodeListener;

	/**
	 * Builds every widget once, unbound to data; setNode later attaches each one to a child of the
	 * schedule node.
	 */
	public FlightDataDetailsPanel(final RowEditor<FlightScheduleLight> rowEditor, final RDProvider provider) {
		super(rowEditor, provider);

		// get restaurantDeliverySettings
		RestaurantDeliverySettingsComplete restaurantSetting = NodeToolkit
				.getAffixClass(RestaurantDeliverySettingsComplete.class).getValue();

		// Positions are computed by the inner layout from currentType rather than by the default
		// layouter.
		this.setCustomLayouter(new FlightScheduleDetailsLayout());
		this.flightType = new TitledItem<RDComboBox>(
				new RDComboBox(provider, ConverterRegistry.getConverter(FlightTypesConverter.class)), "",
				TitledItemOrientation.EAST);
		this.flightType.setIgnorePrefWidth(true);
		this.inbound = new TitledItem<RDTextField>(new RDTextField(provider), "", TitledItemOrientation.NORTH);
		this.inSTA = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DAYTIME), "",
				TitledItemOrientation.NORTH);
		this.sep1 = new HorizontalSeparator();
		this.outbound = new TitledItem<RDTextField>(new RDTextField(provider), "", TitledItemOrientation.NORTH);
		this.outSTD = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DAYTIME), "",
				TitledItemOrientation.NORTH);
		this.sep2 = new HorizontalSeparator();

		this.returnCode = new TitledItem<RDTextField>(new RDTextField(provider), "", TitledItemOrientation.NORTH);
		this.returnSTA = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DAYTIME), "",
				TitledItemOrientation.NORTH);
		this.kitchenReadyTime = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DAYTIME),
				Words.KitchenReadyTime, TitledItemOrientation.NORTH);

		// The stepper cannot go below zero, so the return arrival is never placed before the
		// departure day by this field.
		this.returnDays = new TitledItem<RDNumericStepper>(new RDNumericStepper(provider, 3), "",
				TitledItemOrientation.NORTH);
		this.returnDays.getElement().setMinValue(0);
		this.days = new TextLabel(Words.Days);
		this.example = new MultiLineTextLabel();

		this.defaultGate = new TitledItem<RDTextField>(new RDTextField(provider), Words.Gate,
				TitledItemOrientation.NORTH);
		this.shortCode = new TitledItem<RDTextField>(new RDTextField(provider), Words.ShortCode,
				TitledItemOrientation.NORTH);

		this.deliverySlipSearch = new TitledItem<RDSearchComboBox>(new RDSearchComboBox(provider,
				BoxSearchTypes.DELIVERYSLIP), Words.DeliverySlipLayout, TitledItemOrientation.NORTH);
		this.labelSearch = new TitledItem<RDSearchComboBox>(new RDSearchComboBox(provider, BoxSearchTypes.LABELLAYOUT),
				Words.LabelLayout, TitledItemOrientation.NORTH);
		this.sealLabelSearch = new TitledItem<RDSearchComboBox>(new RDSearchComboBox(provider,
				BoxSearchTypes.LABELLAYOUT), Words.SealLabelLayout, TitledItemOrientation.NORTH);
		this.spmlLabelSearch = new TitledItem<RDSearchComboBox>(new RDSearchComboBox(provider,
				BoxSearchTypes.SPMLLABELLAYOUT), Words.SpmlLabelLayout, TitledItemOrientation.NORTH);

		this.haulType = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry.getConverter(HaulTypeConverter.class),
				true), Words.HaulType, TitledItemOrientation.NORTH);
		this.category = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(FlightCategoryConverter.class), true), Words.Category, TitledItemOrientation.NORTH);

		// Boolean.TRUE.equals treats a null flag as false, so only an explicit true adds the
		// restaurant search.
		if (restaurantSetting != null) {
			if (Boolean.TRUE.equals(restaurantSetting.getUseRestaurantDelivery())) {
				this.restaurant = new TitledItem<RDSearchTextField2<RestaurantComplete>>(new RDSearchTextField2<RestaurantComplete>(
						provider, SearchTypes.RESTAURANT, true), Words.Restaurant, TitledItemOrientation.NORTH);
			}
		}

		// The titles are set after construction. returnCode and returnSTA reuse the Inbound and
		// Sta words, because they edit the same children as the transit row.
		this.inbound.setTitleText(Words.Inbound);
		this.inSTA.setTitleText(Words.Sta);
		this.outbound.setTitleText(Words.Outbound);
		this.outSTD.setTitleText(Words.Std);
		this.returnCode.setTitleText(Words.Inbound);
		this.returnSTA.setTitleText(Words.Sta);
		this.returnDays.setTitleText(Words.Days);
		this.setTitleText(Words.FlightDetails);

		// Faders are made permanent on the type-dependent widgets and on kitchenReadyTime;
		// outbound and outSTD, visible in both layouts, are left as they are.
		this.inbound.getFader().setPermanent(true);
		this.inSTA.getFader().setPermanent(true);
		this.returnCode.getFader().setPermanent(true);
		this.returnSTA.getFader().setPermanent(true);
		this.returnDays.getFader().setPermanent(true);
		this.days.getFader().setPermanent(true);
		this.kitchenReadyTime.getFader().setPermanent(true);
		this.example.getFader().setPermanent(true);

		// Type-dependent widgets start at progress 0 and are revealed by fadeIn in showType.
		// defaultGate and kitchenReadyTime start at 1 because both layouts show them.
		this.inbound.setProgress(0f);
		this.inSTA.setProgress(0f);
		this.returnCode.setProgress(0f);
		this.returnDays.setProgress(0f);
		this.returnSTA.setProgress(0f);
		this.example.setProgress(0f);
		this.days.setProgress(0f);
		this.defaultGate.setProgress(1f);
		this.kitchenReadyTime.setProgress(1f);

		// Recomputes the example whenever std, sta, returnDay or flightType changes, once setNode
		// has attached it to those children.
		this.exampleNodeListener = new NodeListenerAdaptor() {

			@Override
			public void valueChanged(final Node<?> node) {
				updateExampleText();
			}

			@Override
			public boolean isSwingOnly() {
				return true;
			}

		};

		// Both layouts' widgets are added once. The layout moves only those of currentType, so
		// faded-out widgets keep their last bounds.
		this.addToView(this.flightType);
		this.addToView(this.inbound);
		this.addToView(this.inSTA);
		this.addToView(this.sep1);
		this.addToView(this.outbound);
		this.addToView(this.outSTD);
		this.addToView(this.sep2);
		this.addToView(this.returnCode);
		this.addToView(this.returnSTA);
		this.addToView(this.returnDays);
		this.addToView(this.days);
		this.addToView(this.example);
		this.addToView(this.shape);
		this.addToView(this.defaultGate);
		this.addToView(this.deliverySlipSearch);
		this.addToView(this.labelSearch);
		this.addToView(this.sealLabelSearch);
		this.addToView(this.spmlLabelSearch);
		this.addToView(this.haulType);
		this.addToView(this.category);
		this.addToView(this.shortCode);
		this.addToView(this.kitchenReadyTime);
		// The restaurant is added to the view only when the delivery setting created it.
		if (restaurant != null) {
			this.addToView(this.restaurant);
		}
	}

	/**
	 * Puts today's date under the stored STD and STA times, lets getSTA move the STA date by type
	 * and returnDay, and shows both in dd.MM.yyyy HH:mm. Example: RETURN, std 22:00, sta 02:00,
	 * returnDay 0 gives Std today 22:00 and Sta tomorrow 02:00.
	 */
	private void updateExampleText() {
		Time std = node.getChildNamed(FlightScheduleComplete_.std).getValue();
		Time sta = node.getChildNamed(FlightScheduleComplete_.sta).getValue();
		Integer days = node.getChildNamed(FlightScheduleComplete_.returnDay).getValue();
		FlightTypeE flightType = node.getChildNamed(FlightScheduleComplete_.flightType).getValue();
		// Both timestamps start on the same current date; only their time of day differs until
		// getSTA shifts the arrival.
		Timestamp stdTS = DateUtil.getSQLDate(new Date(System.currentTimeMillis()), std);
		Timestamp staTS = DateUtil.getSQLDate(new Date(System.currentTimeMillis()), sta);
		Timestamp calculatedSta = this.getSTA(stdTS, staTS, days, flightType);
		// A new formatter is created on every call rather than shared between calls.
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		String text = "<html><b>Example:</b><br/>Std @" + df.format(stdTS) + "<br/>Sta @" + df.format(calculatedSta)
				+ "</html>";
		this.example.setText(text);
	}

	/**
	 * Derives the arrival timestamp from the departure and arrival times of day plus a day offset,
	 * depending on the flight type. The comparison is on time of day only, because both inputs
	 * carry the same date.
	 */
	private Timestamp getSTA(final Timestamp std, final Timestamp sta, final int days, final FlightTypeE flightType) {
		Timestamp st = sta;
		int nrDays = days;
		// Joda LocalTime keeps only the time of day. isAfter is strict, so equal STD and STA times
		// never add the extra day.
		LocalTime staTime = new LocalTime(st);
		LocalTime stdTime = new LocalTime(std);
		if (flightType != null) {
			switch (flightType) {
			// A transit arrival precedes its departure. If the STA time lies after the STD time it
			// must be on an earlier day. Example: std 10:00, sta 12:00, days 0 gives nrDays 1 and
			// sta yesterday 12:00. With sta 08:00 it stays today 08:00.
			case TRANSIT:
				if (staTime.isAfter(stdTime)) {
					nrDays++;
				}
				st = (Timestamp) DateUtil.addDays(st, -1 * nrDays);
				break;
			// A return arrives after the departure. If the STD time lies after the STA time the
			// arrival rolls to the next day. Example: std 22:00, sta 02:00, days 0 gives tomorrow
			// 02:00. std 08:00, sta 12:00, days 2 gives 12:00 two days later.
			case RETURN:
				if (stdTime.isAfter(staTime)) {
					nrDays++;
				}
				st = (Timestamp) DateUtil.addDays(st, nrDays);
				break;
			// Any other type returns the arrival on the current date unchanged.
			default:
				break;
			}
		}
		// The result is a new Timestamp built from the millisecond value of the shifted date.
		return new Timestamp(st.getTime());
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return FlightScheduleComplete_.state;
	}

	@Override
	public void setNode(final Node<?> node) {
		super.setNode(node);
		this.node = (Node<FlightScheduleLight>) node;
		isNodeInit = true;

		// A missing type is filled from the system settings before any listener of this panel is
		// attached. No change event reaches it from here, so showType is called explicitly below.
		if (node.getChildNamed(FlightScheduleComplete_.flightType).getValue() == null) {
			SystemSettingsComplete settings = NodeToolkit
					.getAffixClass(SystemSettingsComplete.class).getValue();
			node.getChildNamed(FlightScheduleComplete_.flightType).setValue(settings.getDefaultFlightScheduleType(),
					0L);
		}

		// inbound and returnCode bind the same inboundCode child; inSTA and returnSTA bind the
		// same sta child.
		this.inbound.getElement().setNode(node.getChildNamed(FlightScheduleLight_.inboundCode));
		this.inSTA.getElement().setNode(node.getChildNamed(FlightScheduleLight_.sta));
		this.outbound.getElement().setNode(node.getChildNamed(FlightScheduleLight_.outboundCode));
		this.outSTD.getElement().setNode(node.getChildNamed(FlightScheduleLight_.std));
		this.returnCode.getElement().setNode(node.getChildNamed(FlightScheduleLight_.inboundCode));
		this.returnSTA.getElement().setNode(node.getChildNamed(FlightScheduleLight_.sta));
		this.returnDays.getElement().setNode(node.getChildNamed(FlightScheduleComplete_.returnDay));

		this.deliverySlipSearch.getElement().setNode(node.getChildNamed(FlightScheduleComplete_.deliverySlipSheet));
		this.labelSearch.getElement().setNode(node.getChildNamed(FlightScheduleComplete_.labelLayout));
		this.sealLabelSearch.getElement().setNode(node.getChildNamed(FlightScheduleComplete_.sealLabelLayout));
		this.spmlLabelSearch.getElement().setNode(node.getChildNamed(FlightScheduleComplete_.specialMealLayout));
		// The choice lists of the flight type, category and haul type combos are loaded from affix
		// data just before each combo is bound.
		this.flightType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightTypeE.class));
		this.flightType.getElement().setNode(node.getChildNamed(FlightScheduleLight_.flightType));
		this.defaultGate.getElement().setNode(node.getChildNamed(FlightScheduleComplete_.defaultGate));
		this.category.getElement().refreshPossibleValues(NodeToolkit.getAffixClass(FlightCategoryComplete.class));
		this.category.getElement().setNode(node.getChildNamed(FlightScheduleLight_.category));
		this.haulType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(HaulTypeComplete.class));
		this.haulType.getElement().setNode(node.getChildNamed(FlightScheduleComplete_.haulType));

		// From here on, user changes of the flight type reach valueChanged and then showType.
		node.getChildNamed(FlightScheduleLight_.flightType).addNodeListener(this);

		this.shortCode.getElement().setNode(node.getChildNamed(FlightScheduleLight_.shortFlightCode));
		// Fades in the widgets for the type just read, possibly the default filled above, and
		// validates the editor.
		this.showType(node.getChildNamed(FlightScheduleLight_.flightType).getValue());

		this.kitchenReadyTime.getElement().setNode(node.getChildNamed(FlightScheduleLight_.kitchenReadyTime));

		if (this.restaurant != null) {
			this.restaurant.getElement().setNode(node.getChildNamed(FlightScheduleComplete_.restaurant));
		}

		// These four registrations are the ones kill removes with the same listener instance.
		node.getChildNamed(FlightScheduleComplete_.std).addNodeListener(exampleNodeListener);
		node.getChildNamed(FlightScheduleComplete_.sta).addNodeListener(exampleNodeListener);
		node.getChildNamed(FlightScheduleComplete_.returnDay).addNodeListener(exampleNodeListener);
		node.getChildNamed(FlightScheduleComplete_.flightType).addNodeListener(exampleNodeListener);

		// Fills the example text once, since no change event has fired yet.
		updateExampleText();

		isNodeInit = false;
	}

	private void showType(final FlightTypeE newType) {
		// "Hack":
		// If newType is "null" do neither fade-out nor fade-in but call
		// validate()
		if (newType != currentType && newType != null) {
			// The TRANSIT and RETURN branches are mirror images: each fades in its own rows and
			// fades out the other's. outbound and outSTD are never faded.
			switch (newType) {
			case TRANSIT:
				this.inbound.fadeIn();
				this.inSTA.fadeIn();

				this.returnCode.fadeOut(false);
				this.returnDays.fadeOut(false);
				this.days.fadeOut(false);
				this.example.fadeOut(false);
				this.returnSTA.fadeOut(false);

				// Resets the day offset so a return offset does not remain on a transit flight.
				// The write also triggers the example listener.
				node.getChildNamed(FlightScheduleComplete_.returnDay).setValue(0, 0L);
				break;
			case RETURN:
				this.returnCode.fadeIn();
				this.returnDays.fadeIn();
				this.days.fadeIn();
				this.example.fadeIn();
				this.returnSTA.fadeIn();

				this.inbound.fadeOut(false);
				this.inSTA.fadeOut(false);
				break;
			default:
				break;
			}
			// Stored after the fades so that layout, focus order and validation all follow the new
			// type.
			currentType = newType;
			// The focus cycle is rebuilt only for changes made after setNode has finished, not
			// during the initial binding.
			if (!isNodeInit) {
				this.editor.focusCycleChanged(null);
			}
		}
		// Runs for every call, including a null or unchanged type, so validation state is
		// refreshed even when nothing is faded.
		this.editor.validate();
	}

	@Override
	public void resetParagraph() {
		final Node<?> dto = this.editor.getModel().getNode();
		this.inbound.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.inboundCode));
		this.inSTA.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.sta));
		this.outbound.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.outboundCode));
		this.outSTD.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.std));
		this.returnCode.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.inboundCode));
		this.returnSTA.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.sta));
		this.returnDays.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.returnDay));
		this.defaultGate.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.defaultGate));
		this.labelSearch.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.labelLayout));
		this.sealLabelSearch.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.sealLabelLayout));
		this.spmlLabelSearch.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.specialMealLayout));
		this.deliverySlipSearch.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.deliverySlipSheet));
		this.kitchenReadyTime.getElement().setNode(dto.getChildNamed(FlightScheduleLight_.kitchenReadyTime));
		if (this.restaurant != null) {
			this.restaurant.getElement().setNode(dto.getChildNamed(FlightScheduleComplete_.restaurant));
		}
		updateExampleText();
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		SystemSettingsComplete settings = NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();

		// Stored in the field, not in a local. A later showType(RETURN) then counts as unchanged
		// and does no fading.
		if (currentType == null) {
			currentType = FlightTypeE.RETURN;
		}

		switch (currentType) {
		case TRANSIT:
			// For TRANSIT the inbound code is required, but only when the field is writable and
			// reports a valid format. A value of only spaces passes here and becomes an empty
			// string in the trim step just below.
			if (inbound.getElement().isWritable() && inbound.getElement().isFieldValid()) {
				if (inbound.getElement().getNode().getValue() == null
						|| inbound.getElement().getNode().getValue().equals("")) {
					inbound.getElement().setInvalid();
					validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureInboundCode));
				}
			}

			// Writes back the trimmed code when it differs, and turns null into an empty string.
			// Example: " AB " becomes "AB".
			if (inbound.getElement().isWritable() && inbound.getElement().isFieldValid()) {
				if (inbound.getElement().getNode().getValue() == null
						|| !inbound.getElement().getNode().getValue().toString()
								.equals(inbound.getElement().getNode().getValue().toString().trim())) {
					String string = inbound.getElement().getNode().getValue() != null ? inbound.getElement().getNode()
							.getValue().toString().trim() : "";
					inbound.getElement().getNode().setValue(string, 0L);
				}
			}

			// A missing inbound STA is fatal whenever the field is writable; unlike the code, no
			// format check is required first.
			if (this.inSTA.getElement().isWritable()) {
				if (this.inSTA.getElement().getNode().getValue() == null) {
					this.inSTA.getElement().setInvalid();
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Words.EnsureSta));
				}
			}

			// The outbound code is required for both types, as in the RETURN branch below.
			if (this.outbound.getElement().isWritable()) {
				if (this.outbound.getElement().getNode().getValue() == null
						|| this.outbound.getElement().getNode().getValue().equals("")) {
					this.outbound.getElement().setInvalid();
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Words.EnsureOutboundCode));
				}
			}

			// As in the return case, the trimmed code is written back and a null value becomes an
			// empty string.
			if (this.outbound.getElement().isWritable() && this.outbound.getElement().isFieldValid()
					&& outbound.getElement().getNode() != null) {
				if (this.outbound.getElement().getNode().getValue() == null
						|| !this.outbound.getElement().getNode().getValue().toString()
								.equals(this.outbound.getElement().getNode().getValue().toString().trim())) {
					if (this.outbound.getElement().getNode().getValue() == null)
						this.outbound.getElement().getNode().setValue("", 0L);
					else
						this.outbound.getElement().getNode()
								.setValue(this.outbound.getElement().getNode().getValue().toString().trim(), 0L);
				}
			}

			// A missing STD is fatal for both types.
			if (this.outSTD.getElement().isWritable()) {
				if (this.outSTD.getElement().getNode().getValue() == null) {
					this.outSTD.getElement().setInvalid();
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Words.EnsureStd));
				}
			}

			break;
		case RETURN:
			// For RETURN the inbound field itself is not required; it is only trimmed when
			// non-null. The required check comes through returnCode, which edits the same child.
			if (inbound.getElement().isWritable() && inbound.getElement().isFieldValid()) {
				if (inbound.getElement().getNode().getValue() != null
						&& !inbound.getElement().getNode().getValue().toString()
								.equals(inbound.getElement().getNode().getValue().toString().trim())) {
					Object value = inbound.getElement().getNode().getValue();
					if (value != null)
						inbound.getElement().getNode().setValue(value.toString().trim(), 0L);
				}
			}

			// The outbound checks repeat the TRANSIT ones: first required, then trimmed with null
			// turned into an empty string.
			if (this.outbound.getElement().isWritable()) {
				if (this.outbound.getElement().getNode().getValue() == null
						|| this.outbound.getElement().getNode().getValue().equals("")) {
					this.outbound.getElement().setInvalid();
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Words.EnsureOutboundCode));
				}
			}

			if (this.outbound.getElement().isWritable() && this.outbound.getElement().isFieldValid()) {
				if (this.outbound.getElement().getNode().getValue() == null
						|| !this.outbound.getElement().getNode().getValue().toString()
								.equals(this.outbound.getElement().getNode().getValue().toString().trim())) {
					if (this.outbound.getElement().getNode().getValue() == null)
						this.outbound.getElement().getNode().setValue("", 0L);
					else
						this.outbound.getElement().getNode()
								.setValue(this.outbound.getElement().getNode().getValue().toString().trim(), 0L);
				}
			}

			if (this.outSTD.getElement().isWritable()) {
				if (this.outSTD.getElement().getNode().getValue() == null) {
					this.outSTD.getElement().setInvalid();
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Words.EnsureStd));
				}
			}

			// returnCode shares the inboundCode child, so this check is what makes the inbound
			// code mandatory for RETURN.
			if (this.returnCode.getElement().isWritable()) {
				if (this.returnCode.getElement().getNode().getValue() == null
						|| this.returnCode.getElement().getNode().getValue().equals("")) {
					this.returnCode.getElement().setInvalid();
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Words.EnsureReturnCode));
				}
			}

			// returnSTA shares the sta child with inSTA and is required under the same condition.
			if (this.returnSTA.getElement().isWritable()) {
				if (this.returnSTA.getElement().getNode().getValue() == null) {
					this.returnSTA.getElement().setInvalid();
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Words.EnsureSta));
				}
			}
			break;
		default:
			break;
		}

		// Haul type and category are required only when the system settings force them. These
		// checks do not depend on the type or on writability.
		if (node.getChildNamed(FlightScheduleComplete_.haulType).getValue() == null && settings.getForceHaulType()) {
			validationObjects
					.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureHaultype));
			haulType.getElement().setInvalid();
		}
		if (node.getChildNamed(FlightScheduleComplete_.category).getValue() == null
				&& settings.getForceFlightCategory()) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureCategory));
			category.getElement().setInvalid();
		}

		return validationObjects;
	}

	/**
	 * Places every child absolutely. Each widget's y is the previous widget's bottom plus a
	 * border, so changing one height shifts everything below it.
	 */
	private class FlightScheduleDetailsLayout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// cy ends as the bottom of the type-specific block plus inner_verticalBorder, and
			// stays 0 if no type is set.
			int w = parent.getWidth();
			int cy = 0;

			// flightType always sits at the top-left border and spans the full inner width.
			FlightDataDetailsPanel.this.flightType.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
					FlightDataDetailsPanel.this.verticalBorder);
			FlightDataDetailsPanel.this.flightType.setSize(w - 2 * FlightDataDetailsPanel.this.horizontalBorder,
					(int) FlightDataDetailsPanel.this.flightType.getPreferredSize().getHeight());

			if (FlightDataDetailsPanel.this.currentType != null) {
				switch (FlightDataDetailsPanel.this.currentType) {
				case TRANSIT:
					// TRANSIT block: inbound and inSTA on one row, then sep1, then outbound and
					// outSTD on a second row.
					FlightDataDetailsPanel.this.inbound.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
							FlightDataDetailsPanel.this.flightType.getY()
									+ FlightDataDetailsPanel.this.flightType.getHeight()
									+ FlightDataDetailsPanel.this.inner_verticalBorder);
					// Half of the width left after both outer borders and the gap between columns.
					// Example: w 300, horizontalBorder 10, inner 8 gives (300 - 28) / 2 = 136, so
					// inSTA starts at x 10 + 136 + 8 = 154.
					FlightDataDetailsPanel.this.inbound.setSize(
							(w - (2 * FlightDataDetailsPanel.this.horizontalBorder + FlightDataDetailsPanel.this.inner_horizontalBorder)) / 2,
							(int) FlightDataDetailsPanel.this.inbound.getPreferredSize().getHeight());
					FlightDataDetailsPanel.this.inSTA.setLocation(
							FlightDataDetailsPanel.this.inbound.getX() + FlightDataDetailsPanel.this.inbound.getWidth()
									+ FlightDataDetailsPanel.this.inner_horizontalBorder,
							FlightDataDetailsPanel.this.inbound.getY());
					// Time fields keep their preferred size instead of filling the right column.
					FlightDataDetailsPanel.this.inSTA.setSize((int) FlightDataDetailsPanel.this.inSTA
							.getPreferredSize().getWidth(), (int) FlightDataDetailsPanel.this.inSTA.getPreferredSize()
							.getHeight());
					// Separators start at x 0 and span the full parent width, ignoring the
					// borders.
					FlightDataDetailsPanel.this.sep1.setLocation(0, FlightDataDetailsPanel.this.inSTA.getY()
							+ FlightDataDetailsPanel.this.inSTA.getHeight()
							+ FlightDataDetailsPanel.this.inner_verticalBorder);
					FlightDataDetailsPanel.this.sep1.setSize(w,
							(int) FlightDataDetailsPanel.this.sep1.getPreferredSize().getHeight());

					FlightDataDetailsPanel.this.outbound.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
							FlightDataDetailsPanel.this.sep1.getY() + FlightDataDetailsPanel.this.sep1.getHeight()
									+ FlightDataDetailsPanel.this.inner_verticalBorder);
					// outbound copies the size of inbound and outSTD the x of inSTA, so both rows
					// line up in two columns.
					FlightDataDetailsPanel.this.outbound.setSize(FlightDataDetailsPanel.this.inbound.getSize());
					FlightDataDetailsPanel.this.outSTD.setLocation(FlightDataDetailsPanel.this.inSTA.getX(),
							FlightDataDetailsPanel.this.outbound.getY());
					FlightDataDetailsPanel.this.outSTD.setSize((int) FlightDataDetailsPanel.this.outSTD
							.getPreferredSize().getWidth(), (int) FlightDataDetailsPanel.this.outSTD
							.getPreferredSize().getHeight());

					cy = FlightDataDetailsPanel.this.outSTD.getY()
							+ FlightDataDetailsPanel.this.outSTD.getHeight()
							+ FlightDataDetailsPanel.this.inner_verticalBorder;
					break;
				case RETURN:
					// RETURN block: outbound and outSTD, sep1, returnCode and returnSTA,
					// returnDays with its label, then the example text.
					FlightDataDetailsPanel.this.outbound.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
							FlightDataDetailsPanel.this.flightType.getY()
									+ FlightDataDetailsPanel.this.flightType.getHeight()
									+ FlightDataDetailsPanel.this.inner_verticalBorder);
					// Same half-width formula as the transit inbound field.
					FlightDataDetailsPanel.this.outbound.setSize(
							(w - (2 * FlightDataDetailsPanel.this.horizontalBorder + FlightDataDetailsPanel.this.inner_horizontalBorder)) / 2,
							(int) FlightDataDetailsPanel.this.outbound.getPreferredSize().getHeight());
					FlightDataDetailsPanel.this.outSTD.setLocation(
							FlightDataDetailsPanel.this.outbound.getX() + FlightDataDetailsPanel.this.outbound.getWidth()
									+ FlightDataDetailsPanel.this.inner_horizontalBorder,
							FlightDataDetailsPanel.this.outbound.getY());
					FlightDataDetailsPanel.this.outSTD.setSize((int) FlightDataDetailsPanel.this.outSTD
							.getPreferredSize().getWidth(), (int) FlightDataDetailsPanel.this.outSTD
							.getPreferredSize().getHeight());
					FlightDataDetailsPanel.this.sep1.setLocation(0, FlightDataDetailsPanel.this.outSTD.getY()
							+ FlightDataDetailsPanel.this.outSTD.getHeight()
							+ FlightDataDetailsPanel.this.inner_verticalBorder);
					FlightDataDetailsPanel.this.sep1.setSize(w,
							(int) FlightDataDetailsPanel.this.sep1.getPreferredSize().getHeight());

					// The return row reuses the outbound column positions and size.
					FlightDataDetailsPanel.this.returnCode.setLocation(FlightDataDetailsPanel.this.outbound.getX(),
							FlightDataDetailsPanel.this.sep1.getY() + FlightDataDetailsPanel.this.sep1.getHeight()
									+ FlightDataDetailsPanel.this.inner_verticalBorder);
					FlightDataDetailsPanel.this.returnCode.setSize(FlightDataDetailsPanel.this.outbound.getSize());
					FlightDataDetailsPanel.this.returnSTA.setLocation(FlightDataDetailsPanel.this.outSTD.getX(),
							FlightDataDetailsPanel.this.returnCode.getY());
					FlightDataDetailsPanel.this.returnSTA.setSize((int) FlightDataDetailsPanel.this.returnSTA
							.getPreferredSize().getWidth(), (int) FlightDataDetailsPanel.this.returnSTA
							.getPreferredSize().getHeight());
					// The stepper takes the outbound size and sits below returnCode.
					FlightDataDetailsPanel.this.returnDays.setLocation(FlightDataDetailsPanel.this.returnCode.getX(),
							FlightDataDetailsPanel.this.returnCode.getY()
									+ FlightDataDetailsPanel.this.returnCode.getHeight()
									+ FlightDataDetailsPanel.this.inner_verticalBorder);
					FlightDataDetailsPanel.this.returnDays.setSize(FlightDataDetailsPanel.this.outbound.getSize());
					// The label goes right of the stepper with a quarter of inner_horizontalBorder
					// as gap, and its bottom aligns with the stepper's. Example: stepper y 100,
					// height 40, label height 16 gives label y 124.
					FlightDataDetailsPanel.this.days.setLocation(
							FlightDataDetailsPanel.this.returnDays.getX()
									+ FlightDataDetailsPanel.this.returnDays.getWidth()
									+ FlightDataDetailsPanel.this.inner_horizontalBorder / 4,
							(int) (FlightDataDetailsPanel.this.returnDays.getY()
									+ FlightDataDetailsPanel.this.returnDays.getHeight() - FlightDataDetailsPanel.this.days
									.getPreferredSize().getHeight()));
					FlightDataDetailsPanel.this.days.setSize(FlightDataDetailsPanel.this.days.getPreferredSize());
					// The example text spans the full inner width.
					FlightDataDetailsPanel.this.example.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
							FlightDataDetailsPanel.this.returnDays.getY()
									+ FlightDataDetailsPanel.this.returnDays.getHeight()
									+ FlightDataDetailsPanel.this.inner_verticalBorder);
					FlightDataDetailsPanel.this.example.setSize(
							parent.getWidth() - 2 * FlightDataDetailsPanel.this.horizontalBorder,
							(int) FlightDataDetailsPanel.this.example.getPreferredSize().getHeight());
					cy = FlightDataDetailsPanel.this.example.getY()
							+ FlightDataDetailsPanel.this.example.getHeight()
							+ FlightDataDetailsPanel.this.inner_verticalBorder;
					break;
				default:
					break;
				}
			}
			// With cy 0, when no type is set, kitchenReadyTime lands at verticalBorder from the
			// top, the same y as flightType.
			FlightDataDetailsPanel.this.kitchenReadyTime.setLocation(FlightDataDetailsPanel.this.horizontalBorder, cy
					+ FlightDataDetailsPanel.this.verticalBorder);
			FlightDataDetailsPanel.this.kitchenReadyTime
					.setSize(FlightDataDetailsPanel.this.kitchenReadyTime.getPreferredSize());

			// sep2 divides the type-dependent part from the settings fields below it.
			FlightDataDetailsPanel.this.sep2.setLocation(0, FlightDataDetailsPanel.this.kitchenReadyTime.getY()
					+ FlightDataDetailsPanel.this.kitchenReadyTime.getHeight()
					+ FlightDataDetailsPanel.this.inner_verticalBorder);
			FlightDataDetailsPanel.this.sep2.setSize(parent.getWidth(),
					(int) FlightDataDetailsPanel.this.sep2.getPreferredSize().getHeight());

			// The remaining fields stack at full inner width, separated by verticalBorder. Their
			// order matches the tail of getFocusComponents.
			FlightDataDetailsPanel.this.shortCode.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
					FlightDataDetailsPanel.this.sep2.getY() + FlightDataDetailsPanel.this.sep2.getHeight()
							+ FlightDataDetailsPanel.this.verticalBorder);
			FlightDataDetailsPanel.this.shortCode.setSize(
					parent.getWidth() - 2 * FlightDataDetailsPanel.this.horizontalBorder,
					(int) FlightDataDetailsPanel.this.shortCode.getPreferredSize().getHeight());

			FlightDataDetailsPanel.this.defaultGate.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
					FlightDataDetailsPanel.this.shortCode.getY()
							+ FlightDataDetailsPanel.this.shortCode.getHeight()
							+ FlightDataDetailsPanel.this.verticalBorder);
			FlightDataDetailsPanel.this.defaultGate.setSize(
					parent.getWidth() - 2 * FlightDataDetailsPanel.this.horizontalBorder,
					(int) FlightDataDetailsPanel.this.defaultGate.getPreferredSize().getHeight());

			FlightDataDetailsPanel.this.labelSearch.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
					FlightDataDetailsPanel.this.defaultGate.getY()
							+ FlightDataDetailsPanel.this.defaultGate.getHeight()
							+ FlightDataDetailsPanel.this.verticalBorder);
			FlightDataDetailsPanel.this.labelSearch.setSize(
					parent.getWidth() - 2 * FlightDataDetailsPanel.this.horizontalBorder,
					(int) FlightDataDetailsPanel.this.labelSearch.getPreferredSize().getHeight());

			FlightDataDetailsPanel.this.sealLabelSearch.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
					FlightDataDetailsPanel.this.labelSearch.getY() + FlightDataDetailsPanel.this.labelSearch.getHeight()
							+ FlightDataDetailsPanel.this.verticalBorder);
			FlightDataDetailsPanel.this.sealLabelSearch.setSize(
					parent.getWidth() - 2 * FlightDataDetailsPanel.this.horizontalBorder,
					(int) FlightDataDetailsPanel.this.sealLabelSearch.getPreferredSize().getHeight());

			FlightDataDetailsPanel.this.spmlLabelSearch.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
					FlightDataDetailsPanel.this.sealLabelSearch.getY()
							+ FlightDataDetailsPanel.this.sealLabelSearch.getHeight()
							+ FlightDataDetailsPanel.this.verticalBorder);
			FlightDataDetailsPanel.this.spmlLabelSearch.setSize(
					parent.getWidth() - 2 * FlightDataDetailsPanel.this.horizontalBorder,
					(int) FlightDataDetailsPanel.this.spmlLabelSearch.getPreferredSize().getHeight());

			FlightDataDetailsPanel.this.deliverySlipSearch.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
					FlightDataDetailsPanel.this.spmlLabelSearch.getY()
							+ FlightDataDetailsPanel.this.spmlLabelSearch.getHeight()
							+ FlightDataDetailsPanel.this.verticalBorder);
			FlightDataDetailsPanel.this.deliverySlipSearch.setSize(
					parent.getWidth() - 2 * FlightDataDetailsPanel.this.horizontalBorder,
					(int) FlightDataDetailsPanel.this.deliverySlipSearch.getPreferredSize().getHeight());

			FlightDataDetailsPanel.this.haulType.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
					FlightDataDetailsPanel.this.deliverySlipSearch.getY()
							+ FlightDataDetailsPanel.this.deliverySlipSearch.getHeight()
							+ FlightDataDetailsPanel.this.verticalBorder);
			FlightDataDetailsPanel.this.haulType.setSize(
					parent.getWidth() - 2 * FlightDataDetailsPanel.this.horizontalBorder,
					(int) FlightDataDetailsPanel.this.haulType.getPreferredSize().getHeight());

			FlightDataDetailsPanel.this.category.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
					FlightDataDetailsPanel.this.haulType.getY() + FlightDataDetailsPanel.this.haulType.getHeight()
							+ FlightDataDetailsPanel.this.verticalBorder);
			FlightDataDetailsPanel.this.category.setSize(
					parent.getWidth() - 2 * FlightDataDetailsPanel.this.horizontalBorder,
					(int) FlightDataDetailsPanel.this.category.getPreferredSize().getHeight());

			// The restaurant is laid out last and only when it was created.
			if (FlightDataDetailsPanel.this.restaurant != null) {
				FlightDataDetailsPanel.this.restaurant.setLocation(FlightDataDetailsPanel.this.horizontalBorder,
						FlightDataDetailsPanel.this.category.getY()
								+ FlightDataDetailsPanel.this.category.getHeight()
								+ FlightDataDetailsPanel.this.verticalBorder);
				FlightDataDetailsPanel.this.restaurant.setSize(
						parent.getWidth() - 2 * FlightDataDetailsPanel.this.horizontalBorder,
						(int) FlightDataDetailsPanel.this.restaurant.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int currentX = 200;
			int currentY = FlightDataDetailsPanel.this.getTitleHeight();

			currentY += FlightDataDetailsPanel.this.verticalBorder;
			currentY += FlightDataDetailsPanel.this.flightType.getPreferredSize().getHeight();
			currentY += FlightDataDetailsPanel.this.inner_verticalBorder;
			// A local copy: a null type is sized as RETURN without changing currentType.
			FlightTypeE usedType = FlightDataDetailsPanel.this.currentType;

			if (usedType == null) {
				usedType = FlightTypeE.RETURN;
			}

			switch (usedType) {
			case TRANSIT:
				// Each two-column row counts only the height of its left widget.
				currentY += FlightDataDetailsPanel.this.inbound.getPreferredSize().getHeight();
				currentY += FlightDataDetailsPanel.this.inner_verticalBorder;
				currentY += FlightDataDetailsPanel.this.sep1.getPreferredSize().getHeight();
				currentY += FlightDataDetailsPanel.this.inner_verticalBorder;
				currentY += FlightDataDetailsPanel.this.outbound.getPreferredSize().getHeight();
				currentY += FlightDataDetailsPanel.this.inner_verticalBorder;
				break;
			case RETURN:
				currentY += FlightDataDetailsPanel.this.outbound.getPreferredSize().getHeight();
				currentY += FlightDataDetailsPanel.this.inner_verticalBorder;
				currentY += FlightDataDetailsPanel.this.sep1.getPreferredSize().getHeight();
				currentY += FlightDataDetailsPanel.this.inner_verticalBorder;
				currentY += FlightDataDetailsPanel.this.returnCode.getPreferredSize().getHeight();
				currentY += FlightDataDetailsPanel.this.inner_verticalBorder;
				// The days label is not added, because it sits beside the stepper.
				currentY += FlightDataDetailsPanel.this.returnDays.getPreferredSize().getHeight();
				currentY += FlightDataDetailsPanel.this.inner_verticalBorder;
				currentY += FlightDataDetailsPanel.this.example.getPreferredSize().getHeight();
				currentY += FlightDataDetailsPanel.this.inner_verticalBorder;
				break;
			default:
				break;
			}
			currentY += FlightDataDetailsPanel.this.kitchenReadyTime.getPreferredSize().getHeight();
			currentY += FlightDataDetailsPanel.this.inner_verticalBorder;
			currentY += FlightDataDetailsPanel.this.sep2.getPreferredSize().getHeight();
			currentY += FlightDataDetailsPanel.this.verticalBorder;
			currentY += FlightDataDetailsPanel.this.shortCode.getPreferredSize().getHeight();
			currentY += FlightDataDetailsPanel.this.verticalBorder;
			currentY += FlightDataDetailsPanel.this.defaultGate.getPreferredSize().getHeight();
			currentY += FlightDataDetailsPanel.this.verticalBorder;
			currentY += FlightDataDetailsPanel.this.labelSearch.getPreferredSize().getHeight();
			currentY += FlightDataDetailsPanel.this.verticalBorder;
			currentY += FlightDataDetailsPanel.this.sealLabelSearch.getPreferredSize().getHeight();
			currentY += FlightDataDetailsPanel.this.verticalBorder;
			currentY += FlightDataDetailsPanel.this.spmlLabelSearch.getPreferredSize().getHeight();
			currentY += FlightDataDetailsPanel.this.verticalBorder;
			currentY += FlightDataDetailsPanel.this.deliverySlipSearch.getPreferredSize().getHeight();
			currentY += FlightDataDetailsPanel.this.verticalBorder;
			currentY += FlightDataDetailsPanel.this.haulType.getPreferredSize().getHeight();
			currentY += FlightDataDetailsPanel.this.verticalBorder;
			currentY += FlightDataDetailsPanel.this.category.getPreferredSize().getHeight();
			currentY += FlightDataDetailsPanel.this.verticalBorder;

			if (FlightDataDetailsPanel.this.restaurant != null) {
				currentY += FlightDataDetailsPanel.this.restaurant.getPreferredSize().getHeight();
				currentY += FlightDataDetailsPanel.this.verticalBorder;
			}

			// Extra bottom padding: one inner and three outer borders. Example: verticalBorder 5,
			// inner_verticalBorder 3 adds 18.
			currentY += FlightDataDetailsPanel.this.inner_verticalBorder;
			currentY += FlightDataDetailsPanel.this.verticalBorder;
			currentY += FlightDataDetailsPanel.this.verticalBorder;
			currentY += FlightDataDetailsPanel.this.verticalBorder;

			return new Dimension(currentX, currentY);
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();

		CheckedListAdder.addToList(focusList, this.flightType);

		// With no type set, only flightType and the shared fields take part in the focus order.
		if (currentType != null) {
			switch (currentType) {
			case TRANSIT:
				CheckedListAdder.addToList(focusList, this.inbound);
				CheckedListAdder.addToList(focusList, this.inSTA);
				CheckedListAdder.addToList(focusList, this.outbound);
				CheckedListAdder.addToList(focusList, this.outSTD);
				break;
			case RETURN:
				CheckedListAdder.addToList(focusList, this.outbound);
				CheckedListAdder.addToList(focusList, this.outSTD);
				CheckedListAdder.addToList(focusList, this.returnCode);
				CheckedListAdder.addToList(focusList, this.returnSTA);
				CheckedListAdder.addToList(focusList, this.returnDays);
				break;
			default:
				break;
			}

		}

		CheckedListAdder.addToList(focusList, this.kitchenReadyTime);
		CheckedListAdder.addToList(focusList, this.shortCode);
		CheckedListAdder.addToList(focusList, this.defaultGate);
		CheckedListAdder.addToList(focusList, this.labelSearch);
		CheckedListAdder.addToList(focusList, this.sealLabelSearch);
		CheckedListAdder.addToList(focusList, this.spmlLabelSearch);
		CheckedListAdder.addToList(focusList, this.deliverySlipSearch);
		CheckedListAdder.addToList(focusList, this.haulType);
		CheckedListAdder.addToList(focusList, this.category);
		// Reached whether or not the restaurant field was created.
		CheckedListAdder.addToList(focusList, this.restaurant);

		return focusList;
	}

	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		// node is null when setNode never ran, and then there are no listeners to remove.
		if (this.node != null) {
			if (this.node.getChildNamed(FlightScheduleLight_.flightType) != null) {
				// Removes this panel as the flight type listener, so valueChanged no longer
				// reaches a killed panel.
				this.node.getChildNamed(FlightScheduleLight_.flightType).removeNodeListener(this);
			}
			if (this.node.getChildNamed(FlightScheduleLight_.std) != null) {
				this.node.getChildNamed(FlightScheduleComplete_.std).removeNodeListener(this.exampleNodeListener);
			}
			if (this.node.getChildNamed(FlightScheduleLight_.sta) != null) {
				this.node.getChildNamed(FlightScheduleComplete_.sta).removeNodeListener(this.exampleNodeListener);
			}
			if (this.node.getChildNamed(FlightScheduleComplete_.returnDay) != null) {
				this.node.getChildNamed(FlightScheduleComplete_.returnDay).removeNodeListener(this.exampleNodeListener);
			}
			if (this.node.getChildNamed(FlightScheduleLight_.flightType) != null) {
				this.node.getChildNamed(FlightScheduleComplete_.flightType).removeNodeListener(this.exampleNodeListener);
			}
		}
		// Every widget created in the constructor is killed here; the restaurant is handled
		// separately because it may be absent.
		this.flightType.kill();
		this.inbound.kill();
		this.inSTA.kill();
		this.sep1.kill();
		this.outbound.kill();
		this.outSTD.kill();
		this.sep2.kill();
		this.returnCode.kill();
		this.returnSTA.kill();
		this.returnDays.kill();
		this.days.kill();
		this.defaultGate.kill();
		this.shortCode.kill();
		this.kitchenReadyTime.kill();
		this.labelSearch.kill();
		this.sealLabelSearch.kill();
		this.spmlLabelSearch.kill();
		this.deliverySlipSearch.kill();
		this.category.kill();
		this.haulType.kill();
		this.example.kill();
		if (this.restaurant != null) {
			this.restaurant.kill();
			// Cleared right after killing so the null guards elsewhere skip it.
			this.restaurant = null;
		}
		// Fields are cleared so the killed panel no longer holds references to the widgets.
		this.kitchenReadyTime = null;
		this.labelSearch = null;
		this.sealLabelSearch = null;
		this.spmlLabelSearch = null;
		this.deliverySlipSearch = null;
		this.example = null;
		this.flightType = null;
		this.inbound = null;
		this.inSTA = null;
		this.sep1 = null;
		this.outbound = null;
		this.outSTD = null;
		this.sep2 = null;
		this.returnCode = null;
		this.shortCode = null;
		this.returnSTA = null;
		this.returnDays = null;
		this.days = null;
		this.defaultGate = null;
		this.haulType = null;
		this.category = null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		boolean isDraft = isStateDraft();
		boolean enabled = isEnabled && isDraft;

		super.setEnabled(enabled);
		this.flightType.setEnabled(enabled);
		this.inbound.setEnabled(enabled);
		this.inSTA.setEnabled(enabled);
		this.outbound.setEnabled(enabled);
		this.outSTD.setEnabled(enabled);
		this.returnCode.setEnabled(enabled);
		this.returnSTA.setEnabled(enabled);
		this.returnDays.setEnabled(enabled);
		// The label, separators and example text also follow the enabled flag, so the whole panel
		// greys out together.
		this.days.setEnabled(enabled);
		this.sep1.setEnabled(enabled);
		this.sep2.setEnabled(enabled);
		this.defaultGate.setEnabled(enabled);
		this.labelSearch.setEnabled(enabled);
		this.sealLabelSearch.setEnabled(enabled);
		this.spmlLabelSearch.setEnabled(enabled);
		this.deliverySlipSearch.setEnabled(enabled);
		this.haulType.setEnabled(enabled);
		this.category.setEnabled(enabled);
		this.shortCode.setEnabled(enabled);
		this.kitchenReadyTime.setEnabled(enabled);
		this.example.setEnabled(enabled);
		// The restaurant follows the same flag only when it exists.
		if (this.restaurant != null) {
			this.restaurant.setEnabled(enabled);
		}
	}

	@Override
	public void switchState(final ButtonState newState) {
	}

	@Override
	public void childAdded(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childRemoved(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
	}

	@Override
	public void valueChanged(final Node<?> node) {
		if (node.getName().equals(FlightScheduleLight_.flightType.getFieldName())) {
			this.showType((FlightTypeE) node.getValue());
		}
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

}
