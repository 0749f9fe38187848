package ch.selsalia.pegasus.server.core.dtos.six;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MRXTransactionAttributeTypeETest {

    /** The transaction net amount is found under its element name, like the other amounts. */
    @Test
    void theTransactionNetAmountIsFoundByItsElementName() {
        assertEquals(MRXTransactionAttributeTypeE.TRX_NET_SC, MRXTransactionAttributeTypeE.NET_SC.getTypeForElement("aTrxNetSC"));
    }
}
