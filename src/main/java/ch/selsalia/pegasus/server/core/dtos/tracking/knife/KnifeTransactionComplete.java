/*
 * Records one knife transaction for XML transfer: which knife, a state, the knife user, a
 * supervisor and a time. The @DTO target maps it to the KnifeTransaction entity. The three object
 * links carry the PROXYNODE mode, while state and date are plain values, and
 * KnifeTransactionComplete_ lists all five fields by name.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking.knife;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.knife.KnifeTransaction")
public class KnifeTransactionComplete extends KnifeTransactionReference {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private KnifeComplete knife;

    /**
     * Kept apart from knife.getKnifeState(). Setting one never changes the other, so the two
     * values can differ.
     */
    private KnifeStateE knifeState;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight superVisor;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight knifeUser;

    /**
     * SqlTimestampAdapter converts the Timestamp to and from its XML form.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp date;

    /**
     * @return the knife
     */
    public KnifeComplete getKnife() {
        return this.knife;
    }

    /**
     * @param knife the knife to set
     */
    public void setKnife(final KnifeComplete knife) {
        this.knife = knife;
    }

    /**
     * @return the knifeState
     */
    public KnifeStateE getKnifeState() {
        return this.knifeState;
    }

    /**
     * @param knifeState the knifeState to set
     */
    public void setKnifeState(final KnifeStateE knifeState) {
        this.knifeState = knifeState;
    }

    /**
     * @return the superVisor
     */
    public UserLight getSuperVisor() {
        return this.superVisor;
    }

    /**
     * @param superVisor the superVisor to set
     */
    public void setSuperVisor(final UserLight superVisor) {
        this.superVisor = superVisor;
    }

    /**
     * Has the same shape as superVisor; both are UserLight, and each is set on its own.
     */
    public UserLight getKnifeUser() {
        return this.knifeUser;
    }

    public void setKnifeUser(final UserLight knifeUser) {
        this.knifeUser = knifeUser;
    }

    /**
     * @return the date
     */
    public Timestamp getDate() {
        return this.date;
    }

    /**
     * @param date the date to set
     */
    public void setDate(final Timestamp date) {
        this.date = date;
    }

}
