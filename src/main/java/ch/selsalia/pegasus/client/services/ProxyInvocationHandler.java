/*
 * Forwards each call made through a service proxy to the object ServiceManagerRegistry returns for
 * the method's declaring interface and its registered state. Before forwarding, every listener in
 * a single static list shared by all handlers receives a timestamped line naming the interface and
 * method.
 */
package ch.selsalia.pegasus.client.services;

import ch.selsalia.pegasus.client.util.DebugTextListener;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProxyInvocationHandler implements InvocationHandler {

	private static List<DebugTextListener> listeners = new ArrayList<DebugTextListener>();

	public static void registerDebugListener(DebugTextListener listener) {
		listeners.add(listener);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// resolve the implementation for the state of the declaring class and method
		Object instance = ServiceManagerRegistry.getClassForState(method.getDeclaringClass(), ServiceManagerRegistry
				.getMethodState(method.getDeclaringClass().getName(), method.getName()));

		// A new format per call, since SimpleDateFormat instances are not thread-safe.
		SimpleDateFormat sdf = TimeUtil.createDateFormat("HH:mm:ss");

		for (DebugTextListener listener : listeners) {
			// For method save on interface OrderManager called at 14:03:05 the text is 14:03:05,
			// three spaces, a dash, four spaces, then OrderManager.save.
			listener.debugText(sdf.format(new Date()).toString() + "   -    "
					+ method.getDeclaringClass().getSimpleName() + "." + method.getName(), method,
					method.getDeclaringClass());
		}

		try {
			Object result = method.invoke(instance, args);
			return result;
		} catch (InvocationTargetException e) {
			// Rethrowing the cause lets callers see the exception the implementation threw instead
			// of InvocationTargetException.
			throw e.getCause();
		}
	}

}
