/*
 * Shows an aircraft's load configurations in one GalleyLoadingTable that fills the whole panel. It
 * rejects the paragraph when the same galley appears more than once across all configurations. The
 * table model is bound to the loadConfigurations child of the aircraft node. That node comes from
 * the argument to setNode or, on reset, from the editor model's current node. The inner Layout
 * stretches the table over the panel and asks only for a fixed height.
 */
package ch.selsalia.pegasus.client.gui.modules.aircraft.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.GalleyLoadingTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GalleyLoadingDetailsPanel extends DefaultDetailsPanel<AircraftLight> {

    private static final long serialVersionUID = 1L;

    private GalleyLoadingTable table;

    public GalleyLoadingDetailsPanel(final RowEditor<AircraftLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.GalleyTruckLoading);
        this.table = new GalleyLoadingTable(provider, AircraftLight_.loadConfigurations);
        setCustomLayouter(new Layout());
        addToView(this.table);
    }

    @Override
    public void setNode(final Node<?> node) {
        // Only the loadConfigurations child is handed to the table, so the table never sees the
        // rest of the aircraft node.
        this.table.getModel().setNode(node.getChildNamed(AircraftLight_.loadConfigurations));
    }

    @Override
    public void resetParagraph() {
        // Rebinds from the editor model's current node rather than from a passed-in node, so the
        // table shows whatever configurations that node holds now.
        this.table.getModel().setNode(this.editor.getModel().getNode().getChildNamed(AircraftLight_.loadConfigurations));
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.table.getFocusComponents();
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        final Set<String> uniqueGalleys = new HashSet<String>();
        for (Table2RowPanel p : this.table.getRows()) {
            // Each row's node is committed before its value is read, so the uniqueness check runs
            // on the committed configuration of every row.
            p.getModel().getNode().commit();
            GalleyLoadConfigurationComplete group = (GalleyLoadConfigurationComplete) p.getModel().getNode().getValue();
            for (String s : group.getGalleys()) {
                // Duplicates count both across rows and inside one row. Example: rows [G1, G2] and
                // [G2, G3] give one FATAL entry naming G2. A galley listed three times gives two
                // entries, because only its first occurrence goes into the set.
                if (uniqueGalleys.contains(s)) {
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Galley loading configuration must be unique (" + s + ")"));
                } else {
                    uniqueGalleys.add(s);
                }
            }
        }
        // An empty list means no galley was repeated; the table having no rows also yields an
        // empty list.
        return validationObjects;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Requests no width of its own and a fixed height of 250 pixels, whatever the number
            // of rows.
            return new Dimension(0, 250);
        }

        @Override
        public void layoutContainer(final Container parent) {
            GalleyLoadingDetailsPanel.this.table.setLocation(0, 0);
            GalleyLoadingDetailsPanel.this.table.setSize(parent.getWidth(), parent.getHeight());
        }
    }
}
