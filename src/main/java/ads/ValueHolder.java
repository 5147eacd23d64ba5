/*
 * Mutable single-slot holder; Lombok generates getValue and setValue for the one field.
 */
package ads;

import lombok.Getter;
import lombok.Setter;

public final class ValueHolder<T> {

    @Getter
    @Setter
    private T value;
}
