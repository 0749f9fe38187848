/*
 * Gives a purchase order position an earlier allergen check: checked, with a date, user id 7 and
 * status true. It then shows an AllergenCheckPopUpInsert for that position in InnerPopUp2 on a
 * PopupHost. The test presses the insert's second content component, closes the popup that then
 * sits first in the host, and asserts all four check fields still hold their earlier values. The
 * static animation flag is switched on before the tests and off after them.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationProvider;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;

import java.awt.Container;
import java.sql.Timestamp;

import javax.swing.JScrollPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AllergenCheckPopUpInsertTest {

    @BeforeAll
    static void loggedIn() throws Exception {
        ScreenJobs.loggedIn();
        // as the start sets it (animation_active=true); with it off, closing a popup throws
        // in InnerPopUp2.fadeOut
        AnimationProvider.isAnimationActiv = true;
    }

    /**
     * Puts the static flag back to false once all tests of the class are done, so other test
     * classes do not inherit it.
     */
    @AfterAll
    static void animationOff() {
        AnimationProvider.isAnimationActiv = false;
    }

    /** Pressing "not ok" and cancelling the comment keeps the check recorded earlier. */
    @Test
    void cancellingTheDeviationCommentKeepsTheEarlierCheck() {
        // A fixed instant, compared later with assertEquals to show the check date was not
        // replaced.
        Timestamp checkedAt = new Timestamp(1_700_000_000_000L);
        UserLight checker = new UserLight();
        checker.setId(7L);
        PurchaseOrderPositionComplete position = new PurchaseOrderPositionComplete();
        position.setAllergenChecked(true);
        position.setAllergenCheckDate(checkedAt);
        position.setAllergenCheckUser(checker);
        position.setAllergenStatus(true);

        ScreenJobs.PopupHost host = new ScreenJobs.PopupHost(800, 600);
        AllergenCheckPopUpInsert insert = new AllergenCheckPopUpInsert("", position, false);
        InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
        popUp.setView(insert);
        popUp.showPopUp(0, 0, 400, 260, null, host, PopupType.NORMAL);

        // The insert's first child is a JScrollPane; its viewport view holds the content, and
        // child 1 of it is the button pressed here.
        Container port = (Container) ((JScrollPane) insert.getComponent(0)).getViewport().getView();
        ((Button) port.getComponent(1)).enterWasPressed();
        ((InnerPopUp2) host.getComponent(0)).hidePopUp();

        // All four fields are compared with the values set above, so a check that was cleared or
        // overwritten in any field fails.
        assertEquals(true, position.getAllergenChecked());
        assertEquals(checkedAt, position.getAllergenCheckDate());
        assertEquals(checker, position.getAllergenCheckUser());
        assertEquals(true, position.getAllergenStatus());
    }
}
