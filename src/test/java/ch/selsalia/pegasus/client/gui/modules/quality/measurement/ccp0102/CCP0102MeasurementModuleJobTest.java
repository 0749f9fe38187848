/*
 * Runs the shared round trip for the CCP01/02 measurement handler and tests how InputComboBox2
 * turns a typed quantity into a stored amount and unit. @BeforeAll first saves default quality
 * settings and then reads them through the cached getter, in that order, so the cache holds the
 * saved settings. The two field tests build the quantity and unit nodes by hand, pass a
 * NumberTextField to valueChanged, and read the nodes back.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CCP0102MeasurementSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete_;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CCP0102MeasurementModuleJobTest {

    @BeforeAll
    static void standIn() throws Exception {
        ScreenJobs.standIn();
        // the quality settings as the settings screen saves them; the screen's master data load caches them
        SystemSettingsServiceManager settings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
        settings.updateQualitySettings(new QualitySettingsComplete());
        settings.getQualitySettingsCached();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new CCP0102MeasurementModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(CCP0102MeasurementSearchAlgorithm.class),
                CCP0102MeasurementComplete_.name, "Cook chill morning", "Cook chill noon");
    }

    @Test
    void entryQuantityTypedWithDecimalsIsStoredInTheSubUnitByItsFactor() {
        // a box of 12 pieces: 1.5 boxes are 18 pieces
        UnitComplete piece = new UnitComplete("Piece", "pc");
        // The factor sits on the sub unit: 12 pieces make one box.
        piece.setConversionFactor(12);
        piece.setDisplay(true);
        UnitComplete box = new UnitComplete("Box", "box");
        box.setDisplay(true);
        // The link is set in both directions, box to piece and piece to box.
        box.setSubUnit(piece);
        piece.setSuperUnit(box);
        // The quantity starts at 1.0 box, and the typed value replaces it.
        Node<Double> quantity = new Node<>();
        quantity.setValue(1.0, 0L);
        Node<UnitComplete> unit = new Node<>();
        unit.setValue(box, 0L);
        InputComboBox2 field = new InputComboBox2(quantity, unit, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
        NumberTextField typed = new NumberTextField(TextFieldType.DOUBLE);
        typed.setText("1.5");
        // Traced: the typed 1.5 box has decimals, so it is stored as 1.5 × 12 = 18.0 pieces. The
        // unit node then holds the piece object itself, which assertSame checks.
        field.valueChanged(typed);
        // Doubles are compared within 1e-9.
        assertEquals(18.0, quantity.getValue(), 1e-9);
        assertSame(piece, unit.getValue());
    }

    @Test
    void wholeAmountTypedIntoAnEmptyEntryKeepsItsUnit() {
        // a new entry: no amount yet, the unit already chosen
        UnitComplete piece = new UnitComplete("Piece", "pc");
        piece.setDisplay(true);
        // The same case runs twice: once storing the amount as a Long, and once after
        // setUseLongAsInteger. Reading longValue() lets either Number type pass.
        for (boolean asInteger : new boolean[] { false, true }) {
            // The quantity node is left without a value, as in a new entry.
            Node<Number> quantity = new Node<>();
            Node<UnitComplete> unit = new Node<>();
            unit.setValue(piece, 0L);
            InputComboBox2 field = new InputComboBox2(quantity, unit, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
            if (asInteger) {
                field.setUseLongAsInteger();
            }
            NumberTextField typed = new NumberTextField(TextFieldType.LONG);
            typed.setText("5");
            field.valueChanged(typed);
            // The typed 5 is whole, so it is kept as 5, the unit node still holds the same piece
            // object, and nothing is converted.
            assertEquals(5L, quantity.getValue().longValue());
            assertSame(piece, unit.getValue());
        }
    }
}
