package welsara;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Methods only; with default retention it is not visible through reflection.
 */
@Target(ElementType.METHOD)
@interface InternalApi {
}
