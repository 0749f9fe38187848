/*
 * Grants a module right only the HL1 KPI field and checks which filter options
 * KPIAnalysisComponent offers: includeHL1 must be offered, and neither includeHL2 nor
 * includeReceive may be.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.kpi;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KPIAnalysisComponentTest {

    @BeforeAll
    static void standIn() throws Exception {
        // The service setup and logged-in state are prepared once before the tests.
        ScreenJobs.standIn();
        ScreenJobs.loggedIn();
    }

    /** A user granted the HL1 KPI alone is offered the HL1 option, not HL2 or receive. */
    @Test
    void theHl1RightAloneOffersOnlyTheHl1Option() {
        DataFieldAccessRightComplete hl1 = new DataFieldAccessRightComplete();
        // The field definition is built from the HL1 KPI constant. It is the only field access
        // right on the module right.
        hl1.setField(new DataFieldDefinitionComplete(PurchaseOrderAccess.SCM_KPI_HL1));
        ModuleAccessRightComplete right = new ModuleAccessRightComplete();
        right.getFieldAccessRights().add(hl1);
        KPIAnalysis tool = new KPIAnalysis();
        // The analysis tool reads its rights from a provider built on that single-field right.
        tool.setCurrentRDProvider(new RDProvider(right));

        List<String> offered = new ArrayList<String>();
        // Each filter property is a String array. Its first element is the property name collected
        // here.
        for (String[] property : new KPIAnalysisComponent(tool).createFilterChainConfig().getProperties()) {
            offered.add(property[0]);
        }
        assertTrue(offered.contains("includeHL1"), "" + offered);
        // A single check covers both names: it fails if either one is offered, and the message
        // lists everything that was.
        assertFalse(offered.contains("includeHL2") || offered.contains("includeReceive"), "" + offered);
    }
}
