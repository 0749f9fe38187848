/*
 * Metamodel for AVariantSearchConfiguration: typed static DtoField constants naming its two
 * properties, together with the locations list that every metamodel shown here declares.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class AVariantSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * Name and type match the validityDate field, which is a java.sql.Timestamp.
	 */
	public static final DtoField<Timestamp> validityDate = field("validityDate", simpleType(Timestamp.class));

	public static final DtoField<PeriodComplete> variantPeriod = field("variantPeriod", simpleType(PeriodComplete.class));

	private AVariantSearchConfiguration_() {

	}

}
