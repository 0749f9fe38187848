package ch.selsalia.pegasus.server.core.dtos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ADTOTest {

    /** Two copies of an unsaved item, known by its client id alone, are one entry of a set. */
    @Test
    void unsavedCopiesWithOneClientIdAreOneSetEntry() {
        Set<BasicArticleLight> items = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            BasicArticleLight item = new BasicArticleLight();
            item.setClientOId(7L);
            items.add(item);
        }
        assertEquals(1, items.size());
    }
}
