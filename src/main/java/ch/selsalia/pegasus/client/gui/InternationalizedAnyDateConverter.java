/*
 * Picks a date converter from the registry by the runtime SQL type of the value and hands the
 * value to it, giving NULL_RETURN for null or for any other type.
 */
package ch.selsalia.pegasus.client.gui;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class InternationalizedAnyDateConverter implements Converter<Object, String>
		{

	@SuppressWarnings ( "unchecked" )
	@Override
	public String convert ( Object o , Node currentNode , Object... param )
			{
		if ( o == null )
				{
			return NULL_RETURN;
				}
		Converter<Object, String> c = null;
		// Time, Timestamp and java.sql.Date are separate subclasses of java.util.Date, so at most
		// one branch matches; a plain java.util.Date matches none and ends at NULL_RETURN.
		if ( o instanceof Time )
				{
			c = ( Converter<Object, String> ) ConverterRegistry.getConverter ( InternationalizedDayTimeConverter.class );
				}
		else if ( o instanceof Timestamp )
				{
			c = ( Converter<Object, String> ) ConverterRegistry.getConverter ( InternationalizedDateTimeConverter.class );
				}
		else if ( o instanceof Date )
				{
			c = ( Converter<Object, String> ) ConverterRegistry.getConverter ( InternationalizedDateConverter.class );
				}

		if ( c != null )
				{
			// Extra arguments given to this call are not passed on; the chosen converter always
			// gets an empty array.
			return c.convert ( o , currentNode , new Object[ 0 ] );
				}

		return NULL_RETURN;
			}

	@Override
	public Class<?> getParameterClass ( )
			{
		return null;
			}

		}
