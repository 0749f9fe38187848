package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.update;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.panels.DateDurationPanelInt;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

import java.awt.Component;
import java.awt.Container;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UpdatePaxForecastComponentTest {

    @BeforeAll
    static void standIn() throws Exception {
        ScreenJobs.standIn();
        ScreenJobs.loggedIn();
        ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
    }

    /** A historic update searching within 0 days fails validation; the next OK must validate again, not process. */
    @Test
    void okAfterAFailedValidationValidatesAgain() {
        var component = new UpdatePaxForecastComponent(null) {
            int state() {
                return currentState;
            }
        };
        // the forecast type starts on historic; the search duration is set to 0
        find(find(component, DateDurationPanelInt.class), NumberTextField.class).setText("0");
        component.enterPressed(PopupAction.OK_FOREGROUND);
        // still in the validating state 3, not in the processing state 7
        assertEquals(3, component.state());
    }

    private static <T> T find(Container parent, Class<T> type) {
        for (Component c : parent.getComponents()) {
            T found = type.isInstance(c) ? type.cast(c) : c instanceof Container ? find((Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
