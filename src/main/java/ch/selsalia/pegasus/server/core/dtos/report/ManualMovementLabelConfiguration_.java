/*
 * Holds one static, final DtoField constant per property of a manual movement label configuration,
 * each pairing the property's name with its value type. Every constant is created once, when the
 * class loads, through the inherited field and simpleType factories, and never changes afterwards.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ManualMovementLabelConfiguration_ extends DtoModelFactory {

    /**
     * The name strings are plain literals, so the compiler never checks them against the
     * configuration's properties; a renamed property needs its string changed here by hand.
     */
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

    public static final DtoField<StockMovementGroupReference> groupReference = field("groupReference",
            simpleType(StockMovementGroupReference.class));

    public static final DtoField<ReportFileComplete> styleSheet = field("styleSheet",
            simpleType(ReportFileComplete.class));

    /**
     * Typed as the boxed Integer, and includeBarCode as Boolean, because a type argument of
     * DtoField must be a reference type.
     */
    public static final DtoField<Integer> startPosition = field("startPosition", simpleType(Integer.class));

    public static final DtoField<Boolean> includeBarCode = field("includeBarCode", simpleType(Boolean.class));

    /**
     * Private, and the class is final, so it is neither instantiated nor extended and only serves
     * its static constants.
     */
    private ManualMovementLabelConfiguration_() {
        super();
    }

}
