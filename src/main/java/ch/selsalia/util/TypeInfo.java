/*
 * Reduces a reflective Type to a raw Class and, for a parameterized type, builds one TypeInfo per
 * actual type argument, recursing through nested arguments. toString prints the raw name followed
 * by the argument list, e.g. "java.util.Map[java.lang.String, java.util.List[java.lang.Long]]".
 */
package ch.selsalia.util;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A generic type split into its raw class and its actual type arguments, e.g.
 * {@code Map<String, List<Long>>} gives raw type Map and the arguments String and List&lt;Long&gt;.
 */
public class TypeInfo {

	private final Class<?> rawType;
	private final List<TypeInfo> actualTypes;

	public TypeInfo(Type type) {
		this.rawType = rawClass(type);
		List<TypeInfo> actual = new ArrayList<>();
		// Only parameterized types give arguments: for "? extends List<String>", the raw type is
		// List and the argument list stays empty.
		if (type instanceof ParameterizedType) {
			for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
				actual.add(new TypeInfo(argument));
			}
		}
		// Unmodifiable, so getActualTypes can return the list without a copy.
		this.actualTypes = Collections.unmodifiableList(actual);
	}

	private static Class<?> rawClass(Type type) {
		if (type instanceof Class) {
			return (Class<?>) type;
		}
		if (type instanceof ParameterizedType) {
			return rawClass(((ParameterizedType) type).getRawType());
		}
		if (type instanceof WildcardType) {
			// A wildcard takes its first upper bound, so "? super X" gives Object.
			return rawClass(((WildcardType) type).getUpperBounds()[0]);
		}
		if (type instanceof TypeVariable) {
			Type[] bounds = ((TypeVariable<?>) type).getBounds();
			return bounds.length == 0 ? Object.class : rawClass(bounds[0]);
		}
		if (type instanceof GenericArrayType) {
			// Builds a zero-length array only to get its array class, e.g. T[] with T bounded by
			// Number gives Number[].class.
			return java.lang.reflect.Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0)
					.getClass();
		}
		// Any other Type implementation falls back to Object.
		return Object.class;
	}

	public Class<?> getRawType() {
		return rawType;
	}

	public List<TypeInfo> getActualTypes() {
		return actualTypes;
	}

	@Override
	public String toString() {
		return actualTypes.isEmpty() ? rawType.getName() : rawType.getName() + actualTypes;
	}
}
