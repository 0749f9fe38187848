/*
 * Static conversions between XMLGregorianCalendar and the java.sql date types, which XmlAdapter
 * classes such as SqlDateAdapter call from unmarshal and marshal. Parsing turns the calendar into
 * epoch milliseconds through GregorianCalendar, and printing goes the other way; a null input
 * gives null in both directions.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Converts the java.sql date types to and from XMLGregorianCalendar; null stays null.
 */
public final class JavaSqlTimestampXmlGregorianCalendarAdapter {

	private JavaSqlTimestampXmlGregorianCalendarAdapter() {
	}

	/**
	 * A time zone set on v is used for the instant; without one the default zone applies.
	 */
	public static Timestamp parse(XMLGregorianCalendar v) {
		return v == null ? null : new Timestamp(v.toGregorianCalendar().getTimeInMillis());
	}

	public static Time parseTime(XMLGregorianCalendar v) {
		return v == null ? null : new Time(v.toGregorianCalendar().getTimeInMillis());
	}

	public static java.sql.Date parseDate(XMLGregorianCalendar v) {
		return v == null ? null : new java.sql.Date(v.toGregorianCalendar().getTimeInMillis());
	}

	public static XMLGregorianCalendar print(Date v) throws DatatypeConfigurationException {
		if (v == null) {
			return null;
		}
		// The calendar is in the default time zone, so even a Time or java.sql.Date prints with a
		// full date, time and that zone's offset.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(v.getTime());
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
	}
}
