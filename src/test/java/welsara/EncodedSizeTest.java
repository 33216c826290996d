package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

// p.encodedSize counts the bytes of a value written seven bits to a byte.
class EncodedSizeTest {

    @Test
    void aNegativeValueTakesAllTenBytes() {
        assertEquals(1, p.encodedSize(127));
        assertEquals(2, p.encodedSize(128));
        // -1 has all 64 bits set, and 64 / 7 rounded up is 10; the timeout ends the test if the
        // loop does not finish.
        assertEquals(10, (int) assertTimeoutPreemptively(Duration.ofSeconds(5), () -> p.encodedSize(-1)));
    }
}
