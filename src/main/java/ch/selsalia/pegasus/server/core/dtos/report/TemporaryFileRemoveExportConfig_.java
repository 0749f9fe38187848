/*
 * Typed, name-keyed field descriptors for TemporaryFileRemoveExportConfig, each built with
 * DtoModelFactory's field and simpleType helpers from a property name and its class. The first
 * eight constants are the same block that opens every sibling descriptor class; these properties
 * are not declared in the configuration class itself. The last three match the class's own fields
 * one to one. Each link to a property is only a string, so renaming a field means changing its
 * string here too, or the descriptor no longer matches.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TemporaryFileRemoveExportConfig_ extends DtoModelFactory {

    public static final DtoField<ReportTypeE> reportType =
            field("reportType", simpleType(ReportTypeE.class));
    public static final DtoField<ReportingOutputFormatE> format =
            field("format", simpleType(ReportingOutputFormatE.class));
    public static final DtoField<ReportFileComplete> stylesheet =
            field("stylesheet", simpleType(ReportFileComplete.class));
    public static final DtoField<java.lang.String> title =
            field("title", simpleType(java.lang.String.class));
    public static final DtoField<java.lang.String> title2 =
            field("title2", simpleType(java.lang.String.class));
    public static final DtoField<ArticleCategoryReference> mainCat =
            field("mainCat", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catGroup =
            field("catGroup", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catSubGroup =
            field("catSubGroup", simpleType(ArticleCategoryReference.class));

    /**
     * These names and types must match the three fields declared in
     * TemporaryFileRemoveExportConfig. Only the name and class are recorded here; the false
     * defaults live in the field initializers of the configuration class.
     */
    public static final DtoField<java.lang.Boolean> useTemporaryFileRemoveInterface =
            field("useTemporaryFileRemoveInterface", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> autoReceiveData =
            field("autoReceiveData", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.String> removeDirectory =
            field("removeDirectory", simpleType(java.lang.String.class));

    /**
     * Only the static constants are meant to be used, so the private constructor blocks instances.
     */
    private TemporaryFileRemoveExportConfig_() {
        // Helper class, no instantiation needed
    }

}
