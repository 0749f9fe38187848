/*
 * Defines a metamodel for the flight customs supply sheet report configuration as a final class of
 * static DtoField constants. Each constant is created once at class initialization by the
 * inherited field helper, from a property name and a type descriptor made by simpleType or
 * collectionType.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FlightCustomsSupplySheetReportConfiguration_ extends DtoModelFactory {

    /**
     * The property name is a plain string literal, so the compiler does not catch a misspelling or
     * a renamed property.
     */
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

    public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

    /**
     * Wraps the FlightReference descriptor in a List collection descriptor, so this field holds
     * several flights where flight holds one.
     */
    public static final DtoField<List<FlightReference>> flights = field("flights",
            collectionType(List.class, simpleType(FlightReference.class)));

    /**
     * Together with the final modifier, the private constructor means no instance can be created
     * outside the class.
     */
    private FlightCustomsSupplySheetReportConfiguration_() {
    }

}
