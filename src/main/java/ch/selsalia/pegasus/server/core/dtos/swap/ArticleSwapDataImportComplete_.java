/*
 * Lists a static DtoField descriptor for every property visible on ArticleSwapDataImportComplete,
 * including the ones inherited from the light and reference levels. The light fields are therefore
 * repeated here rather than shared with ArticleSwapDataImportLight_. All descriptors are built in
 * the static initializer with the inherited helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.swap;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticleSwapDataImportComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId;
	public static final DtoField<Long> id;
	public static final DtoField<String> name;
	public static final DtoField<UserLight> creationUser;
	/**
	 * Spelled out as java.sql.Timestamp with no import, matching the DTO's Timestamp fields.
	 */
	public static final DtoField<java.sql.Timestamp> creationTime;
	public static final DtoField<Boolean> importValidity;
	public static final DtoField<Boolean> performed;
	public static final DtoField<UserLight> performedUser;
	public static final DtoField<java.sql.Timestamp> performedTime;
	public static final DtoField<String> fileId;
	public static final DtoField<Boolean> ignoreOrders;
	public static final DtoField<PegasusFileComplete> sheet;
	public static final DtoField<List<ArticleSwapEntryComplete>> articleSwaps;
	public static final DtoField<String> description;

	static {
		clientOId = field("clientOId", simpleType(Long.class));
		id = field("id", simpleType(Long.class));
		name = field("name", simpleType(String.class));
		creationUser = field("creationUser", simpleType(UserLight.class));
		creationTime = field("creationTime", simpleType(java.sql.Timestamp.class));
		importValidity = field("importValidity", simpleType(Boolean.class));
		performed = field("performed", simpleType(Boolean.class));
		performedUser = field("performedUser", simpleType(UserLight.class));
		performedTime = field("performedTime", simpleType(java.sql.Timestamp.class));
		fileId = field("fileId", simpleType(String.class));
		ignoreOrders = field("ignoreOrders", simpleType(Boolean.class));
		sheet = field("sheet", simpleType(PegasusFileComplete.class));
		// This is the only descriptor built with collectionType. It pairs the List container with
		// the element type ArticleSwapEntryComplete, while the DtoField type parameter keeps the
		// full List<ArticleSwapEntryComplete>.
		articleSwaps = field("articleSwaps", collectionType(java.util.List.class, simpleType(ArticleSwapEntryComplete.class)));
		description = field("description", simpleType(String.class));
	}

	/**
	 * Never instantiated; only the static fields are used.
	 */
	private ArticleSwapDataImportComplete_() {
	}

}
