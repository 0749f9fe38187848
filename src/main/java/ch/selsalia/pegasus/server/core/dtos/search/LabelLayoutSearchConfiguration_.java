/*
 * Field descriptors for label layout searches, covering locations, name, active, approved and
 * reportType. Each is named by a string and typed through DtoModelFactory helpers, and the private
 * constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class LabelLayoutSearchConfiguration_ extends DtoModelFactory {

	private LabelLayoutSearchConfiguration_() {
	}

	/**
	 * Typed as a List of LocationComplete by wrapping simpleType in collectionType.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * active and approved are both typed as Boolean wrappers, not primitives.
	 */
	public static final DtoField<Boolean> active = field("active", simpleType(Boolean.class));

	public static final DtoField<Boolean> approved = field("approved", simpleType(Boolean.class));

	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

}
