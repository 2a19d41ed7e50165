/*
 * Checks CurveLookup by name: findSpec gives a curve spec with the expected field size, also for
 * the name P-384, and findCurve gives the curve's object identifier.
 */
package curves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bouncycastle.asn1.sec.SECObjectIdentifiers;
import org.junit.Test;

public class CurveLookupTest {

    @Test
    public void findsCurvesByNameAndIdentifier() {
        assertEquals(256, CurveLookup.findSpec("secp256k1").getCurve().getFieldSize());
        assertEquals(384, CurveLookup.findSpec("P-384").getCurve().getFieldSize());
        assertEquals(SECObjectIdentifiers.secp256k1, CurveLookup.findCurve("secp256k1"));
        assertEquals("1.3.6.1.4.1.3029.1.5.1", CurveLookup.findCurve("curve25519").getId());
        // curve25519 has an identifier, yet findSpec still gives null for it.
        assertNull(CurveLookup.findSpec("curve25519"));
        assertNull(CurveLookup.findSpec("nocurve"));
        assertNull(CurveLookup.findCurve("nocurve"));
    }
}
