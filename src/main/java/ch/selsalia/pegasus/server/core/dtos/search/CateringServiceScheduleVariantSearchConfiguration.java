/*
 * Holds the filter for searching catering service schedule variants: a validity date that defaults
 * to the moment the object is built, and a usePeriod flag that defaults to false. These sit on top
 * of the inherited schedule search configuration. JAXB reads and writes the fields directly, so
 * the annotation on each field decides its XML form.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CateringServiceScheduleVariantSearchConfiguration
		extends ACateringServiceScheduleSearchConfiguration<CateringServiceScheduleVariantLight> {

	/**
	 * Written as an element through SqlTimestampAdapter. The initialiser runs for every new
	 * instance, including one JAXB unmarshals, and keeps its value when the XML carries no
	 * validityDate.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp validityDate = new Timestamp(System.currentTimeMillis());

	/**
	 * A boxed Boolean written as an XML attribute; setUsePeriod accepts null, so readers should
	 * not assume a non-null value.
	 */
	@XmlAttribute
	private Boolean usePeriod = false;

	/**
	 * Returns the same constant for every instance, whatever filters are set.
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.CATERING_SERVICE_SCHEDULE_VARIANT;
	}

	public Timestamp getValidityDate() {
		return validityDate;
	}

	public void setValidityDate(Timestamp validityDate) {
		this.validityDate = validityDate;
	}

	public Boolean getUsePeriod() {
		return usePeriod;
	}

	public void setUsePeriod(Boolean usePeriod) {
		this.usePeriod = usePeriod;
	}

}
