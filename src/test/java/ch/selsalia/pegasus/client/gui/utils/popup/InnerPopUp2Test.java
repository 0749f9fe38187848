package ch.selsalia.pegasus.client.gui.utils.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InnerPopUp2Test {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    /** A host the popup can be shown in. */
    private static class Host extends JPanel implements PopupContainer {
        private static final long serialVersionUID = 1L;

        Host() {
            super(null);
            setSize(1000, 550);
        }

        @Override
        public void showShadow() {
        }

        @Override
        public void hideShadow() {
        }
    }

    /**
     * Near the right and bottom edges only the west fallback fits; the arrow stays on the invoker
     * point, so the popup is shifted up just enough to end at the host's bottom edge.
     */
    @Test
    void westFallbackShiftsThePopupOnlyByTheOverflow() {
        Host host = new Host();
        InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
        popUp.setView(new TextListPopUpInsert(List.of("a")));
        popUp.showPopUp(950, 500, 300, 200, null, host);
        assertEquals(SwingConstants.WEST, popUp.getCurrentState());
        // its bottom edge is at the host's bottom edge (within the rounding of half the height)
        assertEquals(host.getHeight(), popUp.getY() + popUp.getHeight(), 1);
    }
}
