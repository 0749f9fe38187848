/*
 * Declares typed DtoField constants for the eight properties of ItemSubstitutionLight, using the
 * same name-plus-simpleType pattern as the other metamodel classes in this package.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * @see ItemSubstitutionLight
 */
public final class ItemSubstitutionLight_ extends DtoModelFactory {
	
	
	public static final DtoField<Long> clientOId = DtoModelFactory.field("clientOId",DtoModelFactory.simpleType(Long.class));
	public static final DtoField<Long> id = DtoModelFactory.field("id",DtoModelFactory.simpleType(Long.class));
	public static final DtoField<InternalCostCenterComplete> department =DtoModelFactory.field("department",DtoModelFactory.simpleType(InternalCostCenterComplete.class));
	/**
	 * date uses java.sql.Date while creationTime uses java.sql.Timestamp, so the two are separate
	 * types in the metamodel and are not interchangeable.
	 */
	public static final DtoField<Date> date =DtoModelFactory.field("date",DtoModelFactory.simpleType(Date.class));
	public static final DtoField<UserLight> user =DtoModelFactory.field("user",DtoModelFactory.simpleType(UserLight.class));
	public static final DtoField<Timestamp> creationTime =DtoModelFactory.field("creationTime",DtoModelFactory.simpleType(Timestamp.class));
	public static final DtoField<String> name =DtoModelFactory.field("name",DtoModelFactory.simpleType(String.class));
	/**
	 * number is declared with Integer because a generic type argument cannot be the primitive int;
	 * the same holds for every Long and Boolean field here.
	 */
	public static final DtoField<Integer> number =DtoModelFactory.field("number",DtoModelFactory.simpleType(Integer.class));

	
	
	private ItemSubstitutionLight_() {
		
	}
	
}
