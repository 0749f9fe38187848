/*
 * Static metamodel for the products report configuration. Each constant pairs a property name with
 * a type descriptor from the inherited field() and simpleType() helpers. The eight inherited
 * report properties come first, followed by the flight, which is the one property the
 * configuration declares.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SalesOnBoardProductsReportConfiguration_  extends DtoModelFactory{
	
	/**
	 * The name strings must stay identical to the configuration's field names, including the
	 * inherited ones.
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
	 * FlightReference is described as a single simple value, matching the single flight field on
	 * the configuration.
	 */
	public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

	/**
	 * Private constructor; the class only exposes static descriptors.
	 */
	private SalesOnBoardProductsReportConfiguration_() {
	}
}
