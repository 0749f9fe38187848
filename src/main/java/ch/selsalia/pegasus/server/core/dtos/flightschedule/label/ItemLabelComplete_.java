/*
 * Typed field handles for ItemLabelComplete, one public static final DtoField for each of its
 * declared fields plus clientOId and id, which that class does not declare itself. Each handle's
 * string repeats the Java field name it stands for, so renaming a field in the DTO means editing
 * the string here too.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.HandlingLogLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ItemLabelComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * List-valued fields use collectionType with the element's simpleType, because List.class
	 * alone carries no element type at runtime, and cabinClasses and stowedDeliverables follow the
	 * same pattern.
	 */
	public static final DtoField<List<LabelEntryComplete>> entries = field("entries",
			collectionType(List.class, simpleType(LabelEntryComplete.class)));
	public static final DtoField<HandlingLogLight> handlingLog = field("handlingLog",
			simpleType(HandlingLogLight.class));
	public static final DtoField<String> barcode = field("barcode", simpleType(String.class));
	public static final DtoField<String> allergene = field("allergene", simpleType(String.class));
	public static final DtoField<String> additives = field("additives", simpleType(String.class));
	public static final DtoField<String> traces = field("traces", simpleType(String.class));
	/**
	 * overrideColor and normalColor share the type ColorComplete, so the compiler cannot catch one
	 * handle being used in place of the other.
	 */
	public static final DtoField<ColorComplete> overrideColor = field("overrideColor", simpleType(ColorComplete.class));
	public static final DtoField<ColorComplete> normalColor = field("normalColor", simpleType(ColorComplete.class));
	public static final DtoField<List<CabinClassComplete>> cabinClasses = field("cabinClasses",
			collectionType(List.class, simpleType(CabinClassComplete.class)));
	public static final DtoField<FlightLegComplete> leg = field("leg", simpleType(FlightLegComplete.class));
	/**
	 * Each element is a DrawerContentComplete holding a delivery space and its own list of label
	 * entries, so the data under this handle nests two lists deep.
	 */
	public static final DtoField<List<DrawerContentComplete>> stowedDeliverables = field("stowedDeliverables",
			collectionType(List.class, simpleType(DrawerContentComplete.class)));
	public static final DtoField<ReportFileComplete> preferredStyleSheet = field("preferredStyleSheet",
			simpleType(ReportFileComplete.class));

	/**
	 * Private so the class can only serve as a holder of static constants.
	 */
	private ItemLabelComplete_() {
	}

}
