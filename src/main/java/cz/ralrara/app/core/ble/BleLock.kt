/*
 * Holds one Bluetooth LE lock's device and name, which are fixed at creation, plus a mutable
 * connection flag, GATT connection, UART characteristic and notification descriptor; each property
 * is nullable and defaults to null.
 */
package cz.ralrara.app.core.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

data class BleLock(
    val deviceName: String? = null,
    var connected: Boolean? = null,
    val device: BluetoothDevice? = null,
    var gattServer: BluetoothGatt? = null,
    var uartCharacteristic: BluetoothGattCharacteristic? = null,
    var notificationDescriptor: BluetoothGattDescriptor? = null
)
