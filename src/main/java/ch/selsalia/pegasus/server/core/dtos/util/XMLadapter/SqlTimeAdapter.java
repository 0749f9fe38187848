/*
 * Converts java.sql.Time to and from XMLGregorianCalendar for binding. It delegates both
 * directions to JavaSqlTimestampXmlGregorianCalendarAdapter, using parseTime for reading and print
 * for writing.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.sql.Time;

import javax.xml.datatype.XMLGregorianCalendar;

public class SqlTimeAdapter extends XmlAdapter<XMLGregorianCalendar, Time> {

	@Override
	public Time unmarshal(XMLGregorianCalendar v) throws Exception {
		return JavaSqlTimestampXmlGregorianCalendarAdapter.parseTime(v);
	}

	@Override
	public XMLGregorianCalendar marshal(Time v) throws Exception {
		return JavaSqlTimestampXmlGregorianCalendarAdapter.print(v);
	}

}
