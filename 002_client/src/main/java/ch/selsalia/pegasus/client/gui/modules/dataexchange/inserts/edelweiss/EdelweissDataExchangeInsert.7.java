package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;

import java.awt.Container;
import java.awt.Dimension;

public class EdelweissDataExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private BorderedInletPanel configPanel;
    private ScrollPane scrollPane;

    // Places the title of the config panel and sizes the scroll pane beneath it.
    private class ScrollPaneLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            Dimension preferredSize = new Dimension(); 

            return preferredSize;
        }


        @Override
        public void layoutContainer(Container parent) {
            configPanel.layoutTitle(parent);
            scrollPane.setLocation(1, configPanel.getTitleHeight());
            scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - (configPanel.getTitleHeight() + 1));
        }

    }

}
