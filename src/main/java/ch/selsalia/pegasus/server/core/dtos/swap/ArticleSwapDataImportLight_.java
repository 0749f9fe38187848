/*
 * Provides static, typed descriptors for each field of ArticleSwapDataImportLight plus clientOId
 * and id, created once in the static initializer.
 */
package ch.selsalia.pegasus.server.core.dtos.swap;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleSwapDataImportLight_ extends DtoModelFactory {

	/**
	 * clientOId and id lead every metamodel in this package, including the reference one, and all
	 * these DTOs extend ADTO.
	 */
	public static final DtoField<Long> clientOId;
	public static final DtoField<Long> id;
	public static final DtoField<String> name;
	public static final DtoField<UserLight> creationUser;
	public static final DtoField<java.sql.Timestamp> creationTime;
	public static final DtoField<Boolean> importValidity;
	public static final DtoField<Boolean> performed;
	public static final DtoField<UserLight> performedUser;
	public static final DtoField<java.sql.Timestamp> performedTime;
	public static final DtoField<String> fileId;
	public static final DtoField<Boolean> ignoreOrders;

	static {
		clientOId = field("clientOId", simpleType(Long.class));
		id = field("id", simpleType(Long.class));
		name = field("name", simpleType(String.class));
		// The user fields are described by their Light type and the timestamps by
		// java.sql.Timestamp, matching the declared field types one to one.
		creationUser = field("creationUser", simpleType(UserLight.class));
		creationTime = field("creationTime", simpleType(java.sql.Timestamp.class));
		importValidity = field("importValidity", simpleType(Boolean.class));
		performed = field("performed", simpleType(Boolean.class));
		performedUser = field("performedUser", simpleType(UserLight.class));
		performedTime = field("performedTime", simpleType(java.sql.Timestamp.class));
		fileId = field("fileId", simpleType(String.class));
		ignoreOrders = field("ignoreOrders", simpleType(Boolean.class));
	}

	/**
	 * Private and empty: the class exists only for its static fields.
	 */
	private ArticleSwapDataImportLight_() {
	}

}
