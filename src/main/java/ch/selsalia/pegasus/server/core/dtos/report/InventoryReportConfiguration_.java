/*
 * Declares typed property descriptors for InventoryReportConfiguration, created once at class
 * initialization through field and simpleType inherited from DtoModelFactory. The shared report
 * header comes first, then constants named after the class's own fields; no property here is a
 * collection or map, so only simpleType is needed.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InventoryReportConfiguration_ extends DtoModelFactory {
    
    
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
     * simpleType, not collectionType, because the configuration holds one InventoryReference
     * rather than a list.
     */
    public static final DtoField<InventoryReference> inventory = field("inventory",
            simpleType(InventoryReference.class));
    public static final DtoField<BondedStateE> bonded = field("bonded", simpleType(BondedStateE.class));
    /**
     * The Boolean descriptors match the wrapper-typed fields; neither the null start of checkins
     * nor the defaults of the other flags is represented here.
     */
    public static final DtoField<Boolean> signed = field("signed", simpleType(Boolean.class));
    public static final DtoField<Boolean> useStandardPrice = field("useStandardPrice", simpleType(Boolean.class));
    public static final DtoField<Boolean> checkins = field("checkins", simpleType(Boolean.class));
    
    /**
     * Declared last, after a blank line, but initialized like the others; the order has no effect
     * on lookups by name.
     */
    public static final DtoField<Boolean> removedCharges = field("removedCharges", simpleType(Boolean.class));
    
    /**
     * Private and empty, so the class is used only through its static constants.
     */
    private InventoryReportConfiguration_() {
    }
    
}
