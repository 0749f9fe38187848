package ch.selsalia.pegasus.server.core.dtos.tracking;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class SealCompleteTest {

    /** A seal without a door (no sequence number) goes into a set, as seal definitions do. */
    @Test
    void sealWithoutSequenceNumberGoesIntoASet() {
        SealComplete seal = new SealComplete();
        seal.setSealNumber(100);
        assertEquals(1, new HashSet<>(List.of(seal)).size());
    }
}
