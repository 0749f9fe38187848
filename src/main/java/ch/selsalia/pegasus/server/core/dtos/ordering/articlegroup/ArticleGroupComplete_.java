/*
 * Static metamodel for ArticleGroupComplete: one typed DtoField constant per DTO field, built with
 * the DtoModelFactory helpers field, simpleType and collectionType. Code can name a field through
 * a constant instead of a string literal. Each name string matches a field name in the DTO or its
 * superclasses, so a renamed field there needs the same change here.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ArticleGroupComplete_ extends DtoModelFactory {

	/**
	 * Private so the class serves only as a holder of constants and is never instantiated.
	 */
	private ArticleGroupComplete_() {
	}

	/**
	 * clientOId and id are not declared in ArticleGroupComplete; they are inherited fields that
	 * the metamodel lists again.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * These deletion and location fields are the same set that ArticleGroupReference_ lists.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * This block repeats ArticleGroupLight_, which the complete DTO extends.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));
	public static final DtoField<String> notificationAddress = field("notificationAddress", simpleType(String.class));
	public static final DtoField<Boolean> inUse = field("inUse", simpleType(Boolean.class));
	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

	/**
	 * Collection fields nest simpleType inside collectionType, matching the
	 * List<ArticleGroupEntryComplete> field.
	 */
	public static final DtoField<List<ArticleGroupEntryComplete>> articles = field("articles",
			collectionType(List.class, simpleType(ArticleGroupEntryComplete.class)));

	public static final DtoField<PegasusFileComplete> importFile = field("importFile",
			simpleType(PegasusFileComplete.class));

}
