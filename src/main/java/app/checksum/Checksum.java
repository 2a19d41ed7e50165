/*
 * Declares a byte checksum: feed data by array, range or single byte, read the int value, reset.
 */
package app.checksum;

public interface Checksum {
        int update(byte[] data, int position);

        void updateRange(byte[] data, int offset, int range);

        void updateByte(byte data);

        String getAlgorithm();

        int getValue();

        void reset();
    }
