/*
 * Checks that after setMinMaxPages(1, 5), a new PaginationPanel reports 1 as its current page.
 */
package ch.selsalia.pegasus.client.gui.utils.pagination;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PaginationPanelTest {

    @Test
    void newPagesStartOnTheFirstPage() {
        PaginationPanel pagination = new PaginationPanel();
        pagination.setMinMaxPages(1, 5);
        assertEquals(1, pagination.getCurrentPage());
    }
}
