// Stand-in for CustomMessage of the JPush SDK (cn.jpush.android): a message sent to the app, not shown.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
