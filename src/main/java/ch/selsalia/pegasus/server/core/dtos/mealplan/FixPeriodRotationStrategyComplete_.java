/*
 * Lists typed descriptors for the fixed-period strategy DTO, covering the inherited ids and name
 * plus the periods collection, each created once at class load; the private constructor leaves
 * only the static fields for use.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Base type declaration for {@link FixPeriodRotationStrategyComplete} DTO type.
 * 
 * @see ch.selsalia.pegasus.server.core.dtos.mealplan.FixPeriodRotationStrategyComplete
 */
public final class FixPeriodRotationStrategyComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	/**
	 * Built with collectionType so the descriptor records both the List container and the
	 * PeriodRotationComplete element type.
	 */
	public static final DtoField<List<PeriodRotationComplete>> periods =
			field("periods", collectionType(List.class, simpleType(PeriodRotationComplete.class)));

	private FixPeriodRotationStrategyComplete_() {
	}

}
