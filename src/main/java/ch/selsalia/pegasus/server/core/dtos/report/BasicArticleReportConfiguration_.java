/*
 * Lists the properties of BasicArticleReportConfiguration as static DtoField descriptors built
 * with the inherited helpers, so code can name a property and its type through a constant. After
 * the eight descriptors common to the report configuration metamodels come article, store, dueDate
 * and refrences, matching the DTO fields in order and type.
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

public final class BasicArticleReportConfiguration_ extends DtoModelFactory {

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
       * Recorded as a simple BasicArticleReference; the PROXYNODE annotation on the DTO field does
       * not appear in the descriptor.
       */
      public static final DtoField<BasicArticleReference> article =
       field("article",
        simpleType(BasicArticleReference.class));
      public static final DtoField<StoreReference> store =
       field("store",
        simpleType(StoreReference.class));
      /**
       * java.sql.Date, as in the DTO.
       */
      public static final DtoField<java.sql.Date> dueDate =
       field("dueDate",
        simpleType(Date.class));
      /**
       * The name is spelled refrences, exactly as in the DTO field and its getter and setter. The
       * collection descriptor records List with BasicArticleReference elements.
       */
      public static final DtoField<java.util.List<BasicArticleReference>> refrences =
       field("refrences",
        collectionType(List.class,
          simpleType(BasicArticleReference.class)));

      /**
       * Private, so only the static descriptors are ever used.
       */
      private BasicArticleReportConfiguration_() {
        // private constructor
      }
}
