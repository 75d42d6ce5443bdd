/*
 * Defines a Binder interface for power-key callbacks. asInterface returns the local object for a
 * same-process binder and otherwise wraps it in Proxy. Proxy sends prePowerLongPress as a parcel
 * tagged with the descriptor; Stub.onTransact checks the tag, runs the local implementation and
 * writes the boolean back as an int.
 */
package com.tencent.android.view;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

public abstract interface IWindowManagerPolicyCallback extends IInterface {

	public static abstract class Stub extends Binder implements
			IWindowManagerPolicyCallback {
		/**
		 * Proxy writes this token and Stub enforces it, so both sides must agree on the string.
		 */
		private static final String DESCRIPTOR = "com.tencent.android.view.IWindowManagerPolicyCallback";
		/**
		 * Codes shared by Proxy and onTransact; a long press travels as 4.
		 */
		static final int TRANSACTION_preInterceptPowerKeyDown = 1;
		static final int TRANSACTION_preInterceptPowerKeyUp = 2;
		static final int TRANSACTION_prePowerPress = 3;
		static final int TRANSACTION_prePowerLongPress = 4;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IWindowManagerPolicyCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// Non-null only for a local Stub registered via attachInterface, letting same-process
			// callers skip parceling.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if ((iin != null) && ((iin instanceof IWindowManagerPolicyCallback))) {
				return (IWindowManagerPolicyCallback) iin;
			}
			return new Proxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case TRANSACTION_prePowerLongPress: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = prePowerLongPress();
				reply.writeNoException();
				// True crosses as 1 and false as 0, matching the readInt() != 0 test in Proxy.
				reply.writeInt(_result ? 1 : 0);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}
	}

	public abstract boolean preInterceptPowerKeyDown(KeyEvent event,
			boolean isScreenOn);

	public abstract boolean preInterceptPowerKeyUp(KeyEvent event,
			boolean interactive, boolean canceled);

	public abstract boolean prePowerPress(long eventTime, boolean awakened,
			int repeatCount);

	public abstract boolean prePowerLongPress();

	class Proxy implements IWindowManagerPolicyCallback {
		private IBinder mRemote;

		Proxy(IBinder remote) {
			this.mRemote = remote;
		}

		public IBinder asBinder() {
			return this.mRemote;
		}

		public String getInterfaceDescriptor() {
			return Stub.DESCRIPTOR;
		}

		@Override
		public boolean preInterceptPowerKeyDown(KeyEvent event, boolean isScreenOn)  {
			return false;
		}

		@Override
		public boolean preInterceptPowerKeyUp(KeyEvent event, boolean interactive, boolean canceled) {
			return false;
		}

		@Override
		public boolean prePowerPress(long eventTime, boolean awakened, int repeatCount) {
			return false;
		}

		@Override
		public boolean prePowerLongPress() {
			Parcel _data = Parcel.obtain();
			Parcel _reply = Parcel.obtain();

			boolean _result = false;
			try {
				// Must come first because onTransact checks it before anything else.
				_data.writeInterfaceToken(Stub.DESCRIPTOR);
				try {
					this.mRemote.transact(Stub.TRANSACTION_prePowerLongPress, _data, _reply, 0);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				// Rethrows any exception the remote side reported before the result int is read.
				_reply.readException();
				if (_reply.readInt() != 0) {
					_result = true;
				}
			} finally {
				// Returns both pooled parcels from obtain even if reading throws.
				_reply.recycle();
				_data.recycle();
			}
			return _result;
		}

	}
}
