/*
 * Converts java.sql.Timestamp to and from XMLGregorianCalendar for binding. It delegates both
 * directions to JavaSqlTimestampXmlGregorianCalendarAdapter, using parse for reading and print for
 * writing.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.sql.Timestamp;

import javax.xml.datatype.XMLGregorianCalendar;

public class SqlTimestampAdapter extends XmlAdapter<XMLGregorianCalendar, Timestamp> {

	@Override
	public Timestamp unmarshal(XMLGregorianCalendar v) throws Exception {
		return JavaSqlTimestampXmlGregorianCalendarAdapter.parse(v);
	}

	@Override
	public XMLGregorianCalendar marshal(Timestamp v) throws Exception {
		return JavaSqlTimestampXmlGregorianCalendarAdapter.print(v);
	}

}
