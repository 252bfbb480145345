/*
 * Collects the numbers used to encode and parse protobuf-style messages: wire types, parse result
 * codes, and field tags for each request, response and push message, plus a few plain integer and
 * string constants. Tags are grouped by message, so the same number can name different fields in
 * different enums. Every tag enum gives number 1 to its base request, response or push field. Each
 * enum exposes its value as a byte through getTag or getType.
 */
package jl.obu.com.obu.BleSDKLib.blemodule.protocol.wx.lib_google_protobuf.model.common;

public class Constants {




    /**
     * Values follow the protobuf wire types: 0 varint, 1 64-bit, 2 length-delimited, 3 and 4 group
     * start and end, 5 32-bit. Several constants share a value, so a byte cannot be mapped back to
     * a single constant. In protobuf a field key is (field number << 3) | wire type, so field 2
     * with STRING_TYPE gives 0x12.
     */
    public enum PROTOCOL_WRITE_TYPE {
        INT32_TYPE((byte) 0x00),
        INT64_TYPE((byte) 0x00),
        UINT32_TYPE((byte) 0x00),
        UINT64_TYPE((byte) 0x00),
        SINT32_TYPE((byte) 0x00),
        SINT64_TYPE((byte) 0x00),
        BOOL_TYPE((byte) 0x00),
        ENUM_TYPE((byte) 0x00),

        FIXED64_TYPE((byte) 0x01),
        SFIXED64_TYPE((byte) 0x01),
        DOUBLE_TYPE((byte) 0x01),

        STRING_TYPE((byte) 0x02),
        BYTES_TYPE((byte) 0x02),
        EMBEDDED_MESSAGES_TYPE((byte) 0x02),
        PACKED_TYPE((byte) 0x02),

        START_GROUP_TYPE((byte) 0x03),
        END_GROUP_TYPE((byte) 0x04),
        FIXED32_TYPE((byte) 0x05),
        SFIXED32_TYPE((byte) 0x05),
        FLOAT_TYPE((byte) 0x05);

        byte type;

        PROTOCOL_WRITE_TYPE(byte type) {
            this.type = type;
        }

        public byte getType() {
            return type;
        }
    }

    /**
     * SUCCESS with code 0 is the only success value. The failure codes run from 1 to 5, and then
     * 100 for any other protobuf rule violation. des holds the readable text.
     */
    public enum PARSE_RESULT {
        SUCCESS(0, "parse success!"),
        ERROR_LENGTH(1, "no enough length"),
        ERROR_LENGTH_LONG(2, "data's length is too long"),
        ERROR_HEAD(3, "source's head is error"),
        ERROR_NO_CMD(4, "no cmd"),
        ERROR_PACKAGE_PROTOBUF_LENGTH(5, "package body's length is wrong!"),
        ERROR_PACKAGE_PROTOBUF_OTHER(100, "package body's rule is wrong for protocol buffer!");

        int code;
        String des;

        PARSE_RESULT(int code, String des) {
            this.code = code;
            this.des = des;
        }

        public int getCode() {
            return code;
        }

        public String getDes() {
            return des;
        }
    }

    public static final int TYPE_DEFAULT = 0;
    /**
     * TYPE_ONE, STATUS_ONE and LEVEL_ONE all equal 1, so a raw value does not show which of them
     * produced it.
     */
    public static final int TYPE_ONE = 1;
    public static final int MAX_PACKET_SIZE = 16;
    public static final String FE01_HEADER = "FE01";
    public static final int STATUS_OK = 0;
    public static final int STATUS_ONE = 1;
    public static final int FIELD_COUNT_FOUR = 4;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_ONE = 1;
    public static final int VERSION_TWO = 2;
    public static final int VERSION_THREE = 3;
    public static final int COUNT_TWO = 2;

    /**
     * Field numbers 1 to 7 of the auth request message.
     */
    public enum AUTH_REQUEST_TAG {
        BaseRequest_TAG((byte) 0x01),
        Md5DeviceTypeAndDeviceId_TAG((byte) 0x02),
        ProtoVersion_TAG((byte) 0x03),
        AuthProto_TAG((byte) 0x04),
        AuthMethod_TAG((byte) 0x05),
        AesSign_TAG((byte) 0x06),
        MacAddress_TAG((byte) 0x07);

        byte tag;

        AUTH_REQUEST_TAG(byte tag) {
            this.tag = tag;
        }

        public byte getTag() {
            return tag;
        }
    }

    /**
     * Field numbers for the init request message, with Challenge as field 3.
     */
    public enum INIT_REQUEST_TAG {
        BaseRequest_TAG((byte) 0x01),
        RespFieldFilter_TAG((byte) 0x02),
        Challenge_TAG((byte) 0x03);

        byte tag;

        INIT_REQUEST_TAG(byte tag) {
            this.tag = tag;
        }

        public byte getTag() {
            return tag;
        }
    }

    /**
     * Field numbers for sending data: base request, payload, and a type field.
     */
    public enum SEND_DATA_REQUEST_TAG {
        BaseRequest_TAG((byte) 0x01),
        Data_TAG((byte) 0x02),
        Type_TAG((byte) 0x03);

        byte tag;

        SEND_DATA_REQUEST_TAG(byte tag) {
            this.tag = tag;
        }

        public byte getTag() {
            return tag;
        }
    }

    /**
     * The auth response carries only the base response and a session key field.
     */
    public enum AUTH_RESPONSE_TAG {
        BaseResponse_TAG((byte) 0x01),
        AesSessionKey_TAG((byte) 0x02);

        byte tag;

        AUTH_RESPONSE_TAG(byte tag) {
            this.tag = tag;
        }

        public byte getTag() {
            return tag;
        }
    }

    /**
     * Numbers jump from 6 to 0x0b. Fields 0x10 and 0x11 shifted left by 3 reach 0x80 and above, so
     * their protobuf keys need two varint bytes instead of one.
     */
    public enum INIT_RESPONSE_TAG {
        BaseResponse_TAG((byte) 0x01),
        UserIdHigh_TAG((byte) 0x02),
        UserIdLow_TAG((byte) 0x03),
        ChalleangeAnswer_TAG((byte) 0x04),
        InitScence_TAG((byte) 0x05),
        AutoSyncMaxDurationSecond_TAG((byte) 0x06),
        UserNickName_TAG((byte) 0x0b),
        PlatformType_TAG((byte) 0x0c),
        Model_TAG((byte) 0x0d),
        Os_TAG((byte) 0x0e),
        Time_TAG((byte) 0x0f),
        TimeZone_TAG((byte) 0x10),
        TimeString_TAG((byte) 0x11);

        byte tag;

        INIT_RESPONSE_TAG(byte tag) {
            this.tag = tag;
        }

        public byte getTag() {
            return tag;
        }
    }

    /**
     * The data response pairs the base response with a payload field.
     */
    public enum SEND_DATA_RESPONSE_TAG {
        BaseResponse_TAG((byte) 0x01),
        Data_TAG((byte) 0x02);

        byte tag;

        SEND_DATA_RESPONSE_TAG(byte tag) {
            this.tag = tag;
        }

        public byte getTag() {
            return tag;
        }
    }

    /**
     * Pushed data uses the same field layout as SEND_DATA_REQUEST_TAG, with a base push in place
     * of the base request.
     */
    public enum PUSH_RECV_DATA_TAG {
        BasePush_TAG((byte) 0x01),
        Data_TAG((byte) 0x02),
        Type_TAG((byte) 0x03);

        byte tag;

        PUSH_RECV_DATA_TAG(byte tag) {
            this.tag = tag;
        }

        public byte getTag() {
            return tag;
        }
    }

    /**
     * Field numbers for a switch-view push: base push, operation and view id.
     */
    public enum PUSH_SWITCH_VIEW_TAG {
        BasePush_TAG((byte) 0x01),
        SwitchViewOp_TAG((byte) 0x02),
        ViewId_TAG((byte) 0x03);

        byte tag;

        PUSH_SWITCH_VIEW_TAG(byte tag) {
            this.tag = tag;
        }

        public byte getTag() {
            return tag;
        }
    }

    /**
     * Field numbers for a switch-background push: base push and the operation.
     */
    public enum PUSH_SWITCH_BACKGROUND_TAG {
        BasePush_TAG((byte) 0x01),
        SwitchBackgroundOp_TAG((byte) 0x02);

        byte tag;

        PUSH_SWITCH_BACKGROUND_TAG(byte tag) {
            this.tag = tag;
        }

        public byte getTag() {
            return tag;
        }
    }

}
