/*
 * Builds an item-substitution screen with a substitution panel stacked above a flight search
 * panel. The two panels are created in setMainFrame, not in the constructor, and the inner layout
 * reads both fields, so laying out the screen relies on setMainFrame having run first. started and
 * ended switch the main frame's title-bar HUD buttons off and back on.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.creator;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.creator.utils.SubstitutionFlights;
import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.creator.utils.SubstitutionPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionCreatorAccess;

import java.awt.Container;
import java.awt.Dimension;

public class ItemSubstitutionCreator extends TitledScreenInsert implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;
    private SubstitutionPanel substitution;
    private SubstitutionFlights flights;

    public ItemSubstitutionCreator() {
        this.setLayout(new Layout());
    }

    @Override
    public void setMainFrame(MainFrame frame) {
        super.setMainFrame(frame);
        // Each call creates and adds a new pair of panels and points the fields at the newest
        // pair.
        fillGUI();
    }

    private void fillGUI() {
        substitution = new SubstitutionPanel();
        flights = new SubstitutionFlights();
        add(substitution);
        add(flights);
    }

    @Override
    public void escapeKeyPressed() {
    }

    @Override
    public void saveKeyPressed() {
    }

    public void started() {
        // Paired with ended, which passes the same number with true to switch the HUD buttons back
        // on.
        getMainFrame().getTitleBar().setHUDButtonsEnabled(false, 1155);
    }

    public void ended() {
        getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 1155);
    }

    @Override
    public void stopAnimationsImmediately() {
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The value layoutTitle returns is the top edge of the substitution panel.
            int y = layoutTitle(parent);
            substitution.setLocation(0, y);
            // The x is 0, so the width is the full parent width; the panel keeps its own preferred
            // height.
            substitution.setSize(parent.getWidth() - 2 * substitution.getX(),
                    (int) substitution.getPreferredSize().getHeight());
            // Flights start 10 px below the substitution panel and take the remaining height, e.g.
            // y 40 + height 120 + 10 = 170, leaving 600 - 170 = 430 in a 600 px parent.
            flights.setLocation(0, substitution.getY() + substitution.getHeight() + 10);
            flights.setSize(parent.getWidth() - 2 * flights.getX(), parent.getHeight() - flights.getY());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Reports 0x0, so a parent cannot size this screen from its contents.
            return new Dimension();
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // Once isKilled reports true, a repeated kill returns here and never reaches super.kill
        // again.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public String getScreenTitle() {
        return ItemSubstitutionCreatorAccess.MODULE_ITEM_SUBSTITUTION_CREATOR.getDisplayName();
    }
}
