/*
 * Wraps a byte buffer and a count so that one read's outcome can be sent through JAXB. Unlike the
 * other transfer objects in this package set, it carries no @DTO target annotation.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.core.dtos.ADTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Result of one read on a server input stream: the bytes read and how many of them are valid.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ReadResultComplete extends ADTO {

    /**
     * Primitive int, so an instance built with the no-argument constructor reports 0.
     */
    @XmlAttribute
    private int numBytesRead;

    /**
     * JAXB writes a byte array field as base64 text in a child element.
     */
    private byte[] data;

    public ReadResultComplete() {
    }

    /**
     * Keeps the array reference as given, with no copy and no check that the count fits the array
     * length.
     */
    public ReadResultComplete(final byte[] data, final int numBytesRead) {
        this.data = data;
        this.numBytesRead = numBytesRead;
    }

    public int getNumBytesRead() {
        return this.numBytesRead;
    }

    public void setNumBytesRead(final int numBytesRead) {
        this.numBytesRead = numBytesRead;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(final byte[] data) {
        this.data = data;
    }
}
