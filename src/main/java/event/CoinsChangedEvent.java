package event;

/**
 * Posted after the stored coin balance changed outside the screen showing it.
 */
public class CoinsChangedEvent {
}
