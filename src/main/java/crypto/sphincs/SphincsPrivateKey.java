package crypto.sphincs;

import Mb.e_2;
import Mb.h_2;

import Wa.F_2;
import Wa.u0_2;
import Wa.u_2;
import Wa.w_2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

/**
 * Fields are transient and set only by init, so Java serialization of this object carries none of
 * the key state.
 */
public class SphincsPrivateKey
    implements PrivateKey, Key
{
    private transient w_2 parameters;
    private transient Tb.b_2        keyData;
    private transient F_2 algorithmIdentifier;

    public SphincsPrivateKey(
        fb.b_2   keyInfo)
        throws IOException
    {
        this.init(keyInfo);
    }

    private void init(
        fb.b_2   keyInfo)
        throws IOException
    {
        this.algorithmIdentifier = keyInfo.q();
        this.parameters = h_2
                .q(keyInfo.t().t())
                .s().q();
        this.keyData = (Tb.b_2) Ub.a_2.b(keyInfo);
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

            // Equal only when both the parameters and the raw key bytes match; hashCode uses the
            // same two values, so equal keys hash alike.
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
            // Two encoding routes: through Ub.b_2.a when keyData.a() is non-null, otherwise built
            // here from the parameters and raw bytes.
            if (this.keyData.a() != null) {
                result = Ub.b_2.a(keyData, algorithmIdentifier);
            } else {
                jb.a_2 algId = new jb.a_2(e_2.r, new h_2(new jb.a_2(parameters)));
                result = new fb.b_2(algId, new u0_2(keyData.b()), algorithmIdentifier);
            }
            return result.getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        return this.parameters.hashCode() + 37 * gc.a_2.t(keyData.b());
    }
}
