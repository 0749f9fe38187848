/*
 * Typed metamodel for KnifeSpotCheckReviewEntryComplete that lists its properties as name-and-type
 * DtoField constants for use without bare strings.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.knife;

import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class KnifeSpotCheckReviewEntryComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in the entry class itself, so they come from its ADTO
     * superclass chain.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<KnifeTransactionComplete> inUseTransaction
        = field("inUseTransaction", simpleType(KnifeTransactionComplete.class));

    public static final DtoField<KnifeTransactionComplete> boxingTransaction
        = field("boxingTransaction", simpleType(KnifeTransactionComplete.class));

    public static final DtoField<String> comment = field("comment", simpleType(String.class));

    public static final DtoField<Boolean> reviewed = field("reviewed", simpleType(Boolean.class));

    /**
     * The class is never instantiated; only its static fields are used.
     */
    private KnifeSpotCheckReviewEntryComplete_() {
    }

}
