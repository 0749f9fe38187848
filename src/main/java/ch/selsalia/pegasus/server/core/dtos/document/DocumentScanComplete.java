/*
 * Carries the full form of a document scan: on top of the parent light DTO it adds the scanned
 * file and a plain-text copy of its content. With FIELD access, JAXB reads and writes the fields
 * directly, and the class can be the root element of an XML document.
 */
package ch.selsalia.pegasus.server.core.dtos.document;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.document.DocumentScan")
@DTOImplementations(ReportFileComplete.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class DocumentScanComplete extends DocumentScanLight {

    private PegasusFileComplete fileData;

    /**
     * Written as an XML attribute, while fileData has no annotation and so becomes a nested child
     * element.
     */
    @XmlAttribute
    private String contentAsText;

    public DocumentScanComplete(Long id) {
        super(id);
    }

    public DocumentScanComplete() {
    }

    public String getContentAsText() {
        return this.contentAsText;
    }

    public void setContentAsText(String contentAsText) {
        this.contentAsText = contentAsText;
    }

    public PegasusFileComplete getFileData() {
        return this.fileData;
    }

    public void setFileData(PegasusFileComplete fileData) {
        this.fileData = fileData;
    }

}
