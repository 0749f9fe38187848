/*
 * Static metamodel that gives each ProductCategoryLight property a typed DtoField descriptor,
 * built once through DtoModelFactory's field and simpleType helpers. The first five descriptors
 * cover properties that come from the superclass chain, and the rest match the fields declared in
 * ProductCategoryLight by name. Code can then name a property through a typed constant instead of
 * a bare string. The private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductCategoryLight_ extends DtoModelFactory {

  private ProductCategoryLight_() {}

  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * Listed even though the field is XmlTransient. The metamodel is built separately from the XML
	 * binding.
	 */
	public static final DtoField<ProductCategoryComplete> parent = field("parent", simpleType(ProductCategoryComplete.class));

	public static final DtoField<Long> parentCategoryId = field("parentCategoryId", simpleType(Long.class));

	public static final DtoField<Boolean> display = field("display", simpleType(Boolean.class));

	public static final DtoField<String> code = field("code", simpleType(String.class));

	public static final DtoField<Boolean> excludeFromSob = field("excludeFromSob", simpleType(Boolean.class));

	public static final DtoField<Boolean> commissionForCrew = field("commissionForCrew", simpleType(Boolean.class));

	public static final DtoField<Boolean> commissionForAirline = field("commissionForAirline", simpleType(Boolean.class));


}
