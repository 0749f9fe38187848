/*
 * Declares one typed field descriptor per property of a store import record, so other code can
 * refer to those properties by constant rather than by string. Each constant pairs a property
 * name, always spelled the same as the constant itself, with a type descriptor built by simpleType
 * from the DtoModelFactory base. The class only holds these constants and is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class MigrosStoreImportLight_ extends DtoModelFactory {

        /**
         * clientOId and id are both Long identifiers and come first, before the record's own
         * properties.
         */
        public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

        public static final DtoField<Long> id = field("id", simpleType(Long.class));

        public static final DtoField<MigrosDataTypeE> dataType = field("dataType", simpleType(MigrosDataTypeE.class));

        public static final DtoField<PegasusFileComplete> associatedFile = field("associatedFile", simpleType(PegasusFileComplete.class));

        public static final DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

        public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

        public static final DtoField<Boolean> validity = field("validity", simpleType(Boolean.class));

        public static final DtoField<String> name = field("name", simpleType(String.class));

        /**
         * The Boolean descriptors from processed onward describe status flags; as wrapper types,
         * their values may be null as well as true or false.
         */
        public static final DtoField<Boolean> processed = field("processed", simpleType(Boolean.class));

        public static final DtoField<Boolean> orderAvisGenerated = field("orderAvisGenerated", simpleType(Boolean.class));

        public static final DtoField<Boolean> invoiceGenerated = field("invoiceGenerated", simpleType(Boolean.class));

        public static final DtoField<Boolean> invoiceSent = field("invoiceSent", simpleType(Boolean.class));

        public static final DtoField<Boolean> manualInvoice = field("manualInvoice", simpleType(Boolean.class));

        public static final DtoField<Boolean> creditNoteGenerated = field("creditNoteGenerated", simpleType(Boolean.class));

        public static final DtoField<Boolean> removeOrphans = field("removeOrphans", simpleType(Boolean.class));

        /**
         * The private constructor blocks instances, because only the static constants are ever
         * used.
         */
        private MigrosStoreImportLight_() {
        }
}
