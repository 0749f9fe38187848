/*
 * Marshals several DTOs to XML strings through one binding context and checks by substring search
 * that chosen fields appear as attributes or elements. Classes not passed to the context, such as
 * the customer and the flight handling cost configuration, are marshalled through the same
 * context. Two tests also check by identity that writing leaves the object references held by the
 * DTO in place.
 */
package ch.selsalia.pegasus.server.core.dtos;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissPalletsExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.FlightHandlingCostConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP050505MeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ArchiveSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.CCPConfigSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.TuiFlyDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;

import java.io.StringWriter;
import java.sql.Date;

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
        // as a service endpoint adds the classes its methods name
        context = JAXBContext.newInstance(ADTO.class, EdelweissPalletsExchangeSettingsComplete.class, OPRP050505MeasurementComplete.class,
                ArchiveSearchConfiguration.class, CCPConfigSearchConfiguration.class, TuiFlyDataImportSearchConfiguration.class);
    }

    /**
     * Creates a new marshaller from the shared context for each call and returns the whole written
     * document as one string, with no marshaller properties set.
     */
    private static String xml(Object dto) throws Exception {
        Marshaller marshaller = context.createMarshaller();
        StringWriter out = new StringWriter();
        marshaller.marshal(dto, out);
        return out.toString();
    }

    /** A flight's handling cost configuration is written without its flight and keeps it. */
    @Test
    void aFlightHandlingCostConfigurationIsWrittenAndKeepsItsFlight() throws Exception {
        // The reference id 7 matches the flight id set below, so the written id and the kept
        // reference agree.
        FlightReference flight = new FlightReference(7L);
        FlightHandlingCostConfigurationComplete configuration = new FlightHandlingCostConfigurationComplete();
        configuration.setFlight(flight);
        configuration.setFlightId(7L);
        configuration.setAmount(3);

        String xml = xml(configuration);

        // The assertion message is the XML itself, so a failure shows what was written.
        assertTrue(xml.contains("flightId=\"7\"") && xml.contains("amount=\"3\""), xml);
        // Identity, not equality, proves that marshalling neither replaced nor cleared the flight
        // reference.
        assertSame(flight, configuration.getFlight());
    }

    /** A written customer refers to its contacts by id and keeps them. */
    @Test
    void aCustomerIsWrittenAndKeepsItsContacts() throws Exception {
        ContactComplete delivery = new ContactComplete();
        delivery.setId(11L);
        ContactComplete billing = new ContactComplete();
        billing.setId(12L);
        CustomerComplete customer = new CustomerComplete();
        customer.setDeliveryContact(delivery);
        customer.setBillingContact(billing);

        String xml = xml(customer);

        // Only the delivery contact is checked in the XML, but both contacts are checked
        // afterwards by identity.
        assertTrue(xml.contains("deliveryContactId=\"11\""), xml);
        assertSame(delivery, customer.getDeliveryContact());
        assertSame(billing, customer.getBillingContact());
    }

    /** Settings and search configurations are written as root elements, their attributes as such. */
    @Test
    void settingsAndSearchConfigurationsAreRootElementsWithTheirAttributes() throws Exception {
        EdelweissPalletsExchangeSettingsComplete pallets = new EdelweissPalletsExchangeSettingsComplete();
        pallets.setActive(true);
        String xml = xml(pallets);
        // The search leaves out the start of the element name, so it matches whatever prefix the
        // root element has, as long as active follows it directly.
        assertTrue(xml.contains("PalletsExchangeSettingsComplete active=\"true\""), xml);

        ArchiveSearchConfiguration archive = new ArchiveSearchConfiguration();
        archive.setName("Hangar");
        archive.setNumber(4);
        xml = xml(archive);
        assertTrue(xml.contains("name=\"Hangar\"") && xml.contains("number=\"4\""), xml);

        CCPConfigSearchConfiguration ccp = new CCPConfigSearchConfiguration();
        ccp.setName("Cooling");
        xml = xml(ccp);
        assertTrue(xml.contains("name=\"Cooling\""), xml);

        TuiFlyDataImportSearchConfiguration tuiFly = new TuiFlyDataImportSearchConfiguration();
        tuiFly.setDeliveryDate(Date.valueOf("2026-12-20"));
        xml = xml(tuiFly);
        // The delivery date is expected as an element, not an attribute, and the substring lets
        // any time part follow the date.
        assertTrue(xml.contains("<deliveryDate>2026-12-20"), xml);

        xml = xml(new OPRP050505MeasurementComplete());
        // A fresh measurement with nothing set is enough to show it is written as a root element
        // whose name ends this way.
        assertTrue(xml.contains("050505MeasurementComplete"), xml);
    }
}
