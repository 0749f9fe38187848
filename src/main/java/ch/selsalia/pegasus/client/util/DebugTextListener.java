/*
 * Receives a debug message together with the method and class it relates to.
 */
package ch.selsalia.pegasus.client.util;

import java.lang.reflect.Method;

public interface DebugTextListener {
    public void debugText(String text, Method method, Class<?> c);
}
