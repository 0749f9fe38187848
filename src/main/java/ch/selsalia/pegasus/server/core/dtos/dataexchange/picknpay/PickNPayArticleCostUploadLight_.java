/*
 * Field descriptors for the light article cost upload: the two Long identifiers and the transfer
 * properties from transferDate through processed, each built with simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PickNPayArticleCostUploadLight_ extends DtoModelFactory {

        public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

        public static final DtoField<Long> id = field("id", simpleType(Long.class));

        public static final DtoField<Timestamp> transferDate = field("transferDate", simpleType(Timestamp.class));

        public static final DtoField<PickNPayTransferTypeE> transferType = field("transferType",
                simpleType(PickNPayTransferTypeE.class));

        /**
         * transferFile is described by the file DTO type PegasusFileComplete, and transferUser by
         * UserLight.
         */
        public static final DtoField<PegasusFileComplete> transferFile = field("transferFile",
                simpleType(PegasusFileComplete.class));

        public static final DtoField<UserLight> transferUser = field("transferUser", simpleType(UserLight.class));

        public static final DtoField<String> name = field("name", simpleType(String.class));

        /**
         * valid and processed are Boolean wrappers, so each may be null, true or false.
         */
        public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

        public static final DtoField<Boolean> processed = field("processed", simpleType(Boolean.class));

        /**
         * There is no articles descriptor here, so code that needs the lines must use the Complete
         * metamodel.
         */
        private PickNPayArticleCostUploadLight_() {
        }
}
