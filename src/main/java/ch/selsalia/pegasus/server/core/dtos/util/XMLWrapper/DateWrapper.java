/*
 * Holds one java.util.Date in a serializable object that JAXB binds as a root element by reading
 * and writing the field directly, not the accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.util.Date;

/**
 * JAXB root wrapper around a date, so a date can be passed to services.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DateWrapper implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null after the no-argument constructor, which JAXB uses before filling the field.
	 */
	private Date date;

	public DateWrapper() {
	}

	public DateWrapper(final Date date) {
		this.date = date;
	}

	/**
	 * Takes milliseconds since the epoch, so 0 gives midnight on 1 January 1970 UTC.
	 */
	public DateWrapper(final long epochMilli) {
		this.date = new Date(epochMilli);
	}

	public Date getDate() {
		return this.date;
	}

	public void setDate(final Date date) {
		this.date = date;
	}
}
