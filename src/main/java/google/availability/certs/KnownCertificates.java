/*
 * Collects SignatureCertificates.certificate1 and certificate2 into one static array, in that
 * order.
 */
package google.availability.certs;

/**
 * Holds the known signature certificates
 */
public abstract class KnownCertificates {
  public static final CertificateData[] knownCertificates = {
      SignatureCertificates.certificate1,
      SignatureCertificates.certificate2
  };
}
