/*
 * Static field descriptors for CCPMeasurementComplete, covering the whole inheritance chain in one
 * flat list. The list holds the identifiers, the deletion fields also listed in
 * CCPMeasurementReference_, the Light properties period, ccpState, baseConfig and name, and
 * finally entries. Each descriptor is built with field and simpleType, or with collectionType for
 * the list.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class
		CCPMeasurementComplete_
		extends
			DtoModelFactory {

	private CCPMeasurementComplete_() {
		super();
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * These three deletion descriptors are declared again here rather than shared, so the same
	 * names and types appear in all three measurement descriptor classes.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<TimestampPeriodComplete> period = field("period", simpleType(TimestampPeriodComplete.class));

	public static final DtoField<CCPMeasurementStateE> ccpState = field("ccpState", simpleType(CCPMeasurementStateE.class));

	public static final DtoField<CCPConfigComplete> baseConfig = field("baseConfig", simpleType(CCPConfigComplete.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * The only descriptor absent from CCPMeasurementLight_, matching the one field that
	 * CCPMeasurementComplete adds.
	 */
	public static final DtoField<List<CCPEntryComplete>> entries = field("entries", collectionType(List.class, simpleType(CCPEntryComplete.class)));

}
