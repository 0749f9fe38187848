/*
 * Lets the user pick a local file, load its contents into a table and run an import job in the
 * background. The file chooser is bound to the shared file node. Pressing the load button calls
 * the subclass's loadData once a local file path is set. Enter or uploadData hands a job from
 * getImportJob to ThreadSafeLoader. Subclasses configure and fill the protected table and supply
 * both the loading and the job.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.myway;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public abstract class ImportPopupInsert extends PopupInsert1 implements RemoteLoader, ButtonListener {

    /** THe Filechooser */
    private TitledItem<FileChooserPanel> fileChosser;

    /** Load-Button */
    private Button loadButton;

    /** Test TExt */
    private TextLabel statusText;

    /** shows the content */
    protected Table2 table;

    /** THe file */
    protected Node<PegasusFileComplete> file = INodeCreator.getDefaultImpl().getNode4DTO(new PegasusFileComplete(),
            false, false);

    private static final long serialVersionUID = 5035798487615056544L;

    /**
     * Constructur
     * 
     * @param fileChooserText
     */
    public ImportPopupInsert(final String fileChooserText) {
        // The file node is created by its field initialiser before this body runs, so the chooser
        // panel is bound to it from the start.
        fileChosser = new TitledItem<FileChooserPanel>(
                new FileChooserPanel(file),
                fileChooserText,
                TitledItem.TitledItemOrientation.NORTH);
        loadButton = new TextButton(Words.Load);
        statusText = new TextLabel("HIPPIIEEE");
        table = new Table2(false, "Loaded Flights");
        // Called from the constructor, before any subclass field initialisers have run. An
        // override can only rely on the table and the fields set above.
        configureTable();
        loadButton.addButtonListener(this);
        // Components are added straight to the insert rather than into the viewport. The layout
        // set below replaces the inherited one with fixed positions.
        add(fileChosser);
        add(loadButton);
        add(statusText);
        add(table);
        setLayout(new Layout());
    }

    protected abstract void configureTable();

    /* (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1#enterPressed(ch.selsalia.pegasus.client.gui.utils.popup
     * .PopupAction) */
    @Override
    public void enterPressed(final PopupAction isOK) {
        // validateContent returns false here, so the inherited step never hides the popup. The
        // import job below starts on every Enter, whatever the action.
        super.enterPressed(isOK);
        ThreadSafeLoader.run(getImportJob());
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed (ch.selsalia.pegasus.client.gui.utils.buttons.Button, int, int)
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Each link of the chain is checked for null. loadData runs only when the load button is
        // the source and a local file with a path has been chosen; presses from other buttons are
        // ignored.
        if (source.equals(loadButton) && file != null
                && file.getValue() != null
                && file.getValue().getLocalFile() != null
                && file.getValue().getLocalFile().getPath() != null) {
            loadData();
        }
    }

    /**
     * Called only from buttonPressed, after the file path checks have passed.
     */
    public abstract void loadData();

    private class TableRowEditor extends Table2RowPanel {

        /**
         * @param model
         */
        public TableRowEditor(final Table2RowModel model) {
            super(model);
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getFocusComponents()
         */
        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getObject4Column(int)
         */
        @Override
        public Object getObject4Column(final int column) {
            return null;
        }

    }

    private class Layout extends DefaultLayout {

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return null;
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(final Container parent) {
            // Fixed pixel layout. For a 600x400 parent, the chooser is 580 wide at (10, 10) and
            // the button and status text share the row at y 60. The table is 580x280 from y 100,
            // leaving a 20 pixel margin below.
            fileChosser.setLocation(10, 10);
            fileChosser.setSize(parent.getWidth() - 20, fileChosser.getPreferredSize().height);
            loadButton.setLocation(10, 60);
            loadButton.setSize(loadButton.getPreferredSize());
            statusText.setLocation(100, 60);
            statusText.setSize(statusText.getPreferredSize());
            table.setLocation(10, 100);
            table.setSize(parent.getWidth() - 20, parent.getHeight() - 120);
        }

    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.util.RemoteLoader#remoteObjectLoaded(ch.selsalia.pegasus.client.node.impls.Node)
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
    }

    /**
     * THis method creates the Threadsafe Importer
     * 
     * @return
     */
    public abstract ThreadSafeExecutable getImportJob();

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#tryToGrabFocus()
     */
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#isClosableWithEnter()
     */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#getValues(ch.selsalia.pegasus.client.gui.utils.popup.PopupAction)
     */
    @Override
    public Object[] getValues(final PopupAction isOK) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert#isInnerComponent(java.awt.Component)
     */
    @Override
    public boolean isInnerComponent(final Component c) {
        // Every component counts as inner, whatever it is.
        return true;
    }

    /**
     * Uploads the Data
     */
    public void uploadData() {
        // A job is requested from getImportJob on each call, the same path that Enter takes.
        final ThreadSafeExecutable job = getImportJob();
        ThreadSafeLoader.run(job);
    }

    @Override
    public boolean validateContent() {
        return false;
    }
}
