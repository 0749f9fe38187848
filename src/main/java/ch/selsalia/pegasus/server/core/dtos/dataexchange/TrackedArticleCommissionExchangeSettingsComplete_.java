/*
 * Declares the field descriptors for TrackedArticleCommissionExchangeSettingsComplete, one per
 * property plus the id and clientOId keys. Each name and type must match the DTO field it refers
 * to.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class TrackedArticleCommissionExchangeSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId =
            field("clientOId",
                    simpleType(Long.class));
    public static final DtoField<Long> id =
            field("id",
                    simpleType(Long.class));
    public static final DtoField<Boolean> useTrackedArticleCommission =
            field("useTrackedArticleCommission",
                    simpleType(Boolean.class));
    public static final DtoField<String> notificationAddresses =
            field("notificationAddresses",
                    simpleType(String.class));
    public static final DtoField<String> errorNotificationAddress =
            field("errorNotificationAddress",
                    simpleType(String.class));
    public static final DtoField<String> notificationSenderAddress =
            field("notificationSenderAddress",
                    simpleType(String.class));
    /**
     * These descriptors type the timestamps as plain Timestamp values. The XML adapter on the DTO
     * fields plays no part in them.
     */
    public static final DtoField<Timestamp> lastPriceCheck =
            field("lastPriceCheck",
                    simpleType(Timestamp.class));
    public static final DtoField<Timestamp> lastPriceCheckSent =
            field("lastPriceCheckSent",
                    simpleType(Timestamp.class));
    /**
     * The nested timer settings are described as a single DTO value, the same way as in the
     * temporary file removal metamodel.
     */
    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings =
            field("timerServiceSettings",
                    simpleType(TimerServiceSettingsComplete.class));

    private TrackedArticleCommissionExchangeSettingsComplete_() {
    }

}
