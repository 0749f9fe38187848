/*
 * Holds typed descriptors for the fixed rotation strategy DTO, covering its ids, name and start
 * date, each built once at class load; no instances are made because the constructor is private.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

/**
 * Base type declaration for {@link FixRotationStrategyComplete} DTO type.
 * 
 * @see ch.selsalia.pegasus.server.core.dtos.mealplan.FixRotationStrategyComplete
 */
public final class FixRotationStrategyComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	/**
	 * Typed with java.sql.Date, which carries a calendar day rather than a timestamp.
	 */
	public static final DtoField<Date> startDate = field("startDate", simpleType(Date.class));

	private FixRotationStrategyComplete_() {
	}

}
