/*
 * Declares typed field descriptors for the seal DTO. Each public constant pairs a property name
 * with a type descriptor, both built by the inherited field and simpleType helpers. The class
 * holds only these constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.SealCheckE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class SealComplete_ extends DtoModelFactory {

    /**
     * The name is a plain string, so the compiler cannot catch a mismatch between it and the
     * property it names.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<SealTypeE> type = field("type", simpleType(SealTypeE.class));

    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

    public static final DtoField<String> identifier = field("identifier", simpleType(String.class));

    public static final DtoField<Integer> predefinedNumber = field("predefinedNumber", simpleType(Integer.class));

    public static final DtoField<Integer> sealNumber = field("sealNumber", simpleType(Integer.class));

    public static final DtoField<ColorComplete> color = field("color", simpleType(ColorComplete.class));

    public static final DtoField<SealCheckE> sealCheck = field("sealCheck", simpleType(SealCheckE.class));

    /**
     * Timestamp here is java.sql.Timestamp, as imported, not java.util.Date, so code reading this
     * field must use that class.
     */
    public static final DtoField<Timestamp> sealModificationTime = field("sealModificationTime", simpleType(
            Timestamp.class));

    public static final DtoField<UserReference> sealModificationUser = field("sealModificationUser", simpleType(
            UserReference.class));

    private SealComplete_() {}

}
