/*
 * Descriptor constants for UserRightReportConfiguration, each made with DtoModelFactory's field
 * and simpleType helpers from a property name and class. The first eight form the block repeated
 * in every report descriptor class. The rest pair one to one with the configuration's own fields,
 * in declaration order, with matching names and types. Because each link is a plain string,
 * renaming a field in the configuration requires the same change here.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class UserRightReportConfiguration_ extends DtoModelFactory {
    public final static DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
    public final static DtoField<ReportingOutputFormatE> format = field("format", simpleType(ReportingOutputFormatE.class));
    public final static DtoField<ReportFileComplete> stylesheet = field("stylesheet", simpleType(ReportFileComplete.class));
    public final static DtoField<java.lang.String> title = field("title", simpleType(java.lang.String.class));
    public final static DtoField<java.lang.String> title2 = field("title2", simpleType(java.lang.String.class));
    public final static DtoField<ArticleCategoryReference> mainCat = field("mainCat", simpleType(ArticleCategoryReference.class));
    public final static DtoField<ArticleCategoryReference> catGroup = field("catGroup", simpleType(ArticleCategoryReference.class));
    public final static DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup", simpleType(ArticleCategoryReference.class));

    /**
     * Defaults such as titlePageOnly true or finalVersion false are not recorded here; they exist
     * only in the configuration's field initializers.
     */
    public final static DtoField<InvoiceReference> invoice = field("invoice", simpleType(InvoiceReference.class));
    public final static DtoField<java.lang.Boolean> titlePageOnly = field("titlePageOnly", simpleType(java.lang.Boolean.class));
    public final static DtoField<java.lang.Boolean> finalVersion = field("finalVersion", simpleType(java.lang.Boolean.class));
    public final static DtoField<java.lang.Boolean> includeNullValues = field("includeNullValues", simpleType(java.lang.Boolean.class));
    public final static DtoField<java.lang.Boolean> totalTaxGroups = field("totalTaxGroups", simpleType(java.lang.Boolean.class));
    /**
     * The date descriptors name java.sql.Date directly. The SqlDateAdapter used for XML on the
     * configuration fields is not reflected in them.
     */
    public final static DtoField<java.sql.Date> startDate = field("startDate", simpleType(java.sql.Date.class));
    public final static DtoField<java.sql.Date> endDate = field("endDate", simpleType(java.sql.Date.class));
    public final static DtoField<java.lang.String> amount = field("amount", simpleType(java.lang.String.class));

    /**
     * Only the static constants are used, so the private constructor blocks instances.
     */
    private UserRightReportConfiguration_() {
        // Helper class, no instantiation needed
    }
}
