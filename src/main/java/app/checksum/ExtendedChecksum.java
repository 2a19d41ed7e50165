/*
 * A checksum that can also report a length.
 */
package app.checksum;

public interface ExtendedChecksum extends Checksum {
        int getLength();
    }
