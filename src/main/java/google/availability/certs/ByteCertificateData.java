package google.availability.certs;

import java.util.Arrays;

/**
 * Returns the full certificate bytes it was built from, while the base class only hashes their prefix
 */
public final class ByteCertificateData extends CertificateData {
  public final byte[] certificateBytes;
  public ByteCertificateData(byte[] bytes) {
    // Only the first LENGTH bytes are hashed. copyOfRange pads shorter input with zeros, so it
    // passes the length check.
    super(Arrays.copyOfRange(bytes, 0, LENGTH));
    // Stored as passed, without a copy.
    certificateBytes = bytes;
  }

  @Override
  public final byte[] getCertificateBytes() {
    return certificateBytes;
  }
}
