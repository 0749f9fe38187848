/*
 * Saves a new user through the driver data handler and checks what the handler changes along the
 * way. The saved user must be a driver, must not be a mobile user, must have no module rights, and
 * must have ScreenJobs.HOME as default location. The user is then found by the user search and
 * saved again with a changed last name, which must come back on the edited node.
 */
package ch.selsalia.pegasus.client.gui.modules.driver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.search.PegasusUserSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class DriverModuleDataHandlerTest {

    /**
     * The handler is created per test instance and shared by the create and update steps of the
     * single test.
     */
    private final DriverModuleDataHandler handler = new DriverModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void aNewDriverIsSavedAsDriverOnlyWithoutModulesAtTheUsersLocationAndSavedAgain() throws Exception {
        UserComplete driver = new UserComplete();
        driver.setUserName("driver.tom");
        ContactComplete contact = new ContactComplete();
        contact.setFirstName("Tom");
        contact.setLastName("Huber");
        driver.setContact(contact);
        // The mobile flag is set and a module right is added on purpose, so the assertions below
        // show that the handler resets both.
        driver.setMobileUser(true);
        driver.getModules().add(new ModuleAccessRightComplete());
        Node<UserComplete> node = ScreenJobs.node(driver);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        // The saved user is read from node, so the checks rely on createNewData writing its result
        // back into the node it was given.
        UserComplete saved = node.getValue();
        assertNotNull(saved.getId());
        assertEquals(Boolean.TRUE, saved.getDriverUser());
        assertEquals(Boolean.FALSE, saved.getMobileUser());
        assertTrue(saved.getModules().isEmpty());
        assertEquals(ScreenJobs.HOME, saved.getDefaultLocation());

        List<UserLight> found = ScreenJobs.search(new PegasusUserSearchConfiguration());
        // anyMatch passes if any result has the saved id, whatever else the search returns.
        assertTrue(found.stream().anyMatch(u -> saved.getId().equals(u.getId())));

        saved.getContact().setLastName("Huber-Meier");
        // The raw cast lets a node built from a UserComplete be handed to updateData as a node of
        // UserReference.
        Node<UserReference> edited = (Node) ScreenJobs.node(saved);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Huber-Meier", ((UserComplete) edited.getValue()).getContact().getLastName());
    }
}
