/*
 * Resolves a curve name to either its full X9 parameters or its object identifier by trying a
 * fixed sequence of named-curve tables and stopping at the first non-null result. Both methods
 * walk the tables in the same order, so a name present in several tables resolves from the
 * earliest one, and only the identifier lookup has an extra case for curve25519.
 */
package curves;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x9.X962NamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;

/**
 * Looks a curve up by name in each known curve table, in turn, and returns the first match.
 */
public class CurveLookup
{
    /**
     * Returns null when no table knows the name, so callers must check for that.
     */
    public static X9ECParameters findSpec(String name)
    {
        X9ECParameters spec = X962NamedCurves.getByName(name);
        if (spec == null)
        {
            spec = org.bouncycastle.asn1.sec.SECNamedCurves.getByName(name);
        }

        if (spec == null)
        {
            spec = org.bouncycastle.asn1.nist.NISTNamedCurves.getByName(name);
        }

        if (spec == null)
        {
            spec = org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves.getByName(name);
        }

        if (spec == null)
        {
            spec = org.bouncycastle.asn1.anssi.ANSSINamedCurves.getByName(name);
        }

        if (spec == null)
        {
            // This table is queried through its X9-specific lookup so that its result has the same
            // type as the other tables' results.
            spec = org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves.getByNameX9(name);
        }

        if (spec == null)
        {
            spec = org.bouncycastle.asn1.gm.GMNamedCurves.getByName(name);
        }

        return spec;
    }

    /**
     * Mirrors findSpec in table order but returns only the identifier, or null when nothing
     * matches.
     */
    public static ASN1ObjectIdentifier findCurve(String name)
    {
        ASN1ObjectIdentifier curve = X962NamedCurves.getOID(name);
        if (curve == null)
        {
            curve = org.bouncycastle.asn1.sec.SECNamedCurves.getOID(name);
        }

        if (curve == null)
        {
            curve = org.bouncycastle.asn1.nist.NISTNamedCurves.getOID(name);
        }

        if (curve == null)
        {
            curve = org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves.getOID(name);
        }

        if (curve == null)
        {
            curve = org.bouncycastle.asn1.anssi.ANSSINamedCurves.getOID(name);
        }

        if (curve == null)
        {
            curve = org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves.getOID(name);
        }

        if (curve == null)
        {
            curve = org.bouncycastle.asn1.gm.GMNamedCurves.getOID(name);
        }

        // curve25519 is not in any table and has a fixed identifier of its own
        if (curve == null && name.equals("curve25519"))
        {
            curve = org.bouncycastle.internal.asn1.cryptlib.CryptlibObjectIdentifiers.curvey25519;
        }

        return curve;
    }
}
