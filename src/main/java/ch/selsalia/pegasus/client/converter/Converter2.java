/*
 * Adds to Converter a reverse conversion, given the new and previous values, and an input check.
 */
package ch.selsalia.pegasus.client.converter;

public interface Converter2<PARAMETER_TYPE, RETURN_TYPE> extends Converter<PARAMETER_TYPE, RETURN_TYPE> {

    Object inverseConvert(PARAMETER_TYPE value, PARAMETER_TYPE previous);

    boolean validateInput(PARAMETER_TYPE input);

}
