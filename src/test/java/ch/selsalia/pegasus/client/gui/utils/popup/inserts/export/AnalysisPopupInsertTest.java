/*
 * Uses an anonymous AnalysisPopupInsert that registers two option items: "time", which persists a
 * fixed value, and "panel", which persists null but gives a multi-value FilterChainConfiguration
 * holding column = name. createFilterChainConfig's properties are collected into a map, and both
 * the single value and the multi item's property are expected in it. The other overrides only
 * return fixed values, as the abstract type requires. standIn and loggedIn run once before the
 * test, in that order.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AnalysisPopupInsertTest {

    @BeforeAll
    static void standIn() throws Exception {
        ScreenJobs.standIn();
        ScreenJobs.loggedIn();
    }

    /** The saved settings keep the choices of the items before a multi-value item. */
    @Test
    void savedSettingsKeepTheItemsBeforeAMultiValueItem() {
        // The constructor gets null; only the option items and createFilterChainConfig are used.
        AnalysisPopupInsert<ContactComplete> insert = new AnalysisPopupInsert<ContactComplete>(null) {

            private static final long serialVersionUID = 1L;

            @Override
            public void addOptionItems() {
                // Registered first, so it comes before the multi-value item, which is the order
                // the test is about.
                addOptionsItem(new AnalysisItem<JPanel>(new JPanel(), "time") {

                    @Override
                    public Object getPersistValue() {
                        return "08:00-12:00";
                    }

                    @Override
                    public void updatePersistValue(String key) {
                    }
                });
                // Built with the three-argument constructor and an empty String[] list. Its own
                // persist value is null, so anything saved for it comes through
                // getMultiPersistValue.
                addOptionsItem(new AnalysisItem<JPanel>(new JPanel(), "panel", new ArrayList<String[]>()) {

                    @Override
                    public Object getPersistValue() {
                        return null;
                    }

                    @Override
                    public void updatePersistValue(String key) {
                    }

                    @Override
                    public FilterChainConfiguration getMultiPersistValue() {
                        // A new configuration on each call, holding the one property "column" =
                        // "name" that the second assert looks for.
                        FilterChainConfiguration c = new FilterChainConfiguration();
                        c.addProperty("column", "name");
                        return c;
                    }
                });
            }

            @Override
            public void doProcessData() {
            }

            @Override
            public boolean tryToGrabFocus() {
                return false;
            }

            @Override
            public List<Component> getFocusComponents() {
                return null;
            }

            @Override
            public boolean isClosableWithEnter() {
                return false;
            }

            @Override
            public Object[] getValues(PopupAction isOK) {
                return null;
            }

            @Override
            public boolean isInnerComponent(Component c) {
                return false;
            }
        };
        // Keys are unique here, so no property overwrites another when put into the map.
        Map<String, String> saved = new HashMap<String, String>();
        // Each property is a String[] with the key at index 0 and the value at index 1.
        for (String[] property : insert.createFilterChainConfig().getProperties()) {
            saved.put(property[0], property[1]);
        }
        assertEquals("08:00-12:00", saved.get("time"));
        assertEquals("name", saved.get("column"));
    }
}
