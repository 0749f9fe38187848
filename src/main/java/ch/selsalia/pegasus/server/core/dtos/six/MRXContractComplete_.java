/*
 * Metamodel for MRXContractComplete, with one typed DtoField constant per property. The name
 * strings must match the DTO's fields, and clientOId and id describe properties inherited from
 * ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MRXContractComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<String> externalVPNumber = field("externalVPNumber", simpleType(String.class));

    /**
     * An enum-typed property is described with simpleType just like a plain class.
     */
    public final static DtoField<MRXContractCategoryE> category = field("category", simpleType(MRXContractCategoryE.class));

    public final static DtoField<List<MRXSettlementEntryComplete>> settlementEntries = field("settlementEntries", collectionType(List.class, simpleType(MRXSettlementEntryComplete.class)));

    public final static DtoField<List<MRXSummaryComplete>> summaries = field("summaries", collectionType(List.class, simpleType(MRXSummaryComplete.class)));

    private MRXContractComplete_() {
    }

}
