/*
 * Wraps a SPHINCS-256 private key as a java.security.PrivateKey. The constructor parses a PKCS#8
 * PrivateKeyInfo once into a tree-digest OID, an attribute set and decoded key parameters. equals
 * and hashCode use the OID and the raw key bytes, and getEncoded rebuilds a PrivateKeyInfo from
 * all three.
 */
package crypto.sphincs;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.util.Arrays;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

public class SphincsPrivateKey
    implements PrivateKey, Key
{
    private transient ASN1ObjectIdentifier parameters;
    private transient SPHINCSPrivateKeyParameters keyData;
    /**
     * Holds the PrivateKeyInfo's attribute set, which getEncoded writes back on either route.
     */
    private transient ASN1Set algorithmIdentifier;

    public SphincsPrivateKey(
        PrivateKeyInfo   keyInfo)
        throws IOException
    {
        this.init(keyInfo);
    }

    private void init(
        PrivateKeyInfo   keyInfo)
        throws IOException
    {
        this.algorithmIdentifier = keyInfo.getAttributes();
        // Reads the OID of the tree digest inside the SPHINCS-256 algorithm parameters; parameters
        // that don't parse make the constructor throw before keyData is set.
        this.parameters = SPHINCS256KeyParams
                .getInstance(keyInfo.getPrivateKeyAlgorithm().getParameters())
                .getTreeDigest().getAlgorithm();
        // A factory result of any other key type throws ClassCastException here.
        this.keyData = (SPHINCSPrivateKeyParameters) PrivateKeyFactory.createKey(keyInfo);
    }

    public boolean equals(
        Object  o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof SphincsPrivateKey)
        {
            SphincsPrivateKey k = (SphincsPrivateKey)o;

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
            // Two encoding routes: through PrivateKeyInfoFactory when the tree digest is non-null,
            // otherwise built here from the parameters and raw bytes.
            if (this.keyData.getTreeDigest() != null) {
                result = PrivateKeyInfoFactory.createPrivateKeyInfo(keyData, algorithmIdentifier);
            } else {
                // The outer identifier is the sphincs256 OID, with parameters wrapping the stored
                // tree-digest OID; the raw key bytes go in as an OCTET STRING.
                AlgorithmIdentifier algId = new AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256, new SPHINCS256KeyParams(new AlgorithmIdentifier(parameters)));
                result = new PrivateKeyInfo(algId, new DEROctetString(keyData.getKeyData()), algorithmIdentifier);
            }
            return result.getEncoded();
        } catch (IOException e) {
            // An encoding failure yields null rather than an exception, so callers must check for
            // null.
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        // Uses the same OID-plus-bytes mix as equals, so equal keys hash alike; int overflow just
        // wraps.
        return this.parameters.hashCode() + 37 * Arrays.hashCode(keyData.getKeyData());
    }
}
