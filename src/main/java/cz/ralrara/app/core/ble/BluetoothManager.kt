/*
 * Controls a Bluetooth LE lock found by its advertised name. Each public operation returns a
 * Single that, on subscription, scans for a device whose name equals lockName, connects over GATT
 * and runs one fixed callback chain: discover services, read the target characteristic, enable
 * notifications through its descriptor, then write a command. The operations differ only in the
 * bytes written and in where the result comes from. The two unlock commands succeed when the write
 * completes, with an empty LockDeviceState, while the status query waits for a notification and
 * parses it. A 10-second timer fails the Single if no matching device was seen, and the
 * characteristic each chain finds is kept in globalCharacteristic, one field shared by every
 * operation on the instance.
 */
package cz.ralrara.app.core.ble

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log

import cz.ralrara.app.api.model.bike.VehicleWithDetail
import cz.ralrara.app.api.requestmodel.LockDeviceState

import io.reactivex.Single

import java.util.UUID

/**
 * Needs the Context for the system Bluetooth service and for connectGatt. It keeps no
 * BluetoothGatt in a field, so a connection lives only inside the callback object of the Single
 * that opened it.
 */
class BluetoothManager(val context: Context) {

    companion object {
        /**
         * Request code passed to startActivityForResult in initBluetooth, so the caller's
         * onActivityResult can recognise the answer to the enable-Bluetooth prompt.
         */
        const val REQUEST_ENABLE_BT = 21
        const val VEHICLE = "VEHICLE"
        const val LOCK_ID = "LOCK_ID"
        const val LOCK_SECRET = "LOCK_SECRET"
    }

    /**
     * Resolved once, on first use. It is null on a device without Bluetooth; every use below goes
     * through ?., so in that case no scan starts and each operation ends only with its 10-second
     * timeout error.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager
        bluetoothManager.adapter
    }

    /**
     * Set in onCharacteristicRead and read in onDescriptorWrite of the same chain, because
     * onDescriptorWrite receives only the descriptor. Being lateinit, it throws if read before any
     * chain has reached onCharacteristicRead. It is a single field on the instance, not one per
     * operation.
     */
    lateinit var globalCharacteristic: BluetoothGattCharacteristic //need to save it for own callback

    /**
     * Shows the system prompt to turn Bluetooth on only when the vehicle's loan has a lockDevice.
     * The user's answer arrives in the activity's onActivityResult under REQUEST_ENABLE_BT.
     */
    fun initBluetooth(activity: Activity, vehicle: VehicleWithDetail) {
        if (vehicle.loan?.lockDevice != null) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
        }
    }

    private val BluetoothAdapter.isDisabled get() = !isEnabled


    /**
     * Sends the open command built from lockSecret. Single.create runs this block on every
     * subscription, so each subscriber starts its own scan, timer and connection. Handler() is
     * created without a Looper argument, so the subscribing thread must have a Looper, as the main
     * thread does.
     */
    fun openLock2(lockName: String, lockSecret: String): Single<LockDeviceState> {
        return Single.create { singleEmitter ->

            // Per operation, so a later operation does not reset the flag an earlier timeout reads.
            var ignoreScanResults = false


            val scanCallback = object : ScanCallback() {
                // Callback when a BLE advertisement has been found.
                override fun onScanResult(callbackType: Int, result: ScanResult?) {
                    // Only the first result whose device name matches exactly is accepted, and
                    // results without a name are skipped. The flag is set before the scan is
                    // stopped so that results already queued cannot start a second connectGatt. It
                    // also tells the timer that a device was found.
                    if (!ignoreScanResults && result != null && result.device != null && result.device.name != null && lockName == result.device?.name) {
                        ignoreScanResults = true
                        // stopScan and flushPendingScanResults take this same callback object that
                        // was passed to startScan, because the scanner identifies the scan by its
                        // callback.
                        bluetoothAdapter?.bluetoothLeScanner?.stopScan(this)
                        bluetoothAdapter?.bluetoothLeScanner?.flushPendingScanResults(this)

                        // autoConnect false asks for a direct connection attempt. Each later step
                        // is started from the previous step's callback because Android's GATT
                        // client handles only one outstanding request at a time.
                        result.device?.connectGatt(context, false, object : BluetoothGattCallback() {
                            override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
                                Log.d("blabla", "Connection State change")
                                // Any non-success status closes the connection and fails the
                                // Single. tryOnError is used because the Single may already have
                                // ended, where onError would be passed on as undeliverable.
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    when (newState) {
                                        BluetoothProfile.STATE_CONNECTED -> gatt?.discoverServices()
                                        // A clean disconnect is only logged, and the Single is not
                                        // ended here.
                                        BluetoothProfile.STATE_DISCONNECTED -> Log.d("blabla", "Connection State change")
                                    }
                                } else {
                                    gatt?.close()
                                    singleEmitter.tryOnError(Throwable("Could not connect to the device."))
                                }
                            }

                            override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    // Looks up the same fixed service and characteristic in all
                                    // three operations. The read serves only to reach
                                    // onCharacteristicRead, where the chain continues; the value
                                    // it returns is never looked at.
                                    val characteristic = gatt?.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"))?.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"))
                                    gatt?.readCharacteristic(characteristic)
                                }
                            }

                            override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) { //here manage sending open message
                                if (characteristic != null) {
                                    globalCharacteristic = characteristic
                                    // setCharacteristicNotification only enables local delivery to
                                    // onCharacteristicChanged. The device is told to send
                                    // notifications when the descriptor fetched on the next line
                                    // is set to ENABLE_NOTIFICATION_VALUE in onDescriptorRead.
                                    gatt?.setCharacteristicNotification(characteristic, true)
                                    gatt?.readDescriptor(characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")))
                                }
                            }

                            override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
                                if (descriptor != null) {
                                    // The value just read is overwritten whatever it held, so the
                                    // read only serves to order this write after it.
                                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                    gatt?.writeDescriptor(descriptor)
                                }
                            }

                            override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
                                // The payload is two fixed bytes, then the secret's length as one
                                // byte, then the secret's bytes. For secret abc this is 02 00 03
                                // 61 62 63. toByte keeps only the low 8 bits, so a length of 200
                                // is sent as 0xC8 and a length of 300 as 0x2C.
                                globalCharacteristic.value = byteArrayOf(0x02, 0x00, lockSecret.length.toByte()) + lockSecret.toByteArray()
                                // The connection is closed and the result emitted in onCharacteristicWrite, once
                                // the write has completed.
                                if (gatt?.writeCharacteristic(globalCharacteristic) != true) {
                                    // A false return means the write was never started, so no
                                    // onCharacteristicWrite follows and the chain has to end here.
                                    gatt?.close()
                                    singleEmitter.tryOnError(Throwable("Could not send the command to the device."))
                                }
                            }

                            override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
                                // The connection is closed before emitting in both branches.
                                // Success carries a LockDeviceState with all five fields null,
                                // since this operation reads nothing back.
                                gatt?.close()
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    singleEmitter.onSuccess(LockDeviceState(null, null, null, null, null))
                                } else {
                                    singleEmitter.tryOnError(Throwable("Could not send the command to the device."))
                                }
                            }
                        })
                    }
                }

                // Empty, so a failed scan ends only through the timeout below, because no result
                // ever sets the flag.
                override fun onScanFailed(errorCode: Int) {
                }
            }

            // The scan has no filter, and matching by name happens in onScanResult.
            bluetoothAdapter?.bluetoothLeScanner?.startScan(scanCallback)

            // After 10000 ms the scan is stopped, and the Single fails only if no matching device
            // was seen. Once a device was found, this timer does nothing more, and the result
            // depends entirely on the GATT callbacks.
            Handler().postDelayed({
                bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
                if (!ignoreScanResults) {
                    singleEmitter.onError(Throwable("Could not connect to the device."))
                }
            }, 10000)
        }
    }


    /**
     * Asks the lock for its state. Unlike the two unlock operations, the outcome comes from the
     * notification the device sends after the write, which is parsed in onCharacteristicChanged.
     * The scan, timeout and Looper rules of openLock2 apply unchanged.
     */
    fun getStatus2(lockName: String, lockSecret: String): Single<LockDeviceState> {
        return Single.create { singleEmitter ->

            // Per operation, so a later operation does not reset the flag an earlier timeout reads.
            var ignoreScanResults = false


            val scanCallback = object : ScanCallback() {
                // Callback when a BLE advertisement has been found.
                override fun onScanResult(callbackType: Int, result: ScanResult?) {
                    if (!ignoreScanResults && result != null && result.device != null && result.device.name != null && lockName == result.device?.name) {
                        ignoreScanResults = true
                        bluetoothAdapter?.bluetoothLeScanner?.stopScan(this)
                        bluetoothAdapter?.bluetoothLeScanner?.flushPendingScanResults(this)

                        // Same connection chain as openLock2 up to onDescriptorWrite.
                        result.device?.connectGatt(context, false, object : BluetoothGattCallback() {
                            override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    when (newState) {
                                        BluetoothProfile.STATE_CONNECTED -> gatt?.discoverServices()
                                    }
                                } else {
                                    gatt?.close()
                                    singleEmitter.tryOnError(Throwable("Could not connect to the device."))
                                }
                            }

                            override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    val characteristic = gatt?.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"))?.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"))
                                    gatt?.readCharacteristic(characteristic)
                                }
                            }

                            override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
                                if (characteristic != null) {
                                    globalCharacteristic = characteristic
                                    gatt?.setCharacteristicNotification(characteristic, true)
                                    gatt?.readDescriptor(characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")))
                                }
                            }

                            override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
                                if (descriptor != null) {
                                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                    gatt?.writeDescriptor(descriptor)
                                }
                            }

                            override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
                                // Two-byte command that carries no secret. The write's return
                                // value is not checked, and the Single ends only in
                                // onCharacteristicChanged or on a connection error.
                                globalCharacteristic.value = byteArrayOf(0x02.toByte(), 0x01.toByte())
                                gatt?.writeCharacteristic(globalCharacteristic)
                            }

                            // Empty because this operation takes its result from the notification
                            // instead.
                            override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
                            }

                            override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
                                // The connection is closed before parsing, so every path below
                                // leaves it closed.
                                gatt?.close()

                                val answer = characteristic?.value?.asList()

                                if (answer != null) {
                                    // the status fields are read relative to the first 0x03 byte
                                    val position = answer.indexOfFirst { it == 0x03.toByte() }

                                    // Offsets up to position+6 are read, so the answer needs at
                                    // least position+7 bytes. A 0x03 at index 1 of an 8-byte
                                    // answer passes (7 < 8), while at index 2 it fails. A missing
                                    // 0x03 gives -1 and fails as well.
                                    if (position < 0 || position + 6 >= answer.size) {
                                        singleEmitter.tryOnError(Throwable("Unexpected answer from the device."))
                                        return
                                    }

                                    // Only 0x01 at position+4 counts as locked; any other value
                                    // gives notLocked.
                                    val lockStatus: String =
                                            if(answer[position + 4] != 0x01.toByte()){"notLocked"}
                                    else "locked"

                                    // batteryLevel is an unsigned 16-bit big-endian value built
                                    // from position+5 and position+6. The and 0xFF masks stop sign
                                    // extension, since Kotlin bytes are signed, while rssi and
                                    // batteryState stay signed. From position, the bytes 03 xx C4
                                    // 05 01 0F A0 give locked, rssi -60, batteryState 5 and
                                    // batteryLevel 4000.
                                    singleEmitter.onSuccess(LockDeviceState(lockStatus, lockSecret, batteryLevel = (answer[position + 5].toInt() and 0xFF) shl 8 or (answer[position + 6].toInt() and 0xFF), rssi = answer[position + 2].toInt(), batteryState =  answer[position + 3].toInt()))

                                } else {
                                    singleEmitter.tryOnError(Throwable("Unexpected answer from the device."))
                                }
                            }
                        })
                    }
                }

                override fun onScanFailed(errorCode: Int) {
                }
            }

            bluetoothAdapter?.bluetoothLeScanner?.startScan(scanCallback)

            Handler().postDelayed({
                bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
                if (!ignoreScanResults) {
                    singleEmitter.onError(Throwable("Could not connect to the device."))
                }
            }, 10000)
        }
    }

    /**
     * Same chain as openLock2 but with a different command. Success again carries an empty
     * LockDeviceState once the write completes.
     */
    fun timedUnlock (lockName: String, lockSecret: String): Single<LockDeviceState> {
        return Single.create { singleEmitter ->
            // Per operation, so a later operation does not reset the flag an earlier timeout reads.
            var ignoreScanResults = false

            val scanCallback = object : ScanCallback() {
                // Callback when a BLE advertisement has been found.
                override fun onScanResult(callbackType: Int, result: ScanResult?) {
                    if (!ignoreScanResults && result != null && result.device != null && result.device.name != null && lockName == result.device?.name) {
                        ignoreScanResults = true
                        bluetoothAdapter?.bluetoothLeScanner?.stopScan(this)
                        bluetoothAdapter?.bluetoothLeScanner?.flushPendingScanResults(this)

                        result.device?.connectGatt(context, false, object : BluetoothGattCallback() {
                            override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    when (newState) {
                                        BluetoothProfile.STATE_CONNECTED -> gatt?.discoverServices()
                                    }
                                } else {
                                    gatt?.close()
                                    singleEmitter.tryOnError(Throwable("Could not connect to the device."))
                                }
                            }

                            override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    val characteristic = gatt?.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"))?.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"))
                                    gatt?.readCharacteristic(characteristic)
                                }
                            }

                            override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) { //here manage sending open message
                                if (characteristic != null) {
                                    globalCharacteristic = characteristic
                                    gatt?.setCharacteristicNotification(characteristic, true)
                                    gatt?.readDescriptor(characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")))
                                }
                            }

                            override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
                                if (descriptor != null) {
                                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                    gatt?.writeDescriptor(descriptor)
                                }
                            }

                            override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
                                // Same framing as openLock2, but the second byte is 0x02 and a
                                // trailing 0x0A is added, which the length byte counts. For secret
                                // abcd the payload is 02 02 05 61 62 63 64 0A.
                                globalCharacteristic.value = byteArrayOf(0x02, 0x02, (lockSecret.length + 1).toByte()) + lockSecret.toByteArray() + 0x0A.toByte()
                                // The connection is closed and the result emitted in onCharacteristicWrite, once
                                // the write has completed.
                                if (gatt?.writeCharacteristic(globalCharacteristic) != true) {
                                    gatt?.close()
                                    singleEmitter.tryOnError(Throwable("Could not send the command to the device."))
                                }
                            }

                            override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
                                // As in openLock2, the connection is closed first, and the write
                                // status alone decides success or failure.
                                gatt?.close()
                                if (status == BluetoothGatt.GATT_SUCCESS) {
                                    singleEmitter.onSuccess(LockDeviceState(null, null, null, null, null))
                                } else {
                                    singleEmitter.tryOnError(Throwable("Could not send the command to the device."))
                                }
                            }
                        })
                    }
                }

                override fun onScanFailed(errorCode: Int) {
                }
            }

            bluetoothAdapter?.bluetoothLeScanner?.startScan(scanCallback)

            // Nothing cancels this timer, so it fires even after the Single has ended. With the
            // flag set, it only calls stopScan on a scan that has already stopped.
            Handler().postDelayed({
                bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
                if (!ignoreScanResults) {
                    singleEmitter.onError(Throwable("Could not connect to the device."))
                }
            }, 10000)
        }
    }
}
