/*
 * Static metamodel for the seals report configuration. Each constant couples a property name with
 * a type descriptor from the inherited field() and simpleType() helpers. The first eight entries
 * describe the inherited report properties, and the last describes the flight that the
 * configuration declares itself.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SalesOnBoardSealsReportConfiguration_ extends DtoModelFactory {
	
	/**
	 * The name strings mirror the configuration's field names; keep them aligned when renaming.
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
	 * Simple descriptor for the single flight reference, not a collection.
	 */
	public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));


	/**
	 * Private constructor, because the class only holds static constants.
	 */
	private SalesOnBoardSealsReportConfiguration_() {
	}

}
