/*
 * Typed metamodel for LogSettingsForChangedObjectComplete in which each constant pairs a property
 * name string with its value class. The strings must match the field names exactly, because
 * nothing here checks them against the DTO. The private constructor keeps the holder
 * uninstantiable.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class LogSettingsForChangedObjectComplete_ extends DtoModelFactory {
	private LogSettingsForChangedObjectComplete_() {
		super();
	}
	/**
	 * clientOId and id are not declared in LogSettingsForChangedObjectComplete, yet they are
	 * listed here ahead of its ten flags.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Boolean> logUpdateArticle = field("logUpdateArticle", simpleType(Boolean.class));
	public static final DtoField<Boolean> logUpdateMealPlanTemplate = field("logUpdateMealPlanTemplate", simpleType(Boolean.class));
	public static final DtoField<Boolean> logUpdateProduct = field("logUpdateProduct", simpleType(Boolean.class));
	public static final DtoField<Boolean> logUpdateProductCatalog = field("logUpdateProductCatalog", simpleType(Boolean.class));
	public static final DtoField<Boolean> logUpdateStowingListTemplate = field("logUpdateStowingListTemplate", simpleType(Boolean.class));
	public static final DtoField<Boolean> logUpdateRecipe = field("logUpdateRecipe", simpleType(Boolean.class));
	public static final DtoField<Boolean> logUpdateSpecialMealOrder = field("logUpdateSpecialMealOrder", simpleType(Boolean.class));
	public static final DtoField<Boolean> logUpdateAlaCarteMealOrder = field("logUpdateAlaCarteMealOrder", simpleType(Boolean.class));
	public static final DtoField<Boolean> logUpdateAdditionalOrder = field("logUpdateAdditionalOrder", simpleType(Boolean.class));
	/**
	 * Each flag handle is typed Boolean to match the boxed field, so a value read through it may
	 * be null.
	 */
	public static final DtoField<Boolean> logUpdateHandlingCost = field("logUpdateHandlingCost", simpleType(Boolean.class));
}
