package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic.Toolkit;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import org.junit.jupiter.api.Test;

/** The galley configurator's save refuses an aircraft whose galleys reuse position codes. */
class AircraftValidationTest {

    private static StowagePositionComplete position(String code) {
        StowagePositionComplete position = new StowagePositionComplete();
        position.setCode(code);
        return position;
    }

    private static GalleyComplete galley(String code, List<String> alternatives, List<String> defaults) {
        StowagePositionSpecificationComplete spec = new StowagePositionSpecificationComplete();
        spec.setAlternativePositions(new ArrayList<>(alternatives.stream().map(AircraftValidationTest::position).toList()));
        spec.setDefaultPositions(new ArrayList<>(defaults.stream().map(AircraftValidationTest::position).toList()));
        GalleyComplete galley = new GalleyComplete();
        galley.setCode(code);
        galley.setStowagePositionSpecifications(new ArrayList<>(List.of(spec)));
        return galley;
    }

    @Test
    void positionCodesAreUniqueWithinAGalleyAndTheLooseEquipmentCodeIsReserved() {
        INodeCreator.setDefaultImpl(new DTONodeCreator());
        GalleyEquipmentTypeComplete loose = new GalleyEquipmentTypeComplete();
        loose.setCode("CO");
        SystemSettingsComplete settings = new SystemSettingsComplete();
        settings.setLooseEquipmentType(loose);
        Node<SystemSettingsComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(settings, false, false);
        node.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SystemSettingsComplete.class));
        Node<SystemSettingsComplete> before = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        NodeToolkit.addAffix(node);
        try {
            AircraftComplete aircraft = new AircraftComplete();
            aircraft.getGalleys().add(galley("G1", List.of("A1"), List.of("A2")));
            aircraft.getGalleys().add(galley("G2", List.of("A1"), List.of("A2")));
            assertEquals(0, Toolkit.isAircraftValid(aircraft).size());

            aircraft.getGalleys().add(galley("G3", List.of("A1", "CO"), List.of("A1", "CO")));
            assertEquals(List.of("Galley G3 default A1", "reserved", "reserved"),
                    Toolkit.isAircraftValid(aircraft).stream()
                            .map(o -> o.getMessage().contains("'CO' is a reserved") ? "reserved" : o.getMessage())
                            .sorted().toList());
        } finally {
            NodeToolkit.removeAffix(node);
            if (before != null) {
                NodeToolkit.addAffix(before);
            }
        }
    }
}
