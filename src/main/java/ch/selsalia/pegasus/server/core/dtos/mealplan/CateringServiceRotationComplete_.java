/*
 * Descriptors for CateringServiceRotationComplete built at class load through DtoModelFactory;
 * besides parts and rotationStrategy they cover number from CateringServiceRotationLight and the
 * clientOId and id properties.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CateringServiceRotationComplete_ extends DtoModelFactory {

	private CateringServiceRotationComplete_ () {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	/**
	 * collectionType keeps CateringServicePartComplete as the element type of the parts list.
	 */
	public static final DtoField<List<CateringServicePartComplete>> parts = field("parts", collectionType(List.class, simpleType(CateringServicePartComplete.class)));
	public static final DtoField<RotationDurationComplete> rotationStrategy = field("rotationStrategy", simpleType(RotationDurationComplete.class));

}
