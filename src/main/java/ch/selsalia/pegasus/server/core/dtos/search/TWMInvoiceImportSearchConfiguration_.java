/*
 * Holds typed descriptors for TWMInvoiceImportSearchConfiguration. documentNumber, excludeState
 * and period match that class's fields by name and type, and a locations list descriptor is added
 * as in the other search configuration companions.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class TWMInvoiceImportSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	
	public static final DtoField<String> documentNumber = field("documentNumber",
			simpleType(String.class));

	public static final DtoField<TWMInvoiceStateE> excludeState = field("excludeState",
			simpleType(TWMInvoiceStateE.class));

	public static final DtoField<PeriodComplete> period = field("period",
			simpleType(PeriodComplete.class));

	/**
	 * The constructor is private, so the class serves only as a holder of static constants.
	 */
	private TWMInvoiceImportSearchConfiguration_() {
	}

}
