/*
 * Light view of a stock forecast that adds a start and an end timestamp to StockForecastReference,
 * both bound by JAXB as child elements through SqlTimestampAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * Light form of a stock forecast: its start and end.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.StockForecast")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StockForecastLight extends StockForecastReference {

	/**
	 * The setters store start and end as given, and nothing here requires start to come before
	 * end.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp start;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp end;

	/**
	 * No-argument constructor for JAXB; the id constructor below hands the id on to
	 * StockForecastReference.
	 */
	public StockForecastLight() {
	}

	public StockForecastLight(Long id) {
		super(id);
	}

	public Timestamp getStart() {
		return this.start;
	}

	public void setStart(Timestamp start) {
		this.start = start;
	}

	public Timestamp getEnd() {
		return this.end;
	}

	public void setEnd(Timestamp end) {
		this.end = end;
	}
}
