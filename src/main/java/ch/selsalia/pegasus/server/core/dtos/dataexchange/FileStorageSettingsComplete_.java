/*
 * Describes the properties of FileStorageSettingsComplete as typed static constants, each built by
 * the inherited field helper from a property name and a type descriptor, so code can refer to a
 * property such as transferBatchSize without a raw string.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FileStorageSettingsComplete_ extends DtoModelFactory {

    private FileStorageSettingsComplete_() {
    }

    /**
     * Only the name string links a constant to its property, so it must match exactly; clientOId
     * and id appear here although FileStorageSettingsComplete declares no such fields itself.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> useFileServiceInterface = field("useFileServiceInterface",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> useSlaveServer = field("useSlaveServer", simpleType(Boolean.class));

    public static final DtoField<Integer> maxPercentDiskSpaceLimit = field("maxPercentDiskSpaceLimit",
            simpleType(Integer.class));

    public static final DtoField<Integer> minPercentDiskSpaceLimit = field("minPercentDiskSpaceLimit",
            simpleType(Integer.class));

    public static final DtoField<Integer> transferBatchSize = field("transferBatchSize", simpleType(Integer.class));

    public static final DtoField<Long> workingTimeInMinutes = field("workingTimeInMinutes", simpleType(Long.class));

    /**
     * The collection descriptor wraps the element's simple type, keeping both the List container
     * and its element class.
     */
    public static final DtoField<List<SFTPDataExchangeSettingsComplete>> externalStorageSettings = field("externalStorageSettings",
            collectionType(List.class, simpleType(SFTPDataExchangeSettingsComplete.class)));

    public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings",
            simpleType(TimerServiceSettingsComplete.class));

}
