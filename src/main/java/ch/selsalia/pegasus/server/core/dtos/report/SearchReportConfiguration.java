/*
 * Report configuration that carries a search configuration of type T alongside the report type,
 * output format and stylesheet handed to AReportConfiguration. JAXB binds its fields directly, and
 * @XmlSeeAlso registers StockTransactionSearchReportConfiguration so that a JAXB context built
 * from this class can also read and write that subclass.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@XmlSeeAlso({ StockTransactionSearchReportConfiguration.class })
public class SearchReportConfiguration<T extends ADtoSearchConfiguration<?, ?>> extends AReportConfiguration {

	private T searchConfig;

	// The empty constructor lets JAXB instantiate the class while unmarshalling.
	public SearchReportConfiguration() {

	}

	public SearchReportConfiguration(final ReportTypeE reportType, final ReportingOutputFormatE format,
			final ReportFileComplete stylesheet) {
		super(reportType, format, stylesheet);
	}

	public T getSearchConfig() {
		return this.searchConfig;
	}

	public void setSearchConfig(final T searchConfig) {
		this.searchConfig = searchConfig;
	}

}
