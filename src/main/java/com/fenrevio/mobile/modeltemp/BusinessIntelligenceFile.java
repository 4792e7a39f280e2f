/*
 * Transfer object for a report file that the server sends. It has no table annotation, so it is
 * only held in memory after XStream or Jackson fill it.
 */
package com.fenrevio.mobile.modeltemp;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Generated report file received from the server (not persisted).
 */
@XStreamAlias("businessIntelligenceFile")
public class BusinessIntelligenceFile implements Serializable {

    private static final long serialVersionUID = 1056853776824738560L;

    /**
     * Name as sent by the server; no path handling is done here.
     */
    @XStreamAlias("fileName")
    @JsonProperty("fileName")
    private String fileName;

    /**
     * File bytes, hex-encoded (decoded with Hex.decodeHex).
     */
    @XStreamAlias("fileContent")
    @JsonProperty("fileContent")
    private String fileContent;

    public BusinessIntelligenceFile() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns the hex text as received, two characters per byte; decoding is left to the caller.
     */
    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }
}
