/*
 * Metamodel for MRXBusinessPartComplete, with one typed DtoField constant per property. The name
 * strings must match the DTO's field names, and clientOId and id describe properties inherited
 * from ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MRXBusinessPartComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<String> partId = field("partId", simpleType(String.class));

    public final static DtoField<MRXAddressComplete> address = field("address", simpleType(MRXAddressComplete.class));

    public final static DtoField<String> branchOffice = field("branchOffice", simpleType(String.class));

    /**
     * List-valued properties are described with collectionType over List and the element class.
     */
    public final static DtoField<List<MRXContractComplete>> contracts = field("contracts", collectionType(List.class, simpleType(MRXContractComplete.class)));

    public final static DtoField<List<MRXSummaryComplete>> summaries = field("summaries", collectionType(List.class, simpleType(MRXSummaryComplete.class)));

    private MRXBusinessPartComplete_() {
    }

}
