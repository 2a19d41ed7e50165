package crypto.sphincs;

import Mb.e_2;
import Mb.h_2;

import Ub.d_2;

import Wa.u_2;
import Wa.w_2;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

/**
 * Fields are transient and set only by init, so Java serialization of this object carries none of
 * the key state.
 */
public class SphincsPublicKey
    implements PublicKey, Key
{
    private transient w_2 parameters;
    private transient Tb.c_2    keyData;

    public SphincsPublicKey(
        jb.b_2   keyInfo)
        throws IOException
    {
            this.init(keyInfo);
    }

    private void init(jb.b_2 keyInfo)
            throws IOException
    {
        this.parameters = h_2
                .q(keyInfo.q()
                        .t()).s().q();
        this.keyData = (Tb.c_2) Ub.c_2.a(keyInfo);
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

            // Equal only when parameters and raw key bytes both match, the same two values
            // hashCode combines.
            return parameters.E(k.parameters)
                    && gc.a_2.a(keyData.b(), k.keyData.b());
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
            u_2 result;
            // Encoded through d_2.a when keyData.a() is non-null, otherwise built here from
            // parameters and raw bytes.
            if (this.keyData.a() != null) {
                result = d_2.a(keyData);
            } else {
                jb.a_2 algId = new jb.a_2(e_2.r, new h_2(new jb.a_2(parameters)));
                result = new jb.b_2(algId, keyData.b());
            }
            return result.getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    public String getFormat()
    {
        return "X.509";
    }

    public int hashCode()
    {
        return parameters.hashCode() + 37 * gc.a_2.t(keyData.b());
    }

}
