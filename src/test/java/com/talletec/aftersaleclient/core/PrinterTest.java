/*
 * Tests the Bluetooth printer picker against Robolectric's shadow of the default adapter. Each
 * test starts with the printer library's connection flag cleared and a user signed in, and @After
 * clears the flag again. The first test lists a bonded device, sends three ACTION_FOUND broadcasts
 * and taps the new row. It catches the chosen device on the EventBus, then reopens the screen to
 * see the kept printer. The second walks the screens started while Bluetooth is off: declining
 * finishes the picker, while accepting asks the system to enable Bluetooth and then lists devices.
 */
package com.talletec.aftersaleclient.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talletec.aftersaleclient.App;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.bluetooth.Constants;
import com.talletec.aftersaleclient.activity.bluetooth.DeviceScanBean;
import com.talletec.aftersaleclient.activity.bluetooth.OpenBleActivity;
import com.talletec.aftersaleclient.activity.bluetooth.SelectBluetoothActivity;
import com.talletec.aftersaleclient.bean.MessageEvent;
import com.talletec.aftersaleclient.util.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import site.haoyin.lib.bluetooth.CXBlueTooth;

/** Choosing the Bluetooth printer for a repair order, with Bluetooth on or off. */
public class PrinterTest extends CoreTestBase {
    /**
     * Filled by onPrinter with each SELECT_BLUETOOTH body posted while the test is registered.
     */
    private final List<DeviceScanBean> chosen = new ArrayList<>();
    private BluetoothAdapter adapter;

    @Subscribe
    public void onPrinter(MessageEvent<DeviceScanBean> event) {
        if (event.getMessage() == MessageEvent.SELECT_BLUETOOTH) chosen.add(event.getBody());
    }

    @After
    public void disconnect() {
        // The connection flag lives on a singleton, so clearing it after each test keeps a
        // connection made here from reaching the next test.
        CXBlueTooth.getInstance().setConnected(false);
    }

    @Before
    public void noPrinterConnected() {
        CXBlueTooth.getInstance().setConnected(false);
        adapter = BluetoothAdapter.getDefaultAdapter();
        signIn("13800000003");
    }

    /**
     * The int constructor of BluetoothClass is not public, so the class value is built by
     * reflection and set on the shadow device.
     */
    private static BluetoothDevice device(String mac, String name, int type, int deviceClass) {
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(d).setName(name);
        shadowOf(d).setType(type);
        shadowOf(d).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class, ClassParameter.from(int.class, deviceClass)));
        return d;
    }

    private SelectBluetoothActivity openSelect() {
        return open(SelectBluetoothActivity.class, new Intent(App.getContext(), SelectBluetoothActivity.class));
    }

    @Test
    public void scanListsPrintersAndTheTappedOneIsConnectedAndKept() {
        shadowOf(adapter).setEnabled(true);
        // The single bonded device accounts for the one row checked right after the screen opens.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device("00:11:22:33:44:01", "打印机A", BluetoothDevice.DEVICE_TYPE_CLASSIC, 0x0680)));
        SelectBluetoothActivity select = openSelect();
        assertEquals(1, rows(select));
        // Each entry is MAC, name, device type and device class as strings. 1664 equals the bonded
        // device's 0x0680, and only one more row is expected after all three broadcasts, so two of
        // the found devices must be left out.
        String[][] found = {{"00:11:22:33:44:02", "打印机B", "1", "1664"}, {"00:11:22:33:44:03", "手机", "1", "524"},
                {"00:11:22:33:44:04", "手环", "2", "1792"}};
        for (String[] f : found) {
            select.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,
                    device(f[0], f[1], Integer.parseInt(f[2]), Integer.parseInt(f[3]))));
            // Runs the main looper so each broadcast is handled before the next one is sent.
            idle();
        }
        assertEquals(2, rows(select));

        EventBus.getDefault().register(this);
        try {
            // Row 1 is the second row, the device added after the bonded one.
            click(row(select.findViewById(R.id.recyclerview), 1));
            // Advances the main looper's clock by one second, so work posted with a delay after
            // the tap runs before the subscriber is removed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("00:11:22:33:44:02", chosen.get(0).getMacAddress());
        // The choice is stored under the deviceScanBean preference as a string containing the
        // chosen MAC.
        assertTrue(((String) PreferencesUtil.getInstance().getParam("deviceScanBean", "")).contains("00:11:22:33:44:02"));
        assertTrue(select.isFinishing());

        SelectBluetoothActivity again = openSelect();
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_connectdevicename).getVisibility());
        assertTrue(text(again, R.id.tv_content).startsWith("打印机B"));
        // With a printer already kept, tapping another row must be refused with the one-device
        // toast.
        click(row(again.findViewById(R.id.recyclerview), 0));
        assertEquals("只能连接一个设备", toast());
    }

    @Test
    public void bluetoothOffAsksFirstAndScansOnceSwitchedOn() {
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device("00:11:22:33:44:01", "打印机A", BluetoothDevice.DEVICE_TYPE_CLASSIC, 0x0680)));
        SelectBluetoothActivity cancelled = openSelect();
        // Peeking leaves the intent in place for openNext, and the same intent is later passed to
        // receiveResult as the request being answered.
        Intent ask = shadowOf(cancelled).peekNextStartedActivity();
        OpenBleActivity no = openNext(cancelled, OpenBleActivity.class);
        click(no.findViewById(R.id.btnCancel));
        assertEquals(Constants.RESULTCODE_CLOSE_BLE, shadowOf(no).getResultCode());
        // The prompt's cancel result is handed back to the picker by hand, and the picker must
        // then finish.
        shadowOf(cancelled).receiveResult(ask, shadowOf(no).getResultCode(), null);
        assertTrue(cancelled.isFinishing());

        SelectBluetoothActivity select = openSelect();
        ask = shadowOf(select).peekNextStartedActivity();
        OpenBleActivity yes = openNext(select, OpenBleActivity.class);
        click(yes.findViewById(R.id.btnOpen));
        shadowOf(select).receiveResult(ask, shadowOf(yes).getResultCode(), null);
        Intent enable = nextStarted(select);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // The adapter is switched on before the RESULT_OK reply, so the picker finds Bluetooth
        // enabled and lists the bonded device.
        shadowOf(adapter).setEnabled(true);
        shadowOf(select).receiveResult(enable, Activity.RESULT_OK, null);
        assertEquals(1, rows(select));
    }
}
