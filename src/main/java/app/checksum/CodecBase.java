/*
 * Base for codecs that hold an input array, an output array and a length, all set together through
 * setBuffers.
 */
package app.checksum;

import org.bouncycastle.util.Strings;

public abstract class CodecBase {
        public static byte[] charsToBytes(char[] in) {
            // Null input gives an empty array; otherwise the chars are encoded as UTF-8.
            return in != null ? Strings.toUTF8ByteArray(in) : new byte[0];
        }

        public void setBuffers(byte[] input, byte[] output, int length) {
            this.input = input;
            this.output = output;
            this.length = length;
        }

        protected CodecBase() {
        }

        protected byte[] input;
        protected byte[] output;
        protected int length;
    }
