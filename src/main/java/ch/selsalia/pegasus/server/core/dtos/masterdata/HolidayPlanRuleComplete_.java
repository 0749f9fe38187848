/*
 * Describes the five properties of a holiday plan rule: identifiers, name, a deliver flag and a
 * date, with no deletion fields.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class HolidayPlanRuleComplete_ extends DtoModelFactory {

	private HolidayPlanRuleComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<Boolean> deliver = field("deliver", simpleType(Boolean.class));
	/**
	 * Typed with java.sql.Date, a day value, not the Timestamp used elsewhere.
	 */
	public static final DtoField<Date> date = field("date", simpleType(Date.class));

}
