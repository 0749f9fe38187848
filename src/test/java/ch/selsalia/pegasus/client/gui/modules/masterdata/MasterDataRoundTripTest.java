package ch.selsalia.pegasus.client.gui.modules.masterdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.IncidentLogErrorTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.MasterDataInsert;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SageAccountTypeConfig;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SageAccountTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.EventQueue;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The master data screen's settings sections: the settings are loaded uncached, changed in two
 * fields, saved, and the next uncached load shows the change.
 */
class MasterDataRoundTripTest {

    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
        // as Main installs it at start
        INodeCreator.setDefaultImpl(new DTONodeCreator());
    }

    @Test
    void changedSettingsAreSavedAndLoadedAgain() throws Exception {
        SystemSettingsServiceManager settings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
        SystemSettingsComplete loaded = settings.getSettingsUnCached().getValue();
        loaded.setCompanyCode("SCA");
        loaded.setDefaultBugMailAddress("bugs@localhost");
        settings.updateSystemSettings(loaded);

        SystemSettingsComplete again = settings.getSettingsUnCached().getValue();
        assertEquals("SCA", again.getCompanyCode());
        assertEquals("bugs@localhost", again.getDefaultBugMailAddress());
    }

    /** A new error type added and saved without typing a code is refused, not saved with an empty code. */
    @Test
    void newErrorTypeWithoutCodeIsRefused() throws Exception {
        IncidentLogErrorTypeConfig config = new IncidentLogErrorTypeConfig(new MasterDataModule());
        List<ScreenValidationObject> errors = validatedAfter(config, config::addButtonPressed);
        assertTrue(errors.stream().anyMatch(e -> Words.EnsureCodeIsSet.equals(e.getMessage())), "" + errors);
    }

    /** Two Sage account types given the same code are refused, whatever their names. */
    @Test
    void sageAccountTypesWithTheSameCodeAreRefused() throws Exception {
        SageAccountTypeConfig config = new SageAccountTypeConfig(new MasterDataModule());
        List<ScreenValidationObject> errors = validatedAfter(config, () -> {
            config.addButtonPressed();
            config.addButtonPressed();
            int row = 0;
            for (Iterator<Node<?>> it = config.getNode().getChilds(); it.hasNext(); row++) {
                Node<?> n = it.next();
                n.getChildNamed(SageAccountTypeComplete_.code).setValue("4000", 0);
                n.getChildNamed(SageAccountTypeComplete_.name).setValue("Sales " + row, 0);
            }
        });
        assertTrue(errors.stream().anyMatch(e -> e.getMessage().contains("4000")), "" + errors);
    }

    /** Loads the section as the screen does, then runs the edit and validateInsert on the Swing thread. */
    private static List<ScreenValidationObject> validatedAfter(MasterDataInsert<?> config, Runnable edit) throws Exception {
        config.loadData();
        for (int i = 0; i < 200 && config.getNode() == null; i++) {
            Thread.sleep(100);
            EventQueue.invokeAndWait(() -> { });
        }
        @SuppressWarnings("unchecked")
        List<ScreenValidationObject>[] errors = new List[1];
        EventQueue.invokeAndWait(() -> {
            edit.run();
            errors[0] = config.validateInsert();
        });
        return errors[0];
    }
}
