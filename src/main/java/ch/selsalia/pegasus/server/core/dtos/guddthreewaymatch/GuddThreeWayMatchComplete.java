/*
 * Carries a GuddThreeWayMatch at full depth: everything GuddThreeWayMatchLight holds, plus the
 * position rows and two attached files. Light and Reference give the same @DTO target string, so
 * the three classes form one chain of increasingly detailed views of one entity. With field
 * access, JAXB reads and writes the fields directly, so the getters and setters here serve Java
 * callers only.
 */
package ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.guddthreewaymatch.GuddThreeWayMatch")
public class GuddThreeWayMatchComplete extends GuddThreeWayMatchLight {
    /**
     * Starts as an empty list, so a new instance never returns null. setPositions can still store
     * null, and getPositions returns this same list rather than a copy, so adding to it changes
     * the DTO.
     */
    private List<GuddThreeWayMatchPositionComplete> positions = new ArrayList<GuddThreeWayMatchPositionComplete>();
    private PegasusFileComplete postFinanceFile;
    private PegasusFileComplete jimdoFile;
    /**
     * @return the postFinanceFile
     */
    public PegasusFileComplete getPostFinanceFile() {
        return this.postFinanceFile;
    }
    /**
     * @param postFinanceFile the postFinanceFile to set
     */
    public void setPostFinanceFile(final PegasusFileComplete postFinanceFile) {
        this.postFinanceFile = postFinanceFile;
    }
    /**
     * @return the jimdoFile
     */
    public PegasusFileComplete getJimdoFile() {
        return this.jimdoFile;
    }

    /**
     * @param jimdoFile the jimdoFile to set
     */
    public void setJimdoFile(final PegasusFileComplete jimdoFile) {
        this.jimdoFile = jimdoFile;
    }
    /**
     * @return the positions
     */
    public List<GuddThreeWayMatchPositionComplete> getPositions() {
        return this.positions;
    }
    /**
     * @param positions the positions to set
     */
    public void setPositions(final List<GuddThreeWayMatchPositionComplete> positions) {
        this.positions = positions;
    }
}
