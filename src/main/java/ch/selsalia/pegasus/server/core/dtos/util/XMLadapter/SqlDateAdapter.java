/*
 * Converts java.sql.Date to and from XMLGregorianCalendar for binding, like SqlTimestampAdapter
 * does for Timestamp.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.sql.Date;

import javax.xml.datatype.XMLGregorianCalendar;

public class SqlDateAdapter extends XmlAdapter<XMLGregorianCalendar, Date> {

	@Override
	public Date unmarshal(XMLGregorianCalendar v) throws Exception {
		return JavaSqlTimestampXmlGregorianCalendarAdapter.parseDate(v);
	}

	@Override
	public XMLGregorianCalendar marshal(Date v) throws Exception {
		return JavaSqlTimestampXmlGregorianCalendarAdapter.print(v);
	}

}
