/*
 * Manages a Bluetooth RFCOMM link to a device. connectBt checks the address, builds a socket,
 * connects it on a helper thread under a polling timeout, then starts RecvThread. RecvThread reads
 * into the shared mData buffer under mRxLock and sets mResult from the outcome of checkData.
 * sendCmdData writes commands to the output stream in chunks, and disconnectBt sends a fixed
 * command before closing the streams and socket. The fields os, is and mSocket are shared by all
 * these paths, and a read failure clears them, so later sends fail until connectBt succeeds again.
 */
package com.telvetor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Blt2 extends BltBase {
	public int mConnect = 0;	
	private BluetoothSocket mSocket = null;
    private OutputStream os = null;
    private InputStream is = null;
	RecvThread mRecvThread = null;
	public class RecvThread extends BaseThread {
		int m_iBufLen = 4096;

		public RecvThread() {
		}

		@Override
		public void run() {
			// The state callback reports true when the loop starts and false once over() ends it.
			callOnBtState(true);
			while (!isOver()) {
				recvData();
			}
			callOnBtState(false);
		}

		public void recvData() {
			try {
				byte[] recData = new byte[m_iBufLen];
				// A read failure or closed socket throws, which sends control to the catch that
				// tears the link down.
				int len = is.read(recData, 0, m_iBufLen);

				mRxLock.writeLock().lock();
				// A chunk is appended only if it fits after mPos; otherwise the position resets to
				// 0 and buffered bytes are discarded, e.g. 100 bytes free and a 150-byte read
				// restarts the buffer.
				if (len > 0 && mPos >= 0 && len <= mData.length - mPos) {
					System.arraycopy(recData, 0, mData, mPos, len);
					mPos += len;
				} else {
					mPos = 0;
				}
				// A result of 1 sets mResult to byte 9 of mData as an unsigned 0–255 value, a
				// result of 3 sets it to 65, and any other result leaves it unchanged.
				int nRet = checkData();
				if (nRet == 1) {
					mResult = mData[9] & 0xFF;
				} else if (nRet == 3) {
					mResult = 65;
				}
				mRxLock.writeLock().unlock();
			} catch (Exception e) {
				// mResult becomes -1 and the shared link fields are cleared under the lock, so
				// readers see the failure and later sends return false.
				mRxLock.writeLock().lock();
				mResult = -1;
				mRecvThread = null;
				os = null;
				is = null;
				mSocket = null;
				mRxLock.writeLock().unlock();
				over();
			}
		}
	}

	public boolean initialize() {
		mBltAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBltAdapter == null) {
        	return false;
        }
        if (!mBltAdapter.isEnabled()) {
            mBltAdapter.enable();
        }
        return true;
	}

	private boolean initSock1(final BluetoothDevice bluetoothDevice) {
        Method method;
        try {
            // Fallback path: createRfcommSocket is called through reflection on channel 1, and any
            // reflection error yields false.
            method = bluetoothDevice.getClass().getMethod("createRfcommSocket", int.class);
            try {
                mSocket = (BluetoothSocket)method.invoke(bluetoothDevice, 1);
				return true;
            }
            catch (IllegalArgumentException illegalargumentexception) {
            }
            catch (IllegalAccessException illegalaccessexception) {
            }
            catch (InvocationTargetException invocationtargetexception) {
            }
        }
        catch (NoSuchMethodException nosuchmethodexception) {
        	return false;
        }
        return false;
	}

	private boolean initSock(String mAddr) {
        mBltAdapter.cancelDiscovery();
        BluetoothDevice bluetoothDevice = mBltAdapter.getRemoteDevice(mAddr);
        mAbounded = bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED;
        try {
        	// mAbounded already holds the bonding state; a failure here falls back to the
        	// reflective socket.
        	mSocket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(InvsUid.MY_UUID);
			return true;
        }
        catch (Exception exception) {
			return initSock1(bluetoothDevice);
        }
	}

	private boolean connSock() {
        mConnect = 0;
		// connect() blocks, so it runs on its own thread, leaving mConnect at 0 while pending, 1
		// on success and -1 on failure.
		new Thread() {
			@Override
			public void run() {
				try {
					mSocket.connect();
					mConnect = 1;
				} catch (Exception e) {
					mConnect = -1;
				}
			}
		}.start();

		int nCount = 0;
		// Polls every 150 ms for 101 checks, about 15 s; on timeout it returns false while the
		// connect thread may still be running.
		do {
			SystemClock.sleep(150);
			if (mConnect != 0) {
                if (mConnect == -1) {
                    return false;
                }
	    		try {
	    			os = mSocket.getOutputStream();
	    			is = mSocket.getInputStream();
	    			return true;
				} catch (Exception e) {
					return false;
				}
			}
		} while (++nCount <= 100);

		return false;
	}

	@Override
	public void disconnectBt() {
		byte cmd[] = new byte[12];
		cmd[0] = (byte)0xAA;
		cmd[1] = (byte)0xAA;
		cmd[2] = (byte)0xAA;
		cmd[3] = (byte)0x96;
		cmd[4] = (byte)0x69;
		cmd[6] = (byte)0x05;
		cmd[7] = (byte)'p';
		cmd[8] = (byte)0x03;
		cmd[9] = (byte)'A';
		cmd[10] = (byte)'T';
		cmd[11] = (byte)'c';
		// The command is written through os, so if the link is already gone the send just returns
		// false, which is ignored here.
		sendCmdData(cmd);

		// Closing under the write lock keeps the receive thread from clearing the same fields at
		// the same moment; close errors are swallowed and the fields are nulled regardless.
		mRxLock.writeLock().lock();
		if (mSocket != null) {
			try{
				if (os != null)
					os.close();
				if (is != null)
					is.close();
				mSocket.close();
			}catch (Exception e) {
			}
		}
		os = null;
		is = null;
		mSocket = null;
		mWlt = null;
		mConnect = 0;
		mRxLock.writeLock().unlock();
	}

	public boolean connectBt(String mAddr) {
		mWlt = null;
		if (mAddr == null || mAddr == "" || !BluetoothAdapter.checkBluetoothAddress(mAddr)) {
			return false;
		}
		this.mAddr = mAddr;
		// An address beginning 00:0E:0B has that prefix rewritten to 00:0E:0E for the socket,
		// while this.mAddr keeps the address as given.
		if (mAddr.indexOf("00:0E:0B") == 0) {
			mAddr = "00:0E:0E" + mAddr.substring(8);
		}
		if (!initialize()) {
			return false;
		}
		if (!initSock(mAddr)) {
			return false;
		}
		if (!connSock()) {
			return false;
		}
		// The receive thread starts only after both streams are obtained, since recvData reads
		// from is.
		mRecvThread = new RecvThread();
		mRecvThread.start();
		return true;
	}

	@Override
	protected boolean sendCmdData(byte[] dst) {
		int nUnitSize = 100;
		int i = 0;
		try {
			// dst goes out in 100-byte chunks with a 10 ms pause after each full chunk, e.g. 250
			// bytes are sent as 100, 100, then 50; an empty array skips the loop and returns true.
			while (i * nUnitSize < dst.length) {
				if (dst.length - i * nUnitSize <= nUnitSize) {
					byte[] tmp = new byte[dst.length - i * nUnitSize];
					System.arraycopy(dst, i * nUnitSize, tmp, 0, dst.length - i * nUnitSize);
					os.write(tmp, 0, tmp.length);
					return true;
				} else {
					byte[] tmp = new byte[nUnitSize];
					System.arraycopy(dst, i * nUnitSize, tmp, 0, nUnitSize);
					os.write(tmp, 0, tmp.length);
					SystemClock.sleep(10);
					i++;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
