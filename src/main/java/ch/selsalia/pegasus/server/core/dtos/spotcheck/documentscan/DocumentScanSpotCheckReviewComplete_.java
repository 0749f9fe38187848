/*
 * Static, typed handles for each property of the complete review form, inherited ones included,
 * built through the factory's field and type helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * Only the static constants are used; the private constructor keeps the class from being
 * instantiated.
 */
public final class DocumentScanSpotCheckReviewComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are not declared in the review classes here, so they come from the
	 * hierarchy above the reference form.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

	public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));

	public static final DtoField<TimestampPeriodComplete> timestampPeriod = field("timestampPeriod",
		simpleType(TimestampPeriodComplete.class));

	public static final DtoField<Integer> numberOfEntries = field("numberOfEntries", simpleType(Integer.class));

	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

	public static final DtoField<Timestamp> reviewedDate = field("reviewedDate", simpleType(Timestamp.class));

	public static final DtoField<UserLight> reviewUser = field("reviewUser", simpleType(UserLight.class));

	/**
	 * Unlike the other handles, this one is built as a collection type wrapping the entry type,
	 * matching the List field that only the complete form has.
	 */
	public static final DtoField<List<DocumentScanSpotCheckReviewEntryComplete>> entries = field("entries",
		collectionType(List.class, simpleType(DocumentScanSpotCheckReviewEntryComplete.class)));

	private DocumentScanSpotCheckReviewComplete_() {
	}

}
