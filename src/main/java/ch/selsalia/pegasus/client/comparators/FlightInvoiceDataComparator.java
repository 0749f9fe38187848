/*
 * Orders invoice data by customer number and, within one customer, by time. Each entry takes its
 * customer and time from its flight when it has one, and from its trade goods otherwise.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.invoice.FlightInvoiceData;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.sql.Timestamp;
import java.util.Comparator;

public class FlightInvoiceDataComparator implements Comparator<FlightInvoiceData> {

	@Override
	public int compare(FlightInvoiceData o1, FlightInvoiceData o2) {
		CustomerLight c1 = null;
		CustomerLight c2 = null;
		if (o1.getFlight() != null) {
			c1 = o1.getFlight().getCustomer();
		} else {
			c1 = o1.getTradeGoods().getCustomer();
		}
		if (o2.getFlight() != null) {
			c2 = o2.getFlight().getCustomer();
		} else {
			c2 = o2.getTradeGoods().getCustomer();
		}
		// For the same customer, the time is the flight's std or the trade goods' sell date,
		// wrapped as a Timestamp so both kinds compare alike.
		if (c1.equals(c2)) {
			Timestamp t1 = null;
			Timestamp t2 = null;
			if (o1.getFlight() != null) {
				t1 = o1.getFlight().getStd();
			} else {
				t1 = new Timestamp(o1.getTradeGoods().getSellDate().getTime());
			}
			if (o2.getFlight() != null) {
				t2 = o2.getFlight().getStd();
			} else {
				t2 = new Timestamp(o2.getTradeGoods().getSellDate().getTime());
			}
			return t1.compareTo(t2);
		}
		// Different customers compare by the difference of their integer numbers, e.g. 12 and 7
		// give 5, placing customer 7 first.
		return c1.getNumber().intValue() - c2.getNumber().intValue();
	}
}
