/*
 * Encoder contract: encode bytes by offset or range, report output size, attach parameters.
 */
package app.checksum;

public interface Transformer {
        int encode(byte[] data, int offset);

        void encodeRange(byte[] data, int offset, int len);

        int getOutputSize();

        void attach(Parameters postEncode);
    }
