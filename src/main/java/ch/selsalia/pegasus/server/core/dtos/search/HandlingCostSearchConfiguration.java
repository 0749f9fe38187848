/*
 * Extends the shared handling cost search configuration, with HandlingCostComplete as the result
 * type, by adding an optional handling cost type filter. getSearchConfig turns the number, state
 * and type into label and value pairs keyed by Words constants.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class HandlingCostSearchConfiguration extends AHandlingCostSearchConfiguration<HandlingCostComplete> {

    /**
     * Stays null until setType is called, and null means getSearchConfig leaves out the type pair
     * entirely.
     */
    private HandlingCostTypeE type;

    public HandlingCostSearchConfiguration() {
        super();
    }

    public HandlingCostSearchConfiguration(Integer number) {
        super(number);
    }

    public HandlingCostTypeE getType() {
        return type;
    }

    public void setType(HandlingCostTypeE type) {
        this.type = type;
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.HANDLING_COST;
    }

    /**
     * Builds the pairs in a fixed order, number then state, and adds the type pair only when a
     * type is set. A null number or state yields an empty string value. Example: number 17, no
     * state and no type give two pairs, (Number, "17") and (State, "").
     */
    public List<Tuple<String, String>> getSearchConfig() {
        List<Tuple<String, String>> configs = new ArrayList<>();
        configs.add(new Tuple(Words.Number, this.getNumber() != null ? this.getNumber().toString() : ""));
        configs.add(new Tuple(Words.State, this.getState() != null ? this.getState().toString() : ""));
        if (this.getType() != null) {
            configs.add(new Tuple(Words.Type, this.getType() != null ? this.getType().toString() : ""));
        }
        return configs;
    }

}
