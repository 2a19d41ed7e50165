/*
 * Wraps a SPHINCS-256 public key as a java.security.PublicKey. The constructor parses an X.509
 * SubjectPublicKeyInfo once, keeping the tree-digest OID from the algorithm parameters and the
 * decoded key parameters. equals and hashCode both use that OID and the raw key bytes, and
 * getEncoded rebuilds a SubjectPublicKeyInfo from them.
 */
package crypto.sphincs;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters;
import org.bouncycastle.pqc.crypto.util.PublicKeyFactory;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.util.Arrays;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

public class SphincsPublicKey
    implements PublicKey, Key
{
    private transient ASN1ObjectIdentifier parameters;
    private transient SPHINCSPublicKeyParameters keyData;

    public SphincsPublicKey(
        SubjectPublicKeyInfo   keyInfo)
        throws IOException
    {
            this.init(keyInfo);
    }

    private void init(SubjectPublicKeyInfo keyInfo)
            throws IOException
    {
        // Reads the OID of the tree digest inside the SPHINCS-256 algorithm parameters; parameters
        // that don't parse make the constructor throw before keyData is set.
        this.parameters = SPHINCS256KeyParams
                .getInstance(keyInfo.getAlgorithm()
                        .getParameters()).getTreeDigest().getAlgorithm();
        // A factory result of any other key type throws ClassCastException here.
        this.keyData = (SPHINCSPublicKeyParameters) PublicKeyFactory.createKey(keyInfo);
    }

    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof SphincsPublicKey)
        {
            SphincsPublicKey k = (SphincsPublicKey)o;

            return parameters.equals(k.parameters)
                    && Arrays.areEqual(keyData.getKeyData(), k.keyData.getKeyData());
        }
        else
        {
            return false;
        }
    }

    public final String getAlgorithm()
    {
        return "SPHINCS-256";
    }

    public byte[] getEncoded()
    {
        try {
            ASN1Object result;
            // Encoded through SubjectPublicKeyInfoFactory when the tree digest is non-null,
            // otherwise built here from parameters and raw bytes.
            if (this.keyData.getTreeDigest() != null) {
                result = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(keyData);
            } else {
                AlgorithmIdentifier algId = new AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256, new SPHINCS256KeyParams(new AlgorithmIdentifier(parameters)));
                // The outer identifier is the sphincs256 OID, with parameters wrapping the stored
                // tree-digest OID; the raw key bytes become the subject key bit string.
                result = new SubjectPublicKeyInfo(algId, keyData.getKeyData());
            }
            return result.getEncoded();
        } catch (IOException e) {
            // An encoding failure yields null rather than an exception.
            return null;
        }
    }

    public String getFormat()
    {
        return "X.509";
    }

    public int hashCode()
    {
        // Uses the same OID-plus-bytes mix as equals, so equal keys hash alike; int overflow just
        // wraps.
        return parameters.hashCode() + 37 * Arrays.hashCode(keyData.getKeyData());
    }

}
