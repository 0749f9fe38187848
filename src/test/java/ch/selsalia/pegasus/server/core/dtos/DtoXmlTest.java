package ch.selsalia.pegasus.server.core.dtos;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.FlightHandlingCostConfigurationComplete;

import java.io.StringWriter;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.Marshaller;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Writes DTOs as XML with the jakarta binding runtime, as the service endpoints do.
 */
class DtoXmlTest {

    private static JAXBContext context;

    @BeforeAll
    static void context() throws Exception {
        context = JAXBContext.newInstance(ADTO.class);
    }

    private static String xml(Object dto) throws Exception {
        Marshaller marshaller = context.createMarshaller();
        StringWriter out = new StringWriter();
        marshaller.marshal(dto, out);
        return out.toString();
    }

    /** A flight's handling cost configuration is written without its flight and keeps it. */
    @Test
    void aFlightHandlingCostConfigurationIsWrittenAndKeepsItsFlight() throws Exception {
        FlightReference flight = new FlightReference(7L);
        FlightHandlingCostConfigurationComplete configuration = new FlightHandlingCostConfigurationComplete();
        configuration.setFlight(flight);
        configuration.setFlightId(7L);
        configuration.setAmount(3);

        String xml = xml(configuration);

        assertTrue(xml.contains("flightId=\"7\"") && xml.contains("amount=\"3\""), xml);
        assertSame(flight, configuration.getFlight());
    }
}
