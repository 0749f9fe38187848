/*
 * Tests the user administration data handler and the rights editors. In the first test, one shared
 * handler takes a new user through create, search, reopen and update, with each step run through
 * ScreenJobs and its result read back from the node it changed. Two tests drive FieldsDefinition
 * and SmartDefinition against a ModuleAccessRightComplete wrapped in a node, then commit the node
 * and inspect the right it holds. The last test reads the registered module definitions from the
 * user service and looks for the radar module's flight details action.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils.FieldsDefinition;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils.SmartDefinition;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RadarAccess;
import ch.selsalia.pegasus.server.core.dtos.search.PegasusUserSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class UserAdminModuleDataHandlerTest {

    /**
     * Built with 0 and null. JUnit 5 creates a new test instance for each test method by default,
     * so each test gets a fresh handler.
     */
    private final UserAdminModuleDataHandler handler = new UserAdminModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newUserIsCreatedWithItsPasswordFoundOpenedAndSavedAgain() throws Exception {
        UserComplete user = new UserComplete();
        user.setUserName("jdoe");
        user.setContact(new ContactComplete());
        user.getContact().setFirstName("Jane");
        // The user starts with a user name and a contact first name but no id; the id is checked
        // after creation.
        Node<UserComplete> node = ScreenJobs.node(user);
        // the password field of the editor
        Node<String> pwd = new Node<>();
        // The password is not set on the DTO. It is attached as a child node named
        // DtoFieldConstants.pwd1 with index 0, and the handler is given that node tree.
        pwd.setName(DtoFieldConstants.pwd1);
        pwd.setValue("secret", 0);
        node.addChild(pwd, 0L);
        // ScreenJobs.run runs the handler call with the listener it passes in. The test then reads
        // the created user back from the same node, so createNewData must leave the saved DTO,
        // with its new id, in the node.
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        UserComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // The search uses an empty configuration, and the test only needs the new id to be
        // somewhere in the results. Other users already in the store do not break it.
        List<UserLight> found = ScreenJobs.search(new PegasusUserSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // A list row is imitated by a light DTO that carries only the id. After
        // reloadDataBeforeOpening the node holds the complete DTO, hence the cast to UserComplete
        // below.
        UserLight row = new UserLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        UserComplete again = (UserComplete) opened.getValue();
        assertEquals("jdoe", again.getUserName());
        assertEquals("Jane", again.getContact().getFirstName());
        // The edit goes through a new node wrapping the reloaded DTO, and the update's result is
        // read from that node.
        again.setUserName("jdoe2");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("jdoe2", ((UserComplete) edited.getValue()).getUserName());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void selectingAllFieldRightsTwiceStoresEachRightOnce() throws Exception {
        // One plain field and one list field. The expected count below depends on this split.
        ModuleDefinitionComplete module = new ModuleDefinitionComplete();
        DataFieldDefinitionComplete plain = new DataFieldDefinitionComplete();
        plain.setName("price");
        plain.setIsList(false);
        DataFieldDefinitionComplete list = new DataFieldDefinitionComplete();
        list.setName("lines");
        list.setIsList(true);
        module.getFieldRights().add(plain);
        module.getFieldRights().add(list);
        ModuleAccessRightComplete right = new ModuleAccessRightComplete();
        right.setModule(module);
        Node node = ScreenJobs.node(right);
        // The editor gets its rights provider from the same right that the node wraps, and is
        // bound to that node as its master node.
        FieldsDefinition fields = new FieldsDefinition(new RDProvider(right, true));
        fields.setMasterNode(node);

        // The second selectAll must not add the same rights again: 1 right for the plain field
        // plus 4 for the list field gives 5, and a duplicate pass would give 10.
        fields.selectAll();
        fields.selectAll();
        // commitThis is called before reading, so the assertion checks the right as committed into
        // the node.
        node.commitThis(ModuleAccessRightComplete.class);
        // WRITE for the plain field, ADD, CHANGEORDER, REMOVE and WRITE for the list field
        assertEquals(5, ((ModuleAccessRightComplete) node.getValue()).getFieldAccessRights().size());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void revokingThePreferredSubModuleClearsThePreference() throws Exception {
        // The module offers one PRINT submodule, which is both granted and set as the preferred
        // submodule.
        ModuleDefinitionComplete module = new ModuleDefinitionComplete();
        SubModuleDefinitionComplete print = new SubModuleDefinitionComplete();
        print.setInvokingName("print");
        print.setDisplayName("Print");
        print.setType(SubModuleTypeE.PRINT);
        module.getSubModules().add(print);
        SubModuleAccessRightComplete granted = new SubModuleAccessRightComplete();
        granted.setModule(print);
        ModuleAccessRightComplete right = new ModuleAccessRightComplete();
        right.setModule(module);
        right.getSubModules().add(granted);
        right.setPreferredSubModule(granted);
        Node node = ScreenJobs.node(right);
        SmartDefinition smarts = new SmartDefinition(new RDProvider(right, true));
        smarts.setMasterNode(node);

        // Deselecting everything removes the only grant. The test also requires the preference
        // that pointed at that grant to be cleared, so the saved right never prefers a submodule
        // it no longer grants.
        smarts.deselectAll();
        node.commitThis(ModuleAccessRightComplete.class);
        ModuleAccessRightComplete saved = (ModuleAccessRightComplete) node.getValue();
        assertTrue(saved.getSubModules().isEmpty());
        assertNull(saved.getPreferredSubModule());
    }

    @Test
    void userRightsOffersTheRadarsFlightDetails() throws Exception {
        // Finds the module whose invoking name equals the radar identifier. If no such module is
        // registered, get() throws NoSuchElementException and the test fails.
        ModuleDefinitionComplete radar = ServiceManagerRegistry.getService(UserServiceManager.class).getAllRegisteredModules()
                .getList().stream().filter(m -> RadarAccess.MODULE_RADAR.getIdentifier().equals(m.getInvokingName()))
                .findFirst().get();
        // At least one of the radar module's submodules must have the flight details action's
        // identifier as its invoking name.
        assertTrue(radar.getSubModules().stream()
                .anyMatch(s -> RadarAccess.ACTION_FLIGHT_DETAILS.getIdentifier().equals(s.getInvokingName())));
    }
}
