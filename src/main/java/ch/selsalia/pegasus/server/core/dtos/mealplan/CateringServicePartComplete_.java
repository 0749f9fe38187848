/*
 * Lists typed descriptors for the properties of CateringServicePartComplete, built once as static
 * constants through DtoModelFactory helpers; the private constructor keeps the class from being
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CateringServicePartComplete_ extends DtoModelFactory {

	private CateringServicePartComplete_ () {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<List<CateringServicePartChoiceComplete>> choices = field("choices", collectionType(List.class, simpleType(CateringServicePartChoiceComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<ALoadingGroupComplete> loadingGroup = field("loadingGroup", simpleType(ALoadingGroupComplete.class));
	public static final DtoField<Long> loadingGroupId = field("loadingGroupId", simpleType(Long.class));

}
