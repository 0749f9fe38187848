/*
 * Report configuration built around one DTO of type D, plus the report type, output format and
 * stylesheet handed to AReportConfiguration. JAXB binds fields directly. @XmlSeeAlso registers the
 * listed report configurations, so a JAXB context built from this class also knows those
 * subclasses and can marshal or unmarshal any of them where this type is expected.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.DTOAdapter;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@XmlSeeAlso({ ProductionSheetReportConfiguration.class, RecipeFactsheetConfigurationComplete.class,
		PurchaseOrderReceivingReportConfiguration.class, ProductFactSheetsReportConfiguration.class,
		FlightDataReportConfig.class, StowingListReportConfiguration.class, LoadingSheetReportConfiguration.class,
		FlightCountReportConfiguration.class, DeliverySlipReportConfiguration.class,
		SOBDeliverySlipReportConfiguration.class, FlightImporterChangesReportConfiguration.class,
		ProductRecipeSheetReportConfiguration.class, ReturnsCountReportConfiguration.class,
		PurchaseOrderReportConfiguration.class, ProductCatalogReportConfiguration.class,
		RequisitionOrderReportConfiguration.class, FlightCheckerSheetConfiguration.class })
public class SingleDTOReportConfiguration<D extends IDTO> extends AReportConfiguration {

	// D erases to IDTO, an interface type that JAXB cannot map by itself, so the value goes
	// through DTOAdapter when written to or read from XML. The PROXYNODE mode marks it the same
	// way as the customer and supplier references in StockReportConfiguration.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlJavaTypeAdapter(DTOAdapter.class)
	private D dto;

	public SingleDTOReportConfiguration() {

	}

	public SingleDTOReportConfiguration(final ReportTypeE reportType, final ReportingOutputFormatE format,
			final ReportFileComplete stylesheet) {
		super(reportType, format, stylesheet);
	}

	public D getDto() {
		return this.dto;
	}

	public void setDto(final D dto) {
		this.dto = dto;
	}
}
