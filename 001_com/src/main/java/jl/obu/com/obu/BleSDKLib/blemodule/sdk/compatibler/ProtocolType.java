/*
 * Declares a fixed set of named protocol variants as enum constants.
 */
package jl.obu.com.obu.BleSDKLib.blemodule.sdk.compatibler;

public enum ProtocolType {
    PureWx,
    WxPlus33,
    WxPlusJiangXi33,
    Pure33,
    PureFE55AA,
    WxPlus24,
    Plus24,
    Plus42,
    Plus50,
    PlusShanxi50,//陕西50协议
    Pro9F,
}
