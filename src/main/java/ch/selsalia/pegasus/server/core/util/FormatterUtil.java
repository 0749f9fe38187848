/*
 * Declares an empty public class with no fields or methods.
 */
package ch.selsalia.pegasus.server.core.util;

public class FormatterUtil {

}
