/*
 * Metamodel constants for ArticleCategoryReference. The class declares no fields, so all five
 * entries, the ids and the deletion properties, are inherited from AMasterDataComplete or its
 * ancestors.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ArticleCategoryReference_ extends DtoModelFactory {
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));
	public final static DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public final static DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public final static DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * The constructor is private, so the class serves through its constants.
	 */
	private ArticleCategoryReference_() {
	}
}
