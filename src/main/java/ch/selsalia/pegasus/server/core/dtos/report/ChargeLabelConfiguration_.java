/*
 * Lists the properties of ChargeLabelConfiguration as static DtoField descriptors built through
 * the inherited helpers. The eight common report configuration descriptors come first, then one
 * per DTO field in declaration order.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Final and never instantiated: a holder for constants only.
 */
public final class ChargeLabelConfiguration_ extends DtoModelFactory {

      public static final DtoField<ReportTypeE> reportType =
       field("reportType",
        simpleType(ReportTypeE.class));
      public static final DtoField<ReportingOutputFormatE> format =
       field("format",
        simpleType(ReportingOutputFormatE.class));
      /**
       * stylesheet, with a lower-case s, is the common property. styleSheet further down is the
       * DTO's own field, and the two names differ only in case.
       */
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
       * Recorded as ArticleChargeReference, the type of the DTO's chargeReference field.
       */
      public static final DtoField<ArticleChargeReference> chargeReference =
       field("chargeReference",
        simpleType(ArticleChargeReference.class));
      public static final DtoField<ReportFileComplete> styleSheet =
       field("styleSheet",
        simpleType(ReportFileComplete.class));
      /**
       * startPosition and count are Integer descriptors, matching DTO fields that may be null.
       */
      public static final DtoField<java.lang.Integer> startPosition =
       field("startPosition",
        simpleType(Integer.class));
      /**
       * Boolean wrapper, matching the DTO field that has no default.
       */
      public static final DtoField<java.lang.Boolean> includeBarCode =
       field("includeBarCode",
        simpleType(Boolean.class));
      public static final DtoField<java.lang.Integer> count =
       field("count",
        simpleType(Integer.class));

      /**
       * Private, so the class only offers its static descriptors.
       */
      private ChargeLabelConfiguration_() {
        // private constructor
      }
}
