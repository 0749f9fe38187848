/*
 * Field descriptors for the full article data import: the two identifiers, the transfer data
 * (date, type, file, user, name and the valid and processed flags), and the articles list. Scalar
 * properties use simpleType. The articles list uses collectionType, with List as the container and
 * the imported article line DTO as the element, so code reading it knows both levels.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class PickNPayArticleImportComplete_ extends DtoModelFactory {

        public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

        public static final DtoField<Long> id = field("id", simpleType(Long.class));

        public static final DtoField<Timestamp> transferDate = field("transferDate", simpleType(Timestamp.class));

        public static final DtoField<PickNPayTransferTypeE> transferType = field("transferType",
                simpleType(PickNPayTransferTypeE.class));

        public static final DtoField<PegasusFileComplete> transferFile = field("transferFile",
                simpleType(PegasusFileComplete.class));

        public static final DtoField<UserLight> transferUser = field("transferUser", simpleType(UserLight.class));

        public static final DtoField<String> name = field("name", simpleType(String.class));

        public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

        public static final DtoField<Boolean> processed = field("processed", simpleType(Boolean.class));

        /**
         * This is the one descriptor missing from the light import metamodel, and it is the only
         * difference between the two.
         */
        public static final DtoField<List<PickNPayArticleDataArticleImportComplete>> articles = field("articles",
                collectionType(List.class, simpleType(PickNPayArticleDataArticleImportComplete.class)));

        /**
         * Never instantiated.
         */
        private PickNPayArticleImportComplete_() {
        }
}
