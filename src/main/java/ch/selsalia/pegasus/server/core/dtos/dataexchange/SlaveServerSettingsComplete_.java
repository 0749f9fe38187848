/*
 * Declares the field descriptors for SlaveServerSettingsComplete: the id and clientOId keys, the
 * useSlaveServer flag, and the nested SFTP settings object.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SlaveServerSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId =
            field("clientOId",
                    simpleType(Long.class));
    public static final DtoField<Long> id =
            field("id",
                    simpleType(Long.class));
    public static final DtoField<Boolean> useSlaveServer =
            field("useSlaveServer",
                    simpleType(Boolean.class));
    /**
     * The nested DTO is described with simpleType, as a single value, not as a collection.
     */
    public static final DtoField<SFTPDataExchangeSettingsComplete> dataExchangeSettings =
            field("dataExchangeSettings",
                    simpleType(SFTPDataExchangeSettingsComplete.class));

    private SlaveServerSettingsComplete_() {
    }

}
