/*
 * Turns a ReturnWagonStateE into fixed lowercase English text such as "cover broken". A null
 * argument or an argument of any other type gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.ReturnWagonStateE;

public class ReturnWagonStateEConverter implements Converter<Object, String> {

	@Override
	public String convert(Object o, Node<Object> currentNode, Object... param) {

		ReturnWagonStateE e = null;
		// instanceof is false for null, so a null argument leaves e null and falls through to
		// NULL_RETURN.
		if (o instanceof ReturnWagonStateE){
			e=(ReturnWagonStateE)o;
		}

		if (e != null) {
			switch (e) {
				case OK :
					return "ok";
				case COVER_MISSING :
					return "cover missing";
				case COVER_BROKEN :
					return "cover broken";
				case WAGON_BROKEN :
					return "wagon broken";
			}
		}

		return NULL_RETURN;
	}

	/**
	 * Returns null, in line with the Object input type this converter declares.
	 */
	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}
