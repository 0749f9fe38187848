/*
 * Carries one unit mapping: a unit, a mapping name and a flag for whether it shows in EDI. It is a
 * JAXB-bindable DTO whose fields are read directly rather than through the accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * FIELD access makes JAXB bind the private fields themselves, so the accessor names below have no
 * effect on the XML shape.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosUnitMapping")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosUnitMappingComplete extends ADTO {

        /**
         * A fixed serialization version, so changing members does not by itself change the
         * identifier.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Marked as a proxy node for client logic. It has no XML annotation, so it is written as a
         * child element, not as an attribute.
         */
        @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
        private UnitComplete unit;

        @XmlAttribute
        private String mappingName;

        /**
         * A wrapper Boolean, so null means not set, and the getter returns it unchanged.
         */
        @XmlAttribute
        private Boolean showInEDI;

        /**
         * @return the showInEDI
         */
        public Boolean getShowInEDI() {
                return showInEDI;
        }

        /**
         * @param showInEDI the showInEDI to set
         */
        public void setShowInEDI(Boolean showInEDI) {
                this.showInEDI = showInEDI;
        }

        /**
         * @return the unit
         */
        public UnitComplete getUnit_2() {
                // The reader of unit is named getUnit_2, while its writer is setUnit.
                return unit;
        }

        /**
         * @param unit the unit to set
         */
        public void setUnit(UnitComplete unit) {
                this.unit = unit;
        }

        /**
         * @return the mappingName
         */
        public String getMappingName() {
                return mappingName;
        }

        /**
         * @param mappingName the mappingName to set
         */
        public void setMappingName(String mappingName) {
                this.mappingName = mappingName;
        }

}
