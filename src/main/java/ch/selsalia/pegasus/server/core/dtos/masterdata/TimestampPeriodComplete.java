/*
 * Represents a span between a start timestamp and an end timestamp. It extends AEmbeddedDTO rather
 * than AMasterDataComplete and serves as the period of MaterialDispositionCalculationLight. Both
 * timestamps lack XmlAttribute, so they are written as child elements, each converted to and from
 * XML text by SqlTimestampAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/** Embedded DTO for a period between two timestamps. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.TimestampPeriod")
public class TimestampPeriodComplete extends AEmbeddedDTO {

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp startTime;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp endTime;

	/**
	 * JAXB needs this no-argument constructor to create the object while unmarshalling. Both
	 * timestamps start as null.
	 */
	public TimestampPeriodComplete() {
		super();
	}

	/**
	 * Stores both values as given, without checking that startTime precedes endTime or that either
	 * one is non-null.
	 */
	public TimestampPeriodComplete(final Timestamp startTime, final Timestamp endTime) {
		super();
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public Timestamp getStartTime() {
		return this.startTime;
	}

	public void setStartTime(final Timestamp startTime) {
		this.startTime = startTime;
	}

	public Timestamp getEndTime() {
		return this.endTime;
	}

	public void setEndTime(final Timestamp endTime) {
		this.endTime = endTime;
	}
}
