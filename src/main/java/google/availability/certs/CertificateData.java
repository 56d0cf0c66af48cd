/*
 * Certificate holder exposed over Binder: the constructor hashes a fixed-length byte array, and
 * transactions return either the full certificate bytes or that hash. Subclasses supply the full
 * bytes through getCertificateBytes. equals compares hashes first and only then the full byte
 * arrays, so objects that are equal always share a hashCode.
 */
package google.availability.certs;

import binder.BinderStub;
import binder.ParcelUtils;

import internal.CertificateInfo;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import wrapper.BinderWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends BinderStub implements CertificateInfo {
  /**
   * Required length of the byte array passed to the constructor
   */
  static final int LENGTH = 0x19;

  public CertificateData(byte[] bytes) {
    super("com.google.android.gms.common.internal.ICertData");

    // An array of any other length throws before a hash is taken.
    if (bytes.length != LENGTH) {
      throw new IllegalArgumentException();
    }

    // The hash covers only the bytes given here, not whatever getCertificateBytes later returns.
    bytesHash = Arrays.hashCode(bytes);
  }

  /**
   * Encodes the string as ISO-8859-1 bytes.
   */
  public static byte[] toLatin1Bytes(String str) {
    try {
      return str.getBytes("ISO-8859-1");
    } catch (UnsupportedEncodingException ex) {
      // Every Java platform must support ISO-8859-1, so this branch is treated as impossible.
      throw new AssertionError(ex);
    }
  }

  /**
   * Returns the full certificate bytes
   */
  public abstract byte[] getCertificateBytes();

  @Override
  public final boolean dispatchTransaction(int functionId, Parcel src, Parcel dest) {
    // Code 1 replies with the full bytes wrapped in a binder, and code 2 with the hash. Returning
    // false tells the caller the code was not handled here.
    switch (functionId) {
    case 1:
      byte[] certificationBytes = getCertificateBytes();
      BinderWrapper wrapped = new BinderWrapper(certificationBytes);
      dest.writeNoException();
      int flags = ParcelUtils.flags;
      dest.writeStrongBinder(wrapped);
      return true;
    case 2:
      dest.writeNoException();
      dest.writeInt(bytesHash);
      return true;
    default:
      return false;
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (other == null || !(other instanceof CertificateInfo)) {
      return false;
    }

    try {
      // Lets the compiler accept the RemoteException handler below
      if (false) {
        throw (RemoteException) null;
      }
      CertificateInfo certData = (CertificateInfo) other;
      // Arrays with different hashes are rejected before the full arrays are compared.
      if (((CertificateData) certData).bytesHash != bytesHash) {
        return false;
      }

      BinderWrapper unwrapped = new BinderWrapper(((CertificateData) certData).getCertificateBytes());
      byte[] otherBytes = (byte[]) unwrapped.wrapped;
      return Arrays.equals(getCertificateBytes(), otherBytes);
    } catch (RemoteException e) {
      Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
      return false;
    }
  }

  /**
   * Hash of the certificate byte prefix, used for quick comparisons
   */
  public final int bytesHash;
  @Override
  public final int hashCode() {
    return bytesHash;
  }
}
