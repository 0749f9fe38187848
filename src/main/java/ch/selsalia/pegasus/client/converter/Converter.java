/*
 * Contract for converters: turn a value, given its node and optional extra arguments, into a
 * result, and report the parameter class accepted.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public interface Converter<PARAMETER_TYPE, RETURN_TYPE> {

	String NULL_RETURN = Words.NullReturn;
	
	RETURN_TYPE convert(PARAMETER_TYPE o, Node<PARAMETER_TYPE> currentNode, Object... param);

	Class<? extends PARAMETER_TYPE> getParameterClass();

}
