package ch.selsalia.pegasus.client.gui.utils.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;

import java.util.List;

import javax.swing.SwingConstants;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InnerPopUp2Test {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    /**
     * Near the right and bottom edges only the west fallback fits; the arrow stays on the invoker
     * point, so the popup is shifted up just enough to end at the host's bottom edge.
     */
    @Test
    void westFallbackShiftsThePopupOnlyByTheOverflow() {
        ScreenJobs.PopupHost host = new ScreenJobs.PopupHost(1000, 550);
        InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
        popUp.setView(new TextListPopUpInsert(List.of("a")));
        popUp.showPopUp(950, 500, 300, 200, null, host);
        assertEquals(SwingConstants.WEST, popUp.getCurrentState());
        // its bottom edge is at the host's bottom edge (within the rounding of half the height)
        assertEquals(host.getHeight(), popUp.getY() + popUp.getHeight(), 1);
    }
}
