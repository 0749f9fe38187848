/*
 * Tests the three-way-match screen. One test passes the data handler, the registered search
 * algorithm, the name attribute and two names to ScreenJobs.roundTrip. The other builds the
 * specification details panel for a light record with a creation user, then walks the panel's
 * component tree looking for a TextLabel that shows that user's name.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.GuddThreeWayMatchSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GuddThreeWayMatchAccess;

import java.awt.Component;
import java.awt.Container;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GuddThreeWayMatchModuleJobTest {

    @BeforeAll
    static void standIn() {
        // Runs once before every test in the class.
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        // The two strings are the values that roundTrip is given for the name attribute.
        ScreenJobs.roundTrip(new GuddThreeWayMatchModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(GuddThreeWayMatchSearchAlgorithm.class),
                GuddThreeWayMatchComplete_.name, "Gudd March", "Gudd April");
    }

    /** An opened record shows the user who imported it. */
    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void theImportUserIsShown() throws Exception {
        ScreenJobs.loggedIn();
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getViewSettingsUnCached();
        UserLight user = new UserLight();
        // The user gets an empty ContactComplete along with the user name that the panel is
        // expected to show.
        user.setContact(new ContactComplete());
        user.setUserName("importer7");
        GuddThreeWayMatchLight record = new GuddThreeWayMatchLight();
        record.setCreationUser(user);
        Node<GuddThreeWayMatchLight> node = ScreenJobs.node(record);
        // The row editor wraps a row model over the record's node, and the RDProvider applies the
        // current user's rights for this module.
        SpecificationDetailsPanel panel = new SpecificationDetailsPanel(
                new RowEditor<GuddThreeWayMatchLight>(new RowModel<GuddThreeWayMatchLight>(null, false, (Node) node)),
                new RDProvider(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                        GuddThreeWayMatchAccess.MODULE_GUDD_THREE_WAY_MATCH));
        panel.setNode(node);
        assertTrue(shows(panel, "importer7"));
    }

    /**
     * Depth-first search: returns true at the first TextLabel whose text equals the given string
     * exactly, searches inside each child that is a Container, and returns false when nothing
     * matches, including for a container with no children.
     */
    private static boolean shows(Container c, String text) {
        for (Component child : c.getComponents()) {
            if ((child instanceof TextLabel && text.equals(((TextLabel) child).getText()))
                    || (child instanceof Container && shows((Container) child, text))) {
                return true;
            }
        }
        return false;
    }
}
