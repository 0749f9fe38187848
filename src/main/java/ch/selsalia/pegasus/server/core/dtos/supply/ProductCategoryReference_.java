/*
 * Typed DtoField descriptors for the five properties a ProductCategoryReference has: clientOId,
 * id, deleteTime, deleteUser and isDeleted. ProductCategoryLight_ repeats this same list at its
 * start, because ProductCategoryLight extends ProductCategoryReference. The class only holds
 * static constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductCategoryReference_ extends DtoModelFactory {

  private ProductCategoryReference_() {}

  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));


}
