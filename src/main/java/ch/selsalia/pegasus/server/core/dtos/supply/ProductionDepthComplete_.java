/*
 * Typed DtoField metamodel with the five common descriptors (clientOId, id, deleteTime,
 * deleteUser, isDeleted) plus the string properties name and shortName. All seven are simple types
 * created once when the class loads. The private constructor means the class only holds constants.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductionDepthComplete_ extends DtoModelFactory {

  private ProductionDepthComplete_() {}

  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<String> shortName = field("shortName", simpleType(String.class));


}
