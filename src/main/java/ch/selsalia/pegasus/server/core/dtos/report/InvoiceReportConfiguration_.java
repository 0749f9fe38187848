/*
 * Defines a holder of static typed field descriptors for an invoice report configuration, one
 * constant per property. Each constant is built by the inherited field and simpleType helpers from
 * a name string and a class. Callers read the constants directly, and nothing changes after class
 * initialization. The names are plain strings, so the compiler does not catch a misspelled or
 * renamed property.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InvoiceReportConfiguration_ extends DtoModelFactory {
    /**
     * Private so that the class serves only as a namespace for its constants.
     */
    private InvoiceReportConfiguration_() {
    }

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
     * Unlike the summary descriptor, this one refers to a single invoice rather than a list, and
     * it adds four Boolean flags below.
     */
    public static final DtoField<InvoiceReference> invoice = field("invoice", simpleType(InvoiceReference.class));
    public static final DtoField<Boolean> titlePageOnly = field("titlePageOnly", simpleType(Boolean.class));
    public static final DtoField<Boolean> finalVersion = field("finalVersion", simpleType(Boolean.class));
    public static final DtoField<Boolean> includeNullValues = field("includeNullValues", simpleType(Boolean.class));
    public static final DtoField<Boolean> totalTaxGroups = field("totalTaxGroups", simpleType(Boolean.class));

}
