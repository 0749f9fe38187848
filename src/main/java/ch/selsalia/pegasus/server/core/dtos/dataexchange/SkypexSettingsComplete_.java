/*
 * Declares the typed field descriptors for the Skypex export settings DTO, one public static
 * constant per property, each built once through the inherited field factory with a property name
 * and a type descriptor. Code can then refer to a property through a compile-checked DtoField
 * constant instead of a bare string. The class only holds constants and is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * Each string passed to field must stay identical to the property name it describes, because the
 * descriptor carries only the name and the type, and a renamed property would otherwise leave its
 * constant pointing at a name that no longer exists.
 */
public final class SkypexSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId =
            field("clientOId",
                    simpleType(Long.class));
    public static final DtoField<Long> id =
            field("id",
                    simpleType(Long.class));
    public static final DtoField<Boolean> includeArticle =
            field("includeArticle",
                    simpleType(Boolean.class));
    public static final DtoField<Boolean> includePurchase =
            field("includePurchase",
                    simpleType(Boolean.class));
    public static final DtoField<Boolean> includeInvoice =
            field("includeInvoice",
                    simpleType(Boolean.class));
    public static final DtoField<Boolean> includeSupplier =
            field("includeSupplier",
                    simpleType(Boolean.class));
    public static final DtoField<Boolean> includeContracts =
            field("includeContracts",
                    simpleType(Boolean.class));
    public static final DtoField<Boolean> includeAcceptations =
            field("includeAcceptations",
                    simpleType(Boolean.class));
    /**
     * The period object and the two timestamp bounds that follow are separate descriptors, and
     * nothing in this class ties them to each other.
     */
    public static final DtoField<PeriodComplete> period =
            field("period",
                    simpleType(PeriodComplete.class));
    public static final DtoField<ReportingOutputFormatE> format =
            field("format",
                    simpleType(ReportingOutputFormatE.class));
    public static final DtoField<Timestamp> startPeriod =
            field("startPeriod",
                    simpleType(Timestamp.class));
    public static final DtoField<Timestamp> endPeriod =
            field("endPeriod",
                    simpleType(Timestamp.class));
    /**
     * This is the only property declared as a collection, so it uses collectionType, which
     * combines the container class List with a simpleType descriptor for its SkypexMappingComplete
     * elements.
     */
    public static final DtoField<List<SkypexMappingComplete>> mapping =
            field("mapping",
                    collectionType(List.class, simpleType(SkypexMappingComplete.class)));

    /**
     * The private constructor means the class is used only through its static constants.
     */
    private SkypexSettingsComplete_() {
    }

}
