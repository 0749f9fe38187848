/*
 * Static metamodel for the discrepancy overview configuration, with one typed DtoField constant
 * per property built by the inherited field() and simpleType() helpers. It lists the shared report
 * properties the configuration inherits (type, format, stylesheet, two titles and three category
 * references). It then lists the flight and includeProductUsage, which the configuration declares
 * itself.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SalesOnBoardDiscrepancyOverviewReportConfiguration_ extends DtoModelFactory{
	
	/**
	 * Each name string matches the configuration field it describes; a renamed field needs the
	 * same change here.
	 */
	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

	public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));

	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));

	public static final DtoField<String> title = field("title", simpleType(String.class));

	public static final DtoField<String> title2 = field("title2", simpleType(String.class));

	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

	/**
	 * Only this constant and includeProductUsage describe fields declared in the configuration
	 * class; the ones above come from its superclass.
	 */
	public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

	public static final DtoField<Boolean> includeProductUsage = field("includeProductUsage", simpleType(Boolean.class));

	/**
	 * Private constructor, because the class only holds static constants.
	 */
	private SalesOnBoardDiscrepancyOverviewReportConfiguration_() {
	}
}
