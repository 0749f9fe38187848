/*
 * Exposes the properties of FlightForecastLight as typed static DtoField constants built with the
 * inherited field and simpleType helpers, so code can name a property without a bare string.
 * clientOId and id are listed even though FlightForecastLight does not declare them, because they
 * come from its superclass chain.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class

FlightForecastLight_
		extends
		DtoModelFactory {

/**
 * Private so the holder is never instantiated; callers use only its static constants.
 */
private FlightForecastLight_() {
}

public static final DtoField<Long>
		clientOId = field("clientOId", simpleType(Long.class));
public static final DtoField<Long>
		id =
		field("id", simpleType(Long.class));
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete>
		flight =
		field(
				"flight", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.flightschedule.FlightComplete.class));
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete>
		requiredQuantity =
		field(
				"requiredQuantity", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.masterdata.StoreQuantityComplete.class));
public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete>
		expectedReturnQuantity =
		field(
				"expectedReturnQuantity", simpleType(
						ch.selsalia.pegasus
								.server.core.dtos.masterdata.StoreQuantityComplete.class));}
