/*
 * Property handles for the light review form. The complete form's metamodel repeats all of them
 * and adds only entries, so a field added to the light DTO needs a handle in both.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * Holds static constants only; the private constructor blocks instances.
 */
public final class DocumentScanSpotCheckReviewLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

	public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));

	/**
	 * Nested object types such as the period and the users are registered as simple types, the
	 * same way as scalar values.
	 */
	public static final DtoField<TimestampPeriodComplete> timestampPeriod = field("timestampPeriod",
		simpleType(TimestampPeriodComplete.class));

	public static final DtoField<Integer> numberOfEntries = field("numberOfEntries", simpleType(Integer.class));

	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

	public static final DtoField<Timestamp> reviewedDate = field("reviewedDate", simpleType(Timestamp.class));

	public static final DtoField<UserLight> reviewUser = field("reviewUser", simpleType(UserLight.class));

	private DocumentScanSpotCheckReviewLight_() {
	}

}
