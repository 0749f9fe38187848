/*
 * Field descriptors for the full article cost upload: the two identifiers, the transfer data
 * (date, type, file, user, name and the valid and processed flags), and the articles list. Scalar
 * properties use simpleType. The articles list is built with collectionType, with List as the
 * container and the cost line DTO as the element type, so code reading the descriptor knows both.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class PickNPayArticleCostUploadComplete_ extends DtoModelFactory {

        public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

        public static final DtoField<Long> id = field("id", simpleType(Long.class));

        public static final DtoField<Timestamp> transferDate = field("transferDate", simpleType(Timestamp.class));

        /**
         * transferType is described as the PickNPayTransferTypeE enum, as a plain value type.
         */
        public static final DtoField<PickNPayTransferTypeE> transferType = field("transferType",
                simpleType(PickNPayTransferTypeE.class));

        public static final DtoField<PegasusFileComplete> transferFile = field("transferFile",
                simpleType(PegasusFileComplete.class));

        public static final DtoField<UserLight> transferUser = field("transferUser", simpleType(UserLight.class));

        public static final DtoField<String> name = field("name", simpleType(String.class));

        public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

        public static final DtoField<Boolean> processed = field("processed", simpleType(Boolean.class));

        /**
         * This is the only descriptor missing from the light upload metamodel; that list is the
         * whole difference between the two.
         */
        public static final DtoField<List<PickNPayArticleCostArticleUploadComplete>> articles = field("articles",
                collectionType(List.class, simpleType(PickNPayArticleCostArticleUploadComplete.class)));

        /**
         * Never instantiated.
         */
        private PickNPayArticleCostUploadComplete_() {
        }
}
