/*
 * Field descriptors for KnifeSearchConfiguration, each pairing a property name with its value type
 * through DtoModelFactory helpers; the private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class KnifeSearchConfiguration_ extends DtoModelFactory {

	private KnifeSearchConfiguration_() {
	}

	/**
	 * Typed as a List of LocationComplete, although KnifeSearchConfiguration declares no locations
	 * field itself.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> barcode = field("barcode", simpleType(String.class));

	public static final DtoField<KnifeStateE> knifeState = field("knifeState", simpleType(KnifeStateE.class));

	/**
	 * Typed as InternalCostCenterComplete, matching the department field of
	 * KnifeSearchConfiguration.
	 */
	public static final DtoField<InternalCostCenterComplete> department = field("department",
			simpleType(InternalCostCenterComplete.class));

}
