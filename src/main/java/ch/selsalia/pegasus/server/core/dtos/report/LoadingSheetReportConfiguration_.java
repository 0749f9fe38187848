/*
 * Describes the loading sheet configuration as DtoField handles. Its first eight entries match
 * those of KitchenForecastReportConfiguration_, followed by dto and the loading-sheet properties.
 * The generic parts of LoadingSheetReportConfiguration cannot be named in a static constant, so
 * they appear here through their bounds or base types.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.Map;

public final class LoadingSheetReportConfiguration_ extends DtoModelFactory {

	public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));

	public static final DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));

	public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));

	public static final DtoField<String> title = field("title", simpleType(String.class));

	public static final DtoField<String> title2 = field("title2", simpleType(String.class));

	public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup",
			simpleType(ArticleCategoryReference.class));

	/**
	 * dto is not declared in LoadingSheetReportConfiguration itself. It is typed here as IDTO, not
	 * as the class parameter V.
	 */
	public static final DtoField<IDTO> dto = field("dto", simpleType(IDTO.class));

	public static final DtoField<Boolean> includeArticles = field("includeArticles", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeEmptyEquipments = field("includeEmptyEquipments", simpleType(Boolean.class));

	public static final DtoField<Date> validityDate = field("validityDate", simpleType(Date.class));

	public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));

	public static final DtoField<ColorComplete> labelColor = field("labelColor", simpleType(ColorComplete.class));

	public static final DtoField<Boolean> includeCrewPaxes = field("includeCrewPaxes", simpleType(Boolean.class));

	/**
	 * The key is described as ALegComplete, the bound of L, because a static field cannot use the
	 * type parameter. The value is a second mapType from CabinClassComplete to Integer, built with
	 * the same nested pattern.
	 */
	public static final DtoField<Map<ALegComplete, Map<CabinClassComplete, Integer>>> pax = field("pax", mapType(Map.class,
			simpleType(ALegComplete.class), mapType(Map.class, simpleType(CabinClassComplete.class), simpleType(Integer.class))));

	private LoadingSheetReportConfiguration_() {
	}

}
