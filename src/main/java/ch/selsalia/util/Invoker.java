package ch.selsalia.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Reflective access to the fields, getters and constructors of objects. Fields are looked up
 * along the whole class hierarchy, the fields of a superclass before those of its subclass.
 */
public final class Invoker {

	private Invoker() {
	}

	/**
	 * All fields (static ones included) declared by the class and its superclasses that pass the
	 * filter; a null filter takes every field.
	 */
	public static List<Field> getAllFields(Class<?> clazz, Predicate<Field> filter) {
		List<Class<?>> hierarchy = new ArrayList<>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			hierarchy.add(0, c);
		}
		List<Field> result = new ArrayList<>();
		for (Class<?> c : hierarchy) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isSynthetic()) {
					continue;
				}
				if (filter == null || filter.test(field)) {
					result.add(field);
				}
			}
		}
		return result;
	}

	/**
	 * Number of fields declared by the class and its superclasses.
	 */
	public static int getFieldCount(Class<?> clazz) {
		return getAllFields(clazz, null).size();
	}

	/**
	 * The field of that name, the most specific one where a subclass hides a field of its
	 * superclass, or null if the class has none.
	 */
	public static Field getField(Class<?> clazz, String name) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equals(name)) {
					return field;
				}
			}
		}
		return null;
	}

	/**
	 * True if the class has a field of that name; a class without one throws.
	 */
	public static boolean fieldExists(Class<?> clazz, String name) throws InvokerException {
		if (getField(clazz, name) == null) {
			throw new InvokerException("No field " + name + " in " + clazz.getName());
		}
		return true;
	}

	/**
	 * True if the class has a public getter (getX or isX) for the property name.
	 */
	public static boolean getterExists(Class<?> clazz, String name) {
		return getGetter(clazz, name) != null;
	}

	public static Class<?> getFieldType(String name, Class<?> clazz) throws InvokerException {
		Field field = getField(clazz, name);
		if (field == null) {
			throw new InvokerException("No field " + name + " in " + clazz.getName());
		}
		return field.getType();
	}

	public static TypeInfo getGenericTypeInfo(Field field) {
		return new TypeInfo(field.getGenericType());
	}

	/**
	 * The value of the named field, or null if the object has no such field.
	 */
	public static Object getFieldValue(String name, Object object) throws InvokerException {
		Field field = getField(object.getClass(), name);
		if (field == null) {
			return null;
		}
		return getFieldValue(field, object);
	}

	public static Object getFieldValue(Field field, Object object) throws InvokerException {
		try {
			field.setAccessible(true);
			return field.get(object);
		} catch (IllegalAccessException | RuntimeException e) {
			throw new InvokerException("Unable to read field " + field.getName(), e);
		}
	}

	/**
	 * The value returned by the getter of the property (getX or isX) or by a public no-argument
	 * method of that name; an object with neither throws, so that a node creates no child for a
	 * name its value does not expose.
	 */
	public static Object getMethodValue(String name, Object object) throws InvokerException {
		Method method = getGetter(object.getClass(), name);
		if (method == null) {
			try {
				method = object.getClass().getMethod(name);
			} catch (NoSuchMethodException e) {
				throw new InvokerException("No getter or method " + name + " on " + object.getClass().getName(), e);
			}
		}
		try {
			return method.invoke(object);
		} catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
			throw new InvokerException("Unable to call " + method.getName(), e);
		}
	}

	private static Method getGetter(Class<?> clazz, String name) {
		if (name == null || name.isEmpty()) {
			return null;
		}
		String property = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (String prefix : new String[] { "get", "is" }) {
			try {
				Method method = clazz.getMethod(prefix + property);
				if (method.getReturnType() != void.class) {
					return method;
				}
			} catch (NoSuchMethodException e) {
				// try the next prefix
			}
		}
		return null;
	}

	public static void setFieldValue(String name, Object value, Object object, boolean forceAccess)
			throws InvokerException {
		Field field = getField(object.getClass(), name);
		if (field == null) {
			throw new InvokerException("No field " + name + " in " + object.getClass().getName());
		}
		setFieldValue(field, value, object, forceAccess);
	}

	/**
	 * Sets the field; forceAccess also writes fields that are not accessible from here.
	 */
	public static void setFieldValue(Field field, Object value, Object object, boolean forceAccess)
			throws InvokerException {
		try {
			if (forceAccess) {
				field.setAccessible(true);
			}
			field.set(object, value);
		} catch (IllegalAccessException | RuntimeException e) {
			throw new InvokerException("Unable to set field " + field.getName(), e);
		}
	}

	/**
	 * Calls the no-argument method of that name; false if the object has none or the call fails.
	 */
	public static boolean excecuteMethod(String name, Object object) {
		if (object == null) {
			return false;
		}
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(name);
				method.setAccessible(true);
				method.invoke(object);
				return true;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * A new instance made by the no-argument constructor, also a non-public one.
	 */
	public static Object instantiate(Class<?> clazz) throws InvokerException {
		try {
			Constructor<?> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException | RuntimeException e) {
			throw new InvokerException("Unable to instantiate " + clazz.getName(), e);
		}
	}

	/**
	 * The wrapper class of a primitive type, other classes unchanged.
	 */
	public static Class<?> getWrapperClass(Class<?> clazz) {
		if (!clazz.isPrimitive()) {
			return clazz;
		}
		if (clazz == int.class) {
			return Integer.class;
		}
		if (clazz == long.class) {
			return Long.class;
		}
		if (clazz == double.class) {
			return Double.class;
		}
		if (clazz == float.class) {
			return Float.class;
		}
		if (clazz == boolean.class) {
			return Boolean.class;
		}
		if (clazz == char.class) {
			return Character.class;
		}
		if (clazz == byte.class) {
			return Byte.class;
		}
		if (clazz == short.class) {
			return Short.class;
		}
		return Void.class;
	}
}
