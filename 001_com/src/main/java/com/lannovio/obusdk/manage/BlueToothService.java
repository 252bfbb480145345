/*
 * Runs as an Android bound service that owns one BLE link: it scans, connects over GATT, picks the
 * service and characteristic UUIDs for the device's area, turns on notifications, and sends card,
 * record and command calls to static API classes. GATT events go to GattEventHandler and scan
 * results go to LeScanCallbackImpl; both are given this service. Results reach the app as local
 * broadcasts whose value is in EXTRA_DATA. One shared PollingThread checks card, tamper and flash
 * state for as long as any bit of pollFlags is set and the link stays connected. Each
 * int-returning device operation returns -4 without contacting the device unless connectionState
 * is STATE_CONNECTED.
 */
package com.lannovio.obusdk.manage;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.lannovio.obusdk.data.CardConsumeRecord;
import com.lannovio.obusdk.data.CardInformation;
import com.lannovio.obusdk.data.CardOwner;
import com.lannovio.obusdk.data.CardTransactionRecord;
import com.lannovio.obusdk.data.RouteRecord;
import com.lannovio.obusdk.data.CardDataRecord;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class BlueToothService extends Service implements BleDevice
{
	final static String TAG = "BlueToothService";
	/**
	 * Static and shared by all instances. connect sets it, close clears it, and restoreDevice
	 * reads it to look the device up again.
	 */
	public static String deviceAddress = null;
	/**
	 * Values for connectionState; pendingState holds the state a pending connect is expected to
	 * reach.
	 */
	private final static int STATE_DISCONNECTED = 0;
	private final static int STATE_CONNECTING = 1;
	private final static int STATE_CONNECTED = 2;
	
	public final static String ACTION_GATT_CONNECTED = "com.bluetooth.manage.ACTION_GATT_CONNECTED";
	public final static String ACTION_GATT_DISCONNECTED = "com.bluetooth.manage.ACTION_GATT_DISCONNECTED";
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.bluetooth.manage.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "com.bluetooth.manage.ACTION_DATA_AVAILABLE";
	public final static String EXTRA_DATA = "com.bluetooth.manage.EXTRA_DATA";
	public final static String RSSI_DATA = "com.bluetooth.manage.RSSI_DATA";
	public final static String DEVICE_DOES_NOT_SUPPORT_UART = "com.bluetooth.manage.DEVICE_DOES_NOT_SUPPORT_UART";
	public final static String ACTION_NOT_FIND_DEVICE = "com.bluetooth.manage.ACTION_NOT_FIND_DEVICE";
	public final static String ACTION_FIND_DEVICE = "com.bluetooth.manage.ACTION_FIND_DEVICE";
	public final static String ACTION_START_SCAN = "com.bluetooth.manage.ACTION_START_SCAN";
	public final static String ACTION_STOP_SCAN = "com.bluetooth.manage.ACTION_STOP_SCAN";
	public final static String ACTION_CARD_CHANGE = "com.bluetooth.manage.ACTION_CARD_CHANGE";
	public final static String ACTION_TAMPER_CHANGE = "com.bluetooth.manage.ACTION_TAMPER_CHANGE";
	public final static String ACTION_STOP_FLASH = "com.bluetooth.manage.ACTION_STOP_FLASH";

	/**
	 * Descriptor that enableNotifications writes on the notify characteristic to switch on
	 * notifications or indications.
	 */
	private static UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/**
	 * These three UUIDs are static and mutable: selectArea replaces them, so these initial values
	 * last only until its first call, and every lookup in this class uses the current values.
	 */
	private static UUID serviceUuid 	 = UUID.fromString("0000FF12-0000-1000-8000-00805f9b34fb");
	private static UUID writeCharUuid  = UUID.fromString("0000FF01-0000-1000-8000-00805f9b34fb");
	private static UUID notifyCharUuid = UUID.fromString("0000FF02-0000-1000-8000-00805f9b34fb");

	
	BluetoothAdapter bluetoothAdapter;
	BluetoothDevice remoteDevice;
	private String deviceName;
	BluetoothGatt bluetoothGatt;
	int connectionState = STATE_DISCONNECTED;
	int pendingState;
	/**
	 * Milliseconds before stopScanTask ends a scan; startDiscovery keeps it in 2000..50000 or
	 * falls back to 10000.
	 */
	private long scanPeriod = 10000;
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs the service.
	 */
	private Handler handler = new Handler();
	AllStationRouteAdapter dataHelper;
	boolean scanning = false;
	/**
	 * Milliseconds the polling thread sleeps after each round; setCardPolling keeps it in
	 * 1000..120000.
	 */
	private int pollInterval = 1000;
	private Thread pollingThread = null;
	/**
	 * Bitmask of active polls: 1 card, 2 tamper, 4 flash. Writers change it inside
	 * synchronized(this), and volatile lets the polling thread see the changes.
	 */
	private volatile int pollFlags = 0;
	boolean connectRequested = false;
	private TamperListener tamperListener = null;
	private FlashListener flashListener = null;
	private CardListener cardListener = null;
	boolean enabled = true;

	/**
	 * Hands in-process clients this exact service instance through onBind.
	 */
	public class LocalBinder extends Binder
	{
		public BlueToothService getService()
		{
			return BlueToothService.this;
		}
	}

	/**
	 * Each round checks only the kinds whose bit is set in pollFlags, then sleeps pollInterval. It
	 * stops when pollFlags reaches zero or the connection leaves STATE_CONNECTED.
	 */
	public class PollingThread extends Thread
	{
		@Override
		public void run()
		{
			// These flags live only for one thread instance, so a new thread reports the current
			// card and tamper state once before it reports only changes.
			boolean isInserted = false;
			boolean isFirst = true;
			boolean tamperValue = false;
			boolean firstTamper = true;
			while(connectionState == STATE_CONNECTED)
			{
				/* 读取插卡状态 */
				if ((pollFlags & 1) == 1)
				{
					int cardState = BleApi.readCardState();
					// Negative readings are skipped and leave isFirst set. For readings 1, 1, 0,
					// the first 1 is reported, the second is ignored as no change, and the 0 is
					// reported as a removal.
					if (cardState >= 0 && (isFirst == true || (cardState == 1 && isInserted == false) || (cardState == 0 && isInserted == true)))
					{
						if (cardListener != null)
						{
							cardListener.onCardChanged(cardState);
						}
						String intentString = Integer.toString(cardState);
						broadcast(ACTION_CARD_CHANGE, intentString);
						isFirst = false;
						// Zero counts as not inserted and any positive value as inserted; this is
						// the state the next reading is compared with.
						if (cardState <= 0)
						{
							isInserted = false;
						}
						else
						{
							isInserted = true;
						}
					}
				}

				/* 读取防拆状态 */
				if ((pollFlags & 2) == 2)
				{
					int tampState = BleApi.readTamperState();

					// Reports the first tamper reading, then only changes between 1 and 0.
					// tamperValue remembers the last reported state as a boolean.
					if (tampState >= 0 && firstTamper == true || ((tampState == 1) && tamperValue == false)|| ((tampState == 0) && tamperValue == true))
					{
						if (tamperListener != null)
						{
							tamperListener.onTamperChanged(tampState);
						}
						String intentString = Integer.toString(tampState);
						broadcast(ACTION_TAMPER_CHANGE, intentString);
						tamperValue = tampState > 0;
						firstTamper = false;
					}
				}

				/* 读取闪烁状态 */
				if ((pollFlags & 4) == 4)
				{
					// A reading of 0 ends flash polling: listeners are told once, then bit 4 is
					// cleared, so a new setFlashPolling call is needed to watch again.
					int lightState = BleApi.readFlashState((byte)1);
					if (lightState == 0)
					{
						if (flashListener != null)
						{
							flashListener.onFlashStopped();
						}
						String intentString = Integer.toString(lightState);
						broadcast(ACTION_STOP_FLASH, intentString);
						synchronized (BlueToothService.this)
						{
							pollFlags &= ~4;
						}
					}
				}

				// Checked under the same lock the setters use. A setter that sets a bit after this
				// exit finds only its own bit set and starts a new thread.
				synchronized (BlueToothService.this)
				{
					if (pollFlags == 0)
					{
						return;
					}
				}

				ByteCodec.sleep(pollInterval);
			}
			// Reached when the connection dropped. Clearing every bit makes the next setX call
			// start a new thread instead of relying on this one.
			synchronized (BlueToothService.this)
			{
				pollFlags = 0;
			}
		}
	}


	/************************** Overridden API ************************/
	@Override
	public boolean initialize()
	{
		// Must succeed before scanning, connecting or sending text. Those paths depend on
		// bluetoothAdapter or dataHelper, which are only set here.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null)
		{
			Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}
		dataHelper = new AllStationRouteAdapter();

		return true;
	}
	
	@Override
	public void close()
	{
		// Clears the static address even when there is no GATT object. Refreshing the cache before
		// close makes the next connection discover services again.
		deviceAddress = null;
		if (bluetoothGatt == null)
		{
			return;
		}
		ByteCodec.log("mBluetoothGatt closed");
		refreshGattCache();
		bluetoothGatt.close();
		bluetoothGatt = null;
	}

	@Override
	public void disconnect()
	{
		if (bluetoothAdapter == null || bluetoothGatt == null)
		{
			Log.w(TAG, "BluetoothAdapter not initialized");
			return;
		}
		Log.e(TAG, "disconnect()");
		// The disconnect command goes to the device only while connected. The link drop is then
		// reported asynchronously through gattCallback.
		if (connectionState == STATE_CONNECTED)
		{
			ByteCodec.log("mService disconnect");
			BleApi.sendDisconnect();
		}
		bluetoothGatt.disconnect();
	}

	@Override
	public String getAddress()
	{
		return deviceAddress;
	}

	@Override
	public String getName()
	{
		return deviceName;
	}

	@Override
	public String getVersion()
	{
		if (connectionState == STATE_CONNECTED)
		{
			final String version = BleApi.readVersion();
			ByteCodec.logInfo("获取版本：" + version);
			return version;
		}
		return null;
	}

	@Override
	public String getSdkVersion()
	{
		return "Ble-TongYong-V1.0.7";
	}

	@Override
	public String readAreaVersion()
	{
		if (connectionState != STATE_CONNECTED)
		{
			return null;
		}
		String versionString = null;
		// Area dispatch, the same as in transmit: 0 goes to AreaZeroApi after its readiness check,
		// 1 or 3 to AreaThreeApi, 2 to AreaTwoApi, and anything else to DefaultAreaApi.
		if (BleApi.areaFlag == 0)
		{
			if (!AreaZeroApi.isReady((byte)0))
			{
				return null;
			}
			versionString = AreaZeroApi.readVersion();
		}
		else if (BleApi.areaFlag == 1 || BleApi.areaFlag == 3)
		{
			versionString = AreaThreeApi.readVersion();
		}
		else if (BleApi.areaFlag == 2)
		{
			versionString = AreaTwoApi.readVersion();
		}
		else
		{
			versionString = DefaultAreaApi.readVersion();
		}
		ByteCodec.logInfo("获取版本：" + versionString);
		return versionString;
	}

	/**
	 * Receives every GATT connection, discovery and characteristic event for the link that connect
	 * opens.
	 */
	final BluetoothGattCallback gattCallback = new GattEventHandler(this);
	private final IBinder binder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		return super.onUnbind(intent);
	}

	/**
	 * Sends an intent with no extras; LocalBroadcastManager delivers it only inside this app's
	 * process.
	 */
	public void sendAction(String action)
	{
		final Intent successIntent = new Intent(action);
		LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent);
	}

	private void logError(String errorMessage)
	{
		Log.e(TAG, errorMessage);
	}

	/**
	 * Builds a bitmask from the discovered services: 2 for FEE7 and 1 for FF12. A device offering
	 * both yields 3, and no GATT object or no match yields 0.
	 */
	@SuppressLint("NewApi")
	private int findDeviceArea()
	{
		List<BluetoothGattService> serviceList = getSupportedServices();
		if (serviceList == null)
		{
			return 0;
		}
		UUID serviceUuid_0xFEE7 = UUID.fromString("0000FEE7-0000-1000-8000-00805f9b34fb");
		UUID serviceUuid_0xFF12 = UUID.fromString("0000FF12-0000-1000-8000-00805f9b34fb");
		int areaFlag = 0;
		for (BluetoothGattService service : serviceList)
		{
			ByteCodec.log("UUID = " + service.getUuid());

			if (service.getUuid().equals(serviceUuid_0xFEE7))
			{
				areaFlag |= 2;
			}
			else if (service.getUuid().equals(serviceUuid_0xFF12))
			{
				areaFlag |= 1;
			}
		}

		Log.e(TAG, "findDeviceArea-" + areaFlag);
		ByteCodec.log("findDeviceArea:" + areaFlag);
		return areaFlag;
	}

	private void listServices()
	{
		List<BluetoothGattService> serviceList = getSupportedServices();
		if (serviceList == null)
		{
			return;
		}
		ByteCodec.log("list all services:");
		for (BluetoothGattService service : serviceList)
		{
			ByteCodec.log("UUID = " + service.getUuid());
		}
	}

	/**
	 * Calls BluetoothGatt's non-public refresh method by reflection. getMethod throws when the
	 * method is absent, so the catch returns false in that case. The caller must make sure
	 * bluetoothGatt is non-null.
	 */
	private boolean refreshGattCache()
	{
		ByteCodec.log("refresh-反射清除蓝牙缓存");
		Method localMethod;
		try
		{
			localMethod = bluetoothGatt.getClass().getMethod("refresh");
			if (localMethod != null)
			{
				return (Boolean)(localMethod.invoke(bluetoothGatt));
			}
		}
		catch (Exception e)
		{
			Log.e("refreshServices()", "An exception occured while refreshing device");
		}
		return false;
	}

	/* 根据设备实际提供的服务选择区域 */
	final void selectDeviceArea()
	{
		ByteCodec.log("selectDeviceArea:  BleApi.mAreaFlag-" + BleApi.areaFlag);
		int deviceArea;
		selectArea((int)BleApi.areaFlag);
		deviceArea = findDeviceArea();
		if (deviceArea == 0)
		{
			return;
		}
		ByteCodec.log("selectDeviceArea:  areaFlag-" + deviceArea);
		if (deviceArea == 1 && BleApi.areaFlag == 2)
		{
			selectArea(1);
		}
		if (deviceArea == 2 && BleApi.areaFlag == 1)
		{
			selectArea(2);
		}
		ByteCodec.log("Area = " + BleApi.areaFlag);
	}

	/**
	 * Does nothing without a stored address. Otherwise it resolves the address through the adapter
	 * to pick up the device name and saves both with DeviceStore, so initialize must already have
	 * set bluetoothAdapter.
	 */
	final void restoreDevice()
	{
		if (deviceAddress == null)
		{
			return;
		}

		final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
		if (device == null)
		{
			Log.w(TAG, "Device not found.  Unable to connect.");
			return;
		}
		deviceAddress = device.getAddress();
		deviceName = device.getName();
		DeviceStore.saveDevice(deviceName, deviceAddress);
	}

	public void sendText(final String text)
	{
		dataHelper.send(text);
	}

	/**
	 * Unlike disconnect, this drops the GATT link without sending the device the disconnect
	 * command.
	 */
	public void disconnectGatt()
	{
		if (bluetoothAdapter == null || bluetoothGatt == null)
		{
			Log.w(TAG, "BluetoothAdapter not initialized");
			return;
		}
		bluetoothGatt.disconnect();
	}

	/**
	 * 开启通知 1.根据服务uuid获取服务BluetoothGattService 2.从BluetoothGattService中获取特征BluetoothGattCharacteristic，
	 * 3.开启gatt的设置特征通知 4.获取描述BluetoothGattDescriptor，并写入描述,注意，只有此处才是正真的写入数据，前面的都是set
	 */
	public boolean enableNotifications()
	{
		// Needs an open GATT object, so it is called after connect has created one. The lookups
		// use the UUIDs chosen by selectArea.
		BluetoothGattService rxService = bluetoothGatt.getService(serviceUuid);
		if (rxService == null)
		{
			logError("Rx service not found!");
			sendAction(DEVICE_DOES_NOT_SUPPORT_UART);
			return false;
		}
		BluetoothGattCharacteristic txChar = rxService.getCharacteristic(writeCharUuid);
		if (txChar == null)
		{
			logError("Tx charateristic not found!");
			sendAction(DEVICE_DOES_NOT_SUPPORT_UART);
			return false;
		}
		bluetoothGatt.setCharacteristicNotification(txChar, true);

		BluetoothGattCharacteristic rxchar = rxService.getCharacteristic(notifyCharUuid);
		if (rxchar == null)
		{
			logError("Tx charateristic not found!");
			sendAction(DEVICE_DOES_NOT_SUPPORT_UART);
			return false;
		}

		bluetoothGatt.setCharacteristicNotification(rxchar, true);
		BluetoothGattDescriptor descriptor = rxchar.getDescriptor(DESCRIPTOR_UUID);
		// Area flags 2 through 6 ask for indications, and every other flag asks for notifications.
		// writeDescriptor only queues the write, and its outcome arrives through gattCallback.
		if (BleApi.areaFlag == 2 || BleApi.areaFlag == 3 || BleApi.areaFlag == 4 || BleApi.areaFlag == 5 || BleApi.areaFlag == 6)
		{
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
		}
		else
		{
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		}
		bluetoothGatt.writeDescriptor(descriptor);
		return true;
	}

	/**
	 * Only queues the request; the RSSI value itself arrives through gattCallback.
	 */
	public void readRssi()
	{
		// 读取连接设备的Rssi值
		boolean succeeded = bluetoothGatt.readRemoteRssi();

		if (succeeded)
		{
			Log.v("RSSI", "the RSSI value has been requested successfully");
		}
		else
		{
			Log.v("RSSI", "the RSSI value has been requested unsuccessfully");
		}
	}

	/**
	 * Returns null when no connection object exists, and findDeviceArea and listServices treat
	 * that as no services.
	 */
	public List<BluetoothGattService> getSupportedServices()
	{
		if (bluetoothGatt == null)
		{
			return null;
		}

		return bluetoothGatt.getServices();
	}


	@Override
	public boolean cancelDiscovery()
	{
		Log.i(TAG, "cancelDiscovery");
		ByteCodec.log("cancelDiscovery()");
		if (bluetoothAdapter == null)
		{
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		setScanning(false);
		return true;
	}

	/**
	 * Stores the given area through DeviceStore, but picks the UUIDs from BleApi.areaFlag. Flags
	 * 2, 3 and 4 use FEE7/FEC7/FEC8, 5 uses FF16 and 6 uses FF15 (both with FEC5/FEC6), and any
	 * other flag uses FF12/FF01/FF02.
	 */
	public void selectArea(int area)
	{
		DeviceStore.saveArea(area);

		if (BleApi.areaFlag == 2 || BleApi.areaFlag == 3 || BleApi.areaFlag == 4)
		{
			serviceUuid = UUID.fromString("0000FEE7-0000-1000-8000-00805f9b34fb");
			writeCharUuid = UUID.fromString("0000FEC7-0000-1000-8000-00805f9b34fb");
			notifyCharUuid = UUID.fromString("0000FEC8-0000-1000-8000-00805f9b34fb");
		}
		else if (BleApi.areaFlag == 5)
		{
			serviceUuid = UUID.fromString("0000FF16-0000-1000-8000-00805f9b34fb");
			writeCharUuid = UUID.fromString("0000FEC5-0000-1000-8000-00805f9b34fb");
			notifyCharUuid = UUID.fromString("0000FEC6-0000-1000-8000-00805f9b34fb");
		}
		else if (BleApi.areaFlag == 6)
		{
			serviceUuid = UUID.fromString("0000FF15-0000-1000-8000-00805f9b34fb");
			writeCharUuid = UUID.fromString("0000FEC5-0000-1000-8000-00805f9b34fb");
			notifyCharUuid = UUID.fromString("0000FEC6-0000-1000-8000-00805f9b34fb");
		}
		else
		{
			serviceUuid = UUID.fromString("0000FF12-0000-1000-8000-00805f9b34fb");
			writeCharUuid = UUID.fromString("0000FF01-0000-1000-8000-00805f9b34fb");
			notifyCharUuid = UUID.fromString("0000FF02-0000-1000-8000-00805f9b34fb");
		}
		ByteCodec.log("BleApi.mAreaFlag = " + BleApi.areaFlag);
	}


	/**
	 * 接收设备上传的数据，并发送通知给android客户端
	 */
	private void handleCharacteristicData(String action, final BluetoothGattCharacteristic characteristic)
	{
		// Only data from the current notify characteristic is looked at, so the UUIDs must already
		// match the device's area.
		if (notifyCharUuid.equals(characteristic.getUuid()))
		{
			byte[] data = characteristic.getValue();
			ByteCodec.log("蓝牙设备返回数据：" + ByteCodec.toHex(data, 0, data.length));

			/* 判断是否触发了拔卡或插卡事件 */
			if (data != null && data.length > 0)
			{
				// Event 3 is broadcast as card inserted "1" and 4 as card removed "0"; 5 and 6
				// become tamper "1" and "0". Any other event code sends nothing.
				int eventCode = BleApi.parseEventCode(data);
				if (eventCode == 3)
				{
					broadcast(ACTION_CARD_CHANGE, "1");
				}
				else if (eventCode == 4)
				{
					broadcast(ACTION_CARD_CHANGE, "0");
				}
				else if (eventCode == 5)
				{
					broadcast(ACTION_TAMPER_CHANGE, "1");
				}
				else if (eventCode == 6)
				{
					broadcast(ACTION_TAMPER_CHANGE, "0");
				}
			}
		}
	}

	/**
	 * The value always travels as a string in EXTRA_DATA, for example "1" for a card insertion.
	 */
	private void broadcast(String action, String value)
	{
		final Intent intent = new Intent(action);
		intent.putExtra(EXTRA_DATA, value);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	public boolean writeRecords(List<RouteRecord> recordList)
	{
		return dataHelper.load(recordList);
	}

	BluetoothAdapter.LeScanCallback leScanCallback = new LeScanCallbackImpl(this);

	/**
	 * Posted by setScanning to end the scan after scanPeriod milliseconds.
	 */
	Runnable stopScanTask = new StopScanRunnable(this);

	/**
	 * Does nothing when the scan is already in the requested state, so repeated starts never post
	 * a second timeout. Stopping removes the pending timeout before calling stopLeScan.
	 */
	private void setScanning(boolean enable)
	{
		if (enable == true)
		{
			if (scanning == true)
			{
				return;
			}
			handler.postDelayed(stopScanTask, scanPeriod);
			ByteCodec.log("mBluetoothAdapter.startLeScan");
			// dataHelper is reset before startLeScan, ahead of any results from the new scan.
			dataHelper.reset();
			scanning = true;
			bluetoothAdapter.startLeScan(leScanCallback);
			sendAction(ACTION_START_SCAN);
		}
		else
		{
			if (scanning == false)
			{
				return;
			}
			ByteCodec.log("mBluetoothAdapter.stopLeScan");
			handler.removeCallbacks(stopScanTask);
			scanning = false;
			bluetoothAdapter.stopLeScan(leScanCallback);
			sendAction(ACTION_STOP_SCAN);
		}
	}


	@Override
	public boolean startDiscovery(long scanPeriod)
	{
		Log.i(TAG, "startDiscovery");
		ByteCodec.log("startDiscovery()");
		if (bluetoothAdapter == null)
		{
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}
		// Out-of-range periods fall back to the default: 1000 becomes 10000, while 30000 is kept.
		if (scanPeriod < 2000 || scanPeriod > 50000)
		{
			this.scanPeriod = 10000;
		}
		else
		{
			this.scanPeriod = scanPeriod;
		}
		setScanning(true);
		return true;
	}

	/**
	 * Connects to the GATT server hosted on the Bluetooth LE device.
	 *
	 * @param address The device address of the destination device.
	 * @return Return true if the connection is initiated successfully. The connection result is reported asynchronously through the
	 * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)} callback.
	 */
	@Override
	public boolean connect(String address)
	{
		ByteCodec.log("connect");
		// Set before validation, so it is true even when this call returns false.
		connectRequested = true;
		if (bluetoothAdapter == null || address == null)
		{
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}
		// Releases any previous GATT object. close also clears deviceAddress, which is why the
		// address is assigned again below.
		close();
		remoteDevice = bluetoothAdapter.getRemoteDevice(address);
		if (remoteDevice == null)
		{
			Log.w(TAG, "Device not found.  Unable to connect.");
			return false;
		}
		// We want to directly connect to the device, so we are setting the
		// autoConnect
		// parameter to false.

		connectionState = STATE_CONNECTING;
		pendingState = STATE_CONNECTED;
		deviceAddress = address;
		// Returns at once; the real connection result and later events arrive through
		// gattCallback.
		bluetoothGatt = remoteDevice.connectGatt(this, false, gattCallback);
		Log.i(TAG, "Trying to create a new connection.");
		return true;
	}

	/**
	 * Request a read on a given {@code BluetoothGattCharacteristic}. The read result is reported asynchronously through the
	 * {@code BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)}
	 * callback.
	 *
	 * @param characteristic The characteristic to read from.
	 */
	public void readCharacteristic(BluetoothGattCharacteristic characteristic)
	{
		if (bluetoothAdapter == null || bluetoothGatt == null)
		{
			Log.w(TAG, "BluetoothAdapter not initialized");
			return;
		}
		bluetoothGatt.readCharacteristic(characteristic);
	}

	public void writeCharacteristic(byte[] value)
	{
		// Uses the UUIDs chosen by selectArea. The write is only queued, and the status logged
		// below only says whether queueing succeeded.
		BluetoothGattService RxService = bluetoothGatt.getService(serviceUuid);
		logError("mBluetoothGatt null" + bluetoothGatt);
		if (RxService == null)
		{
			logError("Rx service not found!");
			sendAction(DEVICE_DOES_NOT_SUPPORT_UART);
			return;
		}
		BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(writeCharUuid);
		if (TxChar == null)
		{
			logError("Rx charateristic not found!");
			sendAction(DEVICE_DOES_NOT_SUPPORT_UART);
			return;
		}
		TxChar.setValue(value);
		boolean status = bluetoothGatt.writeCharacteristic(TxChar);

		Log.d(TAG, "write TXchar - status=" + status);
	}

	/* ===============================================蓝牙接口============ */
	@Override
	public void configureKeys(int[] key)
	{
		BleApi.setKeys(key);
	}

	@Override
	public int transmit(boolean reader, byte channel, byte[] data, int role, byte[] apdu)
	{
		// -4 means not connected; the area dispatch below matches readAreaVersion.
		if (connectionState != STATE_CONNECTED)
		{
			return -4;
		}
		if (BleApi.areaFlag == 0)
		{
			return AreaZeroApi.transmit(reader, channel, data, role, apdu);
		}
		else if (BleApi.areaFlag == 1 || BleApi.areaFlag == 3)
		{
			return AreaThreeApi.transmit(data, role, apdu);
		}
		else if (BleApi.areaFlag == 2)
		{
			return AreaTwoApi.transmit(data, role, apdu);
		}
		return DefaultAreaApi.transmit(data, role, apdu);
	}

	@Override
	public int executeCommand(BleCommand command)
	{
		if (connectionState != STATE_CONNECTED)
		{
			return -4;
		}

		return BleApi.sendCommand(command);
	}

	@Override
	public int writeCardInformation(CardInformation cardInformation)
	{
		if (connectionState != STATE_CONNECTED)
		{
			return -4;
		}

		return CardWriter.writeCardInformation(cardInformation);
	}

	@Override
	public int writeCardOwnerDetails(int entry, String stationId, String time, String entryCity, String entryStation, CardDataRecord recordInformation)
	{
		if (connectionState != STATE_CONNECTED)
		{
			return -4;
		}

		return CardWriter.writeCardOwnerDetails(entry, stationId, time, entryCity, entryStation, recordInformation);
	}

	@Override
	public int writeCardOwnerTo(String stations, CardDataRecord info)
	{
		if (connectionState != STATE_CONNECTED)
		{
			return -4;
		}

		return CardWriter.writeCardOwnerTo(stations, info);
	}

	@Override
	public int readTransactionRecords(String pinCode, int deviceChannel, List<CardTransactionRecord> consumeRecordsInformation)
	{
		if (connectionState != STATE_CONNECTED)
		{
			return -4;
		}

		return BleApi.readTransactionRecords(pinCode, deviceChannel, consumeRecordsInformation);
	}

	@Override
	public int readConsumeRecords(int deviceChannel, List<CardConsumeRecord> consumeRecordsInformation)
	{
		if (connectionState != STATE_CONNECTED)
		{
			return -4;
		}

		return BleApi.readConsumeRecords(deviceChannel, consumeRecordsInformation);
	}

	@Override
	public int writeCardOwner(String pinCode, CardOwner information)
	{
		if (connectionState != STATE_CONNECTED)
		{
			return -4;
		}

		return BleApi.writeCardOwner(pinCode, information);
	}

	public void setCardPolling(boolean enabled, int timeout, CardListener cardListener)
	{
		this.cardListener = cardListener;
		if (enabled == false)
		{
			// Clears only the card bit. The thread is interrupted and joined only when no other
			// kind of poll remains, so active tamper or flash polling keeps the shared thread.
			synchronized (this)
			{
				pollFlags &= ~1;
			}
			try
			{
				if (pollFlags == 0 && pollingThread != null)
				{
					pollingThread.interrupt();
					pollingThread.join();
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			return;
		}
		// Values outside 1000..120000 fall back to 1000 ms: 500 becomes 1000, 5000 is kept, and
		// 200000 becomes 1000.
		if (timeout < 1000 || timeout > 120000)
		{
			pollInterval = 1000;
		}
		else
		{
			pollInterval = timeout;
		}
		synchronized (this)
		{
			// When card polling is already on, only the listener and interval change, and the
			// running thread picks them up.
			if ((pollFlags & 1) == 1)
			{
				return;
			}
			pollFlags |= 1;

			// Exactly 1 means no other poll was active, so no thread is running. Otherwise the
			// existing thread sees bit 1 on its next round.
			if (pollFlags == 1)
			{
				pollingThread = new PollingThread();
				pollingThread.start();
			}
		}
	}

	/**
	 * Takes no interval and uses whatever pollInterval was last set. Otherwise it mirrors
	 * setCardPolling using bit 2.
	 */
	public void setTamperPolling(boolean enabled, TamperListener tamperListener)
	{
		this.tamperListener = tamperListener;
		if (enabled == false)
		{
			synchronized (this)
			{
				pollFlags &= ~2;
			}
			try
			{
				if (pollFlags == 0 && pollingThread != null)
				{
					pollingThread.interrupt();
					pollingThread.join();
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			return;
		}
		synchronized (this)
		{
			if ((pollFlags & 2) == 2)
			{
				return;
			}
			pollFlags |= 2;

			if (pollFlags == 2)
			{
				pollingThread = new PollingThread();
				pollingThread.start();
			}
		}
	}

	/**
	 * Has no disable path: flash polling ends on its own when the polling thread reads a flash
	 * state of 0.
	 */
	public void setFlashPolling(FlashListener listener)
	{
		this.flashListener = listener;
		synchronized (this)
		{
			if ((pollFlags & 4) == 4)
			{
				return;
			}
			pollFlags |= 4;

			// A thread is started only when flash is the sole active poll; otherwise the running
			// thread adds the flash check.
			if (pollFlags == 4)
			{
				pollingThread = new PollingThread();
				pollingThread.start();
			}
		}
	}
}
