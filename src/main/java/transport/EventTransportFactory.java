package transport;

/**
 * Makes the transports that send performance events.
 */
public class EventTransportFactory {
}
