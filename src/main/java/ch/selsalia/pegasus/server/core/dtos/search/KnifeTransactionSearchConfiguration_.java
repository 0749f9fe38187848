/*
 * Field descriptors for KnifeTransactionSearchConfiguration, pairing each property name string
 * with its value type through DtoModelFactory; the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class KnifeTransactionSearchConfiguration_ extends DtoModelFactory {

	private KnifeTransactionSearchConfiguration_() {
	}

	/**
	 * Typed as a List of LocationComplete, a field that KnifeTransactionSearchConfiguration does
	 * not declare itself.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> barcode = field("barcode", simpleType(String.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * Typed as KnifeStateE, matching the knifeState field.
	 */
	public static final DtoField<KnifeStateE> knifeState = field("knifeState", simpleType(KnifeStateE.class));

	public static final DtoField<InternalCostCenterComplete> department = field("department",
			simpleType(InternalCostCenterComplete.class));

}
