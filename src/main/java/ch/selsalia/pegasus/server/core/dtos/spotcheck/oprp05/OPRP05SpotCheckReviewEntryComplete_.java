/*
 * Static metamodel for OPRP05SpotCheckReviewEntryComplete, with one typed DtoField constant per
 * bound property built from a property name and a simpleType descriptor. The name strings match
 * the DTO's field names exactly, so a rename on either side must be repeated on the other.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05;

import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05BatchComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05EntryComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class OPRP05SpotCheckReviewEntryComplete_ extends DtoModelFactory {
    /**
     * clientOId and id are not declared in the entry DTO itself; they come from its ADTO base, as
     * in the other metamodels here.
     */
    public static final DtoField<Long>                   clientOId                     = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long>                   id                            = field("id", simpleType(Long.class));
    public static final DtoField<OPRP05EntryComplete>    position                      = field("position",
                                                                                               simpleType(OPRP05EntryComplete.class));
    public static final DtoField<OPRP05BatchComplete>    batch                         = field("batch",
                                                                                               simpleType(OPRP05BatchComplete.class));
    /**
     * Typed with OPRP05MeasurementLight as in the DTO; the readonly flag on that DTO field has no
     * counterpart in this constant.
     */
    public static final DtoField<OPRP05MeasurementLight> measurement                   = field("measurement",
                                                                                               simpleType(OPRP05MeasurementLight.class));
    public static final DtoField<String>                 comment                       = field("comment",
                                                                                               simpleType(String.class));
    public static final DtoField<Boolean>                reviewed                      = field("reviewed",
                                                                                               simpleType(Boolean.class));
    /**
     * The three default-target constants record only a name and the Double type; the initial
     * values 5.0 and 15.0 live in the DTO, not here.
     */
    public static final DtoField<Double>                 defaultStartTemperatureTarget = field("defaultStartTemperatureTarget",
                                                                                               simpleType(Double.class));
    public static final DtoField<Double>                 defaultEndTemperatureTarget   = field("defaultEndTemperatureTarget",
                                                                                               simpleType(Double.class));
    public static final DtoField<Double>                 defaultMaxExposure            = field("defaultMaxExposure",
                                                                                               simpleType(Double.class));

    /**
     * Private constructor keeps the constants-only class from being instantiated elsewhere.
     */
    private OPRP05SpotCheckReviewEntryComplete_() {
    }
}
