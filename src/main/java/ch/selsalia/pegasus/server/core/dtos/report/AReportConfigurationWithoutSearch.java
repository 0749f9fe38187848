/*
 * Abstract base for configurations in the AGenericReportConfiguration hierarchy that adds a
 * validity timestamp and an optional tax zone. Each subclass must state a maximum result count
 * through getMaxResults. It inherits the XLSX default output format and still leaves
 * getConfiguration to subclasses. AGenericReportConfiguration lists this class in its @XmlSeeAlso,
 * and this class lists its own subclasses, so a JAXB context built from the root reaches these
 * flight, product, purchase and KPI configurations through the chain.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailedInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailedPaxReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightHandlingCostDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightInvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightProductResourceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightStatisticsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightValidationReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.KPIAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.ProductDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.PurchaseAllergenAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.PurchaseHACCPAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
	FlightValidationReportConfiguration.class,
	FlightHandlingCostDetailsReportConfiguration.class,
	FlightDetailsReportConfiguration.class,
	FlightDetailedPaxReportConfiguration.class,
	FlightProductResourceReportConfiguration.class,
	ProductDetailsReportConfiguration.class,
	FlightStatisticsReportConfiguration.class,
	FlightInvoiceReportConfiguration.class,
	FlightDetailedInvoiceReportConfiguration.class,
	PurchaseAllergenAnalysisReportConfiguration.class,
	KPIAnalysisReportConfiguration.class,
	PurchaseHACCPAnalysisReportConfiguration.class
})
public abstract class AReportConfigurationWithoutSearch<T extends IUniversal> extends AGenericReportConfiguration implements Serializable {

	// java.sql.Timestamp is bound through SqlTimestampAdapter instead of JAXB's default handling.
	// The initializer stamps the creation time, so a configuration unmarshalled from XML without a
	// validityDate element keeps the moment it was constructed. For example, if
	// System.currentTimeMillis() returns 1000 at construction, validityDate holds 1000 ms until it
	// is overwritten.
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp validityDate = new Timestamp(System.currentTimeMillis());

	// Defaults to false; taxZone below starts null, and nothing in this class ties the two
	// together.
	@XmlAttribute
	private Boolean useTaxZone = false;

	private TaxZoneComplete taxZone;

	public AReportConfigurationWithoutSearch() {
	}

	/**
	 * @return the validityDate
	 */
	public Timestamp getValidityDate() {
		return this.validityDate;
	}

	/**
	 * @param validityDate the validityDate to set
	 */
	public void setValidityDate(Timestamp validityDate) {
		this.validityDate = validityDate;
	}

	/**
	 * @return the useTaxZone
	 */
	public Boolean getUseTaxZone() {
		return this.useTaxZone;
	}

	/**
	 * @param useTaxZone the useTaxZone to set
	 */
	public void setUseTaxZone(Boolean useTaxZone) {
		this.useTaxZone = useTaxZone;
	}

	/**
	 * @return the taxZone
	 */
	public TaxZoneComplete getTaxZone() {
		return this.taxZone;
	}

	/**
	 * @param taxZone the taxZone to set
	 */
	public void setTaxZone(TaxZoneComplete taxZone) {
		this.taxZone = taxZone;
	}

	// Each concrete subclass supplies the result limit; the boxed Long return type allows null.
	public abstract Long getMaxResults();
}
