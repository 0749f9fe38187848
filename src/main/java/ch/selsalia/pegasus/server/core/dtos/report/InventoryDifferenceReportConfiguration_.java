/*
 * Lists typed property descriptors for InventoryDifferenceReportConfiguration, built once at class
 * initialization with the inherited field, simpleType and collectionType helpers. The constants
 * from inventory down match that class's own fields by name and type, while the header constants
 * above them are not declared in it.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Final with a private constructor, so it serves only as a holder of static constants.
 */
public final class InventoryDifferenceReportConfiguration_ extends DtoModelFactory {
    
    public static final DtoField<ReportTypeE> reportType = field("reportType", simpleType(ReportTypeE.class));
    public static final DtoField<ReportingOutputFormatE> format = field("format",
            simpleType(ReportingOutputFormatE.class));
    public static final DtoField<ReportFileComplete> stylesheet = field("stylesheet",
            simpleType(ReportFileComplete.class));
    /**
     * title, title2 and the three category constants are not fields of
     * InventoryDifferenceReportConfiguration itself; they keep the same names and types as in the
     * other metamodels.
     */
    public static final DtoField<String> title = field("title", simpleType(String.class));
    public static final DtoField<String> title2 = field("title2", simpleType(String.class));
    public static final DtoField<ArticleCategoryReference> mainCat = field("mainCat",
            simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catGroup = field("catGroup",
            simpleType(ArticleCategoryReference.class));
    public static final DtoField<ArticleCategoryReference> catSubGroup = field("catSubGroup",
            simpleType(ArticleCategoryReference.class));
    
    /**
     * Uses collectionType because the matching field holds a List of InventoryReference, unlike
     * the single-valued inventory descriptor in InventoryReportConfiguration_.
     */
    public static final DtoField<List<InventoryReference>> inventory = field("inventory",
            collectionType(List.class, simpleType(InventoryReference.class)));
    public static final DtoField<BondedStateE> bonded = field("bonded", simpleType(BondedStateE.class));
    /**
     * Descriptors carry only the type, not the true and false defaults the configuration class
     * gives these two fields.
     */
    public static final DtoField<Boolean> useStandardPrice = field("useStandardPrice", simpleType(Boolean.class));
    public static final DtoField<Boolean> chargeBased = field("chargeBased", simpleType(Boolean.class));
    
    /**
     * wastePeriod, matDispoPeriod and floatPeriod share PeriodComplete, so only the literal
     * distinguishes one from another.
     */
    public static final DtoField<PeriodComplete> wastePeriod = field("wastePeriod", simpleType(PeriodComplete.class));
    public static final DtoField<PeriodComplete> matDispoPeriod = field("matDispoPeriod",
            simpleType(PeriodComplete.class));
    public static final DtoField<PeriodComplete> floatPeriod = field("floatPeriod", simpleType(PeriodComplete.class));
    
    private InventoryDifferenceReportConfiguration_() {
    }
    
}
