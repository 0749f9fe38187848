/*
 * Static descriptors for each field of ProductionSheetReportConfiguration, each built once from a
 * name string and a type description through the DtoModelFactory helpers. Along with the
 * production-sheet options, they include the general report fields: type, format, stylesheet, the
 * titles, the categories and dto. Code can then name any of these fields by a constant. Each name
 * must stay identical to the field it describes, or the descriptor points at nothing.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.Map;

@SuppressWarnings("rawtypes")
public final class ProductionSheetReportConfiguration_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType = field( "reportType", simpleType(ReportTypeE.class) );

    public static final DtoField<ReportingOutputFormatE> format = field(
            "format", simpleType(ReportingOutputFormatE.class) );

    public static final DtoField<ReportFileComplete> stylesheet = field(
            "stylesheet", simpleType(ReportFileComplete.class) );

    public static final DtoField<String> title = field( "title", simpleType(String.class) );

    public static final DtoField<String> title2 = field( "title2", simpleType(String.class) );

    public static final DtoField<ArticleCategoryReference> mainCat = field(
            "mainCat", simpleType(ArticleCategoryReference.class) );

    public static final DtoField<ArticleCategoryReference> catGroup = field(
            "catGroup", simpleType(ArticleCategoryReference.class) );

    public static final DtoField<ArticleCategoryReference> catSubGroup = field(
            "catSubGroup", simpleType(ArticleCategoryReference.class) );

    public static final DtoField<IDTO> dto = field( "dto", simpleType(IDTO.class) );

    public static final DtoField<Boolean> includeArticles = field( "includeArticles", simpleType(Boolean.class) );

    public static final DtoField<Boolean> sortByMealPlan = field( "sortByMealPlan", simpleType(Boolean.class) );

    /**
     * Uses java.sql.Date, matching the field's own type rather than the form that SqlDateAdapter
     * writes to XML.
     */
    public static final DtoField<Date> validityDate = field( "validityDate", simpleType(Date.class) );

    public static final DtoField<Boolean> includeCrewPaxes = field(
            "includeCrewPaxes", simpleType(Boolean.class) );

    /**
     * The nested mapType calls mirror the two levels of the map: a leg as the outer key, a cabin
     * class as the inner key and an Integer as the value. The leg key is typed ALegComplete, the
     * bound of L, because a static field cannot use the class's type parameter. The unchecked
     * suppression covers assigning this general description to the specific generic DtoField type.
     */
    @SuppressWarnings("unchecked")
    public static final DtoField<Map<ALegComplete, Map<CabinClassComplete, Integer>>> pax = field(
            "pax",
            mapType(Map.class, simpleType(ALegComplete.class),
                    mapType(Map.class, simpleType(CabinClassComplete.class),
                            simpleType(Integer.class))) );

    private ProductionSheetReportConfiguration_() {
        // DtoModelFactory w/o instance
    }

}
