/*
 * Lists the properties of ArticleUseReportConfiguration as static DtoField descriptors, each
 * naming a property and recording its type through the inherited field and simpleType helpers. The
 * first eight repeat the descriptors shared by every report configuration metamodel in this
 * package. The rest follow the fields declared in ArticleUseReportConfiguration, in the same order
 * and with the same names and types.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class ArticleUseReportConfiguration_ extends DtoModelFactory {

      /**
       * Keep each string identical to the field name in ArticleUseReportConfiguration when
       * renaming either.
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
      public static final DtoField<BasicArticleSearchConfiguration> articleSearchConfig =
       field("articleSearchConfig",
        simpleType(BasicArticleSearchConfiguration.class));
      /**
       * Boolean descriptors use the wrapper type, matching the nullable Boolean fields of the DTO.
       */
      public static final DtoField<java.lang.Boolean> inUse =
       field("inUse",
        simpleType(Boolean.class));
      public static final DtoField<java.lang.Boolean> nominated =
       field("nominated",
        simpleType(Boolean.class));
      public static final DtoField<java.lang.Boolean> bonded =
       field("bonded",
        simpleType(Boolean.class));
      public static final DtoField<java.lang.Boolean> showCustomerData =
       field("showCustomerData",
        simpleType(Boolean.class));
      /**
       * The type recorded is java.sql.Date, matching the DTO field, not java.util.Date.
       */
      public static final DtoField<java.sql.Date> dueDate =
       field("dueDate",
        simpleType(Date.class));
      /**
       * category, group and subGroup share the type ArticleCategoryReference, so only the name
       * tells them apart.
       */
      public static final DtoField<ArticleCategoryReference> category =
       field("category",
        simpleType(ArticleCategoryReference.class));
      public static final DtoField<ArticleCategoryReference> group =
       field("group",
        simpleType(ArticleCategoryReference.class));
      public static final DtoField<ArticleCategoryReference> subGroup =
       field("subGroup",
        simpleType(ArticleCategoryReference.class));
      public static final DtoField<java.lang.Boolean> useNumberRange =
       field("useNumberRange",
        simpleType(Boolean.class));
      /**
       * from and to are recorded as Integer, so the descriptor type allows the null they hold
       * before being set.
       */
      public static final DtoField<java.lang.Integer> from =
       field("from",
        simpleType(Integer.class));
      public static final DtoField<java.lang.Integer> to =
       field("to",
        simpleType(Integer.class));

      /**
       * Private, so the class only serves its static descriptors and is never instantiated.
       */
      private ArticleUseReportConfiguration_() {
        // private constructor
      }
}
