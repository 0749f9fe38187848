/*
 * Holds typed field descriptors for CCP0102MeasurementSearchConfiguration, one static constant per
 * filter plus locations, built through DtoModelFactory when the class loads. The class is final
 * with a private constructor and is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class CCP0102MeasurementSearchConfiguration_ extends DtoModelFactory {

	private CCP0102MeasurementSearchConfiguration_() {}

	/**
	 * The configuration class declares no locations field. collectionType receives the element
	 * type explicitly because List.class does not carry it at runtime.
	 */
	public static final DtoField<List<LocationComplete>>		locations			= field("locations",
																								collectionType(List.class,
																												simpleType(LocationComplete.class)));
	public static final DtoField<CustomerLight>					customer			= field("customer", simpleType(CustomerLight.class));
	/**
	 * The descriptors name the plain java.sql types; the XML adapters on the configuration fields
	 * are not referenced here.
	 */
	public static final DtoField<Date>							flightDate			= field("flightDate",
																								simpleType(Date.class));
	public static final DtoField<Timestamp>						afterDate			= field("afterDate",
																								simpleType(Timestamp.class));
	public static final DtoField<PeriodComplete>				searchPeriod		= field("searchPeriod",
																								simpleType(PeriodComplete.class));
	public static final DtoField<Boolean>						validity			= field("validity", simpleType(Boolean.class));
	public static final DtoField<String>						name				= field("name", simpleType(String.class));
	public static final DtoField<InternalCostCenterComplete>	department			= field("department",
																								simpleType(InternalCostCenterComplete.class));
	/**
	 * Each string equals a field name in the configuration class, for example measurementState, so
	 * renaming a field there means renaming its string here as well.
	 */
	public static final DtoField<CCP0102MeasurementStateE>		measurementState	= field(
																								"measurementState",
																								simpleType(CCP0102MeasurementStateE.class));
	public static final DtoField<Boolean>						invertState			= field("invertState",
																								simpleType(Boolean.class));
	public static final DtoField<Boolean>						hasNoSpotCheck		= field("hasNoSpotCheck",
																								simpleType(Boolean.class));

}
