/*
 * Provides static typed descriptors for ArticleKanbanCardConfiguration's properties, each built by
 * the inherited field helper from a name and a type descriptor. reportType through catSubGroup are
 * not declared in the DTO class, so they name inherited properties. dueDate, articles and store
 * match its own fields.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class ArticleKanbanCardConfiguration_ extends DtoModelFactory {

    /**
     * Private empty constructor keeps this final holder from being instantiated.
     */
    private ArticleKanbanCardConfiguration_() {
    }

    public static final DtoField<ReportTypeE> reportType =
        field("reportType",  simpleType(ReportTypeE.class));
    public static final DtoField<ReportingOutputFormatE> format =
        field("format", simpleType(ReportingOutputFormatE.class));
    public static final DtoField<ReportFileComplete> stylesheet =
        field("stylesheet", simpleType(ReportFileComplete.class));
    public static final DtoField<String> title =
        field("title", simpleType(String.class));
    public static final DtoField<String> title2 =
        field("title2", simpleType(String.class));
    public static final DtoField<ArticleCategoryReference> mainCat =
        field("mainCat", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catGroup =
        field("catGroup", simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catSubGroup =
        field("catSubGroup", simpleType(ArticleCategoryReference.class));
    /**
     * Date here is java.sql.Date, per the import, matching the DTO field rather than
     * java.util.Date.
     */
    public static final DtoField<Date> dueDate =
        field("dueDate", simpleType(Date.class));
    /**
     * A list property needs collectionType, which wraps the List container class around the
     * element descriptor for BasicArticleReference. The field type is therefore
     * List<BasicArticleReference> rather than a plain simple type.
     */
    public static final DtoField<List<BasicArticleReference>> articles =
        field("articles", collectionType(List.class, simpleType(BasicArticleReference.class)));
    public static final DtoField<StoreReference> store =
        field("store", simpleType(StoreReference.class));

}
