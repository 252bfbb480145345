// Stand-in for ScanListener of the OBU SDK's BLE channel (obu.ble.channel.lib): the listener a scan reports to. The
// project's code only carries it along (ScanResult.callback), so it declares nothing.
package obu.ble.channel.lib.scan.core.callback;

public interface ScanListener {
}
