/*
 * Declares, as static typed DtoField constants, the properties of a sales-on-board summary report
 * configuration. Each constant is built by DtoModelFactory's field helper from a property name and
 * a simpleType of its class. Callers can then refer to a property through a constant whose generic
 * type matches the value, instead of a bare string. The class holds only these constants and its
 * private constructor keeps it from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SalesOnBoardSummaryReportConfiguration_ extends DtoModelFactory {

	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

	public static final DtoField<ReportingOutputFormatE> format = field("format",
			simpleType(ReportingOutputFormatE.class));

	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet",
			simpleType(ReportFileComplete.class));

	public static final DtoField<String> title = field("title", simpleType(String.class));

	public static final DtoField<String> title2 = field("title2", simpleType(String.class));

	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup",
			simpleType(ArticleCategoryReference.class));

	/**
	 * flight is the one descriptor here that the other report metamodels in this package do not
	 * also list.
	 */
	public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

	private SalesOnBoardSummaryReportConfiguration_() {};
}
