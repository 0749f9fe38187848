/*
 * Descriptor constants for TruckBarcodeReportConfiguration, built with DtoModelFactory's field and
 * simpleType helpers. They repeat the eight-entry block shared by every report descriptor class
 * and add one entry for the truck. The name string is the only link to the property, so it must
 * follow any rename of the field.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TruckBarcodeReportConfiguration_ extends DtoModelFactory {
    public final static DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
    public final static DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));
    public final static DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));
    public final static DtoField<java.lang.String> title = field("title", simpleType(java.lang.String.class));
    public final static DtoField<java.lang.String> title2 = field("title2", simpleType(java.lang.String.class));
    public final static DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));
    public final static DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));
    public final static DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

    /**
     * The name and the TruckComplete type match the single field declared in
     * TruckBarcodeReportConfiguration.
     */
    public final static DtoField<TruckComplete> truck = field("truck", simpleType(TruckComplete.class));

    /**
     * The private constructor blocks instances; only the static constants are meant to be used.
     */
    private TruckBarcodeReportConfiguration_() {
    }
}
