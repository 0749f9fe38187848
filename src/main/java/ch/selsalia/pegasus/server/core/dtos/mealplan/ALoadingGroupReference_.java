/*
 * Metamodel for ALoadingGroupReference. It lists only the clientOId and id descriptors, both Long,
 * because the reference class declares no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * DTO Model class for {@link ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupReference}.
 *
 */
public final class ALoadingGroupReference_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

	/**
	 * The constructor is private, so this class is never instantiated.
	 */
	private ALoadingGroupReference_() {
	}

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

}
