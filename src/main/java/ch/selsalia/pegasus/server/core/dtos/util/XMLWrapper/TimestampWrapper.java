/*
 * JAXB root wrapper around a java.sql.Timestamp, whose field is marshalled through
 * SqlTimestampAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TimestampWrapper implements Serializable {

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp timestamp;

	/**
	 * The no-arg constructor for reflective creation leaves timestamp null.
	 */
	public TimestampWrapper() {

	}

	public TimestampWrapper(final Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Milliseconds since the epoch become a Timestamp. For example, 1500 gives one and a half
	 * seconds past the epoch, with nanos set to 500000000.
	 */
	public TimestampWrapper(final long epochMilli) {
		this.timestamp = new Timestamp(epochMilli);
	}

	public Timestamp getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(final Timestamp timestamp) {
		this.timestamp = timestamp;
	}

}
