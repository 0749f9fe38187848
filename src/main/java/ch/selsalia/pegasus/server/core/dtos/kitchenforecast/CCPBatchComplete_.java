/*
 * Static descriptors for each CCPBatchComplete property, each pairing the property name string
 * with its Java type through field and simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class
		CCPBatchComplete_
		extends
			DtoModelFactory {

	private CCPBatchComplete_() {
		super();
	}

	/**
	 * clientOId and id lead the list, ahead of the heating and fast chill properties that
	 * CCPBatchComplete declares.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Double> heatingCoreTemperature = field("heatingCoreTemperature", simpleType(Double.class));

	public static final DtoField<Double> heatingSeconds = field("heatingSeconds", simpleType(Double.class));

	public static final DtoField<String> heatingComment = field("heatingComment", simpleType(String.class));

	/**
	 * Timestamps are described with plain simpleType. The XML adapter on the DTO field plays no
	 * part in this descriptor.
	 */
	public static final DtoField<Timestamp> heatingMeasureTime = field("heatingMeasureTime", simpleType(Timestamp.class));

	/**
	 * UserLight is the nested user DTO type, matching the field type in CCPBatchComplete.
	 */
	public static final DtoField<UserLight> heatingUser = field("heatingUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> fastChillBeginTime = field("fastChillBeginTime", simpleType(Timestamp.class));

	public static final DtoField<Double> fastChillBeginTemperature = field("fastChillBeginTemperature", simpleType(Double.class));

	public static final DtoField<UserLight> fastChillBeginUser = field("fastChillBeginUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> fastChillEndTime = field("fastChillEndTime", simpleType(Timestamp.class));

	public static final DtoField<Double> fastChillEndTemperature = field("fastChillEndTemperature", simpleType(Double.class));

	public static final DtoField<UserLight> fastChillEndUser = field("fastChillEndUser", simpleType(UserLight.class));

	public static final DtoField<String> fastChillComment = field("fastChillComment", simpleType(String.class));


}
