/*
 * Exercises the transfer data handler and its import details panel after ScreenJobs.loggedIn has
 * run once. saveAndReopen creates an import, asserts it got an id, then reloads it from a new node
 * holding only the saved DTO. The first test checks that article and store imports come back as
 * their own subtypes with their names. The second checks that the panel refuses an import until a
 * file has been selected through its file chooser.
 */
package ch.selsalia.pegasus.client.gui.modules.migros;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.migros.details.AddImportDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportLight_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportComplete;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MigrosTransferModuleDataHandlerTest {

    /**
     * Runs once for the class before any handler or panel reaches the services.
     */
    @BeforeAll
    static void clientStarted() throws Exception {
        ScreenJobs.loggedIn();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static MigrosDataComplete saveAndReopen(MigrosTransferModuleDataHandler handler, Node node) throws Exception {
        MigrosDataComplete saved = (MigrosDataComplete) ScreenJobs.run(loader -> handler.createNewData(node, loader, false, null)).getValue();
        assertNotNull(saved.getId());
        // The reload starts from a fresh node holding just the saved DTO, not from the node
        // createNewData filled.
        Node row = new Node();
        row.setValue(saved, 0);
        return (MigrosDataComplete) ScreenJobs.run(loader -> handler.reloadDataBeforeOpening(row, loader, null)).getValue();
    }

    /** Article and store imports are each saved and opened again through the load of their kind. */
    @Test
    void importsAreSavedAndOpenedByTheirKind() throws Exception {
        // The reopened value of this handler's empty node is checked below to be an article
        // import.
        MigrosTransferModuleDataHandler handler = new MigrosTransferModuleDataHandler(1, null);
        Node<MigrosDataComplete> article = handler.createEmptyNode();
        article.getValue().setName("Migros prices Dec");
        MigrosDataComplete openArticle = saveAndReopen(handler, article);
        assertTrue(openArticle instanceof MigrosArticleImportComplete);
        assertEquals("Migros prices Dec", openArticle.getName());
        // A new article import reopens with validity FALSE; assertEquals with Boolean.FALSE also
        // fails if it is null.
        assertEquals(Boolean.FALSE, ((MigrosArticleImportComplete) openArticle).getValidity());

        MigrosStoreImportComplete store = new MigrosStoreImportComplete();
        // Built by hand rather than by the handler, so it is given a client id from ADTO.getNextId
        // before being wrapped in a node.
        store.setClientOId(ADTO.getNextId());
        store.setName("Migros stores");
        MigrosDataComplete openStore = saveAndReopen(handler, INodeCreator.getDefaultImpl().getNode4DTO(store, false, false));
        assertTrue(openStore instanceof MigrosStoreImportComplete);
        assertEquals("Migros stores", openStore.getName());
    }

    /** A new import is refused until a file is picked, and taken once an .xlsx sheet is chosen. */
    @Test
    @SuppressWarnings("unchecked")
    void importNeedsAPickedFile() throws Exception {
        // The view settings are loaded uncached from the service before the panel is built.
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getViewSettingsUnCached();
        Node<MigrosDataComplete> node = new MigrosTransferModuleDataHandler(1, null).createEmptyNode();
        node.getChildNamed(MigrosArticleImportLight_.name).setValue("Migros prices Jan", 0L);
        AddImportDetailsPanel panel = new AddImportDetailsPanel(new RowEditor<>(new RowModel<>(null, false, node)), null);
        panel.setNode(node);
        // With a name set but no file, the list must equal exactly the single file message, so any
        // other failing check breaks this assertion too.
        assertEquals(List.of("Ensure file is selected"), panel.validateParagraph().stream().map(ScreenValidationObject::getMessage).toList());

        // fileChooser and processFileSelection are private, so reflection with setAccessible
        // reaches them; renaming either makes the test fail with NoSuchFieldException or
        // NoSuchMethodException.
        java.lang.reflect.Field f = AddImportDetailsPanel.class.getDeclaredField("fileChooser");
        f.setAccessible(true);
        java.lang.reflect.Method pick = FileChooserPanel.class.getDeclaredMethod("processFileSelection", java.io.File.class, boolean.class);
        pick.setAccessible(true);
        // The field holds a TitledItem whose element is the FileChooserPanel; handing it
        // prices.xlsx with true as the flag is how a pick reaches the panel here.
        pick.invoke(((ch.selsalia.pegasus.client.gui.utils.TitledItem<?>) f.get(panel)).getElement(), new java.io.File("prices.xlsx"), true);
        assertTrue(panel.validateParagraph().isEmpty(), "a picked sheet is accepted");
    }
}
