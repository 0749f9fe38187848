/*
 * Static metamodel for the reconciliation overview configuration, with one typed DtoField constant
 * per property built by the inherited field() and simpleType() helpers. The shared report
 * properties come first (type, format, stylesheet, titles and three category references). The
 * flight and includeProductUsage follow, which the configuration declares itself.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SalesOnBoardReconciliationOverviewReportConfiguration_ extends DtoModelFactory {
	
	/**
	 * Each name string equals the field name it describes; a renamed field needs the same change
	 * here.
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
	 * This constant and the next one describe the only fields declared in the configuration class;
	 * the others are inherited.
	 */
	public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

	/**
	 * Boxed Boolean descriptor, matching the attribute field whose default here is true.
	 */
	public static final DtoField<Boolean> includeProductUsage = field("includeProductUsage", simpleType(Boolean.class));

	/**
	 * Private, so the class is never instantiated.
	 */
	private SalesOnBoardReconciliationOverviewReportConfiguration_() {
	}
}
