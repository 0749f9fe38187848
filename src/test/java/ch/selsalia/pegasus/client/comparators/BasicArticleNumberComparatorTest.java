/*
 * Checks that BasicArticleNumberComparator orders articles by ascending number and that it throws
 * on a missing number instead of placing it.
 */
package ch.selsalia.pegasus.client.comparators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BasicArticleNumberComparatorTest {

    /**
     * Sets only the number, so the number is all the comparator can use.
     */
    private static BasicArticleLight article(Integer number) {
        BasicArticleLight a = new BasicArticleLight();
        a.setNumber(number);
        return a;
    }

    @Test
    void articlesSortByNumber() {
        List<BasicArticleLight> list = new ArrayList<>(List.of(article(30), article(4), article(12)));
        list.sort(new BasicArticleNumberComparator());
        // The input 30, 4, 12 must come out as 4, 12, 30.
        assertEquals(List.of(4, 12, 30), list.stream().map(BasicArticleLight::getNumber).toList());
    }

    @Test
    void anArticleWithoutNumberCannotBeOrdered() {
        // The null number is on the left side of the comparison.
        assertThrows(NullPointerException.class, () -> new BasicArticleNumberComparator().compare(article(null), article(1)));
    }
}
