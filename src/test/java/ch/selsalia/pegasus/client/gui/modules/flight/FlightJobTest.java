/*
 * Exercises the flight module against services prepared once in pointAtStandIn: creating,
 * reloading and updating a flight; syncing std, sta and the flight codes from the legs; the HUD
 * mapping for one action; spreading manual sales over trays; sorting returns-count products; and
 * committing seal definitions. The flight helper builds an open flight with two legs, the first
 * being the std leg and the second the sta leg. sealDefinition builds a seal panel for such a
 * flight after loading settings, seal types and colours and registering the flight seals as the
 * SealedEQs affix. Tests that add that affix or a colour remove them again, so later tests start
 * without them.
 */
package ch.selsalia.pegasus.client.gui.modules.flight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SealDefinitionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.manualsales.ManualSalesSubModule;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.toolkits.FlightToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountDeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FlightJobTest {

    @BeforeAll
    static void pointAtStandIn() throws Exception {
        StandInSettings.apply();
        // as the login does: the system settings are loaded once and kept for the client
        INodeCreator.setDefaultImpl(new DTONodeCreator());
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
    }

    /**
     * Builds an OPEN flight with outbound and inbound codes, std and sta parsed from ISO local
     * date-times, and two legs numbered 1 and 2; leg 1 becomes the std leg and leg 2 the sta leg.
     */
    private static FlightComplete flight(String std, String sta) {
        FlightComplete flight = new FlightComplete();
        flight.setFlightState(FlightStateE.OPEN);
        flight.setOutboundCode("LX 1610");
        flight.setInboundCode("LX 1611");
        flight.setStd(Timestamp.valueOf(LocalDateTime.parse(std)));
        flight.setSta(Timestamp.valueOf(LocalDateTime.parse(sta)));
        List<FlightLegComplete> legs = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            FlightLegComplete leg = new FlightLegComplete();
            leg.setNumber(i);
            // The suffix i - 1 gives flight numbers ending 2610 for leg 1 and 2611 for leg 2,
            // which differ from the flight's own codes, so the sync test can see the codes change.
            leg.setFlightNo("LX 261" + (i - 1));
            legs.add(leg);
        }
        flight.setLegs(legs);
        flight.setStdLeg(legs.get(0));
        flight.setStaLeg(legs.get(1));
        return flight;
    }

    @Test
    void createdFlightLoadsBackAndTakesItsChange() throws Exception {
        FlightServiceManager flights = ServiceManagerRegistry.getService(FlightServiceManager.class);
        // create takes the flight, an empty list wrapper and null, and returns a node whose value
        // is the saved flight with its new id.
        FlightComplete saved = flights.create(flight("2026-12-18T07:30", "2026-12-18T16:00"), new ListWrapper<>(), null)
                .getValue();
        assertNotNull(saved.getId());

        FlightComplete loaded = flights.getFlight(new FlightReference(saved.getId())).getValue();
        assertEquals(2, loaded.getLegs().size());
        loaded.setOutboundCode("LX 1620");
        // The update is called with an empty list wrapper and four false flags; the reload that
        // follows shows whether the changed outbound code was stored.
        flights.update(loaded, new ListWrapper<>(), false, false, false, false);
        assertEquals("LX 1620", flights.getFlight(new FlightReference(saved.getId())).getValue().getOutboundCode());
    }

    @Test
    void legTimesMoveStdAndStaOnTheirOwnDay() {
        FlightComplete flight = flight("2026-12-18T07:30", "2026-12-18T16:00");
        // Only the std leg gets a time: 09:15 replaces the 07:30 departure while the day stays the
        // same.
        flight.getStdLeg().setFlightTime(Time.valueOf("09:15:00"));
        flight.getStaLeg().setFlightTime(null);
        FlightToolkit.syncStdStaAndLegTime(flight);
        assertEquals(Timestamp.valueOf("2026-12-18 09:15:00"), flight.getStd());
        // a leg without a time leaves the flight's time as it is
        assertEquals(Timestamp.valueOf("2026-12-18 16:00:00"), flight.getSta());
    }

    @Test
    void legFlightNumbersBecomeTheFlightCodesUnlessEmpty() {
        FlightComplete flight = flight("2026-12-18T07:30", "2026-12-18T16:00");
        // Clearing the sta leg's number sets up the empty case; the std leg still carries the
        // number ending 2610 from the helper.
        flight.getStaLeg().setFlightNo(null);
        FlightToolkit.syncInOutCodeAndLegCode(flight);
        assertEquals("LX 2610", flight.getOutboundCode());
        // a leg without a flight number leaves the flight's code as it is
        assertEquals("LX 1611", flight.getInboundCode());
    }

    @Test
    void flightRowRetailInMotionResolveOpensTheFlightResolveTool() {
        assertEquals("ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.resolve.ActionResolveRiMData",
                HUDToolkit.getScreenClassForInvoker(FlightAccess.ACTION_FLIGHT_RETAIL_IN_MOTION_RESOLVE_DATA));
    }

    @Test
    void manualSalesAreSpreadOverTheTraysByLoadTimesConversionFactor() throws Exception {
        // The sub-module is used with a logged-in client, so the login runs before the screen is
        // built.
        ScreenJobs.loggedIn();
        ProductVariantLight variant = new ProductVariantLight();
        variant.setCategory(new ProductCategoryLight());
        ProductComplete product = new ProductComplete();
        product.setCurrentVariant(variant);
        ReturnsCountEquipmentComplete equipment = new ReturnsCountEquipmentComplete();
        List<ReturnsCountProductComplete> trays = new ArrayList<>();
        // Two trays hold the same product, with loads 3 and 5, conversion factor 2 and 4 machine
        // sales each, so together they report 8 machine sales.
        for (int load : new int[] { 3, 5 }) {
            ReturnsCountProductComplete p = new ReturnsCountProductComplete();
            p.setProduct(product);
            p.setConversionFactor(2);
            p.setCalculatedDeliveredAmount(load);
            p.setMachineSalesAmount(4);
            ReturnsCountDeliverySpaceComplete space = new ReturnsCountDeliverySpaceComplete();
            space.getProducts().add(p);
            equipment.getDeliverySpaces().add(space);
            trays.add(p);
        }
        ReturnsCountFlightComplete rc = new ReturnsCountFlightComplete();
        rc.setEquipments(new ArrayList<>(List.of(equipment)));

        ManualSalesSubModule screen = new ManualSalesSubModule();
        screen.flightNode = ScreenJobs.node(rc);
        // createView builds the screen's rows from the equipments child of the returns-count node;
        // updateProductsBeforeSaving then spreads the sales over the trays in place.
        screen.createView(screen.flightNode.getChildNamed("equipments"));
        screen.updateProductsBeforeSaving();
        // 8 machine sales: the first tray holds 3 x 2 = 6 of them, the second the other 2
        assertEquals(6, trays.get(0).getMachineSalesAmount());
        assertEquals(2, trays.get(1).getMachineSalesAmount());
    }

    @Test
    void returnsCountProductsSortWholeCustomerNumbersBeforeOthers() {
        List<ReturnsCountProductComplete> products = new ArrayList<>();
        // "10" and "9" are whole numbers and "1A" is not; plain string order would give "10",
        // "1A", "9".
        for (String number : new String[] { "10", "1A", "9" }) {
            ProductVariantLight variant = new ProductVariantLight();
            variant.setCustomerProductNumber(number);
            ProductComplete product = new ProductComplete();
            product.setCurrentVariant(variant);
            ReturnsCountProductComplete p = new ReturnsCountProductComplete();
            p.setProduct(product);
            products.add(p);
        }
        Collections.sort(products);
        List<String> sorted = new ArrayList<>();
        for (ReturnsCountProductComplete p : products) {
            sorted.add(p.getProduct().getCurrentVariant().getCustomerProductNumber());
        }
        // The whole numbers compare by value, so 9 comes before 10, and the non-numeric 1A follows
        // both.
        assertEquals(List.of("9", "10", "1A"), sorted);
    }

    /**
     * The seal definition of an open flight of a customer who predefines seals per equipment,
     * with the seals the flight holds (the affix the flight screen loads).
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static SealDefinitionDetailsPanel sealDefinition(FlightSealsComplete flightSeals) throws Exception {
        // The RDProvider below reads the current user, so the login has to run first.
        ScreenJobs.loggedIn();
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getViewSettingsUnCached();
        // the choices the flight screen loads before it opens a flight
        StaticEnumServiceManager.getAllSealTypes();
        ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ColorComplete.class);
        Node sealedEqs = ScreenJobs.node(flightSeals);
        sealedEqs.setName("SealedEQs");
        // Any SealedEQs affix left by an earlier test is removed before the new one is added, so
        // the panel reads this test's flight seals.
        NodeToolkit.removeAffixNamed("SealedEQs");
        NodeToolkit.addAffix(sealedEqs);
        CustomerLight customer = new CustomerLight();
        customer.setPredefineSealsForEquipments(true);
        FlightComplete flight = flight("2026-12-18T07:30", "2026-12-18T16:00");
        flight.setCustomer(customer);
        Node node = ScreenJobs.node(flight);
        // The row editor wraps a row model over the flight node, and the RDProvider applies the
        // current user's rights for the flight module.
        SealDefinitionDetailsPanel panel = new SealDefinitionDetailsPanel(
                new RowEditor<FlightLight>(new RowModel<FlightLight>(null, false, node)),
                new RDProvider(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                        FlightAccess.MODULE_FLIGHT));
        panel.setNode(node);
        return panel;
    }

    /**
     * Builds seals for a trolley whose equipment type needs two seals; no seals are filled in yet.
     */
    private static EquipmentSealsComplete trolley() {
        GalleyEquipmentTypeComplete type = new GalleyEquipmentTypeComplete();
        type.setNumberOfSeals(2);
        GalleyEquipmentLight trolley = new GalleyEquipmentLight();
        trolley.setEquipmentType(type);
        EquipmentSealsComplete onTrolley = new EquipmentSealsComplete();
        onTrolley.setEquipment(trolley);
        return onTrolley;
    }

    /** The seals saved on a trolley come back as a row, and saving again keeps them on it. */
    @Test
    void savedEquipmentSealsAreKeptWhenTheSealDefinitionIsCommittedAgain() throws Exception {
        EquipmentSealsComplete onTrolley = trolley();
        List<SealComplete> seals = new ArrayList<>();
        // Two OUTBOUND seals with sequence numbers 0 and 1 and predefined numbers 500 and 501.
        for (int door = 0; door < 2; door++) {
            SealComplete seal = new SealComplete();
            seal.setColor(new ColorComplete());
            seal.setType(SealTypeE.OUTBOUND);
            seal.setSequenceNumber(door);
            seal.setPredefinedNumber(500 + door);
            seals.add(seal);
        }
        onTrolley.getSeals().put(SealTypeE.OUTBOUND, seals);
        FlightSealsComplete flightSeals = new FlightSealsComplete();
        flightSeals.getEquipments().add(onTrolley);
        // Commits right after the panel is built, without editing any row, so the saved seals must
        // pass through the panel's rows unchanged.
        sealDefinition(flightSeals).commitParagraph();
        // The affix is removed before the assertions, so a failing assertion still leaves no affix
        // for the next test.
        NodeToolkit.removeAffixNamed("SealedEQs");
        // The list must still hold exactly this one equipment object: the commit neither replaced
        // it nor added a second entry.
        assertEquals(List.of(onTrolley), flightSeals.getEquipments());
        // The numbers are sorted before comparing, so the check does not depend on the order in
        // which the rows were saved back.
        assertEquals(List.of(500, 501), onTrolley.getSeals().get(SealTypeE.OUTBOUND).stream()
                .map(SealComplete::getPredefinedNumber).sorted().toList());
    }

    /** A row added for the trolley's seals is saved with the colour it shows. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void anAddedSealRowIsCommittedWithItsColour() throws Exception {
        EquipmentSealsComplete onTrolley = trolley();
        FlightSealsComplete flightSeals = new FlightSealsComplete();
        flightSeals.getEquipments().add(onTrolley);
        SealDefinitionDetailsPanel panel = sealDefinition(flightSeals);
        // a colour of the master data, which a new row shows first
        ColorComplete red = new ColorComplete();
        red.setName("red");
        // getAllCached returns the cached colour node, so the child inserted at position 0 becomes
        // the first colour that a new row offers.
        Node colours = ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ColorComplete.class);
        Node redNode = ScreenJobs.node(red);
        colours.addChild(redNode, 0);
        // Adds a seal row through the panel's add action; the row is only in place once the Swing
        // queue has run.
        panel.addButtonPressed(0, 0, null);
        // the table adds the row on the Swing thread
        SwingUtilities.invokeAndWait(() -> { });
        panel.commitParagraph();
        // Red is taken out of the cached colours again after the commit, so other tests see the
        // original list.
        colours.removeChild(redNode, 0);
        NodeToolkit.removeAffixNamed("SealedEQs");
        // Two INBOUND seals are expected, matching the two seals the trolley's type sets, and each
        // carries the first colour offered, red.
        assertEquals(List.of(red, red), onTrolley.getSeals().get(SealTypeE.INBOUND).stream()
                .map(SealComplete::getColor).toList());
    }
}
