/*
 * Holds static typed field descriptors for the invoice summary configuration, built once when the
 * class loads by the inherited factory helpers. The first eight constants repeat those of the
 * single-invoice descriptor; only the last one differs.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class InvoiceSummaryReportConfiguration_ extends DtoModelFactory {
    private InvoiceSummaryReportConfiguration_() {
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
     * Built as a collection descriptor: List.class gives the container and a nested simpleType
     * gives the element type. This describes the List<InvoiceReference> field of
     * InvoiceSummaryReportConfiguration as a list of references rather than as a single simple
     * value.
     */
    public static final DtoField<List<InvoiceReference>> invoices = field("invoices",
            collectionType(List.class, simpleType(InvoiceReference.class)));

}
