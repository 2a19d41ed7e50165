package network;

/** A service answered with an error of its own (rather than the network failing). */
public class ApiException extends Exception {
}
