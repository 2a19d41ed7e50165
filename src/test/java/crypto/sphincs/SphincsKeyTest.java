/*
 * Checks that SphincsPrivateKey and SphincsPublicKey wrap Bouncy Castle's PKCS#8 and X.509 key
 * info without changing the encoding. A generated SPHINCS-256 key pair is encoded, wrapped,
 * encoded again and parsed back. The wrappers must compare equal, and the private keys must also
 * have matching hash codes. A key from a second generated pair must compare unequal.
 */
package crypto.sphincs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.security.SecureRandom;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SHA512tDigest;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCS256KeyGenerationParameters;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCS256KeyPairGenerator;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.junit.Test;

public class SphincsKeyTest {

    /**
     * Each call draws fresh randomness, so two calls give different key pairs.
     */
    private static AsymmetricCipherKeyPair generate() {
        SPHINCS256KeyPairGenerator generator = new SPHINCS256KeyPairGenerator();
        // SHA-512/256 is the digest handed to SPHINCS-256 key generation.
        generator.init(new SPHINCS256KeyGenerationParameters(new SecureRandom(), new SHA512tDigest(256)));
        return generator.generateKeyPair();
    }

    @Test
    public void keysRoundTripTheirEncodedBytes() throws Exception {
        AsymmetricCipherKeyPair pair = generate();
        PrivateKeyInfo privateInfo = PrivateKeyInfoFactory.createPrivateKeyInfo(pair.getPrivate());
        SphincsPrivateKey privateKey = new SphincsPrivateKey(privateInfo);
        assertArrayEquals(privateInfo.getEncoded(), privateKey.getEncoded());
        // Parsing the wrapper's own bytes back must give an equal key, so equality follows the
        // encoded content and not object identity.
        SphincsPrivateKey privateAgain = new SphincsPrivateKey(PrivateKeyInfo.getInstance(privateKey.getEncoded()));
        assertEquals(privateKey, privateAgain);
        assertEquals(privateKey.hashCode(), privateAgain.hashCode());

        SubjectPublicKeyInfo publicInfo = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(pair.getPublic());
        SphincsPublicKey publicKey = new SphincsPublicKey(publicInfo);
        assertArrayEquals(publicInfo.getEncoded(), publicKey.getEncoded());
        assertEquals(publicKey, new SphincsPublicKey(SubjectPublicKeyInfo.getInstance(publicKey.getEncoded())));
        // "X.509" is the standard format name for SubjectPublicKeyInfo encoding.
        assertEquals("X.509", publicKey.getFormat());

        SphincsPublicKey other = new SphincsPublicKey(SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(generate().getPublic()));
        // A key from another pair must not compare equal, so equals really looks at the key
        // material.
        assertNotEquals(publicKey, other);
    }
}
