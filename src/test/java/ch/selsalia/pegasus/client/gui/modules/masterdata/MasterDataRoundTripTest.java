package ch.selsalia.pegasus.client.gui.modules.masterdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DataInsert;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.IncidentLogErrorTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.MasterDataInsert;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.MobileDeviceSettingConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.SageAccountTypeConfig;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.UnitSystemConfig;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SageAccountTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.mobile.MobileDeviceSettingComplete_;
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

    /** Validating a mobile device setting leaves its code as typed: "AB " stays "AB ". */
    @Test
    void validatingMobileDeviceSettingsKeepsTheCodeAsTyped() throws Exception {
        MobileDeviceSettingConfig config = new MobileDeviceSettingConfig(new MasterDataModule());
        Node<?>[] row = new Node[1];
        validatedAfter(config, () -> {
            config.addButtonPressed();
            for (Iterator<Node<?>> it = config.getNode().getChilds(); it.hasNext();) {
                row[0] = it.next();
            }
            row[0].getChildNamed(MobileDeviceSettingComplete_.name).setValue("Scanner", 0);
            row[0].getChildNamed(MobileDeviceSettingComplete_.code).setValue("AB ", 0);
        });
        assertEquals("AB ", row[0].getChildNamed(MobileDeviceSettingComplete_.code).getValue());
    }

    /**
     * A unit system m > cm > mm opened, its smallest unit removed and saved keeps m on top, with
     * cm below it and nothing below cm.
     */
    @Test
    void unitSystemWithoutItsSmallestUnitIsSavedInOrder() throws Exception {
        MasterDataServiceManager masterData = ServiceManagerRegistry.getService(MasterDataServiceManager.class);
        UnitComplete metre = new UnitComplete();
        metre.setShortName("m");
        UnitComplete centimetre = new UnitComplete();
        centimetre.setShortName("cm");
        UnitComplete millimetre = new UnitComplete();
        millimetre.setShortName("mm");
        metre.setSubUnit(centimetre);
        centimetre.setSuperUnit(metre);
        centimetre.setSubUnit(millimetre);
        millimetre.setSuperUnit(centimetre);
        UnitSystemComplete length = new UnitSystemComplete();
        length.setName("Length");
        length.setMaxUnit(metre);
        length.setBaseUnit(metre);
        masterData.create(length);

        UnitSystemConfig config = new UnitSystemConfig(new MasterDataModule());
        loaded(config);
        EventQueue.invokeAndWait(() -> {
            for (Iterator<Node<?>> it = config.getNode().getChilds(); it.hasNext();) {
                Node<?> n = it.next();
                if ("Length".equals(n.getChildNamed("name").getValue())) {
                    // as a click on the system's row opens it; then the mm row is deleted
                    config.getPanel().setNode(n);
                    Node<?> rows = n.getChildNamed("unitList");
                    for (Iterator<Node<?>> r = rows.getFailSafeChildIterator(); r.hasNext();) {
                        Node<?> row = r.next();
                        if ("mm".equals(((UnitComplete) row.getValue()).getShortName())) {
                            rows.removeChild(row, 0);
                        }
                    }
                    n.getChildNamed("name").setValue("Length saved", 0);
                }
            }
            config.saveIt();
        });

        UnitSystemComplete saved = null;
        for (int i = 0; i < 200 && saved == null; i++) {
            Thread.sleep(100);
            for (UnitSystemComplete us : masterData.getAllUnCached(UnitSystemComplete.class).getValue()) {
                if ("Length saved".equals(us.getName())) {
                    saved = us;
                }
            }
        }
        assertEquals("m", saved.getMaxUnit().getShortName());
        assertEquals("cm", saved.getMaxUnit().getSubUnit().getShortName());
        assertNull(saved.getMaxUnit().getSubUnit().getSubUnit());
    }

    /**
     * An order mail text longer than the text area's 255 characters shows in full once the
     * settings node holds it, and a key typed then doesn't write the text shown before back.
     */
    @Test
    void longOrderMailTextIsShownInFullAndNotOverwritten() throws Exception {
        String mail = "Dear supplier, please deliver the attached order in time. ".repeat(6);
        Node<String> text = new Node<>();
        text.setValue("Dear supplier", 0L);
        EventQueue.invokeAndWait(() -> {
            // as the supply chain section builds its mail text area and binds it
            ScrollableTextArea area = new ScrollableTextArea();
            area.setNode(text);
            text.setValue(mail, 0L);
            assertEquals(mail, area.getText());
            area.getTextArea().replaceSelection("!");
        });
        assertTrue(text.getValue().contains(mail));
    }

    /**
     * The nutrition labels field holds up to 1024 characters: a new list of 600 replaces the
     * shown list of 600 when the settings node changes.
     */
    @Test
    void nutritionLabelsAreReplacedByTheNewList() throws Exception {
        String shown = "Energy;".repeat(85) + "Fat;Salt";
        String loaded = "Energie;".repeat(74) + "Fett;Salz";
        Node<String> labels = new Node<>();
        labels.setValue(shown, 0L);
        EventQueue.invokeAndWait(() -> {
            // as the quality section builds its nutrition labels field
            TextField field = new TextField();
            field.setMaxChar(1024);
            field.setNode(labels);
            assertEquals(shown, field.getText());
            labels.setValue(loaded, 0L);
            assertEquals(loaded, field.getText());
        });
    }

    /** Loads the section as the screen does and waits until its node is there. */
    private static void loaded(DataInsert<?> config) throws Exception {
        config.loadData();
        for (int i = 0; i < 200 && config.getNode() == null; i++) {
            Thread.sleep(100);
            EventQueue.invokeAndWait(() -> { });
        }
    }

    /** Loads the section as the screen does, then runs the edit and validateInsert on the Swing thread. */
    private static List<ScreenValidationObject> validatedAfter(MasterDataInsert<?> config, Runnable edit) throws Exception {
        loaded(config);
        @SuppressWarnings("unchecked")
        List<ScreenValidationObject>[] errors = new List[1];
        EventQueue.invokeAndWait(() -> {
            edit.run();
            errors[0] = config.validateInsert();
        });
        return errors[0];
    }
}
