/*
 * Typed metamodel with four property handles for ServiceConfigParameterComplete, held in a class
 * that cannot be instantiated. Unlike the other metamodels here, it lists no clientOId or id, and
 * the isActive string keeps its "is" prefix.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ServiceConfigParameterComplete_ extends DtoModelFactory {
	private ServiceConfigParameterComplete_() {
		super();
	}
	public static final DtoField<Integer> code = field("code", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> comments = field("comments", simpleType(String.class));
	public static final DtoField<Boolean> isActive = field("isActive", simpleType(Boolean.class));
}
