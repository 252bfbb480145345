/*
 * Holds issuer and contract details decoded from a hex string, each kept as hex text. setData
 * stores the raw input and, if it has at least 27 bytes, splits it into seven fixed-width fields.
 * copyPropertyTo hands those fields to another instance through ParsableBean.
 */
package jl.obu.com.obu.BaseBleBusinessModule.service.bean;

import java.io.Serializable;

import obu.lib.HexSplitter;

public class ObuSystemInfo implements Serializable,ParsableBean<ObuSystemInfo> {

    private String issuerId;
    private String contractType;
    private String contractVersion;
    private String contractNo;
    private String startDate;
    private String endDate;
    private String removeFlag;
    /**
     * Raw hex last passed to setData or setObuResult16, kept even if it is too short to decode.
     */
    private String obuResult16;


    public String getContractNo() {
        return contractNo;
    }

    public String getContractType() {
        return contractType;
    }

    public String getContractVersion() {
        return contractVersion;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIssuerId() {
        return issuerId;
    }

    public String getObuResult16() {
        return obuResult16;
    }

    public String getRemoveFlag() {
        return removeFlag;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public void setContractVersion(String contractVersion) {
        this.contractVersion = contractVersion;
    }

    @Override
    public void setData(String hex) {
        // Stored before the check, so input under 27 bytes replaces only this field and leaves the
        // decoded fields as they were; null input throws on length().
        obuResult16=hex;
        // Two hex characters per byte; 27 equals 8+1+1+8+4+4+1, the widths passed to the split, so
        // a 54-character string is the shortest that decodes.
        if(hex.length()/2>=27){
            // split the hex string into fields of the given byte lengths
            String[] split = HexSplitter.split(hex, 8,1,1,8,4,4,1);
            issuerId=split[0];
            contractType=split[1];
            contractVersion=split[2];
            contractNo =split[3];
            // Counting bytes from zero, the start and end dates take 4 bytes each, bytes 18 to 21
            // and 22 to 25, and the one-byte flag that follows is byte 26.
            startDate=split[4];
            endDate=split[5];
            removeFlag=split[6];
        }
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIssuerId(String issuerId) {
        this.issuerId = issuerId;
    }

    public void setObuResult16(String obuResult16) {
        this.obuResult16 = obuResult16;
    }

    public void setRemoveFlag(String removeFlag) {
        this.removeFlag = removeFlag;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        return "ObuSystemInfo{" +
                "issuerId='" + issuerId + '\'' +
                ", contractType='" + contractType + '\'' +
                ", contractVersion='" + contractVersion + '\'' +
                ", contractNo='" + contractNo + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", removeFlag='" + removeFlag + '\'' +
                ", obuResult16='" + obuResult16 + '\'' +
                '}';
    }

    /**
     * Copies the seven decoded fields only; obuResult16 in the target is left unchanged.
     */
    @Override
    public void copyPropertyTo(ObuSystemInfo systemInfo) {
         systemInfo.issuerId=this.issuerId;
         systemInfo.contractType= this.contractType;
         systemInfo.contractVersion=this.contractVersion;
         systemInfo.contractNo=this.contractNo;
         systemInfo.startDate=this.startDate;
         systemInfo.endDate=this.endDate;
         systemInfo.removeFlag=this.removeFlag;
    }

}
