/*
 * Holds vehicle details decoded from a hex string, each field kept as hex text. setData keeps the
 * whole input and, when it holds at least 59 bytes, cuts it with HexSplitter into eleven
 * fixed-width fields. It then splits the 4-byte block at index 4 again into length, width and
 * height. The getters and setters expose each field one by one, and copyPropertyTo pushes the
 * decoded fields into another instance through the ParsableBean contract.
 */
package jl.obu.com.obu.BaseBleBusinessModule.service.bean;

import java.io.Serializable;

import obu.lib.HexSplitter;

public class ObuCarInfo implements Serializable, ParsableBean<ObuCarInfo> {

    protected String vehicleId;
    protected String vehicleColor;
    protected String vehClass;
    protected String userType;
    protected String length;
    protected String width;
    protected String heigth;
    protected String wheelCount;
    protected String axleCount;
    protected String axleDistance;
    protected String approvedCount;
    protected String vehicleType;
    protected String vin;
    /**
     * Raw hex last given to setData or setResult16, kept even when it is too short to decode.
     */
    protected String result16;

    public String getApprovedCount() {
        return approvedCount;
    }

    public String getAxleCount() {
        return axleCount;
    }

    public String getAxleDistance() {
        return axleDistance;
    }

    public String getHeigth() {
        return heigth;
    }

    public String getLength() {
        return length;
    }

    public String getResult16() {
        return result16;
    }

    public String getUserType() {
        return userType;
    }

    public String getVIN() {
        return vin;
    }

    public String getVehClass() {
        return vehClass;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getWheelCount() {
        return wheelCount;
    }

    public String getWidth() {
        return width;
    }



    public void setApprovedCount(String approvedCount) {
        this.approvedCount = approvedCount;
    }

    public void setAxleCount(String axleCount) {
        this.axleCount = axleCount;
    }

    public void setAxleDistance(String axleDistance) {
        this.axleDistance = axleDistance;
    }

    @Override
    public void setData(String data) {
        // The raw input is stored before the length check, so a short string still replaces
        // result16 while every decoded field keeps its earlier value; a null argument throws
        // NullPointerException on the length call.
        result16 = data;
        // Two hex characters make one byte, and 59 is the sum of the widths below
        // (12+2+1+1+4+1+1+2+3+16+16); integer division drops an odd trailing character, so 119
        // characters also count as 59 bytes.
        if(data.length()/2>=59){
            // split the hex string into fields of the given byte lengths
            String[] split = HexSplitter.split(data, 12,2,1,1,4,1,1,2,3,16,16);
            // The 4-byte block at index 4 is cut again into 2, 1 and 1 bytes for length, width and
            // height.
            String[] split2 = HexSplitter.split(split[4], 2,1,1);
            int i = 0;
            vehicleId=split[i++];
            vehicleColor =split[i++];
            vehClass =split[i++];
            userType=split[i++];
            length=split2[0];
            width =split2[1];
            heigth=split2[2];
            // Skips index 4, the block already decoded through split2, so the cursor lands on the
            // wheel count at index 5.
            i++;

            wheelCount=split[i++];
            axleCount=split[i++];
            axleDistance=split[i++];
            approvedCount=split[i++];
            vehicleType =split[i++];
            // The last two fields take 16 bytes each, 32 hex characters apiece, ending exactly at
            // byte 59.
            vin=split[i++];

        }

    }

    public void setHeigth(String heigth) {
        this.heigth = heigth;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setResult16(String result16) {
        this.result16 = result16;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVIN(String vin) {
        this.vin = vin;
    }

    public void setVehClass(String vehClass) {
        this.vehClass = vehClass;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setWheelCount(String wheelCount) {
        this.wheelCount = wheelCount;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "ObuCarInfo{" +
                "vehicleId='" + vehicleId + '\'' +
                ", vehicleColor='" + vehicleColor + '\'' +
                ", vehClass='" + vehClass + '\'' +
                ", userType='" + userType + '\'' +
                ", length='" + length + '\'' +
                ", width='" + width + '\'' +
                ", axleCount='"+ axleCount +'\'' +
                ", axleDistance='"+axleDistance+'\'' +
                ", approvedCount='"+ approvedCount +'\''+
                ", heigth='" + heigth + '\'' +
                ", wheelCount='" + wheelCount + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", Vin='" + vin + '\'' +
                ", result16='" + result16 + '\'' +
                '}';
    }

    /**
     * Copies every decoded field into the target but not result16, which keeps whatever raw hex
     * the target already had; the target must be non-null or the first assignment throws.
     */
    @Override
    public void copyPropertyTo(ObuCarInfo fleetInfo) {
        fleetInfo.vehicleId=this.vehicleId;
        fleetInfo.vehicleColor=this.vehicleColor ;
        fleetInfo.vehClass=this.vehClass ;
        fleetInfo.userType=this.userType ;
        fleetInfo.length=this.length;
        fleetInfo.width=  this.width;
        fleetInfo.heigth=this.heigth;
        fleetInfo.wheelCount=this.wheelCount;
        fleetInfo.axleCount=this.axleCount;
        fleetInfo.axleDistance=axleDistance;
        fleetInfo.approvedCount =approvedCount;
        fleetInfo.vehicleType=this.vehicleType;
        fleetInfo.vin=this.vin;
    }

}
