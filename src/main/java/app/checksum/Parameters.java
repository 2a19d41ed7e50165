package app.checksum;

/**
 * Settings a Transformer is attached to; implementations carry the values they need.
 */
public interface Parameters {
    }
