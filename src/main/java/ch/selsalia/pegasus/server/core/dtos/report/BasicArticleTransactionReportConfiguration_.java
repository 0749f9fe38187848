/*
 * Lists the properties of BasicArticleTransactionReportConfiguration as static DtoField
 * descriptors created by the inherited field, simpleType and collectionType helpers. The eight
 * common report configuration descriptors come first, followed by one descriptor per DTO field in
 * declaration order.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class BasicArticleTransactionReportConfiguration_ extends DtoModelFactory {

      /**
       * reportType through catSubGroup repeat unchanged across the metamodel classes here.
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
       * A list descriptor: collectionType records List and, through the nested simpleType,
       * StockTransactionComplete as the element type, matching the DTO field.
       */
      public static final DtoField<java.util.List<StockTransactionComplete>> transactions =
       field("transactions",
        collectionType(List.class,
          simpleType(StockTransactionComplete.class)));
      /**
       * article and store are recorded as plain simple types, although the DTO marks both with
       * PROXYNODE.
       */
      public static final DtoField<BasicArticleReference> article =
       field("article",
        simpleType(BasicArticleReference.class));
      public static final DtoField<StoreReference> store =
       field("store",
        simpleType(StoreReference.class));
      public static final DtoField<PeriodComplete> samplingPeriod =
       field("samplingPeriod",
        simpleType(PeriodComplete.class));
      /**
       * Uses the Boolean wrapper, matching the DTO field that starts as false.
       */
      public static final DtoField<java.lang.Boolean> includeCustomerData =
       field("includeCustomerData",
        simpleType(Boolean.class));

      /**
       * Private, so the class is never instantiated. There is no identifier descriptor, since
       * getIdentifier has no field behind it.
       */
      private BasicArticleTransactionReportConfiguration_() {
        // private constructor
      }
}
