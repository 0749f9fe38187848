/*
 * Describes the properties of the article stock report configuration as typed, static DtoField
 * descriptors. Each one is built once, when the class loads, by the inherited field helper from a
 * property name and a type descriptor. Other code can refer to a property through these constants
 * instead of a bare string, and the generic parameter carries the property's Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ArticleStockReportConfiguration_ extends DtoModelFactory {

      /**
       * The descriptors from reportType through catSubGroup appear in the same order in every
       * metamodel class of this package.
       */
      public static final DtoField<ReportTypeE> reportType =
       field("reportType",
        simpleType(ReportTypeE.class));
      public static final DtoField<ReportingOutputFormatE> format =
       field("format",
        simpleType(ReportingOutputFormatE.class));
      public static final DtoField<ReportFileComplete> stylesheet =
       field("stylesheet",
        simpleType(ReportFileComplete.class));
      public static final DtoField<java.lang.String> title =
       field("title",
        simpleType(String.class));
      public static final DtoField<java.lang.String> title2 =
       field("title2",
        simpleType(String.class));
      public static final DtoField<ArticleCategoryReference> mainCat =
       field("mainCat",
        simpleType(ArticleCategoryReference.class));
      public static final DtoField<ArticleCategoryReference> catGroup =
       field("catGroup",
        simpleType(ArticleCategoryReference.class));
      public static final DtoField<ArticleCategoryReference> catSubGroup =
       field("catSubGroup",
        simpleType(ArticleCategoryReference.class));
      /**
       * A list property needs a nested descriptor: collectionType wraps the element descriptor, so
       * both List and BasicArticleReference are recorded.
       */
      public static final DtoField<java.util.List<BasicArticleReference>> articleReferences =
       field("articleReferences",
        collectionType(List.class,
          simpleType(BasicArticleReference.class)));
      public static final DtoField<java.sql.Timestamp> timestamp =
       field("timestamp",
        simpleType(Timestamp.class));

      /**
       * Private, so the class is never instantiated and only its static fields are used.
       */
      private ArticleStockReportConfiguration_() {
        // private constructor
      }
}
