package ch.selsalia.pegasus.client.gui.modules.masterdata;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.server.core.dtos.ADTO;

import org.junit.jupiter.api.Test;

/**
 * The Master Data Export asks the report of the chosen section's class
 * (MasterDataService.createReport): every section that can be exported names its DTO class.
 */
class MasterDataExportClassTest {

    @Test
    void everyExportableSectionNamesItsDtoClass() {
        MasterDataModule module = new MasterDataModule();
        ComboBox sections = module.getMasterDataSelection().getElement();
        // only the choice is under test, not the editor a pick opens
        sections.removeItemListener(module);
        for (MasterDataType type : MasterDataType.values()) {
            sections.addItem(type);
            sections.setSelectedItem(type);
            Class<?> exported = module.getExportClass();
            assertTrue(exported == null || ADTO.class.isAssignableFrom(exported), type + " exports " + exported);
        }
    }
}
